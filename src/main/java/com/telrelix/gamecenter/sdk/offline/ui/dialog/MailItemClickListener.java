/*
 * Opens a MailDialog for the tapped mail, passing on the list dialog's close callback, then
 * dismisses the list dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.telrelix.gamecenter.sdk.offline.data.MailMessage;

final class MailItemClickListener implements AdapterView.OnItemClickListener {
    final MailDialog2 dialog;

    MailItemClickListener(MailDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes mailList directly, so it must match the adapter's row order.
        new MailDialog(dialog.context, (MailMessage) dialog.mailList.get(position), dialog.clearCallback).show();
        dialog.dismiss();
    }
}
