/*
 * Swaps the lottery go button's background between its pressed and normal images as touch events
 * arrive. Both images are scaled with the owning LotteryDialog's scale.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

final class ButtonTouchListener implements View.OnTouchListener {
	final LotteryDialog owner;

	ButtonTouchListener(LotteryDialog lotteryDialog) {
		owner = lotteryDialog;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Normal image once the touch has ended, pressed image while it lasts
		if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_HOVER_EXIT){
			view.setBackgroundDrawable(owner.sdkManager.getScaledDrawable("assets/lottery/lottery_go_btn.png", owner.scale));
		}else {
			view.setBackgroundDrawable(owner.sdkManager.getScaledDrawable("assets/lottery/lottery_go_btn_clicked.png", owner.scale));
		}
		// Returning false leaves the event unconsumed, so the view's own handling, such as its
		// click listener, still runs.
		return false;
	}
}
