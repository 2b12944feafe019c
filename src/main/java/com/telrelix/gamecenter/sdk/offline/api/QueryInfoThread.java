/*
 * Runs one info query on its own thread: it fetches the token from SdkAPI, calls queryInfo with
 * info, and forwards the reply to the Unity callback method.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class QueryInfoThread extends Thread {
    /**
     * request info argument
     */
    private final String info;
    private final String callback;

    QueryInfoThread(String info, String callback) {
        this.info = info;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String resultMsg = client.client.queryInfo(token, info);
        // If the reply or the callback is null, nothing is sent.
        if(callback != null && resultMsg!=null ){
            SingleAPI.sendMessageToUnity(callback, resultMsg);
        }
    }
}
