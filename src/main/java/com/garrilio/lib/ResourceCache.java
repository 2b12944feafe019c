package com.garrilio.lib;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.component.SharedRef;
import com.garrilio.lib.component.TextureLoader;
import com.garrilio.lib.script.Updatable;

/**
 * The texture registry. A texture group registers its names here and queues itself; the loader
 * thread started by init decodes the queued files into pixmaps, and the render thread
 * (HlgeLauncher.render) turns them into textures and updates the waiting groups.
 */
public final class ResourceCache {
	/** 已载入的贴图，按名称 */
	public static final ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();
	/** 贴图的引用计数，按名称 */
	public static final ObjectMap<String, SharedRef> names = new ObjectMap<String, SharedRef>();
	/** 待解码的贴图：名称 → 文件路径 */
	public static final ObjectMap<String, String> pendingTextures = new ObjectMap<String, String>();
	/** 等待贴图解码的对象，与 pendingTextures 同锁 */
	public static final Array<Updatable> loadQueue = new Array<Updatable>();
	/** 已解码、等待在渲染线程生成贴图的位图 */
	public static final ObjectMap<String, Pixmap> pixmaps = new ObjectMap<String, Pixmap>();
	/** 贴图生成后在渲染线程更新的对象，与 pixmaps 同锁 */
	public static final Array<Updatable> updatables = new Array<Updatable>();
	/** 等待在渲染线程释放的资源 */
	public static final Array<Disposable> disposables = new Array<Disposable>();

	private static Loader loader;

	/** 检查引擎标志位(GameConfig.flags) */
	public static boolean hasFlag(int flag) {
		return (GameConfig.flags & flag) != 0;
	}

	/**
	 * Starts the loader thread; it runs until the application is disposed.
	 */
	public static void init() {
		if (loader == null) {
			loader = new Loader();
			Gdx.app.addLifecycleListener(loader);
			Thread thread = new Thread(loader, "texture loader");
			thread.setDaemon(true);
			thread.start();
		}
	}

	/** 后台解码贴图，约每 30 毫秒一次 */
	private static final class Loader implements Runnable, LifecycleListener {
		volatile boolean running = true;

		@Override
		public void run() {
			while (running) {
				TextureLoader.loadAll();
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
				}
			}
		}

		@Override
		public void pause() {
		}

		@Override
		public void resume() {
		}

		@Override
		public void dispose() {
			running = false;
			loader = null;
		}
	}
}
