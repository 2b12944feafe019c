package com.velbeno.popstar;

import static com.velbeno.popstar.DailyTest.claimSevenDay;
import static com.velbeno.popstar.DailyTest.open;
import static com.velbeno.popstar.DailyTest.press;
import static com.velbeno.popstar.DailyTest.type;
import static com.velbeno.popstar.NewActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.Prefs;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.velbeno.popstar.script.ScriptLib;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The profile from the main menu: a rename on the centre, the information page and the server; the avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileTest {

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
	public void renameAvatarAndTitles() throws Exception {
		DailyTest.start();
		claimSevenDay();
		open("person_center", "gamecenter");
		press("center_change_name");
		type("Robin");
		assertEquals("Robin", shown("center_person_name"));
		assertEquals("Robin", serverNickname());
		press("center_exit");
		waitFor("Main on top", () -> ScreenManager.topComponent() == ScriptLib.main);

		open("personcheck", "personinformation");
		assertEquals("Robin", shown("label_player_name"));
		press("person_rename");
		type("");
		assertEquals("输入不符合要求！", ShadowToast.getTextOfLatestToast());
		assertEquals("Robin", shown("label_player_name"));

		open("label_player_head", "personhead");
		press("head_change2");
		press("person_ok");
		waitFor("back on the information", () -> ScreenManager.topComponent().name.equals("personinformation"));
		assertEquals(1, Prefs.getInt("headAction"));
		// a new start reads the saved choice
		PersonalData.headAction = 0;
		Prefs.load();
		PersonalData.initGameData();
		assertEquals(1, PersonalData.headAction);

		press("person_grade");
		waitFor("the titles", () -> ScreenManager.topComponent().name.equals("persongrade"));
	}

	private static String shown(String name) {
		String raw = ((TextTexture) ScreenManager.topComponent().findByName(name).texture).rawText;
		return raw.substring(raw.indexOf('}') + 1);
	}

	private static String serverNickname() throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(ApiEndpoints.USER_INFO_URL).openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(("token=" + SdkAPI.getToken()).getBytes(StandardCharsets.UTF_8));
		JSONObject user = new JSONObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		return user.getJSONObject("user").getString("nickname");
	}
}
