/*
 * Shows the pressed background from the activity's resourceManager on BrowserActivity's backButton
 * while it is held. It removes the background on up, cancel, outside or hover exit.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.MotionEvent;
import android.view.View;

final class TopBarTouchListener implements View.OnTouchListener {
    final BrowserActivity activity;

    TopBarTouchListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT
                || motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL
                || motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            activity.backButton.setBackgroundDrawable(null);
        } else {
            activity.backButton.setBackgroundDrawable(activity.resourceManager
                    .getDrawable("assets/pic/draw_btn_ck_bg.png"));
        }
        // Returning false leaves the touch unconsumed, so the back button's click listener still
        // runs.
        return false;
    }
}
