/*
 * Finishes the BrowserActivity when the view it is attached to is clicked, closing the browser
 * screen.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.View;

final class FinishButtonClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    FinishButtonClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
