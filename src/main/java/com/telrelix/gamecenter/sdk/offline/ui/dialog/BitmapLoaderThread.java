/*
 * Runs off the UI thread to fetch an icon for each prize of an AdActivityDialog. It hands each
 * result to the dialog's handler as a message.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.data.Prize;

final class BitmapLoaderThread extends Thread {
    final AdActivityDialog loader;

    BitmapLoaderThread(final AdActivityDialog dialog) {
        this.loader = dialog;
    }

    @Override
    public final void run() {
        for(int i = 0; i < loader.itemCount; i++){
			Bitmap bitmap = loader.loader2.getIcon(((Prize) loader.items.get(i)).getImage());
			if(bitmap != null){
			    // what=1 carries the bitmap in obj and the prize index in arg1, so the handler can
			    // place it; what=2 marks a failed load.
			    Message message = new Message();
				message.obj = bitmap;
				message.arg1 = i;
				message.what = 1;
				loader.handler.sendMessage(message);
			}else{
			    loader.handler.sendEmptyMessage(2);
			}
		}
    }
}
