package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

/**
 * Close button handler of the verify-code dialog: reports a failure to the callback if one is set, then logs a cancel event.
 */
final class VerifyCloseClickListener implements View.OnClickListener {

    final VerifyCodeDialog dialog;

    VerifyCloseClickListener(VerifyCodeDialog verifycodedialog) {
        super();
        dialog = verifycodedialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.resultListener != null)
            dialog.resultListener.onResult(false);
        (new VerifyCancelReportThread(this)).start();
        // Dismisses after the report thread has started; the thread reads the dialog's attempts
        // count while it runs.
        dialog.dismiss();
    }
}
