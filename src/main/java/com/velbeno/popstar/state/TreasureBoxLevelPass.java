/*
 * Shows and grants the level-pass treasure box, a reward tied to reaching certain levels that can
 * be claimed once per level. The static curLevel is the level whose box is on show. FormLoad moves
 * it past levels already claimed, builds the view from the type and num rows at that level's
 * index, and records whether a claim is pending. A click on id 71 runs checkReward. That method
 * grants the row's items, stores a per-level flag in Prefs, moves curLevel to the next reward
 * level and plays a tip animation whose finished fade calls pointEvent(1).
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.MultiStageAnimation;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.Widget;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

public class TreasureBoxLevelPass extends FormSimple{
	/**
	 * Shared by every instance and kept across form instances; starts at the first reward level
	 * and only moves forward, in getCurlevel and checkReward.
	 */
	private static int curLevel=5;
	Widget tipMessage;
	/**
	 * True only when curLevel is a reward level, its box is unclaimed and levelPass says the level
	 * is reached; setView and FormLoad use it to hide the exit and swallow the back key until the
	 * claim is made.
	 */
	public static boolean attachCondition(){
		if(getDataIndex(curLevel)!=-1&&!getRewardState(curLevel)&&levelPass(curLevel))
			return true;
		return false;
	}
	/**
	 * Reward levels in order; a level's position in this list is its row index into type and num.
	 */
	private static int levels[]={5,10,15,20,30,40,50,60,70};
	/**
	 * Boxed copy of levels, filled on the first getDataIndex call so that indexOf can map a level
	 * to its row.
	 */
	private static ArrayList levelsList=new ArrayList();
	private final int MaxIteamN=2;
	/**
	 * Row i holds the two reward slots for levelsList index i; setView hides a slot marked empty.
	 */
	RewardType type[][]={
		{RewardType.coin,RewardType.brash},
		{RewardType.diamond,RewardType.empty},
		{RewardType.coin,RewardType.hammer},
		{RewardType.diamond,RewardType.empty},
		{RewardType.coin,RewardType.boomb},
		{RewardType.coin,RewardType.rocket},
		{RewardType.coin,RewardType.empty},
		{RewardType.diamond,RewardType.empty},
		
	};
	/**
	 * Amounts matching type cell by cell; checkReward skips any slot whose amount is 0, so a row
	 * of {10,0} grants only its first item.
	 */
	private int num[][]={
			{5000,1},
			{10,0},
			{8000,1},
			{10,0},
			{8000,1},
			{8000,1},
			{10000,0},
			{20,0},
	};
	
	/**
	 * Returns the row for a reward level or -1 for any other level; for example, 15 gives 2 and 12
	 * gives -1.
	 */
	public static int getDataIndex(int level){
		if(levelsList.size()==0)
			initLevlesData();
		if(levelsList.contains(level))
			return levelsList.indexOf(level);
		return -1;
	}
	
	private static void initLevlesData(){
		for(int x:levels)
			levelsList.add(x);
	}
	
	/**
	 * Claim state is stored under a key derived from the level number; only the key's presence is
	 * checked, not the stored value.
	 */
	private static boolean getRewardState(int curLevel) {
		String tempKey="RewardLevelPass"+curLevel;
		String key=DataEncryption.Encryption(tempKey, 0xD0A9);
		return Prefs.hasBoolean(key);
	}
	private static void saveRewardState(int curLevel){
		String tempKey="RewardLevelPass"+curLevel;
		String key=DataEncryption.Encryption(tempKey, 0xD0A9);
		Prefs.putBoolean(key, true);
		Prefs.save();
	}
	/**
	 * Steps forward through levelsList while the shown level is already claimed; with 5 and 10
	 * claimed it stops at 15, and the result is also kept in curLevel.
	 */
	public static int getCurlevel(){
		while(getRewardState(curLevel)){
			int index=getDataIndex(curLevel);
			curLevel=(int) levelsList.get(++index);
		}
		return curLevel;
	}
	
	private boolean flagAttachCondition=false;
		
	/**
	 * A level below openLevelIndex+2 counts as passed, and exactly openLevelIndex+2 passes only
	 * when levelSuccess[openLevelIndex+1] is 1. With openLevelIndex 3, level 4 passes, level 5
	 * needs levelSuccess[4]==1, and level 6 fails.
	 */
	public static boolean levelPass(int level){
		if(SaveData.openLevelIndex+2<=level)
			if(SaveData.openLevelIndex+2==level&&SaveData.levelSuccess[SaveData.openLevelIndex+1]==1)
				return true;
			else
			return false;
		else
			return true;
	}
	
	
	private void checkReward(){
		int i=getDataIndex(curLevel);
		if(i!=-1){
			// Blocks a second claim and a claim before the level is reached; the player only gets
			// a message saying the condition is not met.
			if(getRewardState(curLevel)||!levelPass(curLevel)){
				NewActivity.setMessage("条件未达成，无法领取！", true);
				return;
			}else{
				// The button is made unclickable before the items are granted, so the grant cannot
				// be triggered again from this view.
				Comp("btn").setClickable(false);
				for(int j=1;j<=2;j++){
					if(num[i][j-1]!=0)
					rewordProcess(type[i][j-1],num[i][j-1]);
				}
			}
			// The flag is written for the level just granted before curLevel moves on, so the next
			// level's claim state is untouched.
			saveRewardState(curLevel);
			Prefs.save();
			AudioManager2.playSound(LauncherListener.EFF_ACTOR_UP);
			// Advances to the next reward level so that attachCondition and later views refer to
			// it.
			curLevel=(int) levelsList.get(i+1);
			tipSpine();
		}
	}
	/**
	 * Maps a reward kind to a frame of the guanqia_baoxiang sprite; empty falls through to frame
	 * 0.
	 */
	private Widget getTexture(RewardType type){
		int frame=0;
		if(type==RewardType.hammer)
			frame=9;
		else if(type==RewardType.brash)
			frame=7;
		else if(type==RewardType.boomb)
			frame=6;
		else if(type==RewardType.rocket)
			frame=8;
		else if(type==RewardType.coin)
			frame=11;
		else if(type==RewardType.diamond)
			frame=10;
		return new AnimatedSprite("guanqia_baoxiang", frame);
	}
	
	/**
	 * Hammer, brash, boomb and rocket go to prop slots 0 to 3, while coin and diamond go to the
	 * player's coin and crystal totals.
	 */
	private void rewordProcess(RewardType type,int num){
		if(type==RewardType.hammer)
			ScriptLib.myplayer.addPropNum(0, num);
		else if(type==RewardType.brash)
			ScriptLib.myplayer.addPropNum(1, num);
		else if(type==RewardType.boomb)
			ScriptLib.myplayer.addPropNum(2, num);
		else if(type==RewardType.rocket)
			ScriptLib.myplayer.addPropNum(3, num);
		else if(type==RewardType.coin)
			ScriptLib.myplayer.ModifyCoinsNumProcess(num);
		else if(type==RewardType.diamond)
			PersonalData.updatePersonCrytal(num, null);
	}
	
	
	private void setView(final int level){
		int i=getDataIndex(level);
		if(i!=-1){
			int index;
			String s_temp;
			for(int j=1;j<=2;j++){
				if(type[i][j-1]==RewardType.empty){
					Comp("label"+j).setValid(false);
					Comp("label1").posX=220;
				}
				else
				{Widget texture=getTexture(type[i][j-1]);
				Comp("iteam"+j).setTexture(texture);
				
				
				
			    // index is the amount's digit count; for 5000 it is 4, so labelcha sits at
			    // (185-130)/2 = 27 and the digits sit at 57.
			    s_temp=""+num[i][j-1];
				index=s_temp.toString().length();
				TextTexture text=new TextTexture(num[i][j-1]+"","guanqia_baoxiang",4);
				Comp("num"+j).setTexture(text);
				// centre the "x" sign and the digits in a 185 wide slot
				Comp("labelcha"+j).posX=(185-(25*index+30))/2;
				Comp("num"+j).posX=Comp("labelcha"+j).posX+30;
				
				}
			}
			Comp("spine").setTexture(new AnimationActor("12", "20", true));
			Comp("btn").setClickable(!getRewardState(level));
			// While a claim is pending, the exit control is hidden and the Info animation is not
			// set.
			if(attachCondition()){
				Comp("exit").setValid(false);
				return;
			}
			// Each row uses two animation stages numbered 22+2i and 23+2i; for example, row 1 uses
			// 24 and 25.
			MultiStageAnimation texture=new MultiStageAnimation("12", new StringBuilder(""+(22+i*2)).toString(),new StringBuilder(""+(23+i*2)).toString());
			Comp("Info").setTexture(texture);
		}
	}

	/**
	 * getCurlevel must run before setView so that the view shows the first unclaimed reward level;
	 * flagAttachCondition is read once here and later drives keyDown.
	 */
	@Override
	protected void FormLoad() {
		setExitBtn(1);
		getCurlevel();
		setView(curLevel);
		flagAttachCondition=attachCondition();
	}

	@Override
	public void update() {
		
	}

	@Override
	public void click(int id) {
		switch (id) {
		case 71:
			checkReward();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Plays the tip animation at (360, -740); the callback fires when the fade tween completes and
	 * sends pointEvent(1).
	 */
	private void tipSpine(){
		tipMessage=new AnimationActor("12", "21", false);
		tipMessage.setPostion(360, -740);
		Tweens.fadeTo(tipMessage, 1f, 2).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				pointEvent(1);
			}
		});
	}
	/**
	 * Clears the static ScriptLib reference to this form and releases the tip animation.
	 */
	@Override
	public void dispose() {
		super.dispose();
		if(ScriptLib.treasureBoxLevelPass!=null)
			ScriptLib.treasureBoxLevelPass=null;
		if(tipMessage!=null){
			tipMessage.dispose();
			tipMessage=null;
		}
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		// the back key (4) is swallowed while a reward is waiting to be claimed
		if(keyCode==Input.Keys.BACK&&flagAttachCondition){
			// Replacing the code with -1 keeps super from seeing the back key.
			keyCode=-1;
		}
		return super.keyDown(keyCode);
	}
	@Override
	public void paint(SpriteBatch g, float x, float y) {
		// The tip animation is drawn after the form so it appears on top.
		super.paint(g, x, y);
		if(tipMessage!=null)
			tipMessage.paint(g);
	}
	
}
