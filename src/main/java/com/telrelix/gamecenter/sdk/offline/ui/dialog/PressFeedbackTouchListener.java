/*
 * Touch feedback for TitleBarDialog's close icon: it shows a pressed background while a touch is
 * in progress and clears it when the gesture ends or leaves.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

final class PressFeedbackTouchListener implements View.OnTouchListener {
	 final TitleBarDialog owner;
    PressFeedbackTouchListener(TitleBarDialog dialog)
    {
       super();
       owner = dialog;
    }

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Down, move and other in-progress actions set the pressed background; cancel, outside, up
        // and hover exit clear it.
        if(motionevent.getAction() != MotionEvent.ACTION_CANCEL && motionevent.getAction() != MotionEvent.ACTION_OUTSIDE && motionevent.getAction() != MotionEvent.ACTION_UP && motionevent.getAction() != MotionEvent.ACTION_HOVER_EXIT)
        {
            view.setBackgroundDrawable(owner.bitmapHelper.getDrawable("assets/pic/draw_btn_ck_bg.png"));
        } else
        {
            view.setBackgroundDrawable(null);
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }

}
