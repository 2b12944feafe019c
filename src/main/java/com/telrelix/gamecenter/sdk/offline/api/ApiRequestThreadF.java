/*
 * Background job that encrypts the raw parameter with DesUtil.encrypt and uploads it with the
 * session token through GameApiClient.uploadScore. It then sends the server reply to the Unity
 * callback object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;
import com.telrelix.gamecenter.sdk.offline.util.DesUtil;

final class ApiRequestThreadF extends Thread {
    private final String rawParam;
    private final String callbackObject;

    ApiRequestThreadF(String param, String callback) {
        rawParam = param;
        callbackObject = callback;
    }

    @Override
    public final void run() {
        try {
            // Encryption runs first, so an encrypt failure is caught below before any network call
            // is made and no callback is sent.
            String encrypted = DesUtil.encrypt(rawParam);
            ApiClient client = new ApiClient(SdkGlobals.appContext);
            String token = SdkAPI.getToken();
            // The token goes first and the encrypted payload second in this call.
            String result = new GameApiClient(client.context).uploadScore(token, encrypted);
            SingleAPI.sendMessageToUnity(callbackObject, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
