/*
 * Keeps a static name array, stored by reference as passed to setNames.
 */
package com.garrilio.lib.script;

/**
 * 字符串表
 */
public final class StringTable {
	private static String[] names;

	static public void setNames(String[] names) {
		StringTable.names = names;
	}
	
}
