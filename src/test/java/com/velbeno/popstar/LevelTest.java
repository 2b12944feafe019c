package com.velbeno.popstar;

import static com.velbeno.popstar.NewActivityTest.waitFor;
import static com.velbeno.popstar.PhoneConsole.onRenderThread;
import static com.velbeno.popstar.PhoneConsole.pass;
import static com.velbeno.popstar.PhoneConsole.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrilio.lib.ui.ScreenManager;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;

import java.util.regex.Matcher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Level mode as a user plays it from Main: the map, level 1's start, a pop that meets its goal, the result, level 2, the map's box tutorial. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SdkAPITest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		SdkAPITest.stopServer();
	}

	@Test
	public void firstLevelFromTheMapIsWonAndOpensTheNext() throws Exception {
		ActivityController<NewActivity> phone = DailyTest.start();
		try {
			DailyTest.claimSevenDay();
			DailyTest.open("level", "gameselect");
			int energy = ScriptLib.myplayer.energy;
			pass(2);
			tap("175 1165"); // node 1, at the bottom of the map
			waitFor("level 1's start", () -> ScriptLib.gamestart != null && ScreenManager.topComponent() == ScriptLib.gamestart);
			pass(3);
			tap("start");
			waitFor("the board with its tutorial", () -> ScriptLib.gameplay != null && ScriptLib.gameplay.gamemanager != null
					&& ScriptLib.gameplay.teach != null && ScriptLib.gameplay.teach.teaching && !ScriptLib.gameplay.teach.teachAni);
			assertEquals(energy - 1, ScriptLib.myplayer.energy);
			assertEquals(10, ScriptLib.gameplay.curStep);
			tap("284 528"); // a 2x2 blue block inside the tutorial's frame: 10 * 4 * 4
			waitFor("the result", () -> ScriptLib.gamelevelover != null && ScreenManager.topComponent() == ScriptLib.gamelevelover);
			// once its buttons show, the result has saved what it gives
			waitFor("its buttons", () -> onRenderThread(() -> ScriptLib.gamelevelover.findByName("level_next").isValid()));
			// 160 for the block, then 100 for each of the 9 moves left: three stars (600)
			assertEquals(1060, ScriptLib.gameplay.curScore);
			assertEquals(0, ScriptLib.gameplay.curStep);
			assertEquals(3, SaveData.levelstars[0]);
			assertEquals(0, SaveData.openLevelIndex);
			assertEquals(energy, ScriptLib.myplayer.energy);
			pass(1);
			tap("level_next");
			waitFor("level 2's start", () -> ScriptLib.gamestart != null && ScreenManager.topComponent() == ScriptLib.gamestart
					&& SaveData.curLevelId == 1);
			assertTrue(SaveData.levelLock[1] == 1);
			pass(3);
			tap("start");
			waitFor("level 2's board with its tutorial", () -> ScriptLib.gameplay != null && ScriptLib.gameplay.levelId == 2
					&& ScriptLib.gameplay.teach != null && ScriptLib.gameplay.teach.teaching && !ScriptLib.gameplay.teach.teachAni);
			TutorialTest.finish(2, 0, 0);
			waitFor("its buttons", () -> onRenderThread(() -> ScriptLib.gamelevelover.findByName("level_next").isValid()));
			tap("level_next");
			// the map: its box tutorial frames treasure box 1 where a finger reaches it
			String[] box = new String[1];
			waitFor("the box tutorial", () -> (box[0] = onRenderThread(() -> PhoneConsole.tutorial(ScreenManager.topComponent()))).contains("frame")
					&& !ScriptLib.gameselect.teach.teachAni && ScriptLib.gameselect.couldpoint);
			Matcher frame = TutorialTest.FRAME.matcher(box[0]); // no match for a negative corner
			assertTrue(box[0], frame.find() && Integer.parseInt(frame.group(3)) <= 720 && Integer.parseInt(frame.group(4)) <= 1280);
			tap(frame.group(5) + " " + frame.group(6));
			waitFor("box 1", () -> ScreenManager.topComponent().name.equals("treasure_box_form"));
		} finally {
			phone.pause().stop().destroy();
		}
	}
}
