package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class MailButtonClickListener implements View.OnClickListener {
	final MailDialog dialog;

	MailButtonClickListener(MailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		SdkAPI.showMailDialog(SdkGlobals.sdkKey, this.dialog.callback);
	}
}
