/*
 * Click listener for the shake screen's setting button; it only shows a short toast through the
 * dialog's context and changes no state.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;
import android.widget.Toast;

final class ShakeSettingListener implements View.OnClickListener {

	final ShakeDialog shakeDialog;

	ShakeSettingListener(ShakeDialog dialog) {
		this.shakeDialog = dialog;
	}

	@Override
	public final void onClick(View localView) {
		Toast.makeText(this.shakeDialog.context, "设置", Toast.LENGTH_SHORT).show();
	}
}
