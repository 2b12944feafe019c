/*
 * Builds the end-of-run record, log id 1, from the score, distance, revive, diamond, star, coin,
 * time, path and hero fields. The JSON string is logged and handed to a DeathLogThread that posts
 * it in the background.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

public final class DeathLog extends LogEvent {
	
	@Override
	public final void report(final String unityMethod) {
		try {
			logId = 1;
			
			JSONObject json = new JSONObject();
			json.put("logid", logId);
			json.put("score", score);  //当前分数
			json.put("distance", distance);
			json.put("deadRoadName", deadRoadName);
			json.put("revieveCount", reviveCount);  //当前复活次数
			// itemCosts and items are strings given to LogManager.setDeathItemCosts and
			// setDeathItems, and put stores them as JSON strings, not nested arrays; a null one
			// leaves its key out.
			json.put("itemCosts", itemCosts);
			json.put("diamondNum", diamondNum);  //钻石使用数量
			json.put("result", result);
			json.put("items", items);
			json.put("gameStar", gameStar);  //关卡评分
			json.put("coinCollection", coinCollection);  //金币收集个数
			json.put("gameTime", gameTime);  //本次关卡耗时
			json.put("path", path);
			json.put("HeroID", heroId);  //当前主将id
			if (!"".equals(param)) {
				json.put("param", param);
			}
			if (!"".equals(param2)) {
				json.put("param2", param2);
			}

			String logJson = json.toString();
			Log.i("BaseLog",  "death log ----> " + logJson);
			DeathLogThread logThread = new DeathLogThread(this, logJson, unityMethod);
			logThread.start();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
