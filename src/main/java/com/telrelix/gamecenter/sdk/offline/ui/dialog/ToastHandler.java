package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;

final class ToastHandler extends Handler {

	ToastHandler(Looper looper){
		super(looper);
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String msgStr = (String) msg.obj;
            Toast.makeText(SdkGlobals.appContext, msgStr, Toast.LENGTH_SHORT).show();
            break;
        case 1:
            String msgStr2 = (String) msg.obj;
            Toast.makeText(SdkGlobals.appContext, msgStr2, Toast.LENGTH_SHORT).show();
            break;
        }
	}
}
