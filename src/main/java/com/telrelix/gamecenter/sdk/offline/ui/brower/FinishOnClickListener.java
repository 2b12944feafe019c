/*
 * Finishes the BrowserActivity when the attached view is clicked, ending the browser screen and
 * its web view.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    FinishOnClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
