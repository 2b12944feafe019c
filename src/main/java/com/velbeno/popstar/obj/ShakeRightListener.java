/*
 * Third shake leg, reaching the Box via owner.owner: a 5-pixel yoyo to the right, so the swings
 * shrink from 10 to 5, stored in movetween and chaining ShakeCenterListener.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Tweens;

class ShakeRightListener implements TweenCallback {
		     final ShakeLeftListener owner;
		     ShakeRightListener( ShakeLeftListener caller ){
		      owner=caller;
		     }
		     @Override
		     public void onEvent(int type, BaseTween game ) {
		      owner.owner.movetween = Tween.to( owner.owner.shakebox, 0, 0.04f ).ease( Cubic.IN ).
		     repeatYoyo(1, 0f).target(owner.owner.shakebox.posX+5, owner.owner.shakebox.y).start(
		      Tweens.tweenManager).setCallback( new ShakeCenterListener( this ) );
		     }
		    }
