/*
 * Builds and drives a leaderboard panel inside a parent screen, made from components the
 * constructor finds by name and hides. The owner calls setGetRank and then paint on every frame.
 * paint runs the fetch steps in logic_getranklist; when a result arrives, initRank fills the list
 * from SeiverData.classicRankList and initAppear slides the panel in. While the panel moves, paint
 * keeps the two tab buttons at fixed offsets from it. Once the panel has started to appear,
 * pointEvent switches between the rank tab and the reward tab.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.tween.TweenHelper;
import com.garrilio.lib.ui.ScrollList;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.script.ScriptLib;

import org.json.JSONException;
import org.json.JSONObject;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class PlayerRankLabel {
	
	private Screen parent;
	private Component label_game_rank;
	/**
	 * Home position of the panel, and the end point of the slide-in tween.
	 */
	private float[] positionXY=new float[2];
	private Component btn_rank;
	private Component btn_reward;
	/**
	 * Offsets of the rank and reward buttons from the panel. paint adds them to the panel's
	 * current position each frame.
	 */
	private float[][] position_btn = new float[2][2];
	private Component label_self_rank;
	private Component label_game_reward_list;
	private Component[] label_reward_list;
	private Component label_rank_bg;
	private Component label_player_rank;
	private Component label_player_name;
	private Component label_player_score;
	private ScrollList label_listview;
	private float obestx;
	/**
	 * Y position the panel starts from before sliding to its home position.
	 */
	private float obesty;
	/**
	 * Set when the slide-in starts. It keeps initAppear from running twice and gates pointEvent.
	 */
	public boolean rankAppear;
	public boolean rankAppearOver;
	/**
	 * getrank means a request has been sent; getrankover means a result has arrived.
	 */
	boolean getrank;
	boolean getrankover;
	private boolean getRankFlag;
	private boolean startGetRank;
	boolean showInter;
	private int showInterTime;

	public PlayerRankLabel(Screen parent,float obestx,float obesty){
		this.parent = parent;
		this.obestx = obestx;
		this.obesty = obesty;
		
		label_game_rank = parent.findByName("label_game_rank");
		positionXY[0] = label_game_rank.posX;
		positionXY[1] = label_game_rank.y;
		
		btn_rank = parent.findByName("btn_rank");
		btn_rank.setValid(false);
		btn_reward = parent.findByName("btn_reward");
		btn_reward.setValid(false);
		
		// Example: btn_rank at x 120 with the panel at x 100 gives an offset of 20, so the button
		// is drawn at x 120 again once the panel is back at its home x.
		position_btn[0][0] = btn_rank.posX-label_game_rank.posX;
		position_btn[0][1] = btn_rank.y-label_game_rank.y;
		position_btn[1][0] = btn_reward.posX-label_game_rank.posX;
		position_btn[1][1] = btn_reward.y-label_game_rank.y;
		
		label_self_rank = parent.findByName("label_self_rank");
		label_self_rank.setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_paihang", 7, "center")));
		label_game_rank.setValid(false);
		label_game_rank_list = parent.findByName("label_game_rank_list");
		label_rank_bg = parent.findByName("label_rank_bg");
		label_rank_bg.setValid(false);
		// The row template is made 6 taller, and its cells move down by 3, half of the extra
		// height.
		label_rank_bg.setWidthHeight(label_rank_bg.width,label_rank_bg.height+6);
		
		label_player_rank = parent.findByName("label_player_rank");
		label_player_rank.setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_paihang", 7, "center")));
		label_player_rank.setPosition(label_player_rank.posX, label_player_rank.y + 3);
		label_player_name = parent.findByName("label_player_name");
		label_player_name.setPosition(label_player_name.posX, label_player_name.y + 3);
		label_player_score = parent.findByName("label_player_score");
		label_player_score.setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_paihang", 8, "left")));
		label_player_score.setPosition(label_player_score.posX, label_player_score.y + 3);
		
		label_listview = new ScrollList(label_game_rank_list,50);
		label_listview.setWidth(label_game_rank_list.width);
		label_listview.setHeight(label_game_rank_list.height);
		
		label_game_rank_list.addDisplayable(label_listview);
		
		label_game_reward_list = parent.findByName("label_game_reward_list");
		label_reward_list = new Component[5];
		// The five reward labels take column 1 of NOMAL_RANK_REWARD, one row per label, so the
		// table needs at least five rows.
		for (int i = 0; i < label_reward_list.length; i++) {
			label_reward_list[i] = parent.findByName("label_reward_list"+(i+1));
			label_reward_list[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_paihang", 9, "center")));
			((TextTexture)label_reward_list[i].texture).setDisplayText(""+SeiverData.NOMAL_RANK_REWARD[i][1]);
		}
		
		((AnimatedSprite)label_game_rank.texture).setFrame((short)0);
		// Starts on the rank tab; pointEvent code 26 restores these same frames.
		label_game_reward_list.setValid(false);
		label_game_rank_list.setValid(true);
		((AnimatedSprite)btn_rank.texture).setFrame((short)2);
		((AnimatedSprite)btn_reward.texture).setFrame((short)5);
		label_game_rank.setValid(false);
		
	}
	
	/**
	 * Builds one list row from the hidden templates. The player's own row uses background frame 1.
	 * Ranks up to 3 show a cup sprite at index rank-1 (rank 2 gives cup 1) at 0.7 scale; other
	 * ranks show the number as text. A non-numeric rankNum throws NumberFormatException, which
	 * refushRankList catches.
	 */
	private Component copyComp(String rankNum,String nickname,String score,boolean mine){
		int rank = Integer.parseInt(rankNum);
		Component copyAdd = Component.copyComp(label_rank_bg);
		((AnimatedSprite)copyAdd.texture).setMode((byte)4, (short)(mine?1:0));
		
		Component copyRank = Component.copyComp(label_player_rank);
		copyAdd.addDisplayable(copyRank);
		if(Integer.parseInt(rankNum) <=3){
			copyRank.setTexture(new AnimatedSprite("cup",0+(rank-1)));
			copyRank.setScale(0.7f, 0.7f);
		}
		else{
			((TextTexture)copyRank.texture).setDisplayText(""+rankNum);
		}
		
		Component copyName = Component.copyComp(label_player_name);
		copyName.setTexture(new TextTexture(ScriptLib.setString(nickname, 0, 30,0, 0, "left", "#ff9b4a19")));
		copyAdd.addDisplayable(copyName);
		Component copyScore = Component.copyComp(label_player_score);
		copyAdd.addDisplayable(copyScore);
		((TextTexture)copyScore.texture).setDisplayText(""+score);
		return copyAdd;
	}
	
	
	
	final void initAppear(){
		if(rankAppear || rankAppearOver)
			return;
		rankAppear = true;
		AudioManager2.playSound(LauncherListener.EFF_START_LEVEL);
		label_game_rank.setValid(true);
		btn_rank.setValid(true);
		btn_reward.setValid(true);
		label_game_rank.setPosition(positionXY[0],obesty);
		// Slides the panel from (home x, obesty) to its home position with Back easing.
		// rankAppearOver becomes true only in the callback.
		TweenHelper.createTween(label_game_rank, positionXY[0], positionXY[1], 1,aurelienribon.tweenengine.equations.Back.INOUT)
		.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				rankAppearOver = true;
			}
		});
	}
	
	private void initRank(){
		showInter = false;
		// Entry 0 of classicRankList holds the player's own record, with myrank stored as a JSON
		// string. A parse failure only prints the trace, and the list is still built.
		ObjectMap rank= (ObjectMap)SeiverData.classicRankList.get(0);
		try {
			JSONObject mrank = new JSONObject((String)rank.get("myrank"));
			if(label_self_rank != null && label_self_rank.texture != null){
				((TextTexture)label_self_rank.texture).setDisplayText(mrank.getString("rank"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		refushRankList();
	}
	
	private void logic_getranklist(){
		// Does nothing until setGetRank has been called, and nothing after the list has been
		// built.
		if(getRankFlag || !startGetRank){
			return;
		}
		if(!getrank){
			getrank = true;
			// getrank stays true while the request is waiting, so later paints do not send a
			// second one.
			SeiverData.getClassicRank(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// Type 0 clears getrank, so the next paint sends the request again, and shows
					// the panel without filling it. Any other type marks the result as ready.
					if(type ==0){
						showInter = true;
						getrank = false;
						initAppear();
					}else{
						getrankover = true;
					}
				}
			});
		}
		// Runs once, because getRankFlag makes every later call return at the top.
		if(getrank && getrankover){
			getRankFlag = true;
			initRank();
			initAppear();
		}
	}
	
	private void logic_showInterTitle(){
		if(showInter && !ScriptLib.showUserMsg){
			// Counting pauses while another screen is on top of the parent. Otherwise the counter
			// falls to 0 and then restarts at 1000.
			if(parent != null  && ScreenManager.topComponent() != null && ScreenManager.topComponent().id != parent.id){
				return;
			}
			if(showInterTime>0){
				showInterTime--;
			}else{
				showInterTime = 1000;
			}
		}
	}
	
	public boolean beGetRank(){
		return getrankover;
	}

	public void dispose(){
		
	}
	
	public void paint(){
		logic_getranklist();
		// Keeps each visible button at its stored offset from the panel, so the buttons move with
		// the slide-in tween.
		if(btn_rank.isValid()){
			btn_rank.setPosition(position_btn[0][0]+label_game_rank.posX, position_btn[0][1]+label_game_rank.y);
		}
		if(btn_reward.isValid()){
			btn_reward.setPosition(position_btn[1][0]+label_game_rank.posX, position_btn[1][1]+label_game_rank.y);
		}
	}
	
	public void pointEvent(int code){
		// Taps are ignored until the slide-in has started. Code 17 shows the reward tab and code
		// 26 shows the rank tab.
		if(!rankAppear){
			return;
		}
		switch (code) {
		case 17:
			((AnimatedSprite)label_game_rank.texture).setFrame((short)1);
			label_game_reward_list.setValid(true);
			label_game_rank_list.setValid(false);
			((AnimatedSprite)btn_rank.texture).setFrame((short)3);
			((AnimatedSprite)btn_reward.texture).setFrame((short)4);
			break;
		case 26:
			((AnimatedSprite)label_game_rank.texture).setFrame((short)0);
			label_game_reward_list.setValid(false);
			label_game_rank_list.setValid(true);
			((AnimatedSprite)btn_rank.texture).setFrame((short)2);
			((AnimatedSprite)btn_reward.texture).setFrame((short)5);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Assigned in the constructor with the other components, but public, unlike them.
	 */
	public Component label_game_rank_list;
	
	public void refushRankList(){
		try {
			int size = SeiverData.classicRankList.size();
			// Index 0 is the player's own record, so rows start at 1. Both bounds apply: a size of
			// 25 gives rows 1 to 19, and a size of 5 gives rows 1 to 4. At most 19 rows are added.
			for (int i = 1; i <= size; i++) {
				if(i<20)
				if(i<size){
					ObjectMap rank = (ObjectMap)SeiverData.classicRankList.get(i);
					// A row is marked as the player's own when its uid equals PersonalData.UID. A
					// missing uid throws, which ends the loop.
					Component comp = copyComp((String)rank.get("rank"), (String)rank.get("nickname"), (String)rank.get("score"), ((String)rank.get("uid")).equals(PersonalData.UID));
					label_listview.addDisplayable(comp);
				}
			}
			// An exception earlier in the loop skips this layout. Nothing here clears rows already
			// in the list, so a second call appends them again.
			label_listview.layoutItems(3, false);
			label_game_rank.setValid(true);
		} catch (Exception e) {
		}
	}
	
	public void setGetRank() {
		// The fetch starts on the next call to paint.
		startGetRank = true;
	}
	
}
