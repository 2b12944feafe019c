/*
 * Plays the level-clear reward sequence with three banners that slide in from the left, pause, and
 * slide off to the right. initani resets the flags and digit positions and starts all three at
 * once. reward and vip also fly their digits into the form's score display and add their value to
 * gameform.score when each flight lands, while last only shows its number. Each banner sets its
 * move flag when it starts and clears it from its final tween callback, and logic, polled by the
 * caller, reports aniover once all three flags are clear.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameForm;

/**
 * 通关奖励
 */
public class LevelOverReward {
	GameForm gameform;
	Component level_reward;
	Component level_reward_num;
	Component level_last;
	private Component level_last_num;
	Component level_vip;
	Component level_vip_num;
	/**
	 * Per-digit width used to centre the reward and vip banners.
	 */
	private int width = 26;
	/**
	 * ani is set by initani and never cleared here, so aniover stays true after completion until
	 * the next initani.
	 */
	public boolean aniover;
	public boolean ani;

	private boolean reminesuccess;
	private boolean reminesuccessover;

	boolean rewardmove;
	boolean lastmove;
	boolean vipmove;

	/**
	 * Home positions of the flying digits, captured once so initani can put them back after
	 * lastScoreMove has moved them.
	 */
	float reward_num_x;
	float reward_num_y;

	float vip_num_x;
	float vip_num_y;

	float player_grade_num_x;
	float player_grade_num_y;

	public LevelOverReward(GameForm form) {
		gameform = form;
		level_reward = form.findByName("level_reward");
		level_reward_num = form.findByName("level_reward_num");
		level_reward_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_dz", 19,
				"left")));
		level_last = form.findByName("level_last");
		level_last_num = form.findByName("level_last_num");
		level_last_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_dz", 19,
				"center")));
		level_vip = form.findByName("level_vip");
		level_vip_num = form.findByName("level_vip_num");
		level_vip_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_dz", 26,
				"left")));

		level_reward.setValid(false);
		level_last.setValid(false);
		level_vip.setValid(false);

		reward_num_x = level_reward_num.posX;
		reward_num_y = level_reward_num.y;

		vip_num_x = level_vip_num.posX;
		vip_num_y = level_vip_num.y;
	}

	private void reminesuccess() {
		this.reminesuccessover = true;
	}

	/**
	 * lively feeds the reward banner, Lastscore the last banner, and onlyUid_onrank_score the vip
	 * banner.
	 */
	public void initani(int lively,int Lastscore, int onlyUid_onrank_score,int VIP_reward) {
		this.ani = true;
		this.aniover = false;

		this.reminesuccess = false;
		this.reminesuccessover = false;

		// The digits are reset before reuse because a previous flight left them at the score
		// display, hidden.
		level_reward_num.setPosition(reward_num_x, reward_num_y);
		level_vip_num.setPosition(vip_num_x, vip_num_y);

		reward(lively);
		last(Lastscore);
		vip(onlyUid_onrank_score);
	}

	/**
	 * 通关时剩余的奖励
	 */
	public void last(final int Lastscore) {
		this.lastmove = true;
		// Centred by the banner's own width with integer division: a 300-wide banner on a 480-wide
		// screen stops at 240 - 150 = 90, starting from 90 - 480 = -390.
		int oldx = level_last.width;
		int newx = GameConfig.CONF_SCREEN_WIDTH / 2 - oldx / 2;
		((TextTexture) level_last_num.texture).setDisplayText(Integer
				.toString(Lastscore));
		level_last.setValid(true);
		level_last_num.setValid(true);
		level_last.setPosition(-GameConfig.CONF_SCREEN_WIDTH + newx,
				level_last.y);

		Tween a = Tween.to(level_last, 0, 0.3f).target(newx, level_last.y)
				.start(Tweens.tweenManager);
		a.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// A fade on a throwaway component, used as a 1.6-second hold before the exit.
				Tweens.fadeTo(new Component(null), 1.0f, 1.6f).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween a = Tween.to(level_last, 0, 0.3f)
								.target(GameConfig.CONF_SCREEN_WIDTH,
										level_last.y).start(Tweens.tweenManager);
						a.setCallback(new TweenCallback() {

							@Override
							public void onEvent(int type, BaseTween<?> source) {
								lastmove = false;
								level_last.setValid(false);
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Moves a digit component to (newx, newy) over 0.5 seconds. Only when it lands is the
	 * component hidden and score added to the form's total and redrawn, so the total changes once
	 * per call.
	 */
	public void lastScoreMove(final Component compscorenum, final int score,
			float newx, float newy) {
		Tween a = Tween.to(compscorenum, 0, 0.5f).target(newx, newy).start(Tweens.tweenManager);
		a.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				compscorenum.setValid(false);
				gameform.score += score;
				gameform.showScore();
			}
		});
	}

	/**
	 * 检查所有的动画是否播放完毕
	 * 
	 * @return
	 */
	public boolean logic() {
		if (!ani) {
			return false;
		}
		// All three flags clear means every banner has left, so reminesuccessover is set and the
		// check below can pass.
		if (!(rewardmove || lastmove || vipmove)) {
			this.reminesuccessover = true;
		}
		if (ani && !rewardmove && !lastmove && !vipmove && reminesuccessover) {// 都播放完成
			aniover = true;
		}
		return aniover;
	}

	/**
	 * 通关奖励
	 */
	public void reward(final int rewardScore) {
		this.rewardmove = true;

		String rewardStr = Integer.toString(rewardScore);
		// Digit count times width plus the digits' offset gives the banner width to centre: 150
		// with offset 100 gives 3*26+100 = 178, and on a 480-wide screen x = 240 - 89 = 151.
		float lengereward = rewardStr.length() * width + level_reward_num.posX;
		float x_reward = GameConfig.CONF_SCREEN_WIDTH / 2 - lengereward / 2;

		((TextTexture) level_reward_num.texture).setDisplayText(rewardStr);
		level_reward.setValid(true);
		level_reward_num.setValid(true);
		this.level_reward.setPosition(-GameConfig.CONF_SCREEN_WIDTH,
				level_reward.y);
		Tween a = Tween.to(level_reward, 0, 0.3f).target(x_reward, level_reward.y)
				.start(Tweens.tweenManager);
		a.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Tweens.fadeTo(new Component(null), 1.0f, 0.8f).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Subtracting the banner's position and adding the score label's position
						// plus its digits' offset gives the target in the same banner-relative
						// frame as reward_num_x and reward_num_y.
						float newx = -level_reward.posX
								+ gameform.comp_score.posX
								+ gameform.comp_scorenum.posX;
						float newy = -level_reward.y
								+ gameform.comp_score.y
								+ gameform.comp_scorenum.y;

						lastScoreMove(level_reward_num, rewardScore, newx, newy);

						// This 0.8-second hold runs alongside the 0.5-second digit flight, so the
						// digits land before the banner exits.
						Tweens.fadeTo(new Component(null), 1.0f, 0.8f).setCallback(
								new TweenCallback() {

									@Override
									public void onEvent(int type, BaseTween<?> source) {
										Tween a = Tween
												.to(level_reward, 0, 0.3f)
												.target(GameConfig.CONF_SCREEN_WIDTH,
														level_reward.y)
												.start(Tweens.tweenManager);
										a.setCallback(new TweenCallback() {

											@Override
											public void onEvent(int type,
													BaseTween<?> source) {
												// Clearing rewardmove only here lets logic finish
												// just after the banner is off-screen.
												rewardmove = false;
												level_reward.setValid(false);
											}
										});
									}
								});
					}
				});
			}
		});
	}

	/**
	 * 大排名奖励
	 */
	public void vip(final int vipScore) {
		this.vipmove = true;
		String rewardStr = Integer.toString(vipScore);
		((TextTexture) level_vip_num.texture).setDisplayText(rewardStr);
		level_vip.setValid(true);
		level_vip_num.setValid(true);

		// Same centring as the reward banner: digit offset plus digit count times width, halved
		// and taken from the screen centre.
		float lengereward = level_vip_num.posX + rewardStr.length() * width;
		float x = GameConfig.CONF_SCREEN_WIDTH / 2 - lengereward / 2;
		this.level_vip.setPosition(-GameConfig.CONF_SCREEN_WIDTH,
				level_vip.y);
		Tween a = Tween.to(level_vip, 0, 0.3f).target(x, level_vip.y).start(Tweens.tweenManager);
		a.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Tweens.fadeTo(new Component(null), 1.0f, 1.0f).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Same banner-relative target as in reward, aimed at the score digits.
						float newx = -level_vip.posX + gameform.comp_score.posX
								+ gameform.comp_scorenum.posX;
						float newy = -level_vip.y + gameform.comp_score.y
								+ gameform.comp_scorenum.y;
						lastScoreMove(level_vip_num, vipScore, newx, newy);

						// A 0.6-second hold that starts with the flight; the 0.5-second flight
						// lands before the banner exits.
						Tweens.fadeTo(new Component(null), 1.0f, 0.6f).setCallback(
								new TweenCallback() {

									@Override
									public void onEvent(int type, BaseTween<?> source) {
										Tween a = Tween
												.to(level_vip, 0, 0.3f)
												.target(GameConfig.CONF_SCREEN_WIDTH,
														level_vip.y)
												.start(Tweens.tweenManager);
										a.setCallback(new TweenCallback() {

											@Override
											public void onEvent(int type,
													BaseTween<?> source) {
												vipmove = false;
												level_vip.setValid(false);
											}
										});
									}
								});
					}
				});
			}
		});
	}
}
