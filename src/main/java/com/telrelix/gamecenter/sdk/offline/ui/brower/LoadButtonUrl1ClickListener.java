/*
 * Loads the BrowserActivity's btnUrl1 into its web view on click. The field is read at click time,
 * so later changes take effect.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.View;

final class LoadButtonUrl1ClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    LoadButtonUrl1ClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.webView.getWebView().loadUrl(activity.btnUrl1);
    }
}
