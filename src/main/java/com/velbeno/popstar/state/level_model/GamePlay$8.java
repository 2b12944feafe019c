/*
 * Tween-completion callback that calls doProp with the enclosing GamePlay's propIndex, the
 * captured coordinates and the captured point when that point exists. It always finishes by
 * clearing usePropAni and calling useProp(true).
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GamePlay$8 implements TweenCallback {
	final /* synthetic */ GamePlay this$0;
	private final /* synthetic */ Point val$point;
	private final /* synthetic */ float val$x;
	private final /* synthetic */ float val$y;

	GamePlay$8(GamePlay gamePlay, Point point, float x, float y) {
		this.this$0 = gamePlay;
		this.val$point = point;
		this.val$x = x;
		this.val$y = y;
	}

	@Override
	public void onEvent(int i, BaseTween<?> t) {
		if (this.val$point != null) {
			// The index used is whatever propIndex holds when the tween ends.
			this.this$0.gamemanager.doProp(this.this$0.propIndex, this.val$x, this.val$y, this.val$point);
		}
		this.this$0.usePropAni = false;
		this.this$0.useProp(true);
	}
}
