/*
 * Runs scheduled callbacks from one polling loop on an Android Handler. schedule stores a
 * TimerEvent under a new short id and restarts the loop if it was stopped. run, reposted every 10
 * ms while stopped is false, fires each due event and then reschedules or drops it. cancel removes
 * ids and marks the loop stopped once the map is empty. The Handler and loop instance are first
 * built on the UI thread after setActivity supplies an activity.
 */
package com.h.a.z.u.util;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class TimerManager implements Runnable {
    public static short schedule(TimerCallback callback, int interval) {
        // nextId is incremented before use, so the first id is 1.
        ++nextId;
        // The due time is absolute wall-clock milliseconds, so an interval of 0 makes the event
        // due on the next pass.
        TimerEvent event = new TimerEvent(nextId, callback, System.currentTimeMillis() + (long) interval, interval);
        timers.put(nextId, event);
        if (stopped) {
            resume();
        }

        return nextId;
    }

    public static void setActivity(Activity act) {
        activity = act;
        resume();
    }

    public static void cancel(short... ids) {
        for (int i = 0; i < ids.length; i++) {
            // Negative ids, such as -1, are skipped without touching the map.
            if (ids[i] < 0) continue;

            timers.remove(ids[i]);
        }

        // Setting stopped ends the loop at its next pass, since run reposts itself only while
        // stopped is false.
        if (timers.isEmpty()) {
            Log.i("TimerManager", "there exists no timer event any more, timer is stopping now");
            stopped = true;
        }
    }

    private static void resume() {
        if (timers.isEmpty()) {
            Log.w("TimerManager", "there exists none timer event, resume is aborting");
            stopped = true;
            return;
        }
        stopped = false;
        // A Handler binds to the Looper of the thread that creates it, so the first start goes
        // through the activity's UI thread; later resumes reuse the existing handler and instance.
        if (handler == null) {
            if (activity == null) {
                new TimerStartTask();
            } else {
                activity.runOnUiThread(new TimerResumeTask());
            }
        } else {
            handler.postDelayed(instance, 10L);
        }
    }

    @Override
    public final void run() {
        Iterator<TimerEvent> iter = timers.values().iterator();
        long now = System.currentTimeMillis();

        while (iter.hasNext()) {
            TimerEvent e = iter.next();
            // Cancelled events are skipped, but they stay in the map until cancel removes them.
            if (e.cancelled || e.dueTime > now)
                continue;
            boolean delete = !e.fire();
            if (delete) {
                iter.remove();
                timers.values().remove(e);
            } else {
                // The next due time counts from this pass: an event due at 1000 with interval 100,
                // seen at 1007, is next due at 1107, so lateness is not made up.
                e.dueTime = now + (long) e.interval;
            }
        }

        if (!stopped)
            handler.postDelayed(this, 10L);
    }


    /**
     * Keyed by the short id from schedule; a ConcurrentHashMap lets run iterate while schedule or
     * cancel change entries, without a ConcurrentModificationException.
     */
    private static ConcurrentHashMap timers = new ConcurrentHashMap();
    private static boolean stopped = true;
    static TimerManager instance;
    static Handler handler;
    private static Activity activity;
    private static short nextId = 0;
}
