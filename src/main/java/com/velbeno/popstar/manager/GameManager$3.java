/*
 * Tween callback that sets the owning GameManager's petdieaniover flag to true whenever the tween
 * reports an event.
 */
package com.velbeno.popstar.manager;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GameManager$3
	implements TweenCallback
{
	final GameManager this$0;
	
	GameManager$3(GameManager paramGameManager)
 	{
	    this.this$0 = paramGameManager;
 	}

 	@Override
 	public void onEvent(int paramInt, BaseTween paramBaseTween)
 	{
	    this.this$0.petdieaniover = true;
 	}
}
