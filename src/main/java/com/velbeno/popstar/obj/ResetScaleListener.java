package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

/**
 * Restores scale 1 after the shake pulse, skipping a box that is gone or has no texture.
 */
class ResetScaleListener implements k {
		 final Box owner;
		 ResetScaleListener( Box caller ){
		  owner=caller;
		 }
		 @Override
		 public void onEvent(int type, a_2 game ) {
		   if (  owner.box  != null && owner.box.texture != null  )
		   owner.box.setScale( 1, 1 );
		 }
		}
