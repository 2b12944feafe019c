/*
 * Shows a floating text tip on a new Component at layer 100: the text is rendered to a texture,
 * WordAni sets the widget up, then three chained tweens run, a move to (endX, endY) over showTime,
 * a second tween to that same point for aniTime, and a fade to transparent over aniTime2, after
 * which the widget is disposed.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.Widget;
import com.garrilio.lib.tween.TweenHelper;
import com.velbeno.popstar.ani.WordAni;

public class TipMessage {
	public TipMessage(String text, Component form, float x, float y, 
			final float endX, final float endY, float showTime,
			final float aniTime, final float aniTime2) {
		final Component widget = new Component(null);
		widget.setPosition(x, y);
		widget.setLayer(100);
		widget.setTexture(Texture(text));
		WordAni.init(widget);
		TweenHelper.createTween(widget, endX,
				endY, showTime, Cubic.IN).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween source) {
				// Targets the point already reached, so this step holds the widget still for
				// aniTime before the fade starts.
				TweenHelper.createTween(widget, endX,
						endY, aniTime, Cubic.IN).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween source) {
						Tweens
								.fadeTo(widget, 0.0f,
										aniTime2).setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween source) {
										widget.dispose();
									}
								});
					}
				});
			}
		});
	}

	/**
	 * Renders the text through ScriptLib.setString into a TextTexture 36 high, centered, in
	 * ScriptLib.COLOR_WITHE_.
	 */
	private Widget Texture(String text) {
		int width = 0;
		int height = 36;
		int fontHeight = 0;
		String mode = "center";
		Color color = ScriptLib.COLOR_WITHE_;
		TextTexture textTexture = new TextTexture(ScriptLib.setString(
		text, width, height, fontHeight, 0, mode, color));
		return textTexture;
	}
}
