package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.os.CountDownTimer;

/**
 * After a single 500 ms wait, it calls resetOptions on the owner.
 */
final class RefreshTimer extends CountDownTimer {
	final PayVerifyDialog owner;

	RefreshTimer(PayVerifyDialog dialog) {
		super(500L, 500L);
		this.owner = dialog;
	}

	public final void onFinish() {
		this.owner.resetOptions();
	}

	public final void onTick(long millisUntilFinished) {
	}
}
