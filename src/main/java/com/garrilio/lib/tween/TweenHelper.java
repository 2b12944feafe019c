/*
 * Builds an eased move-to tween for a component by passing its target, duration and ease straight
 * to Tweens.moveToEased.
 */
package com.garrilio.lib.tween;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;

import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.Component;

public final class TweenHelper {
	/**
	 * 移动到缓动动画
	 */
    public static Tween createTween(Component obj,float targetX, float targetY, float duration, TweenEquation ease) {
		return Tweens.moveToEased(obj, targetX, targetY, duration, ease);
	}
}
