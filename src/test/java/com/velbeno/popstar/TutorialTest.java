package com.velbeno.popstar;

import static com.velbeno.popstar.PhoneConsole.onRenderThread;
import static com.velbeno.popstar.PhoneConsole.pass;
import static com.velbeno.popstar.PhoneConsole.tap;
import static org.junit.Assert.assertTrue;

import com.garrilio.lib.ui.ScreenManager;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GameLevelOver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The levels that carry a tutorial, with the tutorial on as the game sets it: each tutorial is
 * followed through the frames the console prints, then the level is won.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TutorialTest {
	static final Pattern FRAME = Pattern.compile("tutorial frame (\\d+) (\\d+) (\\d+) (\\d+)(?: hand (\\d+) (\\d+))?");

	@BeforeClass
	public static void startServer() throws Exception {
		SdkAPITest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		SdkAPITest.stopServer();
	}

	@Test
	public void tutorialLevelsAreFollowedToTheirEndAndWon() throws Exception {
		ActivityController<NewActivity> phone = DailyTest.start();
		try {
			DailyTest.claimSevenDay();
			DailyTest.open("level", "gameselect"); // level mode
			follow(1);
			follow(2, 0, 0);
			follow(3);
			follow(4, 8, 0, 8, 2, 8, 4, 8, 6, 8, 8, 8, 0, 8, 0, 8, 0, 8, 0);
			follow(5, 8, 2, 8, 6);
			follow(7, 6, 4);
			follow(8);
			follow(10);
			follow(11, 4, 0, 5, 0, 6, 0, 7, 0, 8, 0);
			follow(28, 5, 4, 6, 4); // the pet falls into the cage once the frame's red row goes
		} finally {
			phone.pause().stop().destroy();
		}
	}

	/**
	 * Opens the level as the newest one open, as a first-time player meets it; taps inside each
	 * tutorial frame printed (at its hand) or anywhere when it says so; when none is up, the next
	 * cell (row, column) of those that win the level.
	 */
	private static void follow(int id, int... cells) throws Exception {
		SaveData.openLevelIndex = id - 2;
		LevelRulesTest.play(id);
		finish(id, cells);
	}

	/** Follows the tutorial of the level on the board and wins it as follow does. */
	static void finish(int id, int... cells) throws Exception {
		int frames = 0;
		for (int next = 0, i = 0; !ScreenManager.topComponent().name.equals(GameLevelOver.uiName); i++) {
			assertTrue("level " + id + " won after its tutorial", i < 60);
			String shown = onRenderThread(() -> PhoneConsole.tutorial(ScreenManager.topComponent()));
			Matcher frame = FRAME.matcher(shown);
			if (frame.find()) {
				frames++;
				// level 28's frames point at its pet and the row under it (others frame the coin tank, the goal..)
				assertTrue("level " + id + "'s " + frame.group() + " points at a piece", id != 28 || pointsAtPiece(frame));
				tap(frame.group(5) != null ? frame.group(5) + " " + frame.group(6)
						: (Integer.parseInt(frame.group(1)) + Integer.parseInt(frame.group(3))) / 2 + " "
								+ (Integer.parseInt(frame.group(2)) + Integer.parseInt(frame.group(4))) / 2);
			} else if (shown.contains("tap anywhere")) {
				frames++;
				tap("360 640");
			} else if (next < cells.length && !ScriptLib.gameplay.teach.teaching) { // not between two steps
				LevelRulesTest.cell(cells[next++], cells[next++]);
			}
			pass(1);
		}
		assertTrue("level " + id + "'s tutorial shown", frames > 0);
		assertTrue(ScriptLib.gameplay.gamemanager.success);
	}

	/** Whether a piece stands in one of the board's cells under the frame. */
	private static boolean pointsAtPiece(Matcher frame) throws Exception {
		StringBuilder board = new StringBuilder();
		onRenderThread(() -> {
			PhoneConsole.board(ScreenManager.topComponent(), board);
			return null;
		});
		String[] rows = board.toString().trim().split("\n");
		String[] xs = rows[0].trim().split(" "); // board x X0 X1 ..
		for (int r = 1; r < rows.length; r++) {
			String[] row = rows[r].trim().split(" "); // y Y cells
			int y = Integer.parseInt(row[1]);
			for (int c = 0; c < row[2].length(); c++) {
				int x = Integer.parseInt(xs[c + 2]);
				if (x > Integer.parseInt(frame.group(1)) && x < Integer.parseInt(frame.group(3))
						&& y > Integer.parseInt(frame.group(2)) && y < Integer.parseInt(frame.group(4)) && row[2].charAt(c) != '.') {
					return true;
				}
			}
		}
		return false;
	}
}
