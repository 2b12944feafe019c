/*
 * Sends event code 1 with the session token and the owner dialog's totalErrors on its own thread;
 * totalErrors is read when run() executes, not when the timer fired.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventSender;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class CancelReportThread extends Thread {
	final CancelDismissTimer timer;

	CancelReportThread(CancelDismissTimer timer) {
		this.timer = timer;
	}

	public final void run() {
		EventSender.getInstance(this.timer.owner.context).reportEvent(
				SdkAPI.getToken(), 1, this.timer.owner.totalErrors);
	}
}
