/*
 * Redeems the code with the current token on a worker thread and hands the raw reply to the SDK
 * handler as what 18, even when the reply is null. The listener field is a back-reference that run
 * never reads.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class ExchangeCodeThread extends Thread {
    final ExchangeCodeClickListener listener;
    private final String exchangeCode;

    ExchangeCodeThread(ExchangeCodeClickListener listener, String exchangeCode) {
        this.listener = listener;
        this.exchangeCode = exchangeCode;
    }

    public final void run() {
        String accessToken = SdkAPI.getToken();
        ApiClient client = new ApiClient(SdkGlobals.appContext);
        String result = client.redeemCdkey(accessToken, exchangeCode);
        Message message = new Message();
        message.what = 18;
        message.obj = result;
        // Posting through the handler keeps the result handling on the handler's looper rather
        // than on this worker thread.
        SdkAPI.getHandler((Activity) SdkGlobals.appContext).sendMessage(message);
    }
}
