/*
 * Gives the game one static entry point for server calls, account lookups, web pages and SDK
 * dialogs. All shared state lives in SdkGlobals, so initAPI or initAPIT must run first; they set
 * appContext to an Activity, initialise storage paths and queue setup work. The plain methods
 * fetch a token through getToken and call a new ApiClient on the caller's thread. Methods ending
 * in T return at once: they start one worker thread per call, given the key and the name of the
 * method to call back. UI requests become numbered Message codes on a per-activity Handler on the
 * main looper; their data rides in Message.obj or in static fields such as messageText,
 * lotteryIndex and SdkGlobals.sdkKey.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ActivityIconManager;
import com.telrelix.gamecenter.sdk.offline.account.AccountManager;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.account.GenuineChecker;
import com.telrelix.gamecenter.sdk.offline.account.InitAdManager;
import com.telrelix.gamecenter.sdk.offline.account.ErrorLogManager;
import com.telrelix.gamecenter.sdk.offline.account.MailManager;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.GameResult;
import com.telrelix.gamecenter.sdk.offline.data.ResultWrapper;
import com.telrelix.gamecenter.sdk.offline.data.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.data.RunResult;
import com.telrelix.gamecenter.sdk.offline.data.UserMessage;
import com.telrelix.gamecenter.sdk.offline.listener.DialogCloseCallback;
import com.telrelix.gamecenter.sdk.offline.event.ExitGameListener;
import com.telrelix.gamecenter.sdk.offline.listener.ResultCallback;
import com.telrelix.gamecenter.sdk.offline.listener.SdkConfig;
import com.telrelix.gamecenter.sdk.offline.listener.CloseListener;
import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialog2;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDialog2;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MessageDialog;
import com.telrelix.gamecenter.sdk.offline.util.AppEnvironment;
import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;
import com.telrelix.gamecenter.sdk.offline.util.DeviceIdentity;
import com.telrelix.gamecenter.sdk.offline.util.DesUtil;
import com.telrelix.gamecenter.sdk.offline.util.SessionTimeRecorder;
import com.telrelix.gamecenter.sdk.offline.util.StoragePaths;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SdkAPI {
	/**
	 * Hold the arguments of the latest showLotteryPage call. Because they are static fields and
	 * not part of the message, a second call made before the queued message is handled overwrites
	 * the first pair.
	 */
	static int lotteryIndex;
	static int lotteryCount;
	/**
	 * Carry the text and type of showMessage(int, String, ResultCallback) in the same way; they
	 * start as an empty text and type 0 and keep the last values written.
	 */
	static String messageText = "";
	static int messageType = 0;
	/**
	 * SdkGlobals.appContext must hold an Activity here, or the cast throws ClassCastException. The
	 * two values are stored first, and then what code 22 is queued on that activity's main-looper
	 * handler.
	 */
	public static void showLotteryPage(int _index,int _lotteryCount){
		lotteryIndex = _index;
		lotteryCount = _lotteryCount;

		Handler mHandler = SdkAPI.getHandler((Activity) SdkGlobals.appContext);
		mHandler.sendEmptyMessage(22);
	}

	/**
	 * Every call starts a new ReportThreadD; nothing here limits or joins the threads.
	 */
	public static void addOnlineLog() {
		new ReportThreadD().start();

	}

	// the device clock, sent with the online log
	static long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * Returns the current account's level field, converted to long, and 0L when AccountAPI reports
	 * no account.
	 */
	static long getCurrentAccountId() {
		PlayerInfo currentUserInfo = AccountAPI.getCurrentAccount();
		return currentUserInfo != null ? currentUserInfo.level : 0L;
	}

	/**
	 * Builds and shows the toast on the calling thread, so it needs a thread with a Looper. Worker
	 * threads can use showToastT, which posts the text through the handler instead.
	 */
	static void showMessage(String text) {
		Toast.makeText(SdkGlobals.appContext, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Looks up the fixed package name through ApkInstaller; the activity only serves as the
	 * context for the lookup.
	 */
	public static boolean isInstall(Activity context) {
		// 检验vivo游戏中心是否安装
		boolean flag = ApkInstaller.isInstalled(context, "com.vivo.game");
		return flag;
	}

	/**
	 * Returns pendingCode, which initAPI fills with the game code and initAPIT with its int
	 * argument.
	 */
	public static int getAppId() {
		return SdkGlobals.pendingCode;
	}

	public static Context getContext() {
		return SdkGlobals.appContext;
	}

	public static void showInitAd(String str){
		Log.i("SdkAPI", "showInitAd " + str);

		showInitAdT(str);

	}

	/**
	 * With no network the position is neither stored nor posted, so Constants.curPosition keeps
	 * its old value. With a network it is written before code 15 is queued.
	 */
	public static void showInitAdByPositionT(int position){
		Log.i("SdkAPI", "showInitAdByPositionT " + position);

		if (!ApkInstaller.isNetworkAvailable(SdkGlobals.appContext)) {
			Log.i("SdkAPI", "GameAd no net");
		} else {
			Constants.curPosition = position;

			Handler mHandler = SdkAPI.getHandler((Activity) SdkGlobals.appContext);
			mHandler.sendEmptyMessage(15);
		}
	}

	/**
	 * Parses str as JSON only to read totalPrice. For example, {"totalPrice":30} sets
	 * SdkGlobals.totalPrice to 30. A string without that key leaves it unchanged, and so does one
	 * that is not JSON; the parse exception is printed and swallowed.
	 */
	public static void showInitAdT(String str) {

		Log.i("SdkAPI", "showInitAdT " + str);

		try {
			JSONObject curObject = new JSONObject(str);
			if (curObject.has("totalPrice")) {
				SdkGlobals.totalPrice = curObject.getInt("totalPrice");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The raw string is stored even when parsing failed and before the network check, so
		// sdkKey changes even when no message is posted.
		SdkGlobals.sdkKey = str;

		if (!ApkInstaller.isNetworkAvailable(SdkGlobals.appContext)) {
			Log.i("SdkAPI", "GameAd no net");
		} else {
			Handler mHandler = SdkAPI.getHandler((Activity) SdkGlobals.appContext);
			mHandler.sendEmptyMessage(8);
		}
	}

	public static String getCacheFilePath() {
		return StoragePaths.bannerDir;
	}

	/**
	 * The callback travels in Message.obj, while the text and type go through the static fields.
	 * Code 17 is therefore handled on the main looper whatever thread calls this.
	 */
	public static void showMessage(int tt, String msg, ResultCallback c) {
		messageText = msg;
		messageType =tt;

		Handler mHandler = SdkAPI.getHandler((Activity) SdkGlobals.appContext);
		Message m = new Message();
		m.what = 17;
		m.obj=c;
		mHandler.sendMessage(m);
	}

	/**
	 * Posts code 16 with the callback as obj, so any thread may call this as long as appContext is
	 * an Activity.
	 */
	public static void checkCode(ResultCallback callback) {
		Message m = new Message();
		m.what = 16;
		m.obj = callback;
		SdkAPI.getHandler((Activity) SdkGlobals.appContext).sendMessage(m);
	}

	/**
	 * Same pattern as checkCode, but with what code 21.
	 */
	public static void checkIcon(ResultCallback callback) {
		Message m = new Message();
		m.what = 21;
		m.obj = callback;
		SdkAPI.getHandler((Activity) SdkGlobals.appContext).sendMessage(m);
	}

	/**
	 * Fills appContext only when none is set yet, so an earlier context wins. Storage paths are
	 * set up lazily when rootDir is still null. The install runnable is then queued on this
	 * activity's UI thread, not on appContext's.
	 */
	public static void downLoadAndInstall(Activity theActivity) {
		if (SdkGlobals.appContext == null) {
			SdkGlobals.appContext = theActivity;
		}
		Log.d("debug", "context at download : " + theActivity.hashCode());
		if (StoragePaths.rootDir == null) {
			StoragePaths.init(theActivity);

		}
				theActivity.runOnUiThread(new VivoInstallRunnable(theActivity));
	}

	/**
	 * Passes its arguments to GiftClaimPrompt in reverse order (to, from, downloadUrl) and runs it
	 * on appContext's UI thread; appContext must be an Activity.
	 */
	public static void downLoadAndInstall(String downloadUrl, String from,
			String to) {
		((Activity) SdkGlobals.appContext)
				.runOnUiThread(new GiftClaimPrompt(to, from, downloadUrl));
	}

	// 快速登录接口
	public static ResultWrapper fastLogin() {
		ResultWrapper result = null;

		// loginInProgress is a plain static boolean, so a re-entrant call returns null at once
		// instead of starting a second login. A missing context also yields null.
		if (loginInProgress)
			return null;
		if (!isContextReady())
			return null;

		// The flag is raised before AccountManager runs and cleared only after its fastLogin
		// returns the ResultWrapper handed back to the caller.
		loginInProgress = true;
		AccountManager accountMgr = new AccountManager(SdkGlobals.appContext);
		result = accountMgr.fastLogin();

		loginInProgress = false;

		return result;
	}

	public static void getAdPage() {
		Log.i("SdkAPI", "getAdPage()");
		// Unlike showInitAdT, the payload is the current deviceCache serialised by
		// GameResult.toJson, so the setPlayer values should be set before calling. The totalPrice
		// parse and network check below then work the same way.
		SdkGlobals.sdkKey = GameResult.toJson(SdkGlobals.deviceCache);

		Log.i("SdkAPI", SdkGlobals.sdkKey.toString());

		try {
			JSONObject curObject = new JSONObject(SdkGlobals.sdkKey);
			if (curObject.has("totalPrice")) {
				SdkGlobals.totalPrice = curObject.getInt("totalPrice");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!ApkInstaller.isNetworkAvailable(SdkGlobals.appContext)) {
			Log.i("SdkAPI", "GameAd no net");
		} else {
			Handler mHandler = SdkAPI.getHandler((Activity) SdkGlobals.appContext);
			mHandler.sendEmptyMessage(8);
		}

	}

	/**
	 * Runs the request on the caller's thread and needs no token, unlike most calls further down.
	 */
	public static String getRankList() {
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.getRankingTop();
	}

	public static String getLogInit() {
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.client.fetchFriends();
	}
	public static void getLogInitT(String str) {

		ApiRequestThreadO t = new ApiRequestThreadO(str);
		t.start();
	}

	public static void getActionDataT(String str) {

		CacheStatusThread t = new CacheStatusThread(str);
		t.start();
	}

	/**
	 * When isInstallXiu reports true, the call returns without starting the thread, so nothing is
	 * sent. addRankDataNewT, uploadRankDataT and uploadRankData apply the same check.
	 */
	public static void addRankDataT(String key, String backMethod) {
		if (isInstallXiu())
			return;

		TokenQueryThreadB t = new TokenQueryThreadB(key, backMethod);
		t.start();
	}

	public static void addRankDataNewT(String key, String backMethod) {
		if (isInstallXiu())
			return;

		TokenQueryThreadC t = new TokenQueryThreadC(key, backMethod);
		t.start();
	}

	/**
	 * Has no isInstallXiu check, unlike the rank upload starters above.
	 */
	public static void getRateT(String key, String backMethod) {
		TokenQueryThread t = new TokenQueryThread(key, backMethod);
		t.start();
	}

	public static String getActionData() {
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.client.actionData();
	}

	public static String birdAd() {
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.client.birdAd();
	}

	public static void birdAdT(String cb) {
		new SecondaryStatusThread(cb).start();
	}

	public static String birdBigAd() {
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.client.birdBigAd();
	}

	public static void birdBigAdT(String cb) {
		new StatusQueryThread(cb).start();
	}

	/**
	 * This is the pattern every token-based call below follows. getToken runs first, possibly
	 * attempting a login. A new ApiClient then sends the token with the key, on the caller's
	 * thread.
	 */
	public static String getAddRank(String key) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.addRank(token, key);
	}
	/**
	 * Hands the key and callback method name to a new thread and returns at once; any result goes
	 * back through the named method, not through a return value.
	 */
	public static void getAddRankT(String key, String methodName) {
		ApiRequestThreadL thread = new ApiRequestThreadL(key, methodName);
		thread.start();
	}
	public static void addJingJiScoreT(String key, String backMethod) {
		ApiRequestThreadF t = new ApiRequestThreadF(key, backMethod);
		t.start();
	}


	public static void addScoreT(String index, String score, String backMethod) {
		ApiRequestThreadK t = new ApiRequestThreadK(index,score,backMethod);
		t.start();
	}


	public static String shareApp(String key) {
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.shareApp(key);
	}


	/**
	 * Takes an SdkCallback object instead of a callback method name; the thread receives both.
	 */
	public static void addRankDataJ(String info, final SdkCallback cb) {
		CallbackNotifyThread t = new CallbackNotifyThread(info, cb);
		t.start();
	}

	public static void uploadRankDataT(String info) {
		if (isInstallXiu())
			return;

		RoomStatusThread t = new RoomStatusThread(info);
		t.start();
	}

	/**
	 * Returns "" without building a request when isInstallXiu is true. Otherwise it sends
	 * RunResult.toJson of settingsStore, which holds the values written by the setGame methods.
	 */
	public static String uploadRankData() {
		if (isInstallXiu())
			return "";
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.rankDataNew(token, RunResult.toJson(SdkGlobals.settingsStore));
	}

	public static String rechargeGoods(String key, String price) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.rechargeGoods(token, key, price);
	}
	public static void rechargeGoodsT(String key, String price,String backMethod) {
		SendTokenDataThread thread = new SendTokenDataThread(key, price,backMethod);
		thread.start();
	}
	public static String getRate(String key) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.rate(token, key);
	}

	/**
	 * The token is the current account's avatarFile.path. With no account, fastLogin is attempted,
	 * but its result is not read back, so this call still returns "". Every synchronous method
	 * that calls getToken passes that empty token on.
	 */
	public static String getToken() {
		String token = "";
		PlayerInfo currentUserInfo = AccountAPI.getCurrentAccount();
		if (currentUserInfo != null) {
			token = currentUserInfo.avatarFile.path;
		} else {
			fastLogin();
		}
		return token;
	}

	public static String addPkScore(String key) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.pkScore(token, key);
	}
	public static void addPkScoreT(String key,String backMethod) {
		KeyedListThread thread = new KeyedListThread(key,backMethod);
		thread.start();
	}

	public static String addRankDataNew(String key) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.rankDataNew(token, key);
	}

	public static void addScoreByMcT(String scoreList, String backMethod) {
		ApiRequestThreadP thread = new ApiRequestThreadP(scoreList, backMethod);
		thread.start();
	}

	public static String addRankData(String key) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.addRankScore(token, key);
	}

	public static String putMyReward(String key) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.myReward(token, key);
	}

	public static void putMyRewardT(String key, String backMethod) {
		QueryRecordThread thread = new QueryRecordThread(key, backMethod);
		thread.start();
	}

	public static String addRechargeLog(String key) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.rechargeLog(token, key);
	}

	public static void addRechargeLogT(String key, String backMethod) {
		KeyedQueryThread thread = new KeyedQueryThread(key, backMethod);
		thread.start();
	}

	/**
	 * The method name comes before its arguments here, the reverse of most starters, which take
	 * the key first and the callback last.
	 */
	public static void getCommonDataT(String method,String args) {
		NameQueryThread t = new NameQueryThread(method, args);
		t.start();
	}

	public static String getCDKey(String key) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.redeemCdkey(token, key);
	}

	public static void getCDKeyT(String key,String backMethod) {
		TokenQueryThreadA thread = new TokenQueryThreadA(key, backMethod);
		thread.start();
	}

	/**
	 * Sends "" as the game id. The int overload below sends the decimal text instead, so 42
	 * becomes "42".
	 */
	public static JSONObject getGameInfo() {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.fetchUserData(token, "");
	}

	public static JSONObject getGameInfo(int gameId) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.fetchUserData(token, String.valueOf(gameId));
	}

	// 管理globals变量 start------------------------------------
	public static void setGameBaseScore(int baseScore) {
		// The setGame methods write into settingsStore, which uploadRankData serialises. The
		// setPlayer methods below write into deviceCache, which getAdPage, getActivityPage,
		// getMailPage and showWebPage serialise into sdkKey.
		SdkGlobals.settingsStore.setBaseScore(baseScore);
	}

	public static void setGameOtherScore(int otherScore) {
		SdkGlobals.settingsStore.setOtherScore(otherScore);
	}

	public static void setGameDistance(int distance) {
		SdkGlobals.settingsStore.setDistance(distance);
	}

	public static void setGameScore(int score) {
		SdkGlobals.settingsStore.setScore(score);
	}

	public static void setGameTime(int time) {
		SdkGlobals.settingsStore.setTime(time);
	}

	public static void setGameDeadRoadName(int deadRoadName) {
		SdkGlobals.settingsStore.setDeadRoadName(deadRoadName);
	}

	// 管理globals变量 end------------------------------------
	// 管理globals变量 start------------------------------------
	public static void setPlayerScore(int score) {
		// The values stay in deviceCache until one of those methods serialises it; nothing is sent
		// at this point.
		SdkGlobals.deviceCache.setScore(score);
	}

	public static void setPlayerLevel(int level) {
		SdkGlobals.deviceCache.setLevel(level);
	}

	public static void setPlayerDropCount(String dropCount) {
		SdkGlobals.deviceCache.setDropCount(dropCount);
	}

	public static void setPlayerTotalPrice(int totalPrice) {
		SdkGlobals.deviceCache.setTotalPrice(totalPrice);
	}

	public static void setPlayerDayCharge(int dayCharge) {
		SdkGlobals.deviceCache.setDayCharge(dayCharge);
	}

	// 管理globals变量 end------------------------------------

	public static void getZhengBaiSaiT(String key,String backMethod) {
		ApiRequestThreadJ thread = new ApiRequestThreadJ(key, backMethod);
		thread.start();
	}

	public static String pkBaomin(String key) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.pkBaomin(token, key);
	}

	public static void pkBaominT(String key, String backMethod) {
		new KeyedItemThread(key, backMethod).start();
	}

	public static void shareAppT(String key, String backMethod) {
		new DataKeyThread(key, backMethod).start();
	}

	public static void addRewardsT(String info, String cb) {
		SearchThread t = new SearchThread(info, cb);
		t.start();
	}

	public static void getPkUserCountT(String cb) {
		TokenDataThread t = new TokenDataThread(cb);
		t.start();
	}
	public static void updateNickNameT(String key,String backMethod) {
		GiftQueryThread t = new GiftQueryThread(key, backMethod);
		t.start();
	}

	public static String updateNickName(String key) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.updateNickname(token, key);
	}

	public static String getNickNameT() {
		// Prefers SdkGlobals.currentAccount and falls back to the last stored account from
		// AccountManager. Only a missing account gives ""; a null nickname2 becomes the text
		// "null" through String.valueOf.
		PlayerInfo currentUserInfo = SdkGlobals.currentAccount;

		if (currentUserInfo == null)
			currentUserInfo = new AccountManager(SdkGlobals.appContext)
					.getLastAccount();

		return currentUserInfo != null ? String
				.valueOf(currentUserInfo.nickname2) : "";
	}

	public static String getUid() {
		// Uses the same two-step account lookup as getNickNameT but returns the level field as
		// text, so 1005 becomes "1005".
		PlayerInfo currentUserInfo = SdkGlobals.currentAccount;

		if (currentUserInfo == null)
			currentUserInfo = new AccountManager(SdkGlobals.appContext)
					.getLastAccount();

		return currentUserInfo != null ? String
				.valueOf(currentUserInfo.level) : "";
	}
	public static void getScoreListT(String key,String backMethod){
		TokenQueryThread2 thread = new TokenQueryThread2(key, backMethod);
		thread.start();
	}


	public static void getJingJiConfigT(String cb) {
		ApiRequestThreadE t = new ApiRequestThreadE(cb);
		t.start();
	}

	public static void showMyDaiJinJuan(String key){
		// String.valueOf turns a null key into "null" before it is sent as the list parameter;
		// isScore is always "2" here.
		String dialogUrl = ApiEndpoints.daiJinJuanUrl;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("list", String.valueOf(key));
		params.put("isScore", "2");
		SingleAPI.showWebViewByDialog(dialogUrl, params);
	}
	public static void getPacksT(String key,String cb) {
		QueryInfoThread t = new QueryInfoThread(key, cb);
		t.start();
	}

	public static void getPacksListT(String cb) {
		TertiaryStatusThread t = new TertiaryStatusThread(cb);
		t.start();
	}

	public static String getPacksList() {
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.client.fetchConfig();
	}

	public static void getRechargeT(String cb) {
		ApiRequestThreadN t = new ApiRequestThreadN(cb);
		t.start();
	}

	public static String getRecharge() {
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.client.recharge();
	}

	public static void updateUserT(String iconId, String uuid,String backMethod) {
		ApiRequestThreadD t = new ApiRequestThreadD(iconId, uuid,backMethod);
		t.start();
	}

	public static void getModelConfigT(String key,String backMethod) {
		ApiRequestThreadM t = new ApiRequestThreadM(key, backMethod);
		t.start();
	}

	public static String getModelConfig(String key) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.modelConfig(token, key);
	}

	// 获取PK用户数接口
	public static String getPkUserCount() {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.pkUserCount(token);
	}

	// 获取竞技排行接口
	public static void getJingJiRankT(String key,String cb) {
		ApiRequestThreadG t = new ApiRequestThreadG(key, cb);
		t.start();
	}

	// 竞技奖励接口
	public static void getJingJiRewardT(String cb) {
		ApiRequestThreadH t = new ApiRequestThreadH(cb);
		t.start();
	}

	// 修改等级接口
	public static JSONObject updateLevel(int lev) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.fetchLevelReward(token, lev);
	}

	// 修改vip接口
	public static JSONObject updateVip(int vipLev) {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.getVipInfo(token, vipLev);
	}


	public static void luckyWheelResult(String ip, String port, String seed) {
		Log.i("SdkAPI", "luckyWheelResult (data=" + ip + ") (payLimit=" + port + ")(callback=" + seed + ")");

		ApiRequestThreadC t = new ApiRequestThreadC(ip, port, seed);
		t.start();
	}



	public static void isSendShiWuT(String callback, String function, String times, int areaId, String seed) {
		Log.i("SdkAPI", "isSendShiWuT (gid=" + callback + ") (data=" + function + ") (payLimit=" + times + ") (type=" + areaId + ")(callback=" + seed + ")");

		ApiRequestThreadA t = new ApiRequestThreadA(callback, function, times, areaId, seed);
		t.start();
	}


	public static void activityConfig(String times, String function, String packs) {
		Log.i("SdkAPI", "activityConfig (data=" + times + ") (payLimit=" + function + ")(callback=" + packs + ")");

		ApiRequestThreadB t = new ApiRequestThreadB(times, function, packs);
		t.start();
	}

	public static boolean showActivityPageT(String str) {
		// Returns false and leaves sdkKey untouched when ActivityIconManager has no activities,
		// whether the list is null or empty. Otherwise it stores str, queues code 20 and returns
		// true before the page is actually shown.
		ArrayList tabList = ActivityIconManager.getInstance(SdkGlobals.appContext).activities;
		if (tabList != null && tabList.size() > 0) {
			SdkGlobals.sdkKey = str;
			Handler mHandler = SdkAPI.getHandler((Activity) SdkGlobals.appContext);
			mHandler.sendEmptyMessage(20);

			return true;
		} else {
			return false;
		}

	}

	public static boolean getActivityPage() {
		// Same check as showActivityPageT, but the payload is the deviceCache JSON instead of a
		// caller-supplied string.
		ArrayList tabList = ActivityIconManager.getInstance(SdkGlobals.appContext).activities;
		if (tabList != null && tabList.size() > 0) {
			SdkGlobals.sdkKey = GameResult.toJson(SdkGlobals.deviceCache);
			Handler mHandler = SdkAPI.getHandler((Activity) SdkGlobals.appContext);
			mHandler.sendEmptyMessage(20);

			return true;
		} else {
			return false;
		}

	}
	public static void activityPage(String data, String id) {
		// The URL comes from resolving the literal through ApiEndpoints and then
		// DeviceIdentity.buildUrl. The data is encrypted with DesUtil, and a null argument becomes
		// the text "null" first; id is sent unchanged.
		String dialogUrl = DeviceIdentity.getInstance(SdkGlobals.appContext).buildUrl(ApiEndpoints.resolve("http://gamecenter.example:8100/activity/"));
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("data", DesUtil.encrypt(String.valueOf(data)));
		params.put("id", id);
		SingleAPI.showWebViewByDialog(dialogUrl, params);

	}

	public static void showWebPage(String id) {
		Log.i("SdkAPI", "id = " + id);

		String dialogUrl = DeviceIdentity.getInstance(SdkGlobals.appContext).buildUrl(ApiEndpoints.resolve("http://gamecenter.example:8100/activity/"));

		// Overwrites sdkKey as a side effect, so a later posted dialog that reads sdkKey sees this
		// deviceCache snapshot.
		SdkGlobals.sdkKey = GameResult.toJson(SdkGlobals.deviceCache);

		HashMap<String,String> params = new HashMap<String,String>();
		params.put("data", DesUtil.encrypt(String.valueOf(SdkGlobals.sdkKey)));
		params.put("id", id);

		SingleAPI.showWebViewByDialog(dialogUrl, params);

	}

	/**
	 * The text rides in Message.obj with code 9, so unlike showMessage(String) this can be called
	 * from any thread.
	 */
	public static void showToastT(String str) {
		Log.i("SdkAPI", "showToastT " + str);
		Handler mHandler = SdkAPI.getHandler((Activity) SdkGlobals.appContext);
		Message msg = new Message();
		msg.obj = str;
		msg.what = 9;
		mHandler.sendMessage(msg);

	}

	public static void showExitGame(ExitGameListener callback) {
		// The listener is stored before code 11 is posted. The no-argument showExitGame keeps
		// whatever listener was stored last, which is null until this overload has run once.
		SdkAPI.exitGameCallback = callback;
		showExitGame();
	}
	/**
	 * Set only for the duration of fastLogin and never synchronised; it stops overlapping logins
	 * started through getToken.
	 */
	private static boolean loginInProgress = false;

	// one message handler per activity, bound to its main looper
	private static final HashMap handlers = new HashMap();

	static Handler getHandler(Activity theActivity) {
		// Handlers are keyed by Activity instance. The first request for an activity creates an
		// SdkMessageHandler on its main looper, and later ones reuse it. Messages sent from any
		// thread are therefore handled on that UI thread, in the order they were sent.
		Handler uh = (Handler) handlers.get(theActivity);
		if (uh == null) {
			uh = new SdkMessageHandler(theActivity.getMainLooper());
			handlers.put(theActivity, uh);
		}
		return uh;
	}

	private static boolean isContextReady() {
		return SdkGlobals.appContext != null;
	}

	public static void initAPIT(Activity ti, int scaleX, String string) {
		// appContext is set first because getHandler, ApiClient and the later setup steps all read
		// it. Code 13 is only queued, so when this runs on the main thread its handling happens
		// after initAPIT returns.
		SdkGlobals.appContext = ti;

		Handler mHandler = SdkAPI.getHandler(ti);
		mHandler.sendEmptyMessage(13);

		// pendingCode takes the int argument, while gameId is not set here; initAPI sets both.
		SdkGlobals.appId = 1;
		SdkGlobals.pendingCode = scaleX;

		SdkGlobals.loginType = (new ApiClient(ti)).checkLoginState();

		Constants.curDeveloperType = 1;// unity

		StoragePaths.init(ti);
		GenuineChecker.getInstance(ti).checkOfficial();
		SessionTimeRecorder.saveLaunchTime(ti, System.currentTimeMillis());
		ErrorLogManager.getInstance().uploadPendingLogs(SdkGlobals.appContext);
		// Login runs on its own thread with the string argument, so init returns without waiting
		// for the login result.
		new LoginFlowThread(	string).start();


		// The check runs after the rest of setup. When it reports true, the warning text (cheating
		// software detected, scores cannot be uploaded) is logged and posted as code 6.
		if (isInstallXiu()) {
			Log.e("debug", "您手机上检测出作弊软件，分数将无法上传！");
			Message message = new Message();
			message.what = 6;
			message.obj = "您手机上检测出作弊软件，分数将无法上传！";
			SdkAPI.getHandler((Activity) SdkGlobals.appContext).sendMessage(message);
		}
		Log.d("Unity", "init finish -- " + StoragePaths.appDir);
		Log.d("debug", "context at init : " + ti.hashCode());
	}

	public static void initAPI(Activity theActivity, int theGameCode) {
		// Android entry point. It takes the same steps as initAPIT, except that gameId and
		// pendingCode both come from theGameCode, curDeveloperType is 0, and ReportThreadC starts
		// instead of the login-flow thread.
		SdkGlobals.appContext = theActivity;
		Handler uh = SdkAPI.getHandler(theActivity);


		uh.sendEmptyMessage(13);
		Log.d("Unity", "init start");

		SdkGlobals.pendingCode = theGameCode;
		SdkGlobals.gameId = theGameCode;
		SdkGlobals.appId = 1;

		SdkGlobals.loginType = (new ApiClient(theActivity)).checkLoginState();
		Constants.curDeveloperType = 0;// android
		StoragePaths.init(theActivity);
		GenuineChecker.getInstance(theActivity).checkOfficial();
		SessionTimeRecorder.saveLaunchTime(theActivity, System.currentTimeMillis());
		ErrorLogManager.getInstance().uploadPendingLogs(SdkGlobals.appContext);
		new ReportThreadC().start();
		if (isInstallXiu()) {
			Log.e("debug", "您手机上检测出作弊软件，分数将无法上传！");
			Message message = new Message();
			message.what = 6;
			message.obj = "您手机上检测出作弊软件，分数将无法上传！";
			SdkAPI.getHandler((Activity) SdkGlobals.appContext).sendMessage(message);
		}
	}

	public static void showCDKeyT(String dialog){
		// Queues code 14 with the string as obj; the dialog itself is built later on the main
		// looper.
		Handler mHandler = SdkAPI.getHandler((Activity) SdkGlobals.appContext);
		Message m = new Message();
		m.what = 14;
		m.obj = dialog;
		mHandler.sendMessage(m);
	}

	static String readConfig(String key) {
		// Reads from the private "config" preferences file and returns null for a missing key;
		// appContext must already be set.
		SharedPreferences sp = SdkGlobals.appContext
				.getSharedPreferences("config", Context.MODE_PRIVATE);
		return sp.getString(key, null);

	}

	public static final void saveConfig(String key, String value) {
		// commit writes synchronously on the caller's thread, and the boolean it returns is
		// ignored.
		SharedPreferences sp = SdkGlobals.appContext
				.getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void recordErrorLog(String code) {
		ErrorLogManager.getInstance().saveErrorLog(SdkGlobals.appContext, code);
	}

	public static String getChannelId() {
		return AppEnvironment.getChannelId(SdkGlobals.appContext);
	}

	public static boolean isPackageInstalled(String packageName) {
		return new ApiClient(SdkGlobals.appContext).isPackageInstalled(packageName);
	}
	public static boolean isInstallXiu() {
		// Builds a new ApiClient on every call, so each check runs again on the caller's thread;
		// init and the rank upload methods all go through here.
		return new ApiClient(SdkGlobals.appContext).checkApkInstalled();
	}



	public static void isShowAd(String adID, boolean onOff) {
		Log.i("SdkAPI", "isShowAd adId:" + adID + "isShow:" + onOff);
		// adID must parse as an int. "3" selects ad 3 with the given switch, while "abc" or null
		// throws NumberFormatException, which is printed and swallowed, so nothing is selected.
		try {
			InitAdManager ads = InitAdManager.getInstance(SdkGlobals.appContext);
			int i_adID = Integer.valueOf(adID);
			ads.selectAd(i_adID, onOff);
		} catch (Exception xx) {
			xx.printStackTrace();
		}
	}

	public static void addChenJiu(int score) {
		new ApiRequestThreadI(score).start();
	}


	/**
	 * Only forwards to addChenJiu, so both names start the same ApiRequestThreadI.
	 */
	public static void addRankScore(int score) {
		addChenJiu(score);
	}

	public static void getChenJiu() {
		new AchievementRankThread().start();
	}


	public static String getPuzzlePieces() {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.puzzlePieces(token);
	}

	public static void getPuzzlePiecesT(String cb) {
		TokenThread t = new TokenThread(cb);
		t.start();
	}


	public static int getUserMsgList() {
		String token = getToken();
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		int r = client.syncUserMessages(token);
		Log.i("SdkAPI", "getUserMsgList==" + r);
		return r;
	}

	public static String getScoreList(String key) {
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.scoreList(getToken(), key);
	}

	public static void getUserMsgListT(String cb) {
		new UserIdQueryThread(cb).start();
	}

	public static void saveUserMsgT(int index) {
		// saveUserMsgT and saveUserMsg are identical: both mark the index read synchronously on
		// the caller's thread, using a fresh UserMessage.
		UserMessage msg = new UserMessage();
		msg.markRead(index);
	}

	public static void saveUserMsg(int index) {
		UserMessage msg = new UserMessage();
		msg.markRead(index);
	}

	public static int getNeverReadMailNum() {
		// Counts from whatever MailManager last loaded; getMailList refreshes it using the current
		// token.
		return MailManager.getInstance().countUnread();
	}

	public static void getMailList() {
		MailManager.getInstance().loadMails(getToken());
	}

	public static void getCollectionDataT(String cb) {
		new LocalInfoThread(cb).start();
	}

	public static void myGoodsT(String uuidK, String callbackMethod) {
		new QueryDataThread(uuidK, callbackMethod).start();
	}

	static ExitGameListener exitGameCallback = null;

	public static void showExitGame() {
		Message msg = new Message();
		msg.what = 11;
		getHandler((Activity) SdkGlobals.appContext).sendMessage(msg);

	}

	public static void getMailPage() {
		// Snapshots deviceCache into sdkKey before queuing code 12. showMailDialogT queues the
		// same code with a caller-supplied string.
		SdkGlobals.sdkKey = GameResult.toJson(SdkGlobals.deviceCache);
		Message message = new Message();
		message.what = 12;
		Handler mHandler = SdkAPI.getHandler((Activity) SdkGlobals.appContext);
		mHandler.sendMessage(message);
	}

	/**
	 * Holds the SdkConfig from the latest showCDKey call; each call replaces it.
	 */
	static SdkConfig cdKeyCallback = null;

	public static void showCDKey(SdkConfig sdkConfig) {

		// Builds the dialog directly, so it must run on the UI thread. It can be neither cancelled
		// nor closed by an outside touch, so only its two buttons close it. The negative button
		// has no listener and just dismisses; the positive listener receives the EditText to read
		// the entered code.
		cdKeyCallback = sdkConfig;

		EditText editText_codeInput = new EditText(SdkGlobals.appContext);

		editText_codeInput.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout layout_editText = new LinearLayout(SdkGlobals.appContext);
		layout_editText.addView(editText_codeInput);

		AlertDialog cdkeyDialog = new AlertDialog.Builder(SdkGlobals.appContext)
				.setTitle("输入兑换码")
				.setPositiveButton(
						LocalizeHelper.localize(SdkGlobals.appContext,
								"lab_confirm"),
						new ExchangeCodeClickListener(editText_codeInput))
				.setNegativeButton(
						LocalizeHelper.localize(SdkGlobals.appContext,
								"exit_game_cancel"), null).create();

		cdkeyDialog.setCanceledOnTouchOutside(false);
		cdkeyDialog.setCancelable(false);
		cdkeyDialog.setView(layout_editText);
		cdkeyDialog.show();
	}

	// same input dialog, reporting the result to a named callback method
	static void showCDKeyDialog(String backMethod) {
		// Builds the same dialog as showCDKey, but the confirm listener gets backMethod and
		// cdKeyCallback is left unchanged.
		EditText editText_codeInput = new EditText(SdkGlobals.appContext);

		editText_codeInput.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout layout_editText = new LinearLayout(SdkGlobals.appContext);
		layout_editText.addView(editText_codeInput);

		AlertDialog cdkeyDialog = new AlertDialog.Builder(SdkGlobals.appContext)
				.setTitle("输入兑换码")
				.setPositiveButton(
						LocalizeHelper.localize(SdkGlobals.appContext,
								"lab_confirm"),
						new ExchangeCodeCallbackListener(editText_codeInput, backMethod))
				.setNegativeButton(
						LocalizeHelper.localize(SdkGlobals.appContext,
								"exit_game_cancel"), null).create();

		cdkeyDialog.setCanceledOnTouchOutside(false);
		cdkeyDialog.setCancelable(false);
		cdkeyDialog.setView(layout_editText);
		cdkeyDialog.show();
	}

	public static void showDialog(final String message) {
		// Constructs and shows the dialog on the calling thread, so that thread must be the UI
		// thread.
		new ConfirmDialog2(SdkGlobals.appContext, message).show();
	}

	public static void closeCurrentDialog() {
		// Does nothing when no BrowserDialog is open.
		if (BrowserDialog.currentDialog != null) {
			BrowserDialog.currentDialog.dismiss();
		}
	}

	public static void showKefu() {
		SingleAPI.showWebViewByDialog(ApiEndpoints.kefuUrl, new HashMap<String,String>());
	}

	public static void openDialogUrl(String url){
		SingleAPI.showWebViewByDialog(url, new HashMap<String,String>());
	}

	public static void openWebPage(String url,boolean isDialogSize) {
		// Passes isDialogSize through and an empty Bundle array as the trailing argument.
		SingleAPI.showWebViewByDialog(url, new HashMap<String,String>(),isDialogSize, new Bundle[0]);

	}

	public static void openQQAction(String key){
		String dialogUrl = ApiEndpoints.qqActionUrl;

		HashMap<String, String> params = new HashMap<String, String>();

		params.put("isScore", "2");
		params.put("data", DesUtil.encrypt(String.valueOf(key)));

		SingleAPI.showWebViewByDialog(dialogUrl, params);

	}

	public static void showBearActivityPage() {
		// Does nothing without a context, and passes null instead of an empty parameter map.
		if (isContextReady()) {
			String dialogUrl = ApiEndpoints.bearActivityUrl;
			SingleAPI.showWebViewByDialog(dialogUrl, null);
		}
	}

	public static void showBearRecharge(String key) {
		String dialogUrl = ApiEndpoints.bearRechargeUrl;

		HashMap<String, String> params = new HashMap<String, String>();

		params.put("list", String.valueOf(key));

		SingleAPI.showWebViewByDialog(dialogUrl, params);

	}

	public static void showBearAction(String key, String poi) {
		String dialogUrl = ApiEndpoints.bearActionUrl;

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("list", DesUtil.encrypt(String.valueOf(poi)));
		params.put("isScore", "2");
		params.put("typeId", String.valueOf(key));

		SingleAPI.showWebViewByDialog(dialogUrl, params);

	}

	public static String updateKeyValue(String key, String value) {

		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.saveKeyValue(key, value);
	}

	public static String setKeyValue(String key, String value) {
		ApiClient client = new ApiClient(SdkGlobals.appContext);
		return client.savePreference(key, value);
	}

	public static void oldRank(String j, String xx) {

		// The second argument is logged both before and after encryption. Both values are
		// encrypted with DesUtil and sent under the keys list and Scroe.
		Log.i("oldRank", xx);
		String dialogUrl = DeviceIdentity.getInstance(SdkGlobals.appContext).buildUrl(
				ApiEndpoints.rankUrl);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("isScore", "2");
		params.put("list", DesUtil.encrypt(String.valueOf(j)));

		String x = DesUtil.encrypt(String.valueOf(xx));
		Log.i("oldRank", x);

		params.put("Scroe", x);

		SingleAPI.showWebViewByDialog(dialogUrl, params);
	}

	public static void openCenter(String key, String data) {

		// key is sent as plain text and only data is encrypted; null values of either become
		// "null".
		String dialogUrl = ApiEndpoints.centerUrl;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("isScore", "2");
		params.put("key", String.valueOf(key));
		params.put("data", DesUtil.encrypt(String.valueOf(data)));

		SingleAPI.showWebViewByDialog(dialogUrl, params);
	}

	public static void showStore(){
	}

	public static void showStoreT() {
		Log.i("SdkAPI", "showStore");
		// Queues code 10, so any thread may call this.
		Handler mHandler = SdkAPI.getHandler((Activity) SdkGlobals.appContext);
		mHandler.sendEmptyMessage(10);
	}

	public static void showUserMsg(CloseListener callback) {
		Log.i("SdkAPI", "showUserMsg");
		// Forwards with 6 as the icon count.
		showUserMsg(6, callback);
	}

	public static void showUserMsg(int iconNum,CloseListener callback){
		Log.i("SdkAPI", "showUserMsg  iconNum = " + iconNum);
		new MessageDialog(SdkGlobals.appContext,iconNum,callback).show();
	}

	public static void showMailDialogT(String str) {
		SdkGlobals.sdkKey = str;

		Handler mHandler = SdkAPI.getHandler((Activity) SdkGlobals.appContext);
		Message message = new Message();
		message.what = 12;
		mHandler.sendMessage(message);
	}

	public static void showMailDialog(String str,DialogCloseCallback callback) {
		// sdkKey is written before MailDialog2 is built on the calling thread, which must be the
		// UI thread.
		SdkGlobals.sdkKey = str;

		new MailDialog2(SdkGlobals.appContext,callback).show();
	}

	public static void showUserMsgT() {

		// Queues code 7 without a payload.
		Handler mHandler = SdkAPI.getHandler((Activity) SdkGlobals.appContext);
		mHandler.sendEmptyMessage(7);
	}
}
