/*
 * Makes its WaitDialog cancelable on message 1, which TimeoutRunnable sends once the dialog's
 * timeout has passed.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.os.Handler;
import android.os.Message;

final class TimeoutHandler extends Handler {
	final WaitDialog	dialog;

	TimeoutHandler(WaitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				this.dialog.setCancelable(true);
				break;
		}
	}
}
