package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

/**
 * Ends the shake chain through setShake(false), which also zeroes the shakebox offset.
 */
class ShakeStopListener implements k {
		       final ShakeCenterListener owner;
		       ShakeStopListener( ShakeCenterListener caller ){
		        owner=caller;
		       }
		       @Override
		       public void onEvent(int type, a_2 game ) {
		        owner.owner.owner.owner.setShake( false);
		       }
		      }
