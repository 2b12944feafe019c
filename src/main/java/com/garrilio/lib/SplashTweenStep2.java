/*
 * Tweens shakeOffset toward (3, -3), a 6-unit move across, in 0.06, then hands on to
 * SplashTweenStep3.
 */
package com.garrilio.lib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Tweens;

final class SplashTweenStep2 implements TweenCallback {
	SplashTweenStep2() {
	}

	@Override
	public final void onEvent(int type, BaseTween baseTween) {
		Tweens.moveTo(HlgeLauncher.shakeOffset, 3.0F, -3.0F, 0.06F).setCallback(new SplashTweenStep3());
	}
}
