package com.velbeno.popstar;

import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;

public class SendLog
{
	
	/**
	 * Controls only the local Log.i output, not whether logs are sent.
	 */
	static boolean showlog=true;
	/**
	 * Indexed by gameMode, so only modes 0 to 3 are valid.
	 */
	static String[] gamePatten={"经典模式","关卡模式","单挑王","全民大PK"};
	/**
	 * 日志发送
	 *充值日志 :addChargeLog
	 *消费日志 :addConsumeLog
	 *结算日志 :addSettleLog
	 *页面日志 :addPageLog
	 */
	
	/**
	 * 充值日志
	 * @param chargeId : 充值ID，与充值界面对应
	 * @param money：支付金额 ，单位元
	 * @param level : 玩家等级，无等级填0
	 * @param heroId : 玩家ID
	 * @param path : 路径，用于区分新手与付费玩家消费的习惯,如果没有路径需求可填0
	 * 
	 * */
	public static void addChargeLog(int chargeId,String heroId,float money,int level,int path)
	{
		// Any exception from the log SDK is swallowed, so a failed log send never interrupts the
		// purchase flow.
		try {
			LogApi.initLog(3);//充值初始化
			LogManager.getInstance().setChargeMoney(money);//充值金额
			LogManager.getInstance().setChargeChargeId(chargeId);//充值ID
			LogManager.getInstance().setChargeLevel(level);//等级，无等级填0
			LogManager.getInstance().setChargeHeroId(heroId);//玩家ID
			LogManager.getInstance().setChargePath(path);//购买路径
			// Adds 2 to openLevelIndex, so an index of 0 is reported as max level 2.
			int maxLevel=SaveData.openLevelIndex+1+1;
			LogManager.getInstance().setChargeMaxLevel(maxLevel);//解锁最高关卡
			LogApi.sendLogType(3);//充值日志发送
		} catch (Exception e) {
		}
	}
	
	/**
	 * 消费日志
	 * @param itemId:  物品ID ,购买与之对应
	 * @param cardNum：花费点数
	 * @param diamondNum ：钻石数量
	 * @param heroId : 玩家ID
	 * @param distance : 关数
	 * @param path : 路径，用于区分新手与付费玩家消费的习惯,如果没有路径需求可填0
	 * 
	 * */
	public static void addConsumeLog(int itemId,String heroId,int cardNum,int diamondNum,int distance,int path)
	{
		try {
			LogApi.initLog(2);//初始化消费日志
			LogManager.getInstance().setConsumeItemId(itemId);//消费物品ID
			LogManager.getInstance().setConsumeDistance(distance);//消费距离关数
			LogManager.getInstance().setConsumeCardNum(cardNum); //消费点数
			LogManager.getInstance().setConsumeDiamondNum(diamondNum);//钻石数量
			LogManager.getInstance().setConsumeHeroId(heroId);//玩家ID
			LogManager.getInstance().setConsumePath(path);//购买路径
			int maxLevel=SaveData.openLevelIndex+1+1;
			LogManager.getInstance().setConsumeMaxLevel(maxLevel);//解锁最高关卡
			LogApi.sendLogType(2);//发送
			if(showlog)
			{
				Log.i("消费日志", "关数："+distance);//仅用于客户端显示
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 结算日志 :
	 * @param result : 游戏结果 0 通关 1 失败 2 再玩 3 退出
	 * @param score : 本局得分
	 * @param level : 玩家等级，无等级填0
	 * @param reviveCount ：复活次数
	 * @param propList : 道具花费 双重数组，ID-数量，第一维是个数，第二维是0为物品ID，1为物品数量
	 * @param gameMode：游戏模式 0 经典，1冒险，2 排位，3 杯赛
	 * @param gameStar：游戏星级
	 * @param coinCollection：收集金币
	 * @param gameTimeMillis：游戏时间（毫秒）
	 * 
	 * 
	 */
	public static void addSettleLog(int result,int score,int level,int reviveCount,int[][] propList,int gameMode,int gameStar,int coinCollection,long gameTimeMillis)
	{
		
		try {
			LogApi.initLog(1);//结算初始化
			LogManager.getInstance().setDeathScore(score);//本局得分
			LogManager.getInstance().setDeathDistance(0);//通关所用步骤或者天数
			LogManager.getInstance().setDeathDeadRoadName(level);//游戏关卡名
			LogManager.getInstance().setDeathReviveCount(reviveCount);//复活次数
			String items="";
			items=getPropItems(propList);
			LogManager.getInstance().setDeathItemCosts(items);//道具花费
			int diamondNum=PersonalData.personCrytalNum;
			LogManager.getInstance().setDeathDiamondNum(diamondNum);//现有钻石数
			LogManager.getInstance().setDeathResult(result);//游戏结果
			String userItems="";
			userItems=getUserItems();
			LogManager.getInstance().setDeathItems(userItems);//现有物品
			LogManager.getInstance().setDeathGameStar(gameStar);//游戏星级
			LogManager.getInstance().setDeathCoinCollection(coinCollection);//金币收集
			int gameTimeSec=0;
			if(gameTimeMillis!=0)
				gameTimeSec=(int) (gameTimeMillis/1000);
			LogManager.getInstance().setDeathGameTime(gameTimeSec);//游戏时间
			LogManager.getInstance().setDeathPath(0);//购买路径
			// The player id is shifted by 3, then followed by property 2, six zero fields and the
			// mode, e.g. id 1, value 7, mode 0 gives "4_7_0_0_0_0_0_0_0". A gameMode outside 0–3
			// throws in the log line below, which the catch reports as a send failure after the
			// log has already gone out.
			String newHeroID=(ScriptLib.myplayer.getId()+3)+"_"+ScriptLib.myplayer.getPlayerPro(2)+"_0_0_0_0_0_0_"+gameMode;
			LogManager.getInstance().setDeathHeroId(newHeroID);//新玩家ID
			LogApi.sendLogType(1);//发送
			if(showlog)
			{
				Log.i("结算日志", "关数："+level+"；模式："+gamePatten[gameMode]+"；复活次数："+reviveCount); //仅用作客户端显示使用
			}
		} catch (Exception e) {
			Log.e("发送日志", "日志发送失败:");
		}
	}
	
	
	/**
	 * 
	 * 页面日志
	 */
	public static int PAGE_TYPE_FORM=1;
	public static int PAGE_TYPE_BTN=2;
	/**
	 * Unlike the other log methods there is no try/catch here, so SDK exceptions reach the caller.
	 */
	public static void addPageLog(int type,String from,String to)
	{
		LogApi.initLog(8);//页面日志初始化
		LogManager.getInstance().setPageType(type);//页面类型
		LogManager.getInstance().setPageFrom(from);//源界面
		LogManager.getInstance().setPageTo(to);//目标界面
		LogManager.getInstance().setPageRemark("备注备注");//备注任意填写
		LogApi.sendLogType(8);//发送日志
	}
	
	
	
	/**
	 * 
	 * 得到新的消费字段
	 * @param playerID：角色ID，1- 5
	 * @param stage：冒险关数
	 * @param asset：总的资产
	 * @param maxStart
	 * @param gameMode：游戏模式 0 经典，1冒险，2 排位，3 杯赛
	 */
	public static String getNewConsumeHeroID(int playerID,int stage,int asset,int maxStart,int gameMode)
	{
		// Fields are joined with underscores and the fourth is fixed at 0. A gameMode outside 0–3
		// throws when showlog is on.
		String newHeroID=playerID+"_"+stage+"_"+asset+"_0_"+maxStart+"_"+gameMode;
		if(showlog)
		{
			Log.i("消费日志", "模式："+gamePatten[gameMode]);
		}
		return newHeroID;
	}
	
	/**
	 * 道具花费：双重数组，第一维是个数，第二维是0为物品ID，1为物品数量
	 * @param propList 所有消耗的道具,第一项是道具ID第二项是数量
	 * */
	public static String getPropItems(int[][] propList)
	{
		// Builds comma-separated "id_count" pairs with no trailing comma; an empty array yields
		// "". Each inner array must hold the PROP_ITEM_ID and PROP_ITEM_NUM slots.
		String items="";
		for (int index = 0; index < propList.length; index++)
		{
			int[] propItem=propList[index];
			String goods=propItem[Player.PROP_ITEM_ID]+"_"+propItem[Player.PROP_ITEM_NUM];
			if(index<propList.length-1)
			{
				items+=goods+",";
			}else
			{
				items+=goods;
			}
		}
		return items;
	}
	
	/**
	 * 用户的物品
	 * 
	 * */
	public static String getUserItems()
	{
		String userItems="";
		userItems+="1"+"_"+PersonalData.personCrytalNum+",";
		userItems+="2"+"_"+ScriptLib.myplayer.getCoinsNum()+",";
		// If the prop list is empty the result ends with a trailing comma after the coin entry.
		userItems+=getPropItems(ScriptLib.myplayer.getPropList());
		return userItems;
	}
}
