/*
 * Calls ApiClient.rate on a worker thread with the current token and the stored key, then relays
 * its string reply to the named Unity callback. If the callback name or the reply is null, the
 * thread ends without reporting anything.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class TokenQueryThread extends Thread {
    private final String queryKey;
    private final String unityCallback;

    TokenQueryThread(String queryKey, String unityCallback) {
        this.queryKey = queryKey;
        this.unityCallback = unityCallback;
    }

    public final void run() {
        String accessToken = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.rate(accessToken, queryKey);
        if (unityCallback != null && result != null) {
            SingleAPI.sendMessageToUnity(unityCallback, result);
        }
    }
}
