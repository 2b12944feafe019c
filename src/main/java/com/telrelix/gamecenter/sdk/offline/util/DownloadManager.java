/*
 * Singleton entry point for promotional app downloads. startDownload picks one of four outcomes
 * and returns its code. The shared maps hold per-package progress listeners and per-id
 * notifications, which the listener and the download thread read and update. The first context
 * passed to getInstance is kept for the life of the process.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.SparseArray;

import com.telrelix.gamecenter.sdk.offline.b.DownloadEngine;
import com.telrelix.gamecenter.sdk.offline.data.PromoInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;

public final class DownloadManager {
	Context context = null;
	NotificationManager notificationManager;
	HashMap tasks = new HashMap();
	SparseArray notifications = new SparseArray();
	DecimalFormat percentFormat;
	private static DownloadManager instance;

	private DownloadManager(Context paramContext) {
		this.notificationManager = ((NotificationManager) paramContext
				.getSystemService("notification"));
		this.context = paramContext;
		// Formats fractions as percentages with one or two decimals. For example, 0.4567 becomes
		// 45.67% and 0.5 becomes 50.0%.
		this.percentFormat = new DecimalFormat("0.0#%");
	}

	public static DownloadManager getInstance(Context paramContext) {
		if (instance == null) {
			instance = new DownloadManager(paramContext);
		}
		return instance;
	}

	public final int startDownload(PromoInfo paramPromoInfo) {
		if (paramPromoInfo.kind == 1) {
			String str = paramPromoInfo.icon;
			if (((!TextUtils.isEmpty(str))
					&& ((str.trim().startsWith("market://")) || (str.trim()
					.startsWith("https://"))))
					&& (AppUtils.isMarketInstalled())) {
				AppUtils.openInMarket(this.context, paramPromoInfo.icon);
				return 2;
			}
		}
		try {
			File localFile = new File(StoragePaths.appDir,
					FileUtil.getFileName(paramPromoInfo.url));
			// An already-downloaded archive with a positive version code is installed directly,
			// returning 3. Any exception here, such as an unreadable archive giving null package
			// info, falls through to a fresh download.
			if (localFile.exists()) {
				PackageInfo localPackageInfo = this.context
						.getPackageManager().getPackageArchiveInfo(
								localFile.getAbsolutePath(), 0);
				if (localPackageInfo.versionCode > 0) {
					/**
					 * 如果已经存在则直接安装
					 */
					ApkInstaller.install(this.context, localFile);
					return 3;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		DownloadEngine engine = DownloadEngine.getInstance(this.context);
		// If a download is already running for this URL, 4 is returned. Otherwise a new thread
		// starts the download and 1 is returned.
		if (engine.isTaskRunning(paramPromoInfo.url))
			return 4;
		new DownloadThread(this,engine,paramPromoInfo).start();
		return 1;
	}
}
