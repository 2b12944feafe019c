/*
 * Shows the treasure-box reward dialog for one level range and pays out its rewards.
 * setPicsNumsInfo loads the static configuration of the box picked by boxIndex into comNums_num
 * and comPics_type. update then works out each row's claim state from the saved progress in
 * SaveData, and showComNumsPicsInfo draws numbers, icons and buttons from those arrays. Button
 * presses arrive through pointEvent, are checked by rewordDoing, paid out by rewordProcess and
 * saved to Prefs. Closing waits for the exit animation, which paint polls each frame.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Widget;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.ani.WordFlyAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.Teach;
import com.velbeno.popstar.teach._Teach;

public class Treasure_box_form extends Screen{

	public static String FormName = "Treasure_box_form";
	public static String uiName = "treasure_box_form";

	/**
	 * One-based first and last level of the current box; setPicsNumsInfo sets them, e.g. box 1
	 * covers levels 8 to 15.
	 */
	public static int levelNum1;
	public static int levelNum2;
	/**
	 * Selects which of the 8 box configurations setPicsNumsInfo loads; static helpers switch it
	 * for a moment and then restore it.
	 */
	public static int boxIndex = 0;
	/**
	 * Claimed flags per box and row; rewordDoing sets an entry before the data is saved, and a set
	 * flag blocks a second claim.
	 */
	public static boolean[][] flag = new boolean[8][3];
	public static boolean[][] boxRemind = new boolean[8][3];
	/**
	 * Per row: [0] level for the score condition, [1] required value, [2] left reward count, [3]
	 * right reward count; setPicsNumsInfo replaces this array each call.
	 */
	public static int[][] comNums_num = new int[3][4];
	// 图片区信息[0]类型[1]左侧类型[2]右侧类型[3]奖励状态，0可领取，1未达到领取条件，2是已领取
	public static short[][] comPics_type = new short[3][4];
	/**
	 * Becomes true once the entry animation has ended, so logic_initani acts only once.
	 */
	private boolean initani;
	private MessageFormAni messageformani;
	private FingerAni fingerani;
	private WordFlyAni wordflyani[] = new WordFlyAni[4];
	private WordFlyAni wordflyani2[] = new WordFlyAni[4];
	private boolean teachRemineBox;
	private Component btn4;
	/**
	 * Set in initAni; pointEvent ignores input until then.
	 */
	private boolean couldPoint;
	/**
	 * Action waiting for the exit animation; -1 means none, and pointEvent accepts a new press
	 * only while it is -1.
	 */
	private int pointCode = -1;
	public Teach teach;
	double time1;
	double time2;

	public Treasure_box_form(Component parent) {
		super(parent);
	}

	/**
	 * Texture and Texture2 differ only in the third setString argument, 36 against 20.
	 */
	private Widget Texture(String str) {
		return new TextTexture(ScriptLib.setString(str, 0, 36, 0, 0,
				"center", "#ff804000"));
	}
	
	private Widget Texture2(String str) {
		return new TextTexture(ScriptLib.setString(str, 0, 20, 0, 0,
				"center", "#ff804000"));
	}
	
	
	
	// Component[]自定义组件数组
	private Component[][] comNums = new Component[3][4];
	/**
	 * Per row: [0] condition icon, [1] and [2] reward icons, [3] claim button, [4] and [5]
	 * pictures laid out by condition type.
	 */
	private Component[][] comPics = new Component[3][6];

	// 图片数字区信息
	// comNum[0]第一行数字，comNum[1]第二行数字，comNum[2]第三行数字，
	static boolean debugFlag = false;

	/**
	 * Returns 2 for claimed, 1 for claimable and 0 for not yet reached, which is not the encoding
	 * of column 3. It loads box index for the check and then reloads the current box, which
	 * rebuilds comPics_type with column 3 at zero.
	 */
	public static int checkCondition(int index, int lineIndex) {
		int index1 = Treasure_box_form.boxIndex;
		Treasure_box_form.boxIndex = index;
		setPicsNumsInfo();		
		int res = 0;
		
		if (flag[Treasure_box_form.boxIndex][lineIndex]) {
			res = 2;
		} else if (checkCondition(lineIndex)) {
			res = 1;
		} else {
			res = 0;
		}
		
		Treasure_box_form.boxIndex = index1;
		setPicsNumsInfo();	
				
		return res;
	}
	
	/**
	 * Checks the current box's row against saved progress. Type 0 sums stars over the box range,
	 * type 1 compares one level's score, and type 2 compares progress. Example for box 0, row 1
	 * (type 1): level 4 gives index 3, so it passes when levelScore[3] is at least 8000.
	 */
	public static boolean checkCondition(int lineIndex) {
		boolean b = false;

		// 0星数累计，1得分，2 通关递进
		if (comPics_type[lineIndex][0] == 0) {
			// 本箱子关卡范围内获得的星数达到要求则领取
			if (Treasure_box_form.getStarsNum(levelNum1 - 1, levelNum2 - 1) >= comNums_num[lineIndex][1]) {
				b = true;
			}
		} else if (comPics_type[lineIndex][0] == 1) {
			// The level number is one-based, so it is shifted to an array index.
			int level_index =comNums_num[lineIndex][0] -1;
			// 关卡索引限制在有效范围内
			if(level_index < 0)
				level_index = 0;
			if(level_index > SaveData.level_count - 1)
				level_index = SaveData.level_count - 1;
			
			// 当前通关关卡获得的分数超过要求的得分则领取
			if (SaveData.levelScore[level_index] >= comNums_num[lineIndex][1]) {
				b = true;
			}
		}else if (comPics_type[lineIndex][0] == 2) {
			//递进模式
			int level = SaveData.openLevelIndex + 2;
			if(level > comNums_num[lineIndex][1]){
				b = true;
			}
			else if(level == comNums_num[lineIndex][1])
			{
				//到达最大关卡时是否已经通关 1为通关 0为未通关
				if(SaveData.levelSuccess[level - 1] == 1){
					b = true;
				}
			} 
		}

		return b;
	}

	// 获取整数的位数
	private int getLen(int num) {
		int len = 1;
		if (num < 0)
			num = num * -1;

		while (num > 9) {
			num = num / 10;
			len++;
		}
		return len;
	}

	/**
	 * Highest saved score over the clamped inclusive index range; an empty range returns 0.
	 */
	private int getMaxScore(int level_start,int level_end){
		int score = 0;
		if(level_start < 0)
			level_start = 0;
		if(level_end > SaveData.level_count - 1)
			level_end = SaveData.level_count - 1;
		for(int i = level_start;i<=level_end;i++)
		{
			if(score < SaveData.levelScore[i])
				score = SaveData.levelScore[i];
		}
		return score;
	}

	/**
	 * Sums saved stars over an inclusive index range clamped to valid levels; start above end
	 * gives 0. For box 1 the caller passes 7 and 14.
	 */
	public static int getStarsNum(int level_index_start,int level_index_end){
		int stars = 0;
		
		if (level_index_start < 0)
		{
			level_index_start = 0; 
		}

		if (level_index_end > SaveData.level_count - 1) {
			level_index_end = SaveData.level_count - 1;
		}
		
		for(int i = level_index_start;i <= level_index_end; i++)
		{
			stars += SaveData.levelstars[i];
		}
		return stars;
	}
	//stype 0 关卡未完成 1可以领取 2已领取
	public static int getTreasuerBoxState(int index,int stype){
		int index1 = Treasure_box_form.boxIndex;
		Treasure_box_form.boxIndex = index;
		setPicsNumsInfo();
		int count = 0;
		for(int i = 0;i<3;i++){
			if (flag[Treasure_box_form.boxIndex][i]) {
				comPics_type[i][3] = 2;
			} else if (checkCondition(i)) {
				comPics_type[i][3] = 0;
			} else {
				comPics_type[i][3] = 1;
			}
			
			if(comPics_type[i][3] == 1 && stype == 0){
				count++;
			}
			
			if(comPics_type[i][3] == 0 && stype == 1){
				count++;
			}
			
			if(comPics_type[i][3] == 2 && stype == 2){
				count++;
			}
		}
		
		Treasure_box_form.boxIndex = index1;
		setPicsNumsInfo();
		return count;
	}
	
	/**
	 * Runs each frame from paint; a stored close is carried out only after the exit animation has
	 * finished.
	 */
	private void logic_pointEvent() {
		// 等待上一动作完成
		if (pointCode != -1 && couldPoint&& messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				// 关闭界面
				ScreenManager.closeById(id);
				if (ScriptLib.gameselect != null) {
					ScriptLib.gameselect.setfinger();
				}
				break;
			}
			// 使每个操作从新重来
			pointCode = -1;
		}
	}
	
	/**
	 * Adds the offset to each named component's current place, so each call moves them again.
	 */
	private void resetSite(String[] tips,float x,float y){
		for(int i = 0;i<tips.length;i++){
			Component comp = findByName(tips[i]);
			comp.setPosition(comp.posX+x,comp.y+y);
		}
	}
	
	private void resetSite1(){
		//问题凹排
		String[] tips = {"labelcha","num3","labelcha11","num7","labelcha12","num11"};
		float x = 50;
		float y = -20;
		resetSite(tips,x,y);
	}
	
	private void resetSite2(){
		//问题凹排
		String[] tips = {"label1","label2","label4","label5","label7","label8"};
		float x = 30;
		float y = 0;
		resetSite(tips,x,y);
	}
	
	/**
	 * Gives a row's rewards only when the index is 0 to 2, the row is unclaimed and column 3 marks
	 * it claimable. Counts are multiplied by VIP level plus one: 3000 coins at VIP 1 pays 6000.
	 */
	private void rewordDoing(int index) {
		if(index < 0||index > 2){
			return;
		}
		
		if(flag[boxIndex][index]){
			return;
		}
		
		if(comPics_type[index][3] != 0){
			return;
		}
		
		if(comNums_num[index][2]>0){
			rewordProcess(comPics_type[index][1],
					comNums_num[index][2] * (PersonalData.person_VIP + 1),index);
		}
		if(comNums_num[index][3]>0){
			rewordProcess(comPics_type[index][2],
					comNums_num[index][3] * (PersonalData.person_VIP + 1),index);
		}
		
		// The flag must be set before setDB and Prefs.save, or the claim would not be kept and
		// could be repeated.
		flag[boxIndex][index] = true;
		// 从新设置数据
		SaveData.setDB("boxreward");
		Prefs.save();
		// Redraws the row so its button turns to the claimed picture and stops being clickable.
		update();
		
		// 播放领取音效
		AudioManager2.playSound(LauncherListener.EFF_BOX_GET);
		
		Component btn = findByName("btn"+(index + 1));
		ScriptLib.addRewardParticle(this, btn);
		
		// Claiming row 0 ends the hint that logic_initani starts on btn1.
		if(teach!=null&&index == 0){
			teach.setUnCompelTeach(false, false, null);		
		}
		
		// Refreshes the coin count shown on the level-select screen when that screen and its label
		// exist.
		if(ScriptLib.gameselect != null && ScriptLib.gameselect.comp_coinsnum != null && ScriptLib.gameselect.comp_coinsnum.texture !=null){
			((TextTexture) ScriptLib.gameselect.comp_coinsnum.texture)
			.setDisplayText("" + ScriptLib.myplayer.getCoinsNum());
		}		
	}

	/**
	 * Maps reward types 0 to 7 to props, crystals or coins, then shows messages using the label at
	 * the same index. num_show divides the VIP bonus back out: 6000 at VIP 1 shows 3000, and
	 * showGet2 adds 3000 extra.
	 */
	private void rewordProcess(int rewordType, int num,int lineIndex) {

		if (rewordType >= 0 && rewordType <= 7) {
			if(rewordType == 0)
			{
				ScriptLib.myplayer.addPropNum(2,num);
			}else if(rewordType == 1){
				ScriptLib.myplayer.addPropNum(4,num);
			}
			else if(rewordType == 2){
				ScriptLib.myplayer.addPropNum(3,num);
			}
			else if(rewordType == 3){
				PersonalData.updatePersonCrytal(num,  null);
			}
			else if(rewordType == 4){
				ScriptLib.myplayer.addPropNum(5,num);
			}
			else if(rewordType == 5){
				ScriptLib.myplayer.addPropNum(0,num);
			}
			else if(rewordType == 6){
				ScriptLib.myplayer.ModifyCoinsNumProcess(num);
			}
			else if(rewordType == 7){
				ScriptLib.myplayer.addPropNum(1,num);
			}
			
			// Recovers the base count for the message; num already includes the VIP multiplier.
			int num_show = num / (PersonalData.person_VIP + 1);
			
			String rewordtype_name[] = {"炸弹","气球","火箭","钻石","激光","锤子","金币","刷子"};
			String vip_name[] = {"白银","黄金","钻石"};
			showGet("恭喜您，获得" + num_show
					+ "个" + rewordtype_name[rewordType] + "！",lineIndex);
			if (PersonalData.person_VIP > 0) {
				// vip_name is indexed by VIP level minus one, so only levels 1 to 3 reach this
				// line.
				showGet2("您是" + vip_name[PersonalData.person_VIP - 1]
						+ "VIP，额外奖励" + num_show
						* PersonalData.person_VIP + "个"
						+ rewordtype_name[rewordType],lineIndex);
			}			
		}
	}

	// 根据条件类型设置第一行图片
	private void setLine1_type(Component comPic, int type) {
		if (type == 0) {// 星数累计
			comPic.setTexture(new AnimatedSprite("baoxiang_ui", 6));
		} else if (type == 1) {// 得分
			comPic.setTexture(new AnimatedSprite("baoxiang_ui", 7));
		} else if (type == 2) {// 关数
			comPic.setTexture(new AnimatedSprite("baoxiang_ui", 8));
		}
	}

	// 根据奖励类型设置奖励图片
	private void setLine2_3_type(Component comp, int type) {
		if (type == 0) {
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 18));
		} else if (type == 2) {
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 20));
		} else if (type == 3) {
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 22));
		} else if (type == 5) {
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 21));
		} else if (type == 6) {
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 23));
		} else if (type == 7) {
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 19));
		}
	}
	
	private void setLine2_3_Visible(int index,int line) {
		// Column 1 reads the left count [2] and column 2 the right count [3]; a zero count hides
		// the icon, as with box 0 row 0's right reward.
		comPics[index][line].setValid(comNums_num[index][line+1] != 0);
	}

	// 根据领取状态设置领取按钮
	private void setLine4_type(Component comp, int type) {
		if (type == 0) {// 可领取
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 14));
		} else if (type == 1) {// 未达到条件
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 15));
		} else if (type == 2) {// 已领取
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 25));
		} else {
			return;
		}
		comp.setClickable(type == 0);
	}

	// 根据条件类型设置第五行图片
	private void setLine5_type(Component comp, int type, int index) {
		if (type == 0) {
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 1));
		} else if (type == 1) {// 得分
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 4));
		} else if (type == 2) {// 关数
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 3));
		} else {
			return;
		}

		// 均匀分布居中偏移
		comp.posX = (comPics[index][0].width - comp.width) / 2;

		// 得分类型时数字居中
		if (type == 1) {
			comNums[index][0].posX = (comPics[index][0].width - comNums[index][0].width) / 2;
		}
	}

	/**
	 * Progress type centers both picture and number. Other types place number and picture side by
	 * side, for example 21 has 2 digits, giving a width of 16 and a picture placed 16 + 6 to the
	 * right of the number.
	 */
	private void setLine6_type(Component comp, int type, int index) {
		if (type == 0) {
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 2));
		} else if (type == 1) {// 得分
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 5));
		} else if (type == 2) {// 关数
			comp.setTexture(new AnimatedSprite("baoxiang_ui", 4));
		} else {
			return;
		}

		if (type == 2) {
			// 获取中心点
			comp.posX = (comPics[index][0].width - comp.width) / 2;
			// 更新位置
			comNums[index][1].posX = (comPics[index][0].width - comNums[index][1].width) / 2;
		} else {
			int num_len = getLen(comNums_num[index][1]);
			int gap = 8; // 8为每位数字的大致宽度
			// 设置v的宽度
			comNums[index][1].width = num_len * gap;
			// 设置V的起始位置,整体统筹居中
			comNums[index][1].posX = (comPics[index][0].width - comp.width - comNums[index][1].width) / 2;
			// 设置第二类图片起始位置
			comp.posX = comNums[index][1].posX + comNums[index][1].width + 4 + 2;

			// 得分类型再整体右移4
			if (type == 1) {
				comNums[index][1].posX += 4;
				comp.posX += 4;
			}
		}
	}

	// 只有得分类型显示第一个数字
	private void setNum1Visible(int index) {
		// Only the score condition names a level, so comNums[index][0] is shown only for type 1.
		if (comPics_type[index][0] == 1) {
			comNums[index][0].setValid(true);
		} else {
			comNums[index][0].setValid(false);
		}
	}

	/**
	 * Rebuilds the whole table on each call, so unset entries are zero and any claim state in
	 * column 3 is lost until update runs again. For box 0 it gives levels 1 to 7, and row 2 is
	 * type 0 needing 21 stars.
	 */
	public static final void setPicsNumsInfo() {

		final int len1 = 3;
		final int len2 = 4;

		// [0]关卡，[1]要求数值，[2]左侧奖励数量，[3]右侧奖励数量
		int boxNums[][][] = new int[8][][];
		for (int i = 0; i < boxNums.length; i++) {
			boxNums[i] = new int[len1][len2];
		}

		int index = 0;
		boxNums[index][0][1] = 2;
		boxNums[index][0][2] = (int)3000;
		boxNums[index][1][0] = (int)4;
		boxNums[index][1][1] = (int)8000;
		boxNums[index][1][2] = 1;
		
		boxNums[index][2][1] = (int)21;
		boxNums[index][2][2] = (int)5;
		
		index = 1;
		boxNums[index][0][1] = 9;
		boxNums[index][0][2] = 5000;
		boxNums[index][1][0] = 13;
		boxNums[index][1][1] = 12000;
		boxNums[index][1][2] = 1;

		boxNums[index][2][1] = 24;
		boxNums[index][2][2] = 5;
		
		index = 2;

		boxNums[index][0][1] = 17;
		boxNums[index][0][2] = 1;
		boxNums[index][1][0] = 20;
		boxNums[index][1][1] = 18000;
		boxNums[index][1][2] = 7500;
		boxNums[index][2][1] = 24;
		boxNums[index][2][2] = 10;
		
		index = 3;

		boxNums[index][0][1] = 24;
		boxNums[index][0][2] = 1;
		boxNums[index][1][0] = 26;
		boxNums[index][1][1] = 12000;
		boxNums[index][1][2] = 10000;
		boxNums[index][2][1] = 21;
		boxNums[index][2][2] = 10;
		
		index = 4;

		boxNums[index][0][1] = 33;
		boxNums[index][0][2] = 1;
		boxNums[index][1][0] = 35;
		boxNums[index][1][1] = 12000;
		boxNums[index][1][2] = 10000;
		boxNums[index][2][1] =21;
		boxNums[index][2][2] = 20;
		
		index = 5;

		boxNums[index][0][1] = 39;
		boxNums[index][0][2] = 1;
		boxNums[index][1][0] = 44;
		boxNums[index][1][1] = 15000;
		boxNums[index][1][2] = 12500;
		boxNums[index][2][1] = 24;
		boxNums[index][2][2] = 20;
		
		index = 6;

		boxNums[index][0][1] = 47;
		boxNums[index][0][2] = 1;
		boxNums[index][1][0] = 52;
		boxNums[index][1][1] = 17000;
		boxNums[index][1][2] = 15000;
		boxNums[index][2][1] = 21;
		boxNums[index][2][2] = 30;

		index = 7;

		boxNums[index][0][1] = 53;
		boxNums[index][0][2] = 1;
		boxNums[index][1][0] = 58;
		boxNums[index][1][1] = 12000;
		boxNums[index][1][2] = 15000;
		boxNums[index][2][1] = 24;
		boxNums[index][2][2] = 50;
		
		// [0]条件类型，[1]左侧奖励类型，[2]右侧奖励类型，[3]领取状态
		short boxPics[][][] = new short[8][][];
		for (int i = 0; i < boxPics.length; i++) {
			boxPics[i] = new short[len1][len2];	
		}
		
		index = 0;
		boxPics[index][0][0] = 2;
		boxPics[index][0][1] = 6;
		boxPics[index][1][0] = 1;
		boxPics[index][1][1] = 5;
		boxPics[index][2][1] = 3;
		
		index = 1;
		boxPics[index][0][0] = 2;
		boxPics[index][0][1] = 6;
		boxPics[index][1][0] = 1;
		boxPics[index][1][1] = 7;
		boxPics[index][2][1] = 3;
		
		index = 2;
		boxPics[index][0][0] = 2;
		boxPics[index][1][0] = 1;
		boxPics[index][1][1] = 6;
		boxPics[index][2][1] = 3;
		
		index = 3;
		boxPics[index][0][0] = 2;
		boxPics[index][0][1] = 2;
		boxPics[index][1][0] = 1;
		boxPics[index][1][1] = 6;
		boxPics[index][2][1] = 3;
		
		index = 4;
		boxPics[index][0][0] = 2;
		boxPics[index][0][1] = 7;
		boxPics[index][1][0] = 1;
		boxPics[index][1][1] = 6;
		boxPics[index][2][1] = 3;
		
		index = 5;
		boxPics[index][0][0] = 2;
		boxPics[index][0][1] = 5;
		boxPics[index][1][0] = 1;
		boxPics[index][1][1] = 6;
		boxPics[index][2][1] = 3;
		
		index = 6;
		boxPics[index][0][0] = 2;
		boxPics[index][1][0] = 1;
		boxPics[index][1][1] = 6;
		boxPics[index][2][1] = 3;
		
		index = 7;
		boxPics[index][0][0] = 2;
		boxPics[index][0][1] = 2;
		boxPics[index][1][0] = 1;
		boxPics[index][1][1] = 6;
		boxPics[index][2][1] = 3;
		
		// Last level of each box; a box starts one level after the previous box's end.
		int[] boxLevels = { 7, 15, 23, 30, 37, 45, 52, 60 };
		levelNum1 = 1;
		levelNum2 = boxLevels[boxIndex];

		if (boxIndex > 0)
			levelNum1 = boxLevels[boxIndex - 1] + 1;

		// The chosen box's arrays are used directly, so writes to column 3 alter that copy only.
		comNums_num = boxNums[boxIndex];
		comPics_type = boxPics[boxIndex];

		// Debug mode forces a reward type, marks all rows claimable and sets VIP to 1.
		if (debugFlag) {
			// 测试用
			comPics_type[0][1] = 4;
			// 测试用
			{
				comPics_type[0][3] = 0;
				comPics_type[1][3] = 0;
				comPics_type[2][3] = 0;
			}
			PersonalData.person_VIP = 1;
		}
	}

	// 显示图片信息
	private void showComNumsPicsInfo() {
		// 数字区

		for (int i = 0; i < comNums.length; i++) {
			for (int j = 0; j < comNums[i].length; j++) {
				((TextTexture) comNums[i][j].texture).setDisplayText(comNums_num[i][j]
						+ "");
			}
		}

		// 图片显示区
		for (int i = 0; i < comPics.length; i++) {
			for (int j = 0; j < comPics[i].length; j++) {
				if (j == 0) {
					setLine1_type(comPics[i][j], comPics_type[i][j]);
					// 设置第一个数字是否可见
					setNum1Visible(i);
				} else if (j == 1 || j == 2) {
					setLine2_3_type(comPics[i][j], comPics_type[i][j]);
					setLine2_3_Visible(i, j);
				} else if (j == 3)
					setLine4_type(comPics[i][j], comPics_type[i][j]);
				else if (j == 4)
					setLine5_type(comPics[i][j], comPics_type[i][0], i);
				else if (j == 5)
					setLine6_type(comPics[i][j], comPics_type[i][0], i);
			}
		}

		AnimatedSprite animSprite = null;
		// VIP 3 is clamped to 2 for the sprite mode.
		short vipLevel = (short) (PersonalData.person_VIP < 3 ? PersonalData.person_VIP
				: 2);
		animSprite = new AnimatedSprite("baoxiang_ui", 24);
		animSprite.setMode((byte) 4, vipLevel);
		
		findByName("vipInfo").setTexture(animSprite);
		
		// 1级代表白银 2级代表黄金 3级代表钻石
		
		
		if(PersonalData.person_VIP < 3){
			int diamond = PersonalData.person_vip_info[PersonalData.person_VIP+1][2];
			findByName("tipInfo2").setTexture(Texture2("需消耗"+diamond+"个钻石"));
		}else{
			findByName("tipInfo2").setTexture(Texture2(""));
		}		
		
		// At the top VIP level the upgrade button is disabled and its finger hint hidden.
		if(PersonalData.person_VIP == 3){
			btn4.setTexture(new AnimatedSprite("baoxiang_ui", 17));
			btn4.setClickable(false);
			
			fingerani.setShow(false);
		}else{
			
			btn4.setTexture(new AnimatedSprite("baoxiang_ui", 16));
			btn4.setClickable(true);
			fingerani.setShow(true);
		}
		
	}
	
	/**
	 * Draws below the dialog, at y plus height, using the second message slot.
	 */
	private void showCost(String msg,int index){
		msg = ScriptLib.setString(msg, 0, 20, 0, 0, "center", ScriptLib.COLOR_WITHE_);
		if(wordflyani2[index]!=null){
			wordflyani2[index].initani(msg, GameConfig.CONF_SCREEN_WIDTH / 2 - 10, y+height,
					20, 40, 4, 4,0.5f, 0.5f,2);
		}
	}

	/**
	 * Uses one message slot per row, with slot 3 for VIP messages, so texts from different rows do
	 * not replace each other. Slots exist only after initAni, and nothing is drawn before that.
	 */
	private void showGet(String msg,int index) {

		msg = ScriptLib.setString(msg, 0, 40, 0, 0, "center", ScriptLib.COLOR_WITHE_);
		if (wordflyani[index] != null) {
			wordflyani[index].initani(msg, GameConfig.CONF_SCREEN_WIDTH / 2 - 10, y - 80,
					20, 40, 5, 4, 0.8f, 0.5f, 3);			
		}
	}
	
	private void showGet2(String msg,int index) {

		msg = ScriptLib.setString(msg, 0, 40, 0, 0, "center", ScriptLib.COLOR_WITHE_);
		if(wordflyani2[index]!=null){
			wordflyani2[index].initani(msg, GameConfig.CONF_SCREEN_WIDTH / 2 - 10, y-40,
					20, 40, 5, 4,0.8f, 0.5f,3);
		}
	}

	/**
	 * Recomputes column 3 for each row: 2 if claimed, 0 if the condition holds, else 1. It then
	 * redraws; in debug mode the forced states are kept.
	 */
	private void update() {
		if (!debugFlag) {
			for (int i = 0; i < 3; i++) {
				if (flag[boxIndex][i]) {
					comPics_type[i][3] = 2;
				} else if (checkCondition(i)) {
					comPics_type[i][3] = 0;
				} else {
					comPics_type[i][3] = 1;
				}
			}
		}	
		showComNumsPicsInfo();
	}
	
	/**
	 * Compares crystals with the next level's cost. For example, 50 against 80 gives -30 and opens
	 * payment for 30; otherwise upVIPLevel runs and a message names the new level.
	 */
	private void upgradeVIP(){
		if(PersonalData.person_VIP < 3){
			int diff = PersonalData.personCrytalNum - PersonalData.person_vip_info[PersonalData.person_VIP+1][2];
			if(diff < 0){
				PaymentLib.showPaymentStatice(-diff, SaveData.openLevelIndex+2, 14);
			}else{
				//升级VIP
				ScriptLib.upVIPLevel(1, 14);
				String VIPInfo[] = {"白银","黄金","钻石"};
				showGet("恭喜您，升级为"+VIPInfo[PersonalData.person_VIP -1]+"VIP！"
				, 3);		
			}	
			update();
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// Releases the finger animation and clears the shared reference so other screens stop
		// using this closed dialog.
		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}
		if (ScriptLib.treasure_box_form != null) {
			ScriptLib.treasure_box_form = null;
		}
	}

	public void init() {

	}

	/**
	 * Must run after initComp, since it reads the claim states that update has just written. Only
	 * claimable rows are animated.
	 */
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);	
		
		if(comPics_type[0][3] == 0)
		PublicAni.updownAni(findByName("btn1"));
		if(comPics_type[1][3] == 0)
		PublicAni.dirshakeAni(findByName("btn2"));
		if(comPics_type[2][3] == 0)
		PublicAni.updownTanAni(findByName("btn3"));	
		
		if(PersonalData.person_VIP < 3)
		PublicAni.dirshakeAni(findByName("btn4"));			
		
		for (int i = 0; i < 4; i++) {
			wordflyani[i] = new WordFlyAni();
			wordflyani2[i] = new WordFlyAni();
		}
	}

	/**
	 * Binds named components into comNums and comPics, then loads the box and runs update. Number
	 * columns 0 and 1 are centered; columns 2 and 3 are left-aligned.
	 */
	public void initComp() {
		// 加载左侧的数字组件
		String comNums_name[][] = { { "num1", "num2", "num3", "num4" },
				{ "num5", "num6", "num7", "num8" },
				{ "num9", "num10", "num11", "num12" } };
		for (int i = 0; i < comNums.length; i++) {
			for (int j = 0; j < comNums[i].length; j++) {
				comNums[i][j] = findByName(comNums_name[i][j]);
				if(j == 0||j==1)
					comNums[i][j].setTexture(new TextTexture(ScriptLib.setTextrueNum("baoxiang_ui", 9, "center")));
				else 
					comNums[i][j].setTexture(new TextTexture(ScriptLib.setTextrueNum("baoxiang_ui", 11, "left")));
			}
		}

		// 加载右侧的图片组件
		String comPics_name[][] = { { "label1", "label2", "label3", "btn1",
				"label11", "label12" },
				{ "label4", "label5", "label6", "btn2", "label41", "label42" },
				{ "label7", "label8", "label9", "btn3", "label71", "label72" }, };
		for (int i = 0; i < comPics.length; i++) {
			for (int j = 0; j < comPics[i].length; j++) {
				comPics[i][j] = findByName(comPics_name[i][j]);
			}
		}

		btn4 = findByName("btn4");
		fingerani = new FingerAni(btn4);
		
		setPicsNumsInfo();
		
		// 关卡范围数字
		Component num1 = findByName("level_num1");
		num1.setTexture(new TextTexture(ScriptLib.setTextrueNum("baoxiang_ui", 13, "center")));
		Component num2 = findByName("level_num2");
		num2.setTexture(new TextTexture(ScriptLib.setTextrueNum("baoxiang_ui", 13, "center")));
		((TextTexture) num1.texture).setDisplayText(levelNum1 + "");
		((TextTexture) num2.texture).setDisplayText(levelNum2 + "");
		// 箱子信息初始化
		resetSite1();
		resetSite2();
		update();	

	}

	/**
	 * Order matters: teach must exist before initComp and initAni use it, and initAni needs the
	 * states from initComp.
	 */
	@Override
	protected void initialize() {
		teach = new Teach();
		initComp();
		initAni();
		init();
	}

	@Override
	public boolean keyDown(int keycode) {
		// 返回键
		if (keycode == Input.Keys.BACK) {
			// Back key follows the same path as the close button; the method returns false
			// whatever the key.
			pointEvent(1);
		}
		return false;
	}

	/**
	 * Once the entry animation ends, it starts a non-compulsory hint on btn1 if row 0 is unclaimed
	 * but met.
	 */
	public void logic_initani() {
		// 初始化完毕
		if (initani == false && messageformani.inAniOver()) {
			initani = true;			
			
			if(!flag[boxIndex][0] && checkCondition(0) && teach!=null){
				Component comp = findByName("btn1");	
				comp.globalx(); comp.globaly();
				teach.setUnCompelTeach(true, false, comp);				
			}
		}	
	}

	@Override
	public void paint(SpriteBatch g, float dt, float batchColor) {
		// Input and start-up logic run before drawing, so a close or hint takes effect in the same
		// frame.
		logic_pointEvent();
		logic_initani();
		super.paint(g, dt, batchColor);
		// The teaching overlay and finger hint are drawn only while this dialog is the top screen.
		if (teach != null&&ScreenManager.topComponent().id == id) {
			teach.Paint(g);
		}
		for (int i = 0; i < 4; i++) {
			if (wordflyani[i] != null)
				wordflyani[i].Paint(g);
			if (wordflyani2[i] != null)
				wordflyani2[i].Paint(g);
		}		

		if (fingerani != null && !teach.teaching && ScreenManager.topComponent() !=null && ScreenManager.topComponent().id == id) {	
			fingerani.Paint(g);
		}
		
	}

	/**
	 * Accepted only when no close is waiting, input is enabled and the entry animation is over.
	 * Code 1 closes, codes 3, 4 and 12 claim rows 0, 1 and 2, and code 13 upgrades VIP.
	 */
	public void pointEvent(int point_code) {

		// 等待上一动作完成
		if (pointCode == -1 && couldPoint&&messageformani.inAniOver()) {
			switch (point_code) {

			case 1:
				// 播放音效
				AudioManager2.playSound(LauncherListener.EFF_SELECT);

				// Storing the code makes pointEvent ignore presses until logic_pointEvent closes
				// the screen.
				pointCode = point_code;
				messageformani.outAni(0);
				// 刷新关卡选择界面的宝箱
				if (ScriptLib.gameselect != null) {
					ScriptLib.gameselect.treasureboxlabel.initTreasure();
				}
				break;

			case 3:
				rewordDoing(0);
				if(teach.teaching && !teach.teachAni && teach.getTeachIndex()==_Teach.TEACH_INDEX_TEA_BOX && point_code == 20)
				{
					teach.teachOver(true, null);
				}	
				break;
			case 4:
				rewordDoing(1);
				break;
			case 12:
				rewordDoing(2);
				break;
			case 13:
				// 播放音效
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				
				upgradeVIP();
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	/**
	 * Reads the first parameter's text as a boolean; anything other than true, in any case, gives
	 * false.
	 */
	@Override
	public void recvParams(Object... params) {
		if (params.length > 0) {
			teachRemineBox = Boolean.parseBoolean(String.valueOf(params[0]));
		}
	}

}
