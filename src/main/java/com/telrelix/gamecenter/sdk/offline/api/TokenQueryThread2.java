/*
 * Fetches a score list on a background thread by passing the token from SdkAPI.getToken() and the
 * caller's parameter to ApiClient.scoreList, then hands the result to the named Unity callback.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class TokenQueryThread2 extends Thread {
    private final String unityCallback;
    private final String queryParam;

    TokenQueryThread2(String param, String callback) {
        this.queryParam = param;
        this.unityCallback = callback;
    }

    @Override
    public final void run() {
        ApiClient apiClient = new ApiClient(SdkGlobals.appContext);
        String result = apiClient.scoreList(SdkAPI.getToken(), this.queryParam);
        // Nothing is sent when no callback was given or the query returned null.
        if (this.unityCallback != null && result != null) {
            SingleAPI.sendMessageToUnity(this.unityCallback, result);
        }
    }
}
