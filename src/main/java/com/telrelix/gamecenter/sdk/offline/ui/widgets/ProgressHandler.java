/*
 * Runs on the thread that created it and toggles the WebPanel's progress bar. Message 1 shows the
 * bar, message 2 removes it from layout, and other codes are ignored.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ProgressHandler extends Handler {
	final WebPanel	owner;

	ProgressHandler(WebPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				this.owner.progressBar.setVisibility(View.VISIBLE);
				break;
			case 2:
				this.owner.progressBar.setVisibility(View.GONE);
		}
	}
}
