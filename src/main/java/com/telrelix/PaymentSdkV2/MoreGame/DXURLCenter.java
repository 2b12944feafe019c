/*
 * Opens the game center by handing the activity to EgamePay.moreGame. It also holds a helper that
 * checks whether a package is known to the package manager.
 */
package com.telrelix.PaymentSdkV2.MoreGame;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.egame.terminal.paysdk.EgamePay;

public class DXURLCenter extends MoreGameCenter
{
	public static final String egameAppPackageName = "com.egame";

	/**
	 * Returns false for a null or empty name and for any exception thrown by the lookup, including
	 * NameNotFoundException.
	 */
	private boolean IsAppExist(String packageName, Activity mActivity)
	{
		boolean ret = false;
		if (packageName != null && !packageName.equals(""))
		{
			try
			{
				ApplicationInfo packinfo = mActivity.getPackageManager()
						.getApplicationInfo(packageName,
								PackageManager.GET_UNINSTALLED_PACKAGES);
				if (packinfo != null)
					ret = true;
			} catch (Exception e)
			{
			}
		}
		return ret;
	}

	@Override
	public void enterGameCenter(Activity mActivity)
	{
		EgamePay.moreGame(mActivity);
	}
}
