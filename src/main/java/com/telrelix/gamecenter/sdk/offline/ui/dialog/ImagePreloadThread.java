/*
 * Loads each ad's image in order on a background thread and hands every non-text result to the
 * dialog's imageHandler as a message, leaving all view changes to the handler.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.data.ProductInfo;

final class ImagePreloadThread extends Thread
{
  final AdDialog adDialog;
  private final int count;

  ImagePreloadThread(AdDialog adDialog, int count)
  {
    this.adDialog = adDialog;
    this.count = count;
  }

  @Override
  public final void run()
  {
    for (int i = 0; i < this.count; i++) {
      ProductInfo productInfo = (ProductInfo)this.adDialog.adItems.get(i);
      // Text ads have no image, so they are marked loaded here with no message sent.
      if (productInfo.getType() == 1) {
        this.adDialog.loadStates[i] = 1;
      } else {
        try {
          Bitmap bitmap = this.adDialog.bitmapLoader.getIcon(productInfo.getImage());
          Message message;
          if (bitmap != null) {
            message = new Message();
            // With a single ad arg1 is forced to 0; otherwise it is the ad's own index, which
            // ImageHandler2 uses as the position in loadStates and itemViews.
            if (this.adDialog.adItems.size() == 1)
              message.arg1 = 0;
            else {
              message.arg1 = productInfo.getIndex();
            }
            message.obj = bitmap;
            message.what = 4;
            this.adDialog.imageHandler.sendMessage(message);
          } else {
            message = new Message();
            if (this.adDialog.adItems.size() == 1)
              message.arg1 = 0;
            else {
              message.arg1 = productInfo.getIndex();
            }
            message.what = 2;
            this.adDialog.imageHandler.sendMessage(message);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
