/*
 * Tween callback that trims HlgeActivity.text and passes it to SeiverData.getCDKey on a new
 * thread, keeping that call off the caller's thread; null text is ignored.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.HlgeActivity;
import com.velbeno.popstar.SeiverData;

class ScriptLib$4 implements TweenCallback {
	public void onEvent(int arg0, BaseTween<?> arg1) {
		if (HlgeActivity.text != null) {
			final String cds = HlgeActivity.text.trim();
			new Thread() {
				public void run() {
					SeiverData.getCDKey(cds);
				};
			}.start();
		}
	}
}
