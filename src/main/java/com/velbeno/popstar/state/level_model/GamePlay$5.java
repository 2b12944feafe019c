/*
 * Tween-completion callback that runs the current prop at the captured coordinates on the captured
 * map point, if there is one. It then always clears usePropAni and calls useProp(true).
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GamePlay$5 implements TweenCallback {
	final /* synthetic */ GamePlay this$0;
	private final /* synthetic */ Point val$mappoint;
	private final /* synthetic */ float val$x;
	private final /* synthetic */ float val$y;

	GamePlay$5(GamePlay gamePlay, Point mappoint, float x, float y) {
		this.this$0 = gamePlay;
		this.val$mappoint = mappoint;
		this.val$x = x;
		this.val$y = y;
	}

	@Override
	public void onEvent(int i, BaseTween<?> t) {
		if (this.val$mappoint != null) {
			// The prop index comes from the enclosing GamePlay at firing time, so a change made
			// while the tween runs is the one applied.
			this.this$0.gamemanager.doProp(this.this$0.propIndex, this.val$x, this.val$y, this.val$mappoint);
		}
		this.this$0.usePropAni = false;
		this.this$0.useProp(true);
	}
}
