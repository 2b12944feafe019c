/*
 * Background job that sends the session token and SdkAPI.getCurrentTimeMillis to
 * GameApiClient.syncTime, with no reply to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

final class ReportThreadD extends Thread {
    @Override
    public final void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String token = SdkAPI.getToken();
        // The time is read once, before the client is built, and that single value is sent.
        long offset = SdkAPI.getCurrentTimeMillis();
        GameApiClient gameClient = new GameApiClient(client.context);
        gameClient.syncTime(token, offset);
    }
}
