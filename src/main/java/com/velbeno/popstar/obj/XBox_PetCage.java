/*
 * A standalone cage piece that loops track type*4+20 of animation "31". When destruction starts it
 * plays break track type*4+23 once, plays a sound 0.2 later, and marks destruction done when the
 * track completes. Paint runs this logic and then draws the cage, its lock and its reminder
 * overlay.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.util.AudioManager2;

public class XBox_PetCage extends XBox {

	public XBox_PetCage() {
		super(null);
	}

	@Override
	public void init(int nowx, int nowy, int type, Component down) {
		super.init(nowx, nowy, type, down);
		this.type_type = type;
		setTexture(new AnimationActor("31"));
		((AnimationActor) texture).setTrack(20, true);

	}

	@Override
	public void dispose() {
		super.dispose();

	}

	@Override
	public void setDestroy(boolean fs, int index, boolean sc, float next) {
		super.setDestroy(fs, index, sc, next);

	}

	@Override
	public void setType_Type(int Type, int type_type) {

		this.setType(Type);
		this.type_type = type_type;

		// The texture is rebuilt so the idle track matches the new type: type 2 gives track 28.
		setTexture(new AnimationActor("31"));
		((AnimationActor) texture).setTrack(Type * 4 + 20, true);
	}

	@Override
	public void addScore() {
		super.addScore();

	}

	private void logic() {
		if (ismove) {
			moved();
		}
		logic_destroy();
	}

	private void logic_destroy() {
		if (destroystart()) {
			// destroyanistart makes the break track and delayed sound start only once.
			if (!destroyanistart) {
				destroyanistart = true;

				((AnimationActor) texture).setTrack(type * 4 + 20 + 3, false);
				BaseTween<?> fade = Tweens.fadeTo(new Component(null), 0, 0.2f);
				fade.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						AudioManager2.playSound(com.velbeno.popstar.LauncherListener.EFF_PET_CAGE_DES);
					}
				});
			}

			if (destroyanistart) {
				// Destruction counts as done only after the break track has played through.
				if (((AnimationActor) texture).isComplete()) {
					destroyover = true;
				}
			}

			if (destroyover) {
				addScore();
			}
		}
	}

	@Override
	public void Paint(SpriteBatch g, int nowTime) {
		logic();

		if (_Paint(g, nowTime) == true) {
			float nowSx = nowX;
			float nowSy = nowY;

			paint(g, nowSx, nowSy);
			PaintLock(g, nowSx, nowSy);
			PaintRemind(g, nowSx, nowSy);
		}

	}

}
