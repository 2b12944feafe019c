package com.telrelix.gamecenter.sdk.offline.config;

/**
 * The game centre's addresses. Every URL is built on one setting, the system property
 * "gamecenter.server" (default http://127.0.0.1:8100); the hosts the code names elsewhere
 * (gamecenter.example, users.example, pay-api.example, h5.portal.example) go through resolve().
 */
public final class ApiEndpoints {

    public static final String SERVER_PROPERTY = "gamecenter.server";

    /** The server's base address, without a trailing slash. */
    public static final String SERVER = trim(System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8100"));

    public static final String BASE_URL = SERVER + "/";

    // account
    public static final String GUEST_LOGIN_URL = BASE_URL + "user/guestLogin";
    public static final String PASSWORD_LOGIN_URL = BASE_URL + "user/login";
    public static final String REGISTER_URL = BASE_URL + "user/register";
    public static final String TOKEN_CHECK_URL = BASE_URL + "user/checkToken";
    public static final String USERNAME_CHECK_URL = BASE_URL + "user/checkUsername";
    public static final String EMAIL_CHECK_URL = BASE_URL + "user/checkEmail";
    public static final String USER_INFO_URL = BASE_URL + "user/info";
    public static final String USER_DETAIL_URL = BASE_URL + "user/detail";
    public static final String REFRESH_COIN_URL = BASE_URL + "user/refreshCoin";
    public static final String REFRESH_TOKEN_URL = BASE_URL + "user/refreshToken";
    public static final String CHANGE_PASSWORD_URL = BASE_URL + "user/changePassword";
    public static final String RESET_PASSWORD_URL = BASE_URL + "user/resetPassword";
    public static final String PROFILE_UPDATE_URL = BASE_URL + "user/updateProfile";
    public static final String AVATAR_UPLOAD_URL = BASE_URL + "user/uploadAvatar";
    public static final String FILE_UPLOAD_URL = BASE_URL + "user/uploadFile";
    public static final String BIND_PHONE_URL = BASE_URL + "user/bindPhone";
    public static final String NICKNAME_URL = BASE_URL + "user/nickname";
    public static final String accountInfoUrl = BASE_URL + "user/accountInfo";
    public static final String verifyUrl = BASE_URL + "user/verify";

    // game data
    public static final String SAVE_DATA_URL = BASE_URL + "data/save";
    public static final String SEND_DATA_URL = BASE_URL + "data/send";
    public static final String POST_DATA_URL = BASE_URL + "data/post";
    public static final String USER_DATA_URL = BASE_URL + "data/user";
    public static final String TYPED_LIST_URL = BASE_URL + "data/typedList";
    public static final String LIST_BY_TYPE_URL = BASE_URL + "data/listByType";
    public static final String TYPED_DATA_URL = BASE_URL + "data/typed";
    public static final String SETTINGS_URL = BASE_URL + "data/settings";
    public static final String SAVE_KEY_VALUE_URL = BASE_URL + "data/saveKeyValue";
    public static final String SAVE_PREFERENCE_URL = BASE_URL + "data/savePreference";
    public static final String DATA_BY_TYPE_URL = BASE_URL + "data/byType";
    public static final String ADD_RECORD_URL = BASE_URL + "data/addRecord";
    public static final String QUERY_BY_TYPE_URL = BASE_URL + "data/queryByType";
    public static final String QUERY_BY_ID_URL = BASE_URL + "data/queryById";
    public static final String USER_PROFILE_URL = BASE_URL + "game/userProfile";
    public static final String USER_BY_ID_URL = BASE_URL + "game/activityIcon";
    public static final String LEVEL_REWARD_URL = BASE_URL + "game/level";
    public static final String VIP_URL = BASE_URL + "game/vip";
    public static final String WALLET_URL = BASE_URL + "game/wallet";
    public static final String BALANCE_URL = BASE_URL + "game/balance";
    public static final String TOKEN_DETAIL_URL = BASE_URL + "game/tokenDetail";
    public static final String PHONE_DATA_URL = BASE_URL + "game/phoneData";
    public static final String UUID_URL = BASE_URL + "game/uuid";
    public static final String CONFIG_URL = BASE_URL + "game/config";
    public static final String NOTICES_URL = BASE_URL + "game/notices";
    public static final String SUMMARY_URL = BASE_URL + "game/summary";
    public static final String GAME_INFO_URL = BASE_URL + "game/info";
    public static final String FRIENDS_URL = BASE_URL + "game/friends";
    public static final String RECENT_PLAYS_URL = BASE_URL + "ad/initAds";
    public static final String recordsUrl = BASE_URL + "game/records";
    public static final String ITEMS_BY_TYPE_URL = BASE_URL + "game/itemsByType";
    public static final String RECORDS_BY_TYPE_URL = BASE_URL + "game/recordsByType";
    public static final String SHARE_APP_URL = BASE_URL + "game/shareApp";
    public static final String MY_REWARD_URL = BASE_URL + "game/myReward";
    public static final String PUZZLE_URL = BASE_URL + "game/puzzlePieces";
    public static final String QUERY_DATA_URL = BASE_URL + "game/myGoods";
    public static final String QUERY_INFO_URL = BASE_URL + "game/packs";
    public static final String COLLECTION_URL = BASE_URL + "game/collection";
    public static final String REWARDS_URL = BASE_URL + "game/addRewards";

    // ranks and scores
    public static final String RANK_LIST_URL = BASE_URL + "rank/list";
    public static final String UPLOAD_RANK_SCORE_URL = BASE_URL + "rank/uploadRankScore";
    public static final String ADD_RANK_SCORE_URL = BASE_URL + "rank/addRankScore";
    public static final String UPDATE_RANK_URL = BASE_URL + "rank/updateRank";
    public static final String UPDATE_SCORE_URL = BASE_URL + "rank/updateScore";
    public static final String UPLOAD_SCORE_URL = BASE_URL + "rank/uploadScore";
    public static final String REPORT_SCORE_URL = BASE_URL + "rank/reportScore";
    public static final String RANKING_TOP_URL = BASE_URL + "rank/top";
    public static final String LIMITED_LIST_URL = BASE_URL + "rank/limitedList";
    public static final String gameDataUrl = BASE_URL + "rank/gameData";
    public static final String submitScoreUrl = BASE_URL + "rank/submitScore";
    public static final String ACHIEVEMENTS_URL = BASE_URL + "rank/achievements";
    public static final String GIFT_LIST_URL = BASE_URL + "rank/gifts";
    public static final String ADD_RANK_URL = BASE_URL + "rank/addRank";
    public static final String RATE_URL = BASE_URL + "rank/rate";

    // PK groups: sign-up, scores and the group's rank
    public static final String PK_SIGNUP_URL = BASE_URL + "pk/signUp";
    public static final String PK_SCORE_URL = BASE_URL + "pk/score";
    public static final String SCORE_LIST_URL = BASE_URL + "pk/scoreList";
    public static final String PK_USER_COUNT_URL = BASE_URL + "pk/userCount";

    // mails, ads, activities, events
    public static final String TASK_LIST_URL = BASE_URL + "mail/list";
    public static final String SESSION_URL = BASE_URL + "ad/activityAds";
    public static final String DAILY_REWARD_URL = BASE_URL + "ad/recommendApps";
    public static final String HISTORY_URL = BASE_URL + "game/checkApk";
    public static final String APP_INFO_URL = BASE_URL + "app/info";
    public static final String REPORT_EVENT_URL = BASE_URL + "event/report";
    public static final String ACTION_DATA_URL = BASE_URL + "ad/actionData";
    public static final String BIRD_AD_URL = BASE_URL + "ad/birdAd";
    public static final String BIRD_BIG_AD_URL = BASE_URL + "ad/birdBigAd";
    public static final String USER_MESSAGES_URL = BASE_URL + "message/list";

    // logs
    public static final String errorReportUrl = BASE_URL + "log/error";
    public static final String SYNC_TIME_URL = BASE_URL + "log/syncTime";
    public static final String LEVEL_LOG_URL = BASE_URL + "log/level";

    // payment and exchange codes
    public static final String CREATE_PAYMENT_URL = BASE_URL + "pay/create";
    public static final String SUBMIT_PAYMENT_URL = BASE_URL + "pay/submit";
    public static final String GAME_ITEM_URL = BASE_URL + "pay/gameItem";
    public static final String RECHARGE_URL = BASE_URL + "pay/recharge";
    public static final String RECHARGE_GOODS_URL = BASE_URL + "pay/rechargeGoods";
    public static final String RECHARGE_LOG_URL = BASE_URL + "pay/rechargeLog";
    public static final String REDEEM_CDKEY_URL = BASE_URL + "cdkey/redeem";
    public static final String VERIFY_CDKEY_URL = BASE_URL + "cdkey/verify";

    // avatars
    public static final String avatarBaseUrl = BASE_URL + "avatar/";
    public static final String avatarUrlPrefix = avatarBaseUrl;
    /** System avatars are stored as "<index>.png", the name AccountManager saves them under. */
    public static final String sysAvatarPrefix = "";

    // web pages shown in the SDK's browser
    public static final String kefuUrl = BASE_URL + "page/kefu";
    public static final String rankUrl = BASE_URL + "page/rank";
    public static final String centerUrl = BASE_URL + "page/center";
    public static final String qqActionUrl = BASE_URL + "page/qqAction";
    public static final String daiJinJuanUrl = BASE_URL + "page/daiJinJuan";
    public static final String bearActivityUrl = BASE_URL + "page/bearActivity";
    public static final String bearRechargeUrl = BASE_URL + "page/bearRecharge";
    public static final String bearActionUrl = BASE_URL + "page/bearAction";
    public static final String activityPageUrl = BASE_URL + "page/activity";
    public static final String teamDetailUrl = BASE_URL + "page/teamDetail";
    public static final String warRankUrl = BASE_URL + "page/warRank";
    public static final String myTeamUrl = BASE_URL + "page/myTeam";
    public static final String addFriendUrl = BASE_URL + "page/addFriend";
    public static final String awardUrl = BASE_URL + "page/award";
    public static final String itemDetailUrl = BASE_URL + "page/itemDetail";
    public static final String awardDetailUrl = BASE_URL + "page/awardDetail";
    public static final String friendsUrl = BASE_URL + "page/friends";
    public static final String shareUrl = BASE_URL + "page/share";
    public static final String planeActivityUrl = BASE_URL + "page/planeActivity";
    public static final String planeActivityDetailUrl = BASE_URL + "page/planeActivityDetail";
    public static final String avatarUploadUrl = BASE_URL + "page/avatarUpload";

    /** The hosts named in the code, each answered by the same server. */
    private static final String[] HOSTS = { "http://gamecenter.example:8100", "http://users.example:8100",
            "http://pay-api.example:8100", "http://h5.portal.example" };

    private ApiEndpoints() {
    }

    /** Points a URL on one of the named hosts at SERVER; other URLs are returned unchanged. */
    public static String resolve(String url) {
        if (url == null) {
            return null;
        }
        for (String host : HOSTS) {
            if (url.startsWith(host + "/") || url.equals(host)) {
                return SERVER + url.substring(host.length());
            }
        }
        return url;
    }

    /** Names the server the local records belong to, e.g. "127.0.0.1:8100". */
    public static String getKey() {
        String key = SERVER;
        int scheme = key.indexOf("://");
        return scheme >= 0 ? key.substring(scheme + 3) : key;
    }

    /** getKey() as a file-name part: "127.0.0.1:8100" gives "127_0_0_1_8100". */
    public static String getKeySuffix() {
        return getKey().replaceAll("[^A-Za-z0-9]", "_");
    }

    private static String trim(String server) {
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }
}
