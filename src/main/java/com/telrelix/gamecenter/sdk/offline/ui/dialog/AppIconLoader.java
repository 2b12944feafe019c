/*
 * Fetches one store app's icon on a background thread and posts it to the owning ExitGameDialog's
 * imageHandler, which sets it on a view on the handler's own thread.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.data.AppStoreRef;

final class AppIconLoader extends Thread {
    final ExitGameDialog dialog;
    private final AppStoreRef app;

    AppIconLoader(ExitGameDialog dialog, AppStoreRef app) {
        this.dialog = dialog;
        this.app = app;
    }

    @Override
    public final void run() {
        try {
            Bitmap iconBitmap = dialog.imageLoader.getIcon(app.getImage());
            // A null icon sends no message, so that app's view stays without an image.
            if (iconBitmap != null) {
                Message message = new Message();
                // arg1 carries app.getState(), which ImageHandler case 2 uses as the position in
                // appViews; what 2 selects that case.
                message.arg1 = app.getState();
                message.obj = iconBitmap;
                message.what = 2;
                dialog.imageHandler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
