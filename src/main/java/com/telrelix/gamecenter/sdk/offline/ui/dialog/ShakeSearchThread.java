/*
 * Background thread that asks PlayerSearchService for players with the SDK token and stores the
 * list in the dialog's players field. It posts 2 to the handler when the list has at least one
 * entry and 4 otherwise. An exception is only printed, so no message is posted and the spinner
 * keeps running.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.PlayerSearchService;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class ShakeSearchThread extends Thread {

	final ShakeDialog shakeDialog;

	ShakeSearchThread(ShakeDialog dialog) {
		this.shakeDialog = dialog;
	}

	@Override
	public final void run() {
		try {
			this.shakeDialog.players = PlayerSearchService.getInstance(
					this.shakeDialog.context).searchPlayers(SdkAPI.getToken(), "0", "1");
			if (this.shakeDialog.players != null && this.shakeDialog.players.size() > 0)
				this.shakeDialog.handler.sendEmptyMessage(2);
			else {
				this.shakeDialog.handler.sendEmptyMessage(4);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
