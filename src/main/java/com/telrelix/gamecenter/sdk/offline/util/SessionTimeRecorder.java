/*
 * Writes the given time as last_time in the "configs" preferences on every call. While first_time
 * is not yet positive, it also saves first_time and sets is_first_login to true.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登陆时间记录到配置文件
 *
 */
public final class SessionTimeRecorder
{
	public static void saveLaunchTime(Context vContext, long timeInMilliseconds)
	{
		SharedPreferences preferences = vContext.getSharedPreferences("configs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		
		editor.putLong("last_time", timeInMilliseconds);
		if (vContext.getSharedPreferences("configs", Context.MODE_PRIVATE).getLong("first_time", -1L) <= 0)
		{
			editor.putBoolean("is_first_login", true);
			SharedPreferences.Editor editor_ = vContext.getSharedPreferences("configs", Context.MODE_PRIVATE).edit();
			editor_.putLong("first_time", timeInMilliseconds);
			// first_time is committed through a separate editor before the main commit below.
			editor_.commit();
		}
		
		editor.commit();
	}
}
