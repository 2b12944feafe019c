/*
 * Confirm-dialog callback for the download prompt from VivoInstallRunnable. It starts
 * VivoDownloadThread so that network work stays off the UI thread. The owner field is never read.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.ExitCallback;

final class VivoDownloadConfirm implements ExitCallback {
    final VivoInstallRunnable owner;
    private final Activity activity;

    VivoDownloadConfirm(VivoInstallRunnable owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onExit() {
        new VivoDownloadThread(this, activity).start();
    }
}
