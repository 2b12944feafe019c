/*
 * When the tween engine fires this callback, it gets the Camera instance and then calls
 * Camera.release; the ScriptHost passed in is kept in owner.
 */
package com.garrilio.lib.component;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.scene.Camera;

final class TweenCompleteListener implements TweenCallback
{
	final ScriptHost owner;

	TweenCompleteListener (ScriptHost s)
	{
		owner = s;
	}

	/** 补间结束时回调 */
	@Override
	public final void onEvent (int type, BaseTween source)
	{
		Camera.getInstance();
		Camera.release();
	}

}
