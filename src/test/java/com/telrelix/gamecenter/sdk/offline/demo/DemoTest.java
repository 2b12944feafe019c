package com.telrelix.gamecenter.sdk.offline.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserActivity;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDialog2;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.SmsConfirmDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.StoreDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import server.GameCenterServer;

/** The SDK's demo activities against the server stand-in: MainTest's buttons, then LogTest's logs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DemoTest {
	private static GameCenterServer server;
	private static Thread.UncaughtExceptionHandler handler;

	@BeforeClass
	public static void startServer() throws Exception {
		try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			System.setProperty("gamecenter.server", "http://127.0.0.1:" + free.getLocalPort());
		}
		server = new GameCenterServer(URI.create(ApiEndpoints.SERVER).getPort());
		server.start();
		// the SDK's crash handler ends the process
		handler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@AfterClass
	public static void stopServer() {
		Thread.setDefaultUncaughtExceptionHandler(handler);
		server.stop();
		System.clearProperty("gamecenter.server");
	}

	@Before
	public void startMainTest() {
		ShadowChoreographer.setPaused(true);
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		SdkGlobals.currentAccount = null;
	}

	@Test
	public void everyButtonShownAndAnsweredByTheServer() throws Exception {
		MainTest main = Robolectric.buildActivity(MainTest.class).setup().get();
		assertEquals(13, buttons(main).size());
		waitFor("the guest login", () -> SdkGlobals.currentAccount != null);

		click(main, "用户未读消息数");
		waitFor("no user message", () -> "玩家消息数=0".equals(ShadowToast.getTextOfLatestToast()));
		click(main, "添加用户消息");
		// The count asks the server on a thread of its own: it goes once the message is there.
		waitFor("the message sent", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof AddUserMessageThread));
		click(main, "用户未读消息数");
		waitFor("the message added", () -> "玩家消息数=1".equals(ShadowToast.getTextOfLatestToast()));

		click(main, "邮件系统");
		waitFor("the mail box", () -> ShadowDialog.getLatestDialog() instanceof MailDialog2);
		ShadowDialog.getLatestDialog().dismiss();
		click(main, "排行页面");
		assertEquals(BrowserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logTestSendsEachLogThroughTheSdkMainTestStarted() throws Exception {
		Robolectric.buildActivity(MainTest.class).setup();
		waitFor("the guest login", () -> SdkGlobals.currentAccount != null);
		LogTest logs = Robolectric.buildActivity(LogTest.class).setup().get();
		for (Button b : buttons(logs)) {
			b.performClick();
		}
		waitFor("seven logs", () -> server.logs().size() == 7);
		List<Integer> ids = new ArrayList<Integer>();
		for (JSONObject log : server.logs()) {
			assertEquals(SdkGlobals.currentAccount.level, log.getInt("uid"));
			ids.add(log.getInt("logid"));
		}
		ids.sort(null);
		assertEquals(List.of(1, 2, 3, 5, 6, 7, 8), ids);
	}

	@Test
	public void shakeShowsTheOtherPlayersNickname() throws Exception {
		Robolectric.buildActivity(MainTest.class).setup();
		waitFor("the first phone's guest login", () -> SdkGlobals.currentAccount != null);
		String first = SdkGlobals.currentAccount.nickname;
		// the second phone: storage of its own, so a guest of its own
		Application app = RuntimeEnvironment.getApplication();
		for (String prefs : new java.io.File(app.getApplicationInfo().dataDir, "shared_prefs").list()) {
			app.getSharedPreferences(prefs.replace(".xml", ""), 0).edit().clear().commit();
		}
		SdkGlobals.currentAccount = null;
		MainTest second = Robolectric.buildActivity(MainTest.class).setup().get();
		waitFor("the second phone's guest login", () -> SdkGlobals.currentAccount != null);
		assertNotEquals(first, SdkGlobals.currentAccount.nickname);

		click(second, "摇一摇");
		waitFor("the first player found", () -> ShadowDialog.getLatestDialog() != null
				&& views(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(
						v -> v instanceof android.widget.TextView && v.isShown() && first.equals(((android.widget.TextView) v).getText().toString())));
	}

	@Test
	public void smsStorePurchaseWithoutServiceGetsTheUnpaidAnswer() throws Exception {
		MainTest main = Robolectric.buildActivity(MainTest.class).setup().get();
		waitFor("the guest login", () -> SdkGlobals.currentAccount != null);
		click(main, "短信商城");
		waitFor("the store's packs", () -> ShadowDialog.getLatestDialog() instanceof StoreDialog && images().size() > 1);
		images().get(1).performClick(); // the first pack's buy button (the close button comes first)
		waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof SmsConfirmDialog && images().size() > 1);
		images().get(1).performClick(); // send (after the close button)
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("BUY01", sms.getText());
		// a phone without service
		sms.getSentIntent().send(main, SmsManager.RESULT_ERROR_NO_SERVICE, null);
		waitFor("the unpaid answer", () -> "对不起，发送验证短信失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The front dialog's images that take a click (its image-only buttons). */
	private static List<View> images() {
		return views(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream()
				.filter(v -> v instanceof android.widget.ImageView && v.isClickable() && v.isShown()).collect(java.util.stream.Collectors.toList());
	}

	private static List<View> views(View root) {
		List<View> all = new ArrayList<View>(List.of(root));
		for (int i = 0; i < all.size(); i++) {
			for (int j = 0; all.get(i) instanceof ViewGroup && j < ((ViewGroup) all.get(i)).getChildCount(); j++) {
				all.add(((ViewGroup) all.get(i)).getChildAt(j));
			}
		}
		return all;
	}

	private static List<Button> buttons(Activity activity) {
		List<Button> buttons = new ArrayList<Button>();
		for (View v : views(activity.getWindow().getDecorView())) {
			if (v instanceof Button && v.isShown()) {
				buttons.add((Button) v);
			}
		}
		return buttons;
	}

	private static void click(Activity activity, String text) {
		for (Button b : buttons(activity)) {
			if (b.getText().toString().equals(text)) {
				b.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Waits while the main looper keeps pace with the clock. */
	private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertTrue("timed out waiting for " + what, condition.getAsBoolean());
	}
}
