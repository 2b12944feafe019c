/*
 * Handles the buy button of MailDetailDialog: sets result to 1, so dismiss reports true to its
 * callback.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class DetailBuyClickListener implements View.OnClickListener {
    final MailDetailDialog detailDialog;

    DetailBuyClickListener(MailDetailDialog dialog) {
        this.detailDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        detailDialog.result = 1;
        detailDialog.dismiss();
    }
}
