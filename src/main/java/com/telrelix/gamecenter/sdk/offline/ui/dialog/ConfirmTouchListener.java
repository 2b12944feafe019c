/*
 * Swaps the confirm button's background between its pressed and normal images as touch events
 * arrive.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

final class ConfirmTouchListener implements View.OnTouchListener {
	final ConfirmDialog owner;

	ConfirmTouchListener(ConfirmDialog dialog) {
		this.owner = dialog;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		// Actions 3, 1, 4 and 10 are CANCEL, UP, OUTSIDE and HOVER_EXIT, and they restore the
		// normal image; any other action, such as DOWN or MOVE, shows the pressed one.
		if (event.getAction() != 3 && event.getAction() != 1
				&& event.getAction() != 4 && event.getAction() != 10) {
			v.setBackgroundDrawable(this.owner.resources.getDrawable(
					"assets/pic/draw_confirm_info_confirm_btn_ck.png"));
		} else {
			v.setBackgroundDrawable(this.owner.resources.getDrawable(
					"assets/pic/draw_confirm_info_confirm_btn.png"));
		}

		// Returning false leaves the event unconsumed, so the button's click listener still fires.
		return false;
	}
}
