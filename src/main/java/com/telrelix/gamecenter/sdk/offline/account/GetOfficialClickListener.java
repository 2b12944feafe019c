/*
 * Handles the dialog button: it finishes the checker's context, which must be an Activity for the
 * cast to succeed, opens the download page with the app id appended, and ends the process with
 * System.exit(0).
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.app.Activity;
import android.content.DialogInterface;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;

/**
 * 跳转下载官方正版游戏
 * 
 */
final class GetOfficialClickListener implements DialogInterface.OnClickListener {
	final GenuineChecker checker;

	GetOfficialClickListener(GenuineChecker paramGenuineChecker) {
		this.checker = paramGenuineChecker;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {

		((Activity) this.checker.context).finish();

		// 跳转到官方正版游戏下载
		ApkInstaller.openUrl(
				this.checker.context,
				"http://h5.portal.example/bearrun/load.php?app_id=" + SdkGlobals.appId);

		System.exit(0);
	}
}
