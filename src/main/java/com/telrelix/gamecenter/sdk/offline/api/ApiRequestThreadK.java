/*
 * Background job that adds a record through the client from AchievementClient.getInstance. It
 * passes the stored game id and second value together with the current session token and forwards
 * the reply to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.AchievementClient;

final class ApiRequestThreadK extends Thread {

    private final String paramA;
    private final String paramB;
    private final String callbackObject;

    ApiRequestThreadK(String gameId, String token, String callback) {
        paramA = gameId;
        paramB = token;
        callbackObject = callback;
    }

    @Override
    public final void run() {
        AchievementClient client = AchievementClient
                .getInstance(SdkGlobals.appContext);
        String token = SdkAPI.getToken();
        // paramB is whatever the caller passed as the constructor's token argument, while the
        // session token read just above goes separately as the third argument.
        String result = client.addRecord(paramA, paramB, token);
        SingleAPI.sendMessageToUnity(callbackObject, result);
    }
}
