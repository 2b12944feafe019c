package com.velbeno.popstar.state.classic_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.garrilio.lib.ScreenScale;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.headless.ScreenInput;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GamePattenLock;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Classic mode from the start, once level mode has unlocked it: play opens a full board, a tapped
 * group scores 5n^2, leaving the phone or quitting from the pause saves the run, play then offers
 * Resume, whose continue brings the same board and score back; played on to a missed target, the
 * run is given up and settled: the best score is saved and the server holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClassicModeTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SdkAPITest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		SdkAPITest.stopServer();
	}

	@Test
	public void playPopPauseQuitResumeContinuePlayOnGiveUp() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ActivityController<NewActivity> phone = start();
		// The first start's sign-in: claim day 1 and take the reward.
		waitFor("the sign-in", () -> ScriptLib.sevenDayReward != null);
		tapUntil("btn", () -> ScriptLib.sevenDayReward_Tip != null);
		tapUntil("btn", () -> ScriptLib.sevenDayReward == null && ScriptLib.sevenDayReward_Tip == null);
		// What GamePattenLock saves when level mode unlocks classic.
		onRenderThread(() -> {
			Prefs.putBoolean("gamePattenLock", false);
			Prefs.save();
			GamePattenLock.init();
			return null;
		});
		tapUntil("play", () -> ScriptLib.gameForm != null);
		waitFor("the board", () -> onRenderThread(() -> ScriptLib.gameForm.gamerun.dogame));
		assertEquals(0, count(board(), null));

		tapCell(firstGroup(board()));
		waitFor("the pop", () -> ScriptLib.gameForm.score > 0);
		int score = ScriptLib.gameForm.score;
		waitFor("the group to go", () -> 5 * count(board(), null) * count(board(), null) == score);
		Integer[][] before = board();
		// Leaving the game on the phone saves the run.
		phone.pause().stop();
		assertEquals(score, SaveGameRun.getGameScore().getInt("score"));
		phone.start().resume();

		tapUntil("btn_pause", () -> ScriptLib.pause != null);
		tapUntil("music", () -> !AudioManager2.musicEnabled && !AudioManager2.soundEnabled);
		tapUntil("continue", () -> ScriptLib.pause == null);
		tapUntil("btn_pause", () -> ScriptLib.pause != null);
		tapUntil("quit", () -> ScriptLib.main != null && ScriptLib.gameForm == null);
		waitFor("Main", () -> ScriptLib.main.couldPoint);
		tapUntil("play", () -> ScriptLib.resumeform != null);
		tapUntil("btn_continue", () -> ScriptLib.gameForm != null);
		waitFor("the saved board", () -> Arrays.deepEquals(before, board()));
		assertEquals(score, ScriptLib.gameForm.score);

		// Play the first group each time until a stage ends below its target, then give up.
		for (long end = System.currentTimeMillis() + 300000; ScriptLib.gameover == null
				&& System.currentTimeMillis() < end;) {
			int cell = firstGroup(board());
			if (cell >= 0) {
				tapCell(cell);
			}
			waitFor("the board", () -> onRenderThread(() -> !ScriptLib.gameForm.gamerun.isMove()), 500);
		}
		int total = ScriptLib.gameForm.score;
		tapUntil("btn_giveup", () -> ScriptLib.gamesettle != null);
		// A grade reached on the way opens UpGrade first.
		waitFor("the settlement", () -> ScriptLib.upgrade != null
				|| onRenderThread(() -> ScriptLib.gamesettle.findByName("settle_ok").isValid()));
		tapUntil("btn_ok", () -> ScriptLib.upgrade == null);
		waitFor("the settlement", () -> onRenderThread(() -> ScriptLib.gamesettle.findByName("settle_ok").isValid()));
		// Prefs is a set of plain maps the render thread writes: read it there.
		assertEquals(total, (int) onRenderThread(() -> Prefs.getInt("bestScore_Settle")));
		JSONObject rank = new JSONObject(SdkAPI.getScoreList("2")).getJSONObject("data").getJSONObject("myrank");
		assertEquals(total, rank.getInt("score"));
		tapUntil("settle_ok", () -> ScriptLib.main != null);
		stop(phone);
	}

	private static ActivityController<NewActivity> start() throws Exception {
		ActivityController<NewActivity> phone = Robolectric.buildActivity(NewActivity.class).setup();
		waitFor("Main", () -> ScriptLib.main != null && ScriptLib.main.couldPoint);
		return phone;
	}

	private static void stop(ActivityController<NewActivity> phone) throws Exception {
		phone.pause().stop().destroy();
		waitFor("the render thread to end", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getName().equals("HeadlessApplication")));
	}

	/** The stars' colours, null for none. */
	private static Integer[][] board() {
		return onRenderThread(() -> {
			Integer[][] colours = new Integer[10][10];
			for (int r = 0; r < 10; r++) {
				for (int c = 0; c < 10; c++) {
					colours[r][c] = ScriptLib.gameForm.gamerun.boxArray[r][c] == null ? null
							: ScriptLib.gameForm.gamerun.boxArray[r][c].actionId % 5;
				}
			}
			return colours;
		});
	}

	/** The first star, row by row, with a neighbour of its colour on its right or below; -1 if none. */
	private static int firstGroup(Integer[][] b) {
		for (int i = 0; i < 100; i++) {
			Integer colour = b[i / 10][i % 10];
			if (colour != null && (i % 10 < 9 && colour.equals(b[i / 10][i % 10 + 1])
					|| i < 90 && colour.equals(b[i / 10 + 1][i % 10]))) {
				return i;
			}
		}
		return -1;
	}

	private static int count(Integer[][] board, Integer colour) {
		return (int) Arrays.stream(board).flatMap(Arrays::stream).filter(c -> c == colour).count();
	}

	/** Taps the top screen's component by name, again while the screen is not ready, until done. */
	private static void tapUntil(String name, BooleanSupplier done) throws Exception {
		for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
			float[] at = onRenderThread(() -> {
				Component c = ScreenManager.top() == null ? null : ScreenManager.top().findByName(name);
				return c == null ? null : new float[] { c.globalx() + c.width / 2f, c.globaly() + c.height / 2f };
			});
			if (at != null) {
				touch(at[0], at[1]);
			}
			waitFor(name, done, 1000);
		}
		assertTrue("tap " + name + " on " + onRenderThread(() -> ScreenManager.topComponent().name) + " lock " + GamePattenLock.gamePattenLock, done.getAsBoolean());
	}

	private static void tapCell(int cell) {
		touch(72 * (cell % 10) + 36 + _Constant.BOX_DIS_WIDTH, 72 * (cell / 10) + 36 + _Constant.BOX_DIS_HEIGHT);
	}

	private static void touch(float x, float y) {
		ScreenInput input = (ScreenInput) Gdx.input;
		input.touchDown((int) (x / ScreenScale.scaleX), (int) (y / ScreenScale.scaleY), 0);
		onRenderThread(() -> null);
		input.touchUp((int) (x / ScreenScale.scaleX), (int) (y / ScreenScale.scaleY), 0);
		onRenderThread(() -> null);
	}

	private static <T> T onRenderThread(Callable<T> job) {
		FutureTask<T> task = new FutureTask<T>(job);
		Gdx.app.postRunnable(task);
		try {
			while (!task.isDone()) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
				Thread.sleep(10);
			}
			return task.get();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		waitFor(what, condition, 60000);
		assertTrue("timed out waiting for " + what, condition.getAsBoolean());
	}

	/** Waits while the main looper keeps pace with the clock. */
	private static void waitFor(String what, BooleanSupplier condition, long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean()
				&& System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}
}
