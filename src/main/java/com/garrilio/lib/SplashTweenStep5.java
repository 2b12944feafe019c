/*
 * Returns shakeOffset to (0, 0) in 0.06 and hands off to SplashTweenEnd, making the whole shake
 * 0.03 + 0.03 + 4 × 0.06 = 0.33 seconds.
 */
package com.garrilio.lib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Tweens;

final class SplashTweenStep5 implements TweenCallback {
	SplashTweenStep5() {
	}

	@Override
	public final void onEvent(int type, BaseTween baseTween) {
		Tweens.moveTo(HlgeLauncher.shakeOffset, 0.0F, 0.0F, 0.06F).setCallback(new SplashTweenEnd());
	}
}
