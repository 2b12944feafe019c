/*
 * Redeems an exchange code on a worker thread using the current SDK token, then passes the
 * server's string reply to the named Unity callback. The listener field is only a back-reference,
 * and run never reads it.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class ExchangeCodeCallbackThread extends Thread {
    final ExchangeCodeCallbackListener listener;
    private final String exchangeCode;
    private final String unityCallback;

    ExchangeCodeCallbackThread(ExchangeCodeCallbackListener listener, String exchangeCode, String unityCallback) {
        this.listener = listener;
        this.exchangeCode = exchangeCode;
        this.unityCallback = unityCallback;
    }

    public final void run() {
        String accessToken = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.redeemCdkey(accessToken, exchangeCode);
        // No handler message is sent here, so a null reply gives the user no feedback at all.
        if (unityCallback != null && result != null) {
            SingleAPI.sendMessageToUnity(unityCallback, result);
        }
    }
}
