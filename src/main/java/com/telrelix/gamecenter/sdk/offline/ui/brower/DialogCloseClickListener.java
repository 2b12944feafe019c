/*
 * Dismisses the BrowserDialog on click. BrowserDialog attaches it to its close button, and dismiss
 * also stops the page load.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {

    final BrowserDialog dialog;

    DialogCloseClickListener(BrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
