package com.garrilio.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.Toast;

import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.garrilio.lib.component.BaseForm;
import com.garrilio.lib.file.FileAccessor;
import com.garrilio.lib.headless.ScreenGraphics;
import com.garrilio.lib.headless.ScreenInput;
import com.garrilio.lib.headless.StandInGL20;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.LanguageUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * The activity the game extends. setConfig builds the HlgeLauncher and runs it on libGDX's headless
 * backend (this build has no GL surface) with the stand-in GL20, a screen of the activity's display
 * size and a touch input. It is also the engine's way to Android: messages to the game, toasts,
 * text input, network state and the private files the preferences live in.
 */
public abstract class HlgeActivity extends Activity implements LauncherUi, FileAccessor {
	public static HlgeActivity $this;
	/** 渲染线程的事件队列 */
	public static RenderQueue glv;
	/** 活动处于前台；暂停后由渲染循环在一秒后重新置位 */
	public static boolean isResume;
	/** 最近一次文字输入的结果，取消时为 null */
	public static String text;
	/** 输出音乐调试日志 */
	public static boolean showmusic = false;
	/** 屏幕的像素尺寸 */
	public static float ScreenW;
	public static float ScreenH;

	private HlgeLauncher launcher;
	private final Handler handler = new MessageHandler(this);

	/**
	 * Starts the engine: the config class's CONF_ values go into GameConfig, the script class
	 * becomes the engine's click and form handler (HlgeLauncher.app), and the launcher runs on its
	 * own render thread. The game calls this from onCreate in place of super.onCreate, so the
	 * activity's own creation is done here.
	 */
	public void setConfig(Class configClass, Class scriptClass, LauncherLifecycle lifecycle) {
		super.onCreate(null);
		$this = this;
		glv = new RenderQueue();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		ScreenW = metrics.widthPixels;
		ScreenH = metrics.heightPixels;
		launcher = new HlgeLauncher(configClass, lifecycle);
		launcher.initialize(this);
		try {
			HlgeLauncher.app = (BaseForm) scriptClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("script class " + scriptClass.getName(), e);
		}
		initializeBannerAd();
	}

	/** As a device's GL thread, the render thread starts once the activity's onCreate is done. */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		new HeadlessApplication(new LauncherRunner(launcher, (int) ScreenW, (int) ScreenH),
				new HeadlessApplicationConfiguration());
	}

	/** 由子类放置横幅广告 */
	protected abstract void initializeBannerAd();

	@Override
	protected void onPause() {
		super.onPause();
		isResume = false;
		if (launcher != null) {
			glv.queueEvent(launcher::pause);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (launcher != null) {
			glv.queueEvent(launcher::resume);
		}
	}

	/** Stops the render thread; the launcher is disposed on it. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (launcher != null) {
			Gdx.app.exit();
			launcher = null;
		}
	}

	/** The back key goes to the engine's input on the render thread, as libGDX's Android input gives it. */
	@Override
	public void onBackPressed() {
		glv.queueEvent(() -> {
			if (Gdx.input.getInputProcessor() != null) {
				Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
			}
		});
	}

	/** 交给游戏的 showMsg 在主线程处理 */
	public void sendMessage(Message message) {
		handler.sendMessage(message);
	}

	/** 在主线程显示提示；isLong 为长时间显示 */
	public static void setMessage(final String message, final boolean isLong) {
		$this.runOnUiThread(() -> Toast.makeText($this, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
	}

	/**
	 * Asks for a line of text in a dialog that starts with current. On OK the text is kept in
	 * HlgeActivity.text and the listener gets event 0 on the render thread; on cancel text is null
	 * and the listener gets 1.
	 */
	public static void setText(final TweenCallback listener, final String current) {
		text = null;
		$this.runOnUiThread(() -> {
			final EditText input = new EditText($this);
			if (current != null) {
				input.setText(current);
			}
			new AlertDialog.Builder($this).setView(input).setCancelable(false)
					.setPositiveButton(StringIds.ok, (dialog, which) -> {
						text = input.getText().toString();
						glv.queueEvent(() -> listener.onEvent(0, null));
					})
					.setNegativeButton(StringIds.cancel, (dialog, which) -> {
						text = null;
						glv.queueEvent(() -> listener.onEvent(1, null));
					})
					.show();
		});
	}

	/** 更多游戏：标志 8 打开时按当前语言打开网址 */
	public void moreGame() {
		if (ResourceCache.hasFlag(8)) {
			GeomUtil.openUrl(String.format(GameConfig.moreGameUrl, LanguageUtil.getLanguage2()));
		}
	}

	public static boolean isNetworkAvailable() {
		return $this.isNetworkAvailable($this);
	}

	/** 判断网络是否连接 */
	public boolean isNetworkAvailable(Activity context) {
		ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 打开应用私有文件用于读，文件不存在时为 null */
	@Override
	public FileInputStream openInput(String filename) {
		try {
			return openFileInput(filename);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	@Override
	public FileOutputStream openOutput(String filename) {
		try {
			return openFileOutput(filename, Context.MODE_PRIVATE);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	/** Runs events on the render thread, before its next frame. */
	public static final class RenderQueue {
		public void queueEvent(Runnable event) {
			Gdx.app.postRunnable(event);
		}
	}

	/** 主线程上把消息交给 showMsg */
	private static final class MessageHandler extends Handler {
		private final HlgeActivity activity;

		MessageHandler(HlgeActivity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message message) {
			activity.showMsg(message.what);
		}
	}

	/**
	 * The launcher as the headless application runs it: on the render thread, before the launcher
	 * is created, the stand-in GL, the screen size and the touch input are installed.
	 */
	private static final class LauncherRunner implements ApplicationListener {
		private final HlgeLauncher launcher;
		private final int width;
		private final int height;

		LauncherRunner(HlgeLauncher launcher, int width, int height) {
			this.launcher = launcher;
			this.width = width;
			this.height = height;
		}

		@Override
		public void create() {
			Gdx.gl = Gdx.gl20 = new StandInGL20();
			Gdx.graphics = new ScreenGraphics(Gdx.graphics, width, height);
			Gdx.input = new ScreenInput();
			launcher.create();
		}

		@Override
		public void resize(int width, int height) {
			launcher.resize(width, height);
		}

		@Override
		public void render() {
			launcher.render();
		}

		@Override
		public void pause() {
			launcher.pause();
		}

		@Override
		public void resume() {
			launcher.resume();
		}

		@Override
		public void dispose() {
			launcher.dispose();
		}
	}
}
