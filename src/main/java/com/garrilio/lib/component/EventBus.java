/*
 * Static map from channel id to EventChannel; addListener creates a channel on first use, and
 * dispatch and removeListener forward to it.
 */
package com.garrilio.lib.component;

import java.util.concurrent.ConcurrentHashMap;

public final class EventBus {
	private static ConcurrentHashMap channels = new ConcurrentHashMap();
	
	final public static void addListener(int channel, EventSource source,EventReceiver listener) {
		if (!channels.containsKey(channel)) {
			channels.put(channel,new EventChannel(channel));
		}
		((EventChannel) channels.get(channel)).register(source,listener);
	}
	
	/**
	 * A channel that was never registered counts as having no pending listeners, so it reports
	 * true.
	 */
	final public static boolean dispatch(EventSource source, int channelId,Object... args) {
		return channels.containsKey(channelId) ? ((EventChannel) channels.get(channelId)).dispatch(source,args) : true;
	}
	
	final public static void removeListener(int channel, EventSource source) {
		if(channels.containsKey(channel)){
			((EventChannel) channels.get(channel)).unregister(source);
		}
	}
	
	
	
}
