/*
 * Second shake leg, started when the +10 step from setShake returns: a 10-pixel yoyo to the left,
 * stored in movetween so setShake(false) can kill it, chaining ShakeRightListener.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Tweens;

class ShakeLeftListener implements TweenCallback {
		    final Box owner;
		    ShakeLeftListener( Box caller ){
		     owner=caller;
		    }
		    @Override
		    public void onEvent(int type, BaseTween game ) {
		     owner.movetween = Tween.to( owner.shakebox, 0, 0.04f ).ease( Cubic.IN ).repeatYoyo(1, 0f).target(owner.shakebox.posX-10, owner.shakebox.y).start(
		    		 Tweens.tweenManager).setCallback( new ShakeRightListener( this ) );
		    }
		   }
