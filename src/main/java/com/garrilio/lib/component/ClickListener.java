package com.garrilio.lib.component;

/**
 * Receives a component's click: the action code and arguments parsed from its onClick value.
 */
public interface ClickListener {
	/**
	 * @return true when the click is handled
	 */
	boolean onClick(Component component, byte action, String... args);
}
