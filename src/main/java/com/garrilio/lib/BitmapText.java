/*
 * Wraps a libGDX BitmapFont loaded from font/<name>.fnt and its .png, and draws text with y
 * counted downward from the top of the screen. drawText and drawAligned flip y against
 * GameConfig.CONF_SCREEN_HEIGHT before drawing. drawAligned measures the text with getTextWidth
 * and getTextHeight to place it inside a box.
 */
package com.garrilio.lib;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public final class BitmapText {
	private BitmapFont font;

	public BitmapText(String fontName) {
		font = new BitmapFont(
				Gdx.files.internal("font/" + fontName + ".fnt"),
				Gdx.files.internal("font/" + fontName + ".png"), false);
	}

	/**
	 * Builds a new GlyphLayout on every call and truncates the height to an int, so repeated
	 * measuring costs a layout each time.
	 */
	public final int getTextHeight(String text) {
		return (int) new GlyphLayout(font, text).height;
	}

	public final Color getColor() {
		return font.getColor();
	}

	public final void setScale(float scale) {
		font.getData().setScale(scale);
	}

	public final void setColor(Color color) {
		font.setColor(color);
	}

	/**
	 * With a screen height of 800, y = 100 is drawn at 700, so callers give the distance from the
	 * top edge.
	 */
	public final void drawText(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, String text, float x, float y) {
		font.draw(batch, text, x, GameConfig.CONF_SCREEN_HEIGHT - y);
	}

	/**
	 * The align code picks which axes are centered or pushed to the far edge of the box. For
	 * example, a box at x 100, 200 wide, with text 50 wide and align 3 gives x = 200 - 25 = 175.
	 * An align value not listed keeps x and y as given.
	 */
	public final void drawAligned(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, String text, float x, float y,
			float width, float height, int align) {
		float textWidth = getTextWidth(text);
		float textHeight = getTextHeight(text);

		float centerX = x + width / 2.0f;
		float centerY = y + height / 2.0f;
		switch (align) {
		case 3:
			x = centerX - textWidth / 2.0f;
			y = centerY - textHeight / 2.0f;
			break;

		case 6:
			y = centerY - textHeight / 2.0f;
			break;

		case 17:
			x = centerX - textWidth / 2.0f;
			break;

		case 10:
			x = x + width - textWidth;
			y = centerY - textHeight / 2.0f;
			break;

		case 33:
			x = centerX - textWidth / 2.0f;
			y = y + height - textHeight;
			break;

		case 24:
			x = x + width - textWidth;
			break;

		case 40:
			x = x + width - textWidth;
			y = y + height - textHeight;
			break;

		case 36:
			y = y + height - textHeight;
			break;
		}

		font.draw(batch, text, x, GameConfig.CONF_SCREEN_HEIGHT - y);
	}

	public final int getTextWidth(String text) {
		return (int) new GlyphLayout(font, text).width;
	}
}
