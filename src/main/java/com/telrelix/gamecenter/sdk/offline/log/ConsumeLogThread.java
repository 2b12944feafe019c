/*
 * Posts one consume record from a worker thread: it gets a token, sends the prebuilt JSON with
 * ApiClient, and returns the server reply to Unity only when the developer type is 1.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;

final class ConsumeLogThread extends Thread {
	private final String logJson;
	private final String unityMethod;

	ConsumeLogThread(final ConsumeLog consumeLog, final String logJson, final String unityMethod) {
		// Only the serialized string is kept, so setters run on the ConsumeLog after report have
		// no effect on this send.
		this.logJson = logJson;
		this.unityMethod = unityMethod;
	}
	
	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		ApiClient apiClient = new ApiClient(SdkGlobals.appContext);
		String result = apiClient.post(token, this.logJson);
		
		if (Constants.curDeveloperType == 1) {
			SingleAPI.sendMessageToUnity(unityMethod, result);
        }
	}
}
