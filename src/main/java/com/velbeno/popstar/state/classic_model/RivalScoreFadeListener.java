/*
 * Last step of the fade chain: fades the rival score background in over 0.15s. It reaches the
 * screen through the level listener's field.
 */
package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Tweens;

class RivalScoreFadeListener implements TweenCallback {
	final RivalLvFadeListener lvFade;

	RivalScoreFadeListener(RivalLvFadeListener rivalLvFadeListener) {
		lvFade = rivalLvFadeListener;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		Tweens.fadeTo(lvFade.gameFightPK.label_rival_score_bg, 1, .15f);
	}
}
