/*
 * Handles the answer from the cancel-confirmation tip. On true, it starts the cancel report
 * thread, passes false to the dialog's callback if one is set, and dismisses the verify dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.listener.ResultCallback;

/**
 * 取消确认提示框的结果回调
 */
final class CancelConfirmListener implements ResultCallback {
	final CloseClickListener5 closeListener;

	CancelConfirmListener(CloseClickListener5 closeClickListener5) {
		this.closeListener = closeClickListener5;
	}

	@Override
	public final void onResult(boolean success) {
		if (success) {
			new ReportThread3(this).start();
			if (this.closeListener.dialog.callback != null) {
				this.closeListener.dialog.callback.onResult(false);
			}
			this.closeListener.dialog.dismiss();
		}
	}
}
