package com.velbeno.popstar.script;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.EventReceiver;
import com.garrilio.lib.component.EventSource;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;

class ScriptLib$6 implements k {
	private final Component vip;
	private final Component vip_suc;

	ScriptLib$6(Component vip, Component vip_suc) {
		this.vip = vip;
		this.vip_suc = vip_suc;
	}

	@Override
	public void onEvent(int arg0, a_2 arg1) {
		// Starts at 1.8x and tweens back to 1x over 1 second with ease-out, for a pop-in effect.
		vip.setScale(1.8f, 1.8f);
		g.a(vip, 1, 1f).a(1, 1)
				.a(FeatureFlags.easeOut).a(new k() {

					@Override
					public void onEvent(int arg0, a_2 arg1) {
					}

				});

		AudioManager2
				.playSound(LauncherListener.EFF_PK_S);

		// vip_suc shows a particle animation and hides itself again when particle event 16
		// arrives.
		vip_suc.setTexture(new AnimatedSprite(
				"particle", 12));
		vip_suc.setValid(true);
		vip_suc
				.addParticleEventListener(16,
						new EventReceiver() {
							@Override
							public boolean onRecvEvent(
									int evtId,
									EventSource src,
									Object... param) {
								vip_suc.setValid(false);
								// Returning false leaves the event unconsumed.
								return false;
							}
						});
	}
}
