/*
 * When a scroll tween completes, clears the list's tween so a non-forced animation can start
 * again, and restores the 2 s duration.
 */
package com.garrilio.lib.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

 final class ScrollEndListener implements TweenCallback {
	final ScrollList scrollList;

	ScrollEndListener(ScrollList scrollList) {
		this.scrollList = scrollList;
	}

	@Override
	public final void onEvent(int eventType, BaseTween<?> source) {
		this.scrollList.tween = null;
		this.scrollList.tweenDuration = 2;

	}
}
