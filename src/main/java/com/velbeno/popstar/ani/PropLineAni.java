/*
 * Draws a one-shot line animation plus a looping fire sprite that slides away from a point, under
 * the alternate blend mode. initani resets the state and picks the line track, then Paint runs
 * once per frame: it counts frames, calls the listener once, raises aniover when the line
 * finishes, and steps the fire offset.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;

/***
 * 消灭线动画
 */
public class PropLineAni {
	private float x, y;
	private Component line;
	private boolean ani;
	private boolean doani;
	public boolean aniover;
	private float fire_h;//焰火的高
	private int FIRE_H = 800;
	private int FIRE_DIS_H = 10;
	int propIndex;
	TweenCallback eventListener;
	int eventtime = 0;
	public boolean event;

	private Component fire;

	public PropLineAni() {
		line = new Component(null);
		line.setTexture(new AnimationActor("1"));

		fire = new Component(null);
		fire.setTexture(new AnimationActor("1"));
	}

	/**
	 * Moves the fire 10 units per frame from its start offset of 300, decreasing the y offset for
	 * propIndex 3 and increasing the x offset otherwise, e.g. 310 then 320 after two frames.
	 */
	private void logic() {
		if (propIndex == 3) {
			fire_h -= FIRE_DIS_H;
		} else {
			fire_h += FIRE_DIS_H;
		}
	}

	public void Paint(SpriteBatch batch) {
		if (ani) {
			HlgeLauncher.setBlendMode(true);
			// 画爆破线
			line.paint(batch, x, y);
			// The listener fires on the 10th frame, or earlier if the line finishes first; setting
			// eventtime to 10 in that case makes the next increment pass 10, so it never fires
			// twice.
			eventtime++;
			if (eventtime == 10 && eventListener != null)
				eventListener.onEvent(0, null);
			if (((AnimationActor) line.texture).isComplete()) {
				aniover = true;
				if (eventtime < 10 && eventListener != null) {
					eventListener.onEvent(0, null);
					eventtime = 10;
				}
			}
			// 画光圈焰火效果
			if (doani)
				logic();// 移动焰火

			if (propIndex == 3) {

				fire.paint(batch, x, y + fire_h);
			} else {
				fire.paint(batch, x + fire_h, y);
			}
			HlgeLauncher.setBlendMode(false);// 正常混合模式
		}
	}

	public void dispose() {
		if (line != null) {
			line.dispose();
			line = null;
		}
		if (fire != null) {
			fire.dispose();
			fire = null;
		}

	}

	/***
	 * 
	 * @param propIndex
	 *            为 3 时焰火竖向移动
	 */
	public void initani(float x, float y, int propIndex, TweenCallback listener,
			boolean event) {
		eventListener = listener;
		eventtime = 0;
		ani = true;
		doani = false;
		aniover = false;
		((AnimationActor) fire.texture).setTrack(1, true);
		this.x = x;
		this.y = y;
		setDoAni();
		this.propIndex = propIndex;
		// Index 5 uses line track 3, mirrored when event is true; every other index uses track 0.
		if (this.propIndex == 5) {
			((AnimationActor) line.texture).setTrack(3, false);
			if (event)
				((AnimationActor) line.texture).setFlipX(true);
		} else {
			((AnimationActor) line.texture).setTrack(0, false);
		}

	}

	/**
	 * Resets the fire offset to 300, so calling it mid-play restarts the slide.
	 */
	public void setDoAni() {
		doani = true;
		fire_h = 300;
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
