/*
 * Reports action code 106 for the dialog's reward id, with the SDK token, through EventSender on a
 * separate thread, so the click handlers that start it do not block; failures are only printed.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventSender;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class RewardReportThread extends Thread {
	final DrawActivityDialog owner;

	RewardReportThread(DrawActivityDialog dialog) {
		super();
		owner = dialog;
	}

	@Override
	public final void run() {
		try {
			if (owner.rewardInfo != null)
				EventSender.getInstance(owner.context).reportAction(
						SdkAPI.getToken(), owner.rewardInfo.getId(), 106);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
