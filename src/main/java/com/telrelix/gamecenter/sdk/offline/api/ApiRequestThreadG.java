/*
 * Background job that calls fetchListWithLimit with the stored request string and forwards the
 * result to the Unity callback object. No session token is read or passed, unlike most sibling
 * threads.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

final class ApiRequestThreadG extends Thread {
    private final String param;
    private final String callbackObject;

    ApiRequestThreadG(String paramValue, String callback) {
        param = paramValue;
        callbackObject = callback;
    }

    @Override
    public final void run() {
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String request = param;
        // The request string is passed as given; no encoding or token is added here.
        String result = new GameApiClient(client.context).fetchListWithLimit(request);
        SingleAPI.sendMessageToUnity(callbackObject, result);
    }
}
