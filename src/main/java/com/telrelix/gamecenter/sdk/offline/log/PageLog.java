/*
 * Builds the page record, log id 8, as JSON holding the type, the source and target pages and a
 * remark, then starts a PageLogThread to post it in the background.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

public final class PageLog extends LogEvent {

	@Override
	public final void report(final String unityMethod) {
		try {
			logId = 8;
			JSONObject json = new JSONObject();
			json.put("logid", logId);
			json.put("type", type);
			json.put("from", fromPage);
			json.put("to", toPage);
			// remark, from and to are strings; any still null leaves its key out, because put with
			// a null value stores nothing.
			json.put("remark", remark);
			if (!"".equals(param)) {
				json.put("param", param);
			}
			if (!"".equals(param2)) {
				json.put("param2", param2);
			}

			String logJson = json.toString();
			Log.i("BaseLog",  "page log ----> " + logJson);
			PageLogThread logThread = new PageLogThread(this, logJson, unityMethod);
			logThread.start();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
