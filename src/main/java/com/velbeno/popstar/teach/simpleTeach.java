/*
 * Keeps one global click indicator, one sliding tip message and an optional dimming overlay as
 * static state, which paint draws each frame. ClickTip and showTipMessage create or reuse these
 * objects. endClickTip frees the indicator at once, while endTipMessage only starts a slide-out
 * and leaves paintTipMessage to free the message once it is no longer visible.
 */
package com.velbeno.popstar.teach;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.SpriteGroup;
import com.garrilio.lib.component.Widget;
import com.garrilio.lib.util.GeomUtil;

public final class simpleTeach {
	public static SpriteGroup click;
	public static TipMessage message;
	public static boolean paintShadow = false;
	public static Rectangle Rect = null;

	public static void ClickTip(float x, float y) {
		if (click == null)// create
			click = ClickTipTex();
		click.setPostion(x, y);
	}

	public static SpriteGroup ClickTipTex() {
		SpriteGroup d = new SpriteGroup();
		d.addChild(new AnimationActor("22", 0, true));
		d.addChild(new AnimationActor("22", 1, true));
		return d;
	}

	public static void showTipMessage(Widget d, float y) {
		if (message == null)
			message = new TipMessage(d);
		else
			message.setTexture(d);
		message.MoveInTop(y, 0.5f);
	}

	public static void endClickTip() {
		if (click != null)
			click.dispose();
		click = null;
	}

	public static void endTipMessage() {
		if (message != null)
			message.MoveOutTop(0.3f);
	}

	/**
	 * The shadow is drawn first so the click tip and the message appear above it.
	 */
	public static void paint(SpriteBatch g) {
		paintShadow();
		paintClickTip(g);
		paintTipMessage(g);
	}

	public static void paintClickTip(SpriteBatch g) {
		if (click != null)
			click.paint(g);
	}

	public static void paintShadow() {
		if (paintShadow)
			if (Rect != null)
				GeomUtil.drawGradientRect(Rect.x, Rect.y, Rect.width, Rect.height, 0.7f);
			else
				GeomUtil.drawScreenFade(0.6f);
	}

	public static void paintTipMessage(SpriteBatch g) {
		if (message != null)
			message.paint(g);
		// After the slide-out ends and visible turns false, the message is disposed and cleared,
		// so the next showTipMessage builds a new TipMessage.
		if (message != null && !message.visible) {
			message.dispose();
			message = null;
		}
	}

	public static void shadowOff() {
		paintShadow = false;
	}

	/**
	 * Clearing Rect makes paintShadow fade the whole screen at 0.6 instead of drawing a gradient
	 * rectangle at 0.7.
	 */
	public static void shadowOn() {
		Rect = null;
		paintShadow = true;
	}

	public static void shadowOn(Rectangle rect) {
		Rect = rect;
		paintShadow = true;
	}
}
