package com.velbeno.popstar;

import static org.junit.Assert.assertEquals;

import cn.egame.terminal.paysdk.EgamePay;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 4, from GameStart's Streng: an actor upgrade too dear for the crystals asks to buy them, then upgrades; props for crystals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpgradeTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SdkAPITest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		SdkAPITest.stopServer();
	}

	@Test
	public void actorUpgradeAndPropsForCrystals() throws Exception {
		ActivityController<NewActivity> phone = ShopTest.startToMain();
		ShopTest.open("level", "gameselect");
		ShopTest.openLevel(0);
		ShopTest.open("Streng", "gamestreng");
		ShopTest.open("actor_grade_up", "actorstreng");
		PhoneConsole.tap("actorright");
		ShopTest.waitFor("the first actor", () -> "01".equals(ShopTest.shown("actor1_lv_num")));
		int crystals = PersonalData.personCrytalNum;

		ShopTest.open("actor_up", "gamemessage");
		EgamePay.allowNextCharge();
		PhoneConsole.tap("btn_messageok");
		ShopTest.waitFor("the crystals paid for", () -> PersonalData.personCrytalNum > crystals && ShopTest.top("actorstreng"));
		int paid = PersonalData.personCrytalNum;
		PhoneConsole.tap("actor_up");
		ShopTest.waitFor("level 2", () -> "02".equals(ShopTest.shown("actor1_lv_num")));
		assertEquals(paid - 50, PersonalData.personCrytalNum);
		assertEquals(2, ScriptLib.myplayer.getPlayerPro(0, 2));

		ShopTest.open("start_exit", "gamestreng");
		ShopTest.open("buyprop", "buyprop");
		int hammers = ScriptLib.myplayer.getPropNum(0);
		PhoneConsole.tap("prop1_buy");
		ShopTest.waitFor("a hammer", () -> String.valueOf(hammers + 1).equals(ShopTest.shown("prop1_num")));
		assertEquals(paid - 55, PersonalData.personCrytalNum);
		ShopTest.stop(phone);
	}
}
