/*
 * Tween-completion callback that clears the enclosing GamePlay's BoxFlying flag once the tween it
 * is attached to ends.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GamePlay$2 implements TweenCallback {
	final /* synthetic */ GamePlay this$0;
	
	GamePlay$2(GamePlay gamePlay) {
		this.this$0 = gamePlay;
	}

	@Override
	public void onEvent(int i, BaseTween<?> t) {
		this.this$0.BoxFlying = false;
	}
}
