package com.garrilio.lib;

/**
 * Switch for the engine's debug logging.
 */
public final class Debug {
	/** 是否输出调试信息 */
	public static boolean enabled = false;
}
