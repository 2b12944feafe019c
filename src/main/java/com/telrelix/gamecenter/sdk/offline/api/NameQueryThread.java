/*
 * Passes the stored name to GameApiClient.requestPath on a worker thread, using a fresh
 * ApiClient's context, and relays a non-null reply to the Unity callback. No token is sent, unlike
 * in the search and keyed threads.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

final class NameQueryThread extends Thread {
    private final String name;
    private final String unityCallback;

    NameQueryThread(String name, String unityCallback) {
        this.name = name;
        this.unityCallback = unityCallback;
    }

    public final void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String tag = name;
        String result = new GameApiClient(client.context).requestPath(tag);
        if (unityCallback != null && result != null) {
            SingleAPI.sendMessageToUnity(unityCallback, result);
        }
    }
}
