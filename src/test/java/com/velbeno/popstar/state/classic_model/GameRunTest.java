package com.velbeno.popstar.state.classic_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.ScreenScale;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.headless.ScreenInput;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.obj.Box;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The classic board on the headless engine: a saved board is continued (GameForm with the resume
 * flag, on the shipped form xml/gameform), the GameForm screen takes taps, and GameRun plays them
 * out frame by frame.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRunTest {
	static final int EMPTY = 10000;

	public static class TestConfig {
		public static final int CONF_SCREEN_WIDTH = 720;
		public static final int CONF_SCREEN_HEIGHT = 1280;
		public static final float CONF_SPEED = 0;
		public static final String CONF_SPLASH_FORM_NAME = "";
		public static final String CONF_MAIN_FORM_NAME = "splash";
		public static final String CONF_DATA_FILE = "gameruntest";
	}

	public static class TestActivity extends HlgeActivity {
		static volatile int frames;

		@Override
		public void onCreate(Bundle bundle) {
			setConfig(TestConfig.class, ScriptLib.class, new LauncherListener());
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

	private ActivityController<TestActivity> controller;
	private GameForm form;

	/** Starts the engine and continues the saved board; returns once the board takes taps. */
	private void continueSavedBoard(int[][] board) throws Exception {
		// Tweens left over from an earlier test in this sandbox would call back into its screens.
		Tweens.tweenManager.killAll();
		controller = Robolectric.buildActivity(TestActivity.class).setup();
		waitFor("the main form", () -> ScreenManager.topComponent() != null && TestActivity.frames > 0);
		onRenderThread(() -> {
			AudioManager2.soundEnabled = false;
			AudioManager2.musicEnabled = false;
			ScriptLib.myplayer = new Player();
			ScriptLib.gamePatten = 0;
			Prefs.putObject("savedArray", board);
			Prefs.putString("savedScore", "{\"score\":0,\"stage\":1,\"isPass\":false,\"fail\":false}");
			Prefs.putBoolean("stagemove", false);
			ScreenManager.show(GameForm.FormName, GameForm.uiName, true, true, 0);
			return null;
		});
		form = ScriptLib.gameForm;
		waitFor("the board to take taps", () -> onRenderThread(() -> form.gamerun != null && form.gamerun.dogame));
	}

	@After
	public void stop() throws Exception {
		if (controller != null) {
			// The screen stack is static: the board is closed while its textures still exist.
			if (form != null) {
				onRenderThread(() -> {
					ScreenManager.closeById(form.id);
					return null;
				});
			}
			controller.pause().stop().destroy();
			waitFor("the render thread to end", () -> Thread.getAllStackTraces().keySet().stream()
					.noneMatch(t -> t.getName().equals("HeadlessApplication")));
		}
	}

	@Test
	public void tappedGroupPopsColumnsFallAndCloseUp() throws Exception {
		// No two neighbours share a colour, except the group of four 4s at the bottom left; the
		// first column holds only those two.
		int[][] board = new int[10][10];
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				board[r][c] = c == 0 && r < 8 ? EMPTY : (2 * r + c) % 5;
			}
		}
		board[8][0] = board[9][0] = board[8][1] = board[9][1] = 4;
		continueSavedBoard(board);
		assertBoard(board, snapshot());

		tapCell(9, 0);

		// Column 1 drops two rows, then every column moves one to the left over the empty first
		// column.
		int[][] expected = new int[10][10];
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				expected[r][c] = c == 9 || (c == 0 && r < 2) ? EMPTY : c == 0 ? board[r - 2][1] : board[r][c + 1];
			}
		}
		waitForBoard(expected);
		assertEquals(5 * 4 * 4, form.score);
		waitFor("the stars to land", () -> onRenderThread(() -> !form.gamerun.isMove()));
		onRenderThread(() -> {
			for (int r = 0; r < 10; r++) {
				for (int c = 0; c < 9; c++) {
					Box box = form.gamerun.boxArray[r][c];
					if (box != null) {
						assertEquals(r, box.point.x);
						assertEquals(c, box.point.y);
						assertEquals(c * 72 + _Constant.BOX_DIS_WIDTH, box.posX, 0.01f);
						assertEquals(r * 72 + _Constant.BOX_DIS_HEIGHT, box.y, 0.01f);
					}
				}
			}
			return null;
		});
	}

	@Test
	public void loneStarStaysIdleBoardHintsStageEndPaysBonus() throws Exception {
		int[][] board = new int[10][10];
		for (int[] row : board) {
			Arrays.fill(row, EMPTY);
		}
		System.arraycopy(new int[] { 0, 1, 1, 2, 3 }, 0, board[9], 0, 5);
		continueSavedBoard(board);

		tapCell(9, 0);
		int frames = TestActivity.frames;
		waitFor("thirty frames", () -> TestActivity.frames >= frames + 30);
		assertBoard(board, snapshot());
		assertEquals(0, form.score);

		// Left idle, the board hints at a group; here there is only the pair.
		waitFor("the hint", () -> onRenderThread(() -> form.gamerun.noticeArray.size() > 0));
		onRenderThread(() -> {
			assertEquals(2, form.gamerun.noticeArray.size());
			assertTrue(form.gamerun.noticeArray.contains(form.gamerun.boxArray[9][1]));
			assertTrue(form.gamerun.noticeArray.contains(form.gamerun.boxArray[9][2]));
			return null;
		});

		// The pair goes, the last two close up to the first: no two alike are left, so the stage
		// ends with three stars and the bonus is 2000 - 20 * 3 * 3.
		tapCell(9, 1);
		waitFor("the stage-end bonus", () -> onRenderThread(() -> form.gamerun.bonusScore != 0));
		assertEquals(5 * 2 * 2, form.score);
		assertEquals(2000 - 20 * 3 * 3, form.gamerun.bonusScore);
	}

	/** A tap at a cell's centre, in screen pixels. */
	private void tapCell(int row, int col) {
		float x = _Constant.BOX_DIS_WIDTH + col * 72 + 36;
		float y = _Constant.BOX_DIS_HEIGHT + row * 72 + 36;
		((ScreenInput) Gdx.input).tap((int) (x / ScreenScale.scaleX), (int) (y / ScreenScale.scaleY));
	}

	/** The board's colours (EMPTY for no star), read on the render thread. */
	private int[][] snapshot() throws Exception {
		return onRenderThread(() -> {
			int[][] colours = new int[10][10];
			for (int r = 0; r < 10; r++) {
				for (int c = 0; c < 10; c++) {
					Box box = form.gamerun.boxArray[r][c];
					colours[r][c] = box == null ? EMPTY : box.actionId;
				}
			}
			return colours;
		});
	}

	private void waitForBoard(int[][] expected) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		int[][] board;
		while (!Arrays.deepEquals(expected, board = snapshot())) {
			assertTrue("board never became " + Arrays.deepToString(expected) + ", is "
					+ Arrays.deepToString(board), System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	private static void assertBoard(int[][] expected, int[][] actual) {
		assertTrue(Arrays.deepToString(actual), Arrays.deepEquals(expected, actual));
	}

	private static <T> T onRenderThread(Callable<T> job) {
		FutureTask<T> task = new FutureTask<T>(job);
		Gdx.app.postRunnable(task);
		try {
			return task.get(60, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}
}
