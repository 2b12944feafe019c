/*
 * Tween-completion callback that starts a scale tween on the target item number component to 1.0
 * on both axes, passing 0.5 as the last argument.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Tweens;

class GamePlay$9 implements TweenCallback {
	final /* synthetic */ GamePlay this$0;

	GamePlay$9(GamePlay gamePlay) {
		this.this$0 = gamePlay;
	}

	@Override
	public void onEvent(int i, BaseTween<?> t) {
		Tweens.scaleTo(this.this$0.comp_target_item_num, 1.0F, 1.0F, 0.5F);
	}
}
