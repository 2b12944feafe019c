/*
 * Shows the pressed background on BrowserDialog's close button while it is held, clearing it on
 * up, cancel, outside or hover exit.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.MotionEvent;
import android.view.View;

final class CloseTouchListener implements View.OnTouchListener {

    final BrowserDialog dialog;

    CloseTouchListener(BrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT
                || motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL
                || motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dialog.closeButton.setBackgroundDrawable(null);
        } else {
            dialog.closeButton.setBackgroundDrawable(dialog.resources.getDrawable(
                    "assets/pic/draw_btn_ck_bg.png"));
        }
        // Returns false so the touch is not consumed and the close button's click listener can
        // still dismiss the dialog.
        return false;
    }
}
