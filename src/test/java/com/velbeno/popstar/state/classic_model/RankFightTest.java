package com.velbeno.popstar.state.classic_model;

import static com.velbeno.popstar.state.classic_model.FightTest.lobby;
import static com.velbeno.popstar.state.classic_model.FightTest.onRenderThread;
import static com.velbeno.popstar.state.classic_model.FightTest.otherAccount;
import static com.velbeno.popstar.state.classic_model.FightTest.play;
import static com.velbeno.popstar.state.classic_model.FightTest.post;
import static com.velbeno.popstar.state.classic_model.FightTest.tap;
import static com.velbeno.popstar.state.classic_model.FightTest.top;
import static com.velbeno.popstar.state.classic_model.FightTest.waitFor;
import static org.junit.Assert.assertEquals;

import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPITest;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rank fight from the main menu, the other account on the server's list (FightTest's helpers). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RankFightTest {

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
		new FightTest().stop();
	}

	@Test
	public void rankListsBothAccountsAndShowsTheNewRank() throws Exception {
		String[] other = otherAccount("1", 30);
		PersonalData.updatePersonCrytal(4 - lobby(), null);
		tap("fight_ENrank", "GameFight_Rank", () -> top() == ScriptLib.gamefight_rank && ScriptLib.gamefight_rank != null);
		waitFor("the rank list of both", () -> onRenderThread(() -> shows(top(), "guest" + other[0])
				&& shows(top(), PersonalData.personName)));
		tap("rank_star", "the offer to buy crystals", () -> top() != null && top().name.equals("gamemessage"));
		tap("btn_messagecancle", "the rank page", () -> top() == ScriptLib.gamefight_rank);
		PersonalData.updatePersonCrytal(1, null);
		tap("rank_star", "the fight", () -> ScriptLib.gameForm != null);
		play();
		waitFor("Fight_Rank_Over", () -> ScriptLib.fight_rank_over != null);
		assertEquals(0, PersonalData.personCrytalNum);
		int score = ScriptLib.gameForm.score;
		int place = score > 30 ? 1 : 2;
		waitFor("the new rank shown", () -> onRenderThread(() -> ScriptLib.fight_rank_over.findByName("rank_over_rank").isValid()
				&& String.valueOf(place).equals(((TextTexture) ScriptLib.fight_rank_over.findByName("rank_over_rank").texture).getDisplayText())));
		JSONObject list = post(ApiEndpoints.SCORE_LIST_URL, "token", other[1], "gid", "1").getJSONObject("data");
		assertEquals(score, list.getJSONArray("rank").getJSONObject(place - 1).getInt("score"));
	}

	/** Whether a visible text under the component shows the words. */
	private static boolean shows(Component c, String words) {
		for (Object o : c.subs) {
			Component sub = (Component) o;
			if (sub.isValid() && (sub.texture instanceof TextTexture
					&& String.valueOf(((TextTexture) sub.texture).rawText).contains(words) || shows(sub, words))) {
				return true;
			}
		}
		return false;
	}
}
