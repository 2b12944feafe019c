package com.velbeno.popstar.state.classic_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.util.Prefs;
import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a PK fight is won against: the rival the server pairs, and the score the player has to beat. */
@RunWith(RobolectricTestRunner.class)
public class PkRulesTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SdkAPITest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		SdkAPITest.stopServer();
	}

	@Test
	public void rivalIsTheOtherAccountThatFoughtNearestInScore() throws Exception {
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SdkGlobals.currentAccount = null;
		SdkAPI.initAPI(activity, 241);
		for (int i = 0; i < 600 && SdkGlobals.currentAccount == null; i++) {
			Thread.sleep(100);
		}
		Prefs.load();
		ScriptLib.myplayer = new Player();
		PersonalData.UID = SdkAPI.getUid();

		// Signed up but not fought, and no one else: no rival, not even itself.
		SdkAPI.pkBaomin("1");
		assertFalse(SeiverData.getSingleRival());

		String[] far = FightTest.otherAccount("11", 900);
		String[] near = FightTest.otherAccount("1", 100);
		FightTest.otherAccount("2", 0);
		assertTrue(SeiverData.getSingleRival());
		assertEquals(near[0], SeiverData.PK_Rival.get("uid"));
		assertEquals("100", ScriptLib.myplayer.rival.get("score"));

		// Once the player has fought for 1000, the nearest is the one at 900.
		SeiverData.upMatchScore(PersonalData.TYPE_PK, near[0], "2", "1000");
		assertTrue(SeiverData.getSingleRival());
		assertEquals(far[0], SeiverData.PK_Rival.get("uid"));
		assertEquals("900", ScriptLib.myplayer.rival.get("score"));
	}

	@Test
	public void anAccountsScoreIsBeatenAsSentARobotsAsFirstShown() {
		Prefs.load();
		ObjectMap account = rival("10002", "3000");
		assertEquals(3000, GameFight_PK.checkRivalScore(account));
		assertFalse(account.containsKey("disscore"));

		// A robot (negative uid) above 2500 is first shown lower, and the same again for that uid;
		// the difference is added to the player's uploaded score (Fight_PK_Over).
		ObjectMap robot = rival("-7", "3000");
		int shown = GameFight_PK.checkRivalScore(robot);
		assertTrue(shown >= 1000 && shown <= 2500);
		assertEquals(String.valueOf(shown), robot.get("score"));
		assertEquals(String.valueOf(3000 - shown), robot.get("disscore"));
		ObjectMap again = rival("-7", "3200");
		assertEquals(shown, GameFight_PK.checkRivalScore(again));
		assertEquals(String.valueOf(3200 - shown), again.get("disscore"));
	}

	private static ObjectMap rival(String uid, String score) {
		ObjectMap map = new ObjectMap();
		map.put("uid", uid);
		map.put("score", score);
		return map;
	}
}
