/*
 * Pulses a component by tweening its scale to 0.95 and then to 1.05, 0.8 s each, and starting a
 * new cycle from initani after each one.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;

public class BreathAni {
	Component comp;
	boolean ani;

	public BreathAni(Component comp)
	{
		this.comp = comp;
		this.initani();
	}


	public void dispose()
	{
		this.ani=false;
	}

	public void initani() {
		this.ani = true;
		Tweens.scaleTo(comp, 0.95f, 0.95f, 0.8f).setCallback(
				new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tweens.scaleTo(comp, 1.05f,1.05f,0.8f).setCallback(
								new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> source) {
										// dispose and stop only clear ani, so the cycle that is
										// already running still completes before this check.
										if (ani==true||comp==null||comp.texture==null) {
											initani();
										}
									}
								});
					}
				});
	}

	public void stop() {
		this.ani=false;

	}
}
