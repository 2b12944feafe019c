/*
 * Moves a single piece that is launched from a point at a given angle with speed 4 per frame, then
 * falls under per-frame gravity until it leaves the 720x1280 area. paint advances the motion
 * before drawing, and ani turns false once the piece is out of bounds so that its owner can
 * dispose it.
 */
package com.velbeno.popstar.ani;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.util.GeomUtil;

class DropBox {
	public boolean ani = true;
	private Component comp = new Component(null);
	float x, y;
	private float angle;
	private float _angle;
	boolean drop;
	private float speedx;
	private float speedy;
	@SuppressWarnings("unused")
	private int dirtetion;
	@SuppressWarnings("unused")
	private float speed;

	public DropBox(float i, float j, int spriteIndex, int frame, float ange, int style) {
		// Style 2 uses a scaled actor track, styles 5 and 9 get no texture, and every other style
		// shows one frame of the "liti_ui" sprite sheet.
		if (style == 2) {
			this.comp.setTexture(new AnimationActor("29"));
			this.comp.setScale(0.8f, 0.8f);
			((AnimationActor)this.comp.texture).setTrack(8, false);
		} else if ((style != 9) && (style != 5)) {
			this.comp.setTexture(new AnimatedSprite("liti_ui", (short)spriteIndex));
			((AnimatedSprite)this.comp.texture).setMode((byte)4, (short)frame);
		}
		
		if(HlgeLauncher.ready)
		{
			Log.e("DropBoxAni", "DropBoxAni   加载"+HlgeLauncher.unusedCounter++);
		}
		x = i;
		y = j;
		this.comp.setPosition(x, y);
		angle = ange;
		// Converts radians to degrees measured from 90: angle 0 gives 90, and angle π gives -90,
		// which wraps to 270. Values in 0..180 start in falling mode and others start by rising;
		// both branches set the same speeds.
		_angle = (90 - (float)(angle * 180.0f / Math.PI));
		if (_angle < 0.0f) {
			_angle += 360.0f;
		}
		if ((_angle >= 0.0f) & (_angle <= 180.0f)) {
			drop = true;
			speedx = (float)(4 * Math.sin(angle));
			speedy = (float)(4 * Math.cos(angle));
		} else {
			drop = false;
			speedx = (float)(4 * Math.sin(angle));
			speedy = (float)(4 * Math.cos(angle));
		}
	}

	private void logic() {
		// While rising, speedy grows by 0.2 per frame until it reaches 0, so a start of -4 rises
		// for 20 frames; when falling, it grows by 1 per frame.
		if (!drop) {
			speedy += 0.2f;
			if (speedy > 0.0f) {
				speedy = 0.0f;
				drop = true;
			}
		} else {
			speedy += 1.0f;
		}
		x += speedx;
		y += speedy;
		this.comp.setPosition(x, y);

		// The bounds test applies only once falling, so a piece rising past the top edge is kept.
		if (drop) {
			if (!GeomUtil.isInsideBounds(x, y, 0.0f, 0.0f, 720.0f, 1280.0f)) {
				ani = false;
			}
		}
	}

	public void dispose() {
		if (this.comp != null) {
			this.comp.dispose();
			this.comp = null;
		}
	}

	public void paint(SpriteBatch batch) {
		logic();
		this.comp.paint(batch, this.comp.posX, this.comp.y);
	}
}
