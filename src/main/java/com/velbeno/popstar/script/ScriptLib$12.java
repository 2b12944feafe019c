package com.velbeno.popstar.script;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

class ScriptLib$12 implements k {
	@Override
	public void onEvent(int type, a_2 source) {
		// Clears the pointer flag and drops the finished sound tween reference.
		ScriptLib.pointactor = false;
		ScriptLib.soundtween = null;
	}
}
