/*
 * Static bridge between Unity and the offline SDK. initAPI stores the Activity and ids in
 * SdkGlobals, and most entry points first check isSdkReady, which only tests that this context is
 * set. Data calls return raw strings. When a callback name is given, they also send Unity a
 * status/data JSON envelope, built by getJsonString and passed through UnitySendMessage to the
 * SDKLinkUI object. Page calls build an Intent for BrowserActivity that carries the URL, parallel
 * key and value lists and an optional Bundle. Fast login, reporting and fetching app info run on
 * helper threads.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.AccountManager;
import com.telrelix.gamecenter.sdk.offline.account.ApiClient;
import com.telrelix.gamecenter.sdk.offline.account.ScoreRequester;
import com.telrelix.gamecenter.sdk.offline.account.StorageHelper;
import com.telrelix.gamecenter.sdk.offline.listener.SdkConfig2;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.data.AppInfo;
import com.telrelix.gamecenter.sdk.offline.data.ErrorInfo;
import com.telrelix.gamecenter.sdk.offline.data.FileEntry;
import com.telrelix.gamecenter.sdk.offline.data.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.data.ResultWrapper;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserActivity;
import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;
import com.telrelix.gamecenter.sdk.offline.util.Logger;
import com.telrelix.gamecenter.sdk.offline.util.SessionTimeRecorder;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleAPI {

    /**
     * Keys of the envelope that getJsonString builds: status holds one of the STATUS_ codes below,
     * and data holds the message.
     */
    public static final String PARAM_DATA = "data";
    public static final String PARAM_STATUS = "status";

    /**
     * Status codes sent to Unity: 1 for success, -1 when the network is unavailable, -2 when no
     * account is logged in or a rank request fails while online, -3 for other failures.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_NET_ERROR = -1;
    public static final int STATUS_NOT_LOGIN = -2;
    public static final int STATUS_OTHER = -3;

    public static final String CALL_BACK_ON_CLICK_AD = "StartPromotActivity";
    public static final String CALL_BACK_QUICK_GET_AWARD = "AddItem";

    /**
     * The fixed Unity method that sendCommitResult always targets.
     */
    public static final String CALL_BACK_COMMIT_SCORE_NAME = "commitScoreCallback";

    /**
     * Starts BrowserActivity directly from the stored context. The map's pairs go into two
     * parallel lists, where index i of param_key matches index i of param_values. Pairs with a
     * null key or value are dropped. A non-String entry throws ClassCastException, which is
     * logged, and that pair is skipped. The lists are attached only if at least one pair survives.
     */
    private static void openBrowserPage(String url, HashMap param, Bundle bundle, boolean fullscreen) {
        Context context = SdkGlobals.appContext;
        Intent intent = new Intent(context, BrowserActivity.class);
        // screen=full_screen is the only fullscreen marker; when the flag is false the extra is
        // simply absent.
        if (fullscreen) {
            intent.putExtra("screen", "full_screen");
        }
        if (param != null && !param.isEmpty()) {
            ArrayList<String> keyList = new ArrayList<String>();
            ArrayList<String> valuelist = new ArrayList<String>();
            Iterator it = param.keySet().iterator();
            if (it != null) {
                while (it.hasNext()) {
                    try {
                        String key = (String) it.next();
                        String value = (String) param.get(key);
                        if (key != null && value != null) {
                            keyList.add(key);
                            valuelist.add(value);
                        }
                    } catch (Exception e) {
                        Logger.d("debug", e.toString());
                    }
                }
            }
            if (keyList.size() > 0 && valuelist.size() > 0) {
                intent.putStringArrayListExtra("param_key", keyList);
                intent.putStringArrayListExtra("param_values", valuelist);
            }
        }
        // The Bundle is merged after the URL and screen extras, so a bundle key named
        // home_page_url or screen replaces those values.
        intent.putExtra("home_page_url", url);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Builds the same extras as openBrowserPage but gives the Intent no target class.
     * BrowserOpenRunnable receives the Intent with the fullscreen flag and is posted to the UI
     * thread.
     */
    private static void openDialogPage(String url, HashMap param, Bundle bundle, boolean fullscreen) {
        Context context = SdkGlobals.appContext;
        Intent intent = new Intent();
        if (param != null && !param.isEmpty()) {
            ArrayList<String> keyList = new ArrayList<String>();
            ArrayList<String> valuelist = new ArrayList<String>();
            Iterator it = param.keySet().iterator();
            if (it != null) {
                while (it.hasNext()) {
                    try {
                        String key = (String) it.next();
                        String value = (String) param.get(key);
                        if (key != null && value != null) {
                            keyList.add(key);
                            valuelist.add(value);
                        }
                    } catch (Exception e) {
                        Logger.d("debug", e.toString());
                    }
                }
            }
            if (keyList.size() > 0 && valuelist.size() > 0) {
                intent.putStringArrayListExtra("param_key", keyList);
                intent.putStringArrayListExtra("param_values", valuelist);
            }
        }
        intent.putExtra("home_page_url", url);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // If the stored context is not an Activity, nothing is shown and no error is reported.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new BrowserOpenRunnable(context, intent, fullscreen));
        }
    }

    /**
     * Only checks that initAPI has stored a context; login and network state are not checked.
     */
    private static boolean isSdkReady() {
        return SdkGlobals.appContext != null;
    }

    /**
     * Returns null before initAPI. Otherwise it returns AccountManager's fast-login result, run on
     * the calling thread.
     */
    public static ResultWrapper fastLogin() {
        if (!isSdkReady()) {
            return null;
        }
        return new AccountManager(SdkGlobals.appContext).fastLogin();
    }

    public static String getCurrentAccountJson() {
        return AccountAPI.getCurrentAccountJson();
    }

    /**
     * Sends at most one Unity message. With a logged-in account, its avatarFile.path is passed as
     * the token to fetchUserInfo. A null or empty reply sends status -3 with empty data; any other
     * reply is sent unchanged. Without an account it sends -1 with net error when the network is
     * down, else -3. The return value is empty without an account and otherwise the raw reply,
     * which may be null.
     */
    public static String getUserInfo(String callback) {
        String userInfoData = "";
        PlayerInfo player = AccountAPI.getCurrentAccount();
        if (player != null) {
            String token = player.avatarFile.path;
            userInfoData = new ApiClient(SdkGlobals.appContext).client.fetchUserInfo(token);
            if (userInfoData == null || "".equals(userInfoData)) {
                if (callback != null) {
                    sendMessageToUnity(callback, getJsonString(STATUS_OTHER, ""));
                }
            } else {
                if (callback != null) {
                    sendMessageToUnity(callback, userInfoData);
                }
            }
        } else {
            int status;
            String errorMsg = "";
            if (!ApkInstaller.isNetworkAvailable(SdkGlobals.appContext)) {
                status = STATUS_NET_ERROR;
                errorMsg = "net error";
            } else {
                status = STATUS_OTHER;
            }
            if (callback != null) {
                sendMessageToUnity(callback, getJsonString(status, errorMsg));
            }
        }
        return userInfoData;
    }

    /**
     * Same flow and return rules as getUserInfo, but the data comes from fetchUserDetail.
     */
    public static String getPlanData(String callback) {
        String userInfoData = "";
        PlayerInfo player = AccountAPI.getCurrentAccount();
        if (player != null) {
            String token = player.avatarFile.path;
            userInfoData = new ApiClient(SdkGlobals.appContext).client.fetchUserDetail(token);
            if (userInfoData == null || "".equals(userInfoData)) {
                if (callback != null) {
                    sendMessageToUnity(callback, getJsonString(STATUS_OTHER, ""));
                }
            } else {
                if (callback != null) {
                    sendMessageToUnity(callback, userInfoData);
                }
            }
        } else {
            int status;
            String errorMsg = "";
            if (!ApkInstaller.isNetworkAvailable(SdkGlobals.appContext)) {
                status = STATUS_NET_ERROR;
                errorMsg = "net error";
            } else {
                status = STATUS_OTHER;
            }
            if (callback != null) {
                sendMessageToUnity(callback, getJsonString(status, errorMsg));
            }
        }
        return userInfoData;
    }

    /**
     * Wraps msg as status plus data. If msg parses as a JSON object it is nested as an object;
     * otherwise it is stored as a plain string. So getJsonString(-1, "net error") gives
     * {"status":-1,"data":"net error"}, while getJsonString(1, "{\"rank\":[]}") gives
     * {"status":1,"data":{"rank":[]}}. A failed parse is only logged.
     */
    public static String getJsonString(int status, String msg) {
        JSONObject jsonObject = new JSONObject();
        JSONObject messageObject = null;
        try {
            try {
                messageObject = new JSONObject(msg);
            } catch (Exception e) {
                Logger.e(e);
            }
            jsonObject.put(PARAM_STATUS, status);
            if (messageObject == null) {
                jsonObject.put(PARAM_DATA, msg);
            } else {
                jsonObject.put(PARAM_DATA, messageObject);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return jsonObject.toString();
    }

    /**
     * Returns an empty string before initAPI. Otherwise the return value is the raw ScoreRequester
     * message, or empty, rather than the envelope; the envelope with its status goes only to the
     * callback.
     */
    public static String getRankData(int type, int scoreType, int page, String callback) {
        if (!isSdkReady()) {
            return "";
        }
        ScoreRequester requester = new ScoreRequester(SdkGlobals.appContext);
        String rankData = "";
        PlayerInfo info = AccountAPI.getCurrentAccount();
        // With no account, ReportThreadA is started in the background and Unity gets -1 or -2 with
        // no rank data.
        if (info == null) {
            new ReportThreadA().start();
            int status;
            String msg;
            if (!ApkInstaller.isNetworkAvailable(SdkGlobals.appContext)) {
                status = STATUS_NET_ERROR;
                msg = "net error";
            } else {
                status = STATUS_NOT_LOGIN;
                msg = "not login";
            }
            if (callback != null) {
                sendMessageToUnity(callback, getJsonString(status, msg));
            }
        } else {
            ErrorInfo errorInfo = requester.getRankData(info.avatarFile, type, scoreType, page);
            int status;
            String msg;
            // A null ErrorInfo or a code of 0 or below counts as failure: -1 if offline, else -2
            // even though an account exists. For example, code 0 with the network up sends
            // {"status":-2,"data":"not login"}. A positive code sends the message as data with
            // status 1.
            if (errorInfo == null || errorInfo.code <= 0) {
                if (!ApkInstaller.isNetworkAvailable(SdkGlobals.appContext)) {
                    status = STATUS_NET_ERROR;
                    msg = "net error";
                } else {
                    status = STATUS_NOT_LOGIN;
                    msg = "not login";
                }
            } else {
                status = STATUS_SUCCESS;
                msg = errorInfo.message;
            }
            // Debug only: logs the number of entries in the message's rank array. A message
            // without that array just logs the JSONException.
            if (errorInfo != null) {
                try {
                    JSONObject jsonObject = new JSONObject(errorInfo.message);
                    JSONArray array = jsonObject.getJSONArray("rank");
                    Logger.d("debug", "length " + array.length());
                } catch (JSONException e) {
                    Logger.e(e);
                }
            }
            if (callback != null) {
                sendMessageToUnity(callback, getJsonString(status, msg));
            } else {
                String jsonString = getJsonString(status, msg);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    JSONObject dataObject = jsonObject.getJSONObject(PARAM_DATA);
                    JSONArray array = dataObject.getJSONArray("rank");
                    Logger.d("debug", "length " + array.length());
                } catch (JSONException e) {
                    Logger.e(e);
                }
            }
            // The raw message is returned even when the status was a failure.
            rankData = errorInfo != null ? errorInfo.message : "";
        }
        return rankData;
    }

    /**
     * Uses the current account's count field as the rank type, or 0 when nobody is logged in, then
     * delegates to the four-argument overload.
     */
    public static String getRankData(int scoreType, int page, String callback) {
        if (!isSdkReady()) {
            return "";
        }
        String rankData = "";
        PlayerInfo info = AccountAPI.getCurrentAccount();
        int type = 0;
        if (info != null) {
            type = info.count;
        }
        rankData = getRankData(type, scoreType, page, callback);
        return rankData;
    }

    /**
     * 提交消耗分数
     *
     * @param scoreInParam 要提交的分数
     */
    public static void commitConsumeScore(String scoreInParam) {
        // Runs only after initAPI. With an account and a non-null avatarFile, the score string is
        // submitted as given. An account without an avatarFile does nothing, and no account starts
        // ReportThreadB instead.
        if (isSdkReady()) {
            PlayerInfo info = AccountAPI.getCurrentAccount();
            if (info != null) {
                FileEntry entry = info.avatarFile;
                if (entry != null) {
                    new ScoreRequester(SdkGlobals.appContext).submitScore(entry, scoreInParam);
                }
            } else {
                new ReportThreadB().start();
            }
        }
    }

    /**
     * Uses the market link only when downType is 2, a market app is installed and googleUrl is
     * set. Every other case, including downType 2 without a market app, downloads the APK from
     * downUrl. A null info does nothing.
     */
    static void launchGameBox(Context context, AppInfo info) {
        if (info != null) {
            if (info.downType == 2 && AppUtils.isMarketInstalled()
                    && info.googleUrl != null) {
                AppUtils.openInMarket(context,
                        info.googleUrl);
            } else {
                ApkInstaller.downloadApk(context, info.downUrl);
            }
        }
    }

    public static void downloadGamebox() {
        if (!isSdkReady()) {
            return;
        }
        // App info is cached in SdkGlobals.views under appId. If there is no cached entry,
        // PayInfoThreadB is started instead.
        AppInfo info = (AppInfo) SdkGlobals.views.get(SdkGlobals.appId);
        if (info != null) {
            launchGameBox(SdkGlobals.appContext, info);
        } else {
            new PayInfoThreadB().start();
        }
    }

    /**
     * Unlike most entry points, this does not check isSdkReady and passes the stored context as it
     * is.
     */
    public static boolean isInstallGamebox() {
        return ApkInstaller.isInstalled(SdkGlobals.appContext, SdkGlobals.gamePackage);
    }

    public static void openGamebox() {
        if (!isSdkReady()) {
            return;
        }
        ApkInstaller.launchApp(SdkGlobals.gamePackage, SdkGlobals.appContext);
    }

    /**
     * Returns StorageHelper.getValue() for the stored context, without an isSdkReady check.
     */
    public static String getLogInit() {
        StorageHelper helper = new StorageHelper(SdkGlobals.appContext);
        return helper.getValue();
    }

    /**
     * Only asks StorageHelper whether a value exists for pkg; nothing is sent.
     */
    public static boolean sendLog(String pkg) {
        StorageHelper helper = new StorageHelper(SdkGlobals.appContext);
        return helper.hasValue(pkg);
    }

    /**
     * The channel is the account's avatarFile.path, or empty without an account. The log string
     * built from the channel and level is written to Logger under the Unity tag rather than
     * returned.
     */
    public static void sendLog(int level) {
        PlayerInfo info = AccountAPI.getCurrentAccount();
        String channel = "";
        if (info != null) {
            FileEntry entry = info.avatarFile;
            channel = entry.path;
        }
        String log = new ApiClient(SdkGlobals.appContext).client.buildLog(channel, level);
        Logger.i("Unity", log);
    }

    /**
     * Replaces any earlier listener held in SdkGlobals.loader; only one is kept.
     */
    public static void registerCallback(SdkConfig2 callback) {
        SdkGlobals.loader = callback;
    }

    /**
     * Must run before the other entry points, because it sets appContext, which isSdkReady checks.
     * The same code is stored in both appId and gameId. It also records the launch
     * time and starts a background fast login.
     */
    public static void initAPI(Activity context, int code, int mode) {
        SdkGlobals.appContext = context;
        SdkGlobals.appId = code;
        SdkGlobals.gameId = code;
        SdkGlobals.pendingCode = mode;
        SessionTimeRecorder.saveLaunchTime(context, System.currentTimeMillis());
        new FastLoginThread().start();
    }

    /**
     * gameId is sent to the page under the war_id parameter.
     */
    public static void showTeamDetail(int gameId) {
        String url = ApiEndpoints.teamDetailUrl;
        HashMap hashMap = new HashMap();
        hashMap.put("war_id", String.valueOf(gameId));
        showWebView(url, hashMap);
    }

    /**
     * modeType reaches the page as the type parameter; the page opens fullscreen with no Bundle.
     */
    public static void showWarRankPage(int modeType, String model) {
        String url = ApiEndpoints.warRankUrl;
        HashMap hashMap = new HashMap();
        hashMap.put("type", String.valueOf(modeType));
        showWebView(url, hashMap, (Bundle) null);
    }

    /**
     * Like showAddFriendPage, showGetAwardPage and showFriendsDialog, this opens a fullscreen page
     * without first checking isSdkReady.
     */
    public static void showMyTeam() {
        showWebView(ApiEndpoints.myTeamUrl, null);
    }

    public static void showAddFriendPage() {
        String url = ApiEndpoints.addFriendUrl;
        showWebView(url, null);
    }

    public static void showGetAwardPage() {
        String url = ApiEndpoints.awardUrl;
        showWebView(url, null);
    }

    /**
     * type travels as the data parameter. The Bundle flags is_show_default and a default_page_url
     * of award/shiwu.html are merged into the Intent extras for BrowserActivity.
     */
    public static void showItemDetailPage(String type, String model) {
        String url = ApiEndpoints.itemDetailUrl;
        HashMap hashMap = new HashMap();
        hashMap.put("data", type);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_default", true);
        bundle.putString("default_page_url", "award/shiwu.html");
        showWebView(url, hashMap, bundle);
    }

    /**
     * Opens the same page as uploadAvatarFromWeb, including its isSdkReady check.
     */
    public static void showPersonalPage() {
        uploadAvatarFromWeb();
    }

    public static void showAwardDetailPage(int actId) {
        String url = ApiEndpoints.awardDetailUrl;
        HashMap hashMap = new HashMap();
        hashMap.put("type", String.valueOf(actId));
        showWebView(url, hashMap, (Bundle) null);
    }

    public static void showFriendsDialog() {
        String url = ApiEndpoints.friendsUrl;
        showWebView(url, null);
    }

    public static void enterCommunity() {
    }

    /**
     * score is sent as a string under the score parameter, and only after initAPI.
     */
    public static void showSharePage(int score) {
        if (isSdkReady()) {
            String url = ApiEndpoints.shareUrl;
            HashMap hashMap = new HashMap();
            hashMap.put("score", String.valueOf(score));
            showWebView(url, hashMap);
        }
    }

    public static void	showPlaneActivityPage() {
        if (isSdkReady()) {
            String url = ApiEndpoints.planeActivityUrl;
            showWebView(url, null);
        }
    }

    public static void	showPlaneActivityDetailPage(int id) {
        if (isSdkReady()) {
            String url = ApiEndpoints.planeActivityDetailUrl;
            HashMap hashMap = new HashMap();
            hashMap.put("type", String.valueOf(id));
            showWebView(url, hashMap);
        }
    }

    /**
     * The empty map makes openBrowserPage skip the parameter lists, the same as passing null.
     */
    public static void uploadAvatarFromWeb() {
        if (isSdkReady()) {
            String url = ApiEndpoints.avatarUploadUrl;
            HashMap hashMap = new HashMap();
            showWebView(url, hashMap);
        }
    }

    /**
     * Same as showRankPage: the rank URL in a non-fullscreen browser, titled with the localized
     * web_title_rank string.
     */
    public static void viewScoreDetail() {
        if (isSdkReady()) {
            String title = LocalizeHelper.localize(SdkGlobals.appContext, "web_title_rank");
            Bundle bundle = new Bundle();
            bundle.putString("home_page_title", title);
            showWebViewNotFullScreen(ApiEndpoints.rankUrl, null, bundle);
        }
    }

    public static void showRankPage() {
        if (isSdkReady()) {
            String title = LocalizeHelper.localize(SdkGlobals.appContext, "web_title_rank");
            Bundle bundle = new Bundle();
            bundle.putString("home_page_title", title);
            showWebViewNotFullScreen(ApiEndpoints.rankUrl, null, bundle);
        }
    }

    public static void showActivityPage() {
        if (isSdkReady()) {
            String title = LocalizeHelper.localize(SdkGlobals.appContext, "web_title_prize");
            Bundle bundle = new Bundle();
            bundle.putString("home_page_title", title);
            showWebViewNotFullScreen(ApiEndpoints.activityPageUrl, null, bundle);
        }
    }

    /**
     * Uses the same URL and title as showActivityPage, adding type as a parameter.
     */
    public static void showAwardPage(int type) {
        if (isSdkReady()) {
            String title = LocalizeHelper.localize(SdkGlobals.appContext, "web_title_prize");
            HashMap body = new HashMap();
            body.put("type", String.valueOf(type));
            Bundle bundle = new Bundle();
            bundle.putString("home_page_title", title);
            showWebViewNotFullScreen(ApiEndpoints.activityPageUrl, body, bundle);
        }
    }

    /**
     * With no arguments: if the gamebox package is installed, it is launched only when it is not
     * already the top task. If it is not installed, cached AppInfo drives launchGameBox, or
     * PayInfoThreadA is started when nothing is cached. With arguments, only param[0] is used, as
     * the URL of a browser page titled lab_more_game, without the fullscreen extra.
     */
    public static void showMoreGame(String... param) {
        if (!isSdkReady()) {
            return;
        }
        Context context = SdkGlobals.appContext;
        if (param == null || param.length == 0) {
            String packageName = SdkGlobals.gamePackage;
            boolean isGameOpen = true;
            if (ApkInstaller.isInstalled(context, packageName)) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                context.getPackageManager();

                // Only the most recent task is read; its top activity's package decides whether
                // the game is already in front.
                List<RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
                RunningTaskInfo task = taskList.get(0);
                String topActivityPkgName = task.topActivity.getPackageName();

                if (!topActivityPkgName.equals(packageName)) {
                    isGameOpen = false;
                }

                if (!isGameOpen) {
                    ApkInstaller.launchApp(packageName, context);
                }
            } else {
                AppInfo info = (AppInfo) SdkGlobals.views.get(SdkGlobals.appId);
                if (info != null) {
                    launchGameBox(context, info);
                } else {
                    new PayInfoThreadA().start();
                }
            }
        } else {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("home_page_url", param[0]);
            intent.putExtra("home_page_title", LocalizeHelper.localize(context, "lab_more_game"));
            context.startActivity(intent);
        }
    }

    /**
     * The boolean is passed to openDialogPage as its fullscreen flag, and only the first Bundle is
     * used.
     */
    public static void showWebViewByDialog(String url, HashMap paramHashMap, boolean portrait, Bundle... bundle) {
        Bundle bd = null;
        if (bundle != null && bundle.length > 0) {
            bd = bundle[0];
        }
        openDialogPage(url, paramHashMap, bd, portrait);
    }

    /**
     * Non-fullscreen variant: the screen extra is left out.
     */
    public static void showWebViewNotFullScreen(String url, HashMap paramHashMap, Bundle bundle) {
        openBrowserPage(url, paramHashMap, bundle, false);
    }

    /**
     * Fullscreen browser page; any Bundles beyond the first are ignored.
     */
    public static void showWebView(String url, HashMap paramHashMap, Bundle... bundle) {
        Bundle bd = null;
        if (bundle != null && bundle.length > 0) {
            bd = bundle[0];
        }
        openBrowserPage(url, paramHashMap, bd, true);
    }

    /**
     * Dialog variant with the fullscreen flag fixed to false.
     */
    public static void showWebViewByDialog(String url, HashMap paramHashMap, Bundle... bundle) {
        Bundle bd = null;
        if (bundle != null && bundle.length > 0) {
            bd = bundle[0];
        }
        openDialogPage(url, paramHashMap, bd, false);
    }

    /**
     * Reports a score commit to the fixed commitScoreCallback method, wrapped in the status
     * envelope.
     */
    public static void sendCommitResult(int status, String msg) {
        String dataStr = getJsonString(status, msg);
        sendMessageToUnity(CALL_BACK_COMMIT_SCORE_NAME, dataStr);
    }

    /**
     * This overload always targets the Unity object SDKLinkUI. A null or empty method name only
     * logs. Any exception from UnitySendMessage is caught and logged, so callers never learn
     * whether delivery failed.
     */
    public static void sendMessageToUnity(String method, String msg) {
        try {
            if (method != null && !"".equals(method)) {
                Logger.i("Unity", "send msg to " + method + " and message is " + msg);
                UnityPlayer.UnitySendMessage("SDKLinkUI", method, msg);
                Logger.i("Unity", "send finish ");
            } else {
                Logger.i("Unity", "callbackName is null");
            }
        } catch (Exception e) {
            Logger.i("Unity", "send error " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Same checks as the two-argument overload but with a caller-chosen object; gobjName itself is
     * not checked.
     */
    public static void sendMessageToUnity(String gobjName, String method, String msg) {
        try {
            if (method != null && !"".equals(method)) {
                Logger.i("Unity", "send msg to " + method + " and message is " + msg);
                UnityPlayer.UnitySendMessage(gobjName, method, msg);
                Logger.i("Unity", "send finish ");
            } else {
                Logger.i("Unity", "callbackName is null");
            }
        } catch (Exception e) {
            Logger.i("Unity", "send error " + e.toString());
            e.printStackTrace();
        }
    }

}
