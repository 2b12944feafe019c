/*
 * Each click starts a new UnreadCountThread, which calls SdkAPI.getUserMsgList off the UI thread
 * and posts the result back.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

final class UnreadCountListener implements View.OnClickListener {
	final MainTest activity;

	UnreadCountListener(final MainTest activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		new UnreadCountThread(this).start();
	}

}
