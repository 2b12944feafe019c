/*
 * Takes bitmaps from the PromoIconLoader and AppIconLoader threads and sets them on
 * ExitGameDialog's views on the handler's thread: what 1 fills the promotion banner, what 2 fills
 * one app icon.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;

final class ImageHandler extends Handler {
    final ExitGameDialog dialog;

    ImageHandler(ExitGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Bitmap promoBitmap = (Bitmap) message.obj;
                // Skips a banner not yet built by show and a null bitmap.
                if (dialog.recommendImage != null && promoBitmap != null) {
                    // In portrait the bitmap is set as is; in landscape it is first scaled by the
                    // dialog's scale factor.
                    if (dialog.width < dialog.height) {
                        dialog.recommendImage.setImageBitmap(promoBitmap);
                    } else {
                        dialog.recommendImage.setImageBitmap(DrawableCache.scaleBitmap(promoBitmap, dialog.scale));
                    }
                }
                break;
            case 2:
                int position = message.arg1;
                Bitmap appBitmap = (Bitmap) message.obj;
                // arg1 is used as the position in appViews, the list show fills in
                // Constants.appList order.
                ImageView appImageView = (ImageView) dialog.appViews.get(position);
                if (appImageView != null && appBitmap != null) {
                    if (dialog.width < dialog.height) {
                        appImageView.setImageBitmap(appBitmap);
                    } else {
                        appImageView.setImageBitmap(DrawableCache.scaleBitmap(appBitmap, dialog.scale));
                    }
                }
        }
    }
}
