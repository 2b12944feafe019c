/*
 * Click listener that dismisses the ConfirmDialog2 it was built with; ConfirmDialog2.show attaches
 * it to the confirm button.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class ConfirmCloseListener implements View.OnClickListener {

	final ConfirmDialog2 confirmDialog;

	ConfirmCloseListener(ConfirmDialog2 paramConfirmDialog) {
		this.confirmDialog = paramConfirmDialog;
	}

	public final void onClick(View paramView) {
		this.confirmDialog.dismiss();
	}
}
