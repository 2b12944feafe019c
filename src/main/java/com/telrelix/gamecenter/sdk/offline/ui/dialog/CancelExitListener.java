/*
 * Negative button of the confirm-exit alert: dismisses the ExitGameDialog through its dismiss
 * override, which stops the monitor, and keeps the game running; the alert itself closes as a
 * standard button does.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.DialogInterface;

import com.telrelix.gamecenter.sdk.offline.event.ExitGameListener;

final class CancelExitListener implements DialogInterface.OnClickListener {
    final ExitGameDialog dialog;

    CancelExitListener(ExitGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.dialog.listener != null) {
            ExitGameListener callback = this.dialog.listener;
        }
        this.dialog.dismiss();
    }
}
