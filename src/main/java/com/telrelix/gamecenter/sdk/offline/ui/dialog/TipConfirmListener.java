/*
 * Confirm handler: result 1 must be set before dismiss(), because TipDialog.dismiss reads it to
 * report true.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class TipConfirmListener implements View.OnClickListener {
	final TipDialog owner;

	TipConfirmListener(TipDialog dialog) {
		this.owner = dialog;
	}

	public final void onClick(View v) {
		this.owner.result = 1;
		this.owner.dismiss();
	}
}
