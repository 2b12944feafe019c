/*
 * Builds the snap record, log id 6, as JSON from the hero, items, type, level and pet id, and
 * starts a SnapLogThread to post it without blocking the caller.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

public final class SnapLog extends LogEvent {

	@Override
	public final void report(final String unityMethod) {
		try {
			logId = 6;
			JSONObject json = new JSONObject();
			json.put("logid", logId);
			json.put("HeroID", heroId);
			json.put("items", items);
			json.put("type", type);
			// level and type stay 0 unless LogManager's setSnapLevel and setSnapType ran, which
			// write 2 and 1.
			json.put("level", level);
			json.put("petId", petId);
			if (!"".equals(param)) {
				json.put("param", param);
			}
			if (!"".equals(param2)) {
				json.put("param2", param2);
			}

			String logJson = json.toString();
			Log.i("BaseLog",  "snap log ----> " + logJson);
			SnapLogThread logThread = new SnapLogThread(this, logJson, unityMethod);
			logThread.start();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
