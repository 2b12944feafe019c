/*
 * Counts an integer down on a text component, one step per 1.1 s of wall-clock time, from a start
 * value to an end value. initani starts the clock, logic must be called every frame to advance it,
 * and isOver reports when the end value is reached. Steps happen only while the owning screen is
 * the top component, and pauseani restarts the current period.
 */
package com.velbeno.popstar.ani;

import android.util.Log;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;

public class CountDownAni
{

	private int initcount;
	private Component comp;
	private Screen form;
	private int endcount;
	private float f_scale;
	private boolean scaleani;
	private boolean ani;
	private boolean overani;
	private boolean pauseani;
	private double starttime;

	// tween the counter's scale to f_scale
	private void scale() {
		// The single yoyo repeat runs the tween forward for 0.5 s and back for 0.5 s with Circ
		// in-out easing, so the value ends where it started.
		Tween.to(comp, 1, 0.5F).target(f_scale, f_scale).ease(aurelienribon.tweenengine.equations.Circ.INOUT).repeatYoyo(1, 0f).start(Tweens.tweenManager);
	}

	/**
	 * The given component's texture must be a TextTexture, and it shows the start value at once.
	 * The other constructor builds its own component, which shows the passed string until the
	 * first step.
	 */
	public CountDownAni(Component comp_, int num, int endcount, Screen parentForm) {
		this.initcount = num;
		this.endcount = endcount;
		this.comp = comp_;
		this.form = parentForm;
		((TextTexture)this.comp.texture).setDisplayText("" + this.initcount);
	}

	public CountDownAni(String num, float x, float y, int initcount_, int endcount_, Screen parentForm_) {
		this.initcount = initcount_;
		this.endcount = endcount_;
		this.comp = new Component(null);
		this.comp.setTexture(new TextTexture(num));
		this.comp.setPosition(x, y);
		this.form = parentForm_;
	}

	public void Paint(SpriteBatch batch, float x, float y) {

		this.comp.paint(batch, x, y);
	}

	public void dispose() {

	}

	public void initani() {
		this.ani = true;
		starttime = System.currentTimeMillis();
	}

	public boolean isOver() {
		return this.overani;
	}

	public void logic() {
		if (this.ani && !this.overani) {
			if (ScreenManager.topComponent() != null) {
				if (ScreenManager.topComponent().id == this.form.id) {
					double current_t = System.currentTimeMillis();
					if (this.pauseani) {
						// Pausing restarts the period from the current time, so no step is
						// taken until a full period has passed again.
						this.starttime = current_t;
						pauseani = false;
					}

					// Elapsed milliseconds divided by 1100 and truncated: 1050 ms gives 0, so no
					// step, and 1150 ms gives 1. Even after several periods only one step is
					// taken, because the clock resets to the current time.
					int t = (int)((current_t - this.starttime) / 1100.0);
					if (t > 0) {
						this.starttime = current_t;
						this.initcount--;
						if (this.scaleani) {
							this.scale();
						}
						// Clamps the display at endcount and sets overani, so later logic calls do
						// nothing.
						if (this.initcount <= this.endcount) {
							this.overani = true;
							this.initcount = this.endcount;
						}
					}
					((TextTexture)this.comp.texture).setDisplayText("" + this.initcount);
					Log.v("countdown   ====", "countdown   ====  t" + t);
				}
			}
		}
	}

	public void pauseani() {
		this.pauseani = true;
	}

	/**
	 * Only after this call does each step also call scale().
	 */
	public void setScaleAni(float f_scale_) {
		this.scaleani = true;
		this.f_scale = f_scale_;
	}
}
