/*
 * Toggles all message selection flags at once and redraws the list.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class MessageSelectAllClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    MessageSelectAllClickListener(MessageDialog myMessageDialog) {
        this.dialog = myMessageDialog;
    }

    @Override
    public final void onClick(View v) {
        int t = 0;
        int[] selected = this.dialog.adapter.getSelected();

        for (int i = 0; i < selected.length; i++) {
            t += selected[i];
        }

        // The sum assumes flags of 0 or 1. For [1,0,1] the sum is 2, which is below 3, so all
        // flags are set. An empty array goes to the clearing branch and changes nothing.
        if (t < selected.length) {
            for (int i = 0; i < selected.length; i++) {
                selected[i] = 1;
            }
        } else {
            for (int i = 0; i < selected.length; i++) {
                selected[i] = 0;
            }
        }

        this.dialog.adapter.setSelected(selected);
        this.dialog.adapter.notifyDataSetChanged();
    }
}
