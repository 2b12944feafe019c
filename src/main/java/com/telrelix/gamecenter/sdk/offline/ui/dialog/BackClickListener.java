/*
 * Back button handler for ExitGameDialog: closes the dialog, which also stops its activity
 * monitor, and leaves the game running.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.event.ExitGameListener;

final class BackClickListener implements View.OnClickListener {
    final ExitGameDialog dialog;

    BackClickListener(ExitGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.listener != null) {
            ExitGameListener callback = dialog.listener;
        }
        dialog.dismiss();
    }
}
