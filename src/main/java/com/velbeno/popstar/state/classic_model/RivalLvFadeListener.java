/*
 * Runs when the rival name has faded in. It fades the level background in over 0.15s, then passes
 * itself to RivalScoreFadeListener for the score step.
 */
package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Tweens;

class RivalLvFadeListener implements TweenCallback {
	final GameFight_PK gameFightPK;

	RivalLvFadeListener(GameFight_PK pk) {
		gameFightPK = pk;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		Tweens.fadeTo(gameFightPK.label_rival_lv_bg, 1, 0.15f).setCallback(
				new RivalScoreFadeListener(this));
	}
}
