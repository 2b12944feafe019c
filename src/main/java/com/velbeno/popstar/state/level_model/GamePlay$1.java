/*
 * Chains the steps of an info fly-in. When each tween ends, it either flies the same component to
 * the next step or, after the last time entry, clears the shared teachInfoShowing flag.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Component;

class GamePlay$1 implements TweenCallback {
	final /* synthetic */ GamePlay this$0;
	private final /* synthetic */ int val$i;
	private final /* synthetic */ float[] val$time;
	private final /* synthetic */ Component val$obj;
	
	GamePlay$1(GamePlay gamePlay, int index, float[] times, Component info) {
		this.this$0 = gamePlay;
		this.val$i = index;
		this.val$time = times;
		this.val$obj = info;
	}

	@Override
	public void onEvent(int i, BaseTween<?> t) {
		// With a times array of length 3, indices 0 and 1 start steps 1 and 2, while index 2 ends
		// the chain.
		if (this.val$i < this.val$time.length - 1) {
			this.this$0.flyInfo(this.val$obj, this.val$i + 1);
		} else {
			this.this$0.teachInfoShowing = false;
		}
	}
}
