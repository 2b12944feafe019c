/*
 * Download callback that mirrors one promo download in the status bar. onStart posts a
 * notification, onInfo refreshes the progress text at most once a second, and onFinish installs or
 * deletes the file, then posts a notification that opens the install screen. Every notification
 * uses the promo id, so each one replaces the previous. The listener registers itself in the
 * manager's task map under the promo's extra, so later threads can reuse it.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.telrelix.gamecenter.sdk.offline.b.DownloadCallback;
import com.telrelix.gamecenter.sdk.offline.b.DownloadProgress;
import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.data.PromoInfo;
import com.telrelix.gamecenter.sdk.offline.ui.NotificationActivity;

import java.io.File;

final class DownloadProgressListener implements DownloadCallback {
	private PromoInfo promo;
	private long lastUpdate;
	final DownloadManager manager;

	public DownloadProgressListener(DownloadManager paramDownloadManager,
			PromoInfo paramPromoInfo) {
		this.manager = paramDownloadManager;
		this.promo = null;
		this.lastUpdate = 0L;
		this.promo = paramPromoInfo;
		// Registering here lets the download thread find and reuse this listener for the same
		// extra value instead of creating a second one.
		paramDownloadManager.tasks.put(paramPromoInfo.extra, this);
	}

	@Override
	public final void onPause() {
		Logger.debug("debug", "pause");
	}

	@Override
	public final void onInfo(DownloadProgress paramDownloadProgress) {
		// Updates are limited to one per second. For example, with 2,500,000 of 10,000,000 bytes
		// the text reads 25.0%. A zero file size gives Infinity or NaN rather than an exception,
		// because the division is in float.
		if (System.currentTimeMillis() - this.lastUpdate > 1000L) {
			float f = 1.0F * paramDownloadProgress.downloaded
					/ paramDownloadProgress.fileSize;
			String str1 = this.manager.percentFormat.format(f);
			Notification localNotification = (Notification) this.manager.notifications
					.get(this.promo.id);
			String str2 = LocalizeHelper.localize(this.manager.context,
					"lab_download_notic_tittle");
			// The first update builds a notification for this id and caches it. Later updates
			// rebuild from the cached one and keep its content intent.
			if (localNotification == null) {
				localNotification = new Notification(
						17301633, "下载", System.currentTimeMillis());
				// Flag 16 is FLAG_AUTO_CANCEL, so tapping the notification dismisses it.
				localNotification.flags |= 16;
				localNotification.tickerText = (str2 + "正在下载");
				Intent localIntent = new Intent();
				PendingIntent localPendingIntent = PendingIntent
						.getActivity(this.manager.context, 0,
								localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				localNotification = setLatestEventInfo(localNotification, this.manager.context,
						str2 + "正在下载", "当前进度 : " + str1, localPendingIntent);
				this.manager.notifications.put(this.promo.id,
						localNotification);
			} else {
				// The rebuilt notification is posted but not put back in the cache, so each later
				// update starts again from the first cached notification.
				localNotification = setLatestEventInfo(localNotification, this.manager.context,
						str2 + "正在下载", "当前进度 : " + str1,
						localNotification.contentIntent);
			}
			this.manager.notificationManager.notify(this.promo.id,
					localNotification);
			this.lastUpdate = System.currentTimeMillis();
			Logger.debug("debug", str1);
		}
	}

	@Override
	public final void onError() {
		Logger.debug("debug", "error");
	}

	@Override
	public final void onStart() {
		String str1 = LocalizeHelper.localize(this.manager.context,
				"lab_download_notic_tittle");
		Notification localNotification = new Notification(
				17301633, "开始下载 0%", System.currentTimeMillis());
		// Flag 1 is FLAG_SHOW_LIGHTS.
		localNotification.flags |= 1;
		localNotification.tickerText = (str1 + "下载开始");
		Intent localIntent = new Intent();
		PendingIntent localPendingIntent = PendingIntent
				.getActivity(this.manager.context, 0,
						localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		localNotification = setLatestEventInfo(localNotification, this.manager.context,
				str1 + "下载开始", "当前进度 0%", localPendingIntent);
		this.manager.notificationManager.notify(this.promo.id,
				localNotification);
	}

	@Override
	public final void onFinish() {
		File localFile = new File(StoragePaths.appDir,
				FileUtil.getFileName(this.promo.url));
		// The finished file is checked the same way as in DownloadManager. An archive with no
		// readable package info, or with a version code of 0 or less, is deleted; otherwise it is
		// installed at once. The install notification below is posted in either case.
		if (localFile.exists()) {
			PackageInfo localPackageInfo = this.manager.context
					.getPackageManager().getPackageArchiveInfo(
							localFile.getAbsolutePath(), 0);
			if ((localPackageInfo == null) || (localPackageInfo.versionCode <= 0)) {
				localFile.delete();
			}else {
				ApkInstaller.install(this.manager.context, localFile);
			}
		}
		// Removing the cached progress notification means a later download with this id builds a
		// new one.
		this.manager.notifications.remove(this.promo.id);
		String str1 = LocalizeHelper.localize(this.manager.context,
				"lab_download_notic_tittle");
		Notification localNotification = new Notification(
				17301634, str1 + "下载结束", System.currentTimeMillis());
		localNotification.flags |= 1;
		localNotification.tickerText = (str1 + "下载结束");
		// The final notification opens NotificationActivity with action, path, package and id
		// extras. The id is used as the request code to keep the PendingIntents of different
		// downloads apart. Otherwise FLAG_UPDATE_CURRENT would overwrite one download's extras
		// with another's, because intents that differ only in extras count as equal.
		Intent localIntent = new Intent(this.manager.context,
				NotificationActivity.class);
		Bundle localBundle = new Bundle();
		localBundle.putString("action", "install");
		localBundle.putString("path", localFile.getAbsolutePath());
		localBundle.putString("package", this.promo.extra);
		localBundle.putInt("id", this.promo.id);
		localIntent.putExtras(localBundle);
		PendingIntent localPendingIntent = PendingIntent
				.getActivity(this.manager.context, this.promo.id,
						localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		localNotification = setLatestEventInfo(localNotification, this.manager.context,
				str1 + "下载结束", "是否立即安装", localPendingIntent);
		this.manager.notificationManager.notify(this.promo.id,
				localNotification);
	}

	/**
	 * Sets the title, text and intent of a notification, which Notification itself no longer
	 * does since Android 6.
	 */
	private static Notification setLatestEventInfo(Notification notification, Context context,
			CharSequence title, CharSequence text, PendingIntent intent) {
		// recoverBuilder copies the existing fields into a builder, and build returns a new
		// object, so callers must use the return value.
		return Notification.Builder.recoverBuilder(context, notification).setContentTitle(title)
				.setContentText(text).setContentIntent(intent).build();
	}
}
