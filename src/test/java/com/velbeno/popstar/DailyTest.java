package com.velbeno.popstar;

import static com.velbeno.popstar.NewActivityTest.waitFor;
import static com.velbeno.popstar.PhoneConsole.pass;
import static com.velbeno.popstar.PhoneConsole.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.Prefs;
import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.SevenDayReward;
import com.velbeno.popstar.state.Signing;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The daily rewards from the main menu: sign-in calendar, the seven-day wheel of day 2, the VIP gift. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DailyTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SdkAPITest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		SdkAPITest.stopServer();
	}

	@Before
	public void frameByFrame() {
		ShadowChoreographer.setPaused(true);
	}

	@Test
	public void signInTheWheelOfDayTwoAndTheVipGift() throws Exception {
		ActivityController<NewActivity> phone = start();
		claimSevenDay();
		int coins = ScriptLib.myplayer.getCoinsNum();
		open("sign", "signing");
		press("btn_sign");
		assertEquals(coins + 1000, ScriptLib.myplayer.getCoinsNum());
		assertEquals(1, Signing.sign_mark_flag[Signing.sign_mark - 1]);
		assertTrue(Prefs.getString("sign").contains("\"sign_mark_flag1\":1"));
		assertFalse("signed today: no second claim", ScreenManager.topComponent().findByName("btn_sign").isValid());

		press("main_exit");
		waitFor("Main on top", () -> ScreenManager.topComponent() == ScriptLib.main);

		// VIP 1 for 100 crystals (a gift code's), then its gift
		operator("cdkey", "key=DAILY100&rewards=1_1_100");
		tap("main_activeNum");
		type("DAILY100");
		waitFor("the code's crystals", () -> PersonalData.personCrytalNum == 110);
		open("vipbtn", "getreward");
		press("vip_grade_up");
		assertEquals(1, PersonalData.person_VIP);
		assertEquals(110, PersonalData.personCrytalNum);
		press("nomal_reward_get");
		assertEquals(120, PersonalData.personCrytalNum);
		assertTrue(Prefs.getBoolean("isRewardGet"));
		press("reward_exit");
		waitFor("Main on top", () -> ScreenManager.topComponent() == ScriptLib.main);

		// the next day (the phone's clock on a day) the seven-day reward is day 2's wheel: 15 diamonds
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + 24 * 3600 * 1000, "next day"));
		try {
			assertTrue(SevenDayReward.canReward());
			PhoneConsole.onRenderThread(() -> ScreenManager.push("SevenDayReward", "sevenDayReward"));
			waitFor("the seven-day reward", () -> ScriptLib.sevenDayReward != null);
			pass(1);
			tap("btn");
			waitFor("the wheel", () -> ScriptLib.sevenDayReward_Lucky != null);
			pass(1);
			tap("lucky_ok");
			waitForPrize();
			assertEquals(135, PersonalData.personCrytalNum);
			assertFalse(SevenDayReward.canReward());
			// VIP 2 costs 220: the payment's "buy?" dialog, whose charge answers unpaid
			tap("btn");
			waitFor("Main on top", () -> ScreenManager.topComponent() == ScriptLib.main);
			open("vipbtn", "getreward");
			press("vip_grade_up");
			waitFor("the buy dialog", () -> ScreenManager.topComponent().name.equals("gamemessage"));
			pass(1);
			ShadowToast.reset();
			press("btn_messageok");
			waitFor("the unpaid charge's message", () -> ShadowToast.getLatestToast() != null);
			assertEquals(1, PersonalData.person_VIP);
			assertEquals(135, PersonalData.personCrytalNum);
		} finally {
			TimeZone.setDefault(zone);
			phone.pause().stop().destroy();
		}
	}

	public static ActivityController<NewActivity> start() throws InterruptedException {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		SdkGlobals.currentAccount = null;
		ActivityController<NewActivity> phone = Robolectric.buildActivity(NewActivity.class).setup();
		waitFor("Main", () -> ScriptLib.main != null && ScriptLib.main.couldPoint);
		waitFor("the SDK's guest login", () -> SdkGlobals.currentAccount != null);
		return phone;
	}

	/** Takes the seven-day reward that opens over Main on a first start: day 1. */
	static void claimSevenDay() throws InterruptedException {
		waitFor("the seven-day reward", () -> ScriptLib.sevenDayReward != null);
		pass(1);
		tap("btn");
		waitForPrize();
		tap("btn");
		waitFor("Main on top", () -> ScreenManager.topComponent() == ScriptLib.main);
	}

	/** Waits until the prize tip's button takes taps (it is hidden for the tip's first two seconds). */
	private static void waitForPrize() throws InterruptedException {
		// looked up on the render thread, which changes the screen's components as it draws
		waitFor("the prize", () -> ScriptLib.sevenDayReward_Tip != null && PhoneConsole.onRenderThread(
				() -> ScriptLib.sevenDayReward_Tip.findByName("btn") != null && ScriptLib.sevenDayReward_Tip.findByName("btn").isValid()));
	}

	/** Taps a component of the top screen and waits for the screen it opens to take taps. */
	static void open(String button, String screen) throws InterruptedException {
		tap(button);
		waitFor(screen, () -> ScreenManager.topComponent() != null && ScreenManager.topComponent().name.equals(screen));
		pass(1);
	}

	static void press(String button) throws InterruptedException {
		tap(button);
		pass(0.5f);
	}

	/** Types into the text dialog in front and confirms it. */
	static void type(String text) throws InterruptedException {
		waitFor("the text dialog", () -> field() != null);
		field().setText(text);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pass(1);
	}

	private static EditText field() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		java.util.List<android.view.View> views = new java.util.ArrayList<android.view.View>();
		views.add(dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView());
		for (int i = 0; i < views.size() && views.get(i) != null; i++) {
			if (views.get(i) instanceof EditText) {
				return (EditText) views.get(i);
			} else if (views.get(i) instanceof android.view.ViewGroup) {
				for (int j = 0; j < ((android.view.ViewGroup) views.get(i)).getChildCount(); j++) {
					views.add(((android.view.ViewGroup) views.get(i)).getChildAt(j));
				}
			}
		}
		return null;
	}

	/** An operator's request to the server stand-in. */
	public static void operator(String what, String form) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(ApiEndpoints.SERVER + "/operator/" + what).openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		assertEquals(200, http.getResponseCode());
		http.disconnect();
	}
}
