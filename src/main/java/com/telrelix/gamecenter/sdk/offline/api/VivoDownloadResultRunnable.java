/*
 * Runs on the handler's thread once the download link has been resolved. It wraps the link in a
 * PromoInfo, hands it to the DownloadManager singleton and shows a toast chosen by the returned
 * status.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;

import com.telrelix.gamecenter.sdk.offline.data.PromoInfo;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.CustomToast;
import com.telrelix.gamecenter.sdk.offline.util.DownloadManager;

final class VivoDownloadResultRunnable implements Runnable {
    final VivoDownloadThread owner;
    private final String apkUrl;
    private final Activity activity;

    VivoDownloadResultRunnable(VivoDownloadThread owner, String apkUrl, Activity activity) {
        this.owner = owner;
        this.apkUrl = apkUrl;
        this.activity = activity;
    }

    public final void run() {
        PromoInfo promoInfo = new PromoInfo();
        promoInfo.kind = 0;
        // apkUrl may be null or empty, because the download thread posts this runnable even when
        // resolution yields nothing.
        promoInfo.url = apkUrl;
        promoInfo.id = 1001;
        promoInfo.name = "vivo官方游戏中心";
        promoInfo.extra = "com.vivo.game";
        DownloadManager manager = DownloadManager.getInstance(activity);
        int status = manager.startDownload(promoInfo);
        // Statuses 4 and 3 share one toast, and every other status gets a different one. What each
        // number means is defined inside DownloadManager.
        if (status == 4) {
            CustomToast.getInstance(activity).show("正在下载~,请稍等！");
        } else if (status == 3) {
            CustomToast.getInstance(activity).show("正在下载~,请稍等！");
        } else {
            CustomToast.getInstance(activity).show("开始下载~,请稍等！");
        }
    }
}
