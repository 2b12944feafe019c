/*
 * Tracks a lottery wheel that drives wheel2Stopped and slot 2 of drawCounts. On stop, it stores
 * the start index of the range under the wheel and notifies the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.listener.WheelListener;
import com.telrelix.gamecenter.sdk.offline.data.RangeInfo;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WheelView;

final class ThirdWheelListener implements WheelListener {
	final LotteryDialog owner;

	ThirdWheelListener(LotteryDialog lotteryDialog) {
		owner = lotteryDialog;
	}

	@Override
	public final void onScrollingStarted() {
		owner.wheel2Stopped = false;
	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		// The flag is updated before onWheelStopped runs, so that call sees this wheel as stopped.
		owner.wheel2Stopped = true;
		int wheel2Index = wheel.getCurrentItem();
		// The wheel's current item indexes the parsed range list, and its start index fills slot
		// 2.
		owner.drawCounts[2] = ((RangeInfo)owner.dataManager.configParser.getItems().get(wheel2Index)).getStartIndex();
		LotteryDialog.onWheelStopped(owner);
	}
}
