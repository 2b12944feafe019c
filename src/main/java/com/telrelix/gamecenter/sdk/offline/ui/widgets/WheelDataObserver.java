/*
 * Forwards adapter data events to the WheelView: onChanged calls invalidateWheel(false), and
 * onInvalidated calls invalidateWheel(true).
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.database.DataSetObserver;

/**
 * 监听器类
 * 
 * @see DataSetObserver<br>
 */
final class WheelDataObserver extends DataSetObserver {
	final WheelView	owner;

	WheelDataObserver(WheelView view) {
		this.owner = view;
	}

	@Override
	public final void onChanged() {
		this.owner.invalidateWheel(false);
	}

	@Override
	public final void onInvalidated() {
		this.owner.invalidateWheel(true);
	}
}
