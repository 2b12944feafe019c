/*
 * Fetches the image of Constants.impApp on a background thread and posts it as message 1 to
 * ExitGameDialog's imageHandler, which sets it on the banner.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

final class PromoIconLoader extends Thread {
    final ExitGameDialog dialog;

    PromoIconLoader(ExitGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            Bitmap promoIcon = dialog.imageLoader.getIcon(Constants.impApp.getImage());
            // A null image or any exception only leaves the banner empty; nothing is retried.
            if (promoIcon != null) {
                Message promoMessage = new Message();
                promoMessage.obj = promoIcon;
                promoMessage.what = 1;
                dialog.imageHandler.sendMessage(promoMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
