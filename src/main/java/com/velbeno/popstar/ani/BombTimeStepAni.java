/*
 * Spawns short-lived marker animations at given points and paints them until each finishes. Each
 * marker grows from 0.2 to full scale while drifting by a random offset, then fades out while
 * drifting back along y. Its final tween callback sets overani, and the next Paint call removes
 * and disposes it. isClear reports when no markers remain.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.util.GeomUtil;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class BombTimeStepAni {
	private ArrayList stepani = new ArrayList();
	float endx;
	float endy;

	public BombTimeStepAni(float endx, float endy) {
		this.endx = endx;
		this.endy = endy;
	}

	public void Paint(SpriteBatch batch) {
		// Iterating from the end keeps indexes valid while finished markers are removed inside the
		// loop.
		for (int i = stepani.size() - 1; i >= 0; i--) {
			CalStepAni l = (CalStepAni) stepani.get(i);
			l.Paint(batch);
			if (l.overani == true) {
				stepani.remove(l);
				l.dispose();
				l = null;
			}
		}
	}

	public static int bombTimeStop = 0;

	public void addStepAni(float startx, float starty) {
		CalStepAni step = new CalStepAni(startx, starty);
		stepani.add(step);
	}

	public void clear() {
		for (int i = stepani.size() - 1; i >= 0; i--) {
			((CalStepAni) stepani.get(i)).dispose();
			stepani.remove(i);
		}
		stepani.clear();
	}

	public void dispose() {
		for (int i = stepani.size() - 1; i >= 0; i--) {
			((CalStepAni) stepani.get(i)).dispose();
			stepani.remove(i);
		}
		stepani.clear();
		stepani = null;
	}

	public boolean isClear() {
		return stepani.size() == 0;
	}

	class CalStepAni {
		public boolean startani;
		Component calStep;

		public boolean moveani;
		public boolean overani;

		public CalStepAni(float startx, float starty) {
			this.calStep = new Component(null);
			this.calStep.setTexture(new AnimationActor("31"));
			((AnimationActor) this.calStep.texture).setAnimation("11", false);
			this.startani = true;
			calStep.setPosition(startx, starty);
			calStep.setScale(0.2f, 0.2f);
			this.appearani();
		}

		private void appearani() {
			Tweens.scaleTo(calStep, 1.0f, 1.0f, 0.3f);
			// offsetX comes from randomRange(-20, 20) and offsetY is 50 plus randomRange(0, 10);
			// with offsetY 55 a marker at y 300 moves to 245 and then back to 300, while x shifts
			// by offsetX twice.
			final int offsetX = GeomUtil.randomRange(-20, 20);
			final int offsetY = GeomUtil.randomRange(0, 10) + 50;
			Tweens.moveTo(calStep, calStep.posX + offsetX, calStep.y
					- offsetY, 1.0f).setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// The fade and the return move both last 1 s, so the marker is fully
					// transparent when it is flagged finished.
					Tweens.fadeTo(calStep, 0.0f, 1.0f);
					Tweens.moveTo(calStep, calStep.posX + offsetX,
							calStep.y + offsetY, 1.0f).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							overani = true;
						}
					});
				}

			});
		}

		public void Paint(SpriteBatch batch) {
			this.calStep.paint(batch);
		}

		public void dispose() {
			if (calStep != null) {
				calStep.dispose();
				calStep = null;
			}

			this.overani = true;
		}
	}
}
