/*
 * Fourth shake leg, reaching the Box through three owner links: a 5-pixel yoyo to the left over
 * 0.03 seconds, stored in movetween so setShake(false) can kill it, then ShakeStopListener ends
 * the chain.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Tweens;

class ShakeCenterListener implements TweenCallback {
		      final ShakeRightListener owner;
		      ShakeCenterListener( ShakeRightListener caller ){
		       owner=caller;
		      }
		      @Override
		      public void onEvent(int type, BaseTween game ) {
		       owner.owner.owner.movetween = Tween.to( owner.owner.owner.shakebox, 0, 0.03f ).ease( Cubic.IN ).repeatYoyo(1, 0f).target(owner.owner.owner.shakebox.posX-5, owner.owner.owner.shakebox.y).start(
		        Tweens.tweenManager).setCallback( new ShakeStopListener( this ) );
		      }
		     }
