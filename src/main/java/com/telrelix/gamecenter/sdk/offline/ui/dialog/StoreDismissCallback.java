/*
 * Dismisses the store dialog when the ActivityMonitor it is registered with in the StoreDialog
 * constructor reports a dismissal.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.listener.DismissCallback;

final class StoreDismissCallback implements DismissCallback {
    final StoreDialog dialog;

    StoreDismissCallback(StoreDialog storeDialog) {
        this.dialog = storeDialog;
    }

    @Override
    public final void onDismiss() {
        this.dialog.dismiss();
    }
}
