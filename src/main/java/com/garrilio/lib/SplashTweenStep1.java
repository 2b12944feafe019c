/*
 * Second shake move, run when the tween from startShake ends: tweens shakeOffset toward (-3, -3)
 * in 0.03, then hands on to the next step.
 */
package com.garrilio.lib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Tweens;

final class SplashTweenStep1 implements TweenCallback {
	SplashTweenStep1() {
	}

	@Override
	public final void onEvent(int type, BaseTween baseTween) {
		Tweens.moveTo(HlgeLauncher.shakeOffset, -3.0F, -3.0F, 0.03F).setCallback(new SplashTweenStep2());
	}
}
