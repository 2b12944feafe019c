/*
 * Reads app identity from the payment library and the installed package, and prepares bundled web
 * pages for a WebView. Channel and app ids come from PaymentJoy and are null when that call
 * throws. Version name and code come from PackageManager and fall back to "" and -1. Both page
 * methods resolve a folder under WebPagePath's root, call WebPageLauncher.openWebPage, then
 * extract the named asset zip into that root. loadLocalPage extracts only when the folder is
 * missing, while unpackResource extracts on every call.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.gamecenter.sdk.offline.account.WebPageLauncher;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class AppEnvironment {
	private final static HashMap cache = new HashMap();

	public static String getChannelId(Context context) {
		return fetchChannelId(context, "unknown");
	}

	/**
	 * The second argument only tags the log lines; getChannelId passes "unknown". The result is
	 * whatever PaymentJoy.getcid returns, or null when it throws, so callers must handle null.
	 */
	private static String fetchChannelId(Context context, String url) {
		String channelId = null;
		try {
			Logger.debug("debug", "start get channel id " + url);
			channelId = PaymentJoy.getcid(context);
			Logger.debug("debug", "channelId is :" + channelId + " -- " + url);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("debug", "getchannelId url:" + url + e.toString());
		}

		return channelId;
	}

	public static String unpackResource(Context context, String resourcesFileName,
			String webPageFolder) {
		String webpagePath = WebPagePath.getWebPagePath(context);
		String webPagehash = "";
		
		String unpackFolder = webpagePath + webPageFolder;

		File fileFolder = new File(unpackFolder);
		boolean exist = fileFolder.exists();
		new WebPageLauncher().openWebPage(context);
		FileUtil.extractAssetZip(context, resourcesFileName, WebPagePath.getWebPagePath(context));
		
		webPagehash = "file://" + unpackFolder; 
		return webPagehash;
	}
	
	
	public static void loadLocalPage(Context context, WebView webView, String resourcesFileName, String webPageFolder){
		String webpagePath = WebPagePath.getWebPagePath(context);
		
		String unpackFolder = webpagePath + webPageFolder;
		File fileFolder = new File(unpackFolder);
		
		// A failure to hash the folder is only logged; the page still loads.
		try {
			String loacalHash = Md5Util.md5(fileFolder);
		} catch (IOException e) {
			Logger.logException(e);
		}
		
		// Because extraction is skipped when the folder already exists, this method never
		// refreshes an unpacked folder from the asset zip.
		if (!fileFolder.exists()) { // 文件不存在，进行解压
			new WebPageLauncher().openWebPage(context);
			FileUtil.extractAssetZip(context, resourcesFileName, WebPagePath.getWebPagePath(context));
			Logger.debug("debug", "unpkg "+resourcesFileName);
		}

		webView.loadUrl("file:///" + unpackFolder);
	}

	public static String getAppId(Context context) {
		String 	appId = null; 
		try {
				Logger.debug("debug", "start get app id ");
				// Like the channel id, the result is null whenever PaymentJoy.getgameid throws.
				appId = PaymentJoy.getgameid(context);
				Logger.debug("debug", "appId is :" + appId + " -- ");
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error("debug", "getAppId" + e.toString());
		}

		return appId;
	}

	public static final String getVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		String versionName = "";
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			Logger.logException(e);
		}
		return versionName;
	}

	public static final int getVersionCode(Context context) {
		PackageManager pm = context.getPackageManager();
		// -1 is returned when the package lookup throws, just as getVersionName returns "" in that
		// case.
		int versionCode = -1;
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			Logger.logException(e);
		}
		return versionCode;
	}
	
}
