/*
 * Background job that reports an integer score with the current session token through
 * GameApiClient. Nothing is sent back: there is no callback object and no Unity message.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

final class ApiRequestThreadI extends Thread {
    private final int value;

    ApiRequestThreadI(int score) {
        value = score;
    }

    @Override
    public final void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        int points = value;
        // 上传积分到服务器
        try {
            GameApiClient gameClient = new GameApiClient(client.context);
            gameClient.reportScore(SdkAPI.getToken(), points);
        } catch (Exception ex) {
            return;
        }
    }
}
