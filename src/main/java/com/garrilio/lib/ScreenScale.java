package com.garrilio.lib;

/**
 * The design-to-screen scale pair, written by HlgeLauncher on create and resize: design size over
 * real size, so a touch at screen x lands at x * scaleX in design units.
 */
public final class ScreenScale {
	public static float scaleX = 1f;
	public static float scaleY = 1f;
}
