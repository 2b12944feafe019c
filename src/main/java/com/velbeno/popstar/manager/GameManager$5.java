/*
 * Tween callback that forwards each event to the wrapped callback as type 1 with a null tween. The
 * wrapped callback must therefore not rely on either original argument.
 */
package com.velbeno.popstar.manager;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GameManager$5 implements TweenCallback
{
	final GameManager this$0;
 	private final TweenCallback val$callback;
	
	GameManager$5(GameManager paramGameManager , TweenCallback val$callback)
 	{
    	this.this$0 = paramGameManager;
    	this.val$callback = val$callback;
 	}

 	@Override
 	public void onEvent(int paramInt, BaseTween paramBaseTween)
 	{
		this.val$callback.onEvent(1, null);
 	}
}
