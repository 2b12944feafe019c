/*
 * Receives button clicks from dialogs built by DialogHelper and switches on which button was
 * pressed. For the positive and negative buttons it reads the kind that DialogHelper recorded when
 * it built the dialog.
 */
package com.garrilio.lib.util;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
	private final DialogCallback callback;

	DialogClickListener(final DialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_NEUTRAL:
				if (callback != null) {
					DialogCallback target = callback;
				}
				break;
			case DialogInterface.BUTTON_POSITIVE:
				if (callback != null) {
					DialogCallback target = callback;
					// positiveKind is static and holds 1 or 16, whichever showDialog last chose
					// for a positive button.
					byte kind = DialogHelper.positiveKind;
				}
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				if (callback != null) {
					DialogCallback target = callback;
					byte kind = DialogHelper.negativeKind;
				}
				break;
			default:
				//不执行监听
		}
	}
}
