/*
 * Reports a failed verification on a background thread as event code 1 with a fixed count of 3,
 * the number of wrong pairs that ends the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventSender;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class FailReportThread extends Thread {

    final VerifyCodeDialog dialog;

    FailReportThread(VerifyCodeDialog verifycodedialog) {
        super();
        dialog = verifycodedialog;
    }

    @Override
    public final void run() {
        EventSender.getInstance(dialog.ownerContext).reportEvent(SdkAPI.getToken(), 1, 3);
    }
}
