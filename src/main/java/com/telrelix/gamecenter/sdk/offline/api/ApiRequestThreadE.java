/*
 * Background job that fetches achievements with the current session token through GameApiClient
 * and forwards the result string unchanged to the Unity object named at construction.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

final class ApiRequestThreadE extends Thread {
    final private String callbackObject;

    ApiRequestThreadE(String callback) {
        callbackObject = callback;
    }

    @Override
    public final void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String token = SdkAPI.getToken();
        // Nothing here catches exceptions, so a failure ends the thread with no callback.
        String result = new GameApiClient(client.context).fetchAchievements(token);
        SingleAPI.sendMessageToUnity(callbackObject, result);
    }
}
