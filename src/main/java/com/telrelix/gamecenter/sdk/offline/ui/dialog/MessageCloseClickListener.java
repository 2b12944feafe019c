/*
 * Closes the message dialog when its close view is tapped, by calling dismiss on the dialog passed
 * in at construction.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class MessageCloseClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    MessageCloseClickListener(MessageDialog myMessageDialog) {
        this.dialog = myMessageDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
