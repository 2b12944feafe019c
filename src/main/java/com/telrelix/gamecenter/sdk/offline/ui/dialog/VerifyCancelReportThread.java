package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventSender;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

/**
 * Reports a cancel of the verify-code dialog as event code 0 together with the number of wrong attempts made before closing.
 * Runs off the UI thread.
 */
final class VerifyCancelReportThread extends Thread {
    final VerifyCloseClickListener listener;

    VerifyCancelReportThread(VerifyCloseClickListener closeclicklistener) {
        super();
        listener = closeclicklistener;
    }

    @Override
    public final void run() {
        EventSender.getInstance(listener.dialog.ownerContext)
                .reportEvent(SdkAPI.getToken(), 0, listener.dialog.attempts);
    }
}
