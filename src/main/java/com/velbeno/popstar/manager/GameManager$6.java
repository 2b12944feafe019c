/*
 * Tween callback that ends a box move on the owning GameManager. With val$callBack true it clears
 * BoxFlying when val$flyIn is true, and otherwise BoxOuting. With val$callBack false it changes
 * nothing.
 */
package com.velbeno.popstar.manager;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GameManager$6 implements TweenCallback
{
	final GameManager this$0;
 	private final boolean val$callBack;
 	private final boolean val$flyIn;
 	
	GameManager$6(GameManager paramGameManager , boolean callBack , boolean flyIn)
 	{
	    this.this$0 = paramGameManager;
	    this.val$callBack = callBack;
	    this.val$flyIn = flyIn;
 	}

 	@Override
 	public void onEvent(int paramInt, BaseTween paramBaseTween)
 	{
		 if (this.val$callBack)
		 {
			 if (this.val$flyIn)
			 {
				 this.this$0.BoxFlying = false;
			 }else{
			     this.this$0.BoxOuting = false;
			 }
		 }
 	}
}
