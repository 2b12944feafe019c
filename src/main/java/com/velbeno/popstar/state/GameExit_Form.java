/*
 * Screen that, on the back key, calls ScriptLib.gameexit_cancle and then passes every key on to
 * the base Screen handling.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import com.garrilio.lib.ui.Screen;
import com.velbeno.popstar.script.ScriptLib;

public class GameExit_Form extends Screen {
	public GameExit_Form(Screen parent) {
		super(parent);
	}

	@Override
	public void initialize() {
		super.initialize();
	}

	@Override
	public boolean keyDown(int keycode) {
		// back key
		if (keycode == Input.Keys.BACK) {
			ScriptLib.gameexit_cancle();
		}
		return super.keyDown(keycode);
	}

	@Override
	public void resume() {
		super.resume();
	}
}
