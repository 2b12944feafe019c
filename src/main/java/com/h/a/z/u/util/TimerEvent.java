/*
 * One scheduled timer entry: its id, callback, absolute due time and interval, plus a state byte
 * that decides whether the event repeats.
 */
package com.h.a.z.u.util;

final class TimerEvent{
    public TimerEvent(short id, TimerCallback callback, long dueTime, int interval) {
        this.id = id;
        this.callback = callback;
        // State 1 is the only value set anywhere in this class, so fire returns false and
        // TimerManager drops the event after its first run.
        this.state = (byte) 1;
        this.tag = null;
        this.dueTime = dueTime;
        this.interval = interval;
        this.remaining = 0;
        this.cancelled = false;
    }

    // Runs the callback; returns true if the event should be kept for another round.
    public final boolean fire() {
        boolean b = false;

        TimerCallback callback = this.callback;
        short id = this.id;

        Object tag = this.tag;
        int remaining = this.remaining;


        callback.onTick();


        int tmp = state;
        // State 3 counts down remaining and keeps the event while it stays above 0: from 2, the
        // first fire leaves 1 and keeps it, and the second leaves 0 and drops it. State 2 always
        // keeps it, and any other state drops it.
        switch (tmp) {
            case 3:
                --this.remaining;
                if (this.remaining > 0) {
                    b = true;
                }
                break;
            case 2:
                b = true;
            default:
        }

        return b;
    }


    public short id;
    public long dueTime;
    public int interval;
    public TimerCallback callback;
    public Object tag;
    public boolean cancelled;
    private byte state;
    private int remaining;
}
