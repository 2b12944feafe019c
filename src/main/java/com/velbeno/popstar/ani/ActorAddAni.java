/*
 * Plays a two-phase bonus animation on the "actoradd" component: first a score bonus, then a step
 * bonus that flies to the step counter and is added to the game. init clears the flags, initAni
 * starts the sequence, and logic is called each frame. The step phase waits until addscoreaniover
 * is set, and isOver turns true when the step phase ends, which with actor 0 is right after the
 * score phase.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GamePlay;

public class ActorAddAni {
	GamePlay gameplay;
	Component comp_actoradd;
	private float initx;
	private float inity;

	public ActorAddAni(GamePlay gameplay) {
		this.gameplay = gameplay;
		comp_actoradd = gameplay.findByName("actoradd");
		comp_actoradd.setValid(false);
		// The starting position is kept so each phase can reset the component here before it
		// plays.
		initx = comp_actoradd.posX;
		inity = comp_actoradd.y;
		comp_actoradd.setTexture(new AnimationActor("23"));
	}

	final float formscalein[][] = {
			{ -2.0F, -2.0F, 1.0F, 1.0F, 10 },
			{ 1.0F, 1.0F, 0.98F, 1.02F, 5 },
			{ 0.98F, 1.02F, 1.0F, 1.0F, 8 } };

	/**
	 * Pairs of {bonus value, animation track}; a bonus of 10 plays track 7, and a value with no
	 * entry plays nothing for that phase.
	 */
	int score_ani[][] = { { 3, 4 }, { 5, 5 }, { 8, 6 }, { 10, 7 }, { 13, 8 },
			{ 15, 9 }, { 18, 10 }, { 20, 11 }, { 23, 12 }, { 25, 13 }, };

	int step_ani[][] = { { 3, 14 }, { 5, 15 }, { 8, 16 }, { 10, 17 },
			{ 15, 18 } };

	private boolean inani;
	private boolean addscoreani;
	private boolean addscoreaniover;
	private boolean addstepani;
	private boolean addstepaniover;

	int actor = ScriptLib.myplayer.getId();
	int level = ScriptLib.myplayer.getPlayerPro(2);

	public void init()
	{
		inani = false;

		inaniover = false;

		addscoreani = false;
		addscoreaniover = false;

		addstepani = false;
		addstepaniover = false;
	}

	public void initAni()
	{
		inani = true;
	}

	public boolean isOver() {
		return inaniover;
	}

	boolean inaniover;

	public void logic(SpriteBatch batch) {

		if (inani) {
			// 分数增加
			logic_addScore();
			// 步数增加
			logic_addStep();
		}

	}

	private void logic_addScore() {
		if (inani) {
			if (addscoreani == true) {
				if (addscoreaniover == false) {
					// Waits for the non-looping track to finish before hiding the component and
					// releasing the step phase.
					if (((AnimationActor) comp_actoradd.texture).isComplete() == true) {
						addscoreaniover = true;

						comp_actoradd.setValid(false);
					}
				}

			}
			else {
				int score = 0;
				// The score bonus is the VIP bonus plus, only when actor is 0 and level is above
				// 1, the level bonus from column 0 of player_func.
				if (PersonalData.person_VIP != 0) {
					score += PersonalData.person_vip_info[PersonalData.person_VIP][0];
				}
				if (actor != 0) {
				} else {
					if (level > 1) {
						score += _Constant.player_func[actor][level - 1][0];
					}
				}
				// A zero score or a score missing from score_ani finishes this phase at once, so
				// logic_addStep can start in the same logic call.
				if (score != 0) {
					int index = -1;
					for (int i = 0; i < score_ani.length; i++) {
						if (score_ani[i][0] == score) {
							index = score_ani[i][1];
						}
					}
					if (index == -1) {
						addscoreaniover = true;
						return;
					}
					addscoreani= true;
					comp_actoradd.setValid(true);
					((AnimationActor)(comp_actoradd).texture).setTrack(index,false);
					comp_actoradd.setPosition(initx, inity);
				} else {
					addscoreaniover = true;
				}
			}
		}
	}
	private void logic_addStep() {
		if (addscoreaniover == true && addstepaniover == false) {
			// With actor 0 there is no step bonus, so the whole sequence ends right after the
			// score phase.
			if (actor == 0) {
				inaniover = true;
				return;
			}
			if (addstepani == false) {
				// The step bonus comes from column 1 of the player's level row; for example 8
				// selects track 16.
				int step = _Constant.player_func[actor][level - 1][1];
				int index = -1;
				for (int i = 0; i < step_ani.length; i++) {
					if (step_ani[i][0] == step) {
						index = step_ani[i][1];
					}
				}
				// A step count with no matching track ends the sequence without playing anything.
				if (index == -1) {
					addstepaniover = true;
					inaniover = true;
					return;
				}
				addstepani = true;
				comp_actoradd.setValid(true);
				comp_actoradd.setPosition(initx, inity);
				((AnimationActor) comp_actoradd.texture).setTrack(index, false);
			}
			if (addstepani) {
				if (addstepaniover == false) {
					if (((AnimationActor) comp_actoradd.texture).isComplete() == true) {
						addstepaniover = true;
						// The target is the step counter's position inside the game panel, centred
						// vertically on the counter.
						float x1 = gameplay.comp_game_nomal.posX+gameplay.comp_step.posX;
						float y1 = gameplay.comp_game_nomal.y+gameplay.comp_step.y+gameplay.comp_step.height/2;
						Tweens.moveTo(comp_actoradd, x1, y1, 0.8f).setCallback(
								new TweenCallback() {

									@Override
									public void onEvent(int type, BaseTween<?> source) {
										// The step bonus is applied, the light turned on and the
										// sequence marked over only after the 0.8 s flight.
										gameplay.updateStep(
												_Constant.player_func[actor][level - 1][1],
												false);
										gameplay.setLight(1, true);
										comp_actoradd.setValid(false);
										inaniover = true;
									}
								});
					}
				}
			}
		}
	}
}
