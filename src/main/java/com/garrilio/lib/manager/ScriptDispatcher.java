package com.garrilio.lib.manager;

import com.garrilio.lib.component.ScriptHost;
import com.garrilio.lib.scene.Scene;

/**
 * Hands the objects of the scene being played to a script host that asks for them.
 */
public final class ScriptDispatcher {
	private static final ScriptDispatcher instance = new ScriptDispatcher();
	/** 正在进行的场景 */
	public Scene scene;

	public static ScriptDispatcher getInstance() {
		return instance;
	}

	public void dispatch(ScriptHost host) {
		host.dirty = false;
		Scene current = scene;
		if (current != null) {
			current.dispatchScript(host);
		}
	}
}
