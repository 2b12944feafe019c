/*
 * Updates the dialog's pages and loading indicator from messages sent by ImagePreloadThread,
 * running on the looper the dialog was created on so views change on that thread.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ImageHandler2 extends Handler
{
  final AdDialog adDialog;

  ImageHandler2(AdDialog adDialog)
  {
    this.adDialog = adDialog;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what) {
    // image could not be loaded
    case 2:
      try {
        int index = msg.arg1;
        // The loading icon and text are shared by all pages, so they change only when the result
        // is for the tracked page, while loadStates is updated for any page.
        if (adDialog.currentIndex == index) {
          adDialog.loadingText.setText("加载资源图片失败");
          adDialog.loadingText.setVisibility(0);
          adDialog.loadingView.setImageDrawable(null);
        }
        adDialog.loadStates[index] = -1;
      } catch (Exception e) {
        e.printStackTrace();
      }
      break;
    // move the pager to the current page
    case 3:
      try {
        adDialog.viewPager.setCurrentItem(adDialog.currentIndex);
      } catch (Exception e) {
        e.printStackTrace();
        adDialog.viewPager.setCurrentItem(0);
      }
      break;
    // image loaded
    case 4:
      try {
        int index = msg.arg1;
        if (adDialog.currentIndex == index) {
          adDialog.loadingView.setImageDrawable(null);
          adDialog.loadingText.setVisibility(8);
        }
        adDialog.loadStates[index] = 1;
        Bitmap bitmap = (Bitmap)msg.obj;
        // arg1 is used as a position in itemViews, and the view there must be an ImageView, which
        // buildItemViews creates for every ad whose type is not 1.
        ImageView imageView = (ImageView)adDialog.itemViews.get(index);
        imageView.setImageBitmap(bitmap);
      } catch (Exception e) {
        e.printStackTrace();
      }
      break;
    default:
      break;
    }
  }
}
