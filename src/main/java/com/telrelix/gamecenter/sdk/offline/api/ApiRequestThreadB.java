/*
 * Background job that submits a payment through GameApiClient. It uses the two stored identifiers
 * plus the current session token and hands the server string to the Unity object named in
 * callbackObject.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

final class ApiRequestThreadB extends Thread {

    private final String paramA;
    private final String paramB;
    private final String callbackObject;

    ApiRequestThreadB(String  gId, String id, String callback) {
        paramA = gId;
        paramB = id;
        callbackObject = callback;
    }

    @Override
    public final void run() {
        try {
            ApiClient client = new ApiClient(SdkGlobals.appContext);
            String token = SdkAPI.getToken();
            String result = new GameApiClient(client.context).submitPayment(paramA, paramB,
                    token);
            SingleAPI.sendMessageToUnity(callbackObject, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
