/*
 * Second step of a bounce: when the first squash ends, it moves the Box's scalecomp offset up by
 * 10 and stretches box to 0.95 by 1.05 over 0.1 seconds, then hands off to ScaleUpListener.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.tween.TweenHelper;

class ScaleDownListener implements TweenCallback {
	final Box owner;
	ScaleDownListener( Box box ){
		owner=box;
	}
	@Override
	public void onEvent(int type, BaseTween game ) {
		TweenHelper.createTween( owner.scalecomp, owner.scalecomp.posX, owner.scalecomp.y-10, 0.1f, Cubic.IN);
		Tweens.scaleTo( owner.box , 0.95f, 1.05f, 0.1f).setCallback( new ScaleUpListener( this ) );
	}
}
