/*
 * Runs off the caller's thread, builds a fresh ApiClient from the shared app context and relays
 * the friends reply string to the Unity object named at construction.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

/**
 * Fetches friends through the client's GameApiClient; no token is passed here.
 */
final class ApiRequestThreadO extends Thread {
    private final String callbackObject;

    ApiRequestThreadO(String callback) {
        callbackObject = callback;
    }

    @Override
    public final void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.client.fetchFriends();
        // Nothing is sent when the reply or the callback name is null.
        if (callbackObject != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackObject, result);
        }
    }
}
