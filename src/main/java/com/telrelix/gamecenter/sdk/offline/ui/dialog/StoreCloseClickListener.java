/*
 * Dismisses the store dialog when its close button, wired up in StoreDialog.show, is tapped.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class StoreCloseClickListener implements View.OnClickListener {
    final StoreDialog dialog;

    StoreCloseClickListener(StoreDialog storeDialog) {
        this.dialog = storeDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
