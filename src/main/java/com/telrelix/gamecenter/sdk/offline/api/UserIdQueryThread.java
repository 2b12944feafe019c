/*
 * Background job that calls ApiClient.syncUserMessages with the session token and sends the
 * returned int to Unity as a decimal string.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class UserIdQueryThread extends Thread {
    private final String callbackObject;

    UserIdQueryThread(String callback) {
        callbackObject = callback;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        // The int is primitive and cannot be null, so it is sent whenever a callback name exists;
        // for example 42 becomes "42".
        int userId = client.syncUserMessages(token);
        if (callbackObject != null) {
            SingleAPI.sendMessageToUnity(callbackObject,
                    String.valueOf(userId));
        }
    }
}
