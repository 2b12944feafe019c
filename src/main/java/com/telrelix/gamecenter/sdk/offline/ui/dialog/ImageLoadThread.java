/*
 * Background loader for DrawActivityDialog. It fetches the title icon, then the gift icon, then
 * each item icon through the dialog's IconCache, and posts each bitmap to the dialog's handler,
 * which updates the views. No view is touched on this thread.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Message;

final class ImageLoadThread extends Thread {
	final DrawActivityDialog owner;
	ImageLoadThread(DrawActivityDialog dialog)
    {
       super();
       owner = dialog;
    }

	@Override
	public final void run()
    {
        // A null title bitmap sends no message, so topImage stays empty.
        Bitmap bitmap = owner.imageLoader.getIcon(owner.rewardInfo.getTitleIcon());
        if(bitmap != null)
        {
            Message message = new Message();
            message.obj = bitmap;
            message.what = 1;
            owner.handler.sendMessage(message);
        }
        bitmap = owner.imageLoader.getIcon(owner.rewardInfo.getGiftIcon());
        if(bitmap != null)
        {
            Message message1 = new Message();
            message1.obj = bitmap;
            message1.what = 2;
            owner.handler.sendMessage(message1);
        } else
        {
            // Only the gift image reports a failure; message 4 turns the loading text into an
            // error message.
            owner.handler.sendEmptyMessage(4);
        }
        if(owner.rewardInfo.getProps() != null && owner.rewardInfo.getProps().size() > 0)
        {
            for(int i = 0; i < owner.rewardInfo.getProps().size(); i++)
            {
                final String icon = (String)owner.rewardInfo.getProps().get(i);
                // A null item bitmap is skipped, so that item keeps an empty image and is not
                // shaken.
                final Bitmap itemBitmap = owner.imageLoader.getIcon(icon);
                if(itemBitmap != null)
                {
                    Message message2 = new Message();
                    message2.obj = itemBitmap;
                    message2.what = 3;
                    // The props index travels in arg1 so the handler can find the matching view.
                    message2.arg1 = i;
                    owner.handler.sendMessage(message2);
                }
            }

        }
    }

}
