package com.velbeno.popstar.script;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.ui.ScreenManager;

class ScriptLib$8 implements k
{
	private final String form;
	private final k callback;

	ScriptLib$8(String form, k callback)
	{
		this.form = form;
		this.callback = callback;
	}

	@Override
	public void onEvent(int arg0, a_2 arg1)
	{
		// The form is closed before the callback, so the callback sees it already gone.
		ScreenManager.closeByName(form);
		if( callback != null )
		{
			callback.onEvent(0, null);
		}
	}
}
