/*
 * File helpers for creating directories, unpacking a zip from the app's assets onto disk, copying
 * files and taking the last path segment of a URL. ensureDirectory creates a path and, when that
 * path lies under the app's files directory, runs chmodRecursive over the whole files tree. The
 * extract and copy methods log exceptions through Logger instead of throwing, so callers get no
 * failure signal.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtil
{
	/**
	 * End-of-stream value returned by InputStream.read, compared in copyStream.
	 */
	private static int sentinel = -1;
	
	/**
	 * Creates the directory tree; when it lies under the app's files directory, the whole files
	 * directory is then set to the owner's access only with chmod 700, not just the new part.
	 */
	public static void ensureDirectory(Context vContext, String dir)
	{
		File file = new File(dir);
		if (!file.exists())
		{
			file.mkdirs();
			if (vContext != null)
			{
				String appPath = vContext.getFilesDir().getAbsolutePath();
				if (dir.startsWith(appPath))
				{
					file = new File(appPath);
					chmodRecursive(new File[]{file});
				}
			}
		}
	}
	
	/**
	 * 解压asset文件.
	 *
	 * @param context the context
	 * @param path the path
	 * @param output the output
	 */
	public static void extractAssetZip(Context context, String path, String output)
	{
		try
		{
			File tfolder = new File(output);
			if (!tfolder.exists())
			{
				tfolder.mkdirs();
			}

			InputStream is = context.getAssets().open(path);

			ZipInputStream zis = new ZipInputStream(is);
			ZipEntry zipEntry = zis.getNextEntry();

			// One 1 MB buffer is reused for every entry.
			byte[] buffer = new byte[1024 * 1024];

			for (; zipEntry != null; zipEntry = zis.getNextEntry())
			{
				if (!zipEntry.isDirectory())
				{
					// Entry names are appended as given, so an entry named "a/b.png" is written to
					// output/a/b.png, with its parent folders created first.
					File temp = new File(output + File.separator + zipEntry.getName());

					if (!temp.getParentFile().exists())
					{
						temp.getParentFile().mkdirs();
					}

					temp.createNewFile();

					FileOutputStream fos = new FileOutputStream(temp);
					// ZipInputStream.read returns -1 at the end of the current entry, so this loop
					// writes exactly one entry before the outer loop moves on.
					for (int k = 0; (k = zis.read(buffer)) > 0;)
					{
						fos.write(buffer, 0, k);
					}

					fos.close();
				}
				else
				{
					(new File(output + File.separator + zipEntry.getName())).mkdir();
				}
			}

			// Closing the zip stream also closes the asset stream it wraps.
			zis.close();

		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
	}

	
	public static void copyFile(File inputFile, File targetFile)
	{
		try
		{
			FileInputStream input = new FileInputStream(inputFile);
			if (!targetFile.exists())
			{
				targetFile.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(targetFile);
			// copyStream closes both streams itself, so the two closes below run on streams that
			// are already closed.
			copyStream(input, out);
			input.close();
			out.close();
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
	}

	public static void createDirectory(String path)
	{
		File file = new File(path);
		if (!file.exists())
		{
			file.mkdirs();
		}
	}

	/**
	 * Gives the owner alone read, write and execute access; other users get none.
	 */
	private static void chmodRecursive(File[] fileList)
	{
		for (int i = 0; i < fileList.length; i++)
		{
			File file = fileList[i];
			try
			{
				String cmd = "chmod 700 " + file.getAbsolutePath();
				Runtime.getRuntime().exec(cmd);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			// Each directory is chmodded first and then its listFiles result is fed back in, so
			// the walk reaches every level below the starting folder.
			if (file.isDirectory())
			{
				chmodRecursive(file.listFiles());
			}
		}
	}
	
	private static void copyStream(InputStream input, OutputStream output)
	{
		try
		{
			byte[] buffer = new byte[1024];
			for (;;)
			{
				int count = input.read(buffer);
				if (count == sentinel)
				{
					break;
				}
				output.write(buffer, 0, count);
			}
			output.close();
			input.close();
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
	}
	
	public static String getFileName(String url)
	{
		url = url.substring(url.lastIndexOf("/") + 1);
		return "".equals(url.trim()) ? null : url;
	}
}
