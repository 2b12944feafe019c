/*
 * Background job that asks the client from AchievementClient.getInstance for data of the stored
 * type, using the current token. It forwards the result string to the Unity callback object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.AchievementClient;

final class ApiRequestThreadJ extends Thread {

    private final String param;
    private final String callbackObject;

    ApiRequestThreadJ(String paramValue, String callback) {
        param = paramValue;
        callbackObject = callback;
    }

    @Override
    public final void run() {
        AchievementClient client = AchievementClient
                .getInstance(SdkGlobals.appContext);
        String request = param;
        String token = SdkAPI.getToken();
        // There is no exception handling, so a failure here ends the thread with no callback.
        String result = client.fetchDataByType(request, token);
        SingleAPI.sendMessageToUnity(callbackObject, result);
    }
}
