/*
 * Builds the consume record, log id 2, as JSON: item, distance, card and diamond counts, hero,
 * path and highest level. It then starts a ConsumeLogThread to post it, so the caller never waits
 * on the network.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

public final class ConsumeLog extends LogEvent {
	
	@Override
	public final void report(final String unityMethod) {
		try {
			logId = 2;
			JSONObject json = new JSONObject();
			json.put("logid", logId);
			json.put("itemId", itemId);  //使用道具id
			json.put("distance", distance);  //关卡的距离
			json.put("cardNum", cardNum);  //卡牌张数
			json.put("diamondNum", diamondNum);  //钻石消耗
			// heroId is a String; if it was never set it is null, and put then adds no HeroID key.
			json.put("HeroID", heroId);  //消耗时的主将编号
			json.put("path", path); //消耗路径
			json.put("maxLevel", maxLevel);  //最高关卡
			if (!"".equals(param)) {
				json.put("param", param);
			}
			if (!"".equals(param2)) {
				json.put("param2", param2);
			}
			
			String logJson = json.toString();
			Log.i("BaseLog",  "consume log ----> " + logJson);
			ConsumeLogThread logThread = new ConsumeLogThread(this, logJson, unityMethod);
			logThread.start();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
