/*
 * Fetches a new rival on a background thread through SeiverData.getSingleRival and reports back
 * only by setting GameFight_PK's flags. The next paint calls act on them.
 */
package com.velbeno.popstar.state.classic_model;

import com.garrilio.lib.ui.ScreenManager;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.script.ScriptLib;

class RivalRefreshThread extends Thread {
	final GameFight_PK gameFightPK;

	RivalRefreshThread(GameFight_PK pk) {
		gameFightPK =pk;
	}

	@Override
	public void run() {
		try {

			if (SeiverData.getSingleRival()) {

				// The result is dropped unless this screen or component 28 is on top; in the
				// second case 28 is closed first.
				if (!(ScreenManager.topComponent().id == gameFightPK.gamefight_pk.id || ScreenManager
						.topComponent().id == 28)) {
					return;
				}
				if (ScreenManager.topComponent().id != gameFightPK.gamefight_pk.id
						&& ScreenManager.topComponent().id == 28) {
					ScreenManager.closeById(28);
				}

				// If the rival has the player's own uid, GetRival stays set and updaterival is
				// cleared, so logic_getrival fetches again.
				if (((String) ScriptLib.myplayer.rival.get("uid")).equals(PersonalData.UID)) {// 如果rival是自己

					gameFightPK.updaterival = false;
				} else {

					// The refresh cost is charged only here, after a successful fetch.
					if (gameFightPK.refushRivalState == 1) {
						PersonalData.updatePersonCrytal(-PaymentLib.FIGHT_PK_REFUSH,null);
						SendLog.addConsumeLog(
								19,
								SendLog.getNewConsumeHeroID(1, 19, 0,
										ScriptLib.myplayer.getPlayerPro(2), 2),
								1, PaymentLib.FIGHT_PK_REFUSH,
								-9999,
								6);
					}

					// Adjusts the shown score, then clears GetRival and initrival so
					// logic_initrival fills the card.
					GameFight_PK.checkRivalScore(ScriptLib.myplayer.rival);
					gameFightPK.GetRival = false;
					gameFightPK.initrival = false;

				}
			} else {

				gameFightPK.updaterival = false;
				gameFightPK.rivalfail = true;
			}
		} catch (Exception e) {
			gameFightPK.updaterival = false;
			gameFightPK.rivalfail = true;
		}
	}
}
