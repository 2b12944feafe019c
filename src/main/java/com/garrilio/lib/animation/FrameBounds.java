package com.garrilio.lib.animation;

/**
 * The bounding box of an animation frame, in the frame's own coordinates.
 */
public final class FrameBounds {
	public short minX;
	public short minY;
	public short maxX;
	public short maxY;

	public int getWidth() {
		return maxX - minX;
	}

	public int getHeight() {
		return maxY - minY;
	}
}
