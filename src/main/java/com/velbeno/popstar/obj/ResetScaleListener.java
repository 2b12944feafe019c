/*
 * Puts the owning Box's box component back to scale 1 when the shake's scale yoyo ends, if that
 * component and its texture exist.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ResetScaleListener implements TweenCallback {
		 final Box owner;
		 ResetScaleListener( Box caller ){
		  owner=caller;
		 }
		 @Override
		 public void onEvent(int type, BaseTween game ) {
		   if (  owner.box  != null && owner.box.texture != null  )
		   owner.box.setScale( 1, 1 );
		 }
		}
