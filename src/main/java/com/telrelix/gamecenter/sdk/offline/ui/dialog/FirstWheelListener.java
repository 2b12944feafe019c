/*
 * Tracks the first lottery wheel: it clears its stopped flag when scrolling starts. When scrolling
 * ends, it records the start index of the range at the wheel's position and notifies the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.listener.WheelListener;
import com.telrelix.gamecenter.sdk.offline.data.RangeInfo;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WheelView;

final class FirstWheelListener implements WheelListener {
	final LotteryDialog owner;

	FirstWheelListener(LotteryDialog lotteryDialog) {
		owner = lotteryDialog;
	}

	@Override
	public final void onScrollingStarted() {
		owner.wheel1Stopped = false;
	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		// The flag is set before onWheelStopped runs, so that call sees this wheel as stopped.
		owner.wheel1Stopped = true;
		int wheel1Index = wheel.getCurrentItem();
		// The wheel's current item is used as an index into the parsed range list, and the result
		// fills slot 0.
		owner.drawCounts[0] = ((RangeInfo)owner.dataManager.configParser.getItems().get(wheel1Index)).getStartIndex();
		LotteryDialog.onWheelStopped(owner);
	}
}
