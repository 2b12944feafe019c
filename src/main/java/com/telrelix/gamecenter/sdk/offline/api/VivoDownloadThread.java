/*
 * Resolves a fixed download link on a worker thread through HttpUtil.resolveUrl. A non-empty
 * result is stored under the package-name config key so that VivoInstallRunnable can find the file
 * later. VivoDownloadResultRunnable is always posted to the SDK handler with whatever was
 * resolved.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;

final class VivoDownloadThread extends Thread {
    final VivoDownloadConfirm owner;
    private final Activity activity;

    VivoDownloadThread(VivoDownloadConfirm owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public final void run() {
        String apkUrl = "http://appstore.bbk.com/appinfo/downloadApp?id=49663&package_name=com.vivo.game&token=YOUR_TOKEN&cfrom=24&version=10&cp=熊出没之熊大快跑";
        String resolvedUrl = HttpUtil.resolveUrl(apkUrl);
        Log.d("debug", "debug" + resolvedUrl);
        // An empty result is not saved, which leaves the previously stored entry untouched.
        if (!TextUtils.isEmpty(resolvedUrl)) {
            SdkAPI.saveConfig("com.vivo.game", resolvedUrl);
        }
        SdkAPI.getHandler(activity).post(new VivoDownloadResultRunnable(this, resolvedUrl, activity));
    }
}
