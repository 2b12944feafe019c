/*
 * Closes the mail list without touching stored mail; MailDialog2.dismiss also stops its activity
 * monitor.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class MailCloseClickListener implements View.OnClickListener {
    final MailDialog2 dialog;

    MailCloseClickListener(MailDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
