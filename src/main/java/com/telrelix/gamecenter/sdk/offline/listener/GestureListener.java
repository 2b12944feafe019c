/*
 * Feeds GestureDetector flings into FlingController by starting an unbounded vertical Scroller
 * fling and scheduling polling. Scroll events are consumed without moving anything.
 */
package com.telrelix.gamecenter.sdk.offline.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {  
    
    GestureListener(FlingController controller) {
        super();
        this.controller = controller;
    }
    
    private final FlingController controller;
    
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
        float distanceX, float distanceY) {
        return true;
    }
    
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
        float velocityX, float velocityY) {
        controller.scrollY = 0;
        // Velocity is negated, and ScrollHandler reports previous minus current position, so the
        // sign flips back; the ±Integer.MAX_VALUE bounds leave the fling unlimited.
        controller.scroller.fling(0, controller.scrollY, 0, (int)-velocityY,
                0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        controller.scheduleMessage(0);
        return true;
    }
}
