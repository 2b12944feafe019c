/*
 * Drives the game as a libGDX ApplicationListener. initialize copies the CONF_ settings from a
 * launcher class into GameConfig by reflection and loads preferences. create builds the centered
 * camera, the shared SpriteBatch and ShapeRenderer, and pushes the first form. Each render first
 * turns queued pixmaps into textures, runs queued updatables and disposes queued disposables under
 * locks on the ResourceCache maps. It then advances tweens, applies any camera shake, paints every
 * screen and drains GL errors. The camera shake and the resume fade are tween chains whose
 * callbacks live in the SplashTween and ResumeListener classes and write back into the static
 * fields here.
 */
package com.garrilio.lib;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Disposable;
import com.garrilio.lib.animation.SpineAnimation;
import com.garrilio.lib.component.BaseForm;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.ScriptHost;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.script.Updatable;
import com.garrilio.lib.particle.ParticleGroups;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.LanguageUtil;
import com.garrilio.lib.util.Prefs;
import com.h.a.z.u.util.TimerManager;

import java.lang.reflect.Field;

public final class HlgeLauncher implements ApplicationListener {
	public static boolean rendering = false;
	public static boolean debugTiming = false;
	public static double frameStartTime = 0.0D;
	public static double tweenEndTime = 0.0D;
	public static double lastTimestamp = 0.0D;

	public static boolean ready = false;
	public static com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
	public static OrthographicCamera camera;
	public static LauncherLifecycle callback;
	/** The script's form handler: builds custom components and takes the clicks. */
	public static BaseForm app;
	public static ShapeRenderer shapeRenderer;
	public static int unusedCounter = 0;
	private Class launcherClass;
	FPSLogger fpsLogger = new FPSLogger();

	public HlgeLauncher(Class launcherClass, LauncherLifecycle hlgeLauncher) {
		this.launcherClass = launcherClass;
		callback = hlgeLauncher;
	}

	/**
	 * Additive mode (SRC_ALPHA, ONE) adds the source colour onto the frame, brightening overlaps.
	 * The other mode is ordinary alpha blending, the same function that create and SplashTweenEnd
	 * set.
	 */
	public static void setBlendMode(boolean additive) {
		if (additive) {
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		} else {
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/**
	 * Disposes and forgets each named texture while holding the textures lock, so render cannot
	 * add a texture under the same name midway. Names with no entry are skipped, and any exception
	 * is logged rather than thrown.
	 */
	public static void disposeTextures(String[] names) {
		try {
			synchronized (ResourceCache.textures) {
				for (String name : names) {
					if (ResourceCache.textures.containsKey(name)) {
						com.badlogic.gdx.graphics.Texture texture = (com.badlogic.gdx.graphics.Texture) ResourceCache.textures
								.get(name);
						ResourceCache.textures.remove(name);
						texture.dispose();
					}
					if (ResourceCache.names.containsKey(name)) {
						ResourceCache.names.remove(name);
					}
				}
				for (String name : names) {
					if (ResourceCache.names.containsKey(name)) {
						ResourceCache.names.remove(name);
					}
				}
			}
		} catch (Exception e) {
			GeomUtil.logWithCaller("销毁图片出错！");
		}
	}

	// Shakes the camera through a chain of short tweens on shakeOffset
	public static void startShake() {
		// The shaking flag turns a call during a running shake into a no-op until SplashTweenEnd
		// clears it. The chain starts here toward (-3, 0) in 0.03, and steps 1 to 5 carry it on.
		if (!shaking) {
			shaking = true;
			// The offset component is created once and reused by every later shake.
			if (shakeOffset == null) {
				shakeOffset = new Component(null);
			}
			Tweens.moveTo(shakeOffset, -3.0F, 0.0F, 0.03F).setCallback(
					new SplashTweenStep1());
		}
	}

	/**
	 * Derives how many design pixels map to one real pixel on each axis. On Android the reported
	 * size is swapped when its orientation differs from the design. For example, design 480x800
	 * with a report of 1280x720 becomes 720x1280, giving scaleX 480/720 ≈ 0.667 and scaleY
	 * 800/1280 = 0.625.
	 */
	private static void adjustScale(int width, int height) {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			if (GameConfig.CONF_SCREEN_WIDTH < GameConfig.CONF_SCREEN_HEIGHT) {
				if (width > height) {
					int temp = width;
					width = height;
					height = temp;
				}
			} else if (width < height) {
				int temp = width;
				width = height;
				height = temp;
			}
		}
		ScreenScale.scaleX = (float) GameConfig.CONF_SCREEN_WIDTH / width;
		ScreenScale.scaleY = (float) GameConfig.CONF_SCREEN_HEIGHT / height;
	}

	@Override
	public final void create() {
		// The camera spans exactly the design size and is centered on it, so world units equal
		// design pixels with the origin at the bottom-left, whatever the real screen size.
		camera = new OrthographicCamera(GameConfig.CONF_SCREEN_WIDTH,
				GameConfig.CONF_SCREEN_HEIGHT
		);
		camera.position.set(GameConfig.CONF_SCREEN_WIDTH / 2,
				GameConfig.CONF_SCREEN_HEIGHT / 2, 0.0F);
		camera.update();

		batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
		batch.setProjectionMatrix(camera.combined);
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		adjustScale(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// The game's own create runs after the camera and batch exist but before
		// ResourceCache.init and the script host start.
		callback.create();

		ResourceCache.init();

		shapeRenderer = new ShapeRenderer();

		ScreenManager.showSplash();
		ParticleGroups.loadGroups();

		ScriptHost.init();

		// Flag 1 decides whether the configured splash form or the main form is pushed first.
		if (ResourceCache.hasFlag(1)) {
			ScreenManager.push("Splash", GameConfig.CONF_SPLASH_FORM_NAME);
		} else {
			ScreenManager.push(null, GameConfig.CONF_MAIN_FORM_NAME);
		}
	}

	@Override
	public final void resize(int width, int height) {
		// Recomputes the scale on every size change, such as after a rotation.
		adjustScale(width, height);
	}

	/**
	 * Needs a launcher class that can be built through a no-argument constructor. A missing CONF_
	 * field only logs an error and leaves that GameConfig field untouched. Any other failure ends
	 * the copy but still lets the settings below load.
	 */
	public final void initialize(Activity activity) {
		try {
			GameConfig configObject = new GameConfig();
			Class launcherClass = this.launcherClass;
			Object infoObject = launcherClass.newInstance();
			Field[] gameConfigFields = GameConfig.class.getDeclaredFields();

			// Copy every CONF_ field of the launcher class into the game config
			for (Field gameConfigField : gameConfigFields) {
				try {
					String gameConfigFieldName = gameConfigField.getName();
					if (!gameConfigFieldName.startsWith("CONF_")) {
						continue;
					}

					Field infoConfField = launcherClass
							.getDeclaredField(gameConfigFieldName);
					// Fields match by exact name. A launcher value whose type does not fit the
					// GameConfig field makes set throw, which the outer catch takes, ending the
					// whole copy.
					gameConfigField.set(configObject, infoConfField
							.get(infoObject));

				} catch (NoSuchFieldException e) {
					Gdx.app
							.error(
									"HlgeLauncher::setConfig",
									String.valueOf(launcherClass.getName())
											+ " has no field: "
											+ gameConfigField.getName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These run after the copy so they can read the launcher's values.
		GameConfig.init();
		LanguageUtil.getLanguage2();
		TimerManager.setActivity(activity);
		Prefs.load();
		AudioManager2.loadSettings();
	}

	/**
	 * Read each frame by render and changed by startShake and the SplashTween callbacks, which is
	 * why both fields are package-private.
	 */
	static boolean shaking;
	static Component shakeOffset;
	public static boolean defaultFlag = true;
	public static boolean unusedFlag = false;

	@Override
	public final void render() {
		if (debugTiming) {
			frameStartTime = System.currentTimeMillis();
		}

		rendering = true;

		// Pixmaps become textures only when at least one updatable is queued; pixmaps queued alone
		// stay in the map until such a frame.
		if (ResourceCache.updatables.size > 0) {
			try {
				// Textures are created here because render runs on the thread that owns the GL
				// context. The pixmaps lock keeps other threads out while the map is walked and
				// cleared.
				synchronized (ResourceCache.pixmaps) {
					for (String name : ResourceCache.pixmaps.keys()) {
						if (ResourceCache.pixmaps.containsKey(name)) {
							Pixmap pixmap = (Pixmap) ResourceCache.pixmaps
									.get(name);
							synchronized (ResourceCache.textures) {
							// An existing texture under the same name wins, and the new pixmap is
							// then dropped unused.
							if (!ResourceCache.textures.containsKey(name)) {
								try {
									Texture texture = new Texture((Pixmap) pixmap);
									texture
											.setFilter(Texture.TextureFilter.Linear,
													Texture.TextureFilter.Linear);
									ResourceCache.textures.put(name, texture);
								} catch (Exception e) {
									GeomUtil.logWithCaller("载入图像尺寸出错！");
								}
							}
							}
							// Every pixmap is disposed, whether or not a texture was built, since
							// a built texture has already uploaded its pixels.
							pixmap.dispose();
						}
					}
					ResourceCache.pixmaps.clear();

					// Updatables run after the new textures exist and inside the same lock, then
					// the list is cleared so each queued entry runs once.
					for (Updatable updatable : ResourceCache.updatables) {
						updatable.update();
					}
					ResourceCache.updatables.clear();

				}
			} catch (Exception e) {
				GeomUtil.logWithCaller("load texture出错！");
			}
		}

		if (ResourceCache.disposables.size > 0) {
			try {
				// Queued disposables are released on the render thread under the names lock, the
				// same lock disposeTextures holds.
				synchronized (ResourceCache.names) {
					for (Disposable disposable : ResourceCache.disposables) {
						disposable.dispose();
					}
					ResourceCache.disposables.clear();
				}
			} catch (Exception e) {
				GeomUtil.logWithCaller("释放资源出错！");
			}
		}

		Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		// Tweens advance by the frame delta before the camera reads shakeOffset, so the shake uses
		// this frame's position.
		Tweens.tweenManager.update(Gdx.graphics.getDeltaTime());

		// While shaking, the camera center is moved by shakeOffset and the batch projection
		// refreshed; SplashTweenEnd puts both back.
		if (shaking) {
			camera.position.set(GameConfig.CONF_SCREEN_WIDTH / 2
					+ shakeOffset.posX,
					GameConfig.CONF_SCREEN_HEIGHT / 2 + shakeOffset.y, 0.0F);
			camera.update();
			batch.setProjectionMatrix(camera.combined);
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}

		SpineAnimation.disposeAll();

		if (debugTiming) {
			tweenEndTime = System.currentTimeMillis();
		}

		batch.begin();
		try {
			ScreenManager.paintAll(batch);
		} catch (Exception e) {

		}
		// The activity's own drawing goes into the same batch pass, after all screens, so it
		// appears on top.
		HlgeActivity.$this.LauncherRender();
		batch.end();

		// Drain and report all pending GL errors
		do {
			// glGetError returns 0 once no error remains, which ends the loop.
			int error = Gdx.gl.glGetError();
			if (error == 0) {
				break;
			}

			Gdx.app.error("error", "code " + error);
		} while (true);

		// resumePending stops a new tween from starting every frame while HlgeActivity.isResume is
		// false. ResumeListener sets isResume and clears the flag when the tween's callback fires.
		if (!HlgeActivity.isResume && !resumePending) {
			resumePending = true;
			Tweens.fadeTo(new Component(null), 1.0f, 1.0f).setCallback(
					new ResumeListener(this));
		}

		// Logs in milliseconds the time spent up to the end of the tween and shake work, then the
		// whole frame time.
		if (debugTiming) {
			Log.e("log---------------", "tweenlog=======" + (tweenEndTime - frameStartTime)
					);
			Log.e("log---------------", "log=======" + (System.currentTimeMillis() - frameStartTime)
					);
		}
	}

	public static boolean resumePending = false;
	AssetManager assetManager = new AssetManager();

	@Override
	public final void pause() {
		ScriptHost.pause();
	}

	@Override
	public final void resume() {
		ScriptHost.resume();
	}

	@Override
	public final void dispose() {
		// The script host goes first, then every cached texture is disposed and both cache maps
		// are emptied.
		ScriptHost.dispose();
		Gdx.app.error("HlgeLauncher", "dispose");

		for (Texture texture : ResourceCache.textures.values()) {
			texture.dispose();
		}

		ResourceCache.textures.clear();
		ResourceCache.names.clear();
	}
}
