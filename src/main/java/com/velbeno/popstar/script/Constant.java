/*
 * Defines compile-time constants for the game's screens in four families: byte form IDs, String
 * module and component names, int button response codes and short animation values. Each FORM_
 * byte from 1 to 48 has a COM_ module name with the same suffix, and the later COM_ blocks group
 * component names by module. CODE_ values run from 1 to 81 with no gaps or repeats, while every
 * ANIMATION_ group restarts at 0, so those values only mean something together with their group.
 * Every field is static final with a literal initialiser, so javac copies the values into the
 * classes that read them, and a changed value needs those classes recompiled.
 */
package com.velbeno.popstar.script;

/**
 * 常量类
 */
public final class Constant {

	/**
	 * ui文件夹ID
	 * */
	public static final byte FORM_ACTORLOCK = 1; // 解锁菜单ID
	/**
	 * Form IDs run from 1 to 48 with no gaps or repeats, and they follow the alphabetical order of
	 * the text after FORM_, so ACTORLOCK is 1, ACTORSTRENG is 2 and UPGRADE is 48. Inserting a new
	 * form at its alphabetical place would shift every later number and force a rebuild of every
	 * class that inlined the old values. Appending it as 49 leaves the existing IDs unchanged.
	 */
	public static final byte FORM_ACTORSTRENG = 2; // 升级菜单ID
	public static final byte FORM_BUYCOINS = 3; // 购买金币菜单ID
	public static final byte FORM_BUYENERGY = 4; // 购买体力菜单ID
	public static final byte FORM_BUYPROP = 5; // 购买道具菜单ID
	public static final byte FORM_CONTINUE_RUN = 6; // 连续闯关窗口
	public static final byte FORM_FIGHT_PK_OVER = 7; // pk结束面板ID
	public static final byte FORM_FIGHT_RANK_OVER = 8; // 段位战结束面板ID
	/**
	 * Form IDs are declared as byte, whose range is -128 to 127. A byte constant widens to int
	 * whenever it is compared with an int or passed where an int is expected, so FORM_GAMECENTER
	 * == 9 evaluates as 9 == 9 without any cast. Passing an int where a byte parameter is expected
	 * does need an explicit cast, unless the int is itself a constant that fits in a byte.
	 */
	public static final byte FORM_GAMECENTER = 9; // 游戏中心表ID ；
	public static final byte FORM_GAMEEXIT = 10; // 退出游戏ID
	public static final byte FORM_GAMEFIGHT = 11; // 竞技场菜单ID
	public static final byte FORM_GAMEFIGHT_PK = 12; // 竞技场PK菜单ID
	public static final byte FORM_GAMEFIGHT_RANK = 13; // 竞技场段位菜单ID
	/**
	 * FORM_GAMEFORM (14) and FORM_GAMEPLAY (21) have separate IDs and separate module names,
	 * "gameform" and "gameplay". Their component groups further down share many values, such as
	 * prop1_num and brushBox_1, so a value alone does not tell which of the two forms a component
	 * belongs to.
	 */
	public static final byte FORM_GAMEFORM = 14; // 游戏菜单ID
	public static final byte FORM_GAMEHELP = 15; // 游戏帮助页面ID
	public static final byte FORM_GAMELEVELOVER = 16; // 无尽模式游戏结束成功ID
	public static final byte FORM_GAMELEVELRELIVE = 17; // 无尽模式游戏失败ID
	public static final byte FORM_GAMEMESSAGE = 18; // 消息显示Form
	/**
	 * FORM_GAMEOVER is 19, while FORM_FIGHT_RANK_OVER is 8 and FORM_GAMESETTLE is 23, and the
	 * trailing comments of all three mention end panels. Each has its own value and its own module
	 * name, so the constant used decides which panel is meant, whatever the trailing comment says.
	 */
	public static final byte FORM_GAMEOVER = 19; // 段位赛结束面板ID；
	public static final byte FORM_GAMEPERSON = 20; // 改名面板ID；
	public static final byte FORM_GAMEPLAY = 21; // 经典关卡游戏场景表ID
	public static final byte FORM_GAMESELECT = 22; // 主城关卡选择界面ID
	public static final byte FORM_GAMESETTLE = 23; // 段位赛和pk赛通用段结算面板ID
	public static final byte FORM_GAMESTART = 24; // 游戏选择界面ID
	/**
	 * FORM_GAMESTRENG (25) carries the same trailing comment as FORM_ACTORSTRENG (2), but the two
	 * values differ and each pairs with its own module name, "gamestreng" and "actorstreng". Code
	 * that switches on form IDs sees these as two separate cases.
	 */
	public static final byte FORM_GAMESTRENG = 25; // 升级菜单ID
	public static final byte FORM_GETREWARD = 26; // 前往进度显示窗口；
	public static final byte FORM_HEADVIP = 27; // 头像VIP菜单ID
	public static final byte FORM_INTERTITLE = 28; // 广告界面菜单ID
	public static final byte FORM_LEVELPAUSE = 29; // 游戏暂停界面ID
	public static final byte FORM_LOADING = 30; // 游戏加载界面ID；
	public static final byte FORM_LUCKY = 31; // 幸运转盘ID
	public static final byte FORM_MAIN = 32; // 游戏开始界面ID
	public static final byte FORM_MUSIC = 33; // 游戏音乐管理Form
	/**
	 * FORM_PAUSE (34) and FORM_LEVELPAUSE (29) both carry pause comments but are separate IDs,
	 * with module names "pause" and "levelpause". Their component groups share the values "music",
	 * "quit" and "continue2", so only the form ID or module name separates them.
	 */
	public static final byte FORM_PAUSE = 34; // 游戏暂停界面ID；
	public static final byte FORM_PERSONGRADE = 35; // 游戏等级显示Form
	public static final byte FORM_PERSONHEAD = 36; // 头像选择Form
	public static final byte FORM_PERSONINFORMATION = 37; // 人物信息显示；
	public static final byte FORM_RESUME = 38; // 游戏胜利界面ID；
	public static final byte FORM_SEVENDAYREWARD = 39; // 七日奖表ID
	public static final byte FORM_SEVENDAYREWARD_LUCKY = 40; // 七日奖转盘表ID
	public static final byte FORM_SEVENDAYREWARD_TIP = 41; // 七日奖TIP表ID
	public static final byte FORM_SHOP = 42; // 游戏商店ID
	public static final byte FORM_SIGNING = 43; // 签到界面ID
	public static final byte FORM_SPLASH = 44; // 游戏开始闪屏界面；
	public static final byte FORM_TIPINCHALLENGEMODE = 45; // 挑战模式提示面板；
	public static final byte FORM_TREASUREBOXLEVELPASS = 46; // 过关和宝箱面板；
	public static final byte FORM_TREASURE_BOX_FORM = 47; // 主城宝箱ID
	/**
	 * 48 is the highest form ID, and a byte tops out at 127, so 79 more IDs fit after it. A
	 * literal of 128 assigned to a byte field does not compile, and forcing it with a cast stores
	 * -128, which would then compare unequal to a positive 128 held in an int.
	 */
	public static final byte FORM_UPGRADE = 48; // 升级界面ID

	/**
	 * Actor处理子模块常量
	 * */
	public static final String COM_ACTORSTRENG = "actorstreng";
	/**
	 * These two module names sit apart from the main list, yet each still pairs with a form ID:
	 * "actorstreng" with FORM_ACTORSTRENG (2) and "gameplay" with FORM_GAMEPLAY (21). Together
	 * with the list below, every FORM_ constant from 1 to 48 has exactly one matching COM_ name
	 * with the same suffix.
	 */
	public static final String COM_GAMEPLAY = "gameplay";

	/**
	 * 本类的各个模块中常量ID
	 * */
	public static final String COM_ACTORLOCK = "actorlock";
	/**
	 * Most module names are the lowercase form of the FORM_ suffix, so FORM_BUYCOINS pairs with
	 * "buycoins". A few use mixed case instead, such as "sevenDayReward" and "tipInChallengeMode".
	 * String.equals is case-sensitive, so a lookup for "sevendayreward" would not match.
	 */
	public static final String COM_BUYCOINS = "buycoins";
	public static final String COM_BUYENERGY = "buyenergy";
	/**
	 * "buyprop" is also the value of COM_GAMESTRENG_BUYPROP, a component name in the gamestreng
	 * group. Both fields point to the same interned String, so in a single switch on strings only
	 * one of them can be a case label; the second would be a duplicate and fail to compile.
	 */
	public static final String COM_BUYPROP = "buyprop";
	public static final String COM_CONTINUE_RUN = "continue_run";
	public static final String COM_FIGHT_PK_OVER = "fight_pk_over";
	public static final String COM_FIGHT_RANK_OVER = "fight_rank_over";
	public static final String COM_GAMECENTER = "gamecenter";
	public static final String COM_GAMEEXIT = "gameexit";
	public static final String COM_GAMEFIGHT = "gamefight";
	public static final String COM_GAMEFIGHT_PK = "gamefight_pk";
	public static final String COM_GAMEFIGHT_RANK = "gamefight_rank";
	public static final String COM_GAMEFORM = "gameform";
	public static final String COM_GAMEHELP = "gamehelp";
	public static final String COM_GAMELEVELOVER = "gamelevelover";
	public static final String COM_GAMELEVELRELIVE = "gamelevelrelive";
	public static final String COM_GAMEMESSAGE = "gamemessage";
	public static final String COM_GAMEOVER = "gameover";
	public static final String COM_GAMEPERSON = "gameperson";
	public static final String COM_GAMESELECT = "gameselect";
	public static final String COM_GAMESETTLE = "gamesettle";
	public static final String COM_GAMESTART = "gamestart";
	public static final String COM_GAMESTRENG = "gamestreng";
	public static final String COM_GETREWARD = "getreward";
	public static final String COM_HEADVIP = "headvip";
	public static final String COM_INTERTITLE = "intertitle";
	public static final String COM_LEVELPAUSE = "levelpause";
	public static final String COM_LOADING = "loading";
	/**
	 * "lucky" is also the value of COM_MAIN_LUCKY in the main group. A string on its own therefore
	 * cannot say whether it names the lucky module or a component of the main screen; the context
	 * it is looked up in has to decide.
	 */
	public static final String COM_LUCKY = "lucky";
	public static final String COM_MAIN = "main";
	/**
	 * "music" is also the value of COM_LEVELPAUSE_MUSIC and COM_PAUSE_MUSIC, so three constants
	 * share one interned String. Comparing any two of them with == is true, because Java interns
	 * identical literal constants.
	 */
	public static final String COM_MUSIC = "music";
	public static final String COM_PAUSE = "pause";
	public static final String COM_PERSONGRADE = "persongrade";
	public static final String COM_PERSONHEAD = "personhead";
	public static final String COM_PERSONINFORMATION = "personinformation";
	/**
	 * "resume" is also the value of COM_LEVELPAUSE_RESUME. Module names and component names come
	 * from one pool of plain strings, so a match on "resume" alone cannot tell the resume module
	 * apart from the levelpause component.
	 */
	public static final String COM_RESUME = "resume";
	/**
	 * The three sevenDayReward names share the prefix "sevenDayReward" with a capital D and R, and
	 * the two longer ones add "_Lucky" and "_Tip" with capital first letters. Any name built at
	 * runtime has to match this casing exactly for equals to succeed.
	 */
	public static final String COM_SEVENDAYREWARD = "sevenDayReward";
	public static final String COM_SEVENDAYREWARD_LUCKY = "sevenDayReward_Lucky";
	public static final String COM_SEVENDAYREWARD_TIP = "sevenDayReward_Tip";
	public static final String COM_SHOP = "shop";
	public static final String COM_SIGNING = "signing";
	public static final String COM_SPLASH = "splash";
	/**
	 * "tipInChallengeMode" and "treasureBoxLevelPass" use mixed case, while the next name,
	 * "treasure_box_form", uses underscores. The two treasure modules differ in style as well as
	 * in wording, so each has to be spelled exactly as declared here.
	 */
	public static final String COM_TIPINCHALLENGEMODE = "tipInChallengeMode";
	public static final String COM_TREASUREBOXLEVELPASS = "treasureBoxLevelPass";
	public static final String COM_TREASURE_BOX_FORM = "treasure_box_form";
	public static final String COM_UPGRADE = "upgrade";

	/**
	 * 按钮模块的选择的值
	 * */
	public static final int CODE_BTN_EXIT = 1; // 退出按钮响应值
	/**
	 * Response codes are ints from 1 to 81, each value used exactly once, so any selection of them
	 * can appear together as case labels in one switch. A new code added with a value already
	 * taken would make such a switch fail to compile on the duplicate label.
	 */
	public static final int CODE_BTN_OK = 2; // 确定按钮响应值
	/**
	 * CODE_BTN_1 and CODE_BTN_2 are 3 and 4, but CODE_BTN_3 and CODE_BTN_4 are 12 and 13. The
	 * numbered BTN codes therefore do not form one range: CODE_BTN_1 + 2 gives 5, which is
	 * CODE_ACTOR_SHOW1, not CODE_BTN_3.
	 */
	public static final int CODE_BTN_1 = 3;
	public static final int CODE_BTN_2 = 4;
	/**
	 * The three actor show codes are contiguous, 5 to 7, so CODE_ACTOR_SHOW1 + (n - 1) gives the
	 * nth one; for n = 3 that is 5 + 2 = 7.
	 */
	public static final int CODE_ACTOR_SHOW1 = 5;
	public static final int CODE_ACTOR_SHOW2 = 6;
	public static final int CODE_ACTOR_SHOW3 = 7;
	/**
	 * The four prop codes run from 8 to 11, one for each of the prop1 to prop4 component names in
	 * the gameform, gameplay and gamehelp groups. CODE_PROP_1 + (n - 1) gives prop n, for example
	 * 8 + 3 = 11 for the fourth.
	 */
	public static final int CODE_PROP_1 = 8;
	public static final int CODE_PROP_2 = 9;
	public static final int CODE_PROP_3 = 10;
	public static final int CODE_PROP_4 = 11;
	public static final int CODE_BTN_3 = 12;
	public static final int CODE_BTN_4 = 13;
	/**
	 * CODE_BTN_BATTLE (14) sits between CODE_BTN_4 (13) and CODE_BTN_5 (15). CODE_BTN_4 + 1
	 * therefore lands on the battle code, not on CODE_BTN_5.
	 */
	public static final int CODE_BTN_BATTLE = 14; // 选择PK赛和积分赛
	public static final int CODE_BTN_5 = 15; // 充值购买
	public static final int CODE_BTN_6 = 16; // 领取每日奖励，7日升级
	public static final int CODE_BTN_REWARD = 17; // 领取奖励
	/**
	 * CODE_BRUSHBOX_CANCLE (19) follows CODE_PLAY_PAUSE (18). The gameform and gameplay groups
	 * each declare a "brushBox_cancle" component, so the same cancel value appears in both
	 * modules, while this single response code stands for it.
	 */
	public static final int CODE_PLAY_PAUSE = 18; // 经典闯关暂停
	public static final int CODE_BRUSHBOX_CANCLE = 19; // 经典闯关小灰熊返回关闭
	/**
	 * The five select codes are contiguous, 20 to 24, so CODE_BTN_SELECT_1 + (n - 1) gives the
	 * nth; for n = 5 that is 20 + 4 = 24, one below CODE_BTN_CRYTAL.
	 */
	public static final int CODE_BTN_SELECT_1 = 20;
	public static final int CODE_BTN_SELECT_2 = 21;
	public static final int CODE_BTN_SELECT_3 = 22;
	public static final int CODE_BTN_SELECT_4 = 23;
	public static final int CODE_BTN_SELECT_5 = 24;
	/**
	 * CODE_BTN_CRYTAL (25) and CODE_BTN_BUY_CRYTAL (79) are separate codes. The shop group
	 * likewise declares both "btn_crytal" and "btn_buy_crytal", and the gameselect group also has
	 * a "btn_crytal".
	 */
	public static final int CODE_BTN_CRYTAL = 25; // 钻石充值ID
	public static final int CODE_BTN_RANK = 26; // 段位战排名响应值
	public static final int CODE_COLLECT_COINS = 27; // 收集金币
	/**
	 * The box codes run from 28 to 35, eight in all, the same count as the treasure_box1 to
	 * treasure_box8 names in the gameselect group. CODE_BTN_BOX_1 + (n - 1) gives box n, for
	 * example 28 + 7 = 35 for the eighth.
	 */
	public static final int CODE_BTN_BOX_1 = 28; // 第一张激活
	public static final int CODE_BTN_BOX_2 = 29; // 第二张激活
	public static final int CODE_BTN_BOX_3 = 30; // 第三张激活
	public static final int CODE_BTN_BOX_4 = 31; // 第四张激活
	public static final int CODE_BTN_BOX_5 = 32; // 第五张激活
	public static final int CODE_BTN_BOX_6 = 33; // 第六张激活
	public static final int CODE_BTN_BOX_7 = 34; // 第七张激活
	public static final int CODE_BTN_BOX_8 = 35; // 第八张激活
	public static final int CODE_BTN_HEAD = 36; // 玩家头像
	/**
	 * CODE_BTN_PASLEVEL_BOX is 37. The gameselect group has a matching-looking component name,
	 * "btn_paslevel_box", but the two are unrelated types, an int and a String, so neither can
	 * stand in for the other.
	 */
	public static final int CODE_BTN_PASLEVEL_BOX = 37; // 通关宝箱响应值
	public static final int CODE_MOREGAME = 38; // 更多游戏
	/**
	 * The CODE_MAIN_ codes from 39 to 51 are not one unbroken prefix range: 49 is
	 * CODE_PERSON_CENTER, between CODE_MAIN_LUCKY (48) and CODE_MAIN_EMAIL (50). A check such as
	 * code >= 39 && code <= 51 would include the person center code as well.
	 */
	public static final int CODE_MAIN_CHALLENAGE = 39; // 主城挑战
	public static final int CODE_MAIN_VIP = 40; // vip
	public static final int CODE_MAIN_HELP = 41; // help
	public static final int CODE_MAIN_ACTIVITYCENTER = 42; // 活动中心
	public static final int CODE_MAIN_OPTION = 43; // 设置
	public static final int CODE_MAIN_ACTIVE_NUM = 44; // 活动个数
	public static final int CODE_MAIN_KEFU = 45; // 客服
	public static final int CODE_MAIN_PLAY = 46; // 经典
	public static final int CODE_MAIN_SHOP = 47; // 商店
	public static final int CODE_MAIN_LUCKY = 48; // 转盘
	public static final int CODE_PERSON_CENTER = 49; // 个人中心
	public static final int CODE_MAIN_EMAIL = 50; // 邮件
	public static final int CODE_MAIN_MOVE = 51; // 移动
	/**
	 * CODE_LEVEL (52), CODE_PERSON_CHECK (53) and CODE_SIGN (54) continue the sequence after the
	 * main codes. The main group has component names "level", "personcheck" and "sign" for these
	 * three.
	 */
	public static final int CODE_LEVEL = 52; // 关卡选择
	public static final int CODE_PERSON_CHECK = 53; // 个人信息查看
	public static final int CODE_SIGN = 54; // 签到
	/**
	 * CODE_NULL takes the value 55 like any other code, so it counts as a valid response code in a
	 * switch; it is not 0 or a negative marker.
	 */
	public static final int CODE_NULL = 55; // 空动作
	/**
	 * The fourteen head codes are contiguous, 56 to 69, as many as the head_change1 to
	 * head_change14 names in the personhead group. CODE_BTN_HEAD_1 + (n - 1) gives head n, so the
	 * fifth is 56 + 4 = 60. Inserting any code inside this run would shift the mapping for every
	 * later head.
	 */
	public static final int CODE_BTN_HEAD_1 = 56; // 头像更换
	public static final int CODE_BTN_HEAD_2 = 57; // 头像更换
	public static final int CODE_BTN_HEAD_3 = 58; // 头像更换
	public static final int CODE_BTN_HEAD_4 = 59; // 头像更换
	public static final int CODE_BTN_HEAD_5 = 60; // 头像更换
	public static final int CODE_BTN_HEAD_6 = 61; // 头像更换
	public static final int CODE_BTN_HEAD_7 = 62; // 头像更换
	public static final int CODE_BTN_HEAD_8 = 63; // 头像更换
	public static final int CODE_BTN_HEAD_9 = 64; // 头像更换
	public static final int CODE_BTN_HEAD_10 = 65; // 头像更换
	public static final int CODE_BTN_HEAD_11 = 66; // 头像更换
	public static final int CODE_BTN_HEAD_12 = 67; // 头像更换
	public static final int CODE_BTN_HEAD_13 = 68; // 头像更换
	public static final int CODE_BTN_HEAD_14 = 69; // 头像更换
	/**
	 * CODE_GRADE_LOOK is 70. The personinformation group has a component name "grade_look", which
	 * is a String and not interchangeable with this int.
	 */
	public static final int CODE_GRADE_LOOK = 70; // 等级查看
	/**
	 * CODE_BTN (71) and CODE_BTN_OK (2) are separate codes even though both are trailed by
	 * confirm-button comments. A switch has to list both if it should react to either one.
	 */
	public static final int CODE_BTN = 71; // 通用确定按钮
	/**
	 * The five shop codes are contiguous, 72 to 76, the same count as shopItemBuy1 to shopItemBuy5
	 * in the shop group. CODE_BTN_SHOP_1 + (n - 1) gives the nth, for example 72 + 4 = 76.
	 */
	public static final int CODE_BTN_SHOP_1 = 72; // 商店第一个购买
	public static final int CODE_BTN_SHOP_2 = 73; // 商店第二个购买
	public static final int CODE_BTN_SHOP_3 = 74; // 商店第三个购买
	public static final int CODE_BTN_SHOP_4 = 75; // 商店第四个购买
	public static final int CODE_BTN_SHOP_5 = 76; // 商店第五个购买
	/**
	 * CODE_BTN_COINS (77) and CODE_BTN_BUY_COINS (80) share the same trailing comment but are
	 * different codes. The shop group has two names that match these, "btn_coins" and
	 * "btn_buy_coins".
	 */
	public static final int CODE_BTN_COINS = 77; // 更多金币
	public static final int CODE_BTN_GIFT = 78; // 购买礼包
	public static final int CODE_BTN_BUY_CRYTAL = 79; // 更多钻石
	public static final int CODE_BTN_BUY_COINS = 80; // 更多金币
	/**
	 * CODE_QUIT (81) is the highest code and is separate from CODE_BTN_EXIT (1). A new code that
	 * continues the sequence without gaps would be 82.
	 */
	public static final int CODE_QUIT = 81; // 退出游戏

	/**
	 * actorlock模块常量
	 * */
	public static final String COM_ACTORLOCK_LABEL_WORD = "label_word"; // 提示文字
	/**
	 * The actorlock names are plain strings. "label_word" is also COM_GAMEPERSON_LABEL_WORD, so
	 * these values only identify a component once the module is known.
	 */
	public static final String COM_ACTORLOCK_ACTOR_LOCK = "actor_lock"; // 技能名称
	public static final String COM_ACTORLOCK_GIFT_CANCLE = "gift_cancle"; // 领取

	/**
	 * actorstreng模块常量
	 * */
	public static final String COM_ACTORSTRENG_ACTOR_UP = "actor_up";
	/**
	 * The actorstreng group repeats the gamestart component values almost entirely: actor_up,
	 * start_exit, needcrytal, the actor1 to actor3 names and the label sets. The two groups differ
	 * only in their Java names, so code written against one group's constants matches the other
	 * group's components as well.
	 */
	public static final String COM_ACTORSTRENG_START_EXIT = "start_exit"; // 退出闯关
	/**
	 * "needcrytal" also appears as COM_BUYENERGY_NEEDCRYTAL and COM_GAMESTART_NEEDCRYTAL, three
	 * constants sharing one interned String.
	 */
	public static final String COM_ACTORSTRENG_NEEDCRYTAL = "needcrytal";
	public static final String COM_ACTORSTRENG_ACTORLEFT = "actorleft";
	public static final String COM_ACTORSTRENG_ACTOR1 = "actor1";
	public static final String COM_ACTORSTRENG_ACTOR1_LV_NUM = "actor1_lv_num";
	public static final String COM_ACTORSTRENG_ACTORRIGHT = "actorright";
	public static final String COM_ACTORSTRENG_ACTOR2 = "actor2";
	public static final String COM_ACTORSTRENG_ACTOR2_LV_NUM = "actor2_lv_num";
	public static final String COM_ACTORSTRENG_ACTOR3 = "actor3";
	public static final String COM_ACTORSTRENG_ACTOR_MAX = "actor_max";
	public static final String COM_ACTORSTRENG_ACTOR_PRO_NEXT = "actor_pro_next";
	public static final String COM_ACTORSTRENG_ACTOR_PRO_NOW = "actor_pro_now";
	/**
	 * The four actor_pro*_num names line up by number with label_actor_pro1 to label_actor_pro4,
	 * label_jia1 to label_jia4 and label_hao1 to label_hao4, four parallel sets of four. Only
	 * label_up1 and label_up2 exist, so that set has two entries instead of four.
	 */
	public static final String COM_ACTORSTRENG_ACTOR_PRO1_NUM = "actor_pro1_num";
	public static final String COM_ACTORSTRENG_ACTOR_PRO2_NUM = "actor_pro2_num";
	public static final String COM_ACTORSTRENG_ACTOR_PRO3_NUM = "actor_pro3_num";
	public static final String COM_ACTORSTRENG_ACTOR_PRO4_NUM = "actor_pro4_num";
	public static final String COM_ACTORSTRENG_LABEL_ACTOR = "label_actor";
	public static final String COM_ACTORSTRENG_LABEL_ACTOR_PRO1 = "label_actor_pro1";
	public static final String COM_ACTORSTRENG_LABEL_ACTOR_PRO2 = "label_actor_pro2";
	public static final String COM_ACTORSTRENG_LABEL_ACTOR_PRO3 = "label_actor_pro3";
	public static final String COM_ACTORSTRENG_LABEL_ACTOR_PRO4 = "label_actor_pro4";
	public static final String COM_ACTORSTRENG_LABEL_JIA1 = "label_jia1";
	public static final String COM_ACTORSTRENG_LABEL_JIA2 = "label_jia2";
	public static final String COM_ACTORSTRENG_LABEL_JIA3 = "label_jia3";
	public static final String COM_ACTORSTRENG_LABEL_JIA4 = "label_jia4";
	public static final String COM_ACTORSTRENG_LABEL_HAO1 = "label_hao1";
	public static final String COM_ACTORSTRENG_LABEL_HAO2 = "label_hao2";
	public static final String COM_ACTORSTRENG_LABEL_HAO3 = "label_hao3";
	public static final String COM_ACTORSTRENG_LABEL_HAO4 = "label_hao4";
	public static final String COM_ACTORSTRENG_LABEL_UP1 = "label_up1";
	public static final String COM_ACTORSTRENG_LABEL_UP2 = "label_up2";

	/**
	 * buycoins模块常量
	 * */
	public static final String COM_BUYCOINS_BTN_MESSAGECANCLE = "btn_messagecancle"; // 取消
	/**
	 * "btn_ok" is shared with COM_BUYENERGY_BTN_OK and COM_UPGRADE_BTN_OK. Because literal
	 * constants are interned, all three are the same String object, and == among them is true.
	 */
	public static final String COM_BUYCOINS_BTN_OK = "btn_ok"; // 确定
	/**
	 * "label_buycoins" appears only in this group, unlike the two button names above it.
	 */
	public static final String COM_BUYCOINS_LABEL_BUYCOINS = "label_buycoins";

	/**
	 * buyenergy模块常量
	 * */
	public static final String COM_BUYENERGY_BTN_MESSAGECANCLE = "btn_messagecancle"; // 取消
	/**
	 * "btn_messagecancle" is the value of this field, of COM_BUYCOINS_BTN_MESSAGECANCLE and of
	 * COM_GAMEMESSAGE_BTN_MESSAGECANCLE. Any table keyed by component name alone would hold one
	 * entry for all three.
	 */
	public static final String COM_BUYENERGY_BTN_OK = "btn_ok"; // 确定
	public static final String COM_BUYENERGY_ENERGY = "energy";
	/**
	 * The energy names come in two pairs, energy with energy_num and energy1 with energy_num1.
	 * "energy_num" and "energy" also occur in the gameselect group.
	 */
	public static final String COM_BUYENERGY_ENERGY_NUM = "energy_num";
	public static final String COM_BUYENERGY_ENERGY1 = "energy1";
	public static final String COM_BUYENERGY_ENERGY_NUM1 = "energy_num1";
	public static final String COM_BUYENERGY_MESSAGE_WORD = "message_word";
	public static final String COM_BUYENERGY_NEEDCRYTAL = "needcrytal";

	/**
	 * buyprop模块常量
	 * */
	public static final String COM_BUYPROP_BTN_MESSAGECANCLE1 = "btn_messagecancle1"; // 取消
	/**
	 * Each of the four props has three names, _buy, _num and _label, with the prop number placed
	 * after "prop". The cancel name here is "btn_messagecancle1" with a trailing 1, so it does not
	 * equal the "btn_messagecancle" of the buycoins, buyenergy and gamemessage groups.
	 */
	public static final String COM_BUYPROP_PROP1_BUY = "prop1_buy"; // 技能1购买
	public static final String COM_BUYPROP_PROP1_NUM = "prop1_num"; // 技能1多少个
	public static final String COM_BUYPROP_PROP1_LABEL = "prop1_label"; // 技能1购买个数显示
	public static final String COM_BUYPROP_PROP2_BUY = "prop2_buy"; // 技能2购买
	public static final String COM_BUYPROP_PROP2_NUM = "prop2_num"; // 技能2多少个
	public static final String COM_BUYPROP_PROP2_LABEL = "prop2_label"; // 技能2购买个数显示
	public static final String COM_BUYPROP_PROP3_BUY = "prop3_buy"; // 技能3购买
	public static final String COM_BUYPROP_PROP3_NUM = "prop3_num"; // 技能3多少个
	public static final String COM_BUYPROP_PROP3_LABEL = "prop3_label"; // 技能3购买个数显示
	public static final String COM_BUYPROP_PROP4_BUY = "prop4_buy"; // 技能4购买
	public static final String COM_BUYPROP_PROP4_NUM = "prop4_num"; // 技能4多少个
	public static final String COM_BUYPROP_PROP4_LABEL = "prop4_label"; // 技能4购买个数显示

	/**
	 * continue_run模块常量
	 * */
	public static final String COM_CONTINUE_RUN_CONTINUE = "continue"; // 继续闯关按钮
	/**
	 * "ok" is also COM_TIPINCHALLENGEMODE_OK, and "continue" is also COM_PAUSE_CONTINUE. Neither
	 * value says which module it belongs to.
	 */
	public static final String COM_CONTINUE_RUN_OK = "ok"; // 确定退出
	public static final String COM_CONTINUE_RUN_LABEL_BIRD_WORD = "label_bird_word"; // 小鸟提示
	public static final String COM_CONTINUE_RUN_LABEL_BIRD = "label_bird"; // 小鸟
	/**
	 * "label_form" has no trailing comment and appears only in this group.
	 */
	public static final String COM_CONTINUE_RUN_LABEL_FORM = "label_form";

	/**
	 * fight_pk_over模块常量
	 * */
	public static final String COM_FIGHT_PK_OVER_LABEL_TOP = "label_top"; // TOP
	/**
	 * Many player names in the fight_pk_over group, such as label_xie, label_player_lv and
	 * label_player_exp, have the same values in the fight_rank_over, gamelevelover and gamesettle
	 * groups, and label_top is shared as well. The value alone never says which result panel a
	 * component belongs to.
	 */
	public static final String COM_FIGHT_PK_OVER_LABEL_XIE = "label_xie"; // 斜线
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_VIP = "label_player_vip"; // 玩家VIP
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_HEAD = "label_player_head"; // 玩家头像
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_NAME = "label_player_name"; // 玩家姓名
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_LV_BG = "label_player_lv_bg"; // 玩家等级背景
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_LV = "label_player_lv"; // 玩家等级
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_SCORE_BG = "label_player_score_bg"; // 玩家分数背景
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_SCORE = "label_player_score"; // 玩家分数
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_GRADE_BG = "label_player_grade_bg"; // 玩家段位背景
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_GRADE = "label_player_grade"; // 玩家段位
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_EXP_BG = "label_player_exp_bg"; // 玩家经验背景
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_EXP = "label_player_exp"; // 玩家经验
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_MAXEXP = "label_player_maxexp"; // 玩家最大经验
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_BG = "label_player_bg"; // 玩家背景图
	/**
	 * The rival names mirror the player names by swapping "player" for "rival": label_rival_vip,
	 * label_rival_head, label_rival_name, label_rival_score and label_rival_bg. There is no rival
	 * counterpart for level, grade or experience.
	 */
	public static final String COM_FIGHT_PK_OVER_LABEL_RIVAL_VIP = "label_rival_vip"; // 敌方VIP
	public static final String COM_FIGHT_PK_OVER_LABEL_RIVAL_HEAD = "label_rival_head"; // 敌方头像
	public static final String COM_FIGHT_PK_OVER_LABEL_RIVAL_NAME = "label_rival_name"; // 敌方姓名
	public static final String COM_FIGHT_PK_OVER_LABEL_RIVAL_SCORE_BG = "label_rival_score_bg"; // 敌方分数背景图
	public static final String COM_FIGHT_PK_OVER_LABEL_RIVAL_SCORE = "label_rival_score"; // 敌方分数
	public static final String COM_FIGHT_PK_OVER_LABEL_RIVAL_BG = "label_rival_bg"; // 敌方背景图
	/**
	 * The experience names (label_exp, label_exp_progress, label_get_exp, label_game_exp,
	 * label_back, label0, label_back_exp) are repeated with the same values in the
	 * fight_rank_over, gamelevelover and gamesettle groups.
	 */
	public static final String COM_FIGHT_PK_OVER_LABEL_EXP = "label_exp"; // 经验条
	public static final String COM_FIGHT_PK_OVER_LABEL_EXP_PROGRESS = "label_exp_progress"; // 经验值
	public static final String COM_FIGHT_PK_OVER_LABEL_GET_EXP = "label_get_exp"; // 获得经验奖励
	public static final String COM_FIGHT_PK_OVER_LABEL_GAME_EXP = "label_game_exp"; // 经验条遮罩
	public static final String COM_FIGHT_PK_OVER_LABEL_BACK = "label_back"; // 背景遮罩
	/**
	 * "label0" is also declared in the fight_rank_over, gamelevelover, gamesettle, gameplay,
	 * personhead, personinformation and resume groups, one of the most widely reused values in the
	 * class.
	 */
	public static final String COM_FIGHT_PK_OVER_LABEL0 = "label0"; // 分裂箭头
	public static final String COM_FIGHT_PK_OVER_LABEL_BACK_EXP = "label_back_exp"; // 经验背景
	public static final String COM_FIGHT_PK_OVER_ACTORSHOW = "actorshow"; // 动物显示
	/**
	 * The six pk_over_ names carry a prefix that no other group uses, so they are the only values
	 * here that identify the fight_pk_over module without outside context.
	 */
	public static final String COM_FIGHT_PK_OVER_PK_OVER_SELF_RANK = "pk_over_self_rank"; // PK自己背景图
	public static final String COM_FIGHT_PK_OVER_PK_OVER_RIVAL_RANK = "pk_over_rival_rank"; // PK敌人背景图
	public static final String COM_FIGHT_PK_OVER_PK_OVER_REWARD = "pk_over_reward"; // PK领取奖励
	public static final String COM_FIGHT_PK_OVER_PK_OVER_TIME = "pk_over_time"; // PK剩余时间
	public static final String COM_FIGHT_PK_OVER_PK_OVER_CONTINUE = "pk_over_continue"; // PK再战一次
	public static final String COM_FIGHT_PK_OVER_PK_OVER_EXIT = "pk_over_exit"; // PK退出闯关

	/**
	 * fight_rank_over模块常量
	 * */
	public static final String COM_FIGHT_RANK_OVER_LABEL_TOP = "label_top"; // TOP
	/**
	 * The fight_rank_over group repeats the player level, grade and experience names of
	 * fight_pk_over with identical values, but it has no VIP, head, name or rival entries.
	 */
	public static final String COM_FIGHT_RANK_OVER_LABEL_XIE = "label_xie"; // 斜线
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_LV_BG = "label_player_lv_bg"; // 玩家等级背景
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_LV = "label_player_lv"; // 玩家等级
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_GRADE_BG = "label_player_grade_bg"; // 玩家段位背景
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_GRADE = "label_player_grade"; // 玩家段位
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_EXP_BG = "label_player_exp_bg"; // 玩家经验背景
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_EXP = "label_player_exp"; // 玩家经验
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_MAXEXP = "label_player_maxexp"; // 玩家最大经验
	/**
	 * "rank_score" appears only in this group; the other result panels use "label_score" or
	 * "label_player_score" instead.
	 */
	public static final String COM_FIGHT_RANK_OVER_RANK_SCORE = "rank_score"; // 得分
	public static final String COM_FIGHT_RANK_OVER_LABEL_EXP = "label_exp"; // 经验条背景
	public static final String COM_FIGHT_RANK_OVER_LABEL_EXP_PROGRESS = "label_exp_progress"; // 经验值
	public static final String COM_FIGHT_RANK_OVER_LABEL_GET_EXP = "label_get_exp"; // 获得经验奖励
	public static final String COM_FIGHT_RANK_OVER_LABEL_GAME_EXP = "label_game_exp"; // 经验条遮罩
	public static final String COM_FIGHT_RANK_OVER_LABEL_BACK = "label_back"; // 背景遮罩
	public static final String COM_FIGHT_RANK_OVER_LABEL0 = "label0"; // 分裂箭头
	public static final String COM_FIGHT_RANK_OVER_LABEL_BACK_EXP = "label_back_exp"; // 经验背景
	/**
	 * The rank_over_ names carry a prefix that no other group shares, so each one names a single
	 * component on its own.
	 */
	public static final String COM_FIGHT_RANK_OVER_RANK_OVER_RANK = "rank_over_rank"; // 排名结果
	public static final String COM_FIGHT_RANK_OVER_RANK_OVER_SCORE = "rank_over_score"; // 总得分
	public static final String COM_FIGHT_RANK_OVER_RANK_OVER_PRICE = "rank_over_price"; // 价格
	public static final String COM_FIGHT_RANK_OVER_RANK_OVER_CONTINUE = "rank_over_continue"; // 继续挑战
	public static final String COM_FIGHT_RANK_OVER_RANK_OVER_BACK = "rank_over_back"; // 返回上一级
	public static final String COM_FIGHT_RANK_OVER_RANK_OVER_EXIT = "rank_over_exit"; // 退出奖励

	/**
	 * gamecenter模块常量
	 * */
	public static final String COM_GAMECENTER_CENTER_CANCLE = "center_cancle"; // 游戏退出界面
	/**
	 * Most gamecenter entries come in pairs whose values differ only by a trailing 0, such as
	 * center_person_id and center_person_id0. Both spellings are separate strings, and
	 * equals("center_person_id") does not match "center_person_id0".
	 */
	public static final String COM_GAMECENTER_CENTER_CHANGE_NAME = "center_change_name"; // 修改玩家名
	public static final String COM_GAMECENTER_CENTER_PERSON_ID = "center_person_id"; // 玩家ID
	public static final String COM_GAMECENTER_CENTER_PERSON_ID0 = "center_person_id0"; // 玩家ID
	public static final String COM_GAMECENTER_CENTER_PERSON_LV = "center_person_lv"; // 玩家等级
	public static final String COM_GAMECENTER_CENTER_PERSON_LV0 = "center_person_lv0"; // 玩家等级
	public static final String COM_GAMECENTER_PERSON_HEAD_TEXT = "person_head_text"; // VIP等级底纹显示
	public static final String COM_GAMECENTER_CENTER_PERSON_NAME = "center_person_name"; // 玩家名称
	public static final String COM_GAMECENTER_CENTER_PERSON_NAME0 = "center_person_name0"; // 玩家名称
	public static final String COM_GAMECENTER_CENTER_PERSON_VIP = "center_person_vip"; // 玩家VIP
	public static final String COM_GAMECENTER_CENTER_BASESCORE = "center_basescore"; // 基础分数
	public static final String COM_GAMECENTER_CENTER_BASESCORE0 = "center_basescore0"; // 基础分数
	public static final String COM_GAMECENTER_CENTER_PK_SUCCESS = "center_pk_success"; // PK胜利场数
	public static final String COM_GAMECENTER_CENTER_PK_SUCCESS0 = "center_pk_success0"; // PK胜利场数
	public static final String COM_GAMECENTER_CENTER_RANK_CUP = "center_rank_cup"; // 段位赛奖杯
	public static final String COM_GAMECENTER_CENTER_RANK_CUP0 = "center_rank_cup0"; // 段位赛奖杯
	/**
	 * "vip_grade0" lacks the center_ prefix that the other gamecenter names carry, and it equals
	 * COM_GETREWARD_VIP_GRADE0, so this one value is shared between the gamecenter and getreward
	 * groups.
	 */
	public static final String COM_GAMECENTER_VIP_GRADE0 = "vip_grade0"; // VIP领取
	public static final String COM_GAMECENTER_CENTER_VIP_GRADE = "center_vip_grade"; // 玩家VIP
	/**
	 * The VIP particle, grade number and grade title names each appear once here with a center_
	 * prefix, and again in the getreward group without it.
	 */
	public static final String COM_GAMECENTER_CENTER_VIP_PARTICLE = "center_vip_particle"; // VIP粒子效果
	public static final String COM_GAMECENTER_CENTER_VIP_GRADE_NUM = "center_vip_grade_num"; // 玩家VIP等级
	public static final String COM_GAMECENTER_CENTER_VIP_GRADE_TITLE = "center_vip_grade_title"; // VIP等级头文字
	public static final String COM_GAMECENTER_CENTER_VIP_SUCCESS = "center_vip_success"; // 充值成功次数
	public static final String COM_GAMECENTER_CENTER_VIP_UP_PRICE = "center_vip_up_price"; // 升级需要购买的钻石
	public static final String COM_GAMECENTER_CENTER_VIP_LAST_CRYTAL = "center_vip_last_crytal"; // 距离下次升级少充的钻石
	/**
	 * COM_GAMECENTER_CENTER_VIP_LAST_CRYTAL and COM_GAMECENTER_CENTER_VIP_NEXT_CRYTAL carry
	 * identical trailing comments, but their values differ, "center_vip_last_crytal" against
	 * "center_vip_next_crytal", so they name two separate components.
	 */
	public static final String COM_GAMECENTER_CENTER_VIP_NEXT_CRYTAL = "center_vip_next_crytal"; // 距离下次升级少充的钻石
	public static final String COM_GAMECENTER_CENTER_VIP_LAST_ADD = "center_vip_last_add"; // 本次充值VIP增加值
	public static final String COM_GAMECENTER_CENTER_VIP_NEXT_ADD = "center_vip_next_add"; // 下次充值VIP增加值
	public static final String COM_GAMECENTER_CENTER_VIP_INFO = "center_vip_info"; // VIP数值详细信息
	/**
	 * "center_person_head" has no 0-suffixed twin, unlike the id, lv, name, basescore, pk_success
	 * and rank_cup names above.
	 */
	public static final String COM_GAMECENTER_CENTER_PERSON_HEAD = "center_person_head"; // 显示用户头像
	public static final String COM_GAMECENTER_CENTER_VIP_GRADE_UP = "center_vip_grade_up"; // VIP等级(升级)
	public static final String COM_GAMECENTER_CENTER_WORD = "center_word"; // 文字提示

	/**
	 * gameexit模块常量
	 * */
	public static final String COM_GAMEEXIT_GAMEEXIT_CANCLE = "gameexit_cancle"; // 游戏退出界面
	/**
	 * The gameexit group holds two names, and both have the "gameexit_" prefix, so neither
	 * collides with a value in another group.
	 */
	public static final String COM_GAMEEXIT_GAMEEXIT_OK = "gameexit_ok"; // 游戏退出

	/**
	 * gamefight模块常量
	 * */
	public static final String COM_GAMEFIGHT_BTN_REWARD = "btn_reward"; // 领取奖励
	/**
	 * "btn_reward" is also declared in the gameover and resume groups. "label_rank" appears again
	 * in gamefight_rank.
	 */
	public static final String COM_GAMEFIGHT_LABEL_CHA = "label_cha";
	public static final String COM_GAMEFIGHT_LABEL_NUM = "label_num";
	public static final String COM_GAMEFIGHT_LABEL_RANK = "label_rank";
	public static final String COM_GAMEFIGHT_LABEL_REWARDCRYTAL = "label_rewardcrytal";
	/**
	 * "label_fight_ani" appears only in this group.
	 */
	public static final String COM_GAMEFIGHT_LABEL_FIGHT_ANI = "label_fight_ani"; // 竞技场动画显示
	public static final String COM_GAMEFIGHT_FIGHT_CANCLE = "fight_cancle"; // PK闯关退出
	public static final String COM_GAMEFIGHT_LABEL_BATTLE = "label_battle"; // 最大分数背景图
	public static final String COM_GAMEFIGHT_LABEL_BATTLE_NUM = "label_battle_num"; // 最大分数进度
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_HEAD = "label_player_head"; // 玩家头像
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_NAME = "label_player_name"; // 玩家名称
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_NAME_BG = "label_player_name_bg"; // 玩家名称背景
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_ID = "label_player_id"; // 玩家ID
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_VIP = "label_player_vip"; // 玩家VIP等级
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_LV = "label_player_lv"; // 玩家等级
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_LV_1 = "label_player_lv_1"; // 玩家等级
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_LV_BG = "label_player_lv_bg"; // 玩家等级背景
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_GRADE = "label_player_grade"; // 玩家段位
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_GRADE_BG = "label_player_grade_bg"; // 玩家段位背景
	/**
	 * "label_player_id_bg" has no trailing comment; its value appears only here, while
	 * "label_player_id" returns in the personinformation group.
	 */
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_ID_BG = "label_player_id_bg";
	public static final String COM_GAMEFIGHT_PERSON_HEAD_TEXT = "person_head_text"; // VIP等级底纹显示
	/**
	 * The three fight_ENpk values mix upper and lower case, "fight_ENpk", "fight_ENpk01" and
	 * "fight_ENpk0", so they only match names built with the same capital E and N.
	 */
	public static final String COM_GAMEFIGHT_FIGHT_ENPK = "fight_ENpk";
	public static final String COM_GAMEFIGHT_FIGHT_ENPK01 = "fight_ENpk01";
	public static final String COM_GAMEFIGHT_FIGHT_ENPK0 = "fight_ENpk0";
	public static final String COM_GAMEFIGHT_FIGHT_ENRANK = "fight_ENrank";
	public static final String COM_GAMEFIGHT_LABEL_PK = "label_pk";
	/**
	 * The four person_ names in this group (person_crytal, person_crytalnum, person_rank_num,
	 * person_pk_num) appear in no other group.
	 */
	public static final String COM_GAMEFIGHT_PERSON_CRYTAL = "person_crytal"; // 奖励图片
	public static final String COM_GAMEFIGHT_PERSON_CRYTALNUM = "person_crytalnum"; // 奖励数
	public static final String COM_GAMEFIGHT_PERSON_RANK_NUM = "person_rank_num"; // 排名数
	public static final String COM_GAMEFIGHT_PERSON_PK_NUM = "person_pk_num"; // PK次数

	/**
	 * gamefight_pk模块常量
	 * */

	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_HEAD = "label_player_head"; // 玩家头像
	/**
	 * The gamefight_pk player names and rival names mirror each other, with head, name, vip, lv,
	 * lv_bg, grade, score and score_bg on each side, sixteen values in all.
	 */
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_NAME = "label_player_name"; // 玩家名称
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_VIP = "label_player_vip"; // 玩家VIP等级
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_LV = "label_player_lv"; // 玩家等级
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_LV_BG = "label_player_lv_bg"; // 玩家等级背景
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_GRADE = "label_player_grade"; // 玩家段位
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_SCORE = "label_player_score";
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_SCORE_BG = "label_player_score_bg";
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_HEAD = "label_rival_head"; // 敌方头像
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_NAME = "label_rival_name"; // 敌方名称
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_VIP = "label_rival_vip"; // 敌方VIP等级
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_LV = "label_rival_lv"; // 敌方等级
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_LV_BG = "label_rival_lv_bg"; // 敌方等级背景
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_GRADE = "label_rival_grade"; // 敌方段位
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_SCORE = "label_rival_score";
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_SCORE_BG = "label_rival_score_bg";
	public static final String COM_GAMEFIGHT_PK_LABEL_BATTLE = "label_battle"; // 最大分数背景图
	public static final String COM_GAMEFIGHT_PK_LABEL_BATTLE_NUM = "label_battle_num"; // 最大分数进度
	/**
	 * "pk_list", "pk_star" and "pk_refash" each appear only in this group.
	 */
	public static final String COM_GAMEFIGHT_PK_PK_LIST = "pk_list";
	public static final String COM_GAMEFIGHT_PK_PK_STAR = "pk_star";
	public static final String COM_GAMEFIGHT_PK_PK_REFASH = "pk_refash";
	/**
	 * "PK_cancle" starts with capital letters, while every other cancel name in the class, such as
	 * "fight_cancle" and "rank_cancle", is lowercase. A name such as "pk_cancle" would not equal
	 * it.
	 */
	public static final String COM_GAMEFIGHT_PK_PK_CANCLE = "PK_cancle";
	public static final String COM_GAMEFIGHT_PK_PK_SELF_IMG2 = "pk_self_img2";
	public static final String COM_GAMEFIGHT_PK_PK_SELF_IMG23 = "pk_self_img23";
	public static final String COM_GAMEFIGHT_PK_PK_REFUSH_WORD = "pk_refush_word";
	/**
	 * "pk_VS0" has an upper-case VS in the middle of the value, and only an exact match of that
	 * casing finds it.
	 */
	public static final String COM_GAMEFIGHT_PK_PK_VS0 = "pk_VS0";

	/**
	 * gamefight_rank模块常量
	 * */
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_HEAD = "label_player_head"; // 玩家头像
	/**
	 * The gamefight_rank player names repeat the gamefight_pk player names with the same values,
	 * and label_battle and label_battle_num are shared between the two groups as well.
	 */
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_NAME = "label_player_name"; // 玩家名称
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_VIP = "label_player_vip"; // 玩家VIP等级
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_LV = "label_player_lv"; // 玩家等级
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_LV_BG = "label_player_lv_bg"; // 玩家等级背景
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_GRADE = "label_player_grade"; // 玩家段位
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_SCORE = "label_player_score";
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_SCORE_BG = "label_player_score_bg";
	public static final String COM_GAMEFIGHT_RANK_LABEL_BATTLE = "label_battle"; // 最大分数背景图
	public static final String COM_GAMEFIGHT_RANK_LABEL_BATTLE_NUM = "label_battle_num"; // 最大分数进度
	public static final String COM_GAMEFIGHT_RANK_LABEL_RANK = "label_rank"; // 排名
	public static final String COM_GAMEFIGHT_RANK_LABEL_RANK_NUM = "label_rank_num"; // 排名数字
	public static final String COM_GAMEFIGHT_RANK_LABEL_LISTVIEW = "label_listview"; // 玩家信息列表
	public static final String COM_GAMEFIGHT_RANK_RANK_INFO = "rank_info"; // 介绍
	public static final String COM_GAMEFIGHT_RANK_RANK_STAR = "rank_star"; // 星星
	/**
	 * "rank_pipei" and "rank_pipei_word" are two separate names: one a prefix of the other. A
	 * startsWith check on "rank_pipei" would match both.
	 */
	public static final String COM_GAMEFIGHT_RANK_RANK_PIPEI = "rank_pipei"; // 匹配
	public static final String COM_GAMEFIGHT_RANK_RANK_CANCLE = "rank_cancle"; // 退出
	/**
	 * The three crystal names are numbered 1 to 3 and appear only in this group.
	 */
	public static final String COM_GAMEFIGHT_RANK_RANK_CRYTAL1 = "rank_crytal1"; // 钻石1
	public static final String COM_GAMEFIGHT_RANK_RANK_CRYTAL2 = "rank_crytal2"; // 钻石2
	public static final String COM_GAMEFIGHT_RANK_RANK_CRYTAL3 = "rank_crytal3"; // 钻石3
	public static final String COM_GAMEFIGHT_RANK_RANK_PIPEI_WORD = "rank_pipei_word"; // 文字
	/**
	 * "rank_time_1" and "rank_time" are separate names, and like the pipei pair one value is a
	 * prefix of the other.
	 */
	public static final String COM_GAMEFIGHT_RANK_RANK_TIME_1 = "rank_time_1";
	public static final String COM_GAMEFIGHT_RANK_RANK_TIME = "rank_time";

	/**
	 * gameform模块常量
	 * */
	public static final String COM_GAMEFORM_BESTSCORE = "bestscore";
	/**
	 * The gameform group shares many values with gameplay, including score, targetscore,
	 * targetscorenum, the prop sets and the brushBox set. The two are told apart only by the form
	 * or module they are used with.
	 */
	public static final String COM_GAMEFORM_BESTSCORENUM = "bestscorenum";
	public static final String COM_GAMEFORM_BTN_CRYTAL = "btn_crytal";
	public static final String COM_GAMEFORM_BTN_PAUSE = "btn_pause";
	public static final String COM_GAMEFORM_LABEL_CRYTAL_NUM = "label_crytal_num";
	public static final String COM_GAMEFORM_SCORE = "score";
	public static final String COM_GAMEFORM_SCORENUM = "scorenum";
	public static final String COM_GAMEFORM_TARGETSCORE = "targetscore";
	public static final String COM_GAMEFORM_TARGETSCORENUM = "targetscorenum";
	/**
	 * Each of the four props has five names: the base prop1 to prop4, then _num, _need, _need_num
	 * and _top, twenty values in all. The gameplay group declares the same twenty values, and
	 * prop1 to prop4 also appear in gamehelp.
	 */
	public static final String COM_GAMEFORM_PROP1 = "prop1";
	public static final String COM_GAMEFORM_PROP2 = "prop2";
	public static final String COM_GAMEFORM_PROP3 = "prop3";
	public static final String COM_GAMEFORM_PROP4 = "prop4";
	public static final String COM_GAMEFORM_PROP1_NUM = "prop1_num";
	public static final String COM_GAMEFORM_PROP2_NUM = "prop2_num";
	public static final String COM_GAMEFORM_PROP3_NUM = "prop3_num";
	public static final String COM_GAMEFORM_PROP4_NUM = "prop4_num";
	public static final String COM_GAMEFORM_PROP1_NEED = "prop1_need";
	public static final String COM_GAMEFORM_PROP2_NEED = "prop2_need";
	public static final String COM_GAMEFORM_PROP3_NEED = "prop3_need";
	public static final String COM_GAMEFORM_PROP4_NEED = "prop4_need";
	public static final String COM_GAMEFORM_PROP1_NEED_NUM = "prop1_need_num";
	public static final String COM_GAMEFORM_PROP2_NEED_NUM = "prop2_need_num";
	public static final String COM_GAMEFORM_PROP3_NEED_NUM = "prop3_need_num";
	public static final String COM_GAMEFORM_PROP4_NEED_NUM = "prop4_need_num";
	/**
	 * "game_nomal" is also COM_GAMEPLAY_GAME_NOMAL. "game_fight" appears only here.
	 */
	public static final String COM_GAMEFORM_GAME_NOMAL = "game_nomal"; // 普通闯关
	public static final String COM_GAMEFORM_GAME_FIGHT = "game_fight"; // 竞技赛
	public static final String COM_GAMEFORM_PROP1_TOP = "prop1_top";
	public static final String COM_GAMEFORM_PROP2_TOP = "prop2_top";
	public static final String COM_GAMEFORM_PROP3_TOP = "prop3_top";
	public static final String COM_GAMEFORM_PROP4_TOP = "prop4_top";
	/**
	 * The clear_ names (clear_score, clear_num, clear_fen, clear_continue) share a prefix used by
	 * no other group.
	 */
	public static final String COM_GAMEFORM_CLEAR_SCORE = "clear_score"; // 清楚棋子所获得的分数；
	public static final String COM_GAMEFORM_CLEAR_NUM = "clear_num";
	public static final String COM_GAMEFORM_CLEAR_FEN = "clear_fen"; // 中文分字
	public static final String COM_GAMEFORM_CLEAR_CONTINUE = "clear_continue"; // 中文连续
	/**
	 * level_num, level_last_num, level_reward_num and level_vip_num each have a base name without
	 * _num declared a few lines below. "level_num" itself also appears in the gamelevelover,
	 * gameplay and gamestart groups.
	 */
	public static final String COM_GAMEFORM_LEVEL_NUM = "level_num"; // 当前闯关所属等级，冒险中
	public static final String COM_GAMEFORM_LEVEL_LAST_NUM = "level_last_num"; // 当前闯关所属等级，宠物拯救中
	public static final String COM_GAMEFORM_LEVEL_REWARD_NUM = "level_reward_num"; // 当前闯关宠物名字，宠物拯救中
	public static final String COM_GAMEFORM_LEVEL_VIP_NUM = "level_vip_num"; // 过关vip增加率
	public static final String COM_GAMEFORM_TITLE_TARGET = "title_target"; // 中文目标分
	public static final String COM_GAMEFORM_TITLE_TARGET_SCORE_NUM = "title_target_score_num";
	public static final String COM_GAMEFORM_LEVEL = "level";
	public static final String COM_GAMEFORM_LEVEL_LAST = "level_last";
	public static final String COM_GAMEFORM_LEVEL_REWARD = "level_reward";
	public static final String COM_GAMEFORM_LEVEL_VIP = "level_vip";
	public static final String COM_GAMEFORM_TITLE_LEVEL = "title_level";
	public static final String COM_GAMEFORM_TITLE_LEVEL_NUM = "title_level_num";
	public static final String COM_GAMEFORM_LEVEL_REMINESUCCESS = "level_reminesuccess";
	public static final String COM_GAMEFORM_DIS_TARGETSCORE = "dis_targetscore";
	public static final String COM_GAMEFORM_DIS_TARGETSCORENUM = "dis_targetscorenum";
	/**
	 * brushBox_1 to brushBox_5 and brushBox_cancle use a capital B. The gameplay group declares
	 * the same six values along with label_brushBox and label_brushBox_jian.
	 */
	public static final String COM_GAMEFORM_BRUSHBOX_1 = "brushBox_1";
	public static final String COM_GAMEFORM_BRUSHBOX_2 = "brushBox_2";
	public static final String COM_GAMEFORM_BRUSHBOX_3 = "brushBox_3";
	public static final String COM_GAMEFORM_BRUSHBOX_4 = "brushBox_4";
	public static final String COM_GAMEFORM_BRUSHBOX_5 = "brushBox_5";
	public static final String COM_GAMEFORM_BRUSHBOX_CANCLE = "brushBox_cancle";
	public static final String COM_GAMEFORM_LABEL_BRUSHBOX = "label_brushBox";
	public static final String COM_GAMEFORM_LABEL_BRUSHBOX_JIAN = "label_brushBox_jian";
	/**
	 * label1_back to label4_back are numbered one per prop and repeat in the gameplay group with
	 * the same values.
	 */
	public static final String COM_GAMEFORM_LABEL1_BACK = "label1_back"; // 背景遮罩
	public static final String COM_GAMEFORM_LABEL2_BACK = "label2_back"; // 背景遮罩
	public static final String COM_GAMEFORM_LABEL3_BACK = "label3_back"; // 背景遮罩
	public static final String COM_GAMEFORM_LABEL4_BACK = "label4_back"; // 背景遮罩
	public static final String COM_GAMEFORM_GAME_TOP_LABEL = "game_top_label"; // 顶层
	/**
	 * rival_head, rival_vip and rival_name drop the "label_" prefix that the result panels use for
	 * their rival names, so they do not equal label_rival_head and the like.
	 */
	public static final String COM_GAMEFORM_RIVAL_HEAD = "rival_head";
	public static final String COM_GAMEFORM_RIVAL_VIP = "rival_vip";
	public static final String COM_GAMEFORM_RIVAL_NAME = "rival_name";
	/**
	 * "fight_stagenum" appears only in this group.
	 */
	public static final String COM_GAMEFORM_FIGHT_STAGENUM = "fight_stagenum";

	/**
	 * gamehelp模块常量
	 * */
	public static final String COM_GAMEHELP_HELP_TITLE = "help_title"; // 帮助标题图片
	/**
	 * The gamehelp names pair a title and a check entry for help and for about, plus a cancel
	 * button.
	 */
	public static final String COM_GAMEHELP_HELP_CHECK = "help_check"; // 帮助查看文字
	public static final String COM_GAMEHELP_HELP_CANCLE = "help_cancle"; // 帮助退出按钮
	public static final String COM_GAMEHELP_ABOUT_TITLE = "about_title"; // 关于标题图片
	public static final String COM_GAMEHELP_ABOUT_CHECK = "about_check"; // 关于查看文字
	/**
	 * prop1 to prop4 have the same values as the base prop names in gameform and gameplay.
	 */
	public static final String COM_GAMEHELP_PROP1 = "prop1"; // 帮助道具1按钮
	public static final String COM_GAMEHELP_PROP2 = "prop2"; // 帮助道具2按钮
	public static final String COM_GAMEHELP_PROP3 = "prop3"; // 帮助道具3按钮
	public static final String COM_GAMEHELP_PROP4 = "prop4"; // 帮助道具4按钮
	public static final String COM_GAMEHELP_ABOUT_WORD = "about_word"; // 关于字
	/**
	 * prop1_word to prop4_word line up by number with prop1 to prop4, and about_word belongs with
	 * about_title and about_check.
	 */
	public static final String COM_GAMEHELP_PROP1_WORD = "prop1_word"; // 帮助道具1介绍
	public static final String COM_GAMEHELP_PROP2_WORD = "prop2_word"; // 帮助道具2介绍
	public static final String COM_GAMEHELP_PROP3_WORD = "prop3_word"; // 帮助道具3介绍
	public static final String COM_GAMEHELP_PROP4_WORD = "prop4_word"; // 帮助道具4介绍

	/**
	 * gamelevelover模块常量
	 * */

	public static final String COM_GAMELEVELOVER_LEVELOVEREXIT = "leveloverexit"; // 游戏退出界面
	/**
	 * "leveloverexit" is also COM_GAMESTRENG_LEVELOVEREXIT.
	 */
	public static final String COM_GAMELEVELOVER_LEVEL = "level";
	public static final String COM_GAMELEVELOVER_LEVEL_NUM = "level_num";
	public static final String COM_GAMELEVELOVER_LEVEL_RESUME = "level_resume";
	public static final String COM_GAMELEVELOVER_LEVEL_NEXT = "level_next";
	/**
	 * "label0" and "label00" are separate values, and "label0" is a prefix of "label00".
	 */
	public static final String COM_GAMELEVELOVER_LABEL0 = "label0";
	public static final String COM_GAMELEVELOVER_LABEL00 = "label00";
	public static final String COM_GAMELEVELOVER_LABEL_TOP = "label_top"; // TOP
	public static final String COM_GAMELEVELOVER_LABEL_XIE = "label_xie"; // 斜线
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_LV_BG = "label_player_lv_bg"; // 玩家等级背景
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_LV = "label_player_lv"; // 玩家等级
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_GRADE_BG = "label_player_grade_bg"; // 玩家段位背景
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_GRADE = "label_player_grade"; // 玩家段位
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_EXP_BG = "label_player_exp_bg"; // 玩家经验背景
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_EXP = "label_player_exp"; // 玩家经验
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_MAXEXP = "label_player_maxexp"; // 玩家最大经验
	public static final String COM_GAMELEVELOVER_LABEL_EXP = "label_exp"; // 经验条背景
	public static final String COM_GAMELEVELOVER_LABEL_EXP_PROGRESS = "label_exp_progress"; // 经验值
	public static final String COM_GAMELEVELOVER_LABEL_GET_EXP = "label_get_exp"; // 获得经验奖励
	public static final String COM_GAMELEVELOVER_LABEL_GAME_EXP = "label_game_exp"; // 经验条遮罩
	public static final String COM_GAMELEVELOVER_LABEL_BACK = "label_back"; // 背景遮罩
	public static final String COM_GAMELEVELOVER_LABEL_BACK_EXP = "label_back_exp"; // 经验背景
	public static final String COM_GAMELEVELOVER_ACTORSHOW = "actorshow"; // 动物显示
	/**
	 * There are three star items, each with a light variant, star_item1_light to star_item3_light,
	 * paired by number with star_item1 to star_item3.
	 */
	public static final String COM_GAMELEVELOVER_STAR_ITEM1_LIGHT = "star_item1_light";
	public static final String COM_GAMELEVELOVER_STAR_ITEM2_LIGHT = "star_item2_light";
	public static final String COM_GAMELEVELOVER_STAR_ITEM3_LIGHT = "star_item3_light";
	public static final String COM_GAMELEVELOVER_STAR_ITEM1 = "star_item1";
	public static final String COM_GAMELEVELOVER_STAR_ITEM2 = "star_item2";
	public static final String COM_GAMELEVELOVER_STAR_ITEM3 = "star_item3";
	public static final String COM_GAMELEVELOVER_STAR_TABLE = "star_table";
	/**
	 * The coin names form two base and _num pairs, level_coins with level_coins_num and coins_add
	 * with coins_add_num.
	 */
	public static final String COM_GAMELEVELOVER_LEVEL_COINS = "level_coins";
	public static final String COM_GAMELEVELOVER_LEVEL_COINS_NUM = "level_coins_num";
	public static final String COM_GAMELEVELOVER_COINS_ADD = "coins_add";
	public static final String COM_GAMELEVELOVER_COINS_ADD_NUM = "coins_add_num";

	/**
	 * gamelevelrelive模块常量
	 * */

	public static final String COM_GAMELEVELRELIVE_RELIVEEXIT = "reliveexit";
	/**
	 * The gamelevelrelive names have no trailing comments. "label_needcrytal" is also
	 * COM_LUCKY_LABEL_NEEDCRYTAL.
	 */
	public static final String COM_GAMELEVELRELIVE_LEVELRELIVE = "levelrelive";
	public static final String COM_GAMELEVELRELIVE_PETDIE = "petdie";
	public static final String COM_GAMELEVELRELIVE_LABEL_NEEDCRYTAL = "label_needcrytal";
	public static final String COM_GAMELEVELRELIVE_DESTROYNULL = "destroynull";
	/**
	 * "relive_time" appears only in this group.
	 */
	public static final String COM_GAMELEVELRELIVE_RELIVE_TIME = "relive_time";

	/**
	 * gamemessage模块常量
	 * */

	public static final String COM_GAMEMESSAGE_BTN_MESSAGECANCLE = "btn_messagecancle"; // 取消
	/**
	 * The message ok and cancel buttons use "btn_messageok" and "btn_messagecancle".
	 * "message_word" also appears in the buyenergy group.
	 */
	public static final String COM_GAMEMESSAGE_BTN_MESSAGEOK = "btn_messageok"; // 确定
	public static final String COM_GAMEMESSAGE_MESSAGE_WORD = "message_word";
	public static final String COM_GAMEMESSAGE_MESSAGE_GET = "message_get";

	/**
	 * gameover模块常量
	 * */

	public static final String COM_GAMEOVER_GAMEOVER_CANCLE = "gameover_cancle"; // 退出
	/**
	 * The gameover entries describe a ranking panel. Many of them, such as label_rank_bg,
	 * label_self_rank, label_player_rank, label_game_rank and label_line, have the same values in
	 * the resume group.
	 */
	public static final String COM_GAMEOVER_LABEL_RANK_BG = "label_rank_bg"; // 条纹
	public static final String COM_GAMEOVER_LABEL_SELF_RANK = "label_self_rank"; // 自己分数背景
	public static final String COM_GAMEOVER_LABEL_DIS_RANK = "label_dis_rank"; // 敌人分数背景
	public static final String COM_GAMEOVER_LABEL_DIS_NUM = "label_dis_num"; // 分数
	public static final String COM_GAMEOVER_LABEL_DIS = "label_dis";
	public static final String COM_GAMEOVER_LABEL_FEN = "label_fen";
	public static final String COM_GAMEOVER_LABEL_PLAYER_RANK = "label_player_rank"; // 玩家的排名
	public static final String COM_GAMEOVER_LABEL_GAME_RANK = "label_game_rank"; // 退出奖励排名
	public static final String COM_GAMEOVER_LABEL_GAME_RANK_LIST = "label_game_rank_list"; // 退出奖励排名 分数列表
	/**
	 * label_reward_list1 to label_reward_list5 are numbered by rank position 1 to 5, and the
	 * resume group declares the same five values.
	 */
	public static final String COM_GAMEOVER_LABEL_REWARD_LIST1 = "label_reward_list1"; // 排名1的钻石
	public static final String COM_GAMEOVER_LABEL_REWARD_LIST2 = "label_reward_list2"; // 排名2的钻石
	public static final String COM_GAMEOVER_LABEL_REWARD_LIST3 = "label_reward_list3"; // 排名3的钻石
	public static final String COM_GAMEOVER_LABEL_REWARD_LIST4 = "label_reward_list4"; // 排名4的钻石
	public static final String COM_GAMEOVER_LABEL_REWARD_LIST5 = "label_reward_list5"; // 排名5的钻石
	public static final String COM_GAMEOVER_LABEL_GAME_REWARD_LIST = "label_game_reward_list"; // 退出奖励排名 玩家名称 列表
	public static final String COM_GAMEOVER_LABEL_PLAYER_NAME = "label_player_name"; // 玩家名字列表
	public static final String COM_GAMEOVER_LABEL_PLAYER_SCORE = "label_player_score"; // 玩家分数列表
	public static final String COM_GAMEOVER_LABEL_LINE = "label_line"; // 中间线
	/**
	 * The six label names pair up as front and back: label3 with label37, label5 with label58,
	 * label46 with label469. Each back value begins with its front value, so a startsWith test on
	 * a front value would also match the back one.
	 */
	public static final String COM_GAMEOVER_LABEL3 = "label3"; // 排名框前
	public static final String COM_GAMEOVER_LABEL37 = "label37"; // 排名框后
	public static final String COM_GAMEOVER_LABEL5 = "label5"; // 玩家框前
	public static final String COM_GAMEOVER_LABEL58 = "label58"; // 玩家框后
	public static final String COM_GAMEOVER_LABEL46 = "label46"; // 玩家分数前
	public static final String COM_GAMEOVER_LABEL469 = "label469"; // 玩家分数后
	public static final String COM_GAMEOVER_OVER_WORD = "over_word";
	public static final String COM_GAMEOVER_OVER_TIME = "over_time";
	public static final String COM_GAMEOVER_LABEL_BACK = "label_back"; // 背景

	/**
	 * "btn_reward" and "btn_rank" are also declared in the resume group, and "btn_reward" in
	 * gamefight too.
	 */
	public static final String COM_GAMEOVER_BTN_REWARD = "btn_reward";
	public static final String COM_GAMEOVER_BTN_RANK = "btn_rank";
	public static final String COM_GAMEOVER_GAMEOVER_CONTINUE = "gameover_continue"; // 继续挑战

	/**
	 * gameperson模块常量
	 * */

	public static final String COM_GAMEPERSON_PERSON_HEAD_TEXT = "person_head_text";
	/**
	 * "person_head_text" is also declared in the gamecenter, gamefight and personinformation
	 * groups. "person_ok" is shared with the personhead group.
	 */
	public static final String COM_GAMEPERSON_PERSON_CHANGEHEAD = "person_changehead";
	public static final String COM_GAMEPERSON_PERSON_OK = "person_ok";
	public static final String COM_GAMEPERSON_PERSON_EXIT0 = "person_exit0";
	public static final String COM_GAMEPERSON_PERSON_NAME = "person_name";
	public static final String COM_GAMEPERSON_LABEL_WORD = "label_word";

	/**
	 * GAMEPLAY模块常量
	 * */

	public static final String COM_GAMEPLAY_COLLECT_PROGRESS = "collect_progress"; // 金币收集进度条
	/**
	 * The collect names collect_progress and collect_coins share a prefix; CODE_COLLECT_COINS (27)
	 * is the response code with the matching name.
	 */
	public static final String COM_GAMEPLAY_COLLECT_COINS = "collect_coins"; // 金币收集
	public static final String COM_GAMEPLAY_BTN_PAUSE = "btn_pause"; // 暂停
	public static final String COM_GAMEPLAY_LABEL0 = "label0";
	public static final String COM_GAMEPLAY_LABEL1_BACK = "label1_back";
	public static final String COM_GAMEPLAY_LABEL2_BACK = "label2_back";
	public static final String COM_GAMEPLAY_LABEL3_BACK = "label3_back";
	public static final String COM_GAMEPLAY_LABEL4_BACK = "label4_back";
	public static final String COM_GAMEPLAY_LABEL_TARGET_TREE = "label_target_tree";
	/**
	 * These six brushBox names have the same values as in the gameform group, capital B included.
	 */
	public static final String COM_GAMEPLAY_BRUSHBOX_1 = "brushBox_1";
	public static final String COM_GAMEPLAY_BRUSHBOX_2 = "brushBox_2";
	public static final String COM_GAMEPLAY_BRUSHBOX_3 = "brushBox_3";
	public static final String COM_GAMEPLAY_BRUSHBOX_4 = "brushBox_4";
	public static final String COM_GAMEPLAY_BRUSHBOX_5 = "brushBox_5";
	public static final String COM_GAMEPLAY_BRUSHBOX_CANCLE = "brushBox_cancle";
	public static final String COM_GAMEPLAY_LABEL_BRUSHBOX = "label_brushBox";
	public static final String COM_GAMEPLAY_LABEL_BRUSHBOX_JIAN = "label_brushBox_jian";
	public static final String COM_GAMEPLAY_LABEL_COINS = "label_coins"; // 金币图片
	public static final String COM_GAMEPLAY_LABEL_COINS_NUM = "label_coins_num"; // 金币数量
	public static final String COM_GAMEPLAY_LABEL_BIG_BIRD = "label_big_bird"; // 大鸟
	public static final String COM_GAMEPLAY_LABEL_ROW = "label_row"; // 爆炸一排
	public static final String COM_GAMEPLAY_LABEL_ROW_NUM = "label_row_num"; // 爆炸一排数量
	public static final String COM_GAMEPLAY_DESTROY_ALL = "destroy_all"; // 全部销毁

	/**
	 * The gameplay prop counts prop1_num to prop4_num repeat values from gameform, and "prop1_num"
	 * to "prop4_num" also appear in buyprop.
	 */
	public static final String COM_GAMEPLAY_GAME_NOMAL = "game_nomal"; // 普通闯关动物
	public static final String COM_GAMEPLAY_PROP1_NUM = "prop1_num"; // 道具1个数
	public static final String COM_GAMEPLAY_PROP2_NUM = "prop2_num"; // 道具2个数
	public static final String COM_GAMEPLAY_PROP3_NUM = "prop3_num"; // 道具3个数
	public static final String COM_GAMEPLAY_PROP4_NUM = "prop4_num"; // 道具4个数
	public static final String COM_GAMEPLAY_ACTORADD = "actoradd"; // 添加动物
	/**
	 * "vipadd" and "vipadd_num" share the same trailing comment but are two separate names.
	 */
	public static final String COM_GAMEPLAY_VIPADD = "vipadd"; // VIP金币增加率
	public static final String COM_GAMEPLAY_VIPADD_NUM = "vipadd_num"; // VIP金币增加率
	public static final String COM_GAMEPLAY_PLAYER_GRADE = "player_grade"; // 段位
	public static final String COM_GAMEPLAY_PLAYER_GRADE_NUM = "player_grade_num"; // 段位
	public static final String COM_GAMEPLAY_LEVEL = "level"; // 第几关
	public static final String COM_GAMEPLAY_LEVEL_NUM = "level_num"; // 关卡数
	public static final String COM_GAMEPLAY_STEP = "step"; // 步数
	public static final String COM_GAMEPLAY_STEP_NUM = "step_num"; // 步数数量
	/**
	 * The time names are time, time_minute3, time_minute and time_second. "time_minute3" and
	 * "time_minute" are separate values, and the shorter one is a prefix of the longer.
	 */
	public static final String COM_GAMEPLAY_TIME = "time"; // 时间
	public static final String COM_GAMEPLAY_TIME_MINUTE3 = "time_minute3";
	public static final String COM_GAMEPLAY_TIME_MINUTE = "time_minute"; // 分钟
	public static final String COM_GAMEPLAY_TIME_SECOND = "time_second"; // 秒钟
	public static final String COM_GAMEPLAY_SCORE = "score"; // 得分
	public static final String COM_GAMEPLAY_SCORE_NUM = "score_num"; // 得分数量
	/**
	 * "target", "targetscore" and "targetscorenum" are separate names; the last two also appear in
	 * the gameform group.
	 */
	public static final String COM_GAMEPLAY_TARGET = "target"; // 分数目标
	public static final String COM_GAMEPLAY_TARGETSCORE = "targetscore"; // 目标得分
	public static final String COM_GAMEPLAY_TARGETSCORENUM = "targetscorenum"; // 目标得分
	public static final String COM_GAMEPLAY_TITLE_TARGET_ITEM = "title_target_item";
	public static final String COM_GAMEPLAY_TITLE_TARGET_ITEM_NUM = "title_target_item_num";
	public static final String COM_GAMEPLAY_TARGET_ITEM = "target_item";
	/**
	 * "target_item_N" ends in an upper-case N, unlike "target_item_num", so the two are different
	 * strings.
	 */
	public static final String COM_GAMEPLAY_TARGET_ITEM_NUM = "target_item_num"; // 数量图片
	public static final String COM_GAMEPLAY_TARGET_ITEM_N = "target_item_N"; // 数量图片
	public static final String COM_GAMEPLAY_TARGET_ITEM_XIAN = "target_item_xian"; // 线条，数量
	public static final String COM_GAMEPLAY_TARGET_LIST = "target_list";
	public static final String COM_GAMEPLAY_TARGET_PAI = "target_pai"; // 牌子
	public static final String COM_GAMEPLAY_TARGET_LABEL = "target_label"; // 目标越标签
	public static final String COM_GAMEPLAY_TARGET_TITLE = "target_title";
	public static final String COM_GAMEPLAY_TITLE_TARGET_LIST = "title_target_list"; // 中文目标分
	public static final String COM_GAMEPLAY_STARPROGRESS = "starprogress";
	/**
	 * The twenty prop names that follow (base, _need, _need_num and _top for four props) have the
	 * same values as in gameform.
	 */
	public static final String COM_GAMEPLAY_PROP1 = "prop1";
	public static final String COM_GAMEPLAY_PROP2 = "prop2";
	public static final String COM_GAMEPLAY_PROP3 = "prop3";
	public static final String COM_GAMEPLAY_PROP4 = "prop4";
	public static final String COM_GAMEPLAY_PROP1_NEED = "prop1_need";
	public static final String COM_GAMEPLAY_PROP1_NEED_NUM = "prop1_need_num";
	public static final String COM_GAMEPLAY_PROP2_NEED = "prop2_need";
	public static final String COM_GAMEPLAY_PROP2_NEED_NUM = "prop2_need_num";
	public static final String COM_GAMEPLAY_PROP3_NEED = "prop3_need";
	public static final String COM_GAMEPLAY_PROP3_NEED_NUM = "prop3_need_num";
	public static final String COM_GAMEPLAY_PROP4_NEED = "prop4_need";
	public static final String COM_GAMEPLAY_PROP4_NEED_NUM = "prop4_need_num";
	public static final String COM_GAMEPLAY_PROP1_TOP = "prop1_top";
	public static final String COM_GAMEPLAY_PROP2_TOP = "prop2_top";
	public static final String COM_GAMEPLAY_PROP3_TOP = "prop3_top";
	public static final String COM_GAMEPLAY_PROP4_TOP = "prop4_top";

	/**
	 * gameselect模块常量
	 * */
	public static final String COM_GAMESELECT_COINSNUM = "coinsnum"; // 金币数目
	/**
	 * The gameselect names include the currency counters coinsnum and crytalnum, and the energy
	 * counter with its timer.
	 */
	public static final String COM_GAMESELECT_CRYTALNUM = "crytalnum"; // 钻石数目
	public static final String COM_GAMESELECT_ENERGY_NUM = "energy_num"; // 体力数目显示
	public static final String COM_GAMESELECT_ENERGY_TIME = "energy_time"; // 体力下一个增加时间
	public static final String COM_GAMESELECT_BTN_COINS = "btn_coins"; // 金币购买按钮
	public static final String COM_GAMESELECT_BTN_CRYTAL = "btn_crytal"; // 钻石购买按钮
	/**
	 * levelcloud1 and levelcloud2 are followed by levelcloud20 and levelcloud201. "levelcloud2" is
	 * a prefix of both longer values, so only exact equality tells the three apart.
	 */
	public static final String COM_GAMESELECT_LEVELCLOUD1 = "levelcloud1"; // 大云图片1
	public static final String COM_GAMESELECT_LEVELCLOUD2 = "levelcloud2"; // 大云图片2
	public static final String COM_GAMESELECT_LEVELCLOUD20 = "levelcloud20"; // 大云图片2
	public static final String COM_GAMESELECT_LEVELCLOUD201 = "levelcloud201"; // 大云图片2
	public static final String COM_GAMESELECT_PERSONHEAD = "personhead"; // 头像
	/**
	 * treasure_box1 to treasure_box8 are eight names, as many as the box response codes
	 * CODE_BTN_BOX_1 to CODE_BTN_BOX_8 (28 to 35).
	 */
	public static final String COM_GAMESELECT_TREASURE_BOX1 = "treasure_box1"; // 宝箱1
	public static final String COM_GAMESELECT_TREASURE_BOX2 = "treasure_box2"; // 宝箱2
	public static final String COM_GAMESELECT_TREASURE_BOX3 = "treasure_box3"; // 宝箱3
	public static final String COM_GAMESELECT_TREASURE_BOX4 = "treasure_box4"; // 宝箱4
	public static final String COM_GAMESELECT_TREASURE_BOX5 = "treasure_box5"; // 宝箱5
	public static final String COM_GAMESELECT_TREASURE_BOX6 = "treasure_box6"; // 宝箱6
	public static final String COM_GAMESELECT_TREASURE_BOX7 = "treasure_box7"; // 宝箱7
	public static final String COM_GAMESELECT_TREASURE_BOX8 = "treasure_box8"; // 宝箱8
	public static final String COM_GAMESELECT_EXIT = "exit"; // 退出
	public static final String COM_GAMESELECT_ENERGY = "energy"; // 体力图标
	public static final String COM_GAMESELECT_BTN_PASLEVEL_BOX = "btn_paslevel_box"; // 领取按钮
	/**
	 * "second" and "second0" are separate names with the same trailing comment. "minute" has no 0
	 * twin.
	 */
	public static final String COM_GAMESELECT_MINUTE = "minute"; // 分钟
	public static final String COM_GAMESELECT_SECOND = "second"; // 秒钟
	public static final String COM_GAMESELECT_SECOND0 = "second0"; // 秒钟
	/**
	 * "btnClassic" and "btnChallenage" are mixed case, unlike the lowercase names around them.
	 */
	public static final String COM_GAMESELECT_BTNCLASSIC = "btnClassic"; // 经典
	public static final String COM_GAMESELECT_BTNCHALLENAGE = "btnChallenage"; // 挑战
	public static final String COM_GAMESELECT_LEVEL_LOCK = "level_lock"; // 关卡锁

	/**
	 * gamesettle模块常量
	 * */

	public static final String COM_GAMESETTLE_LABEL_TOP = "label_top"; // TOP
	/**
	 * The gamesettle player level, grade and experience names repeat those of fight_pk_over and
	 * fight_rank_over with identical values.
	 */
	public static final String COM_GAMESETTLE_LABEL_XIE = "label_xie"; // 斜线
	public static final String COM_GAMESETTLE_LABEL_PLAYER_LV_BG = "label_player_lv_bg"; // 玩家等级背景
	public static final String COM_GAMESETTLE_LABEL_PLAYER_LV = "label_player_lv"; // 玩家等级
	public static final String COM_GAMESETTLE_LABEL_PLAYER_GRADE_BG = "label_player_grade_bg"; // 玩家段位背景
	public static final String COM_GAMESETTLE_LABEL_PLAYER_GRADE = "label_player_grade"; // 玩家段位
	public static final String COM_GAMESETTLE_LABEL_PLAYER_EXP_BG = "label_player_exp_bg"; // 玩家经验背景
	public static final String COM_GAMESETTLE_LABEL_PLAYER_EXP = "label_player_exp"; // 玩家经验
	public static final String COM_GAMESETTLE_LABEL_PLAYER_MAXEXP = "label_player_maxexp"; // 玩家最大经验
	public static final String COM_GAMESETTLE_LABEL_SCORE = "label_score"; // 得分
	public static final String COM_GAMESETTLE_LABEL_EXP = "label_exp"; // 经验条背景
	public static final String COM_GAMESETTLE_LABEL_EXP_PROGRESS = "label_exp_progress"; // 经验值
	public static final String COM_GAMESETTLE_LABEL_GET_EXP = "label_get_exp"; // 获得经验奖励
	public static final String COM_GAMESETTLE_LABEL_GAME_EXP = "label_game_exp"; // 经验条遮罩
	public static final String COM_GAMESETTLE_LABEL_BACK = "label_back"; // 背景遮罩
	public static final String COM_GAMESETTLE_LABEL0 = "label0"; // 分裂箭头
	public static final String COM_GAMESETTLE_LABEL_BACK_EXP = "label_back_exp"; // 经验背景
	/**
	 * "btn" is also declared in the lucky, personinformation, sevenDayReward, sevenDayReward_Tip,
	 * treasureBoxLevelPass and headvip groups.
	 */
	public static final String COM_GAMESETTLE_BTN = "btn";
	public static final String COM_GAMESETTLE_SETTLE_OK = "settle_ok";
	public static final String COM_GAMESETTLE_SETTLE_SCORE = "settle_score";

	/**
	 * gamestart模块常量
	 * */

	public static final String COM_GAMESTART_ACTORLEFT = "actorleft";
	/**
	 * The gamestart names duplicate the actorstreng names value for value; only "Streng", "heart",
	 * "target_collect" and a few others here have no counterpart there.
	 */
	public static final String COM_GAMESTART_ACTOR1 = "actor1";
	public static final String COM_GAMESTART_ACTOR1_LV_NUM = "actor1_lv_num";
	public static final String COM_GAMESTART_ACTORRIGHT = "actorright";
	public static final String COM_GAMESTART_ACTOR2 = "actor2";
	public static final String COM_GAMESTART_ACTOR2_LV_NUM = "actor2_lv_num";
	public static final String COM_GAMESTART_ACTOR3 = "actor3";
	public static final String COM_GAMESTART_ACTOR_MAX = "actor_max"; // 动物满级
	public static final String COM_GAMESTART_ACTOR_PRO_NEXT = "actor_pro_next"; // 升级前动物图形
	public static final String COM_GAMESTART_ACTOR_PRO_NOW = "actor_pro_now"; // 当前动物图形
	public static final String COM_GAMESTART_ACTOR_PRO1_NUM = "actor_pro1_num";
	public static final String COM_GAMESTART_ACTOR_PRO2_NUM = "actor_pro2_num";
	public static final String COM_GAMESTART_ACTOR_PRO3_NUM = "actor_pro3_num";
	public static final String COM_GAMESTART_ACTOR_PRO4_NUM = "actor_pro4_num";
	public static final String COM_GAMESTART_ACTOR_UP = "actor_up";
	public static final String COM_GAMESTART_LABEL_ACTOR = "label_actor";
	public static final String COM_GAMESTART_LABEL_ACTOR_PRO1 = "label_actor_pro1";
	public static final String COM_GAMESTART_LABEL_ACTOR_PRO2 = "label_actor_pro2";
	public static final String COM_GAMESTART_LABEL_ACTOR_PRO3 = "label_actor_pro3";
	public static final String COM_GAMESTART_LABEL_ACTOR_PRO4 = "label_actor_pro4";
	public static final String COM_GAMESTART_LABEL_JIA1 = "label_jia1";
	public static final String COM_GAMESTART_LABEL_JIA2 = "label_jia2";
	public static final String COM_GAMESTART_LABEL_JIA3 = "label_jia3";
	public static final String COM_GAMESTART_LABEL_JIA4 = "label_jia4";
	public static final String COM_GAMESTART_LABEL_HAO1 = "label_hao1";
	public static final String COM_GAMESTART_LABEL_HAO2 = "label_hao2";
	public static final String COM_GAMESTART_LABEL_HAO3 = "label_hao3";
	public static final String COM_GAMESTART_LABEL_HAO4 = "label_hao4";
	public static final String COM_GAMESTART_LABEL_UP1 = "label_up1"; // 等级UP
	public static final String COM_GAMESTART_LABEL_UP2 = "label_up2"; // 等级UP
	public static final String COM_GAMESTART_START = "start"; // 开始闯关
	/**
	 * "Streng" starts with a capital S, so it differs from every lowercase spelling such as
	 * "streng".
	 */
	public static final String COM_GAMESTART_STRENG = "Streng"; // 升级
	public static final String COM_GAMESTART_HEART = "heart"; // 体力
	/**
	 * "target_collect" and "target_collect_num" make a base and _num pair, and "target_level" has
	 * none.
	 */
	public static final String COM_GAMESTART_TARGET_COLLECT = "target_collect"; // 收集目标
	public static final String COM_GAMESTART_TARGET_LEVEL = "target_level"; // 闯关目标
	public static final String COM_GAMESTART_LEVEL = "level";
	public static final String COM_GAMESTART_LEVEL_NUM = "level_num";
	public static final String COM_GAMESTART_START_EXIT = "start_exit"; // 退出闯关
	public static final String COM_GAMESTART_TARGET_COLLECT_NUM = "target_collect_num";
	public static final String COM_GAMESTART_NEEDCRYTAL = "needcrytal";

	/**
	 * Streng模块常量
	 * */

	public static final String COM_GAMESTRENG_LEVELOVEREXIT = "leveloverexit";
	/**
	 * "leveloverexit" here equals COM_GAMELEVELOVER_LEVELOVEREXIT, and "vip_grade_up" equals
	 * COM_GETREWARD_VIP_GRADE_UP.
	 */
	public static final String COM_GAMESTRENG_LABEL = "label";
	public static final String COM_GAMESTRENG_BUYPROP = "buyprop";
	public static final String COM_GAMESTRENG_VIP = "vip";
	public static final String COM_GAMESTRENG_VIP_GRADE_UP = "vip_grade_up"; // VIP等级(升级)
	public static final String COM_GAMESTRENG_ACTOR_GRADE_UP = "actor_grade_up";

	/**
	 * 升级模块常量
	 * */

	public static final String COM_UPGRADE_LABEL1 = "label1";
	/**
	 * The upgrade group has six labels, label1 to label6, and six numbers, num1 to num6, paired by
	 * number.
	 */
	public static final String COM_UPGRADE_LABEL2 = "label2";
	public static final String COM_UPGRADE_LABEL3 = "label3";
	public static final String COM_UPGRADE_LABEL4 = "label4";
	public static final String COM_UPGRADE_LABEL5 = "label5";
	public static final String COM_UPGRADE_LABEL6 = "label6";
	public static final String COM_UPGRADE_NUM1 = "num1";
	public static final String COM_UPGRADE_NUM2 = "num2";
	public static final String COM_UPGRADE_NUM3 = "num3";
	public static final String COM_UPGRADE_NUM4 = "num4";
	public static final String COM_UPGRADE_NUM5 = "num5";
	public static final String COM_UPGRADE_NUM6 = "num6";
	/**
	 * The label_cha names are declared in the order 3, 4, 5, 6, 1, 2, but each value still carries
	 * its own number, so declaration order has no effect on which string a field holds.
	 */
	public static final String COM_UPGRADE_LABEL_CHA3 = "label_cha3";
	public static final String COM_UPGRADE_LABEL_CHA4 = "label_cha4";
	public static final String COM_UPGRADE_LABEL_CHA5 = "label_cha5";
	public static final String COM_UPGRADE_LABEL_CHA6 = "label_cha6";
	public static final String COM_UPGRADE_LABEL_CHA1 = "label_cha1";
	public static final String COM_UPGRADE_LABEL_CHA2 = "label_cha2";
	/**
	 * "btn_ok" is the same value as in the buycoins and buyenergy groups.
	 */
	public static final String COM_UPGRADE_BTN_OK = "btn_ok";

	/**
	 * intertitle模块常量
	 * */

	public static final String COM_INTERTITLE_INTER_LINK = "inter_link";
	/**
	 * "inter_link" and "inter_link1" are separate values, and the first is a prefix of the second.
	 */
	public static final String COM_INTERTITLE_INTER_LINK1 = "inter_link1";
	public static final String COM_INTERTITLE_INTER_RESUME = "inter_resume";

	/**
	 * levelpause模块常量
	 * */

	public static final String COM_LEVELPAUSE_RESUME = "resume"; // 继续
	/**
	 * "resume", "music" and "quit" here equal COM_RESUME, COM_MUSIC and COM_PAUSE_QUIT
	 * respectively, and "continue2" equals COM_PAUSE_CONTINUE2.
	 */
	public static final String COM_LEVELPAUSE_MUSIC = "music"; // 音乐
	public static final String COM_LEVELPAUSE_QUIT = "quit"; // 退出
	public static final String COM_LEVELPAUSE_CONTINUE2 = "continue2";

	/**
	 * loading模块常量
	 * */

	public static final String COM_LOADING_ACTOR = "actor";
	/**
	 * "actor" and "label" are short, generic values; "label" is also COM_GAMESTRENG_LABEL.
	 */
	public static final String COM_LOADING_LABEL = "label";

	/**
	 * lucky模块常量
	 * */

	public static final String COM_LUCKY_LUCKY_PAN = "lucky_pan"; // 转盘
	/**
	 * "lucky_pan", "lucky_p", "label_light" and "lucky_ok" also appear in the sevenDayReward_Lucky
	 * group. "lucky_p" is a prefix of "lucky_pan".
	 */
	public static final String COM_LUCKY_LUCKY_P = "lucky_p"; // 指针
	public static final String COM_LUCKY_LABEL_LIGHT = "label_light"; // 图片
	public static final String COM_LUCKY_BTN = "btn"; // 按钮
	public static final String COM_LUCKY_LABEL_NEEDCRYTAL = "label_needcrytal"; // 消耗钻石数量
	public static final String COM_LUCKY_LUCKY_OK = "lucky_ok"; // 领取
	public static final String COM_LUCKY_LUCKY_EXIT = "lucky_exit"; // 退出

	/**
	 * main模块常量
	 * */

	public static final String COM_MAIN_MAIN_BEAR = "main_bear"; // 熊坐标
	/**
	 * The main group uses the main_ prefix only for its first six names; the rest, such as
	 * "btn_email" and "challenage", drop it.
	 */
	public static final String COM_MAIN_MAIN_MOVE = "main_move"; // 移动
	public static final String COM_MAIN_MAIN_BTN = "main_btn"; // 展开
	public static final String COM_MAIN_MAIN_EXIT = "main_exit"; // 退出
	public static final String COM_MAIN_MAIN_ACTIVENUM = "main_activeNum"; // 活动个数
	public static final String COM_MAIN_MAIN_SHOP = "main_shop"; // 商店
	public static final String COM_MAIN_MAIN_OPTION = "main_option"; // 设置
	public static final String COM_MAIN_BTN_EMAIL = "btn_email"; // 邮件
	public static final String COM_MAIN_LABEL_EMAIL = "label_email"; // 邮件个数底
	public static final String COM_MAIN_LABEL_EMAIL_NUM = "label_email_num"; // 邮件个数

	/**
	 * "label_reward" has no trailing comment and appears only in this group.
	 */
	public static final String COM_MAIN_LABEL_REWARD = "label_reward";
	public static final String COM_MAIN_CHALLENAGE = "challenage"; // 挑战
	public static final String COM_MAIN_HELPBTN = "helpBtn"; // 帮助
	public static final String COM_MAIN_VIPBTN = "vipbtn"; // vip
	public static final String COM_MAIN_ACTIVITYCENTER = "activityCenter"; // 活动中心
	/**
	 * The value "_kefu" begins with an underscore, and an exact match has to include it.
	 */
	public static final String COM_MAIN__KEFU = "_kefu"; // 客服
	public static final String COM_MAIN_LUCKY = "lucky"; // 转盘
	public static final String COM_MAIN_PLAY = "play"; // 经典
	public static final String COM_MAIN_SIGN = "sign"; // 签到
	public static final String COM_MAIN_LEVEL = "level"; // 关卡
	public static final String COM_MAIN_MOREGAMEBTN = "moreGameBtn"; // 更多游戏
	public static final String COM_MAIN_PERSONCHECK = "personcheck"; // 个人信息简介
	public static final String COM_MAIN_PERSON_CENTER = "person_center"; // 个人中心
	/**
	 * "online_num" appears only in this group.
	 */
	public static final String COM_MAIN_ONLINE_NUM = "online_num"; // 在线人数

	/**
	 * music模块常量
	 * */
	public static final String COM_MUSIC_MUSIC_ON = "music_on"; // 音乐开
	/**
	 * "music_off" is also COM_RESUME_MUSIC_OFF, so the value is shared between the music and
	 * resume groups.
	 */
	public static final String COM_MUSIC_MUSIC_OFF = "music_off"; // 音乐关
	public static final String COM_MUSIC_MUSIC_EXIT = "music_exit"; // 音乐退出
	public static final String COM_MUSIC_MUSIC_WORD = "music_word"; // 音乐文字
	public static final String COM_MUSIC_MUSIC0 = "music0"; // 音乐图

	/**
	 * pause模块常量
	 * */

	public static final String COM_PAUSE_CONTINUE = "continue"; // 继续闯关
	/**
	 * "continue" and "continue2" share a trailing comment but are separate values; "continue" also
	 * equals COM_CONTINUE_RUN_CONTINUE.
	 */
	public static final String COM_PAUSE_CONTINUE2 = "continue2"; // 继续闯关
	public static final String COM_PAUSE_QUIT = "quit"; // 退出游戏

	/**
	 * "music" equals COM_MUSIC and COM_LEVELPAUSE_MUSIC.
	 */
	public static final String COM_PAUSE_MUSIC = "music"; // 音乐开关

	/**
	 * persongrade模块常量
	 * */

	public static final String COM_PERSONGRADE_EXIT = "exit";
	/**
	 * "exit" is also declared in personhead, personinformation, gameselect, tipInChallengeMode and
	 * treasureBoxLevelPass.
	 */
	public static final String COM_PERSONGRADE_LABEL_GRADE_ADD1 = "label_grade_add1";
	public static final String COM_PERSONGRADE_LABEL_GRADE = "label_grade";
	public static final String COM_PERSONGRADE_LABEL_CHA1 = "label_cha1";
	public static final String COM_PERSONGRADE_LABEL_GRADE_INFO = "label_grade_info";
	public static final String COM_PERSONGRADE_LABEL_LISTVIEW = "label_listview";
	public static final String COM_PERSONGRADE_LABEL_GRADE_CON = "label_grade_con"; // 领取
	public static final String COM_PERSONGRADE_LABEL_GRADE_ADD1_BG = "label_grade_add1_bg";
	public static final String COM_PERSONGRADE_LABEL_GRADE_SUCCESS = "label_grade_success";
	public static final String COM_PERSONGRADE_LABEL_GRADE_ADD1_NM = "label_grade_add1_nm"; // 还需胜利几场
	public static final String COM_PERSONGRADE_LABEL_GRADE_CON_NM = "label_grade_con_nm"; // 是否领取

	/**
	 * personhead模块常量
	 * */

	public static final String COM_PERSONHEAD_EXIT = "exit";
	/**
	 * The head_change names are declared from 14 down to 1, but each field holds the number in its
	 * own name, so COM_PERSONHEAD_HEAD_CHANGE1 is "head_change1" whatever its place in the list.
	 */
	public static final String COM_PERSONHEAD_HEAD_CHANGE14 = "head_change14";
	public static final String COM_PERSONHEAD_HEAD_CHANGE13 = "head_change13";
	public static final String COM_PERSONHEAD_HEAD_CHANGE12 = "head_change12";
	public static final String COM_PERSONHEAD_HEAD_CHANGE11 = "head_change11";
	public static final String COM_PERSONHEAD_HEAD_CHANGE10 = "head_change10";
	public static final String COM_PERSONHEAD_HEAD_CHANGE9 = "head_change9";
	public static final String COM_PERSONHEAD_HEAD_CHANGE8 = "head_change8";
	public static final String COM_PERSONHEAD_HEAD_CHANGE7 = "head_change7";
	public static final String COM_PERSONHEAD_HEAD_CHANGE6 = "head_change6";
	public static final String COM_PERSONHEAD_HEAD_CHANGE5 = "head_change5";
	public static final String COM_PERSONHEAD_HEAD_CHANGE4 = "head_change4";
	public static final String COM_PERSONHEAD_HEAD_CHANGE3 = "head_change3";
	public static final String COM_PERSONHEAD_HEAD_CHANGE2 = "head_change2";
	public static final String COM_PERSONHEAD_HEAD_CHANGE1 = "head_change1";
	public static final String COM_PERSONHEAD_PERSON_OK = "person_ok";
	public static final String COM_PERSONHEAD_LABEL0 = "label0";
	public static final String COM_PERSONHEAD_LABEL1 = "label1";
	public static final String COM_PERSONHEAD_LABEL_BACKGROUND = "label_background";

	/**
	 * personinformation模块常量
	 * */

	public static final String COM_PERSONINFORMATION_BTN = "btn";
	/**
	 * "btn", "exit" and "change_name" open the personinformation group. "change_name" differs from
	 * "center_change_name" in gamecenter.
	 */
	public static final String COM_PERSONINFORMATION_EXIT = "exit";
	public static final String COM_PERSONINFORMATION_CHANGE_NAME = "change_name";
	public static final String COM_PERSONINFORMATION_LABEL_BACK = "label_back"; // 背景遮罩
	public static final String COM_PERSONINFORMATION_LABEL0 = "label0"; // 分裂箭头
	public static final String COM_PERSONINFORMATION_LABEL_BACK_EXP = "label_back_exp"; // 经验背景
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_ID = "label_player_id"; // 玩家ID
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_NAME = "label_player_name"; // 玩家名称
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_VIP = "label_player_vip"; // 玩家VIP等级
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_LV = "label_player_lv"; // 玩家等级
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_LV_BG = "label_player_lv_bg"; // 玩家等级背景
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_GRADE = "label_player_grade"; // 玩家段位
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_GRADE_BG = "label_player_grade_bg"; // 玩家段位背景
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_EXP_BG = "label_player_exp_bg";
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_EXP = "label_player_exp";
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_MAXEXP = "label_player_maxexp";
	public static final String COM_PERSONINFORMATION_LABEL_EXP_PROGRESS = "label_exp_progress";
	public static final String COM_PERSONINFORMATION_LABEL_TOP = "label_top"; // TOP
	public static final String COM_PERSONINFORMATION_LABEL_XIE = "label_xie"; // 斜线
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_HEAD = "label_player_head"; // 玩家头像
	public static final String COM_PERSONINFORMATION_PERSON_HEAD_TEXT = "person_head_text"; // VIP等级底纹显示
	public static final String COM_PERSONINFORMATION_GRADE_LOOK = "grade_look";

	/**
	 * resume模块常量
	 * */

	public static final String COM_RESUME_BTN_REWARD = "btn_reward";
	/**
	 * The resume names largely mirror the gameover ranking panel with the same values, plus
	 * resume_exit, music_off and a few label names of its own.
	 */
	public static final String COM_RESUME_BTN_RANK = "btn_rank";
	public static final String COM_RESUME_BTN_CONTINUE = "btn_continue"; // 继续闯关
	public static final String COM_RESUME_LABEL_BACK = "label_back";
	public static final String COM_RESUME_RESUME_EXIT = "resume_exit";
	public static final String COM_RESUME_MUSIC_OFF = "music_off";
	public static final String COM_RESUME_LABEL_PLAYER_RANK = "label_player_rank";
	public static final String COM_RESUME_LABEL_GAME_RANK = "label_game_rank";
	public static final String COM_RESUME_LABEL_GAME_RANK_LIST = "label_game_rank_list";
	public static final String COM_RESUME_LABEL_RANK_BG = "label_rank_bg";
	public static final String COM_RESUME_LABEL_SELF_RANK = "label_self_rank";
	public static final String COM_RESUME_LABEL_ACTOR = "label_actor";
	public static final String COM_RESUME_LABEL0 = "label0";
	public static final String COM_RESUME_LABEL3 = "label3";
	public static final String COM_RESUME_LABEL37 = "label37";
	public static final String COM_RESUME_LABEL5 = "label5";
	public static final String COM_RESUME_LABEL58 = "label58";
	public static final String COM_RESUME_LABEL46 = "label46";
	public static final String COM_RESUME_LABEL469 = "label469";
	/**
	 * "label_rewardList" has a capital L, unlike "label_reward_list1" to "label_reward_list5" just
	 * below it.
	 */
	public static final String COM_RESUME_LABEL_REWARDLIST = "label_rewardList";
	public static final String COM_RESUME_LABEL_REWARD_WORD = "label_reward_word";
	public static final String COM_RESUME_LABEL_REWARD_LIST1 = "label_reward_list1";
	public static final String COM_RESUME_LABEL_REWARD_LIST2 = "label_reward_list2";
	public static final String COM_RESUME_LABEL_REWARD_LIST3 = "label_reward_list3";
	public static final String COM_RESUME_LABEL_REWARD_LIST4 = "label_reward_list4";
	public static final String COM_RESUME_LABEL_REWARD_LIST5 = "label_reward_list5";
	public static final String COM_RESUME_LABEL_GAME_REWARD_LIST = "label_game_reward_list";
	public static final String COM_RESUME_LABEL_PLAYER_NAME = "label_player_name";
	public static final String COM_RESUME_LABEL_PLAYER_SCORE = "label_player_score";
	public static final String COM_RESUME_LABEL_LINE = "label_line";

	/**
	 * sevenDayReward模块常量
	 * */
	public static final String COM_SEVENDAYREWARD_BTN = "btn";
	/**
	 * day1 to day7 pair by number with label1 to label7, seven of each.
	 */
	public static final String COM_SEVENDAYREWARD_DAY1 = "day1";
	public static final String COM_SEVENDAYREWARD_DAY2 = "day2";
	public static final String COM_SEVENDAYREWARD_DAY3 = "day3";
	public static final String COM_SEVENDAYREWARD_DAY4 = "day4";
	public static final String COM_SEVENDAYREWARD_DAY5 = "day5";
	public static final String COM_SEVENDAYREWARD_DAY6 = "day6";
	public static final String COM_SEVENDAYREWARD_DAY7 = "day7";
	public static final String COM_SEVENDAYREWARD_LABEL1 = "label1";
	public static final String COM_SEVENDAYREWARD_LABEL2 = "label2";
	public static final String COM_SEVENDAYREWARD_LABEL3 = "label3";
	public static final String COM_SEVENDAYREWARD_LABEL4 = "label4";
	public static final String COM_SEVENDAYREWARD_LABEL5 = "label5";
	public static final String COM_SEVENDAYREWARD_LABEL6 = "label6";
	public static final String COM_SEVENDAYREWARD_LABEL7 = "label7";

	/**
	 * sevenDayReward_Lucky模块常量
	 * */
	public static final String COM_SEVENDAYREWARD_LUCKY_LABEL_LIGHT = "label_light";
	/**
	 * The four values here equal the lucky group's label_light, lucky_ok, lucky_p and lucky_pan.
	 */
	public static final String COM_SEVENDAYREWARD_LUCKY_LUCKY_OK = "lucky_ok";
	public static final String COM_SEVENDAYREWARD_LUCKY_LUCKY_P = "lucky_p";
	public static final String COM_SEVENDAYREWARD_LUCKY_LUCKY_PAN = "lucky_pan";

	/**
	 * sevenDayReward_Tip模块常量
	 * */
	public static final String COM_SEVENDAYREWARD_TIP_BTN = "btn";
	/**
	 * label1 and label2 pair with label_num1 and label_num2.
	 */
	public static final String COM_SEVENDAYREWARD_TIP_LABEL1 = "label1";
	public static final String COM_SEVENDAYREWARD_TIP_LABEL2 = "label2";
	public static final String COM_SEVENDAYREWARD_TIP_LABEL_NUM1 = "label_num1";
	public static final String COM_SEVENDAYREWARD_TIP_LABEL_NUM2 = "label_num2";
	/**
	 * "spine" is also COM_TREASUREBOXLEVELPASS_SPINE; "spineInfo" has a capital I.
	 */
	public static final String COM_SEVENDAYREWARD_TIP_SPINE = "spine";
	public static final String COM_SEVENDAYREWARD_TIP_SPINEINFO = "spineInfo";

	/**
	 * shop模块常量
	 * */

	public static final String COM_SHOP_LABEL_ITEM = "label_item";
	/**
	 * The shop buttons split into btn_crytal, btn_gift and btn_coins, and btn_buy_crytal and
	 * btn_buy_coins.
	 */
	public static final String COM_SHOP_BTN_CRYTAL = "btn_crytal";
	public static final String COM_SHOP_BTN_GIFT = "btn_gift";
	public static final String COM_SHOP_BTN_COINS = "btn_coins";
	public static final String COM_SHOP_BTN_BUY_CRYTAL = "btn_buy_crytal";
	public static final String COM_SHOP_BTN_BUY_COINS = "btn_buy_coins";
	/**
	 * shopItemBuy1 to shopItemBuy5 are five names, matching the five shop codes 72 to 76.
	 */
	public static final String COM_SHOP_SHOPITEMBUY1 = "shopItemBuy1";
	public static final String COM_SHOP_SHOPITEMBUY2 = "shopItemBuy2";
	public static final String COM_SHOP_SHOPITEMBUY3 = "shopItemBuy3";
	public static final String COM_SHOP_SHOPITEMBUY4 = "shopItemBuy4";
	public static final String COM_SHOP_SHOPITEMBUY5 = "shopItemBuy5";
	/**
	 * shopItemYuan1 to shopItemYuan5 pair by number with shopItemBuy1 to shopItemBuy5 and
	 * label_buy1_num to label_buy5_num.
	 */
	public static final String COM_SHOP_SHOPITEMYUAN1 = "shopItemYuan1";
	public static final String COM_SHOP_SHOPITEMYUAN2 = "shopItemYuan2";
	public static final String COM_SHOP_SHOPITEMYUAN3 = "shopItemYuan3";
	public static final String COM_SHOP_SHOPITEMYUAN4 = "shopItemYuan4";
	public static final String COM_SHOP_SHOPITEMYUAN5 = "shopItemYuan5";
	/**
	 * label_buy1_num to label_buy5_num complete the third of the five-item sets.
	 */
	public static final String COM_SHOP_LABEL_BUY1_NUM = "label_buy1_num";
	public static final String COM_SHOP_LABEL_BUY2_NUM = "label_buy2_num";
	public static final String COM_SHOP_LABEL_BUY3_NUM = "label_buy3_num";
	public static final String COM_SHOP_LABEL_BUY4_NUM = "label_buy4_num";
	public static final String COM_SHOP_LABEL_BUY5_NUM = "label_buy5_num";
	public static final String COM_SHOP_LABEL_BUY_CRYTAL = "label_buy_crytal"; // 钻石购买个数
	public static final String COM_SHOP_LABEL_BUY_COINS = "label_buy_coins"; // 金币购买个数
	public static final String COM_SHOP_SHOPCRYTALNUM = "shopcrytalnum"; // 钻石个数
	public static final String COM_SHOP_CANCLE = "cancle"; // 退出

	/**
	 * signing模块常量
	 * */
	public static final String COM_SIGNING_LABEL_DAY1_ITEM = "label_day1_item";
	/**
	 * label_day1_item to label_day30_item cover thirty days, each value carrying its day number.
	 */
	public static final String COM_SIGNING_LABEL_DAY2_ITEM = "label_day2_item";
	public static final String COM_SIGNING_LABEL_DAY3_ITEM = "label_day3_item";
	public static final String COM_SIGNING_LABEL_DAY4_ITEM = "label_day4_item";
	public static final String COM_SIGNING_LABEL_DAY5_ITEM = "label_day5_item";
	public static final String COM_SIGNING_LABEL_DAY6_ITEM = "label_day6_item";
	public static final String COM_SIGNING_LABEL_DAY7_ITEM = "label_day7_item";
	public static final String COM_SIGNING_LABEL_DAY8_ITEM = "label_day8_item";
	public static final String COM_SIGNING_LABEL_DAY9_ITEM = "label_day9_item";
	public static final String COM_SIGNING_LABEL_DAY10_ITEM = "label_day10_item";
	public static final String COM_SIGNING_LABEL_DAY11_ITEM = "label_day11_item";
	public static final String COM_SIGNING_LABEL_DAY12_ITEM = "label_day12_item";
	public static final String COM_SIGNING_LABEL_DAY13_ITEM = "label_day13_item";
	public static final String COM_SIGNING_LABEL_DAY14_ITEM = "label_day14_item";
	public static final String COM_SIGNING_LABEL_DAY15_ITEM = "label_day15_item";
	public static final String COM_SIGNING_LABEL_DAY16_ITEM = "label_day16_item";
	public static final String COM_SIGNING_LABEL_DAY17_ITEM = "label_day17_item";
	public static final String COM_SIGNING_LABEL_DAY18_ITEM = "label_day18_item";
	public static final String COM_SIGNING_LABEL_DAY19_ITEM = "label_day19_item";
	public static final String COM_SIGNING_LABEL_DAY20_ITEM = "label_day20_item";
	public static final String COM_SIGNING_LABEL_DAY21_ITEM = "label_day21_item";
	public static final String COM_SIGNING_LABEL_DAY22_ITEM = "label_day22_item";
	public static final String COM_SIGNING_LABEL_DAY23_ITEM = "label_day23_item";
	public static final String COM_SIGNING_LABEL_DAY24_ITEM = "label_day24_item";
	public static final String COM_SIGNING_LABEL_DAY25_ITEM = "label_day25_item";
	public static final String COM_SIGNING_LABEL_DAY26_ITEM = "label_day26_item";
	public static final String COM_SIGNING_LABEL_DAY27_ITEM = "label_day27_item";
	public static final String COM_SIGNING_LABEL_DAY28_ITEM = "label_day28_item";
	public static final String COM_SIGNING_LABEL_DAY29_ITEM = "label_day29_item";
	public static final String COM_SIGNING_LABEL_DAY30_ITEM = "label_day30_item";
	/**
	 * "label_day" is a prefix of every label_dayN_item value, so only exact equality separates it
	 * from them.
	 */
	public static final String COM_SIGNING_LABEL_DAY = "label_day";
	public static final String COM_SIGNING_LABEL_SIGN_GET = "label_sign_get";
	public static final String COM_SIGNING_LABEL_SIGN_CONTENT = "label_sign_content";
	public static final String COM_SIGNING_LABEL_SIGN_GET_NUM = "label_sign_get_num";
	public static final String COM_SIGNING_BTN_SIGN = "btn_sign";
	/**
	 * "btn_sign" and "btn_sign1" are separate names, and "btn_sign" is a prefix of "btn_sign1".
	 */
	public static final String COM_SIGNING_BTN_SIGN1 = "btn_sign1";
	public static final String COM_SIGNING_LABEL_MARK = "label_mark";
	public static final String COM_SIGNING_MAIN_EXIT = "main_exit";

	/**
	 * tipInChallengeMode模块常量
	 * */
	public static final String COM_TIPINCHALLENGEMODE_OK = "ok";
	/**
	 * "ok" equals COM_CONTINUE_RUN_OK, and "exit" is shared with several groups.
	 */
	public static final String COM_TIPINCHALLENGEMODE_EXIT = "exit";

	/**
	 * treasureBoxLevelPass模块常量
	 * */
	public static final String COM_TREASUREBOXLEVELPASS_EXIT = "exit";
	/**
	 * "Info" starts with a capital I, unlike most names in the class.
	 */
	public static final String COM_TREASUREBOXLEVELPASS_INFO = "Info";
	public static final String COM_TREASUREBOXLEVELPASS_LABEL1 = "label1";
	/**
	 * "iteam1" and "iteam2" pair by number with "num1" and "num2".
	 */
	public static final String COM_TREASUREBOXLEVELPASS_ITEAM1 = "iteam1";
	public static final String COM_TREASUREBOXLEVELPASS_ITEAM2 = "iteam2";
	public static final String COM_TREASUREBOXLEVELPASS_NUM1 = "num1";
	public static final String COM_TREASUREBOXLEVELPASS_NUM2 = "num2";
	public static final String COM_TREASUREBOXLEVELPASS_BTN = "btn";
	public static final String COM_TREASUREBOXLEVELPASS_LABELCHA1 = "labelcha1";
	public static final String COM_TREASUREBOXLEVELPASS_LABEL2 = "label2";
	public static final String COM_TREASUREBOXLEVELPASS_LABELCHA2 = "labelcha2";
	public static final String COM_TREASUREBOXLEVELPASS_SPINE = "spine";

	/**
	 * treasure_box_form模块常量
	 * */
	public static final String COM_TREASURE_BOX_FORM_VIPINFO = "vipInfo";
	/**
	 * The treasure_box_form labels include two-digit variants such as label11 and label12, label41
	 * and label42, label71 and label72. Each short value is a prefix of its longer variants.
	 */
	public static final String COM_TREASURE_BOX_FORM_LABEL1 = "label1";
	public static final String COM_TREASURE_BOX_FORM_LABEL11 = "label11";
	public static final String COM_TREASURE_BOX_FORM_LABEL12 = "label12";
	public static final String COM_TREASURE_BOX_FORM_LABEL2 = "label2";
	public static final String COM_TREASURE_BOX_FORM_LABEL3 = "label3";
	public static final String COM_TREASURE_BOX_FORM_LABEL4 = "label4";
	public static final String COM_TREASURE_BOX_FORM_LABEL41 = "label41";
	public static final String COM_TREASURE_BOX_FORM_LABEL42 = "label42";
	public static final String COM_TREASURE_BOX_FORM_LABEL5 = "label5";
	public static final String COM_TREASURE_BOX_FORM_LABEL6 = "label6";
	public static final String COM_TREASURE_BOX_FORM_LABEL7 = "label7";
	public static final String COM_TREASURE_BOX_FORM_LABEL71 = "label71";
	public static final String COM_TREASURE_BOX_FORM_LABEL72 = "label72";
	public static final String COM_TREASURE_BOX_FORM_LABEL8 = "label8";
	public static final String COM_TREASURE_BOX_FORM_LABEL9 = "label9";
	/**
	 * The labelcha names carry suffixes 102, 11, 105, 10 and 12, plus a bare "labelcha"; the
	 * numbers are part of the value and show no sequence.
	 */
	public static final String COM_TREASURE_BOX_FORM_LABELCHA = "labelcha";
	public static final String COM_TREASURE_BOX_FORM_LABELCHA102 = "labelcha102";
	public static final String COM_TREASURE_BOX_FORM_LABELCHA11 = "labelcha11";
	public static final String COM_TREASURE_BOX_FORM_LABELCHA105 = "labelcha105";
	public static final String COM_TREASURE_BOX_FORM_LABELCHA10 = "labelcha10";
	public static final String COM_TREASURE_BOX_FORM_LABELCHA12 = "labelcha12";
	/**
	 * num1 to num12 are twelve names, each value carrying its number.
	 */
	public static final String COM_TREASURE_BOX_FORM_NUM1 = "num1";
	public static final String COM_TREASURE_BOX_FORM_NUM2 = "num2";
	public static final String COM_TREASURE_BOX_FORM_NUM3 = "num3";
	public static final String COM_TREASURE_BOX_FORM_NUM4 = "num4";
	public static final String COM_TREASURE_BOX_FORM_NUM5 = "num5";
	public static final String COM_TREASURE_BOX_FORM_NUM6 = "num6";
	public static final String COM_TREASURE_BOX_FORM_NUM7 = "num7";
	public static final String COM_TREASURE_BOX_FORM_NUM8 = "num8";
	public static final String COM_TREASURE_BOX_FORM_NUM9 = "num9";
	public static final String COM_TREASURE_BOX_FORM_NUM10 = "num10";
	public static final String COM_TREASURE_BOX_FORM_NUM11 = "num11";
	public static final String COM_TREASURE_BOX_FORM_NUM12 = "num12";
	public static final String COM_TREASURE_BOX_FORM_REWARD_EXIT = "reward_exit";
	/**
	 * btn1 to btn4 are four numbered buttons.
	 */
	public static final String COM_TREASURE_BOX_FORM_BTN1 = "btn1";
	public static final String COM_TREASURE_BOX_FORM_BTN2 = "btn2";
	public static final String COM_TREASURE_BOX_FORM_BTN3 = "btn3";
	public static final String COM_TREASURE_BOX_FORM_BTN4 = "btn4";
	public static final String COM_TREASURE_BOX_FORM_LEVEL = "level";
	/**
	 * "level_num1" and "level_num2" differ from "level_num" in other groups, and "level" is shared
	 * with several groups.
	 */
	public static final String COM_TREASURE_BOX_FORM_LEVEL_NUM1 = "level_num1";
	public static final String COM_TREASURE_BOX_FORM_LEVEL_NUM2 = "level_num2";
	public static final String COM_TREASURE_BOX_FORM_TIPINFO2 = "tipInfo2";

	/**
	 * HeadVip模块常量
	 * */
	public static final String COM_HEADVIP_BTN = "btn"; // 购买按钮
	/**
	 * "btn" and "btn0" are separate values, and "btn" is a prefix of "btn0".
	 */
	public static final String COM_HEADVIP_BTN0 = "btn0";
	public static final String COM_HEADVIP_LABEL_PRICE = "label_price";

	/**
	 * GetReward模块常量
	 * */

	public static final String COM_GETREWARD_VIP_GRADE = "vip_grade"; // 玩家VIP
	/**
	 * Most getreward names equal the gamecenter VIP names minus the "center_" prefix, such as
	 * "vip_grade" against "center_vip_grade", so the two groups never collide except on
	 * "vip_grade0".
	 */
	public static final String COM_GETREWARD_VIP_PARTICLE = "vip_particle"; // VIP粒子效果
	public static final String COM_GETREWARD_VIP_GRADE_NUM = "vip_grade_num"; // 玩家VIP等级
	public static final String COM_GETREWARD_VIP_GRADE_TITLE = "vip_grade_title"; // VIP等级头文字
	public static final String COM_GETREWARD_VIP_SUCCESS = "vip_success"; // 充值成功次数
	public static final String COM_GETREWARD_VIP_UP_PRICE = "vip_up_price"; // 升级需要购买的钻石
	public static final String COM_GETREWARD_VIP_LAST_CRYTAL = "vip_last_crytal"; // 距离下次升级少充的钻石
	public static final String COM_GETREWARD_VIP_NEXT_CRYTAL = "vip_next_crytal"; // 距离下次升级少充的钻石
	public static final String COM_GETREWARD_VIP_LAST_ADD = "vip_last_add"; // 本次充值VIP增加值
	public static final String COM_GETREWARD_VIP_NEXT_ADD = "vip_next_add"; // 下次充值VIP增加值
	/**
	 * "nomal_reward_get", "label_now_vip", "vip_up_title" and "reward_exit" appear here;
	 * "reward_exit" is also COM_TREASURE_BOX_FORM_REWARD_EXIT.
	 */
	public static final String COM_GETREWARD_NOMAL_REWARD_GET = "nomal_reward_get"; // 普通奖励图像
	public static final String COM_GETREWARD_VIP_GRADE0 = "vip_grade0"; // VIP领取
	public static final String COM_GETREWARD_LABEL_NOW_VIP = "label_now_vip"; // 当前活动中心Vip等级
	public static final String COM_GETREWARD_VIP_GRADE_UP = "vip_grade_up"; // 是否升级
	public static final String COM_GETREWARD_VIP_UP_TITLE = "vip_up_title"; // 升级标题
	public static final String COM_GETREWARD_REWARD_EXIT = "reward_exit"; // 退出

	/**
	 * splash开始模块动画
	 * */
	public static final short ANIMATION_ui_splash_bgp = 0;
	/**
	 * Animation values are shorts, and each group starts again at 0, so ANIMATION_ui_splash_bgp
	 * and ANIMATION_person_head are both 0. A value is only meaningful together with its group.
	 */
	public static final short ANIMATION_ui_splash_logo = 1;

	/**
	 * 玩家头像动画
	 * */
	public static final short ANIMATION_person_head = 0;
	/**
	 * The person group runs from 0 to 4, five values; a new one appended would be 5.
	 */
	public static final short ANIMATION_person_vip1 = 1;
	public static final short ANIMATION_person_vip2 = 2;
	public static final short ANIMATION_person_vip3 = 3;
	public static final short ANIMATION_person_toumingceng = 4;

	/**
	 * 加载界面动画
	 * */
	public static final short ANIMATION_loading_ld = 0; // 流动标志
	/**
	 * The loading group runs from 0 to 2 and shares the same trailing comment on all three
	 * entries, though each has its own value.
	 */
	public static final short ANIMATION_loading_dian = 1; // 流动标志
	public static final short ANIMATION_loading_xiong = 2; // 流动标志

	/**
	 * baoxiang_ui动画
	 * */
	public static final short ANIMATION_baoxiang_ui_bxui = 0;
	/**
	 * baoxiang_ui runs from 0 to 25, twenty-six values; the last, gou, is 25, so a new entry would
	 * be 26.
	 */
	public static final short ANIMATION_baoxiang_ui_xingxing = 1;
	public static final short ANIMATION_baoxiang_ui_ge = 2;
	public static final short ANIMATION_baoxiang_ui_tongguo = 3;
	public static final short ANIMATION_baoxiang_ui_guan = 4;
	public static final short ANIMATION_baoxiang_ui_fen = 5;
	public static final short ANIMATION_baoxiang_ui_xingxing_pai = 6;
	public static final short ANIMATION_baoxiang_ui_fen_pai = 7;
	public static final short ANIMATION_baoxiang_ui_guan_pai = 8;
	public static final short ANIMATION_baoxiang_ui_pai_num = 9;
	public static final short ANIMATION_baoxiang_ui_cha = 10;
	public static final short ANIMATION_baoxiang_ui_daoju_num = 11;
	public static final short ANIMATION_baoxiang_ui_biaoti_guan = 12;
	public static final short ANIMATION_baoxiang_ui_biaoti_num = 13;
	public static final short ANIMATION_baoxiang_ui_btn_lingqu = 14;
	public static final short ANIMATION_baoxiang_ui_btn_huise = 15;
	public static final short ANIMATION_baoxiang_ui_btn_yongyou = 16;
	public static final short ANIMATION_baoxiang_ui_btn_yiyou = 17;
	public static final short ANIMATION_baoxiang_ui_zhadan = 18;
	public static final short ANIMATION_baoxiang_ui_shuazi = 19;
	public static final short ANIMATION_baoxiang_ui_huojian = 20;
	public static final short ANIMATION_baoxiang_ui_chuizi = 21;
	public static final short ANIMATION_baoxiang_ui_zuanshi = 22;
	public static final short ANIMATION_baoxiang_ui_jinbi = 23;
	public static final short ANIMATION_baoxiang_ui_biaoshi = 24;
	public static final short ANIMATION_baoxiang_ui_gou = 25;

	/**
	 * bigpk动画
	 * */
	public static final short ANIMATION_bigpk_ui_pk = 0;
	/**
	 * bigpk runs from 0 to 10, eleven values.
	 */
	public static final short ANIMATION_bigpk_qianse = 1;
	public static final short ANIMATION_bigpk_shense = 2;
	public static final short ANIMATION_bigpk_rank = 3;
	public static final short ANIMATION_bigpk_rank_num = 4;
	public static final short ANIMATION_bigpk_btn_kaishi = 5;
	public static final short ANIMATION_bigpk_jiangbei = 6;
	public static final short ANIMATION_bigpk_num = 7;
	public static final short ANIMATION_bigpk_zhanbao = 8;
	public static final short ANIMATION_bigpk_mes_num = 9;
	public static final short ANIMATION_bigpk_score_num = 10;

	/**
	 * box动画
	 * */
	public static final short ANIMATION_box_star0 = 0;
	/**
	 * In the box group the number in each name equals its value, so star0 is 0 and star9 is 9, ten
	 * values.
	 */
	public static final short ANIMATION_box_star1 = 1;
	public static final short ANIMATION_box_star2 = 2;
	public static final short ANIMATION_box_star3 = 3;
	public static final short ANIMATION_box_star4 = 4;
	public static final short ANIMATION_box_star5 = 5;
	public static final short ANIMATION_box_star6 = 6;
	public static final short ANIMATION_box_star7 = 7;
	public static final short ANIMATION_box_star8 = 8;
	public static final short ANIMATION_box_star9 = 9;

	/**
	 * buchong_tili动画
	 * */
	public static final short ANIMATION_buchong_tili_tili_ui = 0;
	/**
	 * buchong_tili runs from 0 to 3.
	 */
	public static final short ANIMATION_buchong_tili_btn = 1;
	public static final short ANIMATION_buchong_tili_jiantou = 2;
	public static final short ANIMATION_buchong_tili_xin = 3;

	/**
	 * chakan_chengwei动画
	 * */
	public static final short ANIMATION_chakan_chengwei_ui = 0;
	/**
	 * chakan_chengwei runs from 0 to 12, thirteen values.
	 */
	public static final short ANIMATION_chakan_chengwei_di_1 = 1;
	public static final short ANIMATION_chakan_chengwei_di_2 = 2;
	public static final short ANIMATION_chakan_chengwei_chengwei = 3;
	public static final short ANIMATION_chakan_chengwei_yidacheng = 4;
	public static final short ANIMATION_chakan_chengwei_dacheng = 5;
	public static final short ANIMATION_chakan_chengwei_tiaojian_zi = 6;
	public static final short ANIMATION_chakan_chengwei_tiaojian_num = 7;
	public static final short ANIMATION_chakan_chengwei_zuanshi = 8;
	public static final short ANIMATION_chakan_chengwei_jinbi = 9;
	public static final short ANIMATION_chakan_chengwei_daoju_di = 10;
	public static final short ANIMATION_chakan_chengwei_daoju_num = 11;
	public static final short ANIMATION_chakan_chengwei_chengyu = 12;

	/**
	 * chengwei动画
	 * */
	public static final short ANIMATION_chengwei_chengwei = 0;
	/**
	 * chengwei runs from 0 to 16, seventeen values.
	 */
	public static final short ANIMATION_chengwei_lv = 1;
	public static final short ANIMATION_chengwei_lv_num = 2;
	public static final short ANIMATION_chengwei_jingyan_di = 3;
	public static final short ANIMATION_chengwei_jingyandi_2 = 4;
	public static final short ANIMATION_chengwei_jingyan_num = 5;
	public static final short ANIMATION_chengwei_xiexian = 6;
	public static final short ANIMATION_chengwei_huode_zi = 7;
	public static final short ANIMATION_chengwei_huode_num = 8;
	public static final short ANIMATION_chengwei_chengwei_zi = 9;
	public static final short ANIMATION_chengwei_dengji_zi = 10;
	public static final short ANIMATION_chengwei_exp_zi = 11;
	public static final short ANIMATION_chengwei_jiangli_zi = 12;
	public static final short ANIMATION_chengwei_fenshu_zi = 13;
	public static final short ANIMATION_chengwei_btn_naqian = 14;
	public static final short ANIMATION_chengwei_jiangli_num = 15;
	public static final short ANIMATION_chengwei_jiangli_chahao = 16;

	/**
	 * cup动画
	 * */
	public static final short ANIMATION_cup_cup1 = 0;
	/**
	 * The cup names are one higher than their values: cup1 is 0 and cup5 is 4, so cupN holds N -
	 * 1.
	 */
	public static final short ANIMATION_cup_cup2 = 1;
	public static final short ANIMATION_cup_cup3 = 2;
	public static final short ANIMATION_cup_cup4 = 3;
	public static final short ANIMATION_cup_cup5 = 4;

	/**
	 * dantiao_result动画
	 * */
	public static final short ANIMATION_dantiao_result_chenggong = 0;
	/**
	 * dantiao_result runs from 0 to 5.
	 */
	public static final short ANIMATION_dantiao_result_jifen = 1;
	public static final short ANIMATION_dantiao_result_ditiao = 2;
	public static final short ANIMATION_dantiao_result_jixu = 3;
	public static final short ANIMATION_dantiao_result_shibai = 4;
	public static final short ANIMATION_dantiao_result_score_num = 5;

	/**
	 * dantiaowang动画
	 * */
	public static final short ANIMATION_dantiaowang_dtw_ui = 0;
	/**
	 * dantiaowang runs from 0 to 10, eleven values.
	 */
	public static final short ANIMATION_dantiaowang_rank = 1;
	public static final short ANIMATION_dantiaowang_btn_shuaxin = 2;
	public static final short ANIMATION_dantiaowang_btn_kaishi = 3;
	public static final short ANIMATION_dantiaowang_jianying = 4;
	public static final short ANIMATION_dantiaowang_by_vip = 5;
	public static final short ANIMATION_dantiaowang_hj_vip = 6;
	public static final short ANIMATION_dantiaowang_zs_vip = 7;
	public static final short ANIMATION_dantiaowang_xin = 8;
	public static final short ANIMATION_dantiaowang_mes_num = 9;
	public static final short ANIMATION_dantiaowang_score_num = 10;

	/**
	 * daojubuchong动画
	 * */
	public static final short ANIMATION_daojubuchong_djbc = 0;
	/**
	 * daojubuchong runs from 0 to 3.
	 */
	public static final short ANIMATION_daojubuchong_btn = 1;
	public static final short ANIMATION_daojubuchong_di = 2;
	public static final short ANIMATION_daojubuchong_num = 3;

	/**
	 * denglu_choujiang动画
	 * */
	public static final short ANIMATION_denglu_choujiang_ui = 0;
	/**
	 * denglu_choujiang runs from 0 to 6. ui_1 (4) and btn_1 (5) follow beiyong order, not their
	 * base names' values 0 and 1.
	 */
	public static final short ANIMATION_denglu_choujiang_btn = 1;
	public static final short ANIMATION_denglu_choujiang_zhizheng = 2;
	public static final short ANIMATION_denglu_choujiang_xinyun = 3;
	public static final short ANIMATION_denglu_choujiang_ui_1 = 4;
	public static final short ANIMATION_denglu_choujiang_btn_1 = 5;
	public static final short ANIMATION_denglu_choujiang_beiyong_num = 6;

	/**
	 * duizhan_tishi动画
	 * */
	public static final short ANIMATION_duizhan_tishi_ui = 0;
	/**
	 * duizhan_tishi has two values, 0 and 1.
	 */
	public static final short ANIMATION_duizhan_tishi_btn = 1;

	/**
	 * duizhanmodel动画
	 * */
	public static final short ANIMATION_duizhanmodel_dzms = 0;
	/**
	 * duizhanmodel runs from 0 to 8.
	 */
	public static final short ANIMATION_duizhanmodel_id = 1;
	public static final short ANIMATION_duizhanmodel_btn_enter = 2;
	public static final short ANIMATION_duizhanmodel_btn_zuanshilan = 3;
	public static final short ANIMATION_duizhanmodel_zuanshi_num = 4;
	public static final short ANIMATION_duizhanmodel_zaixian = 5;
	public static final short ANIMATION_duizhanmodel_zaixian_num = 6;
	public static final short ANIMATION_duizhanmodel_btn_mes = 7;
	public static final short ANIMATION_duizhanmodel_mes_num = 8;

	/**
	 * fenmian动画
	 * */
	public static final short ANIMATION_fenmian_fmdt = 0;
	/**
	 * fenmian runs from 0 to 13, fourteen values.
	 */
	public static final short ANIMATION_fenmian_zhuanpan = 1;
	public static final short ANIMATION_fenmian_yonghu = 2;
	public static final short ANIMATION_fenmian_duihuanma = 3;
	public static final short ANIMATION_fenmian_shangcheng = 4;
	public static final short ANIMATION_fenmian_huodong = 5;
	public static final short ANIMATION_fenmian_shezhi = 6;
	public static final short ANIMATION_fenmian_yinyue = 7;
	public static final short ANIMATION_fenmian_bzgy = 8;
	public static final short ANIMATION_fenmian_gengduo = 9;
	public static final short ANIMATION_fenmian_kefu = 10;
	public static final short ANIMATION_fenmian_youjian_xiaoxi = 11;
	public static final short ANIMATION_fenmian_xiaoxi_num = 12;
	public static final short ANIMATION_fenmian_hongdi = 13;

	/**
	 * geren_center动画
	 * */
	public static final short ANIMATION_geren_center_geren_ui = 0;
	/**
	 * geren_center runs from 0 to 8.
	 */
	public static final short ANIMATION_geren_center_xiugai = 1;
	public static final short ANIMATION_geren_center_zi_by = 2;
	public static final short ANIMATION_geren_center_zi_hj = 3;
	public static final short ANIMATION_geren_center_zi_zs = 4;
	public static final short ANIMATION_geren_center_bt_shengji = 5;
	public static final short ANIMATION_geren_center_btn_ysj = 6;
	public static final short ANIMATION_geren_center_manji = 7;
	public static final short ANIMATION_geren_center_dian = 8;

	/**
	 * guanqia_baoxiang动画
	 * */
	public static final short ANIMATION_guanqia_baoxiang_ui = 0;
	/**
	 * guanqia_baoxiang runs from 0 to 11, twelve values.
	 */
	public static final short ANIMATION_guanqia_baoxiang_di1 = 1;
	public static final short ANIMATION_guanqia_baoxiang_di2 = 2;
	public static final short ANIMATION_guanqia_baoxiang_btn = 3;
	public static final short ANIMATION_guanqia_baoxiang_num = 4;
	public static final short ANIMATION_guanqia_baoxiang_chengyu = 5;
	public static final short ANIMATION_guanqia_baoxiang_zhadan = 6;
	public static final short ANIMATION_guanqia_baoxiang_shuazi = 7;
	public static final short ANIMATION_guanqia_baoxiang_huojian = 8;
	public static final short ANIMATION_guanqia_baoxiang_chuizi = 9;
	public static final short ANIMATION_guanqia_baoxiang_zuanshi = 10;
	public static final short ANIMATION_guanqia_baoxiang_jinbi = 11;

	/**
	 * guanqia_cg动画
	 * */
	public static final short ANIMATION_guanqia_cg_guanqiacg = 0;
	/**
	 * guanqia_cg runs from 0 to 8.
	 */
	public static final short ANIMATION_guanqia_cg_btn_chongwan = 1;
	public static final short ANIMATION_guanqia_cg_btn_xyg = 2;
	public static final short ANIMATION_guanqia_cg_guanqia = 3;
	public static final short ANIMATION_guanqia_cg_guanqia_num = 4;
	public static final short ANIMATION_guanqia_cg_num = 5;
	public static final short ANIMATION_guanqia_cg_jiacheng_num = 6;
	public static final short ANIMATION_guanqia_cg_jia = 7;
	public static final short ANIMATION_guanqia_cg_jb_tubiao = 8;

	/**
	 * guanqia_ready动画
	 * */
	public static final short ANIMATION_guanqia_ready_gqzb = 0;
	/**
	 * guanqia_ready runs from 0 to 26, twenty-seven values. Its one, two and three entries hold
	 * 12, 13 and 14, so the word in the name does not match the value.
	 */
	public static final short ANIMATION_guanqia_ready_btn_shengji = 1;
	public static final short ANIMATION_guanqia_ready_btn_kaishi = 2;
	public static final short ANIMATION_guanqia_ready_zuoyou = 3;
	public static final short ANIMATION_guanqia_ready_diguan1 = 4;
	public static final short ANIMATION_guanqia_ready_guan_number = 5;
	public static final short ANIMATION_guanqia_ready_lv_num = 6;
	public static final short ANIMATION_guanqia_ready_jt = 7;
	public static final short ANIMATION_guanqia_ready_small_heart = 8;
	public static final short ANIMATION_guanqia_ready_lvhou_num = 9;
	public static final short ANIMATION_guanqia_ready_jiahao = 10;
	public static final short ANIMATION_guanqia_ready_baifen = 11;
	public static final short ANIMATION_guanqia_ready_one = 12;
	public static final short ANIMATION_guanqia_ready_two = 13;
	public static final short ANIMATION_guanqia_ready_three = 14;
	public static final short ANIMATION_guanqia_ready_xiafang_num = 15;
	public static final short ANIMATION_guanqia_ready_guanqia_biaoshi = 16;
	public static final short ANIMATION_guanqia_ready_shoujig = 17;
	public static final short ANIMATION_guanqia_ready_buqian = 18;
	public static final short ANIMATION_guanqia_ready_jiesuo_ui = 19;
	public static final short ANIMATION_guanqia_ready_btn_jiesuo = 20;
	public static final short ANIMATION_guanqia_ready_btn_chuanguan = 21;
	public static final short ANIMATION_guanqia_ready_btn_bianqiang = 22;
	public static final short ANIMATION_guanqia_ready_tiaozhuan_ui = 23;
	public static final short ANIMATION_guanqia_ready_btn_dsj = 24;
	public static final short ANIMATION_guanqia_ready_btn_djs = 25;
	public static final short ANIMATION_guanqia_ready_btn_manjiy = 26;

	/**
	 * guanqia_sb动画
	 * */
	public static final short ANIMATION_guanqia_sb_gqsb = 0;
	/**
	 * guanqia_sb has two values, 0 and 1.
	 */
	public static final short ANIMATION_guanqia_sb_btn_cw = 1;

	/**
	 * guoguanmubiao动画
	 * */
	public static final short ANIMATION_guoguanmubiao_shoujimb = 0;
	/**
	 * guoguanmubiao runs from 0 to 2.
	 */
	public static final short ANIMATION_guoguanmubiao_numb = 1;
	public static final short ANIMATION_guoguanmubiao_cha = 2;

	/**
	 * help_about动画
	 * */
	public static final short ANIMATION_help_about_bzgy = 0;
	/**
	 * help_about runs from 0 to 9, ten values.
	 */
	public static final short ANIMATION_help_about_bzgy_1 = 1;
	public static final short ANIMATION_help_about_liang_help = 2;
	public static final short ANIMATION_help_about_an_help = 3;
	public static final short ANIMATION_help_about_liang_about = 4;
	public static final short ANIMATION_help_about_an_about = 5;
	public static final short ANIMATION_help_about_chuizi = 6;
	public static final short ANIMATION_help_about_shuazi = 7;
	public static final short ANIMATION_help_about_zhadan = 8;
	public static final short ANIMATION_help_about_huojian = 9;

	/**
	 * jd_dz动画
	 * */
	public static final short ANIMATION_jd_dz_di = 0;
	/**
	 * jd_dz runs from 0 to 27, twenty-eight values; bg is 27, so a new entry would be 28.
	 */
	public static final short ANIMATION_jd_dz_zanting = 1;
	public static final short ANIMATION_jd_dz_zuanshi = 2;
	public static final short ANIMATION_jd_dz_zuanshi_num = 3;
	public static final short ANIMATION_jd_dz_mubiaofen = 4;
	public static final short ANIMATION_jd_dz_mbf_num = 5;
	public static final short ANIMATION_jd_dz_zuigao = 6;
	public static final short ANIMATION_jd_dz_zuigao_num = 7;
	public static final short ANIMATION_jd_dz_defen_num = 8;
	public static final short ANIMATION_jd_dz_denfen_di = 9;
	public static final short ANIMATION_jd_dz_jumubiao = 10;
	public static final short ANIMATION_jd_dz_chaomubiao = 11;
	public static final short ANIMATION_jd_dz_jl_cc_num = 12;
	public static final short ANIMATION_jd_dz_chaoguo_num = 13;
	public static final short ANIMATION_jd_dz_di_1 = 14;
	public static final short ANIMATION_jd_dz_di_2 = 15;
	public static final short ANIMATION_jd_dz_di_1guan = 16;
	public static final short ANIMATION_jd_dz_diguan_num = 17;
	public static final short ANIMATION_jd_dz_guanqia = 18;
	public static final short ANIMATION_jd_dz_guanqia_num = 19;
	public static final short ANIMATION_jd_dz_mubiaofenshu = 20;
	public static final short ANIMATION_jd_dz_lianxiao = 21;
	public static final short ANIMATION_jd_dz_lianxiao_num = 22;
	public static final short ANIMATION_jd_dz_shengyu = 23;
	public static final short ANIMATION_jd_dz_jiangli = 24;
	public static final short ANIMATION_jd_dz_vip = 25;
	public static final short ANIMATION_jd_dz_vip_num = 26;
	public static final short ANIMATION_jd_dz_bg = 27;

	/**
	 * jd_jiesuan动画
	 * */
	public static final short ANIMATION_jd_jiesuan_ui = 0;
	/**
	 * jd_jiesuan runs from 0 to 2.
	 */
	public static final short ANIMATION_jd_jiesuan_btn = 1;
	public static final short ANIMATION_jd_jiesuan_num = 2;

	/**
	 * jd_paihang动画
	 * */
	public static final short ANIMATION_jd_paihang_ui = 0;
	/**
	 * jd_paihang runs from 0 to 13, fourteen values.
	 */
	public static final short ANIMATION_jd_paihang_ui_1 = 1;
	public static final short ANIMATION_jd_paihang_phang_liang = 2;
	public static final short ANIMATION_jd_paihang_paihang_an = 3;
	public static final short ANIMATION_jd_paihang_jiangli_liang = 4;
	public static final short ANIMATION_jd_paihang_jiangli_an = 5;
	public static final short ANIMATION_jd_paihang_ditu = 6;
	public static final short ANIMATION_jd_paihang_paiming_num = 7;
	public static final short ANIMATION_jd_paihang_fenshu_num = 8;
	public static final short ANIMATION_jd_paihang_zuanshi_num = 9;
	public static final short ANIMATION_jd_paihang_zuanshi = 10;
	public static final short ANIMATION_jd_paihang_jinbi = 11;
	public static final short ANIMATION_jd_paihang_dian = 12;
	public static final short ANIMATION_jd_paihang_shengzi = 13;

	/**
	 * jd_rukou动画
	 * */
	public static final short ANIMATION_jd_rukou_ui = 0;
	/**
	 * jd_rukou runs from 0 to 4.
	 */
	public static final short ANIMATION_jd_rukou_yuyantiao = 1;
	public static final short ANIMATION_jd_rukou_btn_new = 2;
	public static final short ANIMATION_jd_rukou_btn_jx = 3;
	public static final short ANIMATION_jd_rukou_gonggao = 4;

	/**
	 * jinri_vip动画
	 * */
	public static final short ANIMATION_jinri_vip_jinri = 0;
	/**
	 * jinri_vip runs from 0 to 13, fourteen values.
	 */
	public static final short ANIMATION_jinri_vip_btn_lingqu = 1;
	public static final short ANIMATION_jinri_vip_btn_ylq = 2;
	public static final short ANIMATION_jinri_vip_jinri2 = 3;
	public static final short ANIMATION_jinri_vip_di = 4;
	public static final short ANIMATION_jinri_vip_shengji = 5;
	public static final short ANIMATION_jinri_vip_maini = 6;
	public static final short ANIMATION_jinri_vip_by = 7;
	public static final short ANIMATION_jinri_vip_hj = 8;
	public static final short ANIMATION_jinri_vip_zs = 9;
	public static final short ANIMATION_jinri_vip_by_vip = 10;
	public static final short ANIMATION_jinri_vip_hj_vip = 11;
	public static final short ANIMATION_jinri_vip_zs_vip = 12;
	public static final short ANIMATION_jinri_vip_tishi = 13;

	/**
	 * level动画
	 * */
	public static final short ANIMATION_level_zanting = 0;
	/**
	 * level runs from 0 to 28, twenty-nine values, the second largest group after zhuangshi.
	 */
	public static final short ANIMATION_level_guanqia = 1;
	public static final short ANIMATION_level_guanqia_num = 2;
	public static final short ANIMATION_level_xingxing = 3;
	public static final short ANIMATION_level_xingtiao = 4;
	public static final short ANIMATION_level_bushu = 5;
	public static final short ANIMATION_level_bushu_di = 6;
	public static final short ANIMATION_level_bushu_num = 7;
	public static final short ANIMATION_level_fenshu = 8;
	public static final short ANIMATION_level_fenshu_num = 9;
	public static final short ANIMATION_level_mubiao_touxiang = 10;
	public static final short ANIMATION_level_mubiao_di = 11;
	public static final short ANIMATION_level_mubiao_xiexian = 12;
	public static final short ANIMATION_level_mubiao_num = 13;
	public static final short ANIMATION_level_hundred = 14;
	public static final short ANIMATION_level_xiaochu_num = 15;
	public static final short ANIMATION_level_jinbi_lan = 16;
	public static final short ANIMATION_level_jinbi_num = 17;
	public static final short ANIMATION_level_jiahao = 18;
	public static final short ANIMATION_level_jia_num = 19;
	public static final short ANIMATION_level_jinbi_xh = 20;
	public static final short ANIMATION_level_jinbi_xh_num = 21;
	public static final short ANIMATION_level_big_jia = 22;
	public static final short ANIMATION_level_big_jb_num = 23;
	public static final short ANIMATION_level_caodi = 24;
	public static final short ANIMATION_level_caodi_zawu = 25;
	public static final short ANIMATION_level_btn_zdl = 26;
	public static final short ANIMATION_level_btn_bztx = 27;
	public static final short ANIMATION_level_shengyu_hang = 28;

	/**
	 * lianxudenglu动画
	 * */
	public static final short ANIMATION_lianxudenglu_ui = 0;
	/**
	 * In lianxudenglu the words one to seven hold 1 to 7, matching the word, because ui takes 0;
	 * day follows at 8.
	 */
	public static final short ANIMATION_lianxudenglu_one = 1;
	public static final short ANIMATION_lianxudenglu_two = 2;
	public static final short ANIMATION_lianxudenglu_three = 3;
	public static final short ANIMATION_lianxudenglu_four = 4;
	public static final short ANIMATION_lianxudenglu_five = 5;
	public static final short ANIMATION_lianxudenglu_six = 6;
	public static final short ANIMATION_lianxudenglu_seven = 7;
	public static final short ANIMATION_lianxudenglu_day = 8;
	public static final short ANIMATION_lianxudenglu_btn_lingqu = 9;
	public static final short ANIMATION_lianxudenglu_btn_sure = 10;
	public static final short ANIMATION_lianxudenglu_btn_ok = 11;
	public static final short ANIMATION_lianxudenglu_num = 12;
	public static final short ANIMATION_lianxudenglu_chenghao = 13;
	public static final short ANIMATION_lianxudenglu_zeng = 14;

	/**
	 * liti_ui动画
	 * */
	public static final short ANIMATION_liti_ui_red = 0;
	/**
	 * liti_ui runs from 0 to 21, twenty-two values.
	 */
	public static final short ANIMATION_liti_ui_green = 1;
	public static final short ANIMATION_liti_ui_purple = 2;
	public static final short ANIMATION_liti_ui_yellow = 3;
	public static final short ANIMATION_liti_ui_blue = 4;
	public static final short ANIMATION_liti_ui_di_1 = 5;
	public static final short ANIMATION_liti_ui_map1_1 = 6;
	public static final short ANIMATION_liti_ui_map1_2 = 7;
	public static final short ANIMATION_liti_ui_map1_3 = 8;
	public static final short ANIMATION_liti_ui_map1_4 = 9;
	public static final short ANIMATION_liti_ui_line1_1 = 10;
	public static final short ANIMATION_liti_ui_line1_2 = 11;
	public static final short ANIMATION_liti_ui_nei_down = 12;
	public static final short ANIMATION_liti_ui_line1_4 = 13;
	public static final short ANIMATION_liti_ui_map2_1 = 14;
	public static final short ANIMATION_liti_ui_map2_2 = 15;
	public static final short ANIMATION_liti_ui_nei_3 = 16;
	public static final short ANIMATION_liti_ui_nei_4 = 17;
	public static final short ANIMATION_liti_ui_bg = 18;
	public static final short ANIMATION_liti_ui_map = 19;
	public static final short ANIMATION_liti_ui_tiewang = 20;
	public static final short ANIMATION_liti_ui_xian = 21;

	/**
	 * 地图动画
	 * */
	public static final short ANIMATION_map1_tu = 0;
	/**
	 * The map1 to map8 entries all hold 0, so the value alone does not tell the maps apart, and no
	 * two of them can be case labels in the same switch.
	 */
	public static final short ANIMATION_map2_tu = 0;
	public static final short ANIMATION_map3_tu = 0;
	public static final short ANIMATION_map4_tu = 0;
	public static final short ANIMATION_map5_tu = 0;
	public static final short ANIMATION_map6_tu = 0;
	public static final short ANIMATION_map7_tu = 0;
	public static final short ANIMATION_map8_tu = 0;

	/**
	 * map_ditu动画
	 * */
	public static final short ANIMATION_map_ditu_btn_num = 0;
	/**
	 * map_ditu runs from 0 to 11, twelve values.
	 */
	public static final short ANIMATION_map_ditu_btn_heart = 1;
	public static final short ANIMATION_map_ditu_heart_num = 2;
	public static final short ANIMATION_map_ditu_zsjb_num = 3;
	public static final short ANIMATION_map_ditu_btn_hui = 4;
	public static final short ANIMATION_map_ditu_btn_zuanshi = 5;
	public static final short ANIMATION_map_ditu_btn_jinbi = 6;
	public static final short ANIMATION_map_ditu_maohao = 7;
	public static final short ANIMATION_map_ditu_time_num = 8;
	public static final short ANIMATION_map_ditu_suo = 9;
	public static final short ANIMATION_map_ditu_yun = 10;
	public static final short ANIMATION_map_ditu_gengduo = 11;

	/**
	 * nomal动画
	 * */
	public static final short ANIMATION_nomal_exit = 0;
	/**
	 * nomal runs from 0 to 2.
	 */
	public static final short ANIMATION_nomal_crytalnum = 1;
	public static final short ANIMATION_nomal_huinum = 2;

	/**
	 * pk_result动画
	 * */
	public static final short ANIMATION_pk_result_pk_jiesuan = 0;
	/**
	 * pk_result runs from 0 to 3.
	 */
	public static final short ANIMATION_pk_result_r_num = 1;
	public static final short ANIMATION_pk_result_btn_jixu = 2;
	public static final short ANIMATION_pk_result_s_num = 3;

	/**
	 * pt_shibai动画
	 * */
	public static final short ANIMATION_pt_shibai_shibai_ui = 0;
	/**
	 * pt_shibai runs from 0 to 4.
	 */
	public static final short ANIMATION_pt_shibai_jixu = 1;
	public static final short ANIMATION_pt_shibai_juli = 2;
	public static final short ANIMATION_pt_shibai_fen = 3;
	public static final short ANIMATION_pt_shibai_num = 4;

	/**
	 * shangdian动画
	 * */
	public static final short ANIMATION_shangdian_shop = 0;
	/**
	 * shangdian runs from 0 to 14, fifteen values.
	 */
	public static final short ANIMATION_shangdian_zuanshi_num = 1;
	public static final short ANIMATION_shangdian_btn_yuan = 2;
	public static final short ANIMATION_shangdian_yuan_num = 3;
	public static final short ANIMATION_shangdian_jinbi = 4;
	public static final short ANIMATION_shangdian_jinbi_btn = 5;
	public static final short ANIMATION_shangdian_jinbi_btnnum = 6;
	public static final short ANIMATION_shangdian_libao = 7;
	public static final short ANIMATION_shangdian_libaobuy_btn = 8;
	public static final short ANIMATION_shangdian_zsliang_btn = 9;
	public static final short ANIMATION_shangdian_zsan_btn = 10;
	public static final short ANIMATION_shangdian_jbliang_btn = 11;
	public static final short ANIMATION_shangdian_jban_btn = 12;
	public static final short ANIMATION_shangdian_lbliao_btn = 13;
	public static final short ANIMATION_shangdian_lban_btn = 14;

	/**
	 * shibai_tishi动画
	 * */
	public static final short ANIMATION_shibai_tishi_tishi1 = 0;
	/**
	 * shibai_tishi runs from 0 to 2.
	 */
	public static final short ANIMATION_shibai_tishi_btn_jx = 1;
	public static final short ANIMATION_shibai_tishi_num = 2;

	/**
	 * shurumingcheng动画
	 * */
	public static final short ANIMATION_shurumingcheng_srmc = 0;

	/**
	 * strong动画
	 * */
	public static final short ANIMATION_strong_ui = 0;
	/**
	 * strong runs from 0 to 2; the group before it, shurumingcheng, holds the single value 0.
	 */
	public static final short ANIMATION_strong_btn_qianwang = 1;
	public static final short ANIMATION_strong_tjian = 2;

	/**
	 * teach动画
	 * */
	public static final short ANIMATION_teach_teach1 = 0;
	/**
	 * The teach names are one higher than their values, so teach1 is 0 and teach28 is 27,
	 * twenty-eight values; teach10 is 9.
	 */
	public static final short ANIMATION_teach_teach2 = 1;
	public static final short ANIMATION_teach_teach3 = 2;
	public static final short ANIMATION_teach_teach4 = 3;
	public static final short ANIMATION_teach_teach5 = 4;
	public static final short ANIMATION_teach_teach6 = 5;
	public static final short ANIMATION_teach_teach7 = 6;
	public static final short ANIMATION_teach_teach8 = 7;
	public static final short ANIMATION_teach_teach9 = 8;
	public static final short ANIMATION_teach_teach10 = 9;
	public static final short ANIMATION_teach_teach11 = 10;
	public static final short ANIMATION_teach_teach12 = 11;
	public static final short ANIMATION_teach_teach13 = 12;
	public static final short ANIMATION_teach_teach14 = 13;
	public static final short ANIMATION_teach_teach15 = 14;
	public static final short ANIMATION_teach_teach16 = 15;
	public static final short ANIMATION_teach_teach17 = 16;
	public static final short ANIMATION_teach_teach18 = 17;
	public static final short ANIMATION_teach_teach19 = 18;
	public static final short ANIMATION_teach_teach20 = 19;
	public static final short ANIMATION_teach_teach21 = 20;
	public static final short ANIMATION_teach_teach22 = 21;
	public static final short ANIMATION_teach_teach23 = 22;
	public static final short ANIMATION_teach_teach24 = 23;
	/**
	 * ANIMATION_teach_teach_25 has an underscore before 25 where its neighbours have none, but it
	 * still holds 24, following the N - 1 rule.
	 */
	public static final short ANIMATION_teach_teach_25 = 24;
	public static final short ANIMATION_teach_teach26 = 25;
	public static final short ANIMATION_teach_teach27 = 26;
	public static final short ANIMATION_teach_teach28 = 27;

	/**
	 * tongyong动画
	 * */
	public static final short ANIMATION_tongyong_shuazi_tiao = 0;
	/**
	 * tongyong runs from 0 to 5.
	 */
	public static final short ANIMATION_tongyong_shuazi_fanhui = 1;
	public static final short ANIMATION_tongyong_shuazi_zhishi = 2;
	public static final short ANIMATION_tongyong_zuanshi_xiaohao = 3;
	public static final short ANIMATION_tongyong_daojujiaobiao = 4;
	public static final short ANIMATION_tongyong_jiaobiao_num = 5;

	/**
	 * touxiangxiugai动画
	 * */
	public static final short ANIMATION_touxiangxiugai_xiugai = 0;
	/**
	 * touxiangxiugai runs from 0 to 7.
	 */
	public static final short ANIMATION_touxiangxiugai_btn_sure = 1;
	public static final short ANIMATION_touxiangxiugai_xuanzhong = 2;
	public static final short ANIMATION_touxiangxiugai_putong = 3;
	public static final short ANIMATION_touxiangxiugai_vip = 4;
	public static final short ANIMATION_touxiangxiugai_tishi = 5;
	public static final short ANIMATION_touxiangxiugai_btn_buy = 6;
	public static final short ANIMATION_touxiangxiugai_gou = 7;

	/**
	 * wangluo_ts动画
	 * */
	public static final short ANIMATION_wangluo_ts_wangluotishi = 0;
	/**
	 * wangluo_ts runs from 0 to 3.
	 */
	public static final short ANIMATION_wangluo_ts_btn_chongshi = 1;
	public static final short ANIMATION_wangluo_ts_btn_yes = 2;
	public static final short ANIMATION_wangluo_ts_btn_no = 3;

	/**
	 * xin_qizi动画
	 * */
	public static final short ANIMATION_xin_qizi_chongwu_ceng = 0;
	/**
	 * xin_qizi runs from 0 to 6.
	 */
	public static final short ANIMATION_xin_qizi_chongwu = 1;
	public static final short ANIMATION_xin_qizi_yaoshi = 2;
	public static final short ANIMATION_xin_qizi_bolizhao = 3;
	public static final short ANIMATION_xin_qizi_suo_kuai = 4;
	public static final short ANIMATION_xin_qizi_suo_lian = 5;
	public static final short ANIMATION_xin_qizi_djs_num = 6;

	/**
	 * youhui_lb动画
	 * */
	public static final short ANIMATION_youhui_lb_youhui = 0;
	/**
	 * youhui_lb runs from 0 to 4.
	 */
	public static final short ANIMATION_youhui_lb_zs_num = 1;
	public static final short ANIMATION_youhui_lb_btn_buy = 2;
	public static final short ANIMATION_youhui_lb_jinbi = 3;
	public static final short ANIMATION_youhui_lb_chaozhi = 4;

	/**
	 * zanting动画
	 * */
	public static final short ANIMATION_zanting_zanting = 0;
	/**
	 * zanting runs from 0 to 4.
	 */
	public static final short ANIMATION_zanting_shouye = 1;
	public static final short ANIMATION_zanting_jixu = 2;
	public static final short ANIMATION_zanting_yinyue = 3;
	public static final short ANIMATION_zanting_ditu = 4;

	/**
	 * zhanghao_xinxi动画
	 * */
	public static final short ANIMATION_zhanghao_xinxi_ui = 0;
	/**
	 * zhanghao_xinxi runs from 0 to 3.
	 */
	public static final short ANIMATION_zhanghao_xinxi_btn_chakan = 1;
	public static final short ANIMATION_zhanghao_xinxi_btn_gaiming = 2;
	public static final short ANIMATION_zhanghao_xinxi_btn_sure = 3;

	/**
	 * zhuangshi动画
	 * */
	public static final short ANIMATION_zhuangshi_mu_left = 0;
	/**
	 * zhuangshi runs from 0 to 60, sixty-one values, the largest group in the class. Its numbered
	 * sub-series, such as shuzhi_1 to shuzhi_4 (19 to 22), are contiguous, so shuzhi_1 + (n - 1)
	 * gives the nth.
	 */
	public static final short ANIMATION_zhuangshi_mu_mid = 1;
	public static final short ANIMATION_zhuangshi_mu_right = 2;
	public static final short ANIMATION_zhuangshi_mu_up = 3;
	public static final short ANIMATION_zhuangshi_mu_zhong = 4;
	public static final short ANIMATION_zhuangshi_mu_down = 5;
	public static final short ANIMATION_zhuangshi_tie_left = 6;
	public static final short ANIMATION_zhuangshi_tie_mid = 7;
	public static final short ANIMATION_zhuangshi_tie_right = 8;
	public static final short ANIMATION_zhuangshi_tie_up = 9;
	public static final short ANIMATION_zhuangshi_tie_zhong = 10;
	public static final short ANIMATION_zhuangshi_tie_down = 11;
	public static final short ANIMATION_zhuangshi_qiang_left1 = 12;
	public static final short ANIMATION_zhuangshi_qiang_mid1 = 13;
	public static final short ANIMATION_zhuangshi_qiang_left2 = 14;
	public static final short ANIMATION_zhuangshi_qiang_mid2 = 15;
	public static final short ANIMATION_zhuangshi_qiang_right = 16;
	public static final short ANIMATION_zhuangshi_qiang_up = 17;
	public static final short ANIMATION_zhuangshi_qiang_down = 18;
	public static final short ANIMATION_zhuangshi_shuzhi_1 = 19;
	public static final short ANIMATION_zhuangshi_shuzhi_2 = 20;
	public static final short ANIMATION_zhuangshi_shuzhi_3 = 21;
	public static final short ANIMATION_zhuangshi_shuzhi_4 = 22;
	public static final short ANIMATION_zhuangshi_shengzi_1 = 23;
	public static final short ANIMATION_zhuangshi_shengzi_2 = 24;
	public static final short ANIMATION_zhuangshi_shengzi_3 = 25;
	public static final short ANIMATION_zhuangshi_lvye_1 = 26;
	public static final short ANIMATION_zhuangshi_lvye_2 = 27;
	public static final short ANIMATION_zhuangshi_lvye_3 = 28;
	public static final short ANIMATION_zhuangshi_lvye_4 = 29;
	public static final short ANIMATION_zhuangshi_lvye_5 = 30;
	public static final short ANIMATION_zhuangshi_huangye_1 = 31;
	public static final short ANIMATION_zhuangshi_huangye_2 = 32;
	public static final short ANIMATION_zhuangshi_huangye_3 = 33;
	public static final short ANIMATION_zhuangshi_dingzi_1 = 34;
	public static final short ANIMATION_zhuangshi_dingzi_2 = 35;
	public static final short ANIMATION_zhuangshi_dingzi_3 = 36;
	public static final short ANIMATION_zhuangshi_dingzi_4 = 37;
	public static final short ANIMATION_zhuangshi_suiqiang = 38;
	public static final short ANIMATION_zhuangshi_niaowo = 39;
	public static final short ANIMATION_zhuangshi_tizi_1 = 40;
	public static final short ANIMATION_zhuangshi_tizi_2 = 41;
	public static final short ANIMATION_zhuangshi_tizi_3 = 42;
	public static final short ANIMATION_zhuangshi_tizi_4 = 43;
	public static final short ANIMATION_zhuangshi_yuanmu_1 = 44;
	public static final short ANIMATION_zhuangshi_yuanmu_2 = 45;
	public static final short ANIMATION_zhuangshi_mutiao_1 = 46;
	public static final short ANIMATION_zhuangshi_mutiao_2 = 47;
	public static final short ANIMATION_zhuangshi_lun = 48;
	public static final short ANIMATION_zhuangshi_mogu_1 = 49;
	public static final short ANIMATION_zhuangshi_mogu_2 = 50;
	public static final short ANIMATION_zhuangshi_caodi_1 = 51;
	public static final short ANIMATION_zhuangshi_caodi_2 = 52;
	public static final short ANIMATION_zhuangshi_qingtai_1 = 53;
	public static final short ANIMATION_zhuangshi_qingtai_2 = 54;
	public static final short ANIMATION_zhuangshi_qingtai_3 = 55;
	public static final short ANIMATION_zhuangshi_jing_1 = 56;
	public static final short ANIMATION_zhuangshi_jing_2 = 57;
	public static final short ANIMATION_zhuangshi_jing_3 = 58;
	public static final short ANIMATION_zhuangshi_jing_4 = 59;
	/**
	 * wa holds 60, the last zhuangshi value, so a new entry would be 61, well inside the short
	 * range that ends at 32767.
	 */
	public static final short ANIMATION_zhuangshi_wa = 60;
}
