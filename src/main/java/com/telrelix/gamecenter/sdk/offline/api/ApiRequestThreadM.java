/*
 * Background job that requests a model configuration from ApiClient using the session token and
 * the stored parameter, then returns the reply to the Unity callback object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class ApiRequestThreadM extends Thread {

    private final String param;
    private final String callbackObject;

    ApiRequestThreadM(String paramValue, String callback) {
        param = paramValue;
        callbackObject = callback;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.modelConfig(token, param);
        // A null callback name or a null result means nothing is sent.
        if (callbackObject != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackObject, result);
        }
    }
}
