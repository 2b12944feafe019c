/*
 * Worker thread that creates and starts an engine task saving the promo URL into the app
 * directory. It reuses the listener already registered for the promo's extra, or creates one,
 * which registers itself.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import com.telrelix.gamecenter.sdk.offline.b.DownloadCallback;
import com.telrelix.gamecenter.sdk.offline.b.DownloadEngine;
import com.telrelix.gamecenter.sdk.offline.data.PromoInfo;

final class DownloadThread extends Thread {
	private final PromoInfo task;
	final DownloadManager manager;
	private final DownloadEngine downloader;

	DownloadThread(DownloadManager manager,DownloadEngine downloader, PromoInfo task) {
		this.manager = manager;
		this.downloader = downloader;
		this.task = task;
	}

	@Override
	public final void run() {
		/**
		 * 下载
		 */
		try {
			// Any exception from creating or starting the task is logged, and the thread ends
			// without notifying the listener.
			downloader.createTask(this.task.url, StoragePaths.appDir, manager.tasks.containsKey(this.task.extra)?(DownloadCallback) manager.tasks.get(this.task.extra):new DownloadProgressListener(manager,task)).start();
		}catch (Exception e) {
			Logger.error(e);
		}
	}
}
