/*
 * Connects scroller callbacks to WheelView state. onStart marks scrolling and notifies, and
 * onScroll applies the delta. onEnd notifies once and resets the offset, and onFinish flings any
 * leftover offset.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import com.telrelix.gamecenter.sdk.offline.listener.ScrollListener;

final class WheelScrollListener implements ScrollListener {
	final WheelView	wheel;

	WheelScrollListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public final void onStart() {
		this.wheel.scrollingPerformed = true;
		this.wheel.notifyScrollingStarted();
	}

	@Override
	public final void onScroll(int paramInt) {
		wheel.doScroll(paramInt);
		int i = this.wheel.getHeight();
		// Clamps scrollingOffset to the wheel's height in either direction and stops the fling.
		// For example, with height 200 an offset of 230 becomes 200.
		if (this.wheel.scrollingOffset > i) {
			this.wheel.scrollingOffset = i;
			this.wheel.scroller.stopFling();
			return;
		}
		if (this.wheel.scrollingOffset < -i) {
			this.wheel.scrollingOffset = (-i);
			this.wheel.scroller.stopFling();
		}
	}

	@Override
	public final void onEnd() {
		if (this.wheel.scrollingPerformed) {
			this.wheel.notifyScrollingFinished();
			this.wheel.scrollingPerformed = false;
		}
		this.wheel.scrollingOffset = 0;
		this.wheel.invalidate();
	}

	@Override
	public final void onFinish() {
		// Offsets of one pixel or less are not flung.
		if (Math.abs(this.wheel.scrollingOffset) > 1) this.wheel.scroller.fling(this.wheel.scrollingOffset, 0);
	}
}
