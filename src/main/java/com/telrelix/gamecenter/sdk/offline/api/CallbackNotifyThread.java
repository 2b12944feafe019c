/*
 * Background job that sends the stored parameter with the current session token to
 * ApiClient.addRankScore.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class CallbackNotifyThread extends Thread {
    private final String param;
    private final SdkCallback callback;

    CallbackNotifyThread(String paramValue, SdkCallback cb) {
        param = paramValue;
        callback = cb;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        // TokenQueryThreadB makes the same call and relays its reply, but here the reply is
        // discarded and nothing reaches Unity.
        client.addRankScore(token, param);
    }
}
