/*
 * Finishes the BrowserActivity when its onClose callback fires, as DialogCloseListener dismisses
 * BrowserDialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import com.telrelix.gamecenter.sdk.offline.ui.widgets.CloseListener;

final class FinishCloseListener implements CloseListener {
    final BrowserActivity activity;

    FinishCloseListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        activity.finish();
    }
}
