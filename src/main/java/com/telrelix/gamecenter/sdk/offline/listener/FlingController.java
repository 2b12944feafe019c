/*
 * Turns fling gestures and programmatic fling requests into vertical scroll offsets for a
 * ScrollListener. GestureListener starts the Scroller on a touch fling, and fling() does so for a
 * fixed distance. ScrollHandler polls the Scroller on each message, reporting deltas through
 * onScroll, then onFinish, then onEnd. Fields are package-visible because those two classes read
 * and write them.
 */
package com.telrelix.gamecenter.sdk.offline.listener;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.widget.Scroller;

public final class FlingController {
	ScrollListener callback;
	Scroller scroller;
	private GestureDetector gestureDetector; 
	int scrollY; 
	private Context context;
	private boolean flinging; 
	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener(this);
        private final int flingMessage = 0;
        private final int stopMessage = 1;
	Handler handler = new ScrollHandler(this);
        
        /**
         * Removes both pending message kinds before sending, so a new request replaces a polling
         * chain already queued.
         */
        final void scheduleMessage(int opType) {
            handler.removeMessages(flingMessage);
            handler.removeMessages(stopMessage);
            handler.sendEmptyMessage(opType);
        }

	public FlingController(Context context, ScrollListener listener) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		callback = listener;
		this.context = context;
	}
	
	/**
	 * A poll still queued then finds the scroller finished and takes the finishing branch.
	 */
	public final void stopFling() {
        scroller.forceFinished(true);
	}
	
        public final void fling(int distanceY, int duration) {
        scroller.forceFinished(true);
        scrollY = 0;
        // A duration of 0 falls back to 400 ms; for example, fling(300, 0) moves 300 units over
        // 400 ms.
        scroller.startScroll(0, 0, 0, distanceY, duration!=0?duration:400); 
        scheduleMessage(flingMessage);
        // onStart fires only for the first fling of a run; endFling clears the flag.
        if (!flinging) {
            flinging = true;
            callback.onStart();
        }
    }
	
        final void endFling() {
            if (flinging) {
                    callback.onEnd();
                    flinging = false;
            }
	}
}
