package com.garrilio.lib.component;

import android.graphics.Bitmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.ResourceCache;
import com.garrilio.lib.script.Updatable;
import com.garrilio.lib.util.GeomUtil;

import java.nio.ByteBuffer;

/**
 * Texture files: where a texture name is found, decoding of the queued files into pixmaps, and
 * Android bitmap to pixmap conversion.
 */
public final class TextureLoader {
	/**
	 * Asset path of a texture: the folder plus the name, with ".png" added when the name has no
	 * extension.
	 */
	public static String resolvePath(String dir, String name) {
		return name.indexOf('.') >= 0 ? dir + name : dir + name + ".png";
	}

	/** 读取存储目录下的 png 贴图，不存在时返回 null */
	public static Pixmap loadPixmap(String dir, String name) {
		return PixmapLoader.loadPixmap(dir, name, ".png");
	}

	/**
	 * Decodes every queued texture file into ResourceCache.pixmaps and hands the waiting groups to
	 * ResourceCache.updatables, where the render thread makes the textures and updates them. A
	 * file that fails to decode is logged and its group gets no texture for that name.
	 */
	public static void loadAll() {
		ObjectMap<String, String> files;
		Array<Updatable> groups;
		synchronized (ResourceCache.pendingTextures) {
			if (ResourceCache.loadQueue.size == 0 && ResourceCache.pendingTextures.size == 0) {
				return;
			}
			files = new ObjectMap<String, String>(ResourceCache.pendingTextures);
			groups = new Array<Updatable>(ResourceCache.loadQueue);
			ResourceCache.pendingTextures.clear();
			ResourceCache.loadQueue.clear();
		}
		ObjectMap<String, Pixmap> decoded = new ObjectMap<String, Pixmap>(files.size);
		for (ObjectMap.Entry<String, String> file : files) {
			try {
				decoded.put(file.key, new Pixmap(Gdx.files.internal(file.value)));
			} catch (Exception e) {
				GeomUtil.logWithCaller("贴图载入出错(" + file.value + ") " + e.toString());
			}
		}
		synchronized (ResourceCache.pixmaps) {
			ResourceCache.pixmaps.putAll(decoded);
			ResourceCache.updatables.addAll(groups);
		}
	}

	/** 不小于 n 的最小 2 的幂 */
	public static int toPowerOfTwo(int n) {
		return MathUtils.nextPowerOfTwo(n);
	}

	/** 把位图缩放到 2 的幂尺寸 */
	public static Bitmap scaleToPowerOfTwo(Bitmap bitmap) {
		return Bitmap.createScaledBitmap(bitmap, toPowerOfTwo(bitmap.getWidth()), toPowerOfTwo(bitmap.getHeight()), true);
	}

	/** 把 Android 位图复制为 RGBA8888 的 Pixmap */
	public static Pixmap toPixmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] argb = new int[width * height];
		bitmap.getPixels(argb, 0, width, 0, 0, width, height);
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		ByteBuffer pixels = pixmap.getPixels();
		pixels.position(0);
		for (int c : argb) {
			pixels.put((byte) (c >> 16));
			pixels.put((byte) (c >> 8));
			pixels.put((byte) c);
			pixels.put((byte) (c >>> 24));
		}
		pixels.position(0);
		return pixmap;
	}
}
