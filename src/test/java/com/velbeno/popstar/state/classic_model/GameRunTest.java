package com.velbeno.popstar.state.classic_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.ScreenScale;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.headless.ScreenInput;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.obj.Box;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;

import org.json.JSONObject;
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
	private void continueSavedBoard(int[][] board, int score) throws Exception {
		if (controller == null) {
			// Tweens left over from an earlier test in this sandbox would call back into its screens.
			Tweens.tweenManager.killAll();
			controller = Robolectric.buildActivity(TestActivity.class).setup();
			waitFor("the main form", () -> ScreenManager.topComponent() != null && TestActivity.frames > 0);
		}
		onRenderThread(() -> {
			AudioManager2.soundEnabled = false;
			AudioManager2.musicEnabled = false;
			ScriptLib.myplayer = new Player();
			ScriptLib.gamePatten = 0;
			Prefs.putObject("savedArray", board);
			Prefs.putString("savedScore", "{\"score\":" + score + ",\"stage\":1,\"isPass\":false,\"fail\":false}");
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
					Tweens.tweenManager.killAll();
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
		continueSavedBoard(board, 0);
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
		int[][] board = emptyBoard();
		System.arraycopy(new int[] { 0, 1, 1, 2, 3 }, 0, board[9], 0, 5);
		continueSavedBoard(board, 0);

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

	@Test
	public void stageEndMissingTargetOpensGameOverReliveOrSettleReachingItGoesOn() throws Exception {
		// Ten stars in the bottom row, no two alike side by side, under a pair: the pair scores 20
		// and leaves ten stars, which earn no bonus.
		int[][] board = emptyBoard();
		for (int c = 0; c < 10; c++) {
			board[9][c] = c % 4;
		}
		board[8][0] = board[8][1] = 4;

		// 975 + 20 misses stage 1's target of 1000.
		continueSavedBoard(board, 975);
		tapCell(8, 0);
		waitFor("game over", () -> ScriptLib.gameover != null);
		assertEquals(995, form.score);
		// A relive costs 5 crystals: without them the buy prompt opens; with them stage 1 starts
		// again on a new board from the score it began with.
		PersonalData.personCrytalNum = 0;
		tapUntil("gameover_continue", () -> ScriptLib.gamemessage != null);
		tapUntil("btn_messagecancle", () -> ScriptLib.gamemessage == null);
		PersonalData.personCrytalNum = 5;
		tapUntil("gameover_continue", () -> ScriptLib.gameover == null);
		waitFor("a new board", () -> onRenderThread(() -> form.gamerun.dogame)
				&& !Arrays.deepToString(snapshot()).contains("" + EMPTY));
		assertEquals(0, PersonalData.personCrytalNum);
		assertEquals(1, form.stage);
		assertEquals(0, form.score);

		// Missing it again and giving up settles the run; its 70 experience lifts the player to
		// level 3, grade 1, so UpGrade opens first and pays the grade's 3000 coins.
		continueSavedBoard(board, 975);
		tapCell(8, 0);
		waitFor("game over", () -> ScriptLib.gameover != null);
		ScriptLib.patten_Nomal_exp = 70;
		int coins = ScriptLib.myplayer.getCoinsNum();
		tapUntil("btn_giveup", () -> ScriptLib.gamesettle != null);
		waitFor("UpGrade", () -> ScriptLib.upgrade != null);
		tapUntil("btn_ok", () -> ScriptLib.upgrade == null);
		waitFor("the settlement", () -> onRenderThread(() -> ScriptLib.gamesettle.findByName("settle_ok").isValid()));
		assertEquals(995, (int) onRenderThread(() -> Prefs.getInt("bestScore_Settle")));
		assertEquals(1, ScriptLib.myplayer.grade);
		assertEquals(coins + 3000, ScriptLib.myplayer.getCoinsNum());

		// 980 + 20 reaches it: the run goes on to stage 2, whose target is 3000, and is saved there.
		continueSavedBoard(board, 980);
		tapCell(8, 0);
		waitFor("stage 2", () -> onRenderThread(() -> form.stage == 2));
		assertEquals(1000, SaveGameRun.getLevelScore(1));
		assertEquals(3000, form.targetscore);
		assertEquals(2, SaveGameRun.getGameScore().getInt("stage"));
	}

	@Test
	public void propsComeFromStockThenCrystalsElseTheBuyPrompt() throws Exception {
		// No two neighbours alike but a group of four 4s at the bottom left, which stays.
		int[][] board = new int[10][10];
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				board[r][c] = (2 * r + c) % 5;
			}
		}
		board[8][0] = board[9][0] = board[8][1] = board[9][1] = 4;
		continueSavedBoard(board, 0);
		// Hammer, brush, bomb and rocket on the bottom star of column 5 (the brush paints it in
		// the colour of its first box that differs), once from stock, once for 5 crystals.
		for (int prop = 0; prop < 4; prop++) {
			for (int crystals = 0; crystals <= 5; crystals += 5) {
				int p = prop;
				ScriptLib.myplayer.addPropNum(p, crystals == 0 ? 1 : -1);
				PersonalData.personCrytalNum = crystals;
				int[][] before = snapshot();
				tapUntil("prop" + (p + 1), () -> form.useProp);
				tapCell(9, 5);
				if (p == 1) {
					tapUntil("brushBox_" + (before[9][5] == 0 ? 2 : 1), () -> !form.useProp);
				}
				waitFor("prop " + p + " used", () -> ScriptLib.myplayer.getPropNum(p) == 0
						&& PersonalData.personCrytalNum == 0);
				waitFor("prop " + p, () -> !Arrays.deepEquals(before, snapshot()));
				settle();
			}
		}
		tapUntil("prop1", () -> ScriptLib.gamemessage != null);
	}

	@Test
	public void popIsScoredWhenOwnRankIsBelowTheServersShortRankList() throws Exception {
		// Two pairs in the bottom row of a saved run that is above any best score so far.
		int[][] board = emptyBoard();
		System.arraycopy(new int[] { 0, 0, 1, 1, 2 }, 0, board[9], 0, 5);
		continueSavedBoard(board, 5000);
		// The classic rank list as SeiverData loads it: the player's own rank, 50, then the two
		// players the server lists.
		JSONObject ranks = new JSONObject("{'myrank':{'rank':50,'score':0},'rank':["
				+ "{'uid':'1','nickname':'a','rank':1,'score':90000},{'uid':'2','nickname':'b','rank':2,'score':80000}]}");
		onRenderThread(() -> {
			ObjectMap mine = new ObjectMap();
			mine.put("myrank", SeiverData.getJsonString(ranks, "myrank"));
			SeiverData.classicRankList.clear();
			SeiverData.classicRankList.add(mine);
			return SeiverData.getRank(ranks, SeiverData.classicRankList);
		});

		tapCell(9, 0);
		// The shown score is checked against the rank list, then kept as the best score.
		waitFor("the pop's score as the best score", () -> ScriptLib.bestScore == 5000 + 5 * 2 * 2);
		assertEquals(5020, (int) onRenderThread(() -> Prefs.getInt("best_score")));
	}

	/** Waits until the board stays the same for thirty frames. */
	private void settle() throws Exception {
		int[][] last;
		do {
			last = snapshot();
			int frames = TestActivity.frames;
			waitFor("thirty frames", () -> TestActivity.frames >= frames + 30);
		} while (!Arrays.deepEquals(last, snapshot()));
	}

	/** Taps the top screen's component by name, again each second until done. */
	private static void tapUntil(String name, BooleanSupplier done) throws Exception {
		for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
			Component c = onRenderThread(() -> ScreenManager.top().findByName(name));
			float x = onRenderThread(() -> c.globalx() + c.width / 2f), y = onRenderThread(() -> c.globaly() + c.height / 2f);
			((ScreenInput) Gdx.input).tap((int) (x / ScreenScale.scaleX), (int) (y / ScreenScale.scaleY));
			for (int t = 0; t < 100 && !done.getAsBoolean(); t++) {
				Thread.sleep(10);
			}
		}
		assertTrue("tap " + name, done.getAsBoolean());
	}

	/** A tap at a cell's centre, in screen pixels. */
	private void tapCell(int row, int col) {
		float x = _Constant.BOX_DIS_WIDTH + col * 72 + 36;
		float y = _Constant.BOX_DIS_HEIGHT + row * 72 + 36;
		((ScreenInput) Gdx.input).tap((int) (x / ScreenScale.scaleX), (int) (y / ScreenScale.scaleY));
	}

	/** The board's colours (EMPTY for no star), read on the render thread. */
	private int[][] snapshot() {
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

	/** A 10x10 saved board with no stars. */
	private static int[][] emptyBoard() {
		int[][] board = new int[10][10];
		for (int[] row : board) {
			Arrays.fill(row, EMPTY);
		}
		return board;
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
