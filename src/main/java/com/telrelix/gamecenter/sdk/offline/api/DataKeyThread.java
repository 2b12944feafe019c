/*
 * Off the calling thread, passes the stored key to ApiClient.shareApp and relays the string result
 * to the Unity callback. If the callback name or the result is null, nothing is delivered and no
 * error is raised.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class DataKeyThread extends Thread {
    private final String dataKey;
    private final String unityCallback;

    DataKeyThread(String dataKey, String unityCallback) {
        this.dataKey = dataKey;
        this.unityCallback = unityCallback;
    }

    public final void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.shareApp(dataKey);
        if (unityCallback != null && result != null) {
            SingleAPI.sendMessageToUnity(unityCallback, result);
        }
    }
}
