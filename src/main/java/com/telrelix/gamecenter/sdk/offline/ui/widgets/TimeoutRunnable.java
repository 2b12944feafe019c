/*
 * Posted by WaitDialog.show. When it fires, it asks the timeout handler to make the dialog
 * cancelable, but only if the dialog is still showing.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

final class TimeoutRunnable implements Runnable {
	final WaitDialog	dialog;

	TimeoutRunnable(WaitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		if (this.dialog.isShowing()) this.dialog.timeoutHandler.sendEmptyMessage(1);
	}
}
