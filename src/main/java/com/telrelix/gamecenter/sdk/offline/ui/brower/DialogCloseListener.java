/*
 * Lets the WebPanel built by BrowserDialog close it: onClose calls dismiss, which stops loading
 * and clears currentDialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import com.telrelix.gamecenter.sdk.offline.ui.widgets.CloseListener;

final class DialogCloseListener implements CloseListener {
    final BrowserDialog dialog;

    DialogCloseListener(BrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClose() {
        dialog.dismiss();
    }
}
