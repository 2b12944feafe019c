/*
 * Tween callback that clears ScriptLib's pointactor flag and drops its soundtween reference when
 * the tween fires.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ScriptLib$12 implements TweenCallback {
	@Override
	public void onEvent(int type, BaseTween<?> source) {
		ScriptLib.pointactor = false;
		ScriptLib.soundtween = null;
	}
}
