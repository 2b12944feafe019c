/*
 * Last bounce step, reaching the Box through the ScaleDownListener it holds: it moves scalecomp
 * back down by 5 and eases box to scale 1, so the +5, -10 and +5 offsets of the three steps sum to
 * zero.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.tween.TweenHelper;

class ScaleUpListener implements TweenCallback {
 final ScaleDownListener owner;
 ScaleUpListener( ScaleDownListener caller ){
 owner=caller;
 }
 @Override
 public void onEvent(int type, BaseTween game ) {
  TweenHelper.createTween( owner.owner.scalecomp, owner.owner.scalecomp.posX, owner.owner.scalecomp.y+5, 0.05f, Cubic.IN );
  Tweens.scaleTo( owner.owner.box , 1f, 1f, 0.05f );
 }
}
