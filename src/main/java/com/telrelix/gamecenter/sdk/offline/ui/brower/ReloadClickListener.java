/*
 * Reloads the page currently shown in the BrowserActivity's web view when the attached view is
 * clicked.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    ReloadClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.webView.getWebView().reload();
    }
}
