/*
 * Tweens shakeOffset toward (-3, 3) in 0.06, crossing 6 units back along the top, then hands on to
 * SplashTweenStep5.
 */
package com.garrilio.lib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Tweens;

final class SplashTweenStep4 implements TweenCallback {
	SplashTweenStep4() {
	}

	@Override
	public final void onEvent(int type, BaseTween baseTween) {
		Tweens.moveTo(HlgeLauncher.shakeOffset, -3.0F, 3.0F, 0.06F).setCallback(new SplashTweenStep5());
	}
}
