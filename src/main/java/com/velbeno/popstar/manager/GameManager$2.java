/*
 * Tween callback that plays the LauncherListener.EFF_CLEAR_10 sound through AudioManager2 each
 * time the tween reports an event. It reads no GameManager state.
 */
package com.velbeno.popstar.manager;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;

class GameManager$2 implements TweenCallback
{
	final GameManager this$0;
	
	GameManager$2(GameManager paramGameManager)
 	{
    	this.this$0 = paramGameManager;
 	}

 	@Override
 	public void onEvent(int paramInt, BaseTween paramBaseTween)
 	{
    	AudioManager2.playSound(LauncherListener.EFF_CLEAR_10);
 	}
}
