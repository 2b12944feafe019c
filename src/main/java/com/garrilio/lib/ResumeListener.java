/*
 * Tween callback that ends the resume fade HlgeLauncher.render starts. It marks HlgeActivity as
 * resumed and clears resumePending so a later fade can begin.
 */
package com.garrilio.lib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ResumeListener implements TweenCallback {
	final HlgeLauncher launcher;

	ResumeListener(HlgeLauncher hlgelauncher) {
		launcher = hlgelauncher;
	}

	@Override
	public final void onEvent(int type, BaseTween baseTween) {
		HlgeActivity.isResume = true;
		HlgeLauncher.resumePending = false;
	}
}
