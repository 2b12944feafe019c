package com.garrilio.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.garrilio.lib.component.BaseForm;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.headless.ScreenInput;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * The engine's own path on the headless backend: the activity starts the launcher, the main form
 * (test data xml/enginetest) is parsed into a screen that paints each frame, a tap reaches the
 * button's click listener, and the tween started there runs and calls back.
 */
@RunWith(RobolectricTestRunner.class)
public class HlgeActivityTest {

	public static class TestConfig {
		public static final int CONF_SCREEN_WIDTH = 720;
		public static final int CONF_SCREEN_HEIGHT = 1280;
		public static final float CONF_SPEED = 0;
		public static final String CONF_SPLASH_FORM_NAME = "";
		public static final String CONF_MAIN_FORM_NAME = "enginetest";
		public static final String CONF_DATA_FILE = "enginetest";
	}

	public static class TestScript extends BaseForm {
		static volatile String clicked;
		static volatile boolean tweenDone;

		@Override
		public void initialize(Component component) {
		}

		@Override
		public Component customComponent(Component parent, String setting) {
			return null;
		}

		@Override
		public void toggleAudio() {
		}

		@Override
		protected boolean processClick(byte code, String[] param) {
			clicked = currentComponent.name + ":" + code + ":" + param[0];
			Tweens.moveTo(currentComponent, 300, 400, 0.1f).setCallback((type, tween) -> tweenDone = true);
			return true;
		}

		@Override
		public void recvParams(Component parent, Object... params) {
		}
	}

	public static class TestLifecycle implements LauncherLifecycle {
		public void create() {
		}

		public void load() {
		}

		public void pause() {
		}

		public void quit() {
		}
	}

	public static class TestActivity extends HlgeActivity {
		static volatile int frames;

		@Override
		public void onCreate(Bundle bundle) {
			setConfig(TestConfig.class, TestScript.class, new TestLifecycle());
		}

		@Override
		public void LauncherRender() {
			frames++;
		}

		@Override
		public void showMsg(int id) {
		}

		@Override
		protected void initializeBannerAd() {
		}
	}

	private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	@Test
	public void formPaintsTakesATapAndRunsItsTween() throws Exception {
		ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
		try {
			waitFor("the main form", () -> ScreenManager.topComponent() != null && TestActivity.frames > 0);
			Screen screen = ScreenManager.topComponent();
			assertEquals("enginetest", screen.name);
			Component play = screen.findByName("play");

			// Each frame draws the button's text, so the batch flushes once per frame at least.
			int frames = TestActivity.frames;
			int calls = HlgeLauncher.batch.totalRenderCalls;
			waitFor("ten frames", () -> TestActivity.frames >= frames + 10);
			assertTrue(HlgeLauncher.batch.totalRenderCalls - calls >= 9);

			// A tap in the middle of the button, in screen pixels.
			((ScreenInput) Gdx.input).tap((int) (200 / ScreenScale.scaleX), (int) (240 / ScreenScale.scaleY));
			waitFor("the click", () -> TestScript.clicked != null);
			assertEquals("play:12:go", TestScript.clicked);

			waitFor("the tween's callback", () -> TestScript.tweenDone);
			assertEquals(300, play.posX, 0.001f);
			assertEquals(400, play.y, 0.001f);
		} finally {
			controller.pause().stop().destroy();
			waitFor("the render thread to end", () -> Thread.getAllStackTraces().keySet().stream()
					.noneMatch(t -> t.getName().equals("HeadlessApplication")));
		}
	}
}
