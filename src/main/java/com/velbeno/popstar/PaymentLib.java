/*
 * Static payment flow and pricing tables for crystal and coin purchases. showPayment and
 * showPaymentStatice choose gamePaymentIndex and push the GameMessage form. setPaymentID records
 * paymentStyleID, sets isPayment and starts the charge through NewActivity.instance. paymentBack
 * later reads that same paymentStyleID to grant rewards, add to spending totals, log the charge
 * and restore the calling screen. setPaymentID must therefore come before paymentBack, and a
 * second setPaymentID in between would change which reward is granted.
 */
package com.velbeno.popstar;

import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GameMessage;
import com.velbeno.popstar.state.level_model.BuyCoins;
import com.velbeno.popstar.state.level_model.GamePlay;

public class PaymentLib {
	/**
	 * Resumes whatever started the crystal purchase: style 1 goes to game over, 2 to level relive,
	 * and 3 unpauses gameplay. Any other style does nothing.
	 */
	public static void buyCrytalBack(){
		if(ScriptLib.buyCrytalStyle==1){
			if(ScriptLib.gameover!=null)
				ScriptLib.gameover.pointEvent(2);
		}
		if(ScriptLib.buyCrytalStyle==2){
			if(ScriptLib.gamelevelrelive!=null)
				ScriptLib.gamelevelrelive.pointEvent(2);
		}else if (ScriptLib.buyCrytalStyle==3){
			if(ScriptLib.gameplay!=null)
				ScriptLib.gameplay.setPause(false);
		}
	}
	
	public static boolean sh=false;
	/**
	 * A code of 1 means success; any other code is treated as failure or cancel.
	 */
	public static void paymentBack(int data){
		sh=false;
	switch(data){
	case 1://成功
		
			// Styles 1 and 4–8 grant crystals through updatePayment and then reach the shared
			// cleanup below. Coin styles 2 and 3 return early, which skips closing screen 18, the
			// discount report and the unpause check. An unknown style such as 0 grants nothing but
			// still runs the cleanup.
			switch(paymentStyleID){
			case 1:
				updatePayment(paymentStyleID);
				break;
			case 2:
			case 3:
				
				isPayment=false;
				// Style 2 uses buyCoins row 0 and style 3 uses row 1. Only style 2 stores a
				// persistent purchased flag.
				int index=paymentStyleID==3?1:0;
				if(paymentStyleID==2){
					BuyCoins.coinsPayment_2=true;
					Prefs.putBoolean("coinsPayment_2", BuyCoins.coinsPayment_2);
					Prefs.save();
				}
				
				// Columns 0 and 1 are both credited as coins; column 2 is the price added to the
				// spending totals.
				ScriptLib.myplayer.ModifyCoinsNumProcess(BuyCoins.buyCoins[index][0]);
				ScriptLib.myplayer.ModifyCoinsNumProcess(BuyCoins.buyCoins[index][1]);
				Prefs.save();
				if(ScriptLib.buycoins!=null){
					ScriptLib.buycoins.buyOK=true;
					ScriptLib.buycoins.pointEvent(1);
				}						
			
				PersonalData.everyDay_Price+=BuyCoins.buyCoins[index][2];
				PersonalData.All_Price+=BuyCoins.buyCoins[index][2];
				Prefs.putInt("everyDay_Price", PersonalData.everyDay_Price);
				Prefs.putInt("All_Price", PersonalData.All_Price);
				String accountIDPrice=SendLog.getNewConsumeHeroID(1, 2,0,ScriptLib.myplayer.getPlayerPro(2), ScriptLib.gamePatten);
				SendLog.addChargeLog(paymentStyleID, accountIDPrice, BuyCoins.buyCoins[index][2], ScriptLib.ChargeLevelID, ScriptLib.ChargeFormID);
				
			
				
				return;
			case 4:
				updatePayment(paymentStyleID);
				break;
			case 5:
				updatePayment(paymentStyleID);
				break;
			case 6:
				updatePayment(paymentStyleID);
				break;
			case 7:
				updatePayment(paymentStyleID);
				break;
			case 8:
				updatePayment(paymentStyleID);
				break;
			}
			ScreenManager.closeById(18);
			buyCrytalBack();
			ScriptLib.buyCrytalStyle=0;
			showCrytal=false;
			
			SeiverData.addDisCount(true);
			break;
		// On failure, coin styles only clear isPayment. Crystal styles re-push the message form if
		// paymentDialogDisappeat and showCrytal are both set, then report the discount as failed.
		default:
			switch(paymentStyleID){
			case 2:
			case 3:
			
			isPayment=false;
				return;
			default:
				if(paymentDialogDisappeat&&showCrytal)
					 ScreenManager.push(GameMessage.FormName, GameMessage.uiName);
				showCrytal=false;
				SeiverData.addDisCount(false);
				break;
			}
		}
	isPayment=false;
	// Gameplay is unpaused only when the GamePlay UI is the top component.
	if(ScriptLib.gameplay!=null)
	if(ScreenManager.topComponent()!=null&&((Component)ScreenManager.topComponent()).name.equals(GamePlay.uiName)){
		ScriptLib.gameplay.setPause(false);
	}
	
}
	public static boolean isPayment=false;	
	public static boolean paymentDialogDisappeat=true;//支付失败不关闭弹出框
	public static void showPayment(String level,int gameForm,int gameLevel){
		ScriptLib.ChargeFormID=gameForm;
		ScriptLib.ChargeLevelID=gameLevel;
		gamePaymentIndex=getPaymentIndex(level);
		ScreenManager.push(GameMessage.FormName, GameMessage.uiName);		
	}
	
	/**
	 * Looks up the level key, falling back to the "charge" key. A missing entry, a non-string or
	 * an unparsable value throws inside the try and leaves the index at 1, and 0 is also turned
	 * into 1. For example, "3" maps to SMS_SHOP_ITEM2, which is 5. The mapped value must lie
	 * within 0–6 because it indexes chargeindex.
	 */
	public static int getPaymentIndex(String level){
		int index=1;
		try{
			
			if(gamePaymentMap.containsKey(level)){
				index=Integer.parseInt((String)gamePaymentMap.get(level));
			}else{
				index=Integer.parseInt((String)gamePaymentMap.get(CHARGE));
			}
		}catch (Exception e) {
		}
		if(index==0)index=1;
		return chargeindex[index];
	}
	public static void showPaymentStatice(int value,int gameLevel,int gameForm){
		String vip=null;
		if(gamePaymentMap.containsKey(CHARGE_VIP)){
			vip=(String) gamePaymentMap.get(CHARGE_VIP);
		}
		// With VIP on, the value picks the tier: 100 gives 6 and 300 gives 7. A value of 0 or less
		// fails the first test but passes value<=120, so it gives 6.
		if(vip!=null&&!vip.equals("0")){
			if(value>0&&value<=60)
				gamePaymentIndex=5;
			else if(value<=120)
				gamePaymentIndex=6;
			else if(value<=240)
				gamePaymentIndex=1;
			else if(value<=360)
				gamePaymentIndex=7;
			else
				gamePaymentIndex=8;
		}else{
			gamePaymentIndex=getPaymentIndex(CHARGE);
		}
		ScriptLib.ChargeFormID=gameForm;
		ScriptLib.ChargeLevelID=-9999;//差负值的时候，代表的是购买水晶
		ScreenManager.push(GameMessage.FormName, GameMessage.uiName);		
	}
	public static int gamePaymentIndex=0;
	/**
	 * paymentStyleID is stored before the charge starts, so paymentBack can read it. paymentBack
	 * clears sh again.
	 */
	public static void setPaymentID(int id){
		paymentStyleID=id;
		isPayment=true;
		NewActivity.instance.setPayment(paymentStyleID,false);
		sh=true;
	}
	
	
	/**
	 * gridId selects a buyCrytal row of crystals, bonus crystals and price. For example, gridId 5
	 * adds 60 crystals and adds 5 to the daily and all-time spending.
	 */
	public static void updatePayment(int gridId){
		PersonalData.everyDay_Price+=buyCrytal[gridId][2];
		PersonalData.All_Price+=buyCrytal[gridId][2];
		Prefs.putInt("everyDay_Price", PersonalData.everyDay_Price);
		Prefs.putInt("All_Price", PersonalData.All_Price);
		PersonalData.updatePersonCrytal(buyCrytal[gridId][0]+buyCrytal[gridId][1],null);
		String accountIDPrice=SendLog.getNewConsumeHeroID(1, 1,0,ScriptLib.myplayer.getPlayerPro(2), ScriptLib.gamePatten);		
		SendLog.addChargeLog(paymentStyleID, accountIDPrice, buyCrytal[gridId][2], ScriptLib.ChargeLevelID, ScriptLib.ChargeFormID);	
	}
	public final static int PAYMENT_SMS_NOMAL=0;
	public final static int PAYMENT_SMS_DIANXIN=1;
	public final static int PAYMENT_SMS_YIDONG=2;
    public final static int PAYMENT_SMS_YIDONG_MM=3;
    public static int payment_SMS_Index=PAYMENT_SMS_DIANXIN;
	public static boolean showCrytal=false;
    
	public final static int SMS_CRYTAL=1,SMS_COINS_2=2,SMS_COINS_15=3;
	public final static int SMS_SHOP_ITEM1=4,SMS_SHOP_ITEM2=5,SMS_SHOP_ITEM3=6,SMS_SHOP_ITEM4=7,SMS_SHOP_ITEM5=8;
	public static int GIFT_PRICE_DX=1,GIFT_PRICE_NM=1;//礼包
	public static int CRYTAL_PRICE=12;
	public static int paymentStyleID = 0;
	/**
	 * Rows are indexed by payment style id. Rows 2 and 3 are zero because the coin styles use
	 * BuyCoins.buyCoins instead.
	 */
	public static int buyCrytal[][]=new int[][]{
	{0,0,0},
	{200,0,CRYTAL_PRICE},
	{0,0,0},
	{0,0,0},
	{20,0,2},
	{60,0,5},
	{120,0,8},
	{360,0,20},
	{600,0,30},
	};
	public static int shopItemData[][]=new int[][]{
		{20,0,2},
		{60,0,5},
		{120,0,8},
		{360,0,20},
		{600,0,30},
	};
	public static int shopItemCoins[][]=new int[][]{
		{3000,5},{12500,20},{32000,50},{55000,80},{75000,100},
	};
	public static ObjectMap gamePaymentMap=new ObjectMap();
	
	public static String CHARGE="charge";
	public static String CHARGE_VIP="chargeVip";
	public static String CHARGE_RELIVE="charge1";//复活
	/**
	 * Turns the configured value 1–6 into a payment style id; index 0 is never read, because
	 * getPaymentIndex raises 0 to 1.
	 */
	private static int chargeindex[]=new int[]{0,SMS_CRYTAL,SMS_SHOP_ITEM1,SMS_SHOP_ITEM2,SMS_SHOP_ITEM3,SMS_SHOP_ITEM4,SMS_SHOP_ITEM5};
	public static int GAME_LEVEL_RELIVE_COINS=5000;//关卡复活
	public static int GAME_LEVEL_RELIVE=5;//关卡复活
	public static int GAME_NOMAL_RELIVE=5;
	public static int GAME_LUCKY=5;
	public static int FIGHT_PK_START=2;
	public static int FIGHT_PK_REFUSH=1;//刷新
	public static int FIGHT_RANK_START=5;
	public static int PK_OVER_CRYTAL_GET=3;
	}
