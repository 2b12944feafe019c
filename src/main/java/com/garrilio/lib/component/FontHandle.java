/*
 * Holds one font's glyph atlas. glyphs collects the characters to support, and dirty marks that
 * the atlas needs redrawing. rebuild renders each glyph into its own bitmap before GlyphAtlas
 * packs and builds them, so glyph changes reach the atlas only when rebuild runs. Handles come
 * from acquire, are kept in a static cache by key and are reference counted. The last release
 * clears the atlas and drops the cache entry, after which both draw overloads do nothing.
 */
package com.garrilio.lib.component;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.ScreenScale;

import java.util.HashMap;

public final class FontHandle {
	public static int nextId = 0;
	static HashMap cache = new HashMap();
	String fontName;
	byte fontStyle;
	public float fontSize = 0;
	public float lineHeight;
	boolean dirty;
	GlyphAtlas atlas;
	String glyphs = "";
	private final String key;
	int refCount;
	public byte charWidth;

	int padding = 0;

	private FontHandle(String fontName, byte fontStyle, String key, float fontSize) {
		this.fontSize = fontSize;
		this.fontName = fontName;
		this.fontStyle = fontStyle;
		this.key = key;
		this.atlas = new GlyphAtlas();

		// get font width and height
		android.graphics.Paint font = new android.graphics.Paint();
		font.setTextSize(fontSize);
		this.charWidth = (byte) font.measureText("W", 0, 1);

		android.graphics.Rect bbox = new Rect();
		font.getTextBounds("W", 0, 1, bbox);
		android.graphics.Paint.FontMetricsInt metrics = font.getFontMetricsInt();
		// Measured with the default typeface rather than typeface(); rebuild computes its own
		// height from the real one.
		this.lineHeight = metrics.bottom - metrics.top;

		dirty = true;
	}

	public static FontHandle acquireDefault() {
		// Base size 18 is divided by ScreenScale.scaleX, so a scale of 0.5 gives size 36.
		int size = (int) (18 / ScreenScale.scaleX);
		// The name "null" does not end in .ttf, so typeface() goes through Typeface.create with
		// it.
		return FontHandle.acquire("null", (byte) 1, "", size);
	}

	public static FontHandle acquire(String name, byte style, String tag, float size) {
		FontHandle.nextId++;
		// The counter bumped just above is part of the key, so repeated calls with the same name,
		// style and tag build separate handles instead of sharing one.
		String key = name + style + tag + FontHandle.nextId;
		if (!FontHandle.cache.containsKey(key)) {
			FontHandle.cache.put(key, new FontHandle(name, style, key, size));
		}
		return ((FontHandle) FontHandle.cache.get(key)).retain();
	}

	public final void draw(SpriteBatch g, String txt, float x, float y, float vx,
	        float vy, float width, float height, float degree) {
		if (atlas != null) {
			atlas.draw(g, txt, glyphs, x, y, vx, vy, width,
			        height, degree);
		}
	}

	public final void draw(SpriteBatch g, String txt, float x, float y, float vx,
	        float vy, float width, float height, float degree, int maxw,
	        int lines, float lineSpacing) {
		if (atlas != null) {
			atlas.draw(g, txt, glyphs, x, y, vx, vy, width,
			        height, degree, maxw, lineHeight, lines, lineSpacing);
		}
	}

	public final void addChars(String txt) {
		StringBuilder sb = new StringBuilder(glyphs);
		for (int i = 0; i < txt.length(); i++) {
			String c = txt.substring(i, i + 1);
			// Only characters not already present are appended, and only they set dirty; adding
			// known text leaves the atlas as it is.
			if (sb.indexOf(c) == -1) {
				sb.append(c);
				dirty = true;
			}
		}
		glyphs = sb.toString();
	}

	public final float measureText(String txt) {
		android.graphics.Paint font = new android.graphics.Paint();
		font.setTextSize(fontSize);
		font.setTypeface(typeface());
		dirty = true;
		return font.measureText(txt, 0, txt.length());
	}

	private Typeface typeface() {
		if (fontName.endsWith(".ttf")) {
			return Typeface.createFromAsset(HlgeActivity.$this.getAssets(), fontName);
		}
		return Typeface.create(fontName, fontStyle);
	}

	public final FontHandle retain() {
		this.refCount++;
		return this;
	}

	public final void rebuild() {
		if (dirty) {
			atlas.clear();
			// draw the text
			android.graphics.Paint font = new android.graphics.Paint();
			font.setColor(Color.WHITE);
			font.setAntiAlias(true);
			font.setFilterBitmap(true);
			font.setTextSize(fontSize);
			font.setTypeface(typeface());
			// get font height
			android.graphics.Paint.FontMetricsInt metrics = font.getFontMetricsInt();
			int lineHeight = metrics.bottom - metrics.top;
			// Top is negative above the baseline. For example, top -20 and bottom 5 give a
			// 25-pixel-tall cell with the text drawn 20 pixels down.
			int baseline = -metrics.top;

			// get each character
			String txt = glyphs;
			String c = "";
			android.graphics.Canvas canvas = new android.graphics.Canvas();
			android.graphics.Bitmap bmp = null;
			for (int i = 0; i < txt.length(); i++) {
				c = txt.substring(i, i + 1);
				int txtlen = (int) font.measureText(c);
				// Bitmap.createBitmap rejects zero sizes, so empty-width glyphs and zero line
				// heights are clamped to 1.
				if (txtlen == 0) {
					txtlen = 1;
				}
				if (lineHeight == 0) {
					lineHeight = 1;
				}
				bmp = Bitmap.createBitmap(txtlen, lineHeight, Bitmap.Config.ARGB_8888);
				bmp.eraseColor(Color.TRANSPARENT);
				canvas.setBitmap(bmp);
				canvas.drawText(c, 0, baseline, font);
				atlas.addGlyph(bmp);
			}

			atlas.build(atlas.pack(font));
			dirty = false;
		}
	}

	public final void resetCharset() {
		atlas.clear();
		dirty = true;
		// Replaces the glyph set with printable ASCII starting with space; the next rebuild
		// redraws the atlas from it.
		glyphs = " abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ`1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/";
	}

	public final void release() {
		// Each retain, including the one inside acquire, needs one matching call here.
		if (--this.refCount <= 0) {
			if (atlas != null) {
				atlas.clear();
				atlas = null;
			}
			EventBus.removeListener(2048, null);
			FontHandle.cache.remove(key);
		}
	}

	public final float getLineHeight() {
		return lineHeight;
	}
}
