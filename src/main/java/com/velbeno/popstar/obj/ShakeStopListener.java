/*
 * Ends the shake by calling setShake(false) on the Box; if the Box is moving by then, that call
 * returns early and the shake offset is left as is.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ShakeStopListener implements TweenCallback {
		       final ShakeCenterListener owner;
		       ShakeStopListener( ShakeCenterListener caller ){
		        owner=caller;
		       }
		       @Override
		       public void onEvent(int type, BaseTween game ) {
		        owner.owner.owner.owner.setShake( false);
		       }
		      }
