/*
 * Wraps many game-center HTTP endpoints behind one method each, for an Android caller that holds a
 * Context. Every request starts from the shared parameter list that the BaseRequest superclass
 * builds, adds its own named pairs, and posts them through HttpUtil to a fixed URL from
 * ApiEndpoints. Results come back in three shapes: a JSON response turned into a String, a raw
 * response String, or the JSONObject itself. No method throws a checked exception: failures are
 * logged and become "" for String methods or null for JSONObject methods, and void methods drop
 * the response. The class has no fields of its own, and no method depends on an earlier call to
 * another.
 */
package com.telrelix.gamecenter.sdk.offline.network;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.util.DesUtil;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/** Client for the game center's HTTP endpoints. */
public final class GameApiClient extends BaseRequest {

    /**
     * The Context goes only to the BaseRequest constructor; no method in this class reads it
     * directly.
     */
    public GameApiClient(Context context) { super(context); }

    public final String buildUuid() {
        List<BasicNameValuePair> params = createParams();
        String result = "";
        // Posts only the common parameters. If postForJson throws, or returns null so that
        // toString throws a NullPointerException, the catch leaves result at "", so an empty
        // string is the only failure signal the caller gets.
        try { result = HttpUtil.postForJson(ApiEndpoints.UUID_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String queryByType(String type) {
        // In this method and others built the same way, createParams and the added pairs sit
        // before the try, so an exception while building the list reaches the caller instead of
        // becoming "".
        List<BasicNameValuePair> params = createParams();
        params.add(new BasicNameValuePair("type", type));
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.QUERY_BY_TYPE_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String queryByTokenAndId(String token, int id) {
        String result = "";
        try {
            // Here the list is built inside the try, so any failure, including one from
            // createParams, ends as "".
            List<BasicNameValuePair> params = createParams();
            // A null token is left out of the request entirely, while id is always sent as its
            // decimal text: 42 becomes "42" and -1 becomes "-1".
            if (token != null) params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("id", String.valueOf(id)));
            result = HttpUtil.postForJson(ApiEndpoints.QUERY_BY_ID_URL, params).toString();
        } catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String fetchNotices() {
        List<BasicNameValuePair> params = createParams();
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.NOTICES_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String fetchConfig() {
        List<BasicNameValuePair> params = createParams();
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.CONFIG_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String fetchBalance(String token) {
        String result = "";
        try {
            List<BasicNameValuePair> params = createParams();
            // Unlike queryByTokenAndId, there is no null check here, so a null token is still
            // added as a pair and passed on to HttpUtil.
            params.add(new BasicNameValuePair("token", token));
            result = HttpUtil.postForJson(ApiEndpoints.BALANCE_URL, params).toString();
        } catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String sendData(String token, String data) {
        String result = "";
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("data", data));
            result = HttpUtil.postForJson(ApiEndpoints.SEND_DATA_URL, params).toString();
        } catch (Exception e) { Logger.logError(e); }
        return result;
    }

    /**
     * Takes the same token and data pairs as sendData; only the endpoint it posts to differs.
     */
    public final String saveData(String token, String data) {
        String result = "";
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("data", data));
            result = HttpUtil.postForJson(ApiEndpoints.SAVE_DATA_URL, params).toString();
        } catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String fetchUserData(String token, String type) {
        String result = "";
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", type));
            result = HttpUtil.postForJson(ApiEndpoints.USER_DATA_URL, params).toString();
        } catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String fetchFriends() {
        List<BasicNameValuePair> params = createParams();
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.FRIENDS_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String fetchUserInfo(String token) {
        String result = "";
        try {
            List<BasicNameValuePair> params = createParams();
            // The token is sent only when it is not null, the same rule as queryByTokenAndId and
            // fetchUserDetail.
            if (token != null) params.add(new BasicNameValuePair("token", token));
            result = HttpUtil.postForJson(ApiEndpoints.USER_INFO_URL, params).toString();
        } catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String fetchRankList() {
        // Unlike every other method here, the list comes from buildParams instead of createParams,
        // and buildParams is passed the same URL that the request then posts to.
        List<BasicNameValuePair> params = buildParams(ApiEndpoints.RANK_LIST_URL);
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.RANK_LIST_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String uploadRankScore(String token, String score) {
        String result = "";
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            // score is already a String, so String.valueOf returns it unchanged when it is not
            // null and returns the text "null" when it is; that text is encrypted, and the
            // ciphertext is sent under "data", not "score".
            String encoded = DesUtil.encrypt(String.valueOf(score));
            params.add(new BasicNameValuePair("data", encoded));
            // isScore is always the literal "2", the same value addRankScore sends.
            params.add(new BasicNameValuePair("isScore", "2"));
            result = HttpUtil.postForJson(ApiEndpoints.UPLOAD_RANK_SCORE_URL, params).toString();
        } catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String updateRank(String token, String score) {
        List<BasicNameValuePair> params = createParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("score", score));
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.UPDATE_RANK_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String fetchTokenDetail(String token) {
        List<BasicNameValuePair> params = createParams();
        params.add(new BasicNameValuePair("token", token));
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.TOKEN_DETAIL_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String submitPhoneData(String token, String phone, String data) {
        List<BasicNameValuePair> params = createParams();
        params.add(new BasicNameValuePair("token", token));
        // phone is sent as given; neither this method nor bindPhone formats or checks it.
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("data", data));
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.PHONE_DATA_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final JSONObject fetchWallet(String token) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            // The parsed response is returned directly, so a null from postForJson reaches the
            // caller as null, the same value a caught exception produces.
            return HttpUtil.postForJson(ApiEndpoints.WALLET_URL, params);
        } catch (Exception e) { Logger.logError(e); return null; }
    }

    /**
     * Sends the same token and plain score pairs as updateRank, to a separate endpoint; the score
     * is not encrypted here.
     */
    public final String updateScore(String token, String score) {
        List<BasicNameValuePair> params = createParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("score", score));
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.UPDATE_SCORE_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String redeemCdkey(String token, String cdkey) {
        List<BasicNameValuePair> params = createParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("cdkey", cdkey));
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.REDEEM_CDKEY_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    /**
     * Same token and cdkey pairs as redeemCdkey; only the endpoint differs.
     */
    public final String verifyCdkey(String token, String cdkey) {
        List<BasicNameValuePair> params = createParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("cdkey", cdkey));
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.VERIFY_CDKEY_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String updateNickname(String token, String nickname) {
        List<BasicNameValuePair> params = createParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("nickname", nickname));
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.NICKNAME_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String bindPhone(String token, String phone) {
        List<BasicNameValuePair> params = createParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("phone", phone));
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.BIND_PHONE_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    /**
     * Static, so it needs no instance and sends none of the common parameters. The two ints go
     * into the query string of a GET, so appId 3 and uid 17 give app_id=3&uid=17. Failures print a
     * stack trace and return null.
     */
    public static JSONObject addUserMessage(int appId, int uid) {
        JSONObject resultJson = null;
        try {
            resultJson = HttpUtil.getJson(
                    "http://users.example:8100/message/addUserMsg?app_id=" + appId + "&uid=" + uid);
        } catch (Exception e) { e.printStackTrace(); }
        return resultJson;
    }

    public final String saveKeyValue(String key, String value, String token) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("key", key));
            params.add(new BasicNameValuePair("value", value));
            params.add(new BasicNameValuePair("token", token));
            // Returns the raw response text from postForString without parsing it as JSON. Any
            // exception prints a stack trace and yields "" instead of going through Logger.
            return HttpUtil.postForString(ApiEndpoints.SAVE_KEY_VALUE_URL, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    /**
     * Same key, value, token pairs in the same order as saveKeyValue, posted to a different
     * endpoint.
     */
    public final String savePreference(String key, String value, String token) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("key", key));
            params.add(new BasicNameValuePair("value", value));
            params.add(new BasicNameValuePair("token", token));
            return HttpUtil.postForString(ApiEndpoints.SAVE_PREFERENCE_URL, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    public final String fetchDataByType(String type, String token) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("type", type));
            params.add(new BasicNameValuePair("token", token));
            return HttpUtil.postForString(ApiEndpoints.DATA_BY_TYPE_URL, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    public final String addRecord(String data, String recordType, String token) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("data", data));
            params.add(new BasicNameValuePair("type", recordType));
            params.add(new BasicNameValuePair("token", token));
            return HttpUtil.postForString(ApiEndpoints.ADD_RECORD_URL, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    /**
     * Returns the parsed JSONObject, or null when anything in the try fails; submitPayment sends
     * the same pairs but returns text.
     */
    public final JSONObject createPayment(String data, String payLimit, String token) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("data", data));
            params.add(new BasicNameValuePair("payLimit", payLimit));
            params.add(new BasicNameValuePair("token", token));
            return HttpUtil.postForJson(ApiEndpoints.CREATE_PAYMENT_URL, params);
        } catch (Exception e) { e.printStackTrace(); return null; }
    }

    public final String createGameItem(String gid, String data, String payLimit, int type, String token) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("gid", gid));
            params.add(new BasicNameValuePair("data", data));
            params.add(new BasicNameValuePair("payLimit", payLimit));
            // The int type is sent as decimal text, while gid and payLimit pass through unchanged.
            params.add(new BasicNameValuePair("type", String.valueOf(type)));
            params.add(new BasicNameValuePair("token", token));
            return HttpUtil.postForString(ApiEndpoints.GAME_ITEM_URL, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    public final String fetchSummary() {
        try {
            List<BasicNameValuePair> params = createParams();
            return HttpUtil.postForString(ApiEndpoints.SUMMARY_URL, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    public final String fetchSettings(String token, String type) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", type));
            return HttpUtil.postForString(ApiEndpoints.SETTINGS_URL, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    public final String fetchListByType(String token, String type) {
        List<BasicNameValuePair> params = createParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("type", type));
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.LIST_BY_TYPE_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String fetchGiftList(String token) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            return HttpUtil.postForString(ApiEndpoints.GIFT_LIST_URL, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    public final String fetchRankingTop(String token) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            // The limit is always the text "50" here, while fetchListWithLimit lets the caller
            // choose it.
            params.add(new BasicNameValuePair("limit", "50"));
            return HttpUtil.postForString(ApiEndpoints.RANKING_TOP_URL, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    public final String fetchAchievements(String token) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            return HttpUtil.postForString(ApiEndpoints.ACHIEVEMENTS_URL, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    public final void syncTime(String token, long time) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            // time is sent as decimal text, so 12345 becomes "12345". The response is discarded,
            // and a failure only prints a stack trace, so the caller gets no result either way.
            params.add(new BasicNameValuePair("time", String.valueOf(time)));
            HttpUtil.postForJson(ApiEndpoints.SYNC_TIME_URL, params);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The list is built inside the try and the catch returns "", so unlike fetchListByType a
     * failure in createParams is also turned into "".
     */
    public final String fetchTypedList(String token, String type) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", type));
            return HttpUtil.postForJson(ApiEndpoints.TYPED_LIST_URL, params).toString();
        } catch (Exception e) { Logger.logError(e); return ""; }
    }

    public final JSONObject fetchHistory() {
        try {
            List<BasicNameValuePair> params = createParams();
            return HttpUtil.postForJson(ApiEndpoints.HISTORY_URL, params);
        } catch (Exception e) { Logger.logError(e); return null; }
    }

    /**
     * uid is always sent as given, with no empty-string check as in fetchUserProfile.
     */
    public final JSONObject fetchUserById(String uid) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("uid", uid));
            return HttpUtil.postForJson(ApiEndpoints.USER_BY_ID_URL, params);
        } catch (Exception e) { e.printStackTrace(); return null; }
    }

    /**
     * Posts only the common parameters and returns null on failure, logged through Logger, while
     * fetchDailyReward prints a stack trace instead.
     */
    public final JSONObject fetchRecentPlays() {
        try {
            List<BasicNameValuePair> params = createParams();
            return HttpUtil.postForJson(ApiEndpoints.RECENT_PLAYS_URL, params);
        } catch (Exception e) { Logger.logError(e); return null; }
    }

    public final JSONObject getLevelReward(String token, int level) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            // level is sent as decimal text, so 3 becomes "3".
            params.add(new BasicNameValuePair("level", String.valueOf(level)));
            return HttpUtil.postForJson(ApiEndpoints.LEVEL_REWARD_URL, params);
        } catch (Exception e) { Logger.logError(e); return null; }
    }

    public final void reportScore(String token, int score) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            // The int score becomes decimal text, so 250 is sent as "250"; the response is
            // ignored.
            params.add(new BasicNameValuePair("score", String.valueOf(score)));
            HttpUtil.postForJson(ApiEndpoints.REPORT_SCORE_URL, params);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void reportEvent(String token, int id, int type) {
        try {
            List<BasicNameValuePair> params = createParams();
            // Pairs go in the order id, token, type. reportTaskTimes posts to this same endpoint,
            // fixes the type and adds a "param" pair.
            params.add(new BasicNameValuePair("id", String.valueOf(id)));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", String.valueOf(type)));
            HttpUtil.postForJson(ApiEndpoints.REPORT_EVENT_URL, params);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Reports an event of type 107, sending the count as "param". */
    public final void reportTaskTimes(String token, int id, int times) {
        try {
            int type = 107;
            // The log line is written before the request is built, so it appears even when the
            // post later fails; it is logged under the tag "HttpClientUtil".
            Logger.log("HttpClientUtil", "(id = " + id + ") (type = 107) (times= " + times + ")");
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("id", String.valueOf(id)));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", String.valueOf(type)));
            // times is sent as decimal text under "param", so times 3 gives param=3.
            params.add(new BasicNameValuePair("param", String.valueOf(times)));
            HttpUtil.postForJson(ApiEndpoints.REPORT_EVENT_URL, params);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final JSONObject fetchDailyReward() {
        try {
            List<BasicNameValuePair> params = createParams();
            return HttpUtil.postForJson(ApiEndpoints.DAILY_REWARD_URL, params);
        } catch (Exception e) { e.printStackTrace(); return null; }
    }

    public final JSONObject fetchTaskList(String token) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            return HttpUtil.postForJson(ApiEndpoints.TASK_LIST_URL, params);
        } catch (Exception e) { e.printStackTrace(); return null; }
    }

    public final String fetchUserDetail(String token) {
        String result = "";
        try {
            List<BasicNameValuePair> params = createParams();
            // As in fetchUserInfo, a null token is not sent at all.
            if (token != null) params.add(new BasicNameValuePair("token", token));
            result = HttpUtil.postForJson(ApiEndpoints.USER_DETAIL_URL, params).toString();
        } catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String addRankScore(String token, String score) {
        List<BasicNameValuePair> params = createParams();
        params.add(new BasicNameValuePair("token", token));
        Logger.log("addRankscore", score);
        // encrypt runs outside the try, so an exception from it reaches the caller instead of
        // becoming "". The plain score is logged before encryption and the encrypted text after
        // it, and the ciphertext is sent as "score", whereas uploadRankScore sends it as "data".
        String ddd = DesUtil.encrypt(String.valueOf(score));
        Logger.log("addRankscore2", ddd);
        params.add(new BasicNameValuePair("score", ddd));
        params.add(new BasicNameValuePair("isScore", "2"));
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.ADD_RANK_SCORE_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final String uploadScore(String token, String score) {
        List<BasicNameValuePair> params = createParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("score", score));
        String result = "";
        // The return of postForString is assigned directly, so a null reply comes back as null
        // rather than "", unlike the toString-based methods.
        try { result = HttpUtil.postForString(ApiEndpoints.UPLOAD_SCORE_URL, params); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    public final JSONObject queryVip(String token, int vip) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            // vip is sent as decimal text beside the token.
            params.add(new BasicNameValuePair("vip", String.valueOf(vip)));
            return HttpUtil.postForJson(ApiEndpoints.VIP_URL, params);
        } catch (Exception e) { Logger.logError(e); return null; }
    }

    public final String fetchGameInfo() {
        List<BasicNameValuePair> params = createParams();
        String result = "";
        try { result = HttpUtil.postForJson(ApiEndpoints.GAME_INFO_URL, params).toString(); }
        catch (Exception e) { Logger.logError(e); }
        return result;
    }

    /**
     * Sends the same data, payLimit and token pairs as createPayment, to its own endpoint,
     * returning raw text and "" on failure instead of null.
     */
    public final String submitPayment(String data, String payLimit, String token) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("data", data));
            params.add(new BasicNameValuePair("payLimit", payLimit));
            params.add(new BasicNameValuePair("token", token));
            return HttpUtil.postForString(ApiEndpoints.SUBMIT_PAYMENT_URL, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    public final String fetchListWithLimit(String limit) {
        try {
            List<BasicNameValuePair> params = createParams();
            // The caller's limit is passed through as text with no check that it is numeric.
            params.add(new BasicNameValuePair("limit", limit));
            return HttpUtil.postForString(ApiEndpoints.LIMITED_LIST_URL, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    public final String fetchTypedData(String token, String type) {
        String result = "";
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", type));
            result = HttpUtil.postForJson(ApiEndpoints.TYPED_DATA_URL, params).toString();
        } catch (Exception e) { Logger.logError(e); }
        return result;
    }

    /** Posts to the base URL with the given path appended. */
    public final String requestPath(String path) {
        try {
            List<BasicNameValuePair> params = createParams();
            // The path is joined as is, with no separator added, so path "a/b" posts to BASE_URL
            // directly followed by "a/b", and a null path appends the text "null".
            return HttpUtil.postForString(ApiEndpoints.BASE_URL + path, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    /** The uid is sent only when it is not empty. */
    public final JSONObject fetchUserProfile(String token, String uid) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            // "".equals(uid) is false for null, so a null uid is still added as a pair; only the
            // exact empty string is left out.
            if (!"".equals(uid)) params.add(new BasicNameValuePair("uid", uid));
            return HttpUtil.postForJson(ApiEndpoints.USER_PROFILE_URL, params);
        } catch (Exception e) { Logger.logError(e); return null; }
    }

    /**
     * Same token and data pairs as sendData, but returns the raw text from postForString and
     * prints failures instead of logging them.
     */
    public final String postData(String token, String data) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("data", data));
            return HttpUtil.postForString(ApiEndpoints.POST_DATA_URL, params);
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    /** Posts the common parameters plus the name/value pairs given in turn; "" on failure. */
    private String postPairs(String url, String... pairs) {
        try {
            List<BasicNameValuePair> params = createParams();
            // Reads the varargs two at a time while i+1 is in range, so a trailing name without a
            // value is dropped: five strings give pairs from positions 0–1 and 2–3, and the fifth
            // is ignored. With no strings, only the common parameters are posted. createParams
            // runs inside the try here, so every failure ends as "".
            for (int i = 0; i + 1 < pairs.length; i += 2) params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
            return HttpUtil.postForString(url, params);
        } catch (Exception e) { Logger.logError(e); return ""; }
    }

    /**
     * This wrapper and the few after it post only the common parameters, with no pairs of their
     * own.
     */
    public final String actionData() { return postPairs(ApiEndpoints.ACTION_DATA_URL); }

    public final String birdAd() { return postPairs(ApiEndpoints.BIRD_AD_URL); }

    public final String birdBigAd() { return postPairs(ApiEndpoints.BIRD_BIG_AD_URL); }

    public final String recharge() { return postPairs(ApiEndpoints.RECHARGE_URL); }

    public final String getLocalInfo() { return postPairs(ApiEndpoints.COLLECTION_URL); }

    /**
     * key is the only extra pair; its value goes to postPairs unchanged.
     */
    public final String shareApp(String key) { return postPairs(ApiEndpoints.SHARE_APP_URL, "key", key); }

    public final String pkUserCount(String token) { return postPairs(ApiEndpoints.PK_USER_COUNT_URL, "token", token); }

    public final String puzzlePieces(String token) { return postPairs(ApiEndpoints.PUZZLE_URL, "token", token); }

    /** Signs the account up for the PK group of the type ("1" rank, "2" classic); "11" draws a rival. */
    public final String pkBaomin(String token, String type) {
        // Pairs go in the order token, type. type is passed through as given, so nothing here
        // checks it against the listed values.
        return postPairs(ApiEndpoints.PK_SIGNUP_URL, "token", token, "type", type);
    }

    /** The rank of a PK group, by group id or by group type. */
    public final String scoreList(String token, String gid) {
        return postPairs(ApiEndpoints.SCORE_LIST_URL, "token", token, "gid", gid);
    }

    /** Sends a PK score, data being {groupId, machId, type, score}. */
    public final String pkScore(String token, String data) {
        return postPairs(ApiEndpoints.PK_SCORE_URL, "token", token, "data", data);
    }

    public final String addRank(String token, String type) {
        return postPairs(ApiEndpoints.ADD_RANK_URL, "token", token, "type", type);
    }

    /**
     * Same token and gid pairs as scoreList, posted to a different endpoint.
     */
    public final String rate(String token, String gid) { return postPairs(ApiEndpoints.RATE_URL, "token", token, "gid", gid); }

    public final String myReward(String token, String data) {
        return postPairs(ApiEndpoints.MY_REWARD_URL, "token", token, "data", data);
    }

    public final String rechargeLog(String token, String data) {
        return postPairs(ApiEndpoints.RECHARGE_LOG_URL, "token", token, "data", data);
    }

    /**
     * Three pairs, in the order token, goods, price. price is text, so any formatting of the
     * amount is left to the caller.
     */
    public final String rechargeGoods(String token, String goods, String price) {
        return postPairs(ApiEndpoints.RECHARGE_GOODS_URL, "token", token, "goods", goods, "price", price);
    }

    public final String queryData(String token, String key) {
        return postPairs(ApiEndpoints.QUERY_DATA_URL, "token", token, "key", key);
    }

    public final String queryInfo(String token, String key) {
        return postPairs(ApiEndpoints.QUERY_INFO_URL, "token", token, "key", key);
    }

    /**
     * Posts token and data to REWARDS_URL, in the same token-plus-data form as myReward.
     */
    public final String search(String token, String data) {
        return postPairs(ApiEndpoints.REWARDS_URL, "token", token, "data", data);
    }

    public final String buildLog(String token, int level) {
        // level is converted first because postPairs accepts only strings, so level 5 is sent as
        // "5".
        return postPairs(ApiEndpoints.LEVEL_LOG_URL, "token", token, "level", String.valueOf(level));
    }

    public final String fetchItemsByType(String token, String type) {
        return postPairs(ApiEndpoints.ITEMS_BY_TYPE_URL, "token", token, "type", type);
    }

    public final String fetchRecordsByType(String token, String type) {
        return postPairs(ApiEndpoints.RECORDS_BY_TYPE_URL, "token", token, "type", type);
    }

    public final String submitScore(String token, String score) {
        // Sends the score as plain text, unlike addRankScore and uploadRankScore, which encrypt it
        // first.
        return postPairs(ApiEndpoints.submitScoreUrl, "token", token, "score", score);
    }

    /** The account's user messages: {status:1, data:[{id,type,content,time,uuid,reward,baomin,isRead}]}. */
    public final JSONObject fetchUserMessages(String token) {
        try {
            List<BasicNameValuePair> params = createParams();
            params.add(new BasicNameValuePair("token", token));
            // Unlike the postPairs wrappers, this returns the parsed JSONObject, or null when
            // building or posting the request fails.
            return HttpUtil.postForJson(ApiEndpoints.USER_MESSAGES_URL, params);
        } catch (Exception e) { Logger.logError(e); return null; }
    }
}
