/*
 * Tween callback that runs a reveal: vip pops in from 1.8x scale, a sound plays, and vip_suc shows
 * a new AnimatedSprite that hides itself again when particle event 16 arrives.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.EventReceiver;
import com.garrilio.lib.component.EventSource;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;

class ScriptLib$6 implements TweenCallback {
	private final Component vip;
	private final Component vip_suc;

	ScriptLib$6(Component vip, Component vip_suc) {
		this.vip = vip;
		this.vip_suc = vip_suc;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> arg1) {
		// Starts at 1.8x and tweens back to 1x over 1 second, for a pop-in effect.
		vip.setScale(1.8f, 1.8f);
		// Tween type 1 with target (1, 1) drives vip back to normal scale over one second.
		Tween.to(vip, 1, 1f).target(1, 1)
				.start(Tweens.tweenManager).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
					}

				});

		AudioManager2
				.playSound(LauncherListener.EFF_PK_S);

		vip_suc.setTexture(new AnimatedSprite(
				"particle", 12));
		vip_suc.setValid(true);
		// Each onEvent adds another listener to vip_suc; the listener returns false after hiding
		// it.
		vip_suc
				.addParticleEventListener(16,
						new EventReceiver() {
							@Override
							public boolean onRecvEvent(
									int evtId,
									EventSource src,
									Object... param) {
								// Hiding vip_suc here ends the effect once its particle event
								// fires, so it does not keep showing.
								vip_suc.setValid(false);
								return false;
							}
						});
	}
}
