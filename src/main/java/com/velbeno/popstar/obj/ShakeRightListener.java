package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.Defines;

/**
 * Third shake step: 5 right, stored in movetween so a stop request can kill it mid-chain.
 */
class ShakeRightListener implements k {
		     final ShakeLeftListener owner;
		     ShakeRightListener( ShakeLeftListener caller ){
		      owner=caller;
		     }
		     @Override
		     public void onEvent(int type, a_2 game ) {
		      owner.owner.movetween = (g) ((g) ((g) g.a( owner.owner.shakebox, 0, 0.04f ).a( i.a ).
		     a(1)).a(owner.owner.shakebox.posX+5, owner.owner.shakebox.y).a(
		      Defines.TWEEN_MODE)).a( new ShakeCenterListener( this ) );
		     }
		    }
