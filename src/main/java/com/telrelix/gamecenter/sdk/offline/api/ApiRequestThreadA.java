/*
 * Background job that creates a game item through GameApiClient with the current session token. It
 * then either reloads mail or returns the server string to Unity. The constructor only stores its
 * five arguments, and all network work happens in run.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.account.MailManager;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

final class ApiRequestThreadA extends Thread {

    private final String paramA;
    private final String paramB;
    private final String paramC;
    /**
     * Passed to createGameItem and also chooses the follow-up: 1 reloads mail, and any other value
     * sends the result to callbackObject.
     */
    private final int mode;
    private final String callbackObject;

    ApiRequestThreadA(String gId, String id, String name, int i,
                      String callback) {
        paramA = gId;
        paramB = id;
        paramC = name;
        mode = i;
        callbackObject = callback;
    }

    @Override
    public final void run() {
        try {
            ApiClient client = new ApiClient(SdkGlobals.appContext);
            String token = SdkAPI.getToken();
            String result = new GameApiClient(client.context).createGameItem(paramA, paramB, paramC,
                    mode, token);

            // With mode 1 the result of the create call never reaches Unity; mail is reloaded with
            // a token read again at this point.
            if (mode == 1) {
                MailManager.getInstance().loadMails(SdkAPI.getToken());
            } else {
                SingleAPI.sendMessageToUnity(callbackObject, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
