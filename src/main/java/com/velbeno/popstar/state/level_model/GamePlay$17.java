/*
 * Tween-completion callback that opens the TEACH_INDEX_USE_KEY2 teach with four zero values and
 * the false flag. It is anchored at half the screen width and a fifth of its height.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.GameConfig;
import com.velbeno.popstar.teach._Teach;

class GamePlay$17 implements TweenCallback {
	final /* synthetic */ GamePlay this$0;
	
	GamePlay$17(GamePlay gamePlay) {
		this.this$0 = gamePlay;
	}

	@Override
	public void onEvent(int i, BaseTween<?> t) {
		this.this$0.teach.setTeach(_Teach.TEACH_INDEX_USE_KEY2, 0.0F, 0.0F, 0.0F, 0.0F, false, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
	}
}
