/*
 * Keeps a list of receivers for each source and guards all access with the map's lock. dispatch
 * calls each receiver of the source and drops those that return true. Once none remain, it tells
 * the source through addEventListener with a null receiver and forgets that source.
 */
package com.garrilio.lib.component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class EventChannel {
	public int channelId;
	private Map listeners;

	public EventChannel(int id) {
		channelId = id;
		listeners = new HashMap();
	}

	public final void register(EventSource broadcaster, EventReceiver listener) {
		synchronized (listeners) {
			if (!listeners.containsKey(broadcaster)) {
				ArrayList listenerList = new ArrayList();
				listeners.put(broadcaster, listenerList);
			}
			ArrayList listenerList = (ArrayList) listeners.get(broadcaster);
			listenerList.add(listener);
		}
	}

	public final boolean dispatch(EventSource source, Object... args) {
		synchronized (listeners) {
			if (listeners.containsKey(source)) {
				ArrayList listenerList = (ArrayList) listeners.get(source);
				// Walks from the end so removing index i does not shift receivers not yet called;
				// the newest receiver runs first.
				for (short i = (short) (listenerList.size() - 1); i >= 0; i--) {
					EventReceiver listener = (EventReceiver) listenerList
					        .get(i);
					//then remove event listener if it is finished.
					if (listener.onRecvEvent(this.channelId, source, args)) {
						listenerList.remove(i);
					}
				}
				if (listenerList.size() == 0) {
					source.addEventListener(channelId, null);
					// remove the event listener
					listeners.remove(source);
				} else {//some listeners still wait for events, then do not remove listener
					// False means some receivers are still waiting; true covers both an emptied
					// list and an unknown source.
					return false;
				}
			} else {
				source.addEventListener(channelId, null);
				// remove the event listener
				listeners.remove(source);
			}
		}
		return true;
	}

	public final void unregister(EventSource broadcaster) {
		synchronized (listeners) {
			if (listeners.containsKey(broadcaster)) {
				listeners.remove(broadcaster);
			}
		}
	}
}
