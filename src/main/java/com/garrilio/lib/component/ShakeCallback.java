package com.garrilio.lib.component;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Ends a component's shake when its tween chain completes, so setShake can start a new one.
 */
final class ShakeCallback implements TweenCallback {
	final Component owner;

	ShakeCallback(Component owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		owner.shake = false;
	}
}
