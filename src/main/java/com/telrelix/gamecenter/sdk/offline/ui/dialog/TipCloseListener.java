/*
 * Close button handler: result 0 is stored first, so the dismiss that follows reports false.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class TipCloseListener implements View.OnClickListener {
	final TipDialog owner;

	TipCloseListener(TipDialog dialog) {
		this.owner = dialog;
	}

	public final void onClick(View v) {
		this.owner.result = 0;
		this.owner.dismiss();
	}
}
