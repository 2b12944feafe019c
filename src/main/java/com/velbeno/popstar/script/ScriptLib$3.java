/*
 * Tween callback that pushes the GameFight_PK screen through ScreenManager, passing an argument
 * array holding the single value 1.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.ui.ScreenManager;
import com.velbeno.popstar.state.classic_model.GameFight_PK;

class ScriptLib$3 implements TweenCallback {
	public void onEvent(int arg0, BaseTween<?> arg1) {
		ScreenManager.push(GameFight_PK.FormName,
				GameFight_PK.uiName, new Object[] { 1 });
	}
}
