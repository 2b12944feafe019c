/*
 * While active, spawns a randomly coloured particle burst in the upper third of the screen at a
 * fixed frame interval, each followed by a sound. starani sets the interval and the burst count,
 * Paint drives the timer once per frame, and dispose stops it.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class FireWorksAni {
	private int DELAY_TIME;
	private boolean ani;
	private int delaytime;

	private int particleId = -1;
	private int count = -1;

	String[] particlename = new String[] {"red", "green", "purple", "yellow", "blue"};

	private void addFireWork() {
		int index = ScriptLib.random(0, 4);
		ParticleSystem.spawn(particlename[index], ScriptLib.random(0, GameConfig.CONF_SCREEN_WIDTH), ScriptLib.random(0, GameConfig.CONF_SCREEN_HEIGHT / 3), false);
		// The throwaway component's 0.01 s fade serves only to schedule the sound through its
		// completion callback, just after the burst.
		Tweens.fadeTo(new Component(null), 1f, 0.01f).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween source) {
				AudioManager2.playSound(LauncherListener.EFF_FIRE_LITT);

			}
		});
	}

	private void logic() {
		// A count of -1 means unlimited, and a positive count drops by one per burst and stops at
		// 0. With count 3 and interval 10, the first burst comes on the first frame, then one
		// every 11 frames, three in all.
		if (count != 0) {
			if (delaytime > 0) {
				delaytime--;
			} else {
				if (count != -1) {
					count--;
				}
				delaytime = DELAY_TIME;
				addFireWork();
			}
		}
	}

	public void Paint(SpriteBatch g) {
		if (ani) {
			logic();
		}
	}

	public void dispose() {

		this.ani = false;
	}

	public void starani(int delaytime, int pid, int c) {
		this.ani = true;
		this.DELAY_TIME = delaytime;
		this.particleId = pid;
		this.count = c;
	}
}
