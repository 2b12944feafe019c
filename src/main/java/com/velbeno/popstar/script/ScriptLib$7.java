/*
 * Tween callback that forwards to the wrapped callback with type 0 and a null source, whatever it
 * received; a null callback makes it a no-op.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ScriptLib$7 implements TweenCallback {
	private final TweenCallback callback;

	ScriptLib$7(TweenCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		if (callback != null) {
			callback.onEvent(0, null);
		}
	}
}
