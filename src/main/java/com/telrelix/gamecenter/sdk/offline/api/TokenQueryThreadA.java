/*
 * Background job that passes the stored string with the current session token to
 * ApiClient.redeemCdkey and relays the reply to the Unity callback object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class TokenQueryThreadA extends Thread {
    private final String param;
    private final String callbackObject;

    TokenQueryThreadA(String paramValue, String callback) {
        param = paramValue;
        callbackObject = callback;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.redeemCdkey(token, param);
        // A null reply or a missing callback name means Unity gets no message.
        if (callbackObject != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackObject, result);
        }
    }
}
