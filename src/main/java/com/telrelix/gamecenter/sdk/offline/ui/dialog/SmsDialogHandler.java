/*
 * Shows the String carried in a message's obj as a short toast when what is 0 or 1 and ignores
 * other values; SmsSendListener hands it to SmsReceiver.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SmsDialogHandler extends Handler {

	final SmsConfirmDialog smsDialog;

	SmsDialogHandler(SmsConfirmDialog paramSmsConfirmDialog) {
		this.smsDialog = paramSmsConfirmDialog;
	}

	public final void handleMessage(Message message) {
		String msg = null;
		switch (message.what) {
		case 0:
			msg = (String) message.obj;
			// Duration 0 is Toast.LENGTH_SHORT; the cast requires obj to be a String or null.
			Toast.makeText(this.smsDialog.context, msg, 0).show();
			return;
		case 1:
			msg = (String) message.obj;
			Toast.makeText(this.smsDialog.context, msg, 0).show();
			return;
		}
	}
}
