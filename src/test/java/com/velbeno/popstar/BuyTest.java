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
import org.robolectric.shadows.ShadowToast;

/** Job 4 from GameStart and the map: unlock an actor (crystals bought first), refill energy, the coin pack through the payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BuyTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SdkAPITest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		SdkAPITest.stopServer();
	}

	@Test
	public void unlockRefillAndCoinPack() throws Exception {
		ActivityController<NewActivity> phone = ShopTest.startToMain();
		ShopTest.open("level", "gameselect");
		ShopTest.openLevel(0);
		PhoneConsole.tap("actorright");
		ShopTest.waitFor("the second actor", () -> ScriptLib.myplayer.getId() == 1);
		PhoneConsole.pass(1);
		ShopTest.open("start", "actorlock");
		ShopTest.open("actor_lock", "gamemessage");
		EgamePay.allowNextCharge();
		PhoneConsole.tap("btn_messageok");
		ShopTest.waitFor("the crystals paid for", () -> PersonalData.personCrytalNum > 120 && ShopTest.top("actorlock"));
		int crystals = PersonalData.personCrytalNum;
		PhoneConsole.tap("actor_lock");
		ShopTest.waitFor("the unlock", () -> ShopTest.top("gamestart"));
		assertEquals(1, ScriptLib.myplayer.getPlayerPro(1, 1));
		assertEquals(crystals - 120, PersonalData.personCrytalNum);

		PhoneConsole.onRenderThread(() -> ScriptLib.myplayer.energy = 0);
		PhoneConsole.pass(1);
		ShopTest.open("start", "buyenergy");
		assertEquals("25", ShopTest.shown("needcrytal"));
		PhoneConsole.tap("btn_ok");
		ShopTest.waitFor("full energy", () -> ScriptLib.myplayer.energy == 5 && ShopTest.top("gamestart"));
		assertEquals(crystals - 145, PersonalData.personCrytalNum);

		ShopTest.open("exit", "gameselect");
		int coins = ScriptLib.myplayer.getCoinsNum();
		ShopTest.open("btn_coins", "buycoins");
		ShadowToast.reset();
		PhoneConsole.tap("btn_ok");
		ShopTest.waitFor("the unpaid charge's message", () -> ShadowToast.getLatestToast() != null);
		EgamePay.allowNextCharge();
		PhoneConsole.tap("btn_ok");
		ShopTest.waitFor("20000 coins", () -> ScriptLib.myplayer.getCoinsNum() == coins + 20000 && ShopTest.top("gameselect"));
		assertEquals(String.valueOf(coins + 20000), ShopTest.shown("coinsnum"));
		ShopTest.stop(phone);
	}
}
