package com.velbeno.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 9, the lucky wheel from the main menu: a spin for 5 crystals stops on a prize that is added; too few crystals ask to buy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LuckyTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SdkAPITest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		SdkAPITest.stopServer();
	}

	@Test
	public void spinCostsFiveCrystalsAndAddsThePrize() throws Exception {
		ActivityController<NewActivity> phone = ShopTest.startToMain();
		ShopTest.open("lucky", "lucky");
		int crystals = PersonalData.personCrytalNum;
		int props = props();

		PhoneConsole.tap("lucky_ok");
		ShopTest.waitFor("the spin's 5 crystals", () -> PersonalData.personCrytalNum == crystals - 5);
		// every prize the wheel can stop on is crystals or a prop
		ShopTest.waitFor("the prize", () -> PersonalData.personCrytalNum > crystals - 5 || props() > props);
		assertTrue(PersonalData.personCrytalNum == crystals - 5 || props() == props);

		PhoneConsole.onRenderThread(() -> PersonalData.personCrytalNum = 4);
		PhoneConsole.pass(1.5f);
		ShopTest.open("lucky_ok", "gamemessage");
		assertEquals(4, PersonalData.personCrytalNum);
		ShopTest.stop(phone);
	}

	private static int props() {
		int n = 0;
		for (int i = 0; i < 4; i++) {
			n += ScriptLib.myplayer.getPropNum(i);
		}
		return n;
	}
}
