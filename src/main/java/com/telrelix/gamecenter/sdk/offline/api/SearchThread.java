/*
 * Runs a search on a worker thread. The current token and the stored key go to
 * GameApiClient.search, which is built on a fresh ApiClient's context, and a non-null reply is
 * sent to the named Unity callback. Nothing is reported on a null reply.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

final class SearchThread extends Thread {
    private final String searchKey;
    private final String unityCallback;

    SearchThread(String searchKey, String unityCallback) {
        this.searchKey = searchKey;
        this.unityCallback = unityCallback;
    }

    public final void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String accessToken = SdkAPI.getToken();
        String tag = searchKey;
        String result = new GameApiClient(client.context).search(accessToken, tag);
        if (unityCallback != null && result != null) {
            SingleAPI.sendMessageToUnity(unityCallback, result);
        }
    }
}
