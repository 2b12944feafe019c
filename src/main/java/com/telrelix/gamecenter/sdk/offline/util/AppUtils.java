/*
 * Static helpers: an MD5 hex digest of a string, a check that external storage is mounted, and
 * opening or detecting the Play Store app by its package name. isMarketInstalled reads
 * SdkGlobals.appContext, so that must be set before it is called.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;

import java.security.MessageDigest;

public final class AppUtils {
	
    /**
     * 计算MD5
     */
    public static String md5(String input) {
        MessageDigest md = null;
        byte[] inByte = null;
        byte[] middle = null;
        byte[] output = null;
        StringBuffer stringBuffer = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            // An empty string stands for "no digest" when the MD5 algorithm is unavailable.
            return "";
        }

        int i = 0;
        // Each char is cast to a byte, keeping only its low 8 bits, so ASCII text hashes as its
        // usual bytes but wider characters are cut down before hashing. A null input throws here.
        char[] inChar = input.toCharArray();
        middle = new byte[inChar.length];

        for (i = 0; i < inChar.length; i++) {
            middle[i] = (byte) inChar[i];
        }

        inByte = middle;
        output = md.digest(inByte);
        stringBuffer = new StringBuffer();

        for (i = 0; i < output.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255. Values below 16 get a leading
            // "0" so every byte gives two hex digits, e.g. 10 becomes "0a", for 32 characters in
            // all.
            int value = output[i] & 0xFF;
            if (value < 16) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Integer.toHexString(value));
        }

        return stringBuffer.toString();
    }
    
	public final static boolean isSdCardMounted() {
		return android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	public static boolean openInMarket(final Context context, String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.setPackage("com.android.vending");
			// FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context; any
			// exception, such as no activity handling the intent, returns false.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** 判断Android市场是否已安装 **/
	public static boolean isMarketInstalled() {
		PackageManager pm = SdkGlobals.appContext.getPackageManager();
		try {
			// getPackageInfo throws when the package is absent; that path and a null result both
			// give false.
			PackageInfo pi = pm.getPackageInfo("com.android.vending",
					PackageManager.GET_ACTIVITIES);
			if (pi == null) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
