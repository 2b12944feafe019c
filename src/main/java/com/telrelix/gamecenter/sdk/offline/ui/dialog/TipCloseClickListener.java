/*
 * Dismisses the tip dialog when its close button, wired up in TipDialog2.show, is tapped.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class TipCloseClickListener implements View.OnClickListener {
    final TipDialog2 dialog;

    TipCloseClickListener(TipDialog2 tipDialog2) {
        this.dialog = tipDialog2;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
