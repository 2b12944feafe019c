/*
 * Runs when the rival head finishes scaling in. It sets the VIP badge from the rival's "vip"
 * value, when present, and reveals the VIP particle that initRival created hidden.
 */
package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.velbeno.popstar.script.ScriptLib;

class RivalAppearVipListener implements TweenCallback {
	final GameFight_PK gameFightPK;

	RivalAppearVipListener(GameFight_PK pk) {
		gameFightPK = pk;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		if (ScriptLib.myplayer.rival.containsKey("vip")) {
			ScriptLib.setVip(Integer.parseInt((String) ScriptLib.myplayer.rival
					.get("vip")), gameFightPK.label_rival_vip);
		}
		if (gameFightPK.label_vip_particle != null) {
			gameFightPK.label_vip_particle.setValid(true);
		}
	}
}
