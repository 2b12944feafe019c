/*
 * Background job that saves the stored data string with the current session token through the
 * ApiClient's inner client. It forwards the server reply to the Unity callback object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class ApiRequestThreadP extends Thread {

    private final String param;
    private final String callbackObject;

    ApiRequestThreadP(String paramValue, String callback) {
        param = paramValue;
        callbackObject = callback;
    }

    @Override
    public final void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String token = SdkAPI.getToken();
        String request = param;
        // The token goes first and the payload second; a null reply skips the callback below.
        String result = client.client.saveData(token, request);
        if (callbackObject != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackObject, result);
        }
    }
}
