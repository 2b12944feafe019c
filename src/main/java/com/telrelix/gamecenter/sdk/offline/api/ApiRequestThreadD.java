/*
 * Background job that has a new AccountManager make a sign request from the stored sign type, date
 * value and current token, then forwards the returned string to the Unity callback object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.AccountManager;

final class ApiRequestThreadD extends Thread {
    private final String paramA;
    private final String paramB;
    private final String callbackObject;

    ApiRequestThreadD(String signType, String dateValue, String callback) {
        paramA = signType;
        paramB = dateValue;
        callbackObject = callback;
    }

    @Override
    public final void run() {
        AccountManager manager = new AccountManager(SdkGlobals.appContext);
        // There is no try block, so an exception from signRequest ends the thread with no
        // callback.
        String result = manager.signRequest(paramA, paramB,
                SdkAPI.getToken());
        SingleAPI.sendMessageToUnity(callbackObject, result);
    }
}
