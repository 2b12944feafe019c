/*
 * Background job that serializes the shared settings store with RunResult.toJson and sends it with
 * the session token to ApiClient.rankDataNew. It relays the reply to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.data.RunResult;

final class RoomStatusThread extends Thread {
    final private String callbackObject;

    RoomStatusThread(String callback) {
        callbackObject = callback;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.rankDataNew(token, RunResult.toJson(SdkGlobals.settingsStore));
        // Nothing is sent when no callback name was given or the reply is null.
        if (callbackObject != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackObject, result);
        }
    }
}
