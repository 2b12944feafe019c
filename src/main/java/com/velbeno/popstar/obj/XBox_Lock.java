/*
 * A lock piece that never falls, because its logic only handles clearing. As soon as destroystart
 * reports true, the clear finishes in the same frame: it plays the unlock sound, scores and spawns
 * lock particles without waiting for an animation. setType_Type gives it a body sprite and a cage
 * overlay, each with a random direction.
 */
package com.velbeno.popstar.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.LauncherListener;

//锁方块
public class XBox_Lock extends XBox {

	/**
	 * Static, so it is shared by every lock piece: the unlock sound plays once until something
	 * resets the flag.
	 */
	public static boolean sound_box_lock;

	public boolean unlogic;

	public XBox_Lock() {
		super(null);
	}

	private void logic() {
		// 消除动画
		logic_destroy();
	}

	private void logic_destroy() {
		if (destroystart()) {
			// Set without waiting for any animation, so the check below always passes once
			// clearing starts.
			destroyover = true;
			if(!sound_box_lock){
				AudioManager2.playSound(LauncherListener.EFF_LOCK_OPEN);
				sound_box_lock = true;
			}
			if (destroyover) {
				addScore();
			}
			ParticleSystem.spawn("suo", nowX, nowY, false);
		}
	}

	@Override
	public void Paint(SpriteBatch spriteBatch, int camera_z_num) {
		logic();
		if (_Paint(spriteBatch, camera_z_num)) {

			float draw_x = nowX;
			float draw_y = nowY;
			paint(spriteBatch, draw_x, draw_y);
			PaintLock(spriteBatch, draw_x, draw_y);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void init(int col, int row, int type, Component label) {
		super.init(col, row, type, label);
		this.type_type = type;
		// Uses actionId and dirtetion as already set by the superclass init.
		setTexture(new AnimatedSprite("liti_ui", actionId));
		((AnimatedSprite) texture).setMode((byte) 4,
				(short) dirtetion);
	}

	@Override
	public void setDestroy(boolean left, int gameCom,
			boolean madebomb, float phase_time) {
		super.setDestroy(left, gameCom, madebomb, phase_time);
	}

	@Override
	public void setType_Type(int type, int type_type) {
		setType(type);
		this.type_type = type_type;
		// The body and the cage each draw their own random direction, so the two may not match.
		setTexture(new AnimatedSprite("xin_qizi", 4));
		((AnimatedSprite) texture).setMode((byte) 4,
				(short) GeomUtil.randomRange(0, 4));
		
		if (comp_cage == null)
			comp_cage = new Component(null);
		comp_cage.setTexture(new AnimatedSprite("xin_qizi", 5));
		((AnimatedSprite) comp_cage.texture).setMode((byte) 4,
				(short) GeomUtil.randomRange(0, 4));
	}

	public void setUnLogic() {
		unlogic = true;
	}

}
