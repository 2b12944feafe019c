/*
 * Plays the end-of-level celebration as a frame-driven state machine that Paint advances. It runs
 * an optional perfect-clear stage, then the success animation, then a stage that turns each
 * leftover step into 100 points shown as floating Score items. initani must be called before each
 * run to reset the stage flags, and init, run by the constructor, builds the two animated
 * components. Callers poll initaniover to learn when every stage has finished.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.manager.GameManager;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class LevelSuccessAni {

	private Component prefectAni, success;
	private ArrayList stepscorelist; //特效所需分数
	/**
	 * Counts addStepScore calls; one step is converted on every third call.
	 */
	private int delaytime;
	/**
	 * Frames since the success stage began; once past 50 it is pinned at 50, so addStepScore runs
	 * on every later frame.
	 */
	int steptime = 0;
	/**
	 * Number of bursts in the next addParticleAni round; it rises by one per round.
	 */
	int particlestep = 1;
	/**
	 * Horizontal position for the next floating step score; 0 means not yet chosen.
	 */
	int stepscorex = 0;
		
	public boolean initaniover;
	/**
	 * Each stage has a started flag and a finished flag, and logic moves through them in the order
	 * perfect, success, step.
	 */
	private boolean successani, successaniover, stepani, stepaniover, prefectani, prefectaniover, initani;
	private boolean prefect; // 是否完美过关
	
	private int levelid;
	
	/**
	 * When false nothing of the celebration is drawn, so logic counts the success animation as
	 * done at once and paintStepScore drops step scores on sight.
	 */
	boolean flagPaint;
	
	GameManager gamemanager;
	
	public LevelSuccessAni(GameManager game) {
		this.gamemanager = game;
		init(game);
	}

	private void addCoinAni(int coins) {
	}

	/**
	 * Spawns one red particle effect at a random x and at a y between 50 and half the screen
	 * height, and plays a fire sound.
	 */
	final void addParticle() {
		ParticleSystem.spawn(
				"red",
				GeomUtil.randomRange(0, GameConfig.CONF_SCREEN_WIDTH - 50),
				GeomUtil.randomRange(50, GameConfig.CONF_SCREEN_HEIGHT >> 1),
				false);
		// The throwaway component's fade only serves as a timer, and its completion callback plays
		// the sound.
		Tweens.fadeTo(new Component(null), 1f, 0.01f).setCallback(new TweenCallback() {
			public void onEvent(int type, BaseTween source) {
				AudioManager2.playSound(LauncherListener.EFF_FIRE_LITT);
			}
		});
	}

	/**
	 * Round N fires N bursts 0.5 s apart and schedules the next round at 1 + 0.5N s. From
	 * particlestep 1 that gives rounds of 1, 2 and 3 bursts, six in all, and the chain stops once
	 * particlestep reaches 4.
	 */
	final void addParticleAni() {
		addParticle();
		float delay = 0.5f;
		for (int i = 1; i < particlestep; i++) {
			Tweens.fadeTo(new Component(null), 0, delay).setCallback(new TweenCallback() {
				public void onEvent(int type, BaseTween source) {
					addParticle();
				}
			});
			delay += 0.5f;
		}
		particlestep++;

		// keeps spawning bursts until three rounds have played
		Tweens.fadeTo(new Component(null), 0, 1 + delay).setCallback(new TweenCallback() {
			public void onEvent(int type, BaseTween source) {
				if (particlestep <= 3)
					addParticleAni();
			}
		});
	}

	/**
	 * Called once per frame during the step stage, it converts remaining steps one by one into 100
	 * points each.
	 */
	private void addStepScore() {
		// If no steps remain when the stage starts, it finishes at once with no score.
		if (gamemanager.gameplay.curStep <= 0 && !stepani) {
			stepaniover = true;
		} else {
			stepani = true;
			if (gamemanager.gameplay.curStep > 0) {
				delaytime++;
				// The x starts at a random point, for example 72 to 648 on a 720-wide screen, then
				// moves 80 px per call and wraps to 10 past the right edge.
				if (stepscorex == 0)
					stepscorex = GeomUtil.randomRange(GameConfig.CONF_SCREEN_WIDTH / 10,
							GameConfig.CONF_SCREEN_WIDTH * 9 / 10);
				stepscorex += 80;
				if (stepscorex > GameConfig.CONF_SCREEN_WIDTH) {
					stepscorex = 10;
				}
				if (delaytime > 2) {
					gamemanager.gameplay.updateStep(-1, false);
					gamemanager.gameplay.addScore(100, false);
					delaytime = 0;
					Score ss = new Score(
							100,
							stepscorex,
							GeomUtil.randomRange(GameConfig.CONF_SCREEN_HEIGHT / 2, GameConfig.CONF_SCREEN_HEIGHT * 2 / 3));
					stepscorelist.add(ss);
				}
			}
			// The stage ends only after paintStepScore has removed every floating score.
			if (gamemanager.gameplay.curStep <= 0 && stepscorelist.size() <= 0) {
				stepaniover = true;
			}
		}
	}

	private void logic() {
		if (!prefectani) {
			prefectani = true;
			if (prefect) {
				AudioManager2.playSound(LauncherListener.EFF_DES_ALL);
				prefectAni.setPosition(GameConfig.CONF_SCREEN_WIDTH >> 1,
						GameConfig.CONF_SCREEN_HEIGHT >> 1);
				addParticleAni();
				// A perfect clear adds a 2000-point bonus.
				ScriptLib.gameplay.addScore(2000, false);
				// openLevelIndex + 2 > 2 holds when openLevelIndex is positive; with collectLock
				// it picks track 0 and schedules a 100-coin reward 1.5 s later, otherwise track 1
				// plays with no coins.
				if (SaveData.openLevelIndex + 2 > 2
						&& ScriptLib.gameplay.coinscollecttankani.collectLock()) {
					((AnimationActor) prefectAni.texture).setTrack(0, false);
				} else {
					((AnimationActor) prefectAni.texture).setTrack(1, false);
				}
				if (SaveData.openLevelIndex + 2 > 2
						&& ScriptLib.gameplay.coinscollecttankani.collectLock()) {
					Tweens.fadeTo(new Component(null), 0, 1.5f).setCallback(new TweenCallback() {
						public void onEvent(int type, BaseTween source) {
							addCoinAni(100);
							gamemanager.coinsAni.addCoinScore(0, 100);
							ScriptLib.gameplay.coinscollecttankani
									.updateCollect(100f);
						}
					});
				}
				// levelid is 1-based, and the perfect mark is written and saved only the first
				// time.
				if (SaveData.levelPerfect[levelid - 1] == 0) {
					SaveData.levelPerfect[levelid - 1] = 1;
					SaveData.setDB("levelperfect");
					Prefs.save();
				}
			} else {
				prefectaniover = true;
			}
		} else if (!prefectaniover) {
			if (((AnimationActor) prefectAni.texture).isComplete()) {
				prefectaniover = true;
			}
		}

		if (!successani && prefectaniover) {
			AudioManager2.playSound(LauncherListener.EFF_LEVEL_SUC);
			((AnimationActor) success.texture).setTrack(0, false);
			success.setValid(false);
			successani = true;
			successaniover = false;
		}

		if (successani && !successaniover) {
			// Finishes, then loops track 1.
			if (!flagPaint || ((AnimationActor) success.texture).isComplete()) {
				successaniover = true;
				((AnimationActor) success.texture).setTrack(1, true);
			}
		}

		if (successani) {
			steptime++;
		}

		if (steptime > 50 && !stepaniover) {
			steptime = 50;
			addStepScore();
		}

		if (successaniover && stepaniover && prefectaniover) {
			initaniover = true;
		}

	}

	/**
	 * Iterates backwards so removing an item does not skip the next one.
	 */
	private void paintStepScore(SpriteBatch batch) {
		synchronized (stepscorelist) {
			for (int i = stepscorelist.size() - 1; i >= 0; i--) {
				Score ss = (Score) stepscorelist.get(i);
				if (!flagPaint || !ss._Paint(batch)) {
					stepscorelist.remove(ss);
					ss.dispose();
				}
			}
		}
	}

	public void Paint(SpriteBatch batch) {
		// playAni false in initani sets initaniover at once, so nothing runs or draws.
		if (initani && !initaniover) {
			logic();
			if (prefectani && !prefectaniover) {
				GeomUtil.drawScreenFade(0.5f);
				prefectAni.paint(batch);
			}
			paintPass(batch);
			paintStepScore(batch);
		}

	}

	public void dispose() {
		if (success != null) {
			success.dispose();
			success = null;
		}
		if (prefectAni != null) {
			prefectAni.dispose();
			prefectAni = null;
		}
		for (int i = stepscorelist.size() - 1; i >= 0; i--) {
			((Score) stepscorelist.get(i)).dispose();
			stepscorelist.remove(i);
		}
		stepscorelist.clear();
		stepscorelist = null;
	}

	public void init(GameManager game) {
		success = new Component(null);
		success.setTexture(new AnimationActor("18"));
		stepscorelist = new ArrayList();
		prefectAni = new Component(null);
		prefectAni.setTexture(new AnimationActor("30"));

	}

	public void initani(int levelid, boolean playAni, int coinstotal, int step,
			boolean flagPaint, boolean prefect) {
		this.levelid = levelid;
		initani = false;
		initaniover = false;
		successani = false;
		successaniover = false;
		delaytime = 0;
		stepani = false;
		stepaniover = false;
		prefectani = false;
		prefectaniover = false;
		this.prefect = prefect;
		// coinstotal and step are not read here.
		if (!playAni) {
			initaniover = true;
		}
		initani = true;
		this.flagPaint = flagPaint;
	}

	public void paintPass(SpriteBatch batch) {
		if (flagPaint && successani) {
			success.paint(batch, GameConfig.CONF_SCREEN_WIDTH / 2,
					GameConfig.CONF_SCREEN_HEIGHT / 2);
		}
	}

}
