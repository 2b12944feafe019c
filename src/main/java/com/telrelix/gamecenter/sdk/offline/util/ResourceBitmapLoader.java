/*
 * Decodes a bitmap from a resource found on this class's class loader path. Returns null when an
 * exception is logged.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ResourceBitmapLoader
{
	public static final Bitmap loadBitmap(String resourceName)
	{
		InputStream is = null;
		try
		{
			is = openResource(resourceName);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			if (is != null)
			{
				is.close();
			}
			return bitmap;
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
		return null;
	}

	private static InputStream openResource(String resourceName)
	{
		InputStream is = null;
		try
		{
			is = com.telrelix.gamecenter.sdk.offline.util.ResourceBitmapLoader.class.getClassLoader().getResourceAsStream(resourceName);
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
		return is;
	}
}
