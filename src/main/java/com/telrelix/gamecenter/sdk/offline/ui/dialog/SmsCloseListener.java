/*
 * Click listener for the SMS confirm dialog's close image; it dismisses the dialog without sending
 * anything.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class SmsCloseListener implements View.OnClickListener {

	final SmsConfirmDialog smsDialog;

	SmsCloseListener(SmsConfirmDialog smsDialog) {
		this.smsDialog = smsDialog;
	}

	@Override
	public final void onClick(View v) {
		this.smsDialog.dismiss();
	}
}
