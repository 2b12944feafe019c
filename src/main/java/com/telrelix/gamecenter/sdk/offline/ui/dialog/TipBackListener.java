/*
 * Back button handler: it sets result to 0 before dismissing, so TipDialog.dismiss passes false to
 * the callback.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class TipBackListener implements View.OnClickListener {
	final TipDialog owner;

	TipBackListener(TipDialog dialog) {
		this.owner = dialog;
	}

	public final void onClick(View v) {
		this.owner.result = 0;
		this.owner.dismiss();
	}
}
