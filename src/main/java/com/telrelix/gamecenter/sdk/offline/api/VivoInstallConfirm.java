/*
 * Confirm-dialog callback that installs the downloaded package file through ApkInstaller when the
 * user accepts. VivoInstallRunnable checks that the file exists and has a positive versionCode
 * before attaching this listener.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.ExitCallback;
import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;

import java.io.File;

final class VivoInstallConfirm implements ExitCallback {
    final VivoInstallRunnable owner;
    private final Activity activity;
    private final File apkFile;

    VivoInstallConfirm(VivoInstallRunnable owner, Activity activity, File apkFile) {
        this.owner = owner;
        this.activity = activity;
        this.apkFile = apkFile;
    }

    @Override
    public final void onExit() {
        ApkInstaller.install(activity, apkFile);
    }
}
