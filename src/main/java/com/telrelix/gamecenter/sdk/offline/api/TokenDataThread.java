/*
 * Calls ApiClient.pkUserCount on a worker thread with the token read at run time and relays the
 * string reply to the named Unity callback. A null reply or a null callback name is dropped
 * silently.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class TokenDataThread extends Thread {
    private final String unityCallback;

    TokenDataThread(String unityCallback) {
        this.unityCallback = unityCallback;
    }

    public final void run() {
        String accessToken = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.pkUserCount(accessToken);
        if (unityCallback != null && result != null) {
            SingleAPI.sendMessageToUnity(unityCallback, result);
        }
    }
}
