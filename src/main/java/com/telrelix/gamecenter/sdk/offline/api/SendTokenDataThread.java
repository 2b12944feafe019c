/*
 * On its own thread, passes the current SdkAPI token with name and value to
 * ApiClient.rechargeGoods and relays the reply to the Unity callback method.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;

final class SendTokenDataThread extends Thread {
	private final String name;
    /**
	 * request data argument
	 */
	private final String value;

	private final String callback;

	SendTokenDataThread(String name, String data, String callback) {
		this.name = name;
		this.value = data;
		this.callback = callback;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		String resultMsg = new ApiClient(SdkGlobals.appContext).rechargeGoods(token, name, value);
		// A null callback or reply means no message at all.
		if(callback != null && resultMsg!=null ){
			SingleAPI.sendMessageToUnity(callback, resultMsg);
		}
	}
}
