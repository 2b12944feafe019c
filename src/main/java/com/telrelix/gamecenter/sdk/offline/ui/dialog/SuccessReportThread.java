/*
 * Reports a successful verification on a background thread as event code 2, with attempts giving
 * the number of wrong pairs (0 to 2) entered before the correct one.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventSender;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class SuccessReportThread extends Thread {

    final VerifyCodeDialog dialog;

    SuccessReportThread(VerifyCodeDialog verifycodedialog) {
        super();
        dialog = verifycodedialog;
    }

    @Override
    public final void run() {
        EventSender.getInstance(dialog.ownerContext).reportEvent(SdkAPI.getToken(), 2, dialog.attempts);
    }
}
