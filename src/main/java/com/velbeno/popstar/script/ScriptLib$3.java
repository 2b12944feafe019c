package com.velbeno.popstar.script;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.ui.ScreenManager;
import com.velbeno.popstar.state.classic_model.GameFight_PK;

class ScriptLib$3 implements k {
	public void onEvent(int arg0, a_2 arg1) {
		// Passes 1 as the screen argument.
		ScreenManager.push(GameFight_PK.FormName,
				GameFight_PK.uiName, new Object[] { 1 });
	}
}
