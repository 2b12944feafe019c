/*
 * Dialog button handler that reads the typed exchange code. An empty entry is reported through the
 * SDK handler. A non-empty code starts ExchangeCodeCallbackThread, whose reply goes straight to a
 * Unity callback rather than back through the handler.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Message;
import android.widget.EditText;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;

final class ExchangeCodeCallbackListener implements DialogInterface.OnClickListener {
    private final EditText codeInput;
    private final String unityCallback;

    ExchangeCodeCallbackListener(EditText text, String unityCallback) {
        this.codeInput = text;
        this.unityCallback = unityCallback;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String code = codeInput.getText().toString();
        // Only an exact empty string is rejected, so whitespace-only input is still redeemed. What
        // 6 makes SdkMessageHandler show msg.obj as a toast.
        if ("".equals(code)) {
            Message message = new Message();
            message.what = 6;
            message.obj = "兑换码为空";
            // The cast assumes SdkGlobals.appContext holds an Activity when the button is pressed.
            SdkAPI.getHandler((Activity) SdkGlobals.appContext).sendMessage(message);
        } else {
            try {
                new ExchangeCodeCallbackThread(this, code, unityCallback).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
