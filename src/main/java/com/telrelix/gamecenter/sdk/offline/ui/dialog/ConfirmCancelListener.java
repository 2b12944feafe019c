/*
 * Click handler for ConfirmDialog's cancel button; every click ends with the owner dismissed,
 * whether or not a listener was set.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class ConfirmCancelListener implements View.OnClickListener {
	final ConfirmDialog owner;

	ConfirmCancelListener(ConfirmDialog owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		if (owner.listener != null) {
			ExitCallback callback = owner.listener;
		}
		this.owner.dismiss();
	}
}
