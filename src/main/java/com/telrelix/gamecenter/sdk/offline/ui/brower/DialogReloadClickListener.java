/*
 * Reloads the dialog's current web page on click. BrowserDialog attaches it to its back button,
 * not to a history step.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.View;

final class DialogReloadClickListener implements View.OnClickListener {

    final BrowserDialog dialog;

    DialogReloadClickListener(BrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.webView.getWebView().reload();
    }

}
