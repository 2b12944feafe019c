/*
 * Tween-completion callback that calls the CompelTeach singleton's setLevelUnCompelTeach with
 * true, 7, 0 and no target object.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.velbeno.popstar.teach.CompelTeach;

class GamePlay$10 implements TweenCallback {
	final /* synthetic */ GamePlay this$0;
	
	GamePlay$10(GamePlay gamePlay) {
		this.this$0 = gamePlay;
	}

	@Override
	public void onEvent(int i, BaseTween<?> t) {
		CompelTeach.getInstance().setLevelUnCompelTeach(true, 7, 0, null);
	}
}
