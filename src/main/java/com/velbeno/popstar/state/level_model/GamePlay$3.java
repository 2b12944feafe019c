/*
 * Tween-completion callback that clears compAni and, on the first firing only, builds the
 * TargetStarAni from the star progress component and the level's score targets. Later firings keep
 * the existing instance.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.velbeno.popstar.ani.TargetStarAni;

class GamePlay$3 implements TweenCallback {
	final /* synthetic */ GamePlay this$0;
	
	GamePlay$3(GamePlay gamePlay) {
		this.this$0 = gamePlay;
	}

	@Override
	public void onEvent(int i, BaseTween<?> t) {
		this.this$0.compAni = false;
		if (this.this$0.targetstarAni == null) {
			this.this$0.targetstarAni = new TargetStarAni(this.this$0.comp_starprogress, this.this$0.level.scoreTargets);
		}
	}
}
