/*
 * Click listener for the shake screen's back button; it dismisses the dialog, which also
 * unregisters the sensor listener.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class ShakeCloseListener implements View.OnClickListener {

	final ShakeDialog shakeDialog;

	ShakeCloseListener(ShakeDialog shakeDialog) {
		this.shakeDialog = shakeDialog;
	}

	@Override
	public final void onClick(View v) {
		this.shakeDialog.dismiss();
	}
}
