/*
 * Background job that sends the stored parameter with the session token to ApiClient.addRank and
 * relays the reply to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class ApiRequestThreadL extends Thread {
    final private String param;
    final private String callbackObject;

    ApiRequestThreadL(String paramValue, String callback) {
        param = paramValue;
        callbackObject = callback;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.addRank(token, param);
        // The callback is skipped when no callback object was given or when addRank returns null,
        // so Unity only ever receives non-null strings.
        if (callbackObject != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackObject, result);
        }
    }
}
