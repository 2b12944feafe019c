/*
 * Sends one event with the SDK token, a zero and the dialog's total wrong-pick count, on its own
 * thread instead of the caller's.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventSender;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

/**
 * 取消付费验证时上报的线程
 */
final class ReportThread3 extends Thread {
	final CancelConfirmListener listener;

	ReportThread3(CancelConfirmListener cancelConfirmListener) {
		this.listener = cancelConfirmListener;
	}

	public final void run() {
		EventSender.getInstance(this.listener.closeListener.dialog.context)
				.reportEvent(SdkAPI.getToken(), 0,
						this.listener.closeListener.dialog.totalErrors);
	}
}
