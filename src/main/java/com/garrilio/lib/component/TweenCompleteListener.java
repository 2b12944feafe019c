package com.garrilio.lib.component;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.scene.Camera;

final class TweenCompleteListener implements k
{
	final ScriptHost owner;

	TweenCompleteListener (ScriptHost s)
	{
		owner = s;
	}

	/** 补间结束时回调 */
	@Override
	public final void onEvent (int type, a_2 source)
	{
		// Whenever any tween completes, the camera instance is fetched and then released; owner is
		// not used here.
		Camera.getInstance();
		Camera.release();
	}

}
