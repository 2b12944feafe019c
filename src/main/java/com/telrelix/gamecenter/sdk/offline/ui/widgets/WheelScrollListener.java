package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import com.telrelix.gamecenter.sdk.offline.scroll.ScrollListener;

final class WheelScrollListener implements ScrollListener {
	final WheelView	wheel;

	WheelScrollListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public final void onStarted() {
		this.wheel.scrollingPerformed = true;
		this.wheel.notifyScrollingStarted();
	}

	@Override
	public final void onScroll(int paramInt) {
		wheel.doScroll(paramInt);
		int i = this.wheel.getHeight();
		if (this.wheel.scrollingOffset > i) {
			this.wheel.scrollingOffset = i;
			this.wheel.scroller.stopScrolling();
			return;
		}
		if (this.wheel.scrollingOffset < -i) {
			this.wheel.scrollingOffset = (-i);
			this.wheel.scroller.stopScrolling();
		}
	}

	@Override
	public final void onFinished() {
		if (this.wheel.scrollingPerformed) {
			this.wheel.notifyScrollingFinished();
			this.wheel.scrollingPerformed = false;
		}
		this.wheel.scrollingOffset = 0;
		this.wheel.invalidate();
	}

	@Override
	public final void onJustify() {
		if (Math.abs(this.wheel.scrollingOffset) > 1) this.wheel.scroller.scroll(this.wheel.scrollingOffset, 0);
	}
}
