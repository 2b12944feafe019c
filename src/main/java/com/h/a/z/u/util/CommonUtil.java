/*
 * Holds the shared activity and shows short toasts on its UI thread, logging a warning instead
 * when no activity is set.
 */
package com.h.a.z.u.util;

import android.app.Activity;
import android.util.Log;

public final class CommonUtil {
    /**
     * Public and static; callers must set it before toasts or interstitial dialogs can appear.
     */
    public static Activity activity;

    public static void toast(String message) {
        if (activity == null){
            Log.w("CommonUtil", "The context is null, can't toast!");
            return;
        }

        // Posting to the UI thread lets toast be called from any thread.
        activity.runOnUiThread(new ToastTask(message));
    }
}
