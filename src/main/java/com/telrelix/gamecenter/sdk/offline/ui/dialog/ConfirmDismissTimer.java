/*
 * One-shot 500 ms timer. When it ends, it starts the confirm report, dismisses the PayVerifyDialog
 * and passes true to the dialog's callback if one is set.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.os.CountDownTimer;

final class ConfirmDismissTimer extends CountDownTimer {
	final PayVerifyDialog owner;

	ConfirmDismissTimer(PayVerifyDialog dialog) {
		super(500L, 500L);
		this.owner = dialog;
	}

	public final void onFinish() {
		(new ConfirmReportThread(this)).start();
		this.owner.dismiss();
		if (this.owner.callback != null) {
			this.owner.callback.onResult(true);
		}

	}

	public final void onTick(long millisUntilFinished) {
	}
}
