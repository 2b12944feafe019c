/*
 * Maps an icon URL to a file in a local icon folder and then loads the file, checks that it
 * exists, or returns its path. Every method rebuilds the same folder path and creates the folder
 * if it is missing. The folder is Constants.PATH_APP_ICON under external storage when AppUtils
 * reports a mounted card, and under /data/data/<package>/ otherwise. The URL's last path segment
 * is then appended as the file name. getIcon downloads a missing file through FileDownloader
 * before decoding it; isIconCached and getIconPath only look at the disk.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

import java.io.File;

public final class IconCache
{
	private Context context = null;
	
	public IconCache(Context context)
	{
		this.context = context;
	}
	
	/**
	 * 获取icon.
	 *
	 * @param url the url
	 * @return the icon
	 */
	public final Bitmap getIcon(String url)
	{
		Bitmap bitmap = null;
		try
		{
			// A URL with no dot skips all disk work, and null is returned.
			if (url.contains("."))
			{
				String dir = null;
				dir = Constants.PATH_APP_ICON;
				Context context_ = context;
				if (AppUtils.isSdCardMounted())
				{
					String path = Environment.getExternalStorageDirectory().getPath();
					dir = path + "/" + dir;
				}
				else
				{
					dir = "/data/data/" + context.getPackageName() + "/" + dir;
				}
				FileUtil.createDirectory(dir);
				String filename = FileUtil.getFileName(url);
				// The folder and file name are joined with no separator, so the icon path constant
				// must end with "/" for the file to land inside the folder.
				StringBuilder sb = new StringBuilder(dir);
				sb.append(filename);
				String filePath = sb.toString();
				File file_ = new File(filePath);
				if (file_.exists())
				{
					bitmap = BitmapFactory.decodeFile(filePath);
				}
				else
				{
					FileDownloader filedownloader = new FileDownloader(filename, url, dir);
					filedownloader.download();
					Logger.log("HttpClientUtil", new StringBuilder("download ")
					.append(filename).append(" success").toString());
					// The file is decoded again after the download; decodeFile returns null when
					// the file is missing or is not an image.
					bitmap = BitmapFactory.decodeFile(filePath);
				}
			}
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
		return bitmap;
	}
	
	/**
	 * 判断是否已经被缓存
	 * */
	public final boolean isIconCached(String url)
	{
		// Any exception, including one from a null url, leaves the result false.
		boolean is_icon_cached = false;
		
		try
		{
			String dir = null;
			dir = Constants.PATH_APP_ICON;
			Context context_ = context;
			if (AppUtils.isSdCardMounted())
			{
				String path = Environment.getExternalStorageDirectory().getPath();
				dir = path + "/" + dir;
			}
			else
			{
				dir = "/data/data/" + context.getPackageName() + "/" + dir;
			}
			FileUtil.createDirectory(dir);
			String filename = FileUtil.getFileName(url);
			StringBuilder sb = new StringBuilder(dir);
			sb.append(filename);
			dir = sb.toString();
			File file_ = new File(dir);
			
			if (file_.exists())
			{
				is_icon_cached = true;
			}
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
		return is_icon_cached;
	}
	
	/**
	 * 获取图标路径
	 */
	public final String getIconPath(String url)
	{
		// Returns the empty string, never null, when the file is absent or an exception is thrown.
		String bitmap = "";
		
		try
		{
			String dir = null;
			dir = Constants.PATH_APP_ICON;
			Context context_ = context;
			if (AppUtils.isSdCardMounted())
			{
				String path = Environment.getExternalStorageDirectory().getPath();
				dir = path + "/" + dir;
			}
			else
			{
				dir = "/data/data/" + context.getPackageName() + "/" + dir;
			}
			FileUtil.createDirectory(dir);
			String filename = FileUtil.getFileName(url);
			StringBuilder sb = new StringBuilder(dir);
			sb.append(filename);
			dir = sb.toString();
			File file_ = new File(dir);
			if (file_.exists())
			{
				bitmap = dir;
			}
			else
			{
				bitmap = "";
			}
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
		return bitmap;
	}
}
