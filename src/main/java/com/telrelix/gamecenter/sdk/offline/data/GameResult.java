/*
 * Collects the outcome of one game round through setters. The static toJson serializes it, writing
 * score, dropCount, dayCharge, level and totalPrice under keys of the same names.
 */
package com.telrelix.gamecenter.sdk.offline.data;

import org.json.JSONObject;

public final class GameResult {
	/**
	 * 最终分数
	 */
	private int score;
	/**
	 * 消除的总个数
	 */
	private String dropCount;
	private int dayCharge;
	/**
	 * 等级
	 */
	private int level;
	/**
	 * 总的计算的金额
	 */
	private int totalPrice;
	
	public void setScore(int score) {
		this.score = score;
	}
	
	public void setDropCount(String count) {
		this.dropCount = count;
	}
	
	public void setDayCharge(int count) {
		this.dayCharge = count;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}
	
	/**
	 * Catches any failure, including a null result, and then returns "", so callers must treat an
	 * empty string as no result.
	 */
	public static String toJson(GameResult result) {
		String resultStr = "";
		try {
			JSONObject json = new JSONObject();
			json.put("score", result.score);
			json.put("dropCount", result.dropCount);
			json.put("dayCharge", result.dayCharge);
			json.put("level", result.level);
			json.put("totalPrice", result.totalPrice);
			
			resultStr = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultStr;
	}
	
}
