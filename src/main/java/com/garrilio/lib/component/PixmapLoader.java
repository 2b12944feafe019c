/*
 * Reads image files from a tmp folder on external storage, or from /tmp/ when that storage is not
 * mounted. Files ending in ".byte" are decoded with PixmapIO.readCIM; all others go through the
 * Pixmap constructor. A missing file gives null, and so does an exception, which is also logged.
 */
package com.garrilio.lib.component;

import android.graphics.Bitmap;
import android.os.Environment;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.garrilio.lib.util.GeomUtil;

public final class PixmapLoader
{
	static Bitmap bitmap = null;
	/**
	 * The .byte extension is decoded by PixmapIO.readCIM; other extensions go through the Pixmap file
	 * constructor.
	 */
	private static String extension = ".byte";

	/**
	 * 读取存储目录下的素材文件，文件不存在或出错时返回 null
	 * 
	 * @param dir 指定素材所在的目录
	 * @param fileName 素材名，无扩展名
	 * @param extension 后缀名
	 */
	public static Pixmap loadPixmap (String dir, String fileName, String extension)
	{
		Pixmap result = null;
		try
		{
			// Parts are joined as they are, so dir needs its own trailing slash. For example, dir
			// "img/", name "a" and ".png" give <storage>/tmp/img/a.png.
			FileHandle aFile = new FileHandle(getStoragePath() + dir + fileName + extension);
			{
				if (extension.equals(PixmapLoader.extension))
				{
					if (aFile.exists())
					{
						result = PixmapIO.readCIM(aFile);
					}
				}
				else
				{
					if (aFile.exists())
					{
						result = new Pixmap(aFile);
					}
				}

			}
		}
		catch ( Exception e)
		{
			GeomUtil.logWithCaller("Pixmap文件读取出错(" + (fileName + extension) + ") " + e.toString());
		}
		return result;
	}

	public static String getStoragePath ()
	{
		String sdDir = null;
		String root = Environment.getExternalStorageState();
		boolean isSDCardExist = false;
		// 判断SDCard存在
		if ( root.equals(Environment.MEDIA_MOUNTED))
		{
			isSDCardExist = true;
		}

		// Both choices end in a slash so dir can be appended directly.
		if (isSDCardExist)
		{
			// 获取SDCard根目录
			sdDir = Environment.getExternalStorageDirectory().getPath() + "/tmp/";
		}
		else
		{
			sdDir = "/tmp/";
		}

		return sdDir;

	}

}
