/*
 * Plays bursts of one-shot actor effects in the upper third of the screen. Paint runs logic once
 * per frame, then draws the rain and fight lists with blend mode on and removes entries whose
 * track has completed. logic waits 201 frames, adds four effects 51 frames apart, then resets and
 * waits again. Both lists are locked while drawn and while disposed.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.util.GeomUtil;

import java.util.ArrayList;

public class FlyFightAni {
	ArrayList fightani;
	ArrayList rainani;
	int addfightindex;
	int fightlisttime;
	int addfighttime;
	boolean addfight;

	public FlyFightAni() {
		fightani = new ArrayList();
		rainani = new ArrayList();
	}

	public void Paint(SpriteBatch batch) {
		logic();
		HlgeLauncher.setBlendMode(true);
		// The lock keeps list changes made by other threads from interleaving with the
		// draw-and-remove pass.
		synchronized (rainani) {
			for (int i = rainani.size() - 1; i >= 0; i--) {
				((Component)rainani.get(i)).paint(batch);
				if (((AnimationActor)((Component)rainani.get(i)).texture).isComplete()) {
					((Component)rainani.get(i)).dispose();
					rainani.remove(i);
				}
			}
		}
		synchronized (fightani) {
			for (int i = fightani.size() - 1; i >= 0; i--) {
				((Component)fightani.get(i)).paint(batch);
				if (((AnimationActor)((Component)fightani.get(i)).texture).isComplete()) {
					((Component)fightani.get(i)).dispose();
					fightani.remove(i);
				}
			}
		}
		HlgeLauncher.setBlendMode(false);
	}

	public void addRainAni() {

	}

	public void dispose() {
		// The null checks let dispose run twice without error; Paint after dispose would fail on
		// the null lists.
		if (rainani != null) {
			synchronized (rainani) {
				for (int i = rainani.size() - 1; i >= 0; i--) {
					((Component)rainani.get(i)).dispose();
					rainani.remove(i);
				}
				rainani.clear();
				rainani = null;
			}
		}
		if (fightani != null) {
			synchronized (fightani) {
				for (int i = fightani.size() - 1; i >= 0; i--) {
					((Component)fightani.get(i)).dispose();
					fightani.remove(i);
				}
				fightani.clear();
				fightani = null;
			}
		}
	}

	public void logic() {
		if (!addfight) {
			fightlisttime++;
			if (fightlisttime > 200) {
				addfight = true;
			}
		} else {
			if (addfighttime == 0) {
				addfightindex++;
				Component fightEffect = new Component(null);
				fightEffect.setTexture(new AnimationActor("8"));
				((AnimationActor)fightEffect.texture).setTrack(GeomUtil.randomRange(0, 3) + 5, false);
				fightEffect.setPosition(GeomUtil.randomRange(20, GameConfig.CONF_SCREEN_WIDTH - 20), GeomUtil
						.randomRange(0, GameConfig.CONF_SCREEN_HEIGHT / 3));
				fightani.add(fightEffect);
			}
			addfighttime++;
			if (addfighttime > 50) {
				addfighttime = 0;
			}
			// After the fourth effect all counters are zeroed, so the next cycle starts with the
			// full wait again.
			if (addfightindex > 3) {
				addfight = false;
				addfighttime = 0;
				addfightindex = 0;
				fightlisttime = 0;
			}
		}
	}
}
