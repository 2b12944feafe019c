/*
 * Calls SingleAPI.fastLogin off the calling thread, then sends message 2 so WebPanel's handler
 * hides the progress bar.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;

final class FastLoginThread extends Thread {
	final WebPanel	owner;

	FastLoginThread(WebPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		SingleAPI.fastLogin();
		this.owner.handler.sendEmptyMessage(2);
	}
}
