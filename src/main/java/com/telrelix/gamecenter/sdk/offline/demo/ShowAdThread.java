/*
 * Worker thread that ShowUserMessageListener starts; its run calls SdkAPI.isShowAd with id "289"
 * and true, off the UI thread.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class ShowAdThread extends Thread {
	final ShowUserMessageListener listener;

	ShowAdThread(final ShowUserMessageListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void run() {
        SdkAPI.isShowAd("289", true);
	}
	}
