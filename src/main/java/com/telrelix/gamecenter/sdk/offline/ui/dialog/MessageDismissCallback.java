/*
 * Dismisses the message dialog when the component it is registered with reports a dismissal
 * through DismissCallback.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.listener.DismissCallback;

final class MessageDismissCallback implements DismissCallback {
    final MessageDialog dialog;

    MessageDismissCallback(MessageDialog myMessageDialog) {
        this.dialog = myMessageDialog;
    }

    @Override
    public final void onDismiss() {
        this.dialog.dismiss();
    }
}
