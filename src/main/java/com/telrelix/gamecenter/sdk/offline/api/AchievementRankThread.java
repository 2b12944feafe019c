/*
 * Runs on its own thread: asks a new ApiClient for the achievement rank and hands the returned
 * string to Unity under the fixed callback name getAchievementRank.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class AchievementRankThread extends Thread {
    @Override
    final public void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.queryAchievementRank();
        SingleAPI.sendMessageToUnity("getAchievementRank", result);
    }
}
