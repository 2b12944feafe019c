/*
 * Reports event code 2 with the session token and the owner's totalErrors from its own thread; it
 * reaches the dialog through the timer that started it.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventSender;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class ConfirmReportThread extends Thread {
	final ConfirmDismissTimer timer;

	ConfirmReportThread(ConfirmDismissTimer timer) {
		this.timer = timer;
	}

	public final void run() {
		EventSender.getInstance(this.timer.owner.context).reportEvent(
				SdkAPI.getToken(), 2, this.timer.owner.totalErrors);
	}
}
