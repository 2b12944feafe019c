/*
 * Asks the user to confirm cancelling pay verification when the close button is tapped, and passes
 * itself on so the answer can reach the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

/**
 * 付费验证界面关闭按钮点击监听器
 */
final class CloseClickListener5 implements View.OnClickListener {
	final PayVerifyDialog dialog;

	CloseClickListener5(PayVerifyDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		new TipDialog(this.dialog.context,
				"若取消将无法获得更好的游戏体验，确定取消吗？",
				new CancelConfirmListener(this)).show();
	}
}
