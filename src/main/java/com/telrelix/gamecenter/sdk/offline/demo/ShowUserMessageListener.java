/*
 * Each click starts three new threads that call SdkAPI.isShowAd; they run concurrently, so the
 * order of the three calls is not fixed.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

final class ShowUserMessageListener implements View.OnClickListener {
	final MainTest activity;

	ShowUserMessageListener(final MainTest activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		new ShowAdThread(this).start();
		new HideAd396Thread(this).start();
		new HideAd397Thread(this).start();
	}
}
