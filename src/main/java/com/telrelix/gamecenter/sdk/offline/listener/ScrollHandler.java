/*
 * Drives FlingController's polling loop: each message advances the Scroller, reports the position
 * change since the last poll, and resends itself until the Scroller finishes. Message 0 (fling)
 * then calls onFinish and switches to message 1. The next poll for message 1 finds the Scroller
 * already finished and calls endFling.
 */
package com.telrelix.gamecenter.sdk.offline.listener;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler{
    
    ScrollHandler(FlingController controller) {
        super();
        this.controller = controller;
    }
        private final FlingController controller;

    @Override
    public final void handleMessage(Message msg) {
        controller.scroller.computeScrollOffset();
        int position = controller.scroller.getCurrY();
        // Example: with scrollY 10 and a new position of 25, increase is -15, so onScroll(-15) is
        // called; a zero change is not reported.
        int increase = controller.scrollY - position;
        controller.scrollY = position;
        if (increase != 0) {
        	controller.callback.onScroll(increase);
        }
        // Reaching the final Y ends the scroller at once instead of waiting for its duration to
        // elapse.
        if (Math.abs(position
                - controller.scroller.getFinalY()) <= 0) {
            controller.scroller.getFinalY();
        	controller.scroller.forceFinished(true);
        }
        if (!controller.scroller.isFinished()) {
        	controller.handler.sendEmptyMessage(msg.what);
        } else {
            if (msg.what == 0) {
            	controller.callback.onFinish();
            	controller.scheduleMessage(1);
            } else {
            	controller.endFling();
            }
        }
    }
}
