/*
 * A board piece that shows a countdown number beside itself and has two ways of being cleared.
 * Each Paint first runs the frame logic for falling and clearing, then draws the piece. The first
 * draw also starts a repeating pulse of the countdown label. When the piece is cleared,
 * nomalDestroy chooses the path. One path shakes the screen, sends a delayed particle burst and,
 * once the animation ends, calls updateStep with -5 and adds a step animation. The other path
 * plays a sound and spawns particles when its animation ends. setTimeCal and setControlTime keep
 * the counter and its label in step.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;

//定时炸弹方块
public class XBox_BombTime extends XBox {
	/**
	 * Starting countdown value; setControlTime and setTimeCal each rewrite the label text whenever
	 * they change it.
	 */
	private int controlTime = 5;
	/**
	 * Indexed by type; a type at or beyond the array length falls back to the first entry.
	 */
	String[] particle = { "water_red", "water_green", "water_purple",
			"water_yellow", "water_blue" };
	/**
	 * Holds the countdown text; dispose sets it to null, which is why setTimeAni checks for null
	 * before starting another pulse.
	 */
	private Component comp_time = new Component(null);
	public boolean nomalDestroy;// 自然消除
	private boolean timeani;

	public XBox_BombTime() {
		super(null);
		// The label texture is built here in the constructor, so setTimeCal and setControlTime
		// work before init runs.
		comp_time.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"xin_qizi", 6, "right")));
		((TextTexture) comp_time.texture).setDisplayText(controlTime + "");
	}

	private void logic() {
		// 下落
		if (ismove) {
			if (moved()) {
				setDownScale();
			}
		}
		// 消除动画
		logic_destroy();
	}

	private void logic_destroy() {
		if (destroystart()) {
			if (!destroyanistart) {
				destroyanistart = true;
				// A clear with nomalDestroy set gets the shake and explosion track; any other
				// clear gets the plain track.
				if (nomalDestroy) {
					// 自然消除
					HlgeLauncher.startShake();
					AudioManager2
							.playSound(LauncherListener.EFF_BOMBBOX_DES);
					((AnimationActor) texture).setTrack(type * 3 + 2 + 2,
							false);
					// The fade on a throwaway component serves only as a 1.2 s timer, so the
					// particles burst while the explosion is still playing; inside the callback
					// the parameter type hides the field, hence XBox_BombTime.this.type.
					Tweens.fadeTo(new Component(null), 0, 1.2f).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							ParticleSystem
									.spawn(
											XBox_BombTime.this.type < particle.length ? particle[XBox_BombTime.this.type]
													: particle[0], nowX, nowY,
											false);
						}
					});
				} else {
					AudioManager2.playSound(LauncherListener.EFF_DED);
					((AnimationActor) texture).setTrack(type * 3 + 2 + 1, false);
				}
			}
			// Checked on every frame once the animation has started, and destroyover is only set
			// when the track reports complete.
			if (destroyanistart && ((AnimationActor) texture).isComplete()) {
				destroyover = true;
				if (nomalDestroy) {
					ScriptLib.gameplay.updateStep(-5, false);
					ScriptLib.gameplay.setLight(1, false);
					ScriptLib.gameplay.gamemanager.bombtimestepani.addStepAni(
							nowX, nowY);
				} else {
					ParticleSystem.spawn(
							type < particle.length ? particle[type]
									: particle[0], nowX, nowY, false);
				}
			}
			if (destroyover) {
				addScore();
			}
		}
	}

	/**
	 * Scales the label toward 1.2 over 0.5 s and yoyos it back once, then a 1.5 s timer calls this
	 * method again, so the pulse repeats until destroy is set or comp_time is null.
	 */
	final void setTimeAni() {
		if (!destroy && comp_time != null) {
			timeani = true;
			Tween
					.to(comp_time, 1, 0.5f).target(1.2f, 1.2f)
					.repeatYoyo(1, 0f).start(Tweens.tweenManager);
			Tweens.fadeTo(new Component(null), 1, 1.5f).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					setTimeAni();
				}
			});
		}
	}

	@Override
	public void Paint(SpriteBatch spriteBatch, int camera_z_num) {
		logic();
		if (_Paint(spriteBatch, camera_z_num)) {
			// timeani makes sure the self-repeating pulse chain starts only once per piece.
			if (!timeani) {
				setTimeAni();
			}
			float draw_x = nowX;
			float draw_y = nowY;
			paint(spriteBatch, draw_x, draw_y);
			PaintLock(spriteBatch, draw_x, draw_y);
			if (!destroyani) {
				// The label is drawn 38 and 10 units off the piece position and is hidden while
				// destroyani is set.
				comp_time.paint(spriteBatch, draw_x + 38, draw_y + 10);
			}
			// 提示框
			PaintRemind(spriteBatch, draw_x, draw_y);
		}
	}

	@Override
	public void addScore() {
		super.addScore();
		// Mode 5 collects these pieces when they are cleared, not when their time runs out.
		if (ScriptLib.gameplay.level.gameMode == 5 && !nomalDestroy) {
			ScriptLib.gameplay.updateDestroyCollect(type, 1);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if (comp_time != null) {
			comp_time.dispose();
			// Setting the field to null also stops any pending pulse callback from starting a new
			// pulse.
			comp_time = null;
		}
	}

	public int getTime() {
		return controlTime;
	}

	@Override
	public void init(int col, int row, int type, Component label) {
		super.init(col, row, type, label);
		// Track 2 matches the idle track of type 0 (0 * 3 + 2) until setType_Type chooses the real
		// one.
		this.type_type = type;
		setTexture(new AnimationActor("31"));
		((AnimationActor) texture).setTrack(2, true);
	}

	@Override
	public void setCageDestroy() {
		// sound_cage is shared on the game manager, so the cage sound plays only once until
		// something clears the flag.
		if (!ScriptLib.gameplay.gamemanager.sound_cage) {
			ScriptLib.gameplay.gamemanager.sound_cage = true;
			AudioManager2.playSound(LauncherListener.EFF_CAGE_DES);
		}
		// 积分.
		ScriptLib.gameplay.updateDestroyCage(1);
		ParticleSystem.spawn("tiewang", nowX, nowY, false);
		// Clearing the lock type drops the cage; comp_cage keeps its texture.
		setLockType(0);
	}

	public void setControlTime(int time) {
		controlTime = time;
		((TextTexture) comp_time.texture).setDisplayText(controlTime + "");
	}

	@Override
	public void setDestroy(boolean left, int gameCom,
			boolean madebomb, float phase_time) {
		super.setDestroy(left, gameCom, madebomb, phase_time);
	}

	@Override
	public void setLockType(int type) {
		lockType = type;
		if (type != 0) {
			// 链接图
			if (comp_cage == null)
				comp_cage = new Component(null);
			// A new cage sprite is created on every call with a nonzero type.
			comp_cage.setTexture(new AnimatedSprite("liti_ui", 20));
			((AnimatedSprite) comp_cage.texture).setMode(
					(byte) 4, (short) dirtetion);
		}
	}

	public void setNomalDestroy() {
		nomalDestroy = true;
	}

	public void setTimeCal() {
		// Going below zero is clamped, so a call at 0 leaves the counter and its label at 0.
		controlTime--;
		if (controlTime < 0) {
			controlTime = 0;
		}
		((TextTexture) comp_time.texture).setDisplayText(controlTime + "");

	}

	@Override
	public void setType_Type(int type, int type_type) {
		setType(type);
		this.type_type = type_type;
		setTexture(new AnimationActor("31"));
		((AnimationActor) texture).setTrack(type * 3 + 2, true);
	}

}
