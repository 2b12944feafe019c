/*
 * Tween callback that closes the given Screen by its id and then fires the wrapped callback with
 * type 0 if present; form must not be null or reading its id throws.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;

class ScriptLib$9 implements TweenCallback
{
	private final Screen form;
	private final TweenCallback callback;

	ScriptLib$9(Screen form, TweenCallback callback)
	{
		this.form = form;
		this.callback = callback;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> arg1)
	{
		ScreenManager.closeById(form.id);
		if( callback != null )
		{
			callback.onEvent(0, null);
		}
	}
}
