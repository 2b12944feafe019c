/*
 * Click listener that dismisses the AdActivityDialog passed to its constructor; it keeps no other
 * state.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class PopupCloseListener implements View.OnClickListener
{

	final AdActivityDialog popupDialog;

	PopupCloseListener(AdActivityDialog paramPopupDialog) {
		this.popupDialog = paramPopupDialog;
	}

	public final void onClick(View paramView) {
		this.popupDialog.dismiss();
	}
}
