/*
 * Runs one status query on a background thread and forwards the reply text to a Unity callback
 * through SingleAPI. The ApiClient is built from the shared SdkGlobals.appContext, so that context
 * must be set before the thread starts.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class StatusQueryThread extends Thread {
    private final String unityCallback;

    StatusQueryThread(String callback) {
        unityCallback = callback;
    }

    @Override
    public final void run() {
        Log.d("Unity", "post message : " + this.unityCallback);

        ApiClient apiClient = new ApiClient(SdkGlobals.appContext);

        Log.d("Unity", "post message2 : " + this.unityCallback);

        String query = apiClient.client.birdBigAd();

        Log.d("Unity", "post message3 : " + this.unityCallback);

        if (this.unityCallback != null) {
            // An empty reply is swapped for a default JSON status object before it is sent.
            if (query.length() == 0) {
                query = "{\"status\":0,\"data\":0}";
            }
            Log.d("Unity", "post message4 : " + query);
            SingleAPI.sendMessageToUnity(this.unityCallback, query);
        }
    }
}
