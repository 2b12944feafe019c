/*
 * Tween-completion callback that asks the game manager for a prop with -1. Only when a box comes
 * back does it hand that box to CompelTeach as level teach entry 3; a null result does nothing.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.velbeno.popstar.obj.XBox;
import com.velbeno.popstar.teach.CompelTeach;

class GamePlay$14 implements TweenCallback {
	final /* synthetic */ GamePlay this$0;
	
	GamePlay$14(GamePlay gamePlay) {
		this.this$0 = gamePlay;
	}

	@Override
	public void onEvent(int i, BaseTween<?> t) {
		XBox addbox = this.this$0.gamemanager.getProp(-1);
		if (addbox != null) {
			CompelTeach.getInstance().setLevelUnCompelTeach(true, 3, 0, addbox);
		}
	}
}
