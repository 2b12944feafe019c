/*
 * Applies the loader thread's results to DrawActivityDialog's views on the handler's thread,
 * chosen by message.what: the title bitmap, the gift bitmap together with the opening animations,
 * one item bitmap per message, or the gift failure. It reads the dialog's view fields and lists
 * directly, so it relies on show() having created them.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.telrelix.gamecenter.sdk.offline.util.AnimationHelper;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;

final class ImageLoadHandler extends Handler {
	
	final DrawActivityDialog owner;
	
	ImageLoadHandler(DrawActivityDialog dialog)
    {
       super();
       owner = dialog;
    }

	@Override
	public final void handleMessage(Message message)
    {
        Bitmap bitmap;
        ImageView imageview;
        Bitmap bitmap1;
        ImageView imageview1;
        switch (message.what)
        {
        case 1: // title image loaded
            bitmap = (Bitmap)message.obj;
            imageview = owner.topImage;
            // The title bitmap is scaled by the dialog's scale factor; item bitmaps in case 3 go
            // unscaled into their fixed-size views.
            imageview.setImageBitmap(DrawableCache.scaleBitmap(bitmap, owner.scale));
            break;
		case 2: // gift image loaded: start the show animations and hide the loading indicator
		   {
			   AnimationHelper.getInstance();
			   AnimationHelper.startRotateAnimation(owner.bgLayout, 10000, owner.itemSize, owner.itemSize);
               AnimationHelper.getInstance();
               AnimationHelper.startScaleAnimation((View)owner.glowImage, 10F, 1000L, 0.0F, true, false);
               AnimationHelper.getInstance();
               AnimationHelper.startScaleAnimation((View)owner.button, 0.8F, 600L, 0.3F, false, true);
              owner.loadingImage.setImageDrawable(null);
              // 8 is View.GONE, so the loading text no longer takes space. Case 4 instead keeps
              // the text and replaces it.
              owner.loadingText.setVisibility(8);
              bitmap = (Bitmap)message.obj;
              imageview1 = owner.bgImage;
              imageview1.setImageBitmap(DrawableCache.scaleBitmap(bitmap, owner.scale));
               break;
		   }
        case 3: // item image loaded, arg1 is the item index
        	   bitmap1 = (Bitmap)message.obj;
        	   int i = message.arg1;
               ((ImageView)owner.imageViews.get(i)).setImageBitmap(bitmap1);
               AnimationHelper.getInstance();
                AnimationHelper.startShakeAnimation((View)owner.itemLayouts.get(i));
                break;
        case 4: // gift image failed to load
            owner.loadingImage.setImageDrawable(null);
            owner.loadingText.setText("加载资源图片失败");
            break;
        default:
            break;
        }
   }
}
