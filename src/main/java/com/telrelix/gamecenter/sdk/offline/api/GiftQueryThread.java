/*
 * Sends the current token and the stored key to ApiClient.updateNickname on a worker thread and
 * forwards the reply to the Unity callback. The token is read inside run, so it reflects its value
 * at that moment. A null reply or a null callback name is dropped.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class GiftQueryThread extends Thread {
    private final String giftKey;
    private final String unityCallback;

    GiftQueryThread(String giftKey, String unityCallback) {
        this.giftKey = giftKey;
        this.unityCallback = unityCallback;
    }

    public final void run() {
        String accessToken = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.updateNickname(accessToken, giftKey);
        if (unityCallback != null && result != null) {
            SingleAPI.sendMessageToUnity(unityCallback, result);
        }
    }
}
