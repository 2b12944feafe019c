/*
 * Connects game state to an online game-center SDK. It pulls rank lists, rivals, config flags and
 * user profiles from SdkAPI as JSON strings and keeps the results in static fields that the UI
 * reads. getJsonObjUser turns each user record into an ObjectMap of string fields. Reward codes
 * are underscore-separated "type_id_count" strings, comma-joined into lists; they are applied to
 * crystals, coins, props, characters and level unlocks. Match and group ids are kept in Prefs so
 * initData can restore them, and getPersonNum drops the group ids when the match id changes.
 */
package com.velbeno.popstar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.TextureLoader;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.Prefs;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.InterTitle;
import com.velbeno.popstar.state.PersonGrade;
import com.velbeno.popstar.state.classic_model.GameFight_PK;
import com.velbeno.popstar.state.classic_model.GameFight_Rank;
import com.velbeno.popstar.state.classic_model.PKData;
import com.velbeno.popstar.state.classic_model.Resume;
import com.velbeno.popstar.state.classic_model.SaveGameRun;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//游戏中一些服务器数据获取
public class SeiverData {

    // 测试开关：使用固定的比赛id和日期
    public static boolean testnext = false;

    // 在线单挑排行榜 mID
    public static String MACH_ID;
    // 在线单挑排行榜 排行信息
    public static ObjectMap PK_Rank_MyRank = new ObjectMap();
    // 在线单挑排行榜 对手信息
    public static ObjectMap PK_Rival = new ObjectMap();
    public static ArrayList UserMsg_Data;
    //在线单挑 GROUP_ID
    public static String RANK_GROUP_ID;
    /**
     * Set from the "time" field of the rank data in getUserRankList.
     */
    public static String PK_Rank_Time;

    //在线单挑 排行列表
    public static ArrayList PK_Rank;
    //经典模式的 gorup id
    public static String CLASSIC_GROUP_ID;

    public static boolean isCP = false;// 是充够分
    public static boolean isPK = false;// 是单挑

    public static boolean isAllPK = false;// 是全挑

    public static boolean showFinger = false;// 是否已经显示过了第一个手指
    public static boolean showFingerInit = false;

    /**
     * Defaults that getPacksList overwrites position by position from the "pkreward" config; only
     * the first three parts of that config are used.
     */
    public static String[] RANK_CRYTAL = {"58", "38", "28"};
    public static int[][] NOMAL_RANK_REWARD = {{1, 58}, {1, 38}, {1, 28}, {2, 5000}, {2, 1000}};

    /**
     * getLastReward is restored and set by initData. isGetObjUser becomes true each time
     * getJsonObjUser gets through all its fields without a JSONException.
     */
    public static boolean getLastReward, isGetObjUser;
    /**
     * Group id of the previous classic match, which getClassicRewardList queries. initData copies
     * it from CLASSIC_GROUP_ID in state 2 and clears it in state 0 when no reward is pending.
     */
    public static String CLASSIC_GROUP_ID_LAST;

    /**
     * Result flag written by giveUserReward and addUserItem and read by getCDKey right after
     * giveUserReward returns. getClassicRankList declares a local of the same name, which hides
     * this one there.
     */
    static boolean isSucc = false;

    /**
     * Display names indexed by prop slot. The reward loops stop at j < 4, so only the first four
     * names can appear in a message.
     */
    static String[] prop = {"锤子", "刷子", "炸弹", "火箭", "气球", "激光"};
    /**
     * Indexed by character slot 0 to 2, which reward codes address as ids 3 to 5.
     */
    static String[] actor = {"蜡笔小新", "学生小新", "动感小新"};
    /**
     * activity_w and activity_h hold the loaded image size. The underscored pair holds the
     * power-of-two size from TextureLoader, which showActivityPic uses to offset the draw.
     */
    public static int activity_w, activity_h, _activity_w, _activity_h;
    /**
     * addRankScore resets this to false before each upload attempt.
     */
    public static boolean isAddRankScore = false;

    /**
     * getRankList rebuilds this list: element 0 is a summary map with time, count and myrank, and
     * one user map per ranked player follows.
     */
    public static ArrayList rankList_Nomal = new ArrayList();
    /**
     * Integer part of the percentage that getRate parses.
     */
    public static int rankListRate = 0;
    public static String ACTIVY_CENTER = "normal", ACTIVY_REWORD = "reward",
            ACTIVY_DAILY_RANK = "dailyRank";

    /**
     * activityIconPath sets showactivity and Activity together: both are set on success, and both
     * are cleared on any failure.
     */
    public static boolean showactivity = false;
    public static Texture Activity = null;

    /**
     * Pending discount rewards. Key "data" marks that discount registered a purchase; every other
     * key is a reward type id mapped to a count string. addDisCount reads the map and then empties
     * it.
     */
    public static ObjectMap discount_data = new ObjectMap();

    /**
     * Same layout as rankList_Nomal: a map holding only "myrank" comes first, then one map per
     * ranked user.
     */
    public static ArrayList classicRankList = new ArrayList();

    /**
     * 检测是否有未读信息
     */
    public static void GetNeverReadMailNum() {
        // The SDK count alone decides whether the mail label is shown; the number is written into
        // the label only when it is above zero.
        int neverReadMailCount = SdkAPI.getNeverReadMailNum(); // 获得未读邮件数量
        // 有就显示，没有就隐藏
        if (neverReadMailCount > 0) {
            // The main script screen may not exist yet, so every UI access is guarded.
            if (ScriptLib.main != null) {
                if (ScriptLib.main.label_email != null) {
                    ScriptLib.main.label_email.setValid(true);
                }
                if (null != ScriptLib.main.label_email_num.texture) {
                    ((TextTexture) ScriptLib.main.label_email_num.texture)
                            .setDisplayText(neverReadMailCount + "");
                }
            }
        } else {
            if (ScriptLib.main != null) {
                if (ScriptLib.main.label_email != null) {
                    ScriptLib.main.label_email.setValid(false);
                }
            }
        }
    }

    /**
     * Loads the activity image into Activity. The path is first tried as a plain file, then as an
     * internal asset. Images whose sides are not powers of two are rescaled through an Android
     * Bitmap before the Texture is built. Any exception, including a missing file in both places,
     * leaves no texture and hides the activity.
     */
    public static void activityIconPath(String path) {
        Pixmap pm = null;
        try {
            FileHandle c = new FileHandle(path);
            try {
                pm = new Pixmap(c);
            } catch (Exception e2) {
                // Fallback taken when the path cannot be opened as a plain file: the same string
                // is looked up among the app's internal assets.
                c = Gdx.files.internal(path);
                pm = new Pixmap(c);
            }
            activity_w = pm.getWidth();
            activity_h = pm.getHeight();
            // The original size is kept next to the rounded one so showActivityPic can shift the
            // picture by the padding between them.
            _activity_w = TextureLoader.toPowerOfTwo(activity_w);
            _activity_h = TextureLoader.toPowerOfTwo(activity_h);
            // 尺寸不是2的幂时重新缩放
            if (_activity_w != activity_w || _activity_h != activity_h) {
                // The file is decoded again from the handle that worked, because the resize goes
                // through an Android Bitmap rather than the Pixmap.
                Bitmap map = TextureLoader.scaleToPowerOfTwo(BitmapFactory
                        .decodeStream(c.read()));
                pm = TextureLoader.toPixmap(map);
                // The Bitmap is freed once toPixmap has turned it into the Pixmap that the texture
                // uses.
                map.recycle();
            }

            SeiverData.Activity = new Texture(pm);

            SeiverData.showactivity = true;
        } catch (Exception e) {
            SeiverData.Activity = null;
            SeiverData.showactivity = false;
        }
    }

    /**
     * Applies one "a_b_c" code. Examples: "1_1_50" adds 50 crystals; "1_2_1000" adds coins;
     * "1_7_3" adds 3 of prop slot 1, since getItemId(1) is 7; "1_4_x" unlocks character slot 1;
     * "2_4_2" raises that character by two levels; "3_1_10" opens levels up to 10; "3_0_5" unlocks
     * level 5 alone; "3_-1_x" opens all levels. The checks are separate ifs rather than else-ifs,
     * but the id ranges do not overlap. A code without "_" is ignored. Fewer than three parts
     * makes s[2] throw, and nothing in this method catches it.
     */
    public static void addCDKeyItem(String cdkey) {
        if (cdkey.contains("_")) {
            String[] s = cdkey.split("_");
            int count = 0;
            // 钻石
            if (s[0].equals("1") && s[1].equals("1")) {
                count = Integer.parseInt(s[2]);
                PersonalData.updatePersonCrytal(count, null);
                NewActivity.setMessage("您已获得钻石" + count + "个！", false);
            }
            // 金币
            if (s[0].equals("1") && s[1].equals("2")) {
                count = Integer.parseInt(s[2]);
                ScriptLib.myplayer.ModifyCoinsNumProcess(count);
                NewActivity.setMessage("您已获得金币" + count + "个！", false);
            }
            // 道具类
            if (s[0].equals("1")) {
                // Prop ids come from getItemId, so slots 0 to 3 match second parts 7, 8, 9 and 6
                // respectively.
                for (int j = 0; j < 4; j++) {
                    if (s[1].equals(getItemId(j) + "")) {
                        count = Integer.parseInt(s[2]);
                        ScriptLib.myplayer.addPropNum(j, count);
                        NewActivity.setMessage("您已获得" + prop[j] + count + "个！", false);
                    }
                }
            }

            // 小新
            if (!s[0].equals("3")) {
                for (int j = 0; j < 3; j++) {
                    if (s[0].equals("1")) {
                        // Character ids are slot plus 3: "3" is actor[0], "4" is actor[1] and "5"
                        // is actor[2]. The count is parsed but not used for an unlock.
                        if (s[1].equals((j + 3) + "")) {
                            count = Integer.parseInt(s[2]);
                            // 获得新角色
                            if (ScriptLib.myplayer.getPlayerPro(j, 1) == 0) {
                                ScriptLib.myplayer.setPlayerPro(j, 1, 1);
                                ScriptLib.myplayer.setPlayerPro(j, 2, 1);
                                NewActivity.setMessage("您获得" + actor[j] + "！", false);
                            } else {
                                NewActivity.setMessage("您已解锁" + actor[j] + "！", false);
                            }
                        }

                    } else if (s[0].equals("2")) {
                        if (s[1].equals((j + 3) + "")) {
                            count = Integer.parseInt(s[2]);
                            int level = ScriptLib.myplayer.getPlayerPro(j, 2);
                            // The level is capped at 5. For example, level 4 plus a count of 3
                            // gives 7, which is clamped to 5; a character already at 5 only gets
                            // the max-level message.
                            if (level < 5) {
                                level = level + count;
                                if (level > 5)
                                    level = 5;
                                ScriptLib.myplayer.setPlayerPro(j, 2, level);
                                NewActivity.setMessage(actor[j] + "升到" + level + "级！",
                                        false);
                            } else {
                                NewActivity.setMessage(actor[j] + "已满级！", false);

                            }

                        }
                    }
                }
            }

            if (s[0].equals("3")) {
                if (s[1].equals("1")) {
                    count = Integer.parseInt(s[2]);
                    // The level number must lie in 1..level_count; anything else is ignored
                    // silently.
                    if (count > 0 && count <= SaveData.level_count) {
                        // openLevelIndex is stored as the level number minus 2 and only ever
                        // raised here. For example, "3_1_10" sets it to 8 unless it is already 8
                        // or more, and shows no message in that case.
                        if (SaveData.openLevelIndex < (count - 2)) {
                            SaveData.openLevelIndex = (count - 2);
                            // Persisted in encoded form through DataEncryption, in the same way as
                            // the open-all branch below.
                            Prefs.putString("openLevelIndex",
                                    DataEncryption.setInt(
                                            SaveData.openLevelIndex, 11));
                            Prefs.save();
                            NewActivity.setMessage("已开启到第" + count + "关", false);
                        }
                    }
                }

                if (s[1].equals("0")) {
                    count = Integer.parseInt(s[2]);
                    if (count > 0 && count <= SaveData.level_count) {
                        // levelLock is zero-based, so level 5 sets index 4.
                        SaveData.levelLock[count - 1] = 1;
                        SaveData.setDB("levellock");
                        Prefs.save();
                        NewActivity.setMessage("已开启第" + count + "关", false);
                    }
                }
                if (s[1].equals("-1")) {
                    // Unlike the "1" branch, this overwrites the index with level_count - 2 even
                    // when it is already higher.
                    SaveData.openLevelIndex = (SaveData.level_count - 2);
                    Prefs.putString("openLevelIndex", DataEncryption.setInt(SaveData.openLevelIndex, 11));
                    Prefs.save();
                    NewActivity.setMessage("已开启全部关卡", false);
                }
            }
        }
    }

    // 购买折扣
    public static void addDisCount(boolean info) {
        boolean isSuccess = info;
        if (SeiverData.discount_data.containsKey("data") && isSuccess) {
            // Applies the stored discount rewards only when the caller passes true and discount
            // has registered a purchase. Key "1" adds crystals, "2" adds coins, and "6" to "9" add
            // props to slots 0 to 3 (j + 6 equals getItemId(j)). A bad number stops the remaining
            // grants without an error. Both branches empty the map, so a registered discount is
            // paid out once at most.
            try {

                //钻石1
                if (SeiverData.discount_data.containsKey("1")) {
                    PersonalData.updatePersonCrytal(Integer
                            .parseInt((String) SeiverData.discount_data
                                    .get("1")), null);
                }

                // 金币
                if (SeiverData.discount_data.containsKey("2")) {
                    int coin = Integer
                            .parseInt((String) SeiverData.discount_data
                                    .get("2"));
                    ScriptLib.myplayer.ModifyCoinsNumProcess(coin);
                }
                // 道具
                for (int j = 0; j < 4; j++) {
                    if (SeiverData.discount_data.containsKey(""
                            + (j + 6))) {
                        int count = Integer
                                .parseInt((String) discount_data
                                        .get(""
                                                + (j + 6)));
                        ScriptLib.myplayer.addPropNum(j, count);
                    }
                }

            } catch (Exception e) {
            }

            // 发放结束清空活动信息
            SeiverData.discount_data.clear();
        } else {
            SeiverData.discount_data.clear();
        }
    }

    public static void addRankListItem(String jsonString) {

        // Rank reward code: the first part is ignored and the second picks the reward. For
        // example, "x_1_20" gives 20 crystals, "x_2_500" gives 500 coins, and "x_8_2" gives 2 of
        // prop slot 2. A second part that matches nothing is dropped without a message.
        if (jsonString.contains("_")) {
            String[] s = jsonString.split("_");
            int count = 0;
            if (s[1].equals("1")) { // 钻石
                count = Integer.parseInt(s[2]);
                PersonalData.updatePersonCrytal(count, null);
                NewActivity.setMessage("您已获得钻石" + count + "个！", false);
            } else if (s[1].equals("2")) { // 金币
                count = Integer.parseInt(s[2]);
                ScriptLib.myplayer.ModifyCoinsNumProcess(count);
                NewActivity.setMessage("您已获得金币" + count + "个！", false);
            } else {
                for (int j = 0; j < 4; j++) {
                    if (s[1].equals(getItemId(j) + "")) {
                        count = Integer.parseInt(s[2]);
                        ScriptLib.myplayer.addPropNum(j, count);
                        NewActivity.setMessage("您已获得"
                                + prop[j] + count + "个！", false);
                    }
                }
            }
        }
    }

    public static void addRankScore(final int score, final int roadName) {
        try {
            // The flag is cleared before the upload, and a failed upload is swallowed, so it stays
            // false whether or not the upload worked.
            SeiverData.isAddRankScore = false;
            SdkAPI.setGameScore(score);
            SdkAPI.setGameDeadRoadName(roadName);
            SdkAPI.uploadRankData();
        } catch (Exception e) {
        }

    }

    public static void addRewardItem(String jsonString, boolean isRank) {
        // A string without a comma is one code. Otherwise each comma-separated part is handled on
        // its own, for example "1_1_5,1_2_100" gives crystals and then coins. isRank chooses
        // between rank reward parsing and CD-key parsing.
        if (!jsonString.contains(",")) {
            if (isRank) {
                SeiverData.addRankListItem(jsonString);
            } else {
                addCDKeyItem(jsonString);
            }
            return;
        } else {
            String[] s = jsonString.split(",");
            for (int i = 0; i < s.length; i++) {
                String is = s[i];
                if (isRank) {
                    SeiverData.addRankListItem(is); // 排名奖励发放
                } else {
                    addCDKeyItem(is); // 兑换码
                }
            }
        }

    }

    public static void addUserItem(String s) {
        Log.i("addUserItem    领取奖励", "奖励内容：" + s);
        // A plain code list, with no "status" in it, goes to the rank reward parser and leaves
        // isSucc unchanged. A JSON reply sets isSucc true, applies each "data" entry as a CD-key
        // code when status is above zero, and sets isSucc false otherwise. Parse errors are
        // swallowed after isSucc has been set true.
        if (!s.contains("status")) {
            addRewardItem(s, true);
        } else {
            isSucc = true;
            JSONObject jsondata = null;
            try {
                jsondata = new JSONObject(s);
                String staus = getJsonString(jsondata, "status");
                if (Integer.parseInt(staus) <= 0) {
                    isSucc = false;
                } else {
                    JSONArray arrList = jsondata.getJSONArray("data");
                    for (int i = 0; i < arrList.length(); i++) {
                        addCDKeyItem((String) arrList.get(i));
                    }
                }

            } catch (Exception e) {
            }
        }
    }

    public static void discount(String discountId) {
        // Takes a JSON reply with a chargeId. A chargeId of zero or less returns early and keeps
        // any earlier discount_data. Otherwise the map is replaced with the "data" marker plus one
        // entry per code, and the payment for that chargeId is started through PaymentLib.
        try {
            JSONObject jsondata = new JSONObject(discountId);
            if (Integer.parseInt(getJsonString(jsondata, "chargeId")) <= 0)
                return;
            SeiverData.discount_data.clear();
            int id = Integer.parseInt(jsondata.getString("chargeId"));

            if (jsondata.has("data")) {
                String data = getJsonString(jsondata, "data");


                // This marker is what addDisCount checks before it grants anything; it is present
                // only when the reply has a "data" field.
                SeiverData.discount_data.put("data", "1");

                JSONArray arrList = jsondata.getJSONArray("data");
                for (int i = 0; i < arrList.length(); i++) {
                    String d = (String) arrList.get(i);
                    if (d.contains("_")) {
                        String[] s = d.split("_");
                        // Keyed by the code's second part. For example, "1_2_500" stores "2"
                        // mapped to "500", which addDisCount later grants as 500 coins; a later
                        // code with the same type overwrites the earlier one.
                        SeiverData.discount_data.put(s[1], s[2]);
                    }
                }
            }
            ScriptLib.ChargeFormID = 24;
            ScriptLib.ChargeLevelID = -9999;
            PaymentLib.setPaymentID(id);
        } catch (Exception e) {
        }

    }

    /**
     * 点击进入排行榜
     */
    public static void enterRank(String type) {
        // Sends the link type plus the player's PK distance, carried items, total and daily charge
        // and best PK score to SdkAPI.oldRank. A JSONException is only printed, and then nothing
        // is sent.
        try {
            JSONObject obj = new JSONObject();
            obj.put("linkType", type);
            obj.put("distance", PKData.PK_Intergal); // 单挑街机里程数
            obj.put("dropCount", SendLog.getUserItems()); // 道具携带插入
            obj.put("totalPrice", Integer.toString(PersonalData.All_Price)); // 累计充值值
            obj.put("dayCharge", Integer.toString(PersonalData.everyDay_Price)); // 每日充值
            obj.put("score", Integer.toString(PersonalData.bestScore_PK));
            SdkAPI.oldRank(null, obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void gamefight_click(String name) {
        // fullPK and singlePK set ScriptLib.gamePatten to 3 and 2 before pushing their screens.
        // charge_2 to charge_4 open payments with the same extra arguments, and any other name,
        // charge_1 included, does nothing.
        if (name.equals("fullPK")) {
            ScriptLib.gamePatten = 3;

            ScreenManager.push(GameFight_Rank.FormName, GameFight_Rank.uiName);

        } else if (name.equals("singlePK")) {
            ScriptLib.gamePatten = 2;

            ScreenManager.push(GameFight_PK.FormName, GameFight_PK.uiName, new Object[]{0});
        } else if (name.equals("charge_1")) {
            // charge_1 不做处理
        } else if (name.equals("charge_2")) {
            PaymentLib.showPayment("charge_2", 0, -9999);
        } else if (name.equals("charge_3")) {
            PaymentLib.showPayment("charge_3", 0, -9999);
        } else if (name.equals("charge_4")) {
            PaymentLib.showPayment(PaymentLib.CHARGE, 0, -9999);
        }
    }

    /**
     * 兑换码兑换专用,带回调接口
     */
    public static void get(String cdk) {
        // Only sends the code to the server; the reply is not read, so no reward is applied here,
        // unlike getCDKey.
        try {
            // 向服务器传送兑换码
            SdkAPI.getCDKey(cdk);
        } catch (Exception e) {
        }
    }

    /**
     * 获取公告
     */
    public static void getAdPage() {
        // 获得当前用户数据
        updatePlayerData();
        // 打开公告详情界面
        SdkAPI.getAdPage();
    }

    /**
     * A null or empty code is rejected before any SDK call. The reply goes to giveUserReward,
     * which sets isSucc. Any exception that reaches this catch, including a bad number in a plain
     * reply, is reported as a network failure.
     */
    public static void getCDKey(String key) {
        if (key == null || key.length() <= 0) {
            NewActivity.setMessage("兑换码不能为空！", true);
        } else
            try {
                String info = SdkAPI.getCDKey(key);
                giveUserReward(info);
                if (!isSucc) {
                    NewActivity.setMessage("兑换码错误！", true);
                }
            } catch (Exception e) {
                NewActivity.setMessage("网络连接失败！", true);
            }
    }

    /**
     * Runs getClassicRankList on a new thread and reports 1 for success or 0 for failure. The
     * callback runs on that worker thread, and a null callback is allowed.
     */
    public static void getClassicRank(final TweenCallback callback) {
        (new Thread() {
            @Override
            public void run() {
                boolean info = getClassicRankList();
                if (callback != null) {
                    callback.onEvent(info ? 1 : 0, null);
                }
            }
        }).start();
    }

    /**
     * Registers for the classic match with pkBaomin("2") when no classic group id is known yet,
     * then fetches the list. On success it stores and persists the group id and rebuilds
     * classicRankList with the "myrank" map first. It returns true as soon as "data" exists, even
     * if the ranked list turns out empty; a status of zero or less, a missing status or a missing
     * "data" gives false.
     */
    public static boolean getClassicRankList() {
        boolean isSucc = false;
        try {
            if (SeiverData.CLASSIC_GROUP_ID == null) {
                SdkAPI.pkBaomin("2");
            }
            String data = SdkAPI.getScoreList("2");
            JSONObject jsondata = new JSONObject(data);

            String staus = getJsonString(jsondata, "status");
            if (Integer.parseInt(staus) <= 0) {
                return isSucc;
            }

            String user = getJsonString(jsondata, "data");
            if (user != null) {
                JSONObject jsonuser = new JSONObject(user);
                SeiverData.CLASSIC_GROUP_ID = getJsonString(jsonuser, "gid");
                Prefs.putString("CLASSIC_GROUP_ID", SeiverData.CLASSIC_GROUP_ID);
                Prefs.save();
                if (classicRankList.size() > 0)
                    classicRankList.clear();
                ObjectMap myrankinfo = new ObjectMap();
                myrankinfo.put("myrank", getJsonString(jsonuser, "myrank"));
                classicRankList.add(myrankinfo);
                classicRankList = getRank(jsonuser, classicRankList);
                isSucc = true;
            }
        } catch (Exception e) {
            isSucc = false;
        }
        return isSucc;
    }

    public static ArrayList getClassicRewardList(ArrayList alSaofang) {
        // The caller's list is filled in place and returned as the same object.
        ArrayList retSaofang = alSaofang;
        try {
            String group = CLASSIC_GROUP_ID_LAST;
            // While Resume.showreward is set, a fixed group id is queried instead of the stored
            // previous group.
            if (Resume.showreward) {// 正在领取奖励
                group = "1000000";
            }
            String data = SdkAPI.getScoreList(group);
            JSONObject jsondata = new JSONObject(data);
            String status = getJsonString(jsondata, "status");
            // Returns null when the server status is zero or less or when any parsing fails.
            // Without a "data" field the list comes back unchanged.
            if (Integer.parseInt(status) <= 0) {
                return null;
            }
            if (!jsondata.has("data")) {
                return retSaofang;
            }
            try {
                JSONArray arrList = jsondata.getJSONArray("data");

                for (int i = 0; i < arrList.length(); i++) {
                    ObjectMap userinfo = new ObjectMap();
                    userinfo = getJsonObjUser((JSONObject) arrList.get(i),
                            false);
                    retSaofang.add(userinfo);
                }
            } catch (Exception e) {
                // A bad entry makes the whole result null, even though earlier entries have
                // already been added to the caller's list.
                retSaofang = null;
            }
            return retSaofang;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Picks one of 14 head images from the absolute uid. For example, "-30" gives 30 % 14 = 2. A
     * non-numeric uid throws NumberFormatException.
     */
    public static int getHeadimg(String uuid) {
        int uid = Integer.parseInt(uuid);
        if (uid < 0) {
            uid = uid * -1;
        }
        return uid % 14;

    }

    /**
     * Maps prop slot to reward id: 0 → 6, 1 → 7, 2 → 8, 3 → 9; any other slot also returns 6.
     */
    public static int getItemId(int id) {
        switch (id) {
            case 1:
                return 7;
            case 2:
                return 8;
            case 3:
                return 9;
        }
        return 6;
    }

    /**
     * Copies the known user fields as strings, using "0" for missing ones and a default nickname.
     * The uid comes from "uid" or "uuid". For other players, headimg and vip are derived from the
     * uid, and robots (negative uid) that have no level get a grade and level generated from score
     * and uid. Only JSONException is caught, so a NumberFormatException from a non-numeric uid,
     * score or exp reaches the caller.
     */
    public static ObjectMap getJsonObjUser(JSONObject jsonuser, boolean isMe) {
        ObjectMap userinfo = new ObjectMap();
        try {
            if (jsonuser.has("uid")) {
                userinfo.put("uid", jsonuser.getString("uid"));
            } else if (jsonuser.has("uuid")) {
                userinfo.put("uid", jsonuser.getString("uuid"));
            } else {
                userinfo.put("uid", "0");
            }

            if (jsonuser.has("uid")
                    && jsonuser.getString("uid").equals("166816081")) {
                Log.i("单挑王刷新", "对手" + jsonuser.toString());
            }

            if (jsonuser.has("nickname")) {
                userinfo.put("nickname", jsonuser.getString("nickname"));
            } else {
                userinfo.put("nickname", "玩家");
            }

            if (jsonuser.has("rank")) {
                userinfo.put("rank", jsonuser.getString("rank"));
            } else {
                userinfo.put("rank", "0");
            }

            if (jsonuser.has("score")) {
                userinfo.put("score", jsonuser.getString("score"));
                int Rival_score = Integer.parseInt((String) userinfo
                        .get("score"));
                // i_score exists only when "score" was present; it holds
                // PersonalData.getRivalTitle of that score.
                int i = PersonalData.getRivalTitle(Rival_score);
                userinfo.put("i_score", "" + i);

            } else {
                userinfo.put("score", "0");
            }
            if (jsonuser.has("pk_s")) {
                userinfo.put("pk_s", jsonuser.getString("pk_s"));
            } else {
                userinfo.put("pk_s", "0");
            }
            if (jsonuser.has("pk_f")) {
                userinfo.put("pk_f", jsonuser.getString("pk_f"));
            } else {
                userinfo.put("pk_f", "0");
            }
            if (jsonuser.has("pk_c")) {
                userinfo.put("pk_c", jsonuser.getString("pk_c"));
            } else {
                userinfo.put("pk_c", "0");
            }
            if (jsonuser.has("lv")) {
                userinfo.put("lv", jsonuser.getString("lv"));
            } else {
                userinfo.put("lv", "0");
            }
            if (userinfo.containsKey("uid")) {
                String uid = (String) userinfo.get("uid");
                // The local player keeps the chosen head image, while others get the uid-based one
                // from getHeadimg.
                if (!uid.equals(PersonalData.UID)) {
                    userinfo.put("headimg", "" + getHeadimg(uid));
                } else {
                    userinfo.put("headimg", Integer.toString(PersonalData.headAction));
                }
            }

            if (jsonuser.has("vip")) {
                userinfo.put("vip", jsonuser.getString("vip"));

                String uid = (String) userinfo.get("uid");
                int uuid = Integer.parseInt(uid);
                if (uid != null) {
                    // For other players the server vip is replaced by one derived from the uid:
                    // the last digit of |uid|, minus 6 when above 6, otherwise 0. For example, uid
                    // 1237 gives 7 - 6 = 1, and uid 1234 gives 0. The local player and isMe calls
                    // keep the server value.
                    if (!uid.equals(PersonalData.UID) && !isMe) {
                        int vip = 0;
                        if (uuid < 0) {
                            vip = (-1 * uuid) % 10;
                        } else {
                            vip = (uuid) % 10;
                        }

                        if (vip > 6) {
                            vip = vip - 6;
                            userinfo.put("vip", "" + vip);
                        } else {
                            userinfo.put("vip", "0");
                        }
                    }
                }

            } else {
                userinfo.put("vip", "0");
            }

            if (jsonuser.has("exp")) {
                userinfo.put("exp", jsonuser.getString("exp"));
            } else {
                userinfo.put("exp", "0");
            }

            if (jsonuser.has("grade")) {
                userinfo.put("grade", jsonuser.getString("grade"));
            } else {
                userinfo.put("grade", "0");
            }

            if (jsonuser.has("msg_id")) {
                userinfo.put("msg_id", jsonuser.getString("msg_id"));
            }

            if (jsonuser.has("pk_win")) {
                userinfo.put("pk_win", jsonuser.getString("pk_win"));
            } else {
                userinfo.put("pk_win", "0");
            }

            if (jsonuser.has("pk_medal")) {
                userinfo.put("pk_medal", jsonuser.getString("pk_medal"));
            } else {
                userinfo.put("pk_medal", "0");
            }
            if (jsonuser.has("type")) {
                userinfo.put("type", jsonuser.getString("type"));
            }
            int uid = Integer.parseInt((String) userinfo.get("uid"));

            // Robots have negative uids. Grade and level are generated only when the exp level
            // from Player.setExpLevel maps to grade 0 at level 0, so robots with real experience
            // keep their values.
            if (uid < 0) {// 如果机器人，随机赋予等级
                int
                        exp = Integer.parseInt((String) userinfo.get("exp"));

                int
                        Rival_score = Integer.parseInt((String) userinfo
                        .get("score"));

                int[] level = Player.setExpLevel(exp);// 判断等级
                int
                        grade = PersonGrade.getGrade(level[1]);
                if (grade == 0 && level[1] == 0) {

                    // Uses -uid so the level helper gets a positive number. For example, uid -17
                    // with score 2300 gets grade 2 and exp_level 17 % 5 + 5 = 7.
                    grade = getRandomGrade(-uid, Rival_score);

                    userinfo.put("grade", "" + grade);

                    userinfo.put("exp_level", "" + getRandomLevel(grade, -uid));

                }

            }

            isGetObjUser = true;

        } catch (JSONException e) {

            e.printStackTrace();
        }

        return userinfo;
    }

    // 获取json对象的字段值
    public static String getJsonString(JSONObject json, String key)
            throws JSONException {
        // Returns null for a missing key instead of throwing. Callers that pass the result to
        // Integer.parseInt then throw NumberFormatException, which their catch blocks treat as
        // failure.
        if (json.has(key)) {
            return json.getString(key);
        } else {
            return null;
        }
    }

    /**
     * Uploads the current player stats first so the SDK has them before it opens the mail page.
     */
    public static void getMailPage() {
        // 获得当前用户数据
        updatePlayerData();
        SdkAPI.getMailPage();
    }


    public static ObjectMap getMyRank(JSONObject jsondata, ObjectMap myrank)
            throws JSONException {

        // Without "myrank", "false" is written into the passed map but null is returned, so
        // getUserRankList stores null and passes a new map on its next call. Otherwise "rank" and
        // "score" are copied in from the nested JSON, and keys from earlier calls stay in the map.
        if (!jsondata.has("myrank")) {
            myrank.put("myrank", "false");
            myrank = null;
        } else {
            String myrank_data = jsondata.getString("myrank");

            JSONObject jsonmyrank = new JSONObject(myrank_data);

            if (jsonmyrank.has("rank")) {
                myrank.put("rank", jsonmyrank.getString("rank"));
            }
            if (jsonmyrank.has("score")) {
                myrank.put("score", jsonmyrank.getString("score"));
            }
        }
        return myrank;
    }

    // 获取网络用户名
    public static String getNickName() {
        // Returns null when the SDK call throws.
        String name = null;
        try {
            name = SdkAPI.getNickNameT();
        } catch (Exception e) {
            name = null;
        }
        return name;
    }

    public static boolean getPacksList() {
        // Reads the server config. The status must be exactly 1. The values come from the "param"
        // object: mode flags, payment entries copied into PaymentLib.gamePaymentMap, the PK
        // crystal rewards and the showform switch. The mode flags are only ever set to true here,
        // never back to false. On any exception all three modes are enabled and default payment
        // entries are written; entries stored before the failure stay.
        boolean Saofang = false;
        try {
            String result = SdkAPI.getPacksList();
            JSONObject jsondata = new JSONObject(result);
            if (Integer.parseInt(jsondata.getString("status")) != 1) {
                return Saofang;
            }
            String data = jsondata.getString("param");
            JSONObject trans = new JSONObject(data);

            if (trans.has("isCp")) {
                if (Integer.parseInt(trans.getString("isCp")) == 1)
                    isCP = true;
            }
            if (trans.has("isPk")) {
                if (Integer.parseInt(trans.getString("isPk")) == 1)
                    isPK = true;
            }

            if (trans.has("isAllPk")) {
                if (Integer.parseInt(trans.getString("isAllPk")) == 1)
                    isAllPK = true;
            }

            if (trans.has("isFirstLevel")) {
                int _isFirstLevel = Integer.parseInt(trans
                        .getString("isFirstLevel"));
            }
            if (trans.has(PaymentLib.CHARGE)) {
                PaymentLib.gamePaymentMap.put(PaymentLib.CHARGE, trans
                        .getString(PaymentLib.CHARGE));
            }
            if (trans.has(PaymentLib.CHARGE_RELIVE)) {
                PaymentLib.gamePaymentMap.put(PaymentLib.CHARGE_RELIVE, trans
                        .getString(PaymentLib.CHARGE_RELIVE));
            }
            if (trans.has("free_charge")) {
                PaymentLib.gamePaymentMap.put("free_charge", trans
                        .getString("free_charge"));
            }
            if (trans.has("datetime")) {
                // With testnext on, the server datetime is replaced by a fixed value.
                if (!SeiverData.testnext)
                    PaymentLib.gamePaymentMap.put("datetime", trans
                            .getString("datetime"));
                else
                    PaymentLib.gamePaymentMap.put("datetime", "2015-08-15");
            }

            if (trans.has(PaymentLib.CHARGE_VIP)) {
                PaymentLib.gamePaymentMap.put(PaymentLib.CHARGE_VIP, trans
                        .getString(PaymentLib.CHARGE_VIP));
            }
            if (trans.has("coins_2")) {
                PaymentLib.gamePaymentMap.put("coins_2", trans.getString("coins_2"));
            }

            if (trans.has("pkreward")) {
                String s = trans.getString("pkreward");
                // For example, "60_40_30" replaces all three crystal rewards. A value without "_"
                // is ignored, and parts past the third are dropped.
                if (s.contains("_")) {
                    String[] split = s.split("_");
                    for (int i = 0; i < split.length; i++) {
                        if (i < RANK_CRYTAL.length) {
                            RANK_CRYTAL[i] = split[i];
                        }
                    }
                }
            }

            if (trans.has("rankreward")) {
                String s = trans.getString("rankreward");
                if (s.contains(",")) {
                    String[] split = s.split(",");
                    for (int i = 0; i < split.length; i++) {
                        String[] d = split[i].split("_");
                    }
                }
            }
            if (trans.has("showform")) {
                int showform = Integer.parseInt(trans.getString("showform"));
                // Only a showform of 1 enables checkOpenForm; any other value, or a missing key,
                // disables it.
                if (showform == 1)
                    ScriptLib.checkOpenForm = true;
                else
                    ScriptLib.checkOpenForm = false;
            } else
                ScriptLib.checkOpenForm = false;

            Saofang = true;
        } catch (Exception e) {
            isPK = true;
            isAllPK = true;
            isCP = true;
            PaymentLib.gamePaymentMap.put(PaymentLib.CHARGE, "1");
            PaymentLib.gamePaymentMap.put("free_charge", "0");
            PaymentLib.gamePaymentMap.put("iscd", "1");
            PaymentLib.gamePaymentMap.put("datetime", "0");
            PaymentLib.gamePaymentMap.put(PaymentLib.CHARGE_VIP, "0");
        }
        return Saofang;
    }

    public static String getPersonNum(String name) {
        // Returns the field called name from the "data" object of the PK user count reply. It
        // returns "fail" when the status is zero or less, when "data" is missing or on any error,
        // and null when the field itself is missing.
        String retName = "fail";
        String s = null;
        try {
            s = SdkAPI.getPkUserCount();
            JSONObject jsondata = new JSONObject(s);
            String staus = getJsonString(jsondata, "status");
            if (Integer.parseInt(staus) <= 0)
                return retName;

            String user = getJsonString(jsondata, "data");
            if (user != null) {
                jsondata = new JSONObject(user);
            } else {
                return retName;
            }

            try {// 比赛id变化时清空分组id
                String
                        machid = getJsonString(jsondata, "machId");

                if (testnext)
                    machid = "20150761";

                // A new match id invalidates both group ids, in memory and in Prefs. For example,
                // a stored id "A" and a server id "B" leave RANK_GROUP_ID null, so the next
                // getUserRankList registers again through pkBaomin. Errors in this block are
                // ignored and the field is still returned.
                if (MACH_ID == null || !MACH_ID.equals(machid)) {
                    MACH_ID = machid;
                    RANK_GROUP_ID = null;
                    CLASSIC_GROUP_ID = null;
                    Prefs.removeObject("RANK_GROUP_ID");
                    Prefs.removeObject("CLASSIC_GROUP_ID");
                    Prefs.putString("MACH_ID", SeiverData.MACH_ID);
                    Prefs.save();
                }
            } catch (Exception e) {

            }
            retName = getJsonString(jsondata, name);
        } catch (Exception e) {
            return "fail";
        }

        return retName;
    }

    // 为机器人随机生成等级
    private static int getRandomGrade(int uid, int score) {
        // Score bands: below 1000 is grade 0, up to 2000 is 1, up to 2500 is 2, and so on; 20001
        // to 29999 is 9 and 30000 or more is 10. For example, 2300 gives grade 2. The uid argument
        // does not affect the result.
        int nomal_grade = 0;

        if (score < 1000) {
            nomal_grade = 0;
        } else if (score <= 2000) {
            nomal_grade = 1;
        } else if (score <= 2500) {
            nomal_grade = 2;
        } else if (score <= 3000) {
            nomal_grade = 3;
        } else if (score <= 4000) {
            nomal_grade = 4;
        } else if (score <= 5000) {
            nomal_grade = 5;
        } else if (score <= 7000) {
            nomal_grade = 6;
        } else if (score <= 10000) {
            nomal_grade = 7;
        } else if (score <= 20000) {
            nomal_grade = 8;
        } else if (score < 30000) {
            nomal_grade = 9;
        } else {
            nomal_grade = 10;
        }

        return nomal_grade;
    }

    // 为机器人随机生成等级
    private static int getRandomLevel(int grade, int uid) {
        // The uid (passed positive) picks a level inside the grade's band. For example, grade 7
        // with uid 123 gives 123 % 10 + 30 = 33. Grades 10 and above give 60.
        int nomal_level = 0;

        if (grade == 0) { // 0-2 3
            nomal_level = uid % 3;
        } else if (grade == 1) {// 3 - 4 2
            nomal_level = (uid) % 2 + 3;
        } else if (grade == 2) { // 5-9 5
            nomal_level = (uid) % 5 + 5;
        } else if (grade == 3) { // 10-14 5
            nomal_level = (uid) % 5 + 10;
        } else if (grade == 4) { // 15-19 5
            nomal_level = (uid) % 5 + 15;
        } else if (grade == 5) { // 20-24 5
            nomal_level = (uid) % 5 + 20;
        } else if (grade == 6) {// 25-29 5
            nomal_level = (uid) % 5 + 25;
        } else if (grade == 7) {// 30-39 10
            nomal_level = (uid) % 10 + 30;
        } else if (grade == 8) {// 40-49 10
            nomal_level = (uid) % 10 + 40;
        } else if (grade == 9) {// 50-59 10
            nomal_level = (uid) % 10 + 50;
        } else {
            nomal_level = 60;
        }

        return nomal_level;
    }

    /**
     * Appends one user map per entry of the "rank" array, creating the list when null, and returns
     * the same list. Without "rank" it is unchanged, and an error partway through keeps the
     * entries already added.
     */
    public static ArrayList getRank(JSONObject jsondata, ArrayList rankList) {
        if (rankList == null) {
            rankList = new ArrayList();
        }
        boolean status = jsondata.has("rank");
        try {
            if (status) {
                JSONArray arrList = jsondata.getJSONArray("rank");

                for (int i = 0; i < arrList.length(); i++) {
                    ObjectMap userinfo = new ObjectMap();
                    userinfo = getJsonObjUser((JSONObject) arrList.get(i),
                            false);
                    rankList.add(userinfo);
                }
            }
        } catch (Exception e) {

        }
        return rankList;
    }

    // 发起请求
    public static int getRankList() {

        // Returns 0 on success and also when "data" is missing, and 1 when the status is zero or
        // less or on an error. The list is emptied first, so a failed call leaves it empty or
        // holding only the summary map.
        if (rankList_Nomal != null) {
            rankList_Nomal.clear();
        }
        try {
            String result = SdkAPI.getAddRank("0");

            JSONObject jsondata = new JSONObject(result);
            String staus = getJsonString(jsondata, "status");

            if (Integer.parseInt(staus) <= 0)
                return 1;

            String user = getJsonString(jsondata, "data");
            if (user == null) {
                return 0;
            } else {
                jsondata = new JSONObject(user);
            }

            ObjectMap Data = new ObjectMap();
            Data.put("time", getJsonString(jsondata, "time"));
            Data.put("count", getJsonString(jsondata, "count"));
            Data.put("myrank", getJsonString(jsondata, "myrank"));

            rankList_Nomal.add(Data);

            rankList_Nomal = getRank(jsondata, rankList_Nomal);
        } catch (Exception e) {
            return 1;
        }
        return 0;
    }

    // 获得星级
    public static void getRate(final String gid) {
        // Keeps the part before the first "%" and drops the fraction. For example, "37.8%" gives
        // 37. Without "%", or on an error, rankListRate keeps its previous value.
        try {

            String rank = SdkAPI.getRate(gid);
            if (rank.contains("%")) {
                String[] splits = rank.split("%");
                rankListRate = (int) Float.parseFloat(splits[0]);
            }
        } catch (Exception e) {
        }
    }

    // 领取奖励
    public static void getReward(String jsonString) {
        // Same result as addRewardItem(jsonString, true), with a log line added.
        Log.i("领取奖励", "奖励内容：" + jsonString);
        if (!jsonString.contains(",")) {
            SeiverData.addRankListItem(jsonString); // 排名奖励发放
            return;
        } else {
            String[] s = jsonString.split(",");
            for (int i = 0; i < s.length; i++) {
                SeiverData.addRankListItem(s[i]); // 排名奖励发放
            }
        }
    }

    // 获取与人对手
    public static boolean getSingleRival() {

        // Registers for a single PK with pkBaomin("11"). PK_Rival is emptied, and on success it is
        // replaced by the parsed "baomin" user, whose uuid and score are stored in Prefs and whose
        // map text is saved as the player's rival. The method still returns true when "baomin" is
        // missing, and then PK_Rival stays empty.
        String baomin = SdkAPI.pkBaomin("11");
        boolean result = false;
        if (PK_Rival == null) {
            PK_Rival = new ObjectMap();
        }
        PK_Rival.clear();

        try {
            JSONObject jsondata = new JSONObject(baomin);
            String staus = getJsonString(jsondata, "status");

            if (Integer.parseInt(staus) <= 0)
                return result;

            String user = getJsonString(jsondata, "baomin");
            if (user != null) {
                JSONObject jsonuser = new JSONObject(user);

                PK_Rival = getJsonObjUser(jsonuser, false);

                Prefs.putObject("rival_uid",
                        getJsonString(jsonuser, "uuid"));
                Prefs.putObject("rival_score",
                        getJsonString(jsonuser, "score"));

                ScriptLib.myplayer.setRival(PK_Rival.toString());
                SaveData.setDB("player");
                Prefs.save();

            }
            result = true;

        } catch (Exception e) {
            result = false;
            // 获取玩家失败
        }
        return result;
    }

    // 获取UID
    public static void getUId() {
        // On failure PersonalData.UID keeps its previous value.
        try {
            PersonalData.UID = SdkAPI.getUid();
        } catch (Exception e) {

        }
    }

    // 获取用户进度信息
    public static ObjectMap getUserInfo() {
        // Returns an empty map on failure. isMe is true, so the server vip value is kept for the
        // local player.
        ObjectMap userinfo = new ObjectMap();

        try {
            JSONObject info = SdkAPI.getGameInfo();

            int getUid = Integer.parseInt(getJsonString(info, "status"));

            if (getUid <= 0) {
                // 获取玩家失败
                return userinfo;
            }
            String uid = getJsonString(info, "data");

            JSONObject jsonuser = new JSONObject(uid);
            userinfo = getJsonObjUser(jsonuser, true);
        } catch (Exception e) {

        }
        return userinfo;
    }

    // 获取指定用户信息
    public static ObjectMap getUserInfo(int uuid) {
        // Unlike the no-argument version, this returns null when the status is zero or less or the
        // reply fails to parse.
        ObjectMap userinfo = null;
        try {
            JSONObject info = SdkAPI.getGameInfo(uuid);

            int getUid = Integer.parseInt(getJsonString(info, "status"));

            if (getUid <= 0) {
                // 获取玩家失败
                return userinfo;
            }

            String uid = getJsonString(info, "data");

            JSONObject jsonuser = new JSONObject(uid);

            try {
                userinfo = new ObjectMap();
                userinfo = getJsonObjUser(jsonuser, false);

            } catch (Exception e) {
            }

        } catch (Exception e) {

        }

        return userinfo;
    }

    // 发起请求
    public static String getUserMsgList() {
        // Returns the SDK message count as a string, or "0" when the call throws.
        String size = "0";
        try {
            int number = SdkAPI.getUserMsgList();
            size = Integer.toString(number);
        } catch (Exception e) {

        }
        return size;
    }

    // 获取目前的排行信息
    public static boolean getUserRankList() {
        // Registers for the PK rank with pkBaomin("1") when no rank group id is known, then stores
        // the group id, the time, the player's own rank and a new PK_Rank list. Code still holding
        // the old list sees it emptied. The method returns true only when at least one ranked user
        // was parsed, and this method does not write RANK_GROUP_ID to Prefs.
        boolean Saofang = false;// 数据获取是否成功
        try {
            String data = null;

            if (SeiverData.RANK_GROUP_ID == null) {
                SdkAPI.pkBaomin("1");
            }
            data = SdkAPI.getScoreList("1");
            JSONObject jsondata = new JSONObject(data);
            String staus = getJsonString(jsondata, "status");
            if (Integer.parseInt(staus) <= 0)
                return Saofang;

            String user = getJsonString(jsondata, "data");

            if (user != null) {
                JSONObject jsonuser = new JSONObject(user);

                SeiverData.RANK_GROUP_ID = getJsonString(jsonuser, "gid");
                SeiverData.PK_Rank_Time = getJsonString(jsonuser, "time");

                SeiverData.PK_Rank_MyRank = getMyRank(jsonuser,
                        SeiverData.PK_Rank_MyRank == null ? new ObjectMap()
                                : SeiverData.PK_Rank_MyRank);
                if (SeiverData.PK_Rank != null) {
                    SeiverData.PK_Rank.clear();
                    SeiverData.PK_Rank = null;
                }
                SeiverData.PK_Rank = new ArrayList();
                SeiverData.PK_Rank = getRank(jsonuser, SeiverData.PK_Rank);
                if (SeiverData.PK_Rank.size() > 0) {
                    Saofang = true;
                }
            }
        } catch (Exception e) {
            return Saofang;
        }
        return Saofang;
    }

    /**
     * Differs from addUserItem in that isSucc is set true before branching, so plain rank-style
     * codes also count as success for getCDKey.
     */
    public static void giveUserReward(String s) {
        SeiverData.isSucc = true;

        Log.i("giveUserReward 领取奖励", "奖励内容：" + s);
        if (!s.contains("status")) {
            addRewardItem(s, true);
        } else {
            JSONObject jsondata = null;
            try {
                jsondata = new JSONObject(s);
                String staus = getJsonString(jsondata, "status");
                if (Integer.parseInt(staus) <= 0) {
                    SeiverData.isSucc = false;
                } else {
                    JSONArray arrList = jsondata.getJSONArray("data");
                    for (int i = 0; i < arrList.length(); i++) {
                        addCDKeyItem((String) arrList.get(i));
                    }
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Always restores the stored match and group ids. State 0 keeps CLASSIC_GROUP_ID_LAST only
     * while a reward is pending (getLastReward). State 2 records the current classic group as the
     * previous one and marks a reward as pending. Other states only restore. Prefs is saved at the
     * end in every case.
     */
    public static void initData(int state) {
        if (Prefs.hasString("MACH_ID")) {
            SeiverData.MACH_ID = Prefs.getString("MACH_ID");
        }
        if (Prefs.hasString("RANK_GROUP_ID")) {
            RANK_GROUP_ID = Prefs.getString("RANK_GROUP_ID");
        }
        if (Prefs.hasString("CLASSIC_GROUP_ID")) {
            CLASSIC_GROUP_ID = Prefs.getString("CLASSIC_GROUP_ID");
        }

        if (state == 0) {
            if (Prefs.hasBoolean("getLastReward")) {
                // If the preference is missing, the in-memory value from earlier is kept.
                getLastReward = Prefs.getBoolean("getLastReward");
            }

            if (!getLastReward)
            {
                CLASSIC_GROUP_ID_LAST = null;
            } else {
                if (Prefs.hasString("CLASSIC_GROUP_ID_LAST")) {
                    CLASSIC_GROUP_ID_LAST = Prefs
                            .getString("CLASSIC_GROUP_ID_LAST");
                }
            }
            // In state 0 this writes the value back, so a cleared id is also stored as null.
            Prefs.putString("CLASSIC_GROUP_ID_LAST", CLASSIC_GROUP_ID_LAST);
        }
        else if (state == 2) {
            CLASSIC_GROUP_ID_LAST = CLASSIC_GROUP_ID;
            getLastReward = true;

            Prefs.putBoolean("getLastReward", getLastReward);
            Prefs.putString("CLASSIC_GROUP_ID_LAST", CLASSIC_GROUP_ID_LAST);

        }
        Prefs.save();
    }

    // 进入活动界面
    public static void initerActivityCenter() {
        // 获得当前用户数据
        updatePlayerData();
        // 打开活动详情界面
        boolean isGetSusccess = SdkAPI.getActivityPage();
        // A false result from the SDK page request is shown to the player as no activity being
        // available.
        if (!isGetSusccess) {
            NewActivity.setMessage("暂无活动", true);
        }
    }

    public static void pkuser(int msgid, String jsonstring) {
        // Sets the rival from a message's JSON. The message id is added to the JSON before parsing
        // and then stored again as a string. The uid, score and message id go to Prefs, and a
        // second map parsed from the same JSON becomes the player's rival. On any error the rival
        // is set to "-1". ScriptLib.addRival runs in both cases.
        try {
            JSONObject pkusr = new JSONObject(jsonstring);

            PK_Rival.clear();

            pkusr.put("msg_id", msgid);

            PK_Rival = getJsonObjUser(pkusr, false);
            PK_Rival.put("msg_id", Integer.toString(msgid));

            Prefs.putObject("rival_uid", PK_Rival.get("uid"));
            Prefs.putObject("rival_score",
                    pkusr.getString("score"));
            Prefs.putObject("rival_msg_id",
                    PK_Rival.get("msg_id"));

            // Parsed again into a separate map, so the player's rival data does not share a map
            // with PK_Rival.
            ObjectMap RIVAL = getJsonObjUser(pkusr, false);

            ScriptLib.myplayer.setRival(RIVAL.toString());

            GameFight_PK.checkRivalScore(ScriptLib.myplayer.rival);
            SaveData.setDB("player");
            Prefs.save();
        } catch (Exception e) {
            ScriptLib.myplayer.setRival("-1");
            SaveData.setDB("player");
            Prefs.save();
        }
        ScriptLib.addRival();
    }

    // 减少道具，花钻石，花金
    public static void reduceItems(String jsonString) {

        // Spending codes have two parts, type and count. For example, "1_20" takes 20 crystals and
        // "2_500" takes 500 coins. Other types change nothing, but their count is still parsed and
        // can throw.
        if (jsonString.contains("_")) {
            String[] s = jsonString.split("_");
            int count = 0;
            count = Integer.parseInt(s[1]);
            if (s[0].equals("1")) { // 钻石

                PersonalData.updatePersonCrytal(-count, null);

            } else if (s[0].equals("2")) { // 金币

                ScriptLib.myplayer.ModifyCoinsNumProcess(-count);

            }

        }
    }

    // 减少道具，花钻石，花金
    public static void reduceUserItems(String jsonString) {
        // The input is split on commas, and each part goes to reduceItems.
        if (jsonString.contains(",")) {
            String[] s = jsonString.split(",");
            for (int i = 0; i < s.length; i++) {
                reduceItems(s[i]);
            }
            return;
        }
        reduceItems(jsonString);
    }

    public static void showActivityPic(SpriteBatch batch, float x,
                                       float y) {
        // Centers the picture on x; because activity_w / 2 is integer division, a width of 301
        // shifts by 150.
        float dx = x - activity_w / 2;

        // Turns the top-down y into a bottom-up draw position and removes the power-of-two
        // padding. For example, screen height 800, y 100, height 200 and padded height 256 give
        // 800 - 100 - 56 - 100 = 544.
        float dy = GameConfig.CONF_SCREEN_HEIGHT - y
                - (_activity_h - activity_h) - activity_h / 2;

        batch.draw(Activity, dx, dy);
    }

    public static void showUser(String u) {
    }

    // 更新用户级别信息
    public static void upLevel(int levelID) {
        // SDK failures are ignored.
        try {
            SdkAPI.updateLevel(levelID);
        } catch (Exception e) {

        }
    }

    /**
     * Posts group id, match id, type and score as JSON. The result is true when the reply has a
     * status other than "0", so a negative status also counts; a missing status or any exception
     * gives false.
     */
    public static boolean upMatchScore(String type, String GID,
                                       String MachID, String score) {

        boolean b = false;
        try {
            JSONObject json = new JSONObject();
            json.put("groupId", GID);
            json.put("machId", MachID);
            json.put("type", type);
            json.put("score", score);
            String jsonString = json.toString();
            System.out.println(jsonString);
            // 发送数据
            String result = SdkAPI.addPkScore(jsonString);

            JSONObject jsondata = new JSONObject(result);

            if (jsondata.has("status")) {
                String status = jsondata.getString("status");

                if (!status.equals("0")) {
                    b = true;
                }
            }
        } catch (Exception e) {
        }

        return b;
    }

    /**
     * a == 0 calls updateKeyValue and any other value calls setKeyValue; errors are ignored.
     */
    public static void upPlayerKey(String level, String value, int a) {

        try {
            if (a == 0) {
                SdkAPI.updateKeyValue(level, value);
            } else {
                SdkAPI.setKeyValue(level, value);
            }
        } catch (Exception e) {

        }
    }

    // 改变VIP
    public static void upUserVip(int vip) {
        // The SDK call may fail silently, and the value saved locally is PersonalData.person_VIP
        // rather than the argument.
        try {
            SdkAPI.updateVip(vip);
        } catch (Exception e) {
        }
        Prefs.putInt("person_VIP", PersonalData.person_VIP);
        Prefs.save();
    }

    // 逻辑代码同步 更新要挑人数
    public static void updateBattleNum(String s) {
        // The value is passed unchanged to ScriptLib.updateBattleNum.
        ScriptLib.updateBattleNum(s);
    }

    /*
     * 设置用户名
     */
    public static boolean updateNickName(String nickName) {
        // A status above zero is success, zero shows an invalid-input message, and a negative
        // status shows a timeout message. A missing status or an unparsable reply ends up in the
        // catch block, which pushes the InterTitle screen.
        boolean isGetSusccess = false;

        String result = SdkAPI.updateNickName(nickName);
        try {
            JSONObject jsondata = new JSONObject(result);
            String staus = getJsonString(jsondata, "status");
            if (staus != null && Integer.parseInt(staus) > 0) {
                isGetSusccess = true;
            } else if (Integer.parseInt(staus) == 0) {
                NewActivity.setMessage("输入不符合要求！", true);
                isGetSusccess = false;
            } else {
                NewActivity.setMessage("连接超时！", true);
                isGetSusccess = false;
            }
        } catch (Exception e) {
            ScreenManager.push(
                    InterTitle.FormName,
                    InterTitle.uiName);
            isGetSusccess = false;
        }
        return isGetSusccess;
    }

    // 更新用户各项指标信息（分数 钻石每日充值额度 累计充值额度）信息
    public static void updatePlayerData() {
        // Score and stage come from the last saved game and fall back to 0 and 1 when it is
        // missing or unparsable; the five values are then set on the SDK in order.
        int PlayerScore = 0;
        int Level = 1;

        JSONObject lastgamescore = SaveGameRun.getGameScore();

        if (null != lastgamescore) {
            try {
                PlayerScore = Integer.parseInt(String.valueOf(lastgamescore
                        .get("score")));
                Level = Integer.parseInt(String.valueOf(lastgamescore
                        .get("stage")));
            } catch (Exception e) {
            }
        }
        // 向服务器提交数据：分数、每日付费额度、付费总额度、关卡数、携带道具数
        SdkAPI.setPlayerScore(PlayerScore);
        SdkAPI.setPlayerDayCharge(PersonalData.everyDay_Price);
        SdkAPI.setPlayerTotalPrice(PersonalData.All_Price);
        SdkAPI.setPlayerLevel(Level);
        SdkAPI.setPlayerDropCount(ScriptLib.getUserItems());

    }

    /**
     * Runs getRankList on a new thread and hands its 0 or 1 to the callback on that thread.
     */
    public static void updateRankList(final TweenCallback callback) {
        (new Thread() {
            @Override
            public void run() {
                ArrayList retSaofang = new ArrayList();
                int result = SeiverData.getRankList();
                callback.onEvent(result, null);
            }
        }).start();
    }

    // 更新数据
    public static void upuser() {
        (new Thread() {
            @Override
            public void run() {
                // Reports the current rival's message id to the SDK, when there is one, on a
                // background thread; errors are ignored.
                try {
                    if (PK_Rival != null) {
                        if (PK_Rival.containsKey("msg_id")) {
                            SdkAPI.saveUserMsg(Integer.parseInt((String) PK_Rival.get("msg_id")));
                        }
                    }
                } catch (Exception e) {
                }
            }
        }).start();

    }

}
