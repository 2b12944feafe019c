/*
 * Holds the player's profile in static fields that the whole game shares, and keeps them in step
 * between local preferences (Prefs), the server values that SeiverData returns, and the player
 * object in ScriptLib. initGameData loads the locally saved values at login and starts a
 * background lookup of the name and UID. getPersonData then merges in server values: for VIP
 * level, level and experience it keeps the higher value and pushes it back where needed. Writes go
 * through upUserData and upKeyData, which run each write on a new thread, so callers never wait
 * for them.
 */
package com.velbeno.popstar;

import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.PersonGrade;
import com.velbeno.popstar.state.classic_model.PKData;

/**
 * 玩家个人数据包括个人信息、游戏属性、玩竞技数据、玩家货币、等级
 * 读取当前玩家的信息，本地信息要与远程服务器相统一
 * 
 * */
public class PersonalData 
{
	
	
	public static String UID;                      //玩家的ID
	public static String personName="玩家sd";                  //玩家的名字
	
	public static int person_LV;
	public static int bestScore_PK;                //PK排位获得的最高历史积分
	public static int headAction=0;                  //用户的头像动作
	public static int personCrytalNum;                    //用户的钻石数量
	public static boolean isInitPersonInfo;              //是否初始化了个人信息
	public static String TYPE_PK="11";
	public static String TYPE_RANK="1";
	public static int gamePK_S;                       //竞技场正赛总局数
	public static int gamePK_F;                       //竞技场友谊赛总局数
	public static int gamePK_CUP;                           //竞技场杯赛总局数
	
	public static int person_VIP;
	
	/**
	 * Equals the highest row index of person_vip_str and person_vip_info, which have four rows
	 * each, for levels 0 to 3.
	 */
	public static int VIP_MAX=3;
	/**
	 * 每日免费的金币数量
	 * 每天的免费金币
	 * */
	public static int everyDay_Price;
	/**
	 * 总共免费的金币数量
	 * */
	public static int All_Price;
	
	
	
	/**
	 * One row of display text per VIP level from 0 to 3; only the last row has a fourth entry.
	 */
	public static String[][] person_vip_str={
		{"赠送钻石:无","分数加成:无","消耗钻石0"}
		,{"赠送钻石:100","分数加成:5%","消耗钻石100"}
		,{"赠送钻石:150","分数加成:10%","消耗钻石220"}
		,{"赠送钻石:200","分数加成:15%","消耗钻石400","已送钻石:200"}	
	};
	
	/**
	 * Numeric rows that follow the same VIP level indexing as person_vip_str.
	 */
	public static int[][] person_vip_info={
		{0,10,0,60}
		,{5,100,100,40}
		,{10,150,220,25}
		,{15,200,400,25}	
	};
	
	/** 玩家称号 */
	public static String[] personGradeTitle={"学前班    ","小学生  ","初中生","高中生 ","大学生 ","研究生","博士 ","博士后 ","院士"};
	/** 各称号对应的分数上限 */
	public static int[] personGradeScore={5,20,40,75,120,200,300,500};
	/** 对手各称号对应的分数上限 */
	public static int[] personRivalScore={1000,1500,2500,3500,4500,7000,9000,12000,20000};
	
	
	/**
	 * Returns false at once, changing no field, when the server map has no "vip" key; otherwise it
	 * merges and returns true. Each value is cast to String and parsed, so a non-numeric entry
	 * throws NumberFormatException out of this method.
	 */
	public static boolean getPersonData()
	{
		boolean isSucess=false;
		ObjectMap map=SeiverData.getUserInfo();
		if(map.containsKey("vip"))
		{
			isSucess=true;
		}
		else {
			isSucess=false;
			return isSucess;
		}
		if(map.containsKey("vip"))
		{
			person_VIP=Integer.parseInt((String)map.get("vip"));
		}
		// The higher VIP level wins. For example, server 1 and local 2 gives person_VIP 2 and
		// sends 2 to the server; server 3 and local 2 saves 3 to Prefs.
		int localVip=0;
		if(Prefs.hasInt("person_VIP"))
			localVip=Prefs.getInt("person_VIP");
		if(person_VIP>localVip)
		{
			Prefs.putInt("person_VIP", person_VIP);
			Prefs.save();
		}
		else if(person_VIP<localVip)
		{
			person_VIP=localVip;
			SeiverData.upUserVip(localVip);
		}
		// For each PK total the server value wins and upUserData copies it to Prefs on a
		// background thread. Prefs is read only when the server lacks the key.
		if(map.containsKey("pk_s"))
		{
			gamePK_S=Integer.parseInt((String)map.get("pk_s"));
			upUserData("pk_s",gamePK_S);
		}
		else if(Prefs.hasInt("pk_s")){
			gamePK_S=Prefs.getInt("pk_s");;
		}
		if(map.containsKey("pk_f"))
		{
			gamePK_F=Integer.parseInt((String)map.get("pk_f"));
			upUserData("pk_f",gamePK_F);
		}
		else if(Prefs.hasInt("pk_f")){
			gamePK_F=Prefs.getInt("pk_f");;
		}
		if(map.containsKey("pk_c"))
		{
			gamePK_CUP=Integer.parseInt((String)map.get("pk_c"));
			upUserData("pk_c",gamePK_CUP);
		}
		else if(Prefs.hasInt("pk_c")){
			gamePK_CUP=Prefs.getInt("pk_c");;
		}
		if(map.containsKey("lv"))
		{
			person_LV=Integer.parseInt((String)map.get("lv"));
		}
		int lv=0;
		if(Prefs.hasInt("lv"))
			lv=Prefs.getInt("lv");
		if(lv>person_LV)
		{
			person_LV=lv;
		}
		// Keeps the larger of the local max_exp and the server exp, and sends the local value with
		// upKeyData only when it is larger. The grade on the next line is taken from exp_level
		// even when the map has no "exp".
		if(map.containsKey("exp")) 
		{
			int exp=Integer.parseInt((String)map.get("exp"));
			if(ScriptLib.myplayer.max_exp>exp)
			{
				upKeyData("exp",ScriptLib.myplayer.max_exp);
			}
			else {
				ScriptLib.myplayer.max_exp=Integer.parseInt((String)map.get("exp"));
			}
			ScriptLib.myplayer.setExpLevel();
		}
		ScriptLib.myplayer.grade=PersonGrade.getGrade(ScriptLib.myplayer.exp_level);
		SaveData.setDB("player");
		Prefs.save();
		map.put("lv", Integer.toString(person_LV));
		upUserData("lv", person_LV);
		PKData.initPKData();
		// These are set after initPKData, so here they are the last values written to PK_Winning
		// and PK_Medal.
		if(map.containsKey("pk_win")) 
		{
			PKData.PK_Winning=Integer.parseInt((String)map.get("pk_win"));
		}
		if(map.containsKey("pk_medal")) 
		{
			PKData.PK_Medal=Integer.parseInt((String)map.get("pk_medal"));
		}
		return isSucess;
	}
	
	
	
	public static boolean isInitPerson()
	{
		return true;
	}
	/**保存个人信息*/
	public static void saveInitPerson()
	{
		Prefs.putString("personName", personName);
		Prefs.putInt("headAction", headAction);
		Prefs.putBoolean("isInitPersonInfo", isInitPersonInfo);
		Prefs.save();
	}

	/**
	 * 获取玩家的名字：如果玩家的本地存档中存在则用本地，否则就用服务器的,否则玩家名就为无名玩家
	 */
	public static void getUserName()
	{
		
		String nick=SeiverData.getNickName();
		String name=null;
		if(Prefs.hasString("personName"))
		{
			name=Prefs.getString("personName");
		}
		// The saved name is used only if it has at least two characters. A one-character name
		// falls through to the server nickname, then to the fixed default. Whichever one is chosen
		// is saved back to Prefs.
		if(name!=null&&name.length()>1&&!name.equals(""))
		{
			personName=name;
		}else if(nick!=null){
			personName=nick;
		}
		else {
			personName="玩家_X";
		}
		Prefs.putString("personName", personName);
		Prefs.save();	
		
	}
	
	/**
	 * Returns the first index whose upper bound is at least the score. For example, 30 gives 2
	 * because 20 < 30 <= 40. Any score above 500 gives 8, the last of the nine titles.
	 */
	public static int getTitle(int score)
	{
		for (int index=0; index<personGradeScore.length; index++) 
		{
			if(score<=personGradeScore[index])
			{
				return index;
			}
		}
		return 8;
	};
	
	/**
	 * Moves up the rival thresholds until the score no longer exceeds one, and returns one index
	 * lower when it stops at 1, 5, 6, 7 or 8. For example, 1200 stops at index 1 (1200 <= 1500)
	 * and returns 0, 2000 stops at 2 and returns 2, and a score above 20000 gives 8.
	 */
	public static int getRivalTitle(int score)
	{
		int index=0;
		for (String  titleString: personGradeTitle) 
		{
			if(score>personRivalScore[index])
			{
				index++;
				continue;
			}
			else if(index==1||index==5||index==6||index==7||index==8)
			{
				//对手的称号不会比我大
				int ran=ScriptLib.random(0, 1);
				
				return index-1;
			}
			if(index<9)
			{
				return index;
			}
			else {
				return 8;
			}
		}
		return 8;
	}
	
	
	
	/**登录游戏后读取本地保存的个人数据
	 * 
	 * */
	static public void initGameData()
	{	

		// Each field is loaded only when its key exists; otherwise it keeps its current value,
		// which is 0 or the declared initial value before anything is saved.
		if(Prefs.hasInt("headAction"))
		{
			headAction=Prefs.getInt("headAction");
		}
		
		if(Prefs.hasInt("personCrytalNum"))
		{
			personCrytalNum=Prefs.getInt("personCrytalNum");
		}
		if(Prefs.hasInt("bestScore_PK"))
		{
			bestScore_PK=Prefs.getInt("bestScore_PK");
		}
		if(Prefs.hasInt("everyDay_Price"))
		{
			everyDay_Price=Prefs.getInt("everyDay_Price");
		}
		
		if(Prefs.hasInt("All_Price"))
		{
			All_Price=Prefs.getInt("All_Price");
		}
		
		//在后台线程获取用户名和UID
		new Thread()
		{
			public void run() {
				getUserName();
				// The UID is requested only when it is null or has at most two characters, so a
				// UID that is already set is not fetched again.
				if(UID==null||UID.length()<=2)
					SeiverData.getUId();
			};
		}.start();
	}
	
	/**
	 * 个人crytal的更新
	 * 
	 * */
	static public void updatePersonCrytal(int num,Component comp)
	{
		// A negative num spends crystals. Each of the four screens' crystal labels is updated only
		// when that screen, its label and the label's texture all exist. The total is saved every
		// time, but the gain prompt appears only when num > 0.
		personCrytalNum+=num;
		if(ScriptLib.gamefight!=null&&ScriptLib.gamefight.person_crytal_num!=null&&ScriptLib.gamefight.person_crytal_num.texture!=null)
		{
			((TextTexture)ScriptLib.gamefight.person_crytal_num.texture).setDisplayText(Integer.toString(personCrytalNum));
		}
		
		if(ScriptLib.shop!=null&&ScriptLib.shop.shopcrytalnum!=null&&ScriptLib.shop.shopcrytalnum.texture!=null)
		{
			((TextTexture)ScriptLib.shop.shopcrytalnum.texture).setDisplayText(String.valueOf(personCrytalNum));
		}
		
		if(ScriptLib.gameselect!=null&&ScriptLib.gameselect.comp_crytalnum!=null&&ScriptLib.gameselect.comp_crytalnum.texture!=null)
		{
			((TextTexture)ScriptLib.gameselect.comp_crytalnum.texture).setDisplayText(String.valueOf(personCrytalNum));
		}
		
		if(ScriptLib.gameForm!=null&&ScriptLib.gameForm.label_crytal_num!=null&&ScriptLib.gameForm.label_crytal_num.texture!=null)
		{
			((TextTexture)ScriptLib.gameForm.label_crytal_num.texture).setDisplayText(String.valueOf(personCrytalNum));
		}
		//保存到本地
		Prefs.putInt("personCrytalNum", personCrytalNum);
		Prefs.save();
		if(num>0)
		{
			ScriptLib.promatGetCrytal(num,comp,null);
		}
		
	};
	
	/**更新用户数据*/
	public static void upUserData(final String data, final int value)
	{
		// Every call starts its own thread. vip and lv go to both Prefs and the server, and lv
		// also sets person_LV. pk_s, pk_f and pk_c are stored only locally. Any other key goes to
		// upPlayerKey with 0 and is not stored in Prefs, although Prefs.save still runs.
		new Thread(){
			public void run() {
				if(data.equals("vip"))
				{
					Prefs.putInt("vip", value);
					SeiverData.upUserVip(value);
				}
				else if(data.equals("lv"))
				{
					Prefs.putInt("lv", value);
					SeiverData.upLevel(value);
					person_LV=value;
				}
				else if(data.equals("pk_s")){
					Prefs.putInt("pk_s", value);
				}
				else if(data.equals("pk_f")){
					Prefs.putInt("pk_f", value);
				}
				else if(data.equals("pk_c")){
					Prefs.putInt("pk_c", value);
				}
				else {
					SeiverData.upPlayerKey(data,""+value,0);
				}
				Prefs.save();
			};
		}.start();
	};
	/**
	 * Sends the key to upPlayerKey with 1 instead of 0, on its own thread and with no write to
	 * Prefs; getPersonData uses it for "exp".
	 */
	public static void upKeyData(final String data, final int value)
	{
		new Thread(){
			public void run() {
				SeiverData.upPlayerKey(data,""+value,1);
				
			};
		}.start();
	}
	
}
