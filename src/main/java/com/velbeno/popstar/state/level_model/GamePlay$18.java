/*
 * Tween callback whose onEvent body is empty, so firing it changes nothing in the enclosing
 * GamePlay.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GamePlay$18 implements TweenCallback {
	final /* synthetic */ GamePlay this$0;
	
	GamePlay$18(GamePlay gamePlay) {
		this.this$0 = gamePlay;
	}

	@Override
	public void onEvent(int i, BaseTween<?> t) {
	}
}
