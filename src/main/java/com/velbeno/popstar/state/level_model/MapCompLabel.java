/*
 * Manages a vertical strip of eight map pieces, textures "map1" to "map8", stacked top to bottom
 * under the parent component, all measured from the first frame of "map1". Each pass works out
 * which pieces overlap the screen, then keeps the textures of those pieces and their direct
 * neighbours loaded and releases the rest. init only loads and frees. paintMap does the same work
 * with the current offset and also draws each kept piece.
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.animation.FrameBounds;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;

public class MapCompLabel {

	/**
	 * Width and height of one piece, shared by all eight pieces. Both stay 0 if measuring fails in
	 * the constructor.
	 */
	Size size;

	/**
	 * Loaded piece per strip index, or null while unloaded. The length matches map_row *
	 * map_column, which is 8.
	 */
	private Component mapComponent[] = new Component[8];
	private int map_row = 8;
	private int map_column = 1;

	private Component parent;

	public MapCompLabel(Component parent) {
		this.parent = parent;
		size = new Size();

		// the first map frame gives the size of every map piece
		Component comp = new Component(null);
		comp.setTexture(new AnimatedSprite("map1",0));
		((AnimatedSprite)comp.texture).setFrame((short)0);
		// If reading the bounds throws, the trace is printed and size stays 0 by 0. Every piece
		// then collapses onto one position.
		try {
			FrameBounds fb = ((AnimatedSprite)comp.texture).animation.getActionBounds(0, false);
			size.set(fb.getWidth(), fb.getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The measuring component only reads the frame size and is released at once.
		comp.dispose();
	}

	/**
	 * True when i is one of the first count visible indices, or directly next to one. For example,
	 * visible {2, 3} makes pieces 1 to 4 count as map.
	 */
	private boolean isMap(int i, int count, int[] a) {
		boolean isMap = false;
		for (int j = 0; j < count; j++) {
			if (i == a[j] || i == (a[j] - 1) || i == (a[j] + 1)) {
				isMap = true;
				break;
			}
		}
		return isMap;
	}

	/**
	 * The piece is centred on (mapX, mapY). Touching an edge still counts as on screen. width/2 is
	 * integer division, so a width of 481 gives a half of 240.
	 */
	public boolean checkMapInScreen(float mapX, float mapY) {
		float left = mapX - size.width / 2;
		float top = mapY - size.height / 2;
		float right = mapX + size.width / 2;
		float bottom = mapY + size.height / 2;

		if (left > GameConfig.CONF_SCREEN_WIDTH) {
			return false;
		}
		if (top > GameConfig.CONF_SCREEN_HEIGHT) {
			return false;
		}
		if (right < 0) {
			return false;
		}
		if (bottom < 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * After this the array is null, so init and paintMap must not run again.
	 */
	public void dispose() {
		for(int i=0;i<mapComponent.length;i++) {
			if(mapComponent[i]!=null) {
				mapComponent[i].dispose();
				mapComponent[i] = null;
			}
		}
		mapComponent = null;
	}
	
	public void init(Point pos) { 
		int[] a = new int[3];
		int count = 0;
		for (int i = 0; i < map_row * map_column; i++) {
			float x = parent.posX + size.width / 2 + pos.x;
			// Piece i sits i heights below the parent's y. For example, with height 400, piece 2
			// is centred 1000 below parent.y + pos.y.
			float y = parent.y + size.height * i + size.height / 2 + pos.y;
			if (checkMapInScreen(x, y)) {
				a[count] = i;
				count++;
			}
		}

		for (int i = 0; i < map_row * map_column; i++) {
			float x = parent.posX + size.width / 2 + pos.x;
			float y = parent.y + size.height * i + size.height / 2 + pos.y;
			if (isMap(i, count, a)) {
				if (mapComponent[i] == null) {
					mapComponent[i] = new Component(null);
					mapComponent[i].setTexture(new AnimatedSprite("map" + (i + 1),0));
				}
			} else {
				if (mapComponent[i] != null) {
					mapComponent[i].dispose();
					mapComponent[i] = null;
				}
			}
		}
	}

	public void paintMap(SpriteBatch batch,
			float offset_x, float offset_y) {
		{

			// Unused slots stay -1. isMap only reads the first count entries, so they never match.
			int a[] = { -1, -1, -1 };

			int count = 0;
			for (int i = 0; i < map_row * map_column; i++) {
				float x = parent.posX + size.width / 2 + offset_x;
				float y = parent.y + size.height * i + size.height / 2 + offset_y;
				if (checkMapInScreen(x, y)) {
					a[count] = i;
					count++;
				}
			}

			for (int i = 0; i < map_row * map_column; i++) {
				float x = parent.posX + size.width / 2 + offset_x;
				// A piece centred above the screen is kept while its bottom is within 100 above
				// it. One centred lower is kept while its top is less than 100 past the screen
				// height.
				float y = parent.y + size.height * i + size.height / 2 + offset_y;
				// maps on or near the screen are loaded and painted, the others are released
				if (isMap(i, count, a)
						|| (y < 0 && (y + size.height / 2) > -100)
						|| (y > 0 && (y - size.height / 2) < GameConfig.CONF_SCREEN_HEIGHT + 100)) {
					if (mapComponent[i] == null) {
						mapComponent[i] = new Component(null);
						mapComponent[i].setTexture(new AnimatedSprite("map" + (i + 1),0));
					}
					mapComponent[i].paint(batch, x, y);
				} else if (mapComponent[i] != null) {
					mapComponent[i].dispose();
					mapComponent[i] = null;
				}
			}
		}
	}

	class Size {
		public int height;
		public int width;

		public void set(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

}
