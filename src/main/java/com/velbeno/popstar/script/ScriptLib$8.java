/*
 * Tween callback that closes the screen with the given name through ScreenManager and, if one was
 * given, then fires the wrapped callback with type 0.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.ui.ScreenManager;

class ScriptLib$8 implements TweenCallback
{
	private final String form;
	private final TweenCallback callback;

	ScriptLib$8(String form, TweenCallback callback)
	{
		this.form = form;
		this.callback = callback;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> arg1)
	{
		ScreenManager.closeByName(form);
		if( callback != null )
		{
			callback.onEvent(0, null);
		}
	}
}
