/*
 * Implemented by senders; EventChannel calls addEventListener with a null receiver once a source
 * has no listeners left.
 */
package com.garrilio.lib.component;

public interface EventSource {
	void addEventListener(int channel, EventReceiver listener, Object... obj);
}
