package com.velbeno.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import cn.egame.terminal.paysdk.EgamePay;

import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.ScreenManager;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.velbeno.popstar.script.ScriptLib;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 8, the shop from the main menu: coins for crystals, crystals through the payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SdkAPITest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		SdkAPITest.stopServer();
	}

	@Test
	public void shopSellsCoinsForCrystalsAndCrystalsThroughThePayment() throws Exception {
		ActivityController<NewActivity> phone = startToMain();
		open("main_shop", "shop");
		int crystals = PersonalData.personCrytalNum;
		int coins = ScriptLib.myplayer.getCoinsNum();

		PhoneConsole.tap("btn_coins");
		PhoneConsole.tap("shopItemBuy1");
		waitFor("3000 coins for 5 crystals", () -> ScriptLib.myplayer.getCoinsNum() == coins + 3000);
		assertEquals(crystals - 5, PersonalData.personCrytalNum);
		assertEquals(String.valueOf(coins + 3000), shown("shopcrytalnum"));

		PhoneConsole.tap("btn_crytal");
		ShadowToast.reset();
		PhoneConsole.tap("shopItemBuy1");
		waitFor("the unpaid charge's message", () -> ShadowToast.getLatestToast() != null);
		assertEquals(crystals - 5, PersonalData.personCrytalNum);

		EgamePay.allowNextCharge();
		PhoneConsole.tap("shopItemBuy1");
		waitFor("20 crystals paid for", () -> PersonalData.personCrytalNum == crystals + 15);
		assertEquals(String.valueOf(crystals + 15), shown("shopcrytalnum"));

		// the gift tab hides the rows, their amounts with them
		PhoneConsole.tap("btn_gift");
		for (int i = 1; i <= 5; i++) {
			String amount = "label_buy" + i + "_num";
			assertFalse(amount, PhoneConsole.onRenderThread(() -> {
				Component c = ScreenManager.top().findByName(amount);
				while (c.isValid() && c.parent != c) {
					c = c.parent;
				}
				return c.isValid();
			}));
		}
		stop(phone);
	}

	/** Starts the game as a phone does and takes the first start's seven-day reward, so Main is on top. */
	static ActivityController<NewActivity> startToMain() throws Exception {
		ActivityController<NewActivity> phone = DailyTest.start();
		DailyTest.claimSevenDay();
		return phone;
	}

	/** Taps a component of the top screen and waits until the screen it opens is on top and takes taps. */
	static void open(String component, String screen) throws Exception {
		PhoneConsole.tap(component);
		waitFor(screen, () -> top(screen));
		PhoneConsole.pass(1.5f);
	}

	/** Taps the map's node of a level (0 the first), where GameSelect draws it, and waits for GameStart. */
	static void openLevel(int index) throws Exception {
		float[] at = PhoneConsole.onRenderThread(() -> {
			Object map = ScriptLib.gameselect;
			java.lang.reflect.Field rects = map.getClass().getDeclaredField("levelRect");
			java.lang.reflect.Field scale = map.getClass().getDeclaredField("scale");
			rects.setAccessible(true);
			scale.setAccessible(true);
			android.graphics.Rect r = ((android.graphics.Rect[]) rects.get(map))[index];
			float s = scale.getFloat(map);
			return new float[] {(r.centerX() + ScriptLib.gameselect.mapOffset.x) * s, (r.centerY() + ScriptLib.gameselect.mapOffset.y) * s};
		});
		PhoneConsole.tap((int) at[0] + " " + (int) at[1]);
		waitFor("GameStart", () -> top("gamestart"));
		PhoneConsole.pass(2);
	}

	static boolean top(String screen) {
		return ScreenManager.top() != null && screen.equals(ScreenManager.top().name);
	}

	/** The number or text a component of the top screen shows. */
	static String shown(String component) {
		return PhoneConsole.onRenderThread(() -> ((TextTexture) ScreenManager.top().findByName(component).texture).getDisplayText());
	}

	static void stop(ActivityController<NewActivity> phone) throws Exception {
		phone.pause().stop().destroy();
		waitFor("the render thread to end", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getName().equals("HeadlessApplication")));
	}

	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
			PhoneConsole.pass(0.1f);
		}
		assertTrue("timed out waiting for " + what, condition.getAsBoolean());
	}
}
