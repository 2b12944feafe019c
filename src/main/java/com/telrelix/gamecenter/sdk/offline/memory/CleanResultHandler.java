/*
 * Shows a short toast on the main thread when the memory-cleaning task reports it has finished by
 * sending message code 1. Other message codes are ignored.
 */
package com.telrelix.gamecenter.sdk.offline.memory;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;

final class CleanResultHandler extends Handler {
	CleanResultHandler(Looper paramLooper) {
		super(paramLooper);
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
			default:
				break;
			case 1:
				Toast.makeText(SdkGlobals.appContext, "清理内存成功", Toast.LENGTH_SHORT).show();
		}
	}
}
