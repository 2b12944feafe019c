package com.velbeno.popstar;

import static com.velbeno.popstar.NewActivityTest.waitFor;
import static com.velbeno.popstar.PhoneConsole.onRenderThread;
import static com.velbeno.popstar.PhoneConsole.pass;
import static com.velbeno.popstar.PhoneConsole.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrilio.lib.ui.ScreenManager;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GameLevelOver;
import com.velbeno.popstar.state.level_model.GameLevelRelive;
import com.velbeno.popstar.state.level_model.GamePattenLock;
import com.velbeno.popstar.state.level_model.GamePlay;
import com.velbeno.popstar.state.level_model.GameSelect;
import com.velbeno.popstar.teach.Teach;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The rules level mode rests on, on the shipped levels (tutorials off): each goal mode's win (0-6),
 * running out of moves or time and the relive for coins, giving up, and the unlock of classic and
 * challenge starting once the map reaches GamePattenLock's level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelRulesTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SdkAPITest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		SdkAPITest.stopServer();
	}

	@Test
	public void goalModesReliveAndUnlock() throws Exception {
		ActivityController<NewActivity> phone = DailyTest.start();
		try {
			DailyTest.claimSevenDay();
			Teach.teach = false;

			play(7); // mode 0: the pet, caged on the cage under it, is freed by the group round it, then drops
			assertEquals(0, ScriptLib.gameplay.level.gameMode);
			cell(5, 4);
			pass(1);
			cell(6, 4); // the column under it, to the bottom row
			won();
			assertEquals(1, ScriptLib.gameplay.curFruitNum);
			waitFor("the freed pet's 1000 points on the pops' 2430", () -> ScriptLib.gameplay.curScore == 2430 + 1000);

			play(8); // mode 1: the two caged stars of the bottom row break when groups next to them pop
			assertEquals(1, ScriptLib.gameplay.level.gameMode);
			cell(8, 2);
			pass(2);
			cell(7, 0);
			won();
			assertEquals(2, ScriptLib.gameplay.curCageNum);

			play(12); // mode 5: the two timed bombs of the bottom row to collect, whatever colour they are dealt
			assertEquals(5, ScriptLib.gameplay.level.gameMode);
			cell(8, 2);
			pass(2);
			assertFalse(ScriptLib.gameplay.gamemanager.success);
			assertEquals(1, ScriptLib.gameplay.curCollectNum[0][1]);
			cell(8, 6);
			won();
			assertEquals(2, ScriptLib.gameplay.curCollectNum[0][1]);

			play(9); // mode 2: four blue stars to collect, one 2x2 block
			assertEquals(2, ScriptLib.gameplay.level.gameMode);
			cell(0, 2);
			won();

			play(4); // mode 4: only when the board is empty
			assertEquals(4, ScriptLib.gameplay.level.gameMode);
			for (int c = 0; c < 8; c += 2) {
				cell(8, c);
				pass(1);
				assertFalse(ScriptLib.gameplay.gamemanager.success);
			}
			cell(8, 8);
			for (int i = 0; i < 4; i++) { // the columns close up to the left
				pass(1);
				cell(8, 0);
			}
			won();

			play(10); // mode 3: 300 points; one block (160) is not enough, out of moves -> relive
			assertEquals(3, ScriptLib.gameplay.level.gameMode);
			onRenderThread(() -> {
				ScriptLib.gameplay.updateStep(-9, false);
				return ScriptLib.myplayer.ModifyCoinsNumProcess(5001 - ScriptLib.myplayer.getCoinsNum());
			});
			cell(0, 0);
			waitTop(GameLevelRelive.uiName);
			assertEquals(160, ScriptLib.gameplay.curScore);
			pass(1);
			tap("levelrelive");
			waitTop(GamePlay.uiName);
			assertEquals(1, ScriptLib.myplayer.getCoinsNum());
			assertEquals(10, ScriptLib.gameplay.curStep);
			cell(4, 0);
			won();

			play(13); // mode 6: score when the time is up; below it -> relive; giving up ends the level
			assertEquals(6, ScriptLib.gameplay.level.gameMode);
			ScriptLib.gameplay.curTimeLimit = 2;
			waitTop(GameLevelRelive.uiName);
			pass(1);
			tap("reliveexit");
			waitTop(GameLevelOver.uiName);
			assertFalse(ScriptLib.gameplay.gamemanager.success);
			play(13);
			cell(0, 0);
			pass(1);
			ScriptLib.gameplay.curTimeLimit = 2;
			won();

			// The unlock runs once the map is at GamePattenLock's level, not before.
			SaveData.openLevelIndex = GamePattenLock.PATTEN_UNLOCK_LEVEL - 3;
			map();
			pass(3);
			assertFalse(ScriptLib.gameselect.gamePattenLockAni.lockani);
			SaveData.openLevelIndex = GamePattenLock.PATTEN_UNLOCK_LEVEL - 2;
			map();
			waitFor("the unlock to run", () -> ScriptLib.gameselect.gamePattenLockAni.gamePattenLockStep > 3);
			assertTrue(ScriptLib.gameselect.gamePattenLockAni.lockani);
		} finally {
			phone.pause().stop().destroy();
		}
	}

	/** Opens a shipped level's board as GameStart does and waits until it takes taps. */
	static void play(int id) throws InterruptedException {
		onRenderThread(() -> {
			ScreenManager.show(GamePlay.FormName, GamePlay.uiName, true, new Object[] {new Level(id, false)});
			return null;
		});
		waitFor("level " + id, () -> ScriptLib.gameplay != null && ScriptLib.gameplay.levelId == id
				&& ScriptLib.gameplay.gamemanager != null && ScriptLib.gameplay.gamemanager.dogame && !ScriptLib.gameplay.inAni);
		pass(1);
	}

	private static void map() throws InterruptedException {
		onRenderThread(() -> {
			ScreenManager.show(GameSelect.FormName, GameSelect.uiName, true, new Object[] {false, false});
			return null;
		});
		waitTop(GameSelect.uiName);
	}

	/** Taps the board's cell (row, column) of the visible rows. */
	static void cell(int row, int col) {
		tap((int) (ScriptLib.gameplay.gamemanager.drawObestX + col * 76 + 38) + " "
				+ (int) (ScriptLib.gameplay.gamemanager.drawObestY + row * 64 + 32));
	}

	static void won() throws InterruptedException {
		waitTop(GameLevelOver.uiName);
		assertTrue(ScriptLib.gameplay.gamemanager.success);
	}

	private static void waitTop(String screen) throws InterruptedException {
		waitFor(screen, () -> ScreenManager.topComponent() != null && ScreenManager.topComponent().name.equals(screen));
	}
}
