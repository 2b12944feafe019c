/*
 * Declares the callbacks a game supplies; its create runs inside HlgeLauncher.create.
 */
package com.garrilio.lib;

public interface LauncherLifecycle {
	public void create();

	public void load();

	public void pause();

	public void quit();
}
