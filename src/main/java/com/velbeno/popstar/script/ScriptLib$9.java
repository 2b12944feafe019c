package com.velbeno.popstar.script;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;

class ScriptLib$9 implements k
{
	private final Screen form;
	private final k callback;

	ScriptLib$9(Screen form, k callback)
	{
		this.form = form;
		this.callback = callback;
	}

	@Override
	public void onEvent(int arg0, a_2 arg1)
	{
		// Closes by the screen's id, not its name; the callback follows.
		ScreenManager.closeById(form.id);
		if( callback != null )
		{
			callback.onEvent(0, null);
		}
	}
}
