/*
 * Runs when the rival head has shrunk to zero. It hides the head, detaches and disposes the VIP
 * particle, and clears rivaldisappear so logic_getrival may start a new fetch.
 */
package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class RivalDisappearListener implements TweenCallback {
	final GameFight_PK gameFightPK;

	RivalDisappearListener(GameFight_PK pk) {
		gameFightPK = pk;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		gameFightPK.label_rival_head.setValid(false);

		if (gameFightPK.label_vip_particle != null) {

			gameFightPK.label_rival_head
					.rmDisplayable(gameFightPK.label_vip_particle);

			gameFightPK.label_vip_particle.dispose();
			gameFightPK.label_vip_particle = null;
		}
		gameFightPK.rivaldisappear = false;
	}
}
