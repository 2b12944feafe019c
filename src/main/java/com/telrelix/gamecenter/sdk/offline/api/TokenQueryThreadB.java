/*
 * Background job that passes the stored parameter and session token to ApiClient.addRankScore and
 * relays the reply to Unity. CallbackNotifyThread makes the same call but drops the reply.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class TokenQueryThreadB extends Thread {
    private final String param;
    private final String callbackObject;

    TokenQueryThreadB(String paramValue, String callback) {
        param = paramValue;
        callbackObject = callback;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.addRankScore(token, param);
        // Unity is messaged only when there is a callback name and a non-null reply.
        if (callbackObject != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackObject, result);
        }
    }
}
