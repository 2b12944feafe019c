/*
 * Tweens shakeOffset toward (3, 3) in 0.06, crossing 6 units down the right side, then hands on to
 * SplashTweenStep4.
 */
package com.garrilio.lib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Tweens;

final class SplashTweenStep3 implements TweenCallback {
	SplashTweenStep3() {
	}

	@Override
	public final void onEvent(int type, BaseTween baseTween) {
		Tweens.moveTo(HlgeLauncher.shakeOffset, 3.0F, 3.0F, 0.06F).setCallback(new SplashTweenStep4());
	}
}
