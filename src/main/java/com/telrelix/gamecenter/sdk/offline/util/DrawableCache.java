/*
 * Singleton that loads bitmaps by resource name through ResourceBitmapLoader and wraps them as
 * plain, scaled or nine-patch drawables. Loaded objects are held through WeakReferences keyed by
 * name, so an entry is reused only while something else still holds it, and is reloaded after
 * garbage collection. Plain and scaled drawables share bitmapRefs and get a fresh BitmapDrawable
 * on each call. Nine-patch drawables are cached whole in drawableRefs. The maps are
 * unsynchronized, and the Context from the first getInstance call is kept.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class DrawableCache {
	private static DrawableCache instance = null;
	private Context context = null;
	private final HashMap bitmapRefs;
	private final HashMap drawableRefs;

	/**
	 * The matrix scales both axes equally with filtering on; a 200x100 bitmap at 0.5 yields
	 * 100x50.
	 */
	public static Bitmap scaleBitmap(Bitmap originalImage, float scaleSize) {
		Matrix matrix = new Matrix();
		matrix.postScale(scaleSize, scaleSize);
		return Bitmap.createBitmap(originalImage, 0, 0,
				originalImage.getWidth(), originalImage.getHeight(), matrix,
				true);
	}

	/**
	 * Returns the device density, except that DENSITY_DEFAULT (160 dpi) is reported as 120. Every
	 * other density passes through unchanged, so only on 160 dpi screens does the target density
	 * set on drawables differ from the real one.
	 */
	private static int getTargetDensity(Context context) {
		new DisplayMetrics();
		int density = context.getApplicationContext().getResources()
				.getDisplayMetrics().densityDpi;
		switch (density)
        {
	        case DisplayMetrics.DENSITY_DEFAULT:
	        	density = 120;
	        	break;
        }
		return density;
	}

	public static DrawableCache getInstance(Context context) {
		if (instance == null) {
			instance = new DrawableCache(context);
		}

		return instance;
	}

	private DrawableCache(Context context) {
		this.bitmapRefs = new HashMap();
		this.drawableRefs = new HashMap();
		this.context = context;
	}

	public final Drawable getNinePatchDrawable(String resourceName) {
		WeakReference reference = null;
		byte[] chunk;
		NinePatchDrawable ninePatchDrawable = null;
		if (this.drawableRefs.get(resourceName) != null
				&& ((WeakReference) this.drawableRefs.get(resourceName)).get() != null) {
			reference = (WeakReference) this.drawableRefs.get(resourceName);
		} else {
			Context ctx = this.context;
			Bitmap bitmap = ResourceBitmapLoader.loadBitmap(resourceName);
			// The chunk comes from the loaded bitmap, so the resource must be a compiled
			// nine-patch image; the padding Rect is left empty.
			chunk = bitmap.getNinePatchChunk();
			ninePatchDrawable = new NinePatchDrawable(bitmap, chunk, new Rect(),
					null);
			// Only a weak reference is stored, so the drawable stays cached only while some caller
			// keeps it.
			reference = new WeakReference(ninePatchDrawable);

			this.drawableRefs.put(resourceName, reference);
		}

		return (Drawable) ((Drawable) reference.get());
	}

	public final Drawable getDrawable(String resourceName) {
		BitmapDrawable bitmapDrawable = null;
		WeakReference reference = null;

		if (this.bitmapRefs.get(resourceName) != null
				&& ((WeakReference) this.bitmapRefs.get(resourceName)).get() != null) {
			reference = (WeakReference) this.bitmapRefs.get(resourceName);
		} else {
			Context ctx = this.context;
			Bitmap bitmap = ResourceBitmapLoader.loadBitmap(resourceName);
			reference = new WeakReference(bitmap);
			this.bitmapRefs.put(resourceName, reference);
		}
		// A new BitmapDrawable wraps the cached bitmap on each call, so callers share only the
		// bitmap and not drawable state such as bounds.
		bitmapDrawable = new BitmapDrawable((Bitmap) reference.get());
		bitmapDrawable.setTargetDensity(getTargetDensity(context));
		return (Drawable) ((Drawable) bitmapDrawable);
	}

	public final Drawable getScaledDrawable(String resourceName, float scaleSize) {
		BitmapDrawable bitmapDrawable = null;
		WeakReference reference = null;
		if (this.bitmapRefs.get(resourceName) != null
				&& ((WeakReference) this.bitmapRefs.get(resourceName)).get() != null) {
			reference = (WeakReference) this.bitmapRefs.get(resourceName);
		} else {
			Context ctx = this.context;
			Bitmap loadedBitmap = ResourceBitmapLoader.loadBitmap(resourceName);
			reference = new WeakReference(loadedBitmap);
			this.bitmapRefs.put(resourceName, reference);
		}

		Bitmap scaleBitmap = null;
		Bitmap bitmap = (Bitmap) reference.get();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleSize, scaleSize);

		// The scaled copy is created on every call and never cached; only the source bitmap is
		// shared with getDrawable through bitmapRefs.
		scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		bitmapDrawable = new BitmapDrawable(scaleBitmap);
		bitmapDrawable.setTargetDensity(getTargetDensity(context));
		return (Drawable) ((Drawable) bitmapDrawable);
	}
}
