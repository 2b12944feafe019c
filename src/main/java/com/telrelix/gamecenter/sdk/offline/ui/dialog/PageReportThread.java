/*
 * Reports event code 3 with the session token and the PayVerifyDialog's totalErrors from its own
 * thread, reading both when run() starts.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventSender;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class PageReportThread extends Thread {
	final PayVerifyDialog owner;

	PageReportThread(PayVerifyDialog dialog) {
		this.owner = dialog;
	}

	public final void run() {
		EventSender.getInstance(this.owner.context).reportEvent(
				SdkAPI.getToken(), 3, this.owner.totalErrors);
	}
}
