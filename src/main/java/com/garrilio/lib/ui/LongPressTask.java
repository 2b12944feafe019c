/*
 * Timer callback that reports a long press at the first pointer's position and, if the listener
 * accepts it, flags the handler as long-pressed.
 */
package com.garrilio.lib.ui;

import com.h.a.z.u.util.TimerCallback;

final class LongPressTask implements TimerCallback {
	final GestureHandler handler;

	LongPressTask(GestureHandler gestureHandler) {
		handler = gestureHandler;
	}

	@Override
	public final void onTick() {
		if (handler.listener.longPress(handler.firstPointer.x,
				handler.firstPointer.y)) {
			handler.longPressed = true;
		}
	}
}
