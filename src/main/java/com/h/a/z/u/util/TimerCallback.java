/*
 * Single-method callback that TimerEvent.fire runs each time its event comes due.
 */
package com.h.a.z.u.util;

public interface TimerCallback {
    void onTick();
}
