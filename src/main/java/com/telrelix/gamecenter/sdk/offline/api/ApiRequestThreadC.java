/*
 * Background job that creates a payment through GameApiClient and reports the JSON response back
 * to Unity. When the response's data object carries an isInGame flag other than 1, mail is
 * reloaded before the callback is sent.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.account.MailManager;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;
import org.json.JSONObject;

final class ApiRequestThreadC extends Thread {
    private final String paramA;
    private final String paramB;
    private final String callbackObject;

    ApiRequestThreadC(String id, String name, String callback) {
        paramA = id;
        paramB = name;
        callbackObject = callback;
    }

    @Override
    public final void run() {
        try {
            ApiClient client = new ApiClient(SdkGlobals.appContext);
            String token = SdkAPI.getToken();
            JSONObject response = new GameApiClient(client.context).createPayment(paramA, paramB,
                    token);
            // A null response still produces a callback, with an empty string, so Unity gets a
            // reply even when there is no response object.
            if (response == null) {
                SingleAPI.sendMessageToUnity(callbackObject, "");
            } else {
                JSONObject data;
                if (response.has("data")) {
                    data = response.getJSONObject("data");
                    // Example: data {"isInGame":0} triggers a mail reload, while {"isInGame":1} or
                    // a missing flag skips it. The full response, not just data, is sent either
                    // way.
                    if (data != null && data.has("isInGame")
                            && data.getInt("isInGame") != 1) {
                        // 加载邮件
                        MailManager.getInstance().loadMails(SdkAPI.getToken());
                    }
                }
                SingleAPI.sendMessageToUnity(callbackObject,
                        response.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
