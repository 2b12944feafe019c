/*
 * Builds an ApiClient only to reuse its context for a GameApiClient. It then asks that client for
 * getLocalInfo on a worker thread and forwards a non-null reply to the named Unity callback. No
 * token is sent.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

final class LocalInfoThread extends Thread {
    private final String unityCallback;

    LocalInfoThread(String unityCallback) {
        this.unityCallback = unityCallback;
    }

    public final void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = new GameApiClient(client.context).getLocalInfo();
        if (unityCallback != null && result != null) {
            SingleAPI.sendMessageToUnity(unityCallback, result);
        }
    }
}
