package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.Defines;

/**
 * Fourth shake step, 5 left in 0.03 s; the offsets +10, -10, +5, -5 sum to zero.
 */
class ShakeCenterListener implements k {
		      final ShakeRightListener owner;
		      ShakeCenterListener( ShakeRightListener caller ){
		       owner=caller;
		      }
		      @Override
		      public void onEvent(int type, a_2 game ) {
		       owner.owner.owner.movetween = (g) ((g) ((g) g.a( owner.owner.owner.shakebox, 0, 0.03f ).a( i.a ).a(1)).a(owner.owner.owner.shakebox.posX-5, owner.owner.owner.shakebox.y).a(
		        Defines.TWEEN_MODE)).a( new ShakeStopListener( this ) );
		      }
		     }
