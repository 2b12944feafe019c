/*
 * Positive button of the confirm-exit alert: calls SdkAPI.addOnlineLog, finishes the hosting
 * activity, then ends the whole process.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.event.ExitGameListener;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExitGameDialog dialog;

    ExitConfirmListener(ExitGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.dialog.listener != null) {
            ExitGameListener callback = this.dialog.listener;
        }
        SdkAPI.addOnlineLog();
        ((Activity) this.dialog.context).finish();
        // exit(0) ends the process at once, which is why the log call and finish come first.
        System.exit(0);
    }
}
