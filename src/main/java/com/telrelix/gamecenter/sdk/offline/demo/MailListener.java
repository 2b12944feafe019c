/*
 * Handles MainTest's mail button. It toasts the SdkAPI.getNeverReadMailNum count, then opens the
 * mail dialog with a close callback that toasts the count again, so the count is shown both before
 * and after the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class MailListener implements View.OnClickListener {
    final MainTest activity;

    MailListener(final MainTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Toast.makeText(activity.context, "未读消息 " + SdkAPI.getNeverReadMailNum(), Toast.LENGTH_SHORT).show();
        SdkAPI.showMailDialog("",new MailDialogCloseCallback(this));
    }
}
