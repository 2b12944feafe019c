/*
 * One-shot 500 ms timer. When it ends, it starts the cancel report, dismisses the PayVerifyDialog
 * and then passes false to the dialog's callback if one is set.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.os.CountDownTimer;

final class CancelDismissTimer extends CountDownTimer {
	final PayVerifyDialog owner;

	CancelDismissTimer(PayVerifyDialog dialog) {
		super(500L, 500L);
		this.owner = dialog;
	}

	public final void onFinish() {
		(new CancelReportThread(this)).start();
		this.owner.dismiss();
		if (this.owner.callback != null) {
			this.owner.callback.onResult(false);
		}

	}

	public final void onTick(long millisUntilFinished) {
	}
}
