/*
 * Runs off the caller's thread, builds a fresh ApiClient from the shared app context and relays
 * the reply string to the Unity object named at construction.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

/**
 * Fetches the recharge data through the client's GameApiClient; no token is passed here.
 */
final class ApiRequestThreadN extends Thread {
    private final String callbackObject;

    ApiRequestThreadN(String callback) {
        callbackObject = callback;
    }

    @Override
    public final void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.client.recharge();
        // A null reply or a null callback name means Unity receives nothing from this thread.
        if (callbackObject != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackObject, result);
        }
    }
}
