/*
 * Builds the click record, log id 7, with its page and target id as JSON, and starts a
 * ClickLogThread to post it off the calling thread.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

public final class ClickLog extends LogEvent {
	
	@Override
	public final void report(final String unityMethod) {
		try {
			logId = 7;
			JSONObject json = new JSONObject();
			json.put("logid", logId);
			
			json.put("page", page);
			json.put("id", targetId);
			
			// A null param also passes this check, and put with a null value stores no key.
			if (!"".equals(param)) {
				json.put("param", param);
			}
			if (!"".equals(param2)) {
				json.put("param2", param2);
			}

			String logJson = json.toString();
			Log.i("BaseLog",  "click log ----> " + logJson);
			ClickLogThread logThread = new ClickLogThread(this, logJson, unityMethod);
			logThread.start();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
