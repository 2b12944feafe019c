/*
 * Static helpers that start endless view animations: a vertical bob, a centred pulse with an
 * optional fade, and a spin. Each helper prints and swallows any exception, and does nothing when
 * the view is null. The singleton accessor holds no state that the static methods use.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public final class AnimationHelper {
	private static AnimationHelper instance = null;

	private AnimationHelper() {
	}

	public static AnimationHelper getInstance() {
		if (instance == null) {
			instance = new AnimationHelper();
		}
		return instance;
	}

	public static void startShakeAnimation(View paramView) {
		try {
			// Moves the view between 1 pixel down and 5 pixels up over 600 ms, forever. Repeat
			// mode 2 is REVERSE, so the view swings back instead of jumping. The random start
			// offset of up to one second keeps several views from moving in step.
			TranslateAnimation localTranslateAnimation = new TranslateAnimation(
					0.0F, 0.0F, 1.0F, -5.0F);
			localTranslateAnimation.setDuration(600L);
			localTranslateAnimation
					.setStartOffset((long) (1000.0D * Math.random()));
			localTranslateAnimation.setRepeatMode(2);
			localTranslateAnimation.setFillAfter(true);
			localTranslateAnimation.setFillBefore(false);
			localTranslateAnimation.setRepeatCount(-1);
			AnimationSet localAnimationSet = new AnimationSet(false);
			localTranslateAnimation
					.setInterpolator(new LinearInterpolator());
			localAnimationSet.addAnimation(localTranslateAnimation);
			if (paramView != null)
				paramView.startAnimation(localTranslateAnimation);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	public static void startScaleAnimation(View paramView,
			float paramFloat1, long paramLong, float paramFloat2,
			boolean paramBoolean1, boolean paramBoolean2) {
		try {
			// Scales from full size to paramFloat1 around the view centre: type 1 is
			// RELATIVE_TO_SELF, with 0.5 on each axis. For example, 1.2 grows the view by a fifth
			// every paramLong ms.
			ScaleAnimation localScaleAnimation = new ScaleAnimation(1.0F,
					paramFloat1, 1.0F, paramFloat1, 1, 0.5F, 1, 0.5F);
			localScaleAnimation.setDuration(paramLong);
			localScaleAnimation.setRepeatCount(-1);
			// paramBoolean2 selects reverse repeat, so the pulse shrinks back smoothly; without
			// it, each cycle restarts at full size.
			if (paramBoolean2)
				localScaleAnimation.setRepeatMode(2);
			localScaleAnimation
					.setInterpolator(new LinearInterpolator());
			AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F,
					paramFloat2);
			localAlphaAnimation.setDuration(paramLong);
			localAlphaAnimation.setRepeatCount(-1);
			AnimationSet localAnimationSet = new AnimationSet(false);
			localAnimationSet.setFillAfter(true);
			localAnimationSet.setFillBefore(false);
			localAnimationSet.addAnimation(localScaleAnimation);
			// paramBoolean1 adds a fade from opaque to paramFloat2, timed with the scale. The fade
			// always restarts from opaque on each cycle.
			if (paramBoolean1)
				localAnimationSet.addAnimation(localAlphaAnimation);
			if (paramView != null)
				paramView.startAnimation(localAnimationSet);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	public static void startRotateAnimation(View paramView, int paramInt1,
			int paramInt2, int paramInt3) {
		try {
			// The pivot is given in absolute pixels as half of paramInt2 and paramInt3, so passing
			// the view's width and height spins it around its centre. For example, 81 by 40 gives
			// a pivot of (40, 20) by integer division. The rotation stops at 359 degrees so the
			// 0-degree restart frame is not drawn twice. paramInt1 is the duration in ms.
			RotateAnimation localRotateAnimation = new RotateAnimation(0.0F,
					359.0F, paramInt2 / 2, paramInt3 / 2);
			localRotateAnimation.setDuration(paramInt1);
			localRotateAnimation.setRepeatCount(-1);
			AnimationSet localAnimationSet = new AnimationSet(false);
			localRotateAnimation.setInterpolator(new LinearInterpolator());
			localAnimationSet.addAnimation(localRotateAnimation);
			if (paramView != null)
				paramView.startAnimation(localAnimationSet);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
