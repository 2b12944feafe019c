/*
 * Base drawable holding position, size, scale, anchor, rotation, alpha and color. The one-argument
 * paint turns the anchor into an offset via GeomUtil.rotateOffset and hands the result to the
 * offset overload, which subclasses override. The parent overload instead places the widget
 * relative to a parent's position, scale and angle.
 */
package com.garrilio.lib.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.garrilio.lib.util.GeomUtil;

public abstract class Widget implements Disposable {

	public float posX = 0;
	public float y = 0;
	public float width = 0;
	public float height = 0;

	public float scalex = 1, scaley = 1;
	public float anchorx = 0.5f, anchory = 0.5f;
	public float rotate = 0;
	public float alpha = 1;
	public Component parent;
	public Color color;

	public boolean visible = true;
	public boolean flipX = false;
	public boolean flipY = false;

	public Widget() {
		// paint, setAlpha and setColor all use this object, so none of them may run after dispose
		// nulls it.
		color = new Color(1, 1, 1, 1);
	}

	public void clone(Widget dest) {
	}

	protected void copyTweenInfoTo(Widget dest) {
		dest.setScale(scalex, scaley);
		dest.setRotate(rotate);
		// Goes through dest's setters, so a subclass that ignores them, like TextWidget, keeps its
		// own values.
		dest.setAlpha(alpha);
	}

	@Override
	public void dispose() {
		color = null;
	}

	public Object getValue(byte index) {
		return null;
	}

	public void paint(SpriteBatch g) {
		g.setColor(color);
		if (width > 0 || height > 0) {
			// Example: width 100 with anchor 0.5 starts from -50 before scale and rotation; the
			// result is added to x and subtracted from y.
			float[] xy = GeomUtil.rotateOffset(-width * anchorx, -height * anchory, scalex, scaley, rotate);
			paint(g, posX + xy[0], y - xy[1]);
		} else {
			paint(g, posX, y);
		}
	}

	public void paint(SpriteBatch g, float offsetX, float offsetY) {
		g.setColor(color);
	}

	public void paint(SpriteBatch g, float parentX, float parentY, float parentSX, float parentSY, float parentA) {
		g.setColor(color);
		float[] xy = GeomUtil.rotateOffset(posX, y, parentSX, parentSY, parentA);
		paint(g, parentX + xy[0], parentY - xy[1]);
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
		this.color.a = alpha;
	}

	public void setAnchor(float vx, float vy) {
		this.anchorx = vx;
		this.anchory = vy;
	}

	public void setColor(int clr) {
		// Unpacks ARGB. For example, 0x80FF0000 gives a = 128/255, about 0.5, with r = 1 and g = b
		// = 0; the unsigned shift keeps the alpha byte from sign-extending.
		this.color.a = 1.0f * ((clr & 0xFF000000) >>> 24) / 255;
		this.color.r = 1.0f * ((clr & 0x00FF0000) >> 16) / 255;
		this.color.g = 1.0f * ((clr & 0x0000FF00) >> 8) / 255;
		this.color.b = 1.0f * (clr & 0x000000FF) / 255;
	}

	public void setParent(Component c) {
		parent = c;
	}

	public void setPostion(float px, float py) {
		this.posX = px;
		this.y = py;
	}

	public void setRotate(float angle) {
		this.rotate = angle;
	}

	public void setScale(float sx, float sy) {
		this.scalex = sx;
		this.scaley = sy;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setValue(byte index, Object... values) {
	}
}
