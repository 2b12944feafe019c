/*
 * Handles the header close icon of MailDetailDialog the same way as cancel: result 0, then
 * dismiss, reporting false.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class DetailCloseClickListener implements View.OnClickListener {
    final MailDetailDialog detailDialog;

    DetailCloseClickListener(MailDetailDialog dialog) {
        this.detailDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        detailDialog.result = 0;
        detailDialog.dismiss();
    }
}
