/*
 * Creates the Handler and TimerManager instance on whichever thread runs it and posts the first
 * polling pass 10 ms out.
 */
package com.h.a.z.u.util;

import android.os.Handler;

final class TimerStartTask implements java.lang.Runnable {
    @Override
    public final void run() {
        TimerManager.handler = new Handler();
        TimerManager.instance = new TimerManager();

        TimerManager.handler.postDelayed(TimerManager.instance, 10L);
    }
}
