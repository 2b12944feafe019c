package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;
import com.telrelix.gamecenter.sdk.offline.util.ResourceBitmapLoader;

/**
 * Loads a class-path asset image ("assets/...png") as a drawable, as is or scaled, for the
 * dialogs that build their views without a DrawableCache of their own.
 */
final class AssetImageLoader {

	private AssetImageLoader() {
	}

	static Drawable loadDrawable(String resourceName) {
		return new BitmapDrawable(ResourceBitmapLoader.loadBitmap(resourceName));
	}

	static Drawable loadDrawable(String resourceName, float scale) {
		return new BitmapDrawable(DrawableCache.scaleBitmap(ResourceBitmapLoader.loadBitmap(resourceName), scale));
	}
}
