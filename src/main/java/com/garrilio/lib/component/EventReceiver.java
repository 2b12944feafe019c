package com.garrilio.lib.component;

public interface EventReceiver {
	/**
	 * @return false if still need to receive events, and true if need not
	 */
	boolean onRecvEvent(int channel, EventSource broadcaster, Object... args);
}
