/*
 * Declares a per-frame render hook and a message call that takes an int id.
 */
package com.garrilio.lib;

public interface LauncherUi {
	public void LauncherRender();

	public void showMsg(int id);
}
