/*
 * Forwards the monitor's dismiss signal to the BaseDialog it holds, whose dismiss() also stops
 * that monitor.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.listener.DismissCallback;

final class DismissHandler implements DismissCallback {
	final BaseDialog baseDialog;

	DismissHandler(final BaseDialog baseDialog) {
		this.baseDialog = baseDialog;
	}

	@Override
	public final void onDismiss() {
		this.baseDialog.dismiss();
	}
}
