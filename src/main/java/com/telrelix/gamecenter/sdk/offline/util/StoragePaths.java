/*
 * Holds the SDK's storage folders as public static fields, all built from one root path. The
 * static block fills them in before any root is known, and init must then run to replace them with
 * real paths. init places the root at .telrelix on mounted external storage, and at
 * /data/data/<package> otherwise.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.os.Environment;

public final class StoragePaths
{
	public static Context context = null;
	public static String rootDir;
	public static String gameCenterDir;
	public static String downloadDir;
	public static String cacheDir;
	public static String appDir;
	public static String iconDir;
	public static String recordDir;
	public static String verUpdateDir;
	public static String bannerDir;
	public static String avatarDir;
	
	static 
	{
		rootDir = null;
		// String.valueOf turns the null root into the text "null", so this field starts out as
		// "null/gamecenter".
		gameCenterDir = new StringBuilder(String.valueOf(rootDir)).append("/gamecenter").toString();
		downloadDir = new StringBuilder(String.valueOf(gameCenterDir)).append("/download").toString();
		cacheDir = new StringBuilder(String.valueOf(downloadDir)).append("/cache").toString();
		appDir = new StringBuilder(String.valueOf(downloadDir)).append("/app").toString();
		iconDir = new StringBuilder(String.valueOf(downloadDir)).append("/icon").toString();
		recordDir = new StringBuilder(String.valueOf(downloadDir)).append("/record").toString();
		verUpdateDir = new StringBuilder(String.valueOf(rootDir)).append("/ver_update").toString();
		bannerDir = new StringBuilder(String.valueOf(downloadDir)).append("/banner").toString();
		avatarDir = new StringBuilder(String.valueOf(downloadDir)).append("/avatar").toString();
	}
	
	public static void init(Context context)
	{
		StoragePaths.context = context;
		String root = null;
		// External storage puts everything under .telrelix/gamecenter; the internal branch below
		// skips the gamecenter level and leaves gameCenterDir at its earlier value.
		if (Environment.getExternalStorageState().equalsIgnoreCase("mounted"))
		{
			root = Environment.getExternalStorageDirectory().getPath() + "/.telrelix";
			rootDir = root;
			gameCenterDir = new StringBuilder(String.valueOf(rootDir)).append("/gamecenter").toString();
			// Most folders hang off downloadDir, so iconDir becomes
			// <sd>/.telrelix/gamecenter/download/icon, while verUpdateDir sits directly under the
			// root.
			downloadDir = new StringBuilder(String.valueOf(gameCenterDir)).append("/download").toString();
			cacheDir = new StringBuilder(String.valueOf(downloadDir)).append("/cache").toString();
			appDir = new StringBuilder(String.valueOf(downloadDir)).append("/app").toString();
			iconDir = new StringBuilder(String.valueOf(downloadDir)).append("/icon").toString();
			recordDir = new StringBuilder(String.valueOf(downloadDir)).append("/record").toString();
			verUpdateDir = new StringBuilder(String.valueOf(rootDir)).append("/ver_update").toString();
			bannerDir = new StringBuilder(String.valueOf(downloadDir)).append("/banner").toString();
			avatarDir = new StringBuilder(String.valueOf(downloadDir)).append("/avatar").toString();
		}
		else
		{
			root = "/data/data/" + context.getPackageName();
			rootDir = root;
			// Here the download folder sits straight under the package folder:
			// /data/data/<package>/download.
			downloadDir = new StringBuilder(String.valueOf(rootDir)).append("/download").toString();
			cacheDir = new StringBuilder(String.valueOf(downloadDir)).append("/cache").toString();
			appDir = new StringBuilder(String.valueOf(downloadDir)).append("/app").toString();
			iconDir = new StringBuilder(String.valueOf(downloadDir)).append("/icon").toString();
			recordDir = new StringBuilder(String.valueOf(downloadDir)).append("/record").toString();
			verUpdateDir = new StringBuilder(String.valueOf(rootDir)).append("/ver_update").toString();
			bannerDir = new StringBuilder(String.valueOf(downloadDir)).append("/banner").toString();
			avatarDir = new StringBuilder(String.valueOf(downloadDir)).append("/avatar").toString();
		}
	}
}
