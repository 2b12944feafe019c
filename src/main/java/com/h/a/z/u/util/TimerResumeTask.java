/*
 * Runs on the UI thread, creating the Handler and the single TimerManager instance there and
 * posting the first polling pass 10 ms out.
 */
package com.h.a.z.u.util;

import android.os.Handler;

final class TimerResumeTask implements java.lang.Runnable {
    @Override
    public final void run() {
        TimerManager.handler = new Handler();
        TimerManager.instance = new TimerManager();

        TimerManager.handler.postDelayed(TimerManager.instance, 10L);
    }
}
