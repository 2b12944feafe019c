/*
 * Process-wide SDK state kept in public static fields: the application context, app and game ids,
 * login and debug flags, cached result and store objects, the current account and two SparseArray
 * maps. Other classes read and write these fields directly, with no synchronization.
 */
package com.telrelix.gamecenter.sdk.offline;

import android.content.Context;
import android.util.SparseArray;

import com.telrelix.gamecenter.sdk.offline.data.AppInfo;
import com.telrelix.gamecenter.sdk.offline.data.GameResult;
import com.telrelix.gamecenter.sdk.offline.data.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.data.RunResult;
import com.telrelix.gamecenter.sdk.offline.listener.SdkConfig2;

/**
 * 全局变量管理
 * 
 */
public final class SdkGlobals {
	public static Context appContext = null;

	private static SdkGlobals instance = null; // 单例模式

	public static int pendingCode = -1;

	public static boolean initialized = false;

	/**
	 * appId and gameId start at -1. ErrorLogManager puts appId into log file names, so a log saved
	 * before appId is set is named with -1.
	 */
	public static int appId = -1;

	public static int gameId = -1;

	public static long regTime = 1;

	public static int loginType = 0;
	public static String sdkKey;

	public static GameResult deviceCache = new GameResult();

	public static RunResult settingsStore = new RunResult();

	public static int totalPrice = 0;

	public static String lastUrl = null;

	// 是否是debug 模式
	public static boolean isDebug = false;

	public static SdkConfig2 loader = null;

	public static AppInfo primaryStore = null;
	public static AppInfo secondaryStore = null;
	// 当前游戏的包名
	public static String gamePackage = "com.letanginc.hijoy";
	// 是否是单机模式
	public static boolean isOffline = false;

	public static PlayerInfo currentAccount = null;
	public static SparseArray pendingViews = new SparseArray();
	/**
	 * views is final, so its reference cannot be replaced, while pendingViews can be reassigned.
	 * Both are raw SparseArrays, so callers must cast what they read from them.
	 */
	public static final SparseArray views = new SparseArray();

}
