/*
 * Draws a gradient rectangle whose alpha climbs to a peak and then drops back to zero, one step
 * per Paint call. initShadow sets the rectangle corners and fade-in length and starts the climb.
 * Paint runs logic and draws only while shadowani is set. endShadow skips straight to the
 * fade-out, and reset stops drawing at once.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.util.GeomUtil;

public class ShadowAni {
	float alpha;
	float maxAlpha;
	boolean inshadowani;
	boolean endshadowani;
	float ax, ay;
	float targetAx, targetAy;
	int intime, endtime;
	boolean shadowani;

	public void Paint(SpriteBatch g) {
		if (shadowani) {
			logic();
			GeomUtil.drawGradientRect(ax, ay, targetAx - ax, targetAy - ay, alpha);
		}
	}
	public void endShadow(){
		endshadowani=true;
		inshadowani=false;
	}

	public void initShadow(float ax, float ay, float taxx, float taxy, float maxalpha, int intime, int endtime) {
		shadowani = true;

		this.ax = ax;
		this.targetAx = taxx;
		this.ay = ay;
		this.targetAy = taxy;
		this.maxAlpha = maxalpha;
		this.intime = intime;
		this.endtime = endtime;
		inshadowani = true;
		endshadowani = false;
	}

	public void logic() {
		if (inshadowani) {
			// Each frame adds maxAlpha / intime, so maxAlpha 0.8 with intime 20 reaches the peak
			// on the 20th frame.
			alpha += maxAlpha / intime;

			if (alpha >=maxAlpha) {
				alpha = maxAlpha;
				inshadowani = false;
				endshadowani = true;
			}
		}
		if (endshadowani) {
			// The fade-out starts in the same call that hit the peak and falls a fixed 0.1 per
			// frame. Reaching zero clears every flag, so Paint stops drawing.
			alpha -= 0.1f;
			if (alpha <= 0) {
				alpha = 0;
				inshadowani = false;
				endshadowani = false;
				shadowani = false;
			}
		}
	}
	public void reset(){
		shadowani=false;
		endshadowani=false;
	}
}
