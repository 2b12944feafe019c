package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.listener.DismissCallback;

final class DismissListener implements DismissCallback {
	final MailDialog dialog;

	DismissListener(MailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss() {
		dialog.dismiss();
	}
}
