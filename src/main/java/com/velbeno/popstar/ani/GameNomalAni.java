/*
 * Keeps the classic-mode level, target-score and best-score digits up to date and plays the
 * level-start title banners. The constructor looks up named components on the form, gives them
 * digit textures, and parks the two title banners hidden off-screen. initAni then sets the stage,
 * refreshes every digit display, and either runs the banner slide sequence or a one-second delay,
 * raising initaniover when it finishes. During play updateAni recomputes the player's rank against
 * SeiverData.classicRankList, and saveBestScore stores a new best score in Prefs.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameForm;

import org.json.JSONException;
import org.json.JSONObject;

public class GameNomalAni {
	private Component bestscorenum;
	private Component targetscorenum;
	private Component level;
	private Component level_num;
	private Component blocknum;

	Component title_level;
	private Component title_level_num;
	Component title_target;
	private Component title_target_num;
	
	private int title_w = 32;
	
	private GameForm form;
	/**
	 * Player's rank on the classic list; 0 means not yet known, and overRankList then fills it
	 * from the first list entry.
	 */
	private int MyRank = 0;
	
	/**
	 * Centred x positions of the level and target banners, computed in stagemove and read later
	 * inside its tween callbacks.
	 */
	float levelInfo_1_x = 0;
	float levelInfo_2_x = 0;
	
	/**
	 * initani is raised as soon as initAni runs; initaniover becomes true only once its banner
	 * sequence or delay completes.
	 */
	public boolean initani;
	public boolean initaniover;
	
	private int stage;
	private int targetscore;
	public GameNomalAni(GameForm form,int MyRank) {
		this.form = form;
		this.MyRank = MyRank;
		this.initComp();
	}

	private void initComp() {
		bestscorenum = form.findByName("bestscorenum");
		bestscorenum.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"jd_dz", 7,"left")));
		
		level = form.findByName("level");
		level_num = form.findByName("level_num");
		level_num.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"jd_dz", 17,"left")));
		
		targetscorenum = form.findByName("targetscorenum");
		targetscorenum.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"jd_dz", 5,"left")));
		
		title_level = form.findByName("title_level");
		title_level_num = form.findByName("title_level_num");
		title_level_num.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"jd_dz", 19,"left")));
		
		title_target = form.findByName("title_target");
		title_target_num = form.findByName("title_target_score_num");
		title_target_num.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"jd_dz", 19,"left")));
		
		// Both banners start far off the left edge and hidden; stagemove shows them and
		// repositions them.
		title_level.setPosition(-800, title_level.y);
		title_target.setPosition(-800, title_target.y);
		title_level.setValid(false);
		title_target.setValid(false);
		
		
		// stage still holds its default 0 when the constructor reaches this, so these digits show
		// stage 0 and its target until initAni sets the real stage.
		targetscore = ScriptLib.targetScore(stage);
		((TextTexture)bestscorenum.texture).setDisplayText(Integer.toString(ScriptLib.bestScore));
		((TextTexture)level_num.texture).setDisplayText(Integer.toString(stage));
		((TextTexture)title_level_num.texture).setDisplayText(Integer.toString(stage));
		((TextTexture)title_target_num.texture).setDisplayText(Integer.toString(targetscore));
		((TextTexture)targetscorenum.texture).setDisplayText(Integer.toString(targetscore));
	}

	private void stagemove(){
		title_level.setValid(true);
		title_target.setValid(true);
		
		// Digit width plus the number's offset inside the banner gives the banner's visible width,
		// used to centre it: for a width of 200 on a 480-wide screen the banner stops at x = 240 -
		// 100 = 140.
		float levelx = ScriptLib.getStringLen(Integer.toString(stage),38)+title_level_num.posX;
		levelInfo_1_x = GameConfig.CONF_SCREEN_WIDTH / 2 - levelx / 2;
		
		float targetx = ScriptLib.getStringLen(Integer.toString(targetscore),44)+title_target_num.posX;
		levelInfo_2_x = GameConfig.CONF_SCREEN_WIDTH / 2 - targetx / 2;
		
		// Shifts the target banner 20 units left of true centre.
		levelInfo_2_x-=20;
		
		// Each banner starts just past the left edge, and the target banner sits 100 further left
		// so it enters after the level banner.
		title_level.setPosition(-levelx, title_level.y);
		title_target.setPosition(-targetx-100, title_target.y);
		
		Tween.to(title_level, 0, 1).target(levelInfo_1_x, title_level.y)
				.start(Tweens.tweenManager);
		// A fade on a throwaway component serves only as a 0.3-second timer; its callback starts
		// the target banner while the level banner is still moving in.
		Tweens.fadeTo(new Component(null), 1.0f, 0.3f).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Tween.to(title_target, 0, 0.5f).target(
						levelInfo_2_x, title_target.y).start(Tweens.tweenManager)
						.setCallback(new TweenCallback() {

							@Override
							public void onEvent(int type, BaseTween<?> source) {
								// Both banners exit to the right by the screen width plus their
								// centred x, so each one leaves fully off-screen.
								Tween.to(title_level, 0, 0.8f).target(
										GameConfig.CONF_SCREEN_WIDTH
												+ levelInfo_1_x,
										title_level.y).build().start(Tweens.tweenManager);
								Tween.to(title_target, 0, 0.8f).target(
										GameConfig.CONF_SCREEN_WIDTH
												+ levelInfo_2_x,
										title_target.y).build().start(Tweens.tweenManager)
										.setCallback(new TweenCallback() {

											@Override
											public void onEvent(
													int type,
													BaseTween<?> source) {
												// Only the target banner's exit reports completion;
												// both exits last 0.8 seconds and start together.
												initaniover = true;
												title_level.setValid(false);
												title_target.setValid(false);
											}
										});
							}
						});
			}
		});
	}
	
	public void Paint(SpriteBatch batch) {
	}

	public void dispose() {

	}

	/**
	 * Sets the stage, recomputes its target score and refreshes the digits. With stagemove true it
	 * plays the banner sequence, otherwise it just waits one second; in both cases initaniover
	 * becomes true later from a tween callback, not during this call.
	 */
	public void initAni(int stage,boolean stagemove) {
		this.stage = stage;
		targetscore = ScriptLib.targetScore(stage);
		((TextTexture)level_num.texture).setDisplayText(Integer.toString(stage));
		
		((TextTexture)title_level_num.texture).setDisplayText(Integer.toString(stage));
		((TextTexture)title_target_num.texture).setDisplayText(Integer.toString(targetscore));
		((TextTexture)targetscorenum.texture).setDisplayText(Integer.toString(targetscore));
		
		initani = true;
		if(stagemove){
			initaniover = false;
			stagemove();
		}else {
			// A one-second timer on a throwaway component, so callers polling initaniover still
			// see a delay even without banners.
			Tweens.fadeTo(new Component(null), 1.0f, 1f)
			.setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					initaniover = true;
				}
			});
		}
	}

	/**
	 * 当玩家分数超过自己之前的排名的分数时
	 * 改变排名
	 * @param score
	 */
	public void overRankList(int score){
		boolean changeRank = false;
		// When the rank is unknown, entry 0's myrank field is a JSON string whose rank field
		// supplies it; on a JSON error MyRank stays 0 and the method returns below.
		if(MyRank==0 && SeiverData.classicRankList.size()>0){
			ObjectMap m = (ObjectMap) SeiverData.classicRankList.get(0);
			try {
				String myrank = (String)m.get("myrank");
				JSONObject obj = new JSONObject(myrank);
				MyRank = Integer.parseInt(obj.getString("rank"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		//系统会自动计算出 新的排名
		int size = SeiverData.classicRankList.size();
		// Ranks 0 and 1 return at once: an unknown rank cannot be compared, and rank 1 has no one
		// above it.
		if(MyRank>1){
			// For MyRank 5 and ten entries, i runs 3, 2, 1, 0 and compares score with entries 4,
			// 3, 2, 1. Each beaten entry sets MyRank to that entry's rank, so the best-placed
			// beaten entry, checked last, wins.
			for (int i = Math.min(MyRank -2, size -2); i>= 0; i--) {
				// Once MyRank reaches 1, the remaining iterations do nothing.
				if(MyRank>1){
					ObjectMap m = (ObjectMap) SeiverData.classicRankList.get(i+1);
					// Scores and ranks are stored as strings and parsed here; a non-numeric one
					// throws NumberFormatException out of this method. Equal scores do not move
					// the rank.
					if(score>Integer.parseInt((String) m.get("score"))){
						changeRank = true;
						MyRank = Integer.parseInt((String) m.get("rank"));
					}
				}
			}
		}else{
			return;
		}
		
		if(changeRank){
			// The entry at index MyRank is read after the move; if it exists and belongs to
			// another player, overPlayerAni shows that player's nickname.
			if(MyRank-1 + 1<SeiverData.classicRankList.size()){
			ObjectMap m = (ObjectMap) SeiverData.classicRankList.get(MyRank-1 + 1);
			if(!((String)m.get("uid")).equals(PersonalData.UID)){
				form.overPlayerAni.initAni(((String)m.get("nickname")));
			}
			}
		}
	}
	/**
	 * Only a strictly higher score is stored, saved to Prefs under best_score and redrawn.
	 */
	public void saveBestScore(int score){
		//最佳分数
		if(score > ScriptLib.bestScore){
			ScriptLib.bestScore = score;
			Prefs.putInt("best_score", ScriptLib.bestScore);
			Prefs.save();
			((TextTexture)bestscorenum.texture).setDisplayText(Integer.toString(ScriptLib.bestScore));
		}
	}
	/**
	 * Only the rank check runs on each score update; the best score is saved separately through
	 * saveBestScore.
	 */
	public void updateAni(int score) {
		overRankList(score);
	}
}
