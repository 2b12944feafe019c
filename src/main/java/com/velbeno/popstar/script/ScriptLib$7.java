package com.velbeno.popstar.script;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

class ScriptLib$7 implements k {
	private final k callback;

	ScriptLib$7(k callback) {
		this.callback = callback;
	}

	@Override
	public void onEvent(int type, a_2 source) {
		// The callback is optional; the tween event itself is ignored.
		if (callback != null) {
			callback.onEvent(0, null);
		}
	}
}
