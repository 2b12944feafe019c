package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.Defines;

/**
 * Second shake step: 10 left from the current offset, stored in movetween so setShake(false) can
 * kill it.
 */
class ShakeLeftListener implements k {
		    final Box owner;
		    ShakeLeftListener( Box caller ){
		     owner=caller;
		    }
		    @Override
		    public void onEvent(int type, a_2 game ) {
		     owner.movetween = (g) ((g) ((g) g.a( owner.shakebox, 0, 0.04f ).a( i.a ).a(1)).a(owner.shakebox.posX-10, owner.shakebox.y).a(
		    		 Defines.TWEEN_MODE)).a( new ShakeRightListener( this ) );
		    }
		   }
