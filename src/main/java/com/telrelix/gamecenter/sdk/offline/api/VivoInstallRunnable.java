/*
 * Decides whether to offer an install or a download. It reads the stored download URL and maps its
 * file name into StoragePaths.appDir. If that file exists and parses as a package with a positive
 * versionCode, an install prompt is shown. Every other path ends at the download prompt, whose
 * confirmation starts the download thread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialog;
import com.telrelix.gamecenter.sdk.offline.util.FileUtil;
import com.telrelix.gamecenter.sdk.offline.util.StoragePaths;

import java.io.File;

final class VivoInstallRunnable implements Runnable {
    private final Activity activity;

    VivoInstallRunnable(Activity activity) {
        this.activity = activity;
    }

    public final void run() {
        String downloadedApk = SdkAPI.readConfig("com.vivo.game");
        if (!TextUtils.isEmpty(downloadedApk)) {
            // Only the file-name part of the stored URL is used, so the download must have been
            // saved under that name in appDir.
            File apkFile = new File(StoragePaths.appDir, FileUtil.getFileName(downloadedApk));
            if (apkFile.exists()) {
                PackageInfo info = activity.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // A partly written or unparsable archive makes getPackageArchiveInfo return null,
                // which sends control to the download offer instead.
                if (info != null && info.versionCode > 0) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, "vivo官方游戏中心已下载完成，是否立即安装？");
                    confirmDialog.setListener(new VivoInstallConfirm(this, activity, apkFile));
                    confirmDialog.show();
                    return;
                }
            }
        }
        // No usable downloaded package: clear the stored entry and offer a download.
        SdkAPI.saveConfig("com.vivo.game", "");
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, "安装vivo官方游戏中心，更多免费礼包等你拿！确定立即下载安装？");
        confirmDialog.setListener(new VivoDownloadConfirm(this, activity));
        confirmDialog.show();
    }
}
