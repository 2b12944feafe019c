/*
 * Click handler for a ConfirmDialog: calls the dialog's ExitCallback, if one is set, before
 * dismissing, so the callback runs while the dialog is still showing.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    DismissClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.listener != null) {
            ExitCallback callback = dialog.listener;
            callback.onExit();
        }
        dialog.dismiss();
    }
}
