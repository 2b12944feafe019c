/*
 * Worker thread that ShowUserMessageListener starts; its run calls SdkAPI.isShowAd with id "396"
 * and false, off the UI thread.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class HideAd396Thread extends Thread {
	final ShowUserMessageListener listener;

	HideAd396Thread(final ShowUserMessageListener listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		SdkAPI.isShowAd("396", false);
	}
}
