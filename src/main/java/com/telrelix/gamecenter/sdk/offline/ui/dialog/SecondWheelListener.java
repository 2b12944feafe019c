/*
 * Tracks a lottery wheel that drives wheel3Stopped and slot 1 of drawCounts. On stop, it stores
 * the start index of the range under the wheel and notifies the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.listener.WheelListener;
import com.telrelix.gamecenter.sdk.offline.data.RangeInfo;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WheelView;

final class SecondWheelListener implements WheelListener {
	final LotteryDialog owner;

	SecondWheelListener(LotteryDialog lotteryDialog) {
		owner = lotteryDialog;
	}

	@Override
	public final void onScrollingStarted() {
		owner.wheel3Stopped = false;
	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		// The flag is updated before onWheelStopped runs, so that call sees this wheel as stopped.
		owner.wheel3Stopped = true;
		int wheel3Index = wheel.getCurrentItem();
		// The wheel's current item indexes the parsed range list, and its start index fills slot
		// 1.
		owner.drawCounts[1] = ((RangeInfo)owner.dataManager.configParser.getItems().get(wheel3Index)).getStartIndex();
		LotteryDialog.onWheelStopped(owner);
	}
}
