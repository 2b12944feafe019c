/*
 * Background job that fetches the gift list for the current token through GameApiClient and sends
 * the string to the Unity object named at construction.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

final class ApiRequestThreadH extends Thread {
    final private String callbackObject;

    ApiRequestThreadH(String callback) {
        callbackObject = callback;
    }

    @Override
    public final void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String token = SdkAPI.getToken();
        // The result is forwarded without the null check that the ApiClient-based threads use
        // before calling Unity.
        String result = new GameApiClient(client.context).fetchGiftList(token);
        SingleAPI.sendMessageToUnity(callbackObject, result);
    }
}
