/*
 * Shared static constants and state for the SDK: storage file and key names, relative directory
 * paths scoped by package name, asset paths, type codes, and several non-final fields that other
 * classes read and write as process-wide state. PKG_NAME is read from SdkGlobals.appContext during
 * class initialization, so that context must be set before any non-constant field here is first
 * used. If it is null, initialization throws and the class stays unusable for the rest of the
 * process. Compile-time constants such as FILE_INFOS are inlined by the compiler, and reading them
 * does not trigger that initialization.
 */
package com.telrelix.gamecenter.sdk.offline.config;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.data.AppStoreRef;

import java.util.ArrayList;
import java.util.HashMap;

public class Constants {

    public static final String VISION_CODE = "2.1.9";

    /**
     * Not final, so any code can change it at runtime; it starts at 2.
     */
    public static int api = 2;

    public static final String FILE_INFOS = "file_infos";
    public static final String SP_VARIABLE = "spv";

    public static final String SP_BASE_CONFIG = "base_config";

    /**
     * The sex codes are not in label order: female is 0, male 1, unknown 2.
     */
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 0;
    public static final int SEX_UN_KNOWN = 2;

    public static final String PKG_NAME = SdkGlobals.appContext
            .getPackageName();
    /**
     * Paths are relative and scoped per package. For package a.b, PATH_RECORD is
     * ".telrelix/a.b/users/records/".
     */
    private static final String BASE_DIR = ".telrelix/" + PKG_NAME;
    /**
     * Each directory string ends in a slash so a name can be appended directly; with package a.b,
     * PATH_SYS_AVATAR + "x" + AVATAR_SUFFIX gives ".telrelix/a.b/users/avatar/x.png".
     */
    private static final String USERS_DIR = BASE_DIR + "/users/";
    private static final String APP_DIR = BASE_DIR + "/app/";
    public static final String PATH_APP_ICON = APP_DIR + "icon/";
    public static final String PATH_RECORD = USERS_DIR + "records/";
    public static final String PATH_SYS_AVATAR = USERS_DIR + "avatar/";
    public static final String PATH_CUSTOMER_AVATAR = USERS_DIR + "customer/";
    /**
     * Unlike the other paths, the error log directory is not scoped by package. PluginInstaller
     * writes the same text inline instead of reading this field, so the two must change together.
     */
    public static final String PATH_ERROR_LOG = ".telrelix/error/log/";
    public static final String PATH_CONFIG = USERS_DIR + "configs/";
    public static final String PATH_AD_PIC = APP_DIR + "pic/";
    public static final String PATH_WEB_PAGE = APP_DIR + "webPage/";

    public static final String RECORD_SUFFIX = ".rd";
    public static final String AVATAR_SUFFIX = ".png";

    /**
     * -1 cannot equal any of the type codes 1 to 3 declared further down.
     */
    public static final int TYPE_ALL = -1;
    /**
     * 0:普通开发者
     */
    public static final int JAVA_DEVELOPER = 0;
    /**
     * 1:Unity开发者
     */
    public static final int UNITY_DEVELOPER = 1;
    /**
     * Starts as JAVA_DEVELOPER (0); being a plain static, one value applies to the whole process.
     */
    public static int curDeveloperType = 0;

    public static final String SP_MAIL_FILE = "mail_file";
    public static final String SP_MAIL_KEY = "mail";
    public static final String LOGIN_TYPE_FILE = "login_type_file";
    public static final String LOGIN_VERSIONCODE_KEY = "login_versioncode_key";
    public static final String LOGIN_APPID_KEY = "login_appid_key";
    public static final String LOGIN_CHANNELID_KEY = "login_channelid_key";

    public static final String SP_LOGIN_RECORD = "splr";
    public static final String SP_CHECK_APK_FILE = "check_apk_file";
    public static final String SP_CHECK_APK_KEY = "check_apk";
    public static final String SP_WEBPAGE_FILE = "webpage";
    public static final String SP_KEY_WEBPAGE = "web_page";
    public static final String SP_KEY_LAST_LOGIN_USERNAME = "spllu";
    public static final String SP_TOKEN_RECORD = "sptr";
    public static final String SP_KEY_GAMEBOX_NAME = "pkg_gamebox";
    public static final String SP_DELETE_MAIL_ID_KEY = "delete_mail_id";
    public static final String SP_KEY_DIALOG_FLAG_URL_FILE = "message_url";
    public static final String SP_KEY_DIALOG_FLAG_URL_FILE_VERSION = "version";
    public static final String SP_USER_MSG_FILE = "user_msg_file";
    public static final String SP_USER_MSG_KEY = "user_msg";

    public static final String INIT_AD_FILE = "init_ad_file";
    public static final String INIT_AD_KEY = "init_ad";
    public static final String ACTIVITY_AD_FILE = "activity_ad_file";
    public static final String ACTIVITY_AD_KEY = "activity_ad";

    public static final String AD_PIC_FILE = "adpic";
    public static final String AD_PIC_RESOURCE = "ad_pic_resource";

    public static final String LOTTERY_FILE = "lottery_file";
    public static final String LOTTERY_TIMES_LEY = "lottery_times_ley";
    
    public static final String SHOW_AD="show_ad";
    
    /**
     * Each page path begins with the base name of the archive beside it: award/ with award.zip,
     * error/ with error.zip.
     */
    public static final String URL_AWARD_DEFAULT_PAGE= "award/shiwu.html";
    public static final String ZIP_AWARD_DEFAULT= "award.zip";

    public static final String URL_LOAD_ERROR= "error/error.html";
    public static final String ZIP_LOAD_ERROR= "error.zip";
    public static final String ASSETS_CONFIG_PATH= "/assets/configs/";
    public static final String ASSETS= "/assets/";
    
    public static final String ASSETS_RES_PATH= "/assets/resources/";
    public static final String ASSETS_AVATAR_PATH= "/assets/resources/avatar/";
    /**
     * Spelled out in full rather than built from ASSETS_AVATAR_PATH, so both strings must be
     * edited together.
     */
    public static final String ASSETS_AVATAR_CONFIG= "/assets/resources/avatar/avatar.cfg";
  
    public static final String RES_CONFIG= "res.cfg";

// ---------------------------------------------- operators version
// changes--------------------------------------------------------------
    /**
     * 运营商接入标识(如果为true将取消短信注册,并屏蔽未实名认证用户登录)
     */
    public static boolean is_operators = false;
    /**
     * 运营商接入标识(修改菜单分类:运营商短代菜单与外网游戏菜单)
     */
    public static final int TYPE_INTERNAL = 1;
    public static final int TYPE_FOREIGN = 2;
    public static final int TYPE_INTERNAL_OPERATORS = 3;
    /**
     * 游戏中心短信注册/修改码号
     */
    public static final String SMSNUMBER = "1065000000";
    /**
     * 游戏中心apk下载包名
     */
    public static final String HE_GAME_CENTER = "Emag_GameHallAndroid4_Signed.apk";

    // ---------------------------------------------- Third party Platform
    // changes--------------------------------------------------------------
    /**
     * tmall 顶级域名
     */
    public static String TMALL_DOMAIN = "tmall.com";
    /**
     * taobao 客户端包名
     */
    public static String TAOBAO_CLENT_PACK = "com.taobao.taobao";
    /**
     * Both link address fields are non-final and start with the same value, so an assignment at
     * runtime changes it for every reader.
     */
    public static String TAOBAO_LINK_ADDR = "http://shop.example";
    /**
     * TAOBAO 顶级域名
     */
    public static final String TAOBAO_DOMAIN = "taobao.com";
    /**
     * Not final, and its initial value is the same domain text as the final constant just above
     * it.
     */
    public static String ALIPAY_DOMAIN = "taobao.com";
    /**
     * alipay客户端包名
     */
    public static String ALIPAY_CLENT_PACK = "com.eg.android.AlipayGphone";
    public static String ALIPAY_LINK_ADDR = "http://shop.example";

    /**
     * These start as false or null, so readers must handle null until something assigns them.
     * appList and positionMap are raw collections, so their element types are not checked at
     * compile time.
     */
    public static boolean isShow = false;
    public static AppStoreRef impApp = null;
    public static ArrayList appList = null;

    // 用户存储点击的为第几个item
    public static int curPosition = -1;
    // 用户存储状态与position对应的映射
    public static HashMap positionMap = null;

}
