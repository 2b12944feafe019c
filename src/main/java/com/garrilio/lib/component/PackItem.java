package com.garrilio.lib.component;

import android.graphics.Bitmap;

/**
 * One glyph image and the place AtlasNode gives it in the glyph sheet.
 */
final class PackItem {
	final Bitmap image;
	int x;
	int y;
	int width;
	int height;

	PackItem(Bitmap image) {
		this.image = image;
	}

	@Override
	public final String toString() {
		return "[" + x + "," + y + " " + width + "x" + height + "]";
	}
}
