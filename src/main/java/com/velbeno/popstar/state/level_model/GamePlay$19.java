/*
 * Tween-completion callback that turns off the special box reminder and then sets CompelTeach
 * level teach entry 1. It reaches the game manager through the static ScriptLib.gameplay reference
 * instead of the enclosing instance.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.CompelTeach;

class GamePlay$19 implements TweenCallback {
	final /* synthetic */ GamePlay this$0;
	
	GamePlay$19(GamePlay gamePlay) {
		this.this$0 = gamePlay;
	}

	@Override
	public void onEvent(int i, BaseTween<?> t) {
		ScriptLib.gameplay.gamemanager.setBoxRemind_Special(false);
		CompelTeach.getInstance().setLevelUnCompelTeach(true, 1, 0, null);
	}
}
