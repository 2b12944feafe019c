/*
 * Runs on a worker thread that the service starts. It logs the available memory, then asks the
 * activity manager to kill the background packages of every running process whose importance is
 * above 200, except this app's own package. It then logs memory again and posts message 1 to the
 * shared main-looper handler, which shows a toast. With a null start intent nothing runs and no
 * message is sent.
 */
package com.telrelix.gamecenter.sdk.offline.memory;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import java.util.List;

final class CleanTask implements Runnable {
	private final Intent intent;
	final MemoryCleanService service;

	CleanTask(MemoryCleanService service, Intent paramIntent) {
		this.service = service;
		this.intent = paramIntent;
	}

	@Override
	public final void run() {
		if(intent != null) {
			String str = service.getApplicationContext().getPackageName();
			ActivityManager activityManager = (ActivityManager) service.getSystemService("activity");
			List localList = activityManager.getRunningAppProcesses();
			Log.d("MemoryClean", "-----------before memory info : " +MemoryCleanService.getAvailableMemory(service.getApplicationContext()));

			if(localList != null) {
				for(int i = 0; i < localList.size(); ++i) {
					ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) localList.get(i);
					Log.d("MemoryClean", "process name : " + localRunningAppProcessInfo.processName);
					Log.d("MemoryClean", "importance : " + localRunningAppProcessInfo.importance);
					// Importance above 200 (IMPORTANCE_VISIBLE) selects processes less important
					// than visible ones. For example, a cached process at 400 passes, while a
					// foreground process at 100 does not.
					if(localRunningAppProcessInfo.importance > 200) {
						String[] arrayOfString = localRunningAppProcessInfo.pkgList;
						// Kill every background package except our own
						for(int j = 0; j < arrayOfString.length; ++j) {
							if(!str.equals(arrayOfString[j])) {
								Log.d("MemoryClean", "It will be killed, package name : " + arrayOfString[j]);
								activityManager.killBackgroundProcesses(arrayOfString[j]);
							}
						}
					}
				}
			}
			Log.d("MemoryClean", "-----------last memory info : " + MemoryCleanService.getAvailableMemory(this.service.getApplicationContext()));
			// The handler is created lazily and bound to the main looper, so the toast is shown on
			// the UI thread even though this code runs on a worker thread.
			if(MemoryCleanService.handler == null) {
				MemoryCleanService.handler = new CleanResultHandler(Looper.getMainLooper());
			}

			MemoryCleanService.handler.sendEmptyMessage(1);
		}
	}
}
