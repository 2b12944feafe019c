/*
 * Keeps PK mode settings and totals in static fields: a table of numbers for each difficulty, plus
 * points, medals and wins. initPKData loads the totals saved in Prefs and leaves any missing key
 * at 0. The save methods write a new value to memory, Prefs and the player's server data, while
 * addIntergal writes only to Prefs.
 */
package com.velbeno.popstar.state.classic_model;

import android.util.Log;

import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.PersonalData;

public class PKData {
	/** PK模式 */
	public static int PK_Model = 0x0;
	/** 简单模式 */
	public static final int PK_MODEL_PRIMARY = 0;
	/** 普通模式 */
	public static final int PK_MODEL_MIDDLE = 1;
	/** 精英模式 */
	public static final int PK_MODEL_HIGHT = 2;

	/** PkModel_data 中的下标 */
	public static final int PK_NEED_STYLE = 0x0;
	public static final int PK_NEED_NUM = 0x1;
	public static final int PK_REWARD_STYLE = 0x2;
	public static final int PK_REWARD_NUM = 0x3;
	/**
	 * PK_MODEL_* values pick the row of PkModel_data and these indices pick the column; for
	 * example, PkModel_data[PK_MODEL_MIDDLE][PK_NEED_NUM] is 5.
	 */
	public static final int PK_REWAED_INTERGAL = 0x4;

	/** 各模式的数据 */
	public static int[][] PkModel_data = new int[][] { { 1, 10, 1, 20, 5 },

	{ 0, 5, 0, 10, 5 }, { 0, 10, 0, 20, 5 } };

	/** 总积分 */
	public static int PK_Intergal = 0x0;

	public static void saveMedal(int num) {
		PK_Medal = num;
		Prefs.putInt("PK_Medal", PK_Medal);
		Prefs.save();
		PersonalData.upUserData("pk_medal", num);
	}

	public static void saveWinning(int num) {
		PK_Winning = num;
		Prefs.putInt("PK_Winning", PK_Winning);
		Prefs.save();
		PersonalData.upKeyData("pk_win", num);
	}

	/** 勋章数 */
	public static int PK_Medal = 0;

	/** 胜利次数 */
	public static int PK_Winning = 0;

	public static void addIntergal(int score) {
		PK_Intergal += score;
		// A negative total is only logged; it is still stored and saved.
		if (PK_Intergal < 0) {
			Log.e("\u5355\u6311\u738b\u603b\u79ef\u5206", "\u5355\u6311\u738bPK_Intergal  <  0");
		}
		Prefs.putInt("PK_Intergal", PK_Intergal);
		Prefs.save();
	}

	public static int getIntergal() {
		return PK_Intergal;
	}

	public static void initPKData() {
		if (Prefs.hasInt("PK_Intergal")) {
			PK_Intergal = Prefs.getInt("PK_Intergal");
		}
		if (Prefs.hasInt("PK_Medal")) {
			PK_Medal = Prefs.getInt("PK_Medal");
		}
		if (Prefs.hasInt("PK_Winning")) {
			PK_Winning = Prefs.getInt("PK_Winning");
		}
	}
}
