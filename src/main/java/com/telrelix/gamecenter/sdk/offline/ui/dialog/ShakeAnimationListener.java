/*
 * Reacts to the top panel's slide animation in ShakeDialog. When it starts, both divider lines
 * appear and the handler gets message 1 to play the shake sound. When it ends, the lines are
 * hidden, shaken is cleared so the sensor can trigger again, and message 3 starts a new search.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;
import android.view.animation.Animation;

final class ShakeAnimationListener implements
		android.view.animation.Animation.AnimationListener {

	final ShakeDialog shakeDialog;

	ShakeAnimationListener(ShakeDialog paramShakeDialog) {
		this.shakeDialog = paramShakeDialog;
	}

	public final void onAnimationEnd(Animation paramAnimation) {
		this.shakeDialog.shaken = false;
		this.shakeDialog.topLine.setVisibility(View.GONE);
		this.shakeDialog.bottomLine.setVisibility(View.GONE);
		this.shakeDialog.handler.sendEmptyMessage(3);
	}

	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	public final void onAnimationStart(Animation paramAnimation) {
		this.shakeDialog.topLine.setVisibility(View.VISIBLE);
		this.shakeDialog.bottomLine.setVisibility(View.VISIBLE);
		this.shakeDialog.handler.sendEmptyMessage(1);
	}
}
