/*
 * Fetches a string through the nested client's birdAd call on a worker thread and forwards it to
 * the named Unity callback. Nothing is sent when the callback name or the result is null.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class SecondaryStatusThread extends Thread {
    private final String unityCallback;

    SecondaryStatusThread(String unityCallback) {
        this.unityCallback = unityCallback;
    }

    public final void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.client.birdAd();
        if (unityCallback != null && result != null) {
            SingleAPI.sendMessageToUnity(unityCallback, result);
        }
    }
}
