/*
 * Draws one string through a static BitmapText shared by every instance, so initRenderer must run
 * before setParent or paint. setParent derives a scale and an offset inside the parent. paint
 * applies scale and tint to the shared renderer only for its own draw.
 */
package com.garrilio.lib.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.BitmapText;

public final class TextWidget extends Widget {
	static public int baseSize = 40;
	static public BitmapText renderer = null;
	private String text;
	private float size;
	private int align;
	private float[] offset = new float[2];
	private float scale = 1.0f;
	boolean aligned;

	private float boxWidth;

	private float boxHeight;

	private Color tint;

	public TextWidget() {
	}

	public TextWidget(String text, int align, int size) {
		this.text = text;
		this.align = align;
		this.size = size * 1.0f;
	}

	static public void initRenderer(String path) {
		if (renderer == null) {
			renderer = new BitmapText(path);
		}
	}

	public final void refreshTint() {
		if (tint != null) {
			tint = null;
		}
		// Any previous tint is replaced by opaque pure blue.
		tint = new Color(0f, 0f, 1f, 1f);
	}

	@Override
	final public void clone(Widget dest) {
	}

	@Override
	final public void dispose() {
	}

	@Override
	final public Object getValue(byte index) {
		return null;
	}

	@Override
	final public void paint(SpriteBatch g, float offsetX, float offsetY) {
		if (scale != 1.0f) {
			renderer.setScale(scale);
		}

		// Saved so the shared renderer's color can be restored after a tinted draw.
		Color clr = renderer.getColor();
		if (tint != null) {
			renderer.setColor(tint);
		}

		if (aligned) {
			renderer.drawAligned(g, text, offsetX, offsetY, boxWidth, boxHeight, align);
		} else {
			renderer.drawText(g, text, offsetX + offset[0], offsetY + offset[1]);
		}

		if (tint != null) {
			renderer.setColor(clr);
		}

		if (scale != 1.0f) {
			// Reset to 1.0, not to any earlier value, so other users of the renderer draw
			// unscaled.
			renderer.setScale(1.0f);
		}
	}

	@Override
	final public void setAlpha(float alpha) {
	}

	@Override
	final public void setParent(Component parent) {
		super.setParent(parent);
		float x = 0;
		float y = 0;
		// Example: size 20 with baseSize 40 gives scale 0.5. Centering 100-wide text in a 200-wide
		// parent then gives x = 100 - 25 = 75. Align values other than 0 to 2 leave the offset at
		// 0, 0.
		scale = size / baseSize;
		switch (align) {
		case 0:// align left
			y = parent.height / 2 - renderer.getTextHeight(text) * scale / 2;
			break;
		case 1:// align right
			x = parent.width - renderer.getTextWidth(text) * scale;
			y = parent.height / 2 - renderer.getTextHeight(text) * scale / 2;
			break;
		case 2:// align center
			x = parent.width / 2 - renderer.getTextWidth(text) * scale / 2;
			y = parent.height / 2 - renderer.getTextHeight(text) * scale / 2;
			break;
		}
		offset[0] = x;
		offset[1] = y;
	}

	@Override
	final public void setRotate(float angle) {
	}

	@Override
	final public void setScale(float x, float y) {
	}

	@Override
	final public void setValue(byte index, Object... values) {
	}
}
