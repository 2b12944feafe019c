/*
 * Lets the ActivityMonitor started by MailDialog2 close that dialog; dismiss then also stops the
 * monitor.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.listener.DismissCallback;

final class MailDismissCallback implements DismissCallback {
    final MailDialog2 dialog;

    MailDismissCallback(MailDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss() {
        dialog.dismiss();
    }
}
