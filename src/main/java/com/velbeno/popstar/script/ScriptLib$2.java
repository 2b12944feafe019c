/*
 * Tween callback that reloads the pack list only when HlgeActivity reports a network connection;
 * otherwise it does nothing.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.HlgeActivity;

class ScriptLib$2 implements TweenCallback {
	public void onEvent(int arg0, BaseTween<?> arg1) {
		if (HlgeActivity.isNetworkAvailable()) {
			ScriptLib.getPackListLine();
		}
	}
}
