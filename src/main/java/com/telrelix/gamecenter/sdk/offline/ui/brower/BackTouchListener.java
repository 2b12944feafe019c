/*
 * Shows the pressed background on BrowserDialog's back button while a finger is down, using the
 * shared DrawableCache image, and removes it on up, cancel, outside or hover exit.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.MotionEvent;
import android.view.View;

final class BackTouchListener implements View.OnTouchListener {
    final BrowserDialog dialog;

    BackTouchListener(BrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT
                || motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL
                || motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dialog.backButton.setBackgroundDrawable(null);
        } else {
            dialog.backButton.setBackgroundDrawable(dialog.resources
                    .getDrawable("assets/pic/draw_btn_ck_bg.png"));
        }
        // Returning false leaves the touch unconsumed, so the button's click listener still
        // receives the click.
        return false;
    }
}
