/*
 * Saves and loads classic-mode progress through Prefs: the 10×10 board as action ids, score and
 * stage state as a JSON string, and per-level scores in one JSON object keyed by level. The
 * getters return null, or 0 for a level score, when nothing is stored or the stored data cannot be
 * parsed.
 */
package com.velbeno.popstar.state.classic_model;

import com.garrilio.lib.util.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveGameRun {
	/**
	 * Shared static buffer that every board save reuses.
	 */
	public static int[][] savedArray =
	        new int[10][10];
	static int savedScore;
	static int savedStage;

	public static int[][] getGameArray() {
		if (Prefs.hasObject("savedArray")) {
			return (int[][]) Prefs
					.getObject("savedArray");
		} else {
			return null;
		}
	}

	public static JSONObject getGameScore() {
		String savejson = null;
		if (Prefs.hasString("savedScore")) {
			savejson = Prefs.getString("savedScore");
		}
		if (savejson != null) {
			try {
				return new JSONObject(savejson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Any action id of 5 or more is lowered by 5 in the live board before saving, e.g. 7 becomes
	 * 2; empty cells store 10000. stagemove is saved true only when no cell is empty.
	 */
	public static void saveBoxArray(GameRun gamerun) {
		if (Prefs.hasObject("savedArray")) {
			Prefs.removeObject("savedArray");
			Prefs.save();
		}
		boolean hasempty = true;
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (gamerun.boxArray[i][j] != null) {
					if (gamerun.boxArray[i][j].actionId >= 5) {
						gamerun.boxArray[i][j].actionId -= 5;
					}
					savedArray[i][j] = gamerun.boxArray[i][j].actionId;
				} else {
					savedArray[i][j] = 10000;
					hasempty = false;
				}
			}
		}
		Prefs.putBoolean("stagemove", hasempty);
		Prefs.putObject("savedArray", savedArray);
		Prefs.save();
	}

	public static void saveGameRun(GameRun gamerun) {
		JSONObject savejson = new JSONObject();
		try {
			savejson.put("score", gamerun.gameform.score);
			savejson.put("stage", gamerun.gameform.stage);
			savejson.put("isPass", gamerun.gameform.isPass);
			savejson.put("fail", gamerun.gameform.fail);
			Prefs.putString("savedScore", savejson.toString());
			Prefs.save();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads, changes and writes the shared JSON; any failure, including a corrupt stored string,
	 * is swallowed and nothing is saved.
	 */
	public static void savedLevelScore(int level, int score) {
		try {
			JSONObject obj;
			if (Prefs.hasString("level_score")) {
				String json_str = Prefs.getString("level_score");
				obj = new JSONObject(json_str);
			} else {
				obj = new JSONObject();
			}
			obj.put("level_score" + level, score);
			Prefs.putString("level_score", obj.toString());
			Prefs.save();
		} catch (Exception e) {

		}
	}

	public static int getLevelScore(int level) {
		int score = 0;
		if (Prefs.hasString("level_score")) {
			String json_str = Prefs.getString("level_score");
			JSONObject obj;
			try {
				obj = new JSONObject(json_str);
			} catch (JSONException e) {
				e.printStackTrace();
				return score;
			}
			try {
				// A missing key throws JSONException and leaves the result at 0.
				score = Integer.parseInt(String.valueOf(obj.get("level_score"
						+ level)));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return score;
	}
}
