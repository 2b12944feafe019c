package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventSender;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class MailReadThread extends Thread {
	final MailDialog dialog;

	MailReadThread(MailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			if(null != dialog.mailItem) {
				EventSender.getInstance(dialog.context).reportAction(SdkAPI.getToken(), dialog.mailItem.id, 101);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
