package com.telrelix.gamecenter.sdk.offline.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;

import java.io.File;

/**
 * Opened from the download-finished notification: clears that notification ("id") and, for the
 * "install" action, installs the downloaded package at "path"; then closes.
 */
public class NotificationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(extras.getInt("id"));
			if ("install".equals(extras.getString("action"))) {
				ApkInstaller.install(this, new File(extras.getString("path")));
			}
		}
		finish();
	}
}
