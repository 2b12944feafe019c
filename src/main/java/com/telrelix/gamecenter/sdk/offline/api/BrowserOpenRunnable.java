/*
 * Runnable that builds a BrowserDialog from the given context, intent and full-screen flag and
 * shows it. Because it creates and shows a dialog, run it on the main thread, for example by
 * posting it to a main-thread Handler.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.content.Context;
import android.content.Intent;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog;

final class BrowserOpenRunnable implements Runnable {
    private final Context context;
    private final Intent intent;
    private final boolean fullScreen;

    BrowserOpenRunnable(Context ctx, Intent it, boolean full) {
        this.context = ctx;
        this.intent = it;
        this.fullScreen = full;
    }

    @Override
    public final void run() {
        BrowserDialog dialog = new BrowserDialog(context, intent, fullScreen);
        dialog.show();
    }
}
