/*
 * Holds one player's progress (experience and level, title, energy with timed recovery, coins,
 * three pets and four prop counts) and keeps it in Prefs. The constructor calls init, which either
 * sets defaults or runs the stored "player" string through DataEncryption.getString and hands the
 * JSON to readPlayer. writePlayer builds the matching JSON, while coins are kept under their own
 * key. Level is not stored: it is rebuilt from max_exp, the running total of experience, by loops
 * that share getLvMaxExp. Several mutators call SaveData.setDB("player") and then Prefs.save, so
 * those changes are written at once.
 */
package com.velbeno.popstar.obj;

import android.util.Log;

import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.PersonGrade;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Player {
	
	/**
	 * 进行游戏的基本信息 
	 */
	public ObjectMap rival;
	//用户等级
	public int exp_level;
	/**
	 * Experience toward the next level, after subtracting the cost of every level already reached.
	 */
	public int exp;
	/**
	 * Total experience ever gained. It is the only experience value saved, and setExpLevel
	 * rebuilds exp_level and exp from it.
	 */
	public int max_exp;
	public int grade;//记录玩家的称号，对应PersonGrade中的ID；
	public boolean upgrade;//标记称号是否变更，false为否，true为是；
	public int energy;
	public int max_energy;
	/**
	 * Millisecond timestamp that energy recovery is counted from; 0 means no recovery timer is
	 * running.
	 */
	public long starttime;
	public int totaltime;
	/**
	 * Seconds needed to recover one energy point: 20*60 = 1200.
	 */
	public int TOTLETIME = 20*60;
	private Pet[] petList;	//用户的宠物	
	/**
	 * Four rows, one per prop slot. init fixes the ids to 6 through 9, so only the counts change
	 * or are loaded.
	 */
	private int[][] propList		//用户道具
	 = new int[4][2]; //道具的id和数量;
	/**
	 * Index into petList of the current pet, used by the one-id forms of getPlayerPro and
	 * setPlayerPro.
	 */
	private int id;			//当前用户
	
	
	
	
	
	
	/**
	 * petList and rival must exist before init, because init fills the pets and readPlayer may
	 * call setRival.
	 */
	public Player()	{
		totaltime = TOTLETIME;
		subtime = totaltime;
		rival = new ObjectMap();
		petList = new Pet[3];
		init();
	}
	
	/**
	 * Column indices into each propList row.
	 */
	public static int PROP_ITEM_ID = 0;
	public static int PROP_ITEM_NUM = 1;
	
	
	/**
	 * Seconds left until the next energy point; updateEnergy recomputes it only while recovery is
	 * running.
	 */
	public int subtime;
	
	/**
	 * Experience needed to go from exp_level to exp_level+1: a multiplier picked by the band of
	 * the next level, times (exp_level+1) squared. Level 0 costs 5*1 = 5, level 9 costs 5*100 =
	 * 500 and level 10 costs 6*121 = 726. At 59 and above the level is pinned to 59, so the cost
	 * stays 12*3600 = 43200.
	 */
	public static int getLvMaxExp(int exp_level){
		int add;
		if((exp_level+1) <= 10){
			add = 5;
		}else if((exp_level+1) <= 20){
			add = 6;
		}else if((exp_level+1) <= 30){
			add = 7;
		}else if((exp_level+1) <= 40){
			add = 8;
		}else if((exp_level+1) <= 50){
			add = 10;
		}else if((exp_level+1) <= 60){
			add = 12;
		}else{
			add = 12;
			exp_level = 59;
		}
		return add*((exp_level+1)*(exp_level+1));
	}

	/**
	 * With no stored key the count is 0. A stored value that does not parse as an integer throws.
	 */
	private void readCoinsNum(){
		if(Prefs.hasString("Myplayer_Coins")){
			coins = Integer.parseInt(DataEncryption.Encryption(Prefs.getString("Myplayer_Coins"), -1324));
		}else{
			coins = 0;
		}
	}
	
	/**
	 * Every successful coin change passes through here and is flushed immediately.
	 */
	private void saveCoinsNum(){
		Prefs.putString("Myplayer_Coins", DataEncryption.Encryption(coins+"", 1324));
		Prefs.save();
		Log.e("当前金币数：", coins+"");
	}

	
	/**
	 * 
	 * @param exp 总经验
	 */
	public static int[] setExpLevel(int exp){
		int[] realexp = new int[2];
		for(int i = realexp[1]; i<60; i++){
			int maxexp = getLvMaxExp(i);
			if(exp >= maxexp){
				realexp[1]++;

				exp -= maxexp;
			}else{
				break;
			}
		}
		realexp[0] = exp;
		return realexp;
	}
	
	/**
	 * 提升称号
	 */
	public static void updateGrade(){
		int new_grade = 0;
		for(int i = 0; i < PersonGrade.grade_con.length; i++){
			if(PersonGrade.grade_con[i] <= ScriptLib.myplayer.exp_level){
				new_grade = i;
			}else{
				break;
			}
		}
		if(new_grade > 0){
			if(new_grade != ScriptLib.myplayer.grade){
				ScriptLib.myplayer.upgrade = true;
			}
			ScriptLib.myplayer.grade = new_grade;
			//更新用户称号数据
			PersonalData.upKeyData("grade", ScriptLib.myplayer.grade);
			SaveData.setDB("player");
			Prefs.save();
		}
	}

	private int coins;
	/**
	 * 消费金币
	 * @param num
	 */
	public boolean ModifyCoinsNumProcess(int num){
		boolean dosome = false;
		if(coins+num >= 0){
			coins += num;
			saveCoinsNum();
			dosome = true;
			if(ScriptLib.gameplay != null){
				ScriptLib.gameplay.updateCoinsNum();
			}
			
			if(ScriptLib.gameselect != null){
				if(ScriptLib.gameselect.comp_coinsnum != null){
					if(ScriptLib.gameselect.comp_coinsnum.texture != null){
						((TextTexture)ScriptLib.gameselect.comp_coinsnum.texture).setDisplayText(ScriptLib.myplayer.getCoinsNum()+"");
					}
				}
			}
		}else{
			Log.e("金币不足：", coins+" - "+num);		
		}
		return dosome;
	}
	
	/**
	 * index is a propList row, not a prop id. A count that would drop below zero is set to 0 and
	 * logged.
	 */
	public void addPropNum( int index, int num){
		propList[index][PROP_ITEM_NUM] += num;
		if(propList[index][PROP_ITEM_NUM] < 0){
			propList[index][PROP_ITEM_NUM] = 0;
			Log.e("道具index == "+index, "道具数量出错            数目小于0");
		}
		SaveData.setDB("player");
		Prefs.save();
	}
	
	/**
	 * A negative num spends energy and, if energy was full, starts the recovery timer. num == 0
	 * refills to max_energy and stops the timer. A positive num adds energy. The result is clamped
	 * to 0..max_energy, and nothing is saved here.
	 */
	public void calEnergy(int num){
		if(num < 0){
			if(energy == max_energy){
				starttime = System.currentTimeMillis();
			}
			energy += num;
		}else if(num == 0){
			energy = max_energy;
			starttime = 0;
		}else{
			energy += num;
		}
		if(energy < 0){
			energy = 0;
		}
		if(this.energy > max_energy){
			energy = max_energy;
		}
	}
	
	public int getCoinsNum(){		
		return coins;
	}
	/**
	 * 
	 * @param pattren
	 *  	0：计算累计经验
	 *  	1：计算某个等级内所有的得分为消除消耗的能量
	 *  	2：计算某局游戏得分
	 *  	3：计算闯关成功总得分
	 * @param exp_level
	 *  	等级
	 * @param score
	 *  	得分
	 */
	public int getExp(int pattren,int exp_level, int score, boolean isexp){
		int exp = 0;
		if(pattren == 0){
			exp =  (exp_level*(exp_level+1))/2*2 + 30;
		}else if(pattren == 1){
			if(isexp){
				exp =  (exp_level*(exp_level+1))/2*2 + 30;
			}
		}else if(pattren == 2){
			// At level 12, xt = 18. With isexp the result is 12*18 + 25 = 241; without it, 12*18/2
			// = 108. Level 0 counts as 1 in the second form, giving 10/2 = 5.
			int xt = 0;
			
			if(this.exp_level <= 10){
				xt = 10;
			}else if(this.exp_level <= 20){
				xt = 18;
			}else if(this.exp_level <= 30){
				xt = 25;
			}else if(this.exp_level <= 40){
				xt = 32;
			}else if(this.exp_level <= 50){
				xt = 40;
			}else if(this.exp_level <= 60){
				xt = 45;
			}
			
			if(isexp){
				exp =  this.exp_level*xt + 25;
			}else{
				exp = (this.exp_level == 0?1:this.exp_level)*xt/2;
			}
		}else if(pattren == 3){
			// At level 5 with score 2500 the result is 2500/100 + 10*5 = 75.
			int ex = 0;
			if(this.exp_level <= 10){
				ex = 100;
			}else if(this.exp_level <= 20){
				ex = 10;
			}else if(this.exp_level <= 30){
				ex = 10;
			}else if(this.exp_level <= 40){
				ex = 10;
			}else if(this.exp_level <= 50){
				ex = 10;
			}else if(this.exp_level <= 60){
				ex = 5;
			}
			exp = score/ex + 10*this.exp_level;
		}
		return exp;
	}
	
	public int getId(){
		return id;
	}
	
	/**
	 * pro 0 reads the current pet's active value, 1 its locked value and 2 its level; any other
	 * pro gives 0.
	 */
	public int getPlayerPro( int pro ){
		
		int s = 0;
		if( pro == 0 )
		{
			s = petList[id].getActivePro();
		}
		else if( pro == 1 )
		{
			s = petList[id].getLockedPro();
		}
		else if( pro == 2 )
		{
			s = petList[id].getLevelPro();
		}
		
		return s;
	}
	/**
	 * 宠物 属性
	 * @param id1
	 * 宠物id
	 * @param pro
	 * 具体属性
	 * @return
	 */
	public int getPlayerPro( int id1, int pro ){
		
		int s = 0;
		if( pro == 0 )
		{
			s = petList[id1].getActivePro();
		}
		else if( pro == 1 )
		{
			s = petList[id1].getLockedPro();
		}
		else if( pro == 2 )
		{
			s = petList[id1].getLevelPro();
		}
		
		return s;
	}
	
	/**
	 * 道具 id  key
	 * @param id
	 * @return
	 */
	public int getPropID( int id){
		return propList[id][PROP_ITEM_ID];
	}
	/**
	 * 道具
	 * @return
	 */
	public int[][] getPropList(){
		return propList;
	}
	 
	/**
	 * 道具有数量
	 * @param id
	 * @return
	 */
	public int getPropNum( int id){
		return propList[id][PROP_ITEM_NUM];
	}
	
	/**
	 * With no saved "player" string, defaults are set: 5 energy, every pet at level 1, and pet 0
	 * with its active and locked values set to 1. Either way, level and leftover experience are
	 * then rebuilt from max_exp. The prop ids are reset to 6 through 9 because readPlayer loads
	 * only counts.
	 */
	public void init(){
		
		if( !Prefs.hasString("player") ){
			max_energy  = 5;
			energy = max_energy;
			totaltime = TOTLETIME;
			subtime = totaltime;
			id = 0;
			
			// Pets are created only in empty slots, so a repeated call keeps existing pets but
			// resets their level to 1.
			for( int i = 0; i < petList.length; i++ ){
				if( petList[i] == null )
				{
					petList[i] = new Pet(i);
				}
				petList[i].setLevelPro(  1);
			}
			petList[0].setActivePro( 1);
			petList[0].setLockedPro( 1);
			readCoinsNum();
		}else{
			readPlayer(DataEncryption.getString(Prefs.getString("player"), 25-14));
		}
		setExpLevel();
		for( int i = 0; i < propList.length; i++ ){

			switch ( i ) {

			case 0:
				propList[i][PROP_ITEM_ID] = 6;
				
				break;
			case 1:
				propList[i][PROP_ITEM_ID] = 7;
				
				break;
			case 2:
				propList[i][PROP_ITEM_ID] = 8;
				
				break;
			case 3:
				propList[i][PROP_ITEM_ID] = 9;
				
				break;

			default:
				break;
			}

			
		}
	}
	/**
	 * 读取玩家数据
	 * @param jsonString
	 */
	public void readPlayer(String jsonString){
		
		try {
			JSONObject json = new JSONObject(jsonString);

			if( json.has("energy") ){
				energy = json.getInt("energy");
			}
			if( json.has("max_exp") ){
				max_exp = json.getInt("max_exp");
			}
			if( json.has("grade") ){
				this.grade = json.getInt("grade");
			}
			if( json.has("upgrade") ){
				this.upgrade = json.getBoolean("upgrade");
			}
			if( json.has("max_energy") ){
				max_energy = json.getInt("max_energy");
			}
			if( json.has("starttime") ){
				starttime = json.getLong("starttime");
			}
			if( json.has("id") ){
				id = json.getInt("id");
			}
			if( json.has("actorProList") ){
				
				JSONArray actorPro = json.getJSONArray("actorProList");
				for( int i = 0; i < actorPro.length(); i++ ){				
					petList[i] = new Pet(i);
					JSONObject pet = actorPro.getJSONObject( i );
					petList[i].readPet(pet.toString());					
				}
			}

			
			if( json.has("propList") ){
				
				JSONArray propPro = json.getJSONArray("propList");
	
				for( int i = 0; i < propPro.length(); i++ ){
					JSONObject prop = propPro.getJSONObject( i );
					if( prop.has("num") ){
						int num = prop.getInt("num");
						propList[i][PROP_ITEM_NUM] = num;
					}
				}
			}

			if(json.has("rival")){
				setRival(json.getString("rival"));
			}
			
			//读取玩家金币
			readCoinsNum();

		} catch (JSONException e) {

			e.printStackTrace();
		}	
		
	}

	/**
	 * 设置等级
	 */
	public void setExpLevel(){
		int exp = this.max_exp;
		this.exp_level = 0;
		for(int i = exp_level; i<60; i++){
			int maxexp = getLvMaxExp(i);
			if(exp >= maxexp){
				this.exp_level++;
				exp -= maxexp;
			}else{
				break;
			}
		}
		this.exp = exp;
	}
	
	public void setId( int id ){
		this.id = id;
	}
	
	/**
	 * 设置 宠物属性
	 * @param pro
	 * @param num
	 */
	public void setPlayerPro( int pro, int num ){
		
		if( pro == 0 )
		{
			petList[id].setActivePro( num );
		}
		else if( pro == 1 )
		{
			petList[id].setLockedPro( num );
		}
		else if( pro == 2 )
		{			
			petList[id].setLevelPro( num );
		}	
		//保存到硬盘当中
		SaveData.setDB("player");
		Prefs.save();
		
	}
	
	/**
	 * 设置 宠物属性
	 * @param id
	 * @param pro
	 * @param num
	 */
	public void setPlayerPro( int id, int pro, int num ){
		
		if( pro == 0 )
		{
			petList[id].setActivePro( num );
		}
		else if( pro == 1 )
		{
			petList[id].setLockedPro( num );
		}
		else if( pro == 2 )
		{			
			petList[id].setLevelPro( num );
		}	
		
		//保存到硬盘当中
		SaveData.setDB("player");
		Prefs.save();

		
	}
	
	/**
	 * The map is cleared first, so a parse failure leaves it empty. Any string other than "-1"
	 * must be a JSON object, and the map is then replaced by the one getJsonObjUser returns.
	 */
	public void setRival(String jsonString){
		rival.clear();
		if(jsonString.equals("-1")){
			rival.put("statues", "0");
		}else{
			try {
				JSONObject json = new JSONObject(jsonString);
				rival = SeiverData.getJsonObjUser(json, false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Does nothing at level 60. The level is updated before updateGrade because updateGrade reads
	 * exp_level.
	 */
	public void setUpExp(int delExp){
		if(exp_level < 60){
			exp += delExp;
			max_exp += delExp;
			updateExpLevel();
			//更新用户总经验
			PersonalData.upUserData("exp", delExp);
			//更新用户的称号
			updateGrade();

			SaveData.setDB("player");
			Prefs.save();
			
		}
	}
	/**
	 * 更新体力恢复的时间
	 */
	public void updateEnergy(){
		
		if(this.energy < max_energy && starttime != 0){
			int cha = (int)((System.currentTimeMillis()-starttime)/1000);
			if(cha >= totaltime){
				int ncha = cha/totaltime;
				energy += ncha;
				if(this.energy >= max_energy){
					energy = max_energy;
					starttime = 0;
				}
				starttime += ncha*totaltime*1000;
				cha = cha - ncha*totaltime;
			}
			subtime = totaltime - cha;
			if(this.energy >= max_energy){
				energy = max_energy;
			}
		}else{
			// With energy full the timer stops. With energy below max and no timer running,
			// recovery starts from now.
			if(this.energy >= max_energy){
				starttime = 0;
			}
			if(this.energy < max_energy && starttime == 0){
				starttime = System.currentTimeMillis();
			}
		}
	}
	
	/**
	 * Continues from the current level. On reaching 60, exp is pinned to the last level's cost,
	 * 43200.
	 */
	public void updateExpLevel(){
		for(int i = exp_level; i<60; i++){
			int maxexp = getLvMaxExp(i);
			if(exp >= maxexp){
				exp_level++;
				exp -= maxexp;
			}else{
				break;
			}
		}
		if(exp_level == 60){
			exp = getLvMaxExp(exp_level-1);
		}
	}
	
	/**
	 * 写入玩家数据
	 */
	public String writePlayer(){
		
		JSONObject json = new JSONObject();
		
		try {
			
			json.put("energy", energy);
			json.put("max_exp", max_exp);
			json.put("grade", grade);
			json.put("upgrade", upgrade);
			json.put("max_energy", max_energy);
			json.put("starttime", starttime);
			json.put("id", id);			
			JSONArray actorPro = new JSONArray();
			for( int i = 0; i < petList.length; i++ ){
				String petString = petList[i].writePet();
				JSONObject pet = new JSONObject( petString );
				actorPro.put( pet );
			}
			
			json.put("actorProList", actorPro);
			
			JSONArray propPro = new JSONArray();
			
			for( int i = 0; i < propList.length; i++ ){
				
				JSONObject prop = new JSONObject(); 
				prop.put("id", propList[i][PROP_ITEM_ID]);
				prop.put("num", propList[i][PROP_ITEM_NUM]);
				propPro.put(prop);				
			}			
			json.put("propList", propPro);
			
			// Stored as the map's toString text, which readPlayer passes to setRival.
			json.put("rival", rival.toString());
				
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		return json.toString();

	}
	
}
