/*
 * Tween callback that detaches promat from form, marks it invalid and disposes it; when form is
 * null nothing is done and promat stays alive.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Component;

class ScriptLib$10 implements TweenCallback {
	private final Component form;
	private final Component promat;

	ScriptLib$10(Component form, Component promat) {
		this.form = form;
		this.promat = promat;
	}

	public void onEvent(int arg0, BaseTween<?> arg1) {
		if (form != null) {
			form.rmDisplayable(promat);
			promat.setValid(false);
			promat.dispose();
		}
	}
}
