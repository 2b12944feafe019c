/*
 * Close callback that MailListener passes to SdkAPI.showMailDialog. When the mail dialog closes,
 * it shows a short toast with the current SdkAPI.getNeverReadMailNum count, reaching the context
 * through listener.activity.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.listener.DialogCloseCallback;

final class MailDialogCloseCallback implements DialogCloseCallback {
    final MailListener listener;

    MailDialogCloseCallback(final MailListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClose() {
        Toast.makeText(listener.activity.context, "未读消息 " + SdkAPI.getNeverReadMailNum(), Toast.LENGTH_SHORT).show();
    }
}
