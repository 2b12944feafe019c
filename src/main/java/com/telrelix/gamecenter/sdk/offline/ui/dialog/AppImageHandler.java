/*
 * Applies image-load results to an AdActivityDialog on the handler's thread: message 1 puts a
 * scaled bitmap into one indexed image view, and message 2 shows the loading text with a fixed
 * message and clears the loading image.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

final class AppImageHandler extends Handler {
    final AdActivityDialog owner;

    AppImageHandler(AdActivityDialog adActivityDialog) {
        this.owner = adActivityDialog;
    }

    @Override
    public final void handleMessage(Message message) {
        int index;

        switch (message.what) {
            case 1:
                Bitmap bitmap = (Bitmap) message.obj;
                // arg1 is the position of the target view in owner.imageViews, so senders must use
                // that list's order.
                index = message.arg1;
                ImageView iv = (ImageView) this.owner.imageViews.get(index);
                iv.setImageBitmap(this.owner.sdkManager.scaleBitmap(bitmap, this.owner.scale));
                // Notified only after the view already holds the scaled bitmap.
                AdActivityDialog.onImageLoaded(this.owner);
                break;
            case 2:
                this.owner.loadingText.setVisibility(View.VISIBLE);
                this.owner.loadingText.setText("\u52a0\u8f7d\u8d44\u6e90\u56fe\u7247\u5931\u8d25");
                this.owner.loadingImage.setImageDrawable(null);
                break;
        }
    }
}
