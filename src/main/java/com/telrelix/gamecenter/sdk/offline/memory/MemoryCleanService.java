/*
 * Service that gives each start request to a new thread running the cleaning task. It holds a
 * static handler that the task shares, and it offers no binding.
 */
package com.telrelix.gamecenter.sdk.offline.memory;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

public class MemoryCleanService extends Service {
	static Handler handler;

	/**
	 * Returns available system memory in whole megabytes by dividing bytes by 1048576. For
	 * example, 3,221,225,472 bytes gives 3072.
	 */
	static long getAvailableMemory(Context paramContext) {
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) paramContext
				.getSystemService(Context.ACTIVITY_SERVICE))
				.getMemoryInfo(memoryInfo);
		Log.d("MemoryClean", "可用内存---->>>"
				+ (memoryInfo.availMem / 1048576L));
		return memoryInfo.availMem / 1048576L;
	}

	@Override
	public IBinder onBind(Intent paramIntent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {
		new Thread(new CleanTask(this, paramIntent)).start();
		// 1 is START_STICKY, so the system may restart the service after killing it. The restart
		// comes with a null intent, which makes the task do nothing.
		return 1;
	}
}
