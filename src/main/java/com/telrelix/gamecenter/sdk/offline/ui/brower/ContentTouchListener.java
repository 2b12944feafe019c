/*
 * Shows the pressed background image from the activity's resourceManager on BrowserActivity's
 * refreshButton while it is held. It removes the image on up, cancel, outside or hover exit.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.MotionEvent;
import android.view.View;

final class ContentTouchListener implements View.OnTouchListener {
    final BrowserActivity activity;

    ContentTouchListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT
                || motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL
                || motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            activity.refreshButton.setBackgroundDrawable(null);
        } else {
            activity.refreshButton.setBackgroundDrawable(activity.resourceManager
                    .getDrawable("assets/pic/draw_btn_ck_bg.png"));
        }
        // Returning false keeps the event unconsumed, so the button's click listener still fires.
        return false;
    }
}
