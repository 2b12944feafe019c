/*
 * On confirm, sends one text SMS to the dialog's phoneNumber, with orderInfo.getIcon() as its
 * body, and listens for the send result. A new SmsReceiver holding the dialog's handler is
 * registered for the order action, and the same action is wrapped in a broadcast PendingIntent
 * passed as the sent intent, so the send outcome is broadcast to that receiver.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.account.SmsReceiver;

final class SmsSendListener implements View.OnClickListener {

	final SmsConfirmDialog smsDialog;

	SmsSendListener(SmsConfirmDialog smsDialog) {
		this.smsDialog = smsDialog;
	}

	public final void onClick(View v) {
		String log = "SendSMS";
		Context context = smsDialog.context;
		String msg = smsDialog.orderInfo.getIcon();
		String phoneNumber = smsDialog.phoneNumber;
		String smsKey = "com.telrelix.Order";
		// The receiver is registered before sending so it is already listening when the sent
		// broadcast arrives.
		SmsReceiver receiver = new SmsReceiver(smsDialog.handler);
		IntentFilter filter = new IntentFilter();
		filter.addAction(smsKey);
		context.registerReceiver(receiver, filter);
		SmsManager smsM = SmsManager.getDefault();
		Intent ii = new Intent(smsKey);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, ii, 0);
		Log.i(log, "msg:" + msg);
		// No delivery intent is passed, so only the sent result is reported.
		smsM.sendTextMessage(phoneNumber, null, msg, pi, null);
	}
}
