package com.velbeno.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garrilio.lib.ui.ScreenManager;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GamePattenLock;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 5, the map's boxes: a row opens once its condition is earned, the level-pass box once its level is passed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TreasureTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SdkAPITest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		SdkAPITest.stopServer();
	}

	@Test
	public void boxRowsAndTheLevelPassBoxPayWhenEarned() throws Exception {
		ActivityController<NewActivity> phone = ShopTest.startToMain();
		// classic and challenge already unlocked, so the map plays no unlock when the levels below are won
		PhoneConsole.onRenderThread(() -> GamePattenLock.gamePattenLock = false);
		ShopTest.open("level", "gameselect");
		ShopTest.openLevel(0);
		ShopTest.open("exit", "gameselect");

		ShopTest.open("btn_paslevel_box", "treasureBoxLevelPass");
		ShadowToast.reset();
		PhoneConsole.tap("btn");
		ShopTest.waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
		ShopTest.open("exit", "gameselect");

		scrollTo("treasure_box1");
		ShopTest.open("treasure_box1", "treasure_box_form");
		assertFalse(ScreenManager.top().findByName("btn1").isClickable());
		// the VIP tier costs 100 crystals: too few asks to buy them
		ShopTest.open("btn4", "gamemessage");
		ShopTest.open("btn_messagecancle", "treasure_box_form");
		ShopTest.open("reward_exit", "gameselect");

		// levels 1-5 won: box 1's row 1 (level 2 reached) and the level-5 box are earned
		PhoneConsole.onRenderThread(() -> SaveData.openLevelIndex = 4);
		int coins = ScriptLib.myplayer.getCoinsNum();
		scrollTo("treasure_box1");
		ShopTest.open("treasure_box1", "treasure_box_form");
		PhoneConsole.tap("btn1");
		ShopTest.waitFor("row 1's 3000 coins", () -> ScriptLib.myplayer.getCoinsNum() == coins + 3000);
		assertFalse(ScreenManager.top().findByName("btn1").isClickable());
		ShopTest.open("reward_exit", "gameselect");

		int brushes = ScriptLib.myplayer.getPropNum(1);
		ShopTest.open("btn_paslevel_box", "treasureBoxLevelPass");
		PhoneConsole.tap("btn");
		ShopTest.waitFor("level 5's 5000 coins", () -> ScriptLib.myplayer.getCoinsNum() == coins + 8000);
		assertEquals(brushes + 1, ScriptLib.myplayer.getPropNum(1));
		ShopTest.waitFor("the box to close", () -> ShopTest.top("gameselect"));
		ShopTest.stop(phone);
	}

	/** Slides the map as a finger does until the component is well on the screen. */
	private static void scrollTo(String box) throws Exception {
		for (int i = 0; i < 20; i++) {
			float y = PhoneConsole.onRenderThread(() -> ScreenManager.top().findByName(box).globaly());
			if (y > 300 && y < 1000) {
				return;
			}
			PhoneConsole.drag(y < 300 ? "360 400 360 900" : "360 900 360 400");
			PhoneConsole.pass(1.5f);
		}
	}
}
