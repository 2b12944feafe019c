/*
 * Builds the charge record, log id 3, as JSON from the shared LogEvent fields, and starts a
 * ChargeLogThread to post it, so report returns without waiting on the network.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

public final class ChargeLog extends LogEvent {

	@Override
	public final void report(final String unityMethod) {
		try {
			logId = 3;
			JSONObject json = new JSONObject();
			json.put("logid", logId);
			// money is a float widened to double; a NaN or infinite value makes put throw, the
			// catch only prints it, and nothing is sent.
			json.put("money", money);
			json.put("chargeId", chargeId);
			json.put("level", level);
			json.put("HeroID", heroId);  // 充值时的主将编号
			json.put("path", path); //充值入口
			json.put("maxLevel", maxLevel);  //最高关卡
			if (!"".equals(param)) {
				json.put("param", param);
			}
			if (!"".equals(param2)) {
				json.put("param2", param2);
			}

			String logJson = json.toString();
			Log.i("BaseLog",  "charge log ----> " + logJson);
			ChargeLogThread logThread = new ChargeLogThread(this, logJson, unityMethod);
			logThread.start();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
