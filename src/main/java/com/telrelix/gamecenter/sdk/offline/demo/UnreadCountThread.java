/*
 * Calls SdkAPI.getUserMsgList on this worker thread and sends the int result, boxed as an Integer,
 * to MainTest's handler as message 6, which shows it as a toast on the main thread.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class UnreadCountThread extends Thread {
	final UnreadCountListener listener;

	UnreadCountThread(final UnreadCountListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void run() {
		int nCount =SdkAPI.getUserMsgList();
		
		Message msg = new Message();
		msg.what = 6;
		msg.obj = nCount;
		listener.activity.handler.sendMessage(msg);
	}
}
