/*
 * Loads the BrowserActivity's btnUrl4 into its web view on click. The field is read at click time,
 * so later changes take effect.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.View;

final class LoadSecondUrlClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    LoadSecondUrlClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.webView.getWebView().loadUrl(activity.btnUrl4);
    }
}
