/*
 * Runs one data query on its own thread: it fetches the token from SdkAPI, calls queryData with
 * name, and forwards the reply to the Unity callback method.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class QueryDataThread extends Thread {
    /**
     * request data argument
     */
    private final String name;
    private final String callback;

    QueryDataThread(String name, String callback) {
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String resultMsg = client.client.queryData(token, name);
        // If the reply or the callback is null, nothing is sent.
        if(callback != null && resultMsg!=null ){
            SingleAPI.sendMessageToUnity(callback, resultMsg);
        }
    }
}
