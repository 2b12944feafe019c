/*
 * Click handler for MainTest's shake button; each click builds and shows a new ShakeDialog on the
 * activity's context rather than reusing one.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.ShakeDialog;

final class ShowDialogListener implements View.OnClickListener {
	final MainTest activity;

	ShowDialogListener(final MainTest activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		new ShakeDialog(activity.context).show();
	}
}
