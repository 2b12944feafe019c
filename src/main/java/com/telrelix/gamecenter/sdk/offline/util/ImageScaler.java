/*
 * Shrinks a bitmap so that its shorter side becomes 96 pixels while keeping the aspect ratio, and
 * recycles the source when a new bitmap is created. Returns null on any Exception or Error, which
 * includes running out of memory.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

public final class ImageScaler
{
	public static Bitmap scaleBitmap(Bitmap bt)
	{
		Bitmap realBitmap = null;
		try
		{
			int width = bt.getWidth();
			int height = bt.getHeight();
			Matrix matrix = new Matrix();
			float scaleWidth = 96 / (float)width;
			float scaleHeight = 96 / (float)height;
			// The larger factor wins: 192x384 gives 0.5 and 0.25, so scale 0.5 yields 96x192.
			float scale = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;
			if (scale >= 1)
			{
				return bt;
			}
			matrix.postScale(scale, scale);
			realBitmap = Bitmap.createBitmap(bt, 0, 0, width, height, matrix, true);
			if (bt != realBitmap)
			{
				bt.recycle();
			}
		}
		catch (Error e)
		{
			Log.d("debug", e.toString());
			return null;
		}
		catch (Exception ex)
		{
			Log.d("debug", ex.toString());
			return null;
		}
		return realBitmap;
	}
}
