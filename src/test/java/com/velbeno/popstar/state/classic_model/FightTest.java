package com.velbeno.popstar.state.classic_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.garrilio.lib.ScreenScale;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.headless.ScreenInput;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.Prefs;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.velbeno.popstar.DailyTest;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.obj.Box;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GamePattenLock;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The PK fight from the main menu against the server stand-in, with a second account (another
 * phone) that signs in and fights through the server's own endpoints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FightTest {
	static ActivityController<NewActivity> phone;

	@BeforeClass
	public static void startServer() throws Exception {
		SdkAPITest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		SdkAPITest.stopServer();
	}

	@After
	public void stop() throws Exception {
		phone.pause().stop().destroy();
		waitFor("the render thread to end", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getName().equals("HeadlessApplication")));
	}

	@Test
	public void pkFindsNoRivalThenTheOtherAccountAndIsWonOrLostByTheScores() throws Exception {
		int crystals = lobby();
		tap("fight_ENpk", "InterTitle: no rival yet", () -> top().id == 28);

		String[] rival = otherAccount("11", 50);
		waitFor("the other account as rival", () -> top() == ScriptLib.gamefight_pk
				&& rival[0].equals(ScriptLib.myplayer.rival.get("uid")));
		tap("pk_star", "the fight", () -> ScriptLib.gameForm != null);
		play();
		waitFor("Fight_PK_Over", () -> ScriptLib.fight_pk_over != null);
		int score = ScriptLib.gameForm.score;
		assertEquals(crystals - 2 + (score > 50 ? 3 : 0), PersonalData.personCrytalNum);
		// The score went up: the other account is now paired with this one, at that score.
		JSONObject back = post(ApiEndpoints.PK_SIGNUP_URL, "token", rival[1], "type", "11").getJSONObject("baomin");
		assertEquals(PersonalData.UID, back.getString("uuid"));
		assertEquals(score, back.getInt("score"));
	}

	/** A new start with the unlock saved, taken to GameFight with its one-time crystals claimed; returns the crystals. */
	static int lobby() throws Exception {
		phone = DailyTest.start();
		// What GamePattenLock saves when level mode unlocks the challenge.
		onRenderThread(() -> {
			Prefs.putBoolean("gamePattenLock", false);
			GamePattenLock.init();
			return null;
		});
		tap("btn", "the sign-in's reward", () -> top().name.equals("sevenDayReward_Tip"));
		tap("btn", "the main menu", () -> top() == ScriptLib.main);
		tap("challenage", "GameFight", () -> top() == ScriptLib.gamefight && ScriptLib.gamefight != null);
		waitFor("the crystal reward", () -> onRenderThread(() -> ScriptLib.gamefight.findByName("btn_reward").isValid()));
		int crystals = PersonalData.personCrytalNum;
		tap("btn_reward", "ten crystals", () -> PersonalData.personCrytalNum == crystals + 10);
		return crystals + 10;
	}

	/** Another phone's account (id, token): a guest that signs up for the group type and fights it for the score. */
	static String[] otherAccount(String type, int score) throws Exception {
		JSONObject guest = post(ApiEndpoints.GUEST_LOGIN_URL, "x", "");
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
				.digest(guest.getString("password").getBytes(StandardCharsets.ISO_8859_1))));
		String token = post(ApiEndpoints.PASSWORD_LOGIN_URL, "username", guest.getString("username"), "password", md5)
				.getString("token");
		post(ApiEndpoints.PK_SIGNUP_URL, "token", token, "type", type);
		post(ApiEndpoints.PK_SCORE_URL, "token", token, "data", new JSONObject().put("type", type).put("score", score).toString());
		return new String[] { guest.getString("id"), token };
	}

	static JSONObject post(String url, String... pairs) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			body.append(i > 0 ? "&" : "").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		}
		HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
		http.setDoOutput(true);
		try (OutputStream out = http.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		return new JSONObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	/** Taps groups until the fight's two boards are played out. */
	static void play() throws Exception {
		waitFor("the fight's board", () -> ScriptLib.gameForm != null && ScriptLib.gameForm.gamerun != null);
		for (int i = 0; i < 4000 && ScriptLib.gameForm != null && top() == ScriptLib.gameForm; i++) {
			int[] cell = onRenderThread(() -> {
				Box[][] b = ScriptLib.gameForm.gamerun.boxArray;
				for (int r = 0; r < 10; r++) {
					for (int c = 0; c < 10; c++) {
						if (b[r][c] != null && ((r < 9 && b[r + 1][c] != null && b[r + 1][c].actionId == b[r][c].actionId)
								|| (c < 9 && b[r][c + 1] != null && b[r][c + 1].actionId == b[r][c].actionId))) {
							return new int[] { r, c };
						}
					}
				}
				return null;
			});
			if (cell != null && ScriptLib.gameForm.gamerun.dogame && !ScriptLib.gameForm.gamerun.isMove()) {
				touch(_Constant.BOX_DIS_WIDTH + cell[1] * 72 + 36, _Constant.BOX_DIS_HEIGHT + cell[0] * 72 + 36);
			}
			idle(100);
		}
	}

	static Component top() {
		return ScreenManager.topComponent();
	}

	/** Taps the top screen's component until what it should do is done (screens take taps once their animation is over). */
	static void tap(String name, String what, BooleanSupplier done) throws Exception {
		for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
			float[] at = onRenderThread(() -> {
				Component c = top().findByName(name);
				return c == null || !c.isValid() ? null : new float[] { c.globalx() + c.width / 2f, c.globaly() + c.height / 2f };
			});
			if (at != null) {
				touch(at[0], at[1]);
			}
			for (int j = 0; j < 20 && !done.getAsBoolean(); j++) {
				idle(50);
			}
		}
		assertTrue(name + " did not give " + what, done.getAsBoolean());
	}

	private static void touch(float x, float y) {
		((ScreenInput) Gdx.input).touchDown((int) (x / ScreenScale.scaleX), (int) (y / ScreenScale.scaleY), 0);
		onRenderThread(() -> null);
		((ScreenInput) Gdx.input).touchUp((int) (x / ScreenScale.scaleX), (int) (y / ScreenScale.scaleY), 0);
	}

	static <T> T onRenderThread(Callable<T> job) {
		FutureTask<T> task = new FutureTask<T>(job);
		Gdx.app.postRunnable(task);
		try {
			while (!task.isDone()) {
				idle(10);
			}
			return task.get();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void idle(long millis) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Thread.sleep(millis);
	}

	static void waitFor(String what, BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
			idle(50);
		}
		assertTrue("timed out waiting for " + what, condition.getAsBoolean());
	}
}
