/*
 * Deletes the flagged messages from the message dialog's list and refreshes it.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.data.UserMessage;

final class MessageDeleteClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    MessageDeleteClickListener(MessageDialog myMessageDialog) {
        this.dialog = myMessageDialog;
    }

    @Override
    public final void onClick(View v) {
        // Matches are collected first and removed afterwards, because removing inside an index
        // loop would shift later items; flags [1,0,1] over [a,b,c] leave [b].
        int[] selected = this.dialog.adapter.getSelected();
        UserMessage[] ebs = new UserMessage[selected.length];
        for (int i = 0; i < selected.length; i++) {
            if (selected[i] == 1) {
                ebs[i] = (UserMessage) this.dialog.messages.get(i);
            }
        }
        for (int i2 = 0; i2 < ebs.length; i2++) {
            if (ebs[i2] != null) {
                this.dialog.messages.remove(ebs[i2]);
            }
        }
        // A fresh all-zero array sized to the shortened list clears every flag.
        this.dialog.adapter.setSelected(new int[this.dialog.messages.size()]);
        this.dialog.adapter.notifyDataSetChanged();
    }
}
