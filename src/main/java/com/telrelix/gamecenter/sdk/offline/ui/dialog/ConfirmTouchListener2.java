/*
 * Swaps the confirm button of a ConfirmDialog2 between its normal and pressed images while the
 * button is touched.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

final class ConfirmTouchListener2 implements View.OnTouchListener {

	final ConfirmDialog2 confirmDialog;

	ConfirmTouchListener2(ConfirmDialog2 paramConfirmDialog) {
		this.confirmDialog = paramConfirmDialog;
	}

	/**
	 * Up, cancel, outside and hover-exit actions (1, 3, 4, 10) restore the normal image, and every
	 * other action shows the pressed one. Returning false leaves the event unconsumed, so the
	 * click listener still fires and dismisses the dialog.
	 */
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		int i = paramMotionEvent.getAction();
		if ((i == 3)
				|| (paramMotionEvent.getAction() == 4)
				|| (paramMotionEvent.getAction() == 10)
				|| (paramMotionEvent.getAction() == 1))
			this.confirmDialog.confirmButton.setBackgroundDrawable(this.confirmDialog.bitmapHelper
					.getDrawable("assets/pic/draw_btn_yellow.png"));
		else {
			this.confirmDialog.confirmButton
					.setBackgroundDrawable(this.confirmDialog.bitmapHelper
							.getDrawable("assets/pic/draw_btn_yellow_ck.png"));
		}
		return false;
	}
}
