/*
 * Static helpers for randomness, big-endian byte decoding, asset lookup, black overlays, hit
 * tests, URL launching, caller logging and 2D offset rotation. The drawing methods share
 * HlgeLauncher.batch and HlgeLauncher.shapeRenderer: each ends the batch, draws filled shapes with
 * alpha blending, and begins the batch again, so they must be called while the batch is drawing.
 * Drawing coordinates are divided by ScreenScale.scaleX and scaleY, and drawQuadPieces also flips
 * y against GameConfig.CONF_SCREEN_HEIGHT.
 */
package com.garrilio.lib.util;

import com.badlogic.gdx.graphics.GL20;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.ScreenScale;

import java.io.File;
import java.util.Random;

public final class GeomUtil {
	
	/**
	 * One unseeded generator is shared by both random helpers, so sequences differ between runs.
	 */
	public static final Random random = new Random();

	/**
	 * Returns 0 to maxExclusive - 1; Random.nextInt throws IllegalArgumentException when
	 * maxExclusive is zero or negative.
	 */
	public static int randomBelow(int maxExclusive) {
		return random.nextInt(maxExclusive);
	}

	/**
	 * Both ends are inclusive and may come in either order: (5, 2) swaps to low 2 and high 5, then
	 * 2 + nextInt(4) yields 2 to 5.
	 */
	public static int randomRange(int a, int b) {
		int low = a, high = b;
		if (low > high) {
			int temp = low;
			low = high;
			high = temp;
		}
		return low + random.nextInt(high - low + 1);
	}

	/**
	 * Computes base * power + factor and floors it at zero: base 3, factor -10, power 2 gives 6 -
	 * 10 = -4, returned as 0.
	 */
	public static int clampedProduct(int base, int factor, int power) {
		int result = base * power + factor;
		return result < 0 ? 0 : result;
	}

	// Reads count bytes big-endian; 1 and 2 byte values are sign-extended.
	public static final int readBytesAsInt(byte[] data, int offset, int count) {
		int result = 0;
		for (int byteIndex = count - 1; byteIndex >= 0; byteIndex--) {
			// The last byte gets shift 0 and earlier bytes move up 8 bits each: with count 3,
			// index 0 shifts by 16.
			int shift = (count - byteIndex - 1) << 3;
			// A byte promotes to a sign-extended int, so the mask keeps only the 8 bits at this
			// position.
			result |= (0x000000FF << shift) & (data[offset + byteIndex] << shift);
		}
		// Three bytes get no sign extension, so FF FF FF yields 16777215; count 0 yields 0.
		switch (count) {
		case 1:
			return (byte) result;
		case 2:
			return (short) result;
		default:
			return result;
		}
	}

	/**
	 * The type picks a folder under the internal assets; types 4 and 10 share "scene/", type 12
	 * opens fileName as a plain filesystem path, and any other type throws a RuntimeException.
	 */
	public static FileHandle loadAsset(String fileName, byte assetType) {
		switch (assetType) {
			case 1:
			{
				// Actor files are looked up first without a language folder, then under
				// LanguageUtil.getLanguage2() if the first handle fails the exists() check.
				FileHandle handle = Gdx.files.internal("actor/" + fileName);
				if (!handle.exists()) {
					handle = Gdx.files.internal("actor/" + LanguageUtil.getLanguage2() + "/" + fileName);
				}
				// If neither path exists, the language-folder handle is still returned unchecked.
				return handle;
			}
			case 2:
				return Gdx.files.internal("raw/" + fileName);
			case 3:
				return Gdx.files.internal("map/" + fileName);
			case 4:
				return Gdx.files.internal("scene/" + fileName);
			case 5:
				return Gdx.files.internal("xml/" + fileName);
			case 6:
				return Gdx.files.internal("font/" + fileName);
			case 7:
				return Gdx.files.internal("texture/" + fileName);
			case 8:
				return Gdx.files.internal("snd/" + fileName);
			case 9:
				return Gdx.files.internal("cg/" + fileName);
			case 10:
				return Gdx.files.internal("scene/" + fileName);
			case 11:
				return Gdx.files.internal("scene/sd/" + fileName);
			case 12:
				return new FileHandle(new File(fileName));
			default:
				throw new RuntimeException("\u6587\u4ef6\u7c7b\u578b\u6709\u8bef\uff0c\u4f4d\u7f6eread()");
		}
	}

	/**
	 * Logs and returns the class name of the stack frame at index 3, with that frame's file name
	 * as the log tag.
	 */
	public static String getCallerClassName() {
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		String className = caller.getClassName();
		Gdx.app.error(caller.getFileName(), className);
		return className;
	}

	/**
	 * A null clip makes drawClipInternal cover the whole screen.
	 */
	public static void drawScreenFade(float alpha) {
		Color color = new Color(0.0f, 0.0f, 0.0f, alpha);
		drawClipInternal(HlgeLauncher.batch, HlgeLauncher.shapeRenderer, color, null);
	}

	public static void drawShadowRect(float x, float y) {
		HlgeLauncher.batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		HlgeLauncher.shapeRenderer.begin(ShapeType.Filled);
		// The hole is all zeros, so drawQuadPieces draws one rectangle; x and y are its far
		// corner, covering design rows 0 to y at 0.7 alpha.
		drawQuadPieces(HlgeLauncher.shapeRenderer, 0.0f, 0.0f, x, y, 0.0f, 0.0f, 0.0f, 0.0f, 0.7f);
		HlgeLauncher.shapeRenderer.end();
		HlgeLauncher.batch.begin();
	}

	/**
	 * Turns the hole's size into corner coordinates and uses 15 fade rings over a full-screen
	 * overlay.
	 */
	public static void drawGradientRect(float x, float y, float width, float height, float gradient) {
		drawSteppedGradient(0.0f, 0.0f, GameConfig.CONF_SCREEN_WIDTH, GameConfig.CONF_SCREEN_HEIGHT,
				x, y, x + width, y + height, gradient, 15);
	}

	public static void drawSteppedGradient(float x1, float y1, float x2, float y2,
			float x3, float y3, float x4, float y4, float alphaStep, int steps) {
		HlgeLauncher.batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		HlgeLauncher.shapeRenderer.begin(ShapeType.Filled);
		// The step is always alphaStep / 15, whatever steps is: alphaStep 0.6 gives rings at 0.56,
		// 0.52 and so on, reaching 0 on ring 15, and any later rings stay at 0.
		float step = alphaStep / 15.0f;
		float currentAlpha = alphaStep;
		// A hole with zero width or height gets no rings; drawQuadPieces then fills the whole
		// outer rectangle.
		if (x4 != x3 && y4 != y3) {
			drawQuadPieces(HlgeLauncher.shapeRenderer, x1, y1, x2, y2, x3, y3, x4, y4, alphaStep);
			float outerX = x3, outerY = y3, outerX2 = x4, outerY2 = y4;
			// Each step shrinks the hole by one pixel and fades the ring further.
			while (steps-- > 0) {
				float innerX = outerX + 1.0f, innerY = outerY + 1.0f;
				float innerX2 = outerX2 - 1.0f, innerY2 = outerY2 - 1.0f;
				currentAlpha -= step;
				if (currentAlpha < 0.0f) {
					currentAlpha = 0.0f;
				}
				drawQuadPieces(HlgeLauncher.shapeRenderer, outerX, outerY, outerX2, outerY2,
						innerX, innerY, innerX2, innerY2, currentAlpha);
				outerX = innerX;
				outerY = innerY;
				outerX2 = innerX2;
				outerY2 = innerY2;
			}
		} else {
			drawQuadPieces(HlgeLauncher.shapeRenderer, x1, y1, x2, y2, x3, y3, x4, y4, alphaStep);
		}
		HlgeLauncher.shapeRenderer.end();
		HlgeLauncher.batch.begin();
	}

	public static void drawWithClip(SpriteBatch batch, Color color, Rectangle clipRect) {
		drawClipInternal(batch, HlgeLauncher.shapeRenderer, color, clipRect);
	}

	/**
	 * Ending the batch flushes its pending sprites before the shape draws over them; blending must
	 * be on for the color's alpha to show, and it is left enabled afterwards.
	 */
	private static void drawClipInternal(SpriteBatch batch, ShapeRenderer shapeRenderer, Color color, Rectangle clipRect) {
		if (clipRect == null) {
			clipRect = new Rectangle(0.0f, 0.0f, GameConfig.CONF_SCREEN_WIDTH, GameConfig.CONF_SCREEN_HEIGHT);
		}
		batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(color);
		// Unlike drawQuadPieces, this rectangle's y is not flipped, only divided by the scale
		// factors.
		shapeRenderer.rect(
				clipRect.x / ScreenScale.scaleX,
				clipRect.y / ScreenScale.scaleY,
				clipRect.width / ScreenScale.scaleX,
				clipRect.height / ScreenScale.scaleY);
		shapeRenderer.end();
		batch.begin();
	}

	// Fills the outer rectangle around the inner one, as four bands when the inner one has an area.
	private static void drawQuadPieces(ShapeRenderer shapeRenderer, float x, float y, float width, float height,
			float clipX, float clipY, float clipW, float clipH, float alpha) {
		shapeRenderer.setColor(0, 0, 0, alpha);
		// Design y grows downward, so each y is subtracted from the screen height: with a height
		// of 800, clipY 100 becomes 700.
		float clipY1 = GameConfig.CONF_SCREEN_HEIGHT - clipY;
		float clipY2 = GameConfig.CONF_SCREEN_HEIGHT - clipH;
		float y1 = GameConfig.CONF_SCREEN_HEIGHT - y;
		float y2 = GameConfig.CONF_SCREEN_HEIGHT - height;
		float scaledX = x / ScreenScale.scaleX;
		float scaledY1 = y1 / ScreenScale.scaleY;
		float scaledX2 = width / ScreenScale.scaleX;
		float scaledY2 = y2 / ScreenScale.scaleY;
		float scaledClipX1 = clipX / ScreenScale.scaleX;
		float scaledClipY1 = clipY1 / ScreenScale.scaleY;
		float scaledClipX2 = clipW / ScreenScale.scaleX;
		float scaledClipY2 = clipY2 / ScreenScale.scaleY;
		// Compared after scaling, so a hole whose width or height is zero falls back to one full
		// rectangle.
		if (scaledClipX2 == scaledClipX1 || scaledClipY2 == scaledClipY1) {
			shapeRenderer.rect(scaledX, scaledY2, scaledX2 - scaledX, scaledY1 - scaledY2);
		} else {
			// Bands in design terms: the strip below the hole, the strips left and right of it,
			// then the strip above it; width, height, clipW and clipH act as far corners, not
			// sizes.
			shapeRenderer.rect(scaledX, scaledY2, scaledX2 - scaledX, scaledClipY2 - scaledY2);
			shapeRenderer.rect(scaledX, scaledClipY2, scaledClipX1 - scaledX, scaledClipY1 - scaledClipY2);
			shapeRenderer.rect(scaledClipX2, scaledClipY2, scaledX2 - scaledClipX2, scaledClipY1 - scaledClipY2);
			shapeRenderer.rect(scaledX, scaledClipY1, scaledX2 - scaledX, scaledY1 - scaledClipY1);
		}
	}

	public static void openUrl(String url) {
		// startActivity throws ActivityNotFoundException when no installed app handles the VIEW
		// intent.
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		HlgeActivity.$this.startActivity(intent);
	}

	/**
	 * Edges count as inside and the corners may come in either order: (5, 5) lies within (10,
	 * 10)-(0, 0); equal corners match only that exact coordinate.
	 */
	public static boolean isInsideBounds(float x, float y, float x1, float y1, float x2, float y2) {
		return ((x2 > x1) ? (!(x > x2) && !(x < x1)) : (!(x < x2) && !(x > x1)))
				&& ((y2 > y1) ? (!(y > y2) && !(y < y1)) : (!(y < y2) && !(y > y1)));
	}

	public static boolean containsPoint(float x, float y, Rectangle rect) {
		if (rect == null) {
			return false;
		}
		// Because edges are inclusive, a point on x + width still counts as inside.
		return isInsideBounds(x, y, rect.x, rect.y, rect.x + rect.width, rect.y + rect.height);
	}

	/**
	 * rect is {x, y, width, height}; (width | height) is non-negative only when both are, and the
	 * right and bottom edges are exclusive: {10, 20, 5, 5} contains 10 to 14 by 20 to 24, not x
	 * 15.
	 */
	public static boolean overlapsShortRect(int x, int y, short[] rect) {
		short width = rect[2];
		short height = rect[3];
		if ((width | height) >= 0
				&& x >= rect[0] && y >= rect[1]) {
			int right = rect[0] + width;
			int bottom = rect[1] + height;
			return (right < rect[0] || right > x)
					&& (bottom < rect[1] || bottom > y);
		}
		return false;
	}

	/**
	 * Each array is {left, top, right, bottom} with inclusive edges, so {0, 0, 10, 10} and {10, 5,
	 * 20, 15} intersect by touching at x 10.
	 */
	public static boolean rectsIntersect(int[] r1, int[] r2) {
		return r1 != null && r2 != null
				&& r1[0] <= r2[2]
				&& r2[0] <= r1[2]
				&& r1[1] <= r2[3]
				&& r2[1] <= r1[3];
	}

	/**
	 * Same inclusive corner test as rectsIntersect, on short arrays.
	 */
	public static boolean rectsIntersectShort(short[] r1, short[] r2) {
		return r1 != null && r2 != null
				&& r1[0] <= r2[2]
				&& r2[0] <= r1[2]
				&& r1[1] <= r2[3]
				&& r2[1] <= r1[3];
	}

	/**
	 * Turns a top edge in y-down coordinates into a bottom edge in y-up ones: height 800, y 100
	 * and height 50 give 650.
	 */
	public static float toScreenY(float y, float height) {
		return GameConfig.CONF_SCREEN_HEIGHT - y - height;
	}

	public static void logWithCaller(String message) {
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		// The message is followed by the class, method and line number of stack frame 3, joined by
		// fixed labels.
		String info = message + " \u4f4d\u7f6e\uff1a"
				+ caller.getClassName() + " -> " + caller.getMethodName() + "() \u884c\uff1a"
				+ caller.getLineNumber();
		Gdx.app.error(caller.getFileName(), info);
	}

	/**
	 * Scales first, then rotates: (1, 0) at scale 1 and 90 degrees gives about (0, 1); 450 degrees
	 * reduces to 90, and a zero offset or a multiple of 360 skips the trigonometry.
	 */
	public static float[] rotateOffset(float x, float y, float scaleX, float scaleY, float degrees) {
		float dx = x * scaleX;
		float dy = y * scaleY;
		degrees %= 360.0f;
		if ((dx != 0.0f || dy != 0.0f) && degrees != 0.0f) {
			double radians = -Math.PI * degrees / 180.0;
			return new float[] {
					(float) (dx * Math.cos(radians) + dy * Math.sin(radians)),
					(float) (dy * Math.cos(radians) - dx * Math.sin(radians))
			};
		}
		return new float[] { dx, dy };
	}
}
