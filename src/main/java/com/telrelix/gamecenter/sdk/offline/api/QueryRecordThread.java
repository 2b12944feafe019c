/*
 * On its own thread, passes the current SdkAPI token and key to ApiClient.myReward and forwards
 * the reply to the Unity callback method.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class QueryRecordThread extends Thread {
	/**
	 * request key argument
	 */
	private final String key;
	private final String callback;

	QueryRecordThread(String key, String callback) {
		this.key = key;
		this.callback = callback;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		String resultMsg = new ApiClient(SdkGlobals.appContext).myReward(token, key);
		// Nothing is sent if either value is null.
		if(callback != null && resultMsg!=null ){
			SingleAPI.sendMessageToUnity(callback, resultMsg);
		}
	}
}
