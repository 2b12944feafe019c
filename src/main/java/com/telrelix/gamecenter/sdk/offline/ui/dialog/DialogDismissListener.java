/*
 * Lets the ActivityMonitor started in ExitGameDialog.show close that dialog through its dismiss,
 * which also stops the monitor.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.listener.DismissCallback;

final class DialogDismissListener implements DismissCallback {
    final ExitGameDialog dialog;

    DialogDismissListener(ExitGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss() {
        this.dialog.dismiss();
    }
}
