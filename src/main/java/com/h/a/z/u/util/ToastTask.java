/*
 * Shows one toast with a stored message on CommonUtil.activity; CommonUtil.toast posts it to the
 * UI thread.
 */
package com.h.a.z.u.util;

import android.widget.Toast;

final class ToastTask implements Runnable {
    ToastTask(String message) {
        this.message = message;
        this.longDuration = false;
    }

    @Override
    public final void run() {
        // The activity is read when the task runs, not when it is posted. Duration 0 is
        // Toast.LENGTH_SHORT and 1 is LENGTH_LONG, and the constructor sets longDuration to false.
        Toast.makeText(CommonUtil.activity, this.message, this.longDuration ? 1 : 0).show();
    }

    private final String message;
    private final boolean longDuration;
}
