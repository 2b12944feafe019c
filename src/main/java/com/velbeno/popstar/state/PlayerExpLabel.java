/*
 * Drives the player's level, grade and experience bar inside a parent form, using child components
 * looked up by name. The constructor fills the labels with the values from before the gain of
 * exp_get. init then either shows every background at once for PersonInformation or hides them for
 * a staged reveal. After initani() is called, each paintExpProgress call first advances
 * logic_initani, a step machine that reveals the backgrounds on short tween timers, fades the
 * gained amount in and out, plays the gain animation and counts the shown experience up to the
 * player's total. paintExpProgress then draws the bar clipped to the current fraction of the level
 * cap.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.LauncherSupport;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.Fight_PK_Over;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class PlayerExpLabel {
	public boolean ani; // 是否播放动画

	public boolean initaniover; // 初始化动画是否播放完成
	public boolean initani; // 是否播放初始化动画
	/**
	 * Current stage of logic_initani; -1 matches no case, so it means waiting for a tween callback
	 * to set the next stage.
	 */
	int initAniStep;

	/**
	 * Experience cap of the level being shown, taken from Player.getLvMaxExp; the bar fill is Exp
	 * divided by this.
	 */
	int max_Exp=0;
	/**
	 * Running total experience that the bar displays; it starts at the total before the gain and
	 * step 5 raises it to ScriptLib.myplayer.max_exp.
	 */
	int Max_Exp=0;
	/**
	 * Amount gained this round; at or below 0 the fade-in of label_get_exp is skipped and the
	 * count-up adds nothing.
	 */
	private int exp;
	private Component parent;
	private Component label_game_exp;
	private Component label_player_lv_bg;
	private Component label_player_lv;
	private Component label_player_grade_bg;
	private Component label_player_grade;
	private Component label_get_exp;
	private Component label_exp;
	private Component label_player_exp_bg;
	private Component label_exp_progress;
	private Component label_top;
	private Component label_back;
	private Component label_back_exp;
	private Component label_player_exp;
	private Component label_player_maxexp;
	/**
	 * Player level read once in the constructor; level 60 forces a full bar in both the
	 * constructor and showExp.
	 */
	int exp_level;
	/**
	 * Experience inside the current level, shown as the numerator next to the bar.
	 */
	int Exp;
	private Component label_exp_ani;
	// 进度条
	public PlayerExpLabel(Component parent, int exp_get) {
		exp = exp_get;
		this.parent = parent;
		label_game_exp = parent.findByName("label_game_exp");
		label_player_lv_bg = parent.findByName("label_player_lv_bg");
		label_player_lv = parent.findByName("label_player_lv");
		label_player_lv.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"chengwei", 2, "left")));
		((TextTexture) label_player_lv.texture)
				.setDisplayText(""+ScriptLib.myplayer.exp_level);

		label_player_grade_bg = parent.findByName("label_player_grade_bg");
		label_player_grade = parent.findByName("label_player_grade");

		// Grades start at 1 and select sprite frame grade - 1; grade 0 has no sprite, so it gets a
		// text label, or no label at all on the PK result screen.
		if (ScriptLib.myplayer.grade == 0) {
			if ((parent instanceof Fight_PK_Over) == false)
				label_player_grade.setTexture(new TextTexture(ScriptLib
						.setString("无", 0, 35, 0, 0, "left", "#ffce7750")));
			else
				label_player_grade.setValid(false);
		} else {
			((AnimatedSprite) label_player_grade.texture).setMode(
					(byte) 4, (short) (ScriptLib.myplayer.grade - 1));
		}

		// PersonInformation has no gained-exp labels, so label_get_exp and label_exp stay null
		// there.
		if ((parent instanceof PersonInformation) == false) {
			label_get_exp = parent.findByName("label_get_exp");
			label_exp = parent.findByName("label_exp");
			label_exp.setTexture(new TextTexture(ScriptLib.setTextrueNum(
					"chengwei", 8, "left")));
			((TextTexture) label_exp.texture).setDisplayText(""+exp_get);
		}

		label_player_exp_bg = parent.findByName("label_player_exp_bg");

		label_exp_progress = parent.findByName("label_exp_progress");
		label_top = parent.findByName("label_top");
		// label_top and label_back are hidden here and painted directly by paintExpProgress, with
		// label_top clipped to the fill width.
		label_top.setValid(false);
		label_back = parent.findByName("label_back");
		label_back.setValid(false);

		label_back_exp = parent.findByName("label_back_exp");
		label_player_exp = parent.findByName("label_player_exp");
		label_player_maxexp = parent.findByName("label_player_maxexp");

	
		// ScriptLib.myplayer.max_exp already holds the total after the gain, so subtracting
		// exp_get gives the starting point of the count-up; for example 1200 - 300 starts the bar
		// at a total of 900.
		Max_Exp = (ScriptLib.myplayer.max_exp - exp_get);
		// temp[0] is shown as the in-level experience and temp[1] is passed to getLvMaxExp for the
		// cap.
		int temp[] = Player.setExpLevel(Max_Exp);
		exp_level=ScriptLib.myplayer.exp_level;
		// At level 60 the bar shows full, using the level-59 cap for both numbers.
		if(exp_level==60)
		{
			max_Exp= Player.getLvMaxExp(exp_level-1);
			Exp=max_Exp;
		}
		else
		{
			Exp = temp[0];
			max_Exp =Player.getLvMaxExp(temp[1]);
		}

		label_player_exp.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"chengwei", 5, "right")));
		((TextTexture) label_player_exp.texture).setDisplayText(Exp+"");
		label_player_maxexp.setTexture(new TextTexture(ScriptLib
				.setTextrueNum("chengwei", 5, "left")));
		((TextTexture) label_player_maxexp.texture).setDisplayText(""+max_Exp);

		// 经验增加动画
		label_exp_ani = new Component(null);
		// Placeholder texture; step 4 of logic_initani replaces it before the animation is made
		// visible.
		label_exp_ani.setTexture(new AnimationActor("14", 0,
				false));

		label_exp_ani.setValid(false);
		// Centred on label_back_exp; step 4 reads the position again when the animation starts.
		label_exp_ani.setPosition(
				label_back_exp.globalx() + label_back_exp.width / 2,
				label_back_exp.globaly() + label_back_exp.height / 2);

		init();
	}

	private void init() {
		// For PersonInformation both animation flags are set, so logic_initani returns at once and
		// everything is shown without staging.
		if (parent instanceof PersonInformation) {
			// 查看个人信息
			initani = true;
			initaniover = true;

			if (label_get_exp != null)
				label_get_exp.setValid(false);

			label_player_grade_bg.setValid(true);
			label_player_lv_bg.setValid(true);

			label_player_exp_bg.setValid(true);

			label_exp_progress.setValid(true);
		} else {
			// Otherwise the backgrounds start hidden and logic_initani reveals them one per step.
			label_back_exp.setValid(true);

			if (label_get_exp != null)
				label_get_exp.setValid(false);

			label_player_grade_bg.setValid(false);
			label_player_lv_bg.setValid(false);
			label_player_exp_bg.setValid(false);
			label_exp_progress.setValid(false);

		}

	}

	/**
	 * Runs one step per paint call; nothing happens until initani() is called, and nothing more
	 * once step 5 sets initaniover.
	 */
	private void logic_initani() {
		if (initaniover == true || initani == false)
			return;
		initani = true;
		switch (initAniStep) {
		case 0:
			label_player_grade_bg.setValid(true);
			initAniStep = -1;
			// The throwaway Component only serves as a 0.1-second timer whose callback moves on to
			// step 1; steps 1 and 2 use the same pattern.
			Tweens.fadeTo(new Component(null), 1f, 0.1f).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int arg0, BaseTween<?> arg1) {

					initAniStep = 1;
				}
			});
			break;
		case 1:
			label_player_lv_bg.setValid(true);
			initAniStep = -1;
			Tweens.fadeTo(new Component(null), 1f, 0.1f).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int arg0, BaseTween<?> arg1) {

					initAniStep = 2;
				}
			});
			break;
		case 2:
			label_player_exp_bg.setValid(true);
			initAniStep = -1;
			Tweens.fadeTo(new Component(null), 1f, 0.1f).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int arg0, BaseTween<?> arg1) {

					initAniStep = 3;
				}
			});
			break;
		case 3:
			// label_get_exp is null for PersonInformation, but init sets initaniover for that
			// parent, which stops this method before it gets here.
			if (exp <= 0) {
				initAniStep = 4;
				label_get_exp.setValid(false);
			} else {
				label_get_exp.setValid(true);
				// Starts near transparent so the 0.6-second fade visibly rises to full.
				label_get_exp.setAlpha(0.01f);
				initAniStep = -1;
				Tweens.fadeTo(label_get_exp, 1f, 0.6f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {

						initAniStep = 4;
					}
				});
			}
			break;
		case 4:

			// A fresh AnimationActor restarts the gain animation; its completion ends step 5.
			label_exp_ani.setValid(true);
			label_exp_ani.setTexture(new AnimationActor("14",
					3, false));
			label_exp_ani
					.setPosition(
							label_back_exp.globalx() + label_back_exp.width / 2,
							label_back_exp.globaly() + label_back_exp.height
									/ 2);
			initAniStep = 5;
			// The gained label fades out over 0.8 seconds while the count-up runs.
			if (exp > 0 && label_get_exp.isValid())
				Tweens.fadeTo(label_get_exp, 0.01f, 0.8f);
			
			break;
		case 5:
			// Each call adds a fifteenth of the gain, clamped at the total; with exp 300 it adds
			// 20 per call and reaches the total in 15 calls.
			if (exp > 0 && (Max_Exp < ScriptLib.myplayer.max_exp)) {
				Max_Exp += exp / 15;
				if (Max_Exp > ScriptLib.myplayer.max_exp)
					Max_Exp = ScriptLib.myplayer.max_exp;
				showExp();
			
			}

			// When the animation finishes, the total is set exactly, covering any remainder from
			// the integer division, and the step machine stops.
			if (((AnimationActor) label_exp_ani.texture).isComplete()) {

				Max_Exp =(ScriptLib.myplayer.max_exp);
				showExp();
			
				label_exp_ani.setValid(false);
				initaniover = true;
				label_back_exp.setValid(true);
				initAniStep = 0;
			}
			break;
		}

	}

public void dispose (){
	// Nulling the field makes paintExpProgress skip the animation afterwards.
	if(label_exp_ani!=null)
		label_exp_ani.dispose();
	label_exp_ani=null;
}
	/** Shows Max_Exp as the level's exp and cap; at level 60 the bar is full, as init draws it. */
	private void showExp() {
		int temp[] = Player.setExpLevel(Max_Exp);
		Exp = temp[0];
		max_Exp = Player.getLvMaxExp(temp[1]);
		if (exp_level == 60) {
			max_Exp = Player.getLvMaxExp(exp_level - 1);
			Exp = max_Exp;
		}
		((TextTexture) label_player_exp.texture).setDisplayText(""+(Exp));
		((TextTexture) label_player_maxexp.texture)
				.setDisplayText(max_Exp + "");
	}

	/**
	 * Starts the staged reveal; it has no effect once init has already marked the animation over.
	 */
	public void initani() {
		initani = true;
	}


	// 经验条
	public void paintExpProgress(SpriteBatch sb) {
		// The step machine advances once per paint, so its pace follows the frame rate.
		logic_initani();

		// The bar is drawn only once its background is visible, which is at step 2, or at once for
		// PersonInformation.
		if (label_player_exp_bg.isValid()) {
			label_back.paint(sb);

			float x = label_top.globalx();
			float y = label_top.globaly();
			// Fill width is the in-level fraction of label_top's width, capped at full; Exp 50 of
			// 200 on a 300-wide bar gives 75.
			float offx = (Exp * 1f / max_Exp) * (label_top.width);
			if (offx > label_top.width)
				offx = label_top.width;

			// A zero fill is clipped to width 1 instead of 0.
			LauncherSupport
					.beginClip(
							sb,
							x,
							y,
							offx == 0 ? 1 : offx,
							label_top.height);
			label_top.paint(sb);
			LauncherSupport.endClip(sb);
			if (label_back_exp.isValid())
				label_back_exp.paint(sb);
		}

		if (label_exp_ani != null && label_exp_ani.isValid()) {
			label_exp_ani.paint(sb);
		}

	}
	
}
