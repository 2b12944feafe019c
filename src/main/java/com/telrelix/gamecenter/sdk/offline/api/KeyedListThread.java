/*
 * Calls ApiClient.pkScore on a worker thread with the current token and the stored key, then
 * relays its string reply to the named Unity callback. If the callback name or the reply is null,
 * the thread ends without reporting anything.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class KeyedListThread extends Thread {
    private final String listKey;
    private final String unityCallback;

    KeyedListThread(String listKey, String unityCallback) {
        this.listKey = listKey;
        this.unityCallback = unityCallback;
    }

    public final void run() {
        String accessToken = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.pkScore(accessToken, listKey);
        if (unityCallback != null && result != null) {
            SingleAPI.sendMessageToUnity(unityCallback, result);
        }
    }
}
