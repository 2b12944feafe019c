package com.velbeno.popstar.script;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.HlgeActivity;

class ScriptLib$2 implements k {
	public void onEvent(int arg0, a_2 arg1) {
		// Without a network the pack list is not reloaded.
		if (HlgeActivity.isNetworkAvailable()) {
			ScriptLib.getPackListLine();
		}
	}
}
