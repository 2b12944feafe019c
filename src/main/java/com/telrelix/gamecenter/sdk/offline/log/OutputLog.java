/*
 * Builds the output record, log id 5, as JSON with its type, items and game mode, and starts an
 * OutputLogThread so the post happens off the calling thread.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

public final class OutputLog extends LogEvent {

	@Override
	public final void report(final String unityMethod) {
		try {
			logId = 5;
			JSONObject json = new JSONObject();
			json.put("logid", logId);
			// type is 0 unless LogManager.setOutputType ran, which sets 1.
			json.put("type", type);
			json.put("items", items);
			json.put("gamemode", gameMode);
			if (!"".equals(param)) {
				json.put("param", param);
			}
			if (!"".equals(param2)) {
				json.put("param2", param2);
			}
			
			String logJson = json.toString();
			Log.i("BaseLog",  "output log ----> " + logJson);
			OutputLogThread logThread = new OutputLogThread(this, logJson, unityMethod);
			logThread.start();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
