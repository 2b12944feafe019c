/*
 * Handles the cancel button of MailDetailDialog: sets result to 0 before dismissing, so the
 * callback receives false.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class DetailCancelClickListener implements View.OnClickListener {
    final MailDetailDialog detailDialog;

    DetailCancelClickListener(MailDetailDialog dialog) {
        this.detailDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        detailDialog.result = 0;
        detailDialog.dismiss();
    }
}
