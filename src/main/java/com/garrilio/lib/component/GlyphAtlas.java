package com.garrilio.lib.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/**
 * The glyph images of one FontHandle packed into a single texture. Glyphs are added in the order
 * of the handle's glyph string, and drawing looks each character up by its index there.
 */
final class GlyphAtlas {
	/** 字形贴图，尚未生成时为 null */
	Texture a;
	private final ArrayList<PackItem> items = new ArrayList<PackItem>();

	final void addGlyph(Bitmap glyph) {
		items.add(new PackItem(glyph));
	}

	/**
	 * Places every glyph with AtlasNode in the smallest square sheet that holds them all, starting
	 * from a side guessed from the font size, and paints them onto one bitmap.
	 */
	final Bitmap pack(Paint font) {
		int side = TextureLoader.toPowerOfTwo(Math.max(1,
				(int) Math.ceil(Math.sqrt(items.size())) * (int) Math.ceil(font.getTextSize())));
		for (;; side <<= 1) {
			AtlasNode root = new AtlasNode(side, side, (byte) 0);
			boolean fits = true;
			for (PackItem item : items) {
				if (root.insert(item) == null) {
					fits = false;
					break;
				}
			}
			if (fits) {
				break;
			}
		}
		Bitmap sheet = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(sheet);
		for (PackItem item : items) {
			canvas.drawBitmap(item.image, item.x, item.y, null);
		}
		return sheet;
	}

	/** 由字形位图生成贴图 */
	final void build(Bitmap sheet) {
		Pixmap pixmap = TextureLoader.toPixmap(sheet);
		a = new Texture(pixmap);
		a.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		pixmap.dispose();
		sheet.recycle();
	}

	/** 释放贴图与字形位图 */
	final void clear() {
		if (a != null) {
			a.dispose();
			a = null;
		}
		for (PackItem item : items) {
			item.image.recycle();
		}
		items.clear();
	}

	/**
	 * Draws txt on one line from (x, y), the bottom-left of the first glyph; every glyph turns and
	 * scales about the pivot (vx, vy).
	 */
	final void draw(SpriteBatch g, String txt, String glyphs, float x, float y, float vx, float vy, float scaleX,
			float scaleY, float degree) {
		if (a == null) {
			return;
		}
		float cx = x;
		for (int i = 0; i < txt.length(); i++) {
			cx += drawGlyph(g, glyphs.indexOf(txt.charAt(i)), cx, y, vx, vy, scaleX, scaleY, degree);
		}
	}

	/**
	 * Draws txt in lines of at most maxw units, breaking also at '\n'; lines go down by
	 * lineHeight, and the last of several lines starts at lastLineX.
	 */
	final void draw(SpriteBatch g, String txt, String glyphs, float x, float y, float vx, float vy, float scaleX,
			float scaleY, float degree, int maxw, float lineHeight, int lines, float lastLineX) {
		if (a == null) {
			return;
		}
		int line = 0;
		float cx = x;
		for (int i = 0; i < txt.length(); i++) {
			char c = txt.charAt(i);
			int index = glyphs.indexOf(c);
			float advance = index < 0 ? 0 : items.get(index).width;
			if (c == '\n' || cx - x + advance > maxw && cx > x) {
				line++;
				cx = lines > 1 && line == lines - 1 ? lastLineX : x;
				if (c == '\n') {
					continue;
				}
			}
			cx += drawGlyph(g, index, cx, y - line * lineHeight, vx, vy, scaleX, scaleY, degree);
		}
	}

	/** 绘制一个字形，返回前进的宽度；不在字形表中的字符不绘制 */
	private float drawGlyph(SpriteBatch g, int index, float x, float y, float vx, float vy, float scaleX,
			float scaleY, float degree) {
		if (index < 0 || index >= items.size()) {
			return 0;
		}
		PackItem item = items.get(index);
		g.draw(a, x, y, vx - x, vy - y, item.width, item.height, scaleX, scaleY, degree, item.x, item.y,
				item.width, item.height, false, false);
		return item.width;
	}
}
