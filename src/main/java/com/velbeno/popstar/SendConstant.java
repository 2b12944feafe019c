/*
 * Defines integer codes the game shares, in three groups: consume types, form (screen) IDs and
 * item IDs. The codes are plain ints compared by value, so each must be unique within its group.
 * The groups reuse the same numbers, so the value 1 means a consume type, a form or an item
 * depending on where it is passed. The caller's context decides which group a number belongs to.
 */
package com.velbeno.popstar;

public class SendConstant
{

	/** 返回的物品集 */
	private static XmlUtils sendItemXml;
	private static String[][] sendItemData;

	public static void readSendItem()
	{

	};

	/**
	 * Consume types run from 1 to 4.
	 */
	public static final int CONSUME_BUY_GOODS = 1;// 经典模式买方块
	public static final int CONSUME_LOCK_LEVEL = 2;// 地图解锁
	public static final int CONSUME_UP_WAPE = 3;// 角色升级消耗
	public static final int CONSUME_UPGRADE_ACTOR = 4;// 角色升级

	/**
	 * Form IDs run from 1 to 25 with no gaps, so the next free value is 26.
	 */
	public static final int FORM_ID_LEVEL_MAP = 1;// 关卡地图
	public static final int FORM_ID_LEVEL_READY = 2;// 关卡准备界面
	public static final int FORM_ID_LEVEL_GAME_RUN = 3;// 关卡开始进行游戏的界面
	public static final int FORM_ID_CLASSIC_RUN = 4;// 经典模式FORMID
	public static final int FORM_ID_GAME_FIGHT = 5;// 游戏主界面
	public static final int FORM_ID_FIGHT_PK = 6;// 排位赛界面
	public static final int FORM_ID_FIGHT_PK_RUN = 7;// 排位赛游戏界面
	public static final int FORM_ID_FIGHT_RANK = 8;// 排位赛界面
	public static final int FORM_ID_FIGHT_RANK_RUN = 9;// 排位赛游戏界面
	public static final int FORM_ID_CLASSIC_RELIVE = 10;// 经典模式复活界面
	public static final int FORM_ID_LEVEL_RELIVE = 11;// 关卡模式复活界面
	public static final int FORM_ID_SHOP = 12;// 商店界面
	public static final int FORM_ID_VIP = 13;// VIP界面
	public static final int FORM_ID_TREASURE_BOX = 14;
	public static final int FORM_ID_GAME_CENTER = 15;// 游戏中心
	public static final int FORM_ID_LUCKY = 16;// 幸运转盘
	public static final int FORM_ID_EVERY_DAY = 17;// 每日登陆
	public static final int FORM_ID_STRENG = 18;// 角色强化
	public static final int FORM_ID_REWARD_3STAR = 19;// 关卡3星奖励
	public static final int FORM_ID_ACTOR_LOCK = 20;// 角色解锁
	public static final int FORM_ID_ACTOR_STRENG = 21;// 角色强化
	public static final int FORM_ID_BUY_PROP = 22;// 经典模式或者关卡模式购买道具
	public static final int FORM_ID_BUY_COINS = 23;// 经典模式或者关卡模式购买金币
	public static final int FORM_ID_ACTIVITY = 24;
	public static final int FORM_ID_HEAD_VIP = 25;

	/**
	 * Items 1 and 2 are the codes that SendLog.getUserItems writes as its "1_" and "2_" prefixes
	 * for crystals and coins in the inventory string.
	 */
	public static final int ITEM_ID_CRYTAL = 1;// 钻石
	public static final int ITEM_ID_COINS = 2;// 金币

	/**
	 * Item IDs continue without gaps up to 34, so the next free value is 35.
	 */
	public static final int ITEM_ID_ACTOR1 = 3;// 角色1
	public static final int ITEM_ID_ACTOR2 = 4;// 角色2
	public static final int ITEM_ID_ACTOR3 = 5;// 角色3
	public static final int ITEM_ID_PROP_HUMMER = 6;// 铁锤
	public static final int ITEM_ID_PROP_BTUSH = 7;// 清楚
	public static final int ITEM_ID_PROP_BOOM = 8;// 炸弹
	public static final int ITEM_ID_PROP_LINE = 9;// 消除线
	public static final int ITEM_ID_ENERGY = 10;// 能量
	public static final int ITEM_ID_LUCKY = 11;// 幸运转盘
	public static final int ITEM_ID_CLASSIC_RELIVE = 12;// 经典模式复活
	/**
	 * The two level-mode relive items differ in what they add: steps here and time on the next
	 * line.
	 */
	public static final int ITEM_ID_LEVEL_RELIVE_STEP = 13;// 关卡复活加步数
	public static final int ITEM_ID_LEVEL_RELIVE_TIME = 14;// 关卡复活加时间
	public static final int ITEM_ID_VIP1 = 15;// 领取VIP1
	public static final int ITEM_ID_VIP2 = 16;// 领取VIP2
	public static final int ITEM_ID_VIP3 = 17;// 领取VIP3
	public static final int ITEM_ID_FIGHT_PK_STAR = 18;// PK星星
	public static final int ITEM_ID_FIGHT_PK_REFUSH = 19;// PK刷新
	public static final int ITEM_ID_FIGHT_RANK_STAR = 20;// PK星星
	public static final int ITEM_ID_YOUHUI = 21;
	public static final int ITEM_ID_SHOP1 = 22;
	public static final int ITEM_ID_SHOP2 = 23;
	public static final int ITEM_ID_SHOP3 = 24;
	public static final int ITEM_ID_SHOP4 = 25;
	public static final int ITEM_ID_SHOP5 = 26;

	/**
	 * The five coin packs, 27 to 31, follow the five shop entries, 22 to 26.
	 */
	public static final int ITEM_ID_SHOP_COINS1 = 27;
	public static final int ITEM_ID_SHOP_COINS2 = 28;
	public static final int ITEM_ID_SHOP_COINS3 = 29;
	public static final int ITEM_ID_SHOP_COINS4 = 30;
	public static final int ITEM_ID_SHOP_COINS5 = 31;

	/**
	 * The actor upgrade items, 32 to 34, follow the same order as the actor items 3 to 5.
	 */
	public static final int ITEM_ID_ACTOR1_UP = 32;
	public static final int ITEM_ID_ACTOR2_UP = 33;
	public static final int ITEM_ID_ACTOR3_UP = 34;

}
