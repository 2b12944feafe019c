/*
 * Represents one cell of a level grid: it draws a base sprite plus border pieces that depend on
 * which of its eight neighbours in a shared tileMap are filled. initPoint must run first, because
 * it stores the grid, the label and the cell coordinates and then builds the border list. Every
 * neighbour test counts a cell as filled when its value is nonzero and
 * Tool.getInstance().Contains(74, value) is false. _paint draws the cell and _paint_buttom draws
 * its border pieces; both offset by the label and the gamemanager draw offsets and skip cells that
 * lie vertically outside drawRect.
 */
package com.velbeno.popstar.obj;

import android.graphics.Point;
import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

public class Map extends Component {

	public static final int DATA_HAS = 1;

	public static final int DATA_ICE = 2;
	public static final int DATA_ICES = 3;
	public static final int DATA_BIRTH = 4;
	public static final int DATA_STONE_1 = 5;
	public static final int DATA_STONE_2 = 6;
	public static final int DATA_LOCK = 7;

	public static final int DATA_BOTTOM = 9;
	public static final int DATA_CONVEY = 11;
	public static final int DATA_ACCEPT = 12;

	/**
	 * Set only by setMapDataAttr for nonzero data and cleared by init; both paint methods draw
	 * nothing while it is false.
	 */
	public boolean exist;
	public boolean build;
	/**
	 * Set by setMapDataAttr when the data is not matched by Contains(74, ...); init does not clear
	 * it.
	 */
	public boolean has;
	public boolean ice;
	public boolean iceS;
	public boolean birth;

	public boolean lock;

	/**
	 * When true, _paint skips the cell and setRim adds no border pieces, but _paint_buttom still
	 * runs.
	 */
	public boolean stone;
	public boolean bottom;

	public boolean top;

	public boolean convey;
	public boolean accept;

	/**
	 * Raw tile value last passed to setMapDataAttr.
	 */
	public int data;

	private float obsetNum;
	public Point point;
	/**
	 * Indexed as tileMap[row][column], i.e. [point.y][point.x]; the caller's array is held by
	 * reference.
	 */
	public int[][] tileMap;
	private Component label;
	/**
	 * Border pieces built by setRim, drawn in insertion order by _paint_buttom at the cell origin
	 * plus each piece's own posX and y; it is null after dispose.
	 */
	public ArrayList comp_line = new ArrayList();

	public Map(Component parent) {
		super(parent);

		this.setTexture(new AnimatedSprite("liti_ui", 5));

		// A new cell starts with exist false, so it draws nothing until setMapDataAttr gives it
		// nonzero data.
		init();
	}

	/**
	 * At each corner where the orthogonal and the diagonal neighbours are both empty, adds a
	 * corner frame (6, 7, 8, 9) plus a frame-19 piece, or frame 10 or 12 when the side neighbour
	 * is filled. It then adds edge frames 11 to 17 for mixed cases. For an isolated cell with all
	 * eight neighbours empty this adds frames 6, 7, 8 and 9, each with a frame-19 piece in modes
	 * 0, 1, 4 and 5: eight components, and no edge frames. The pieces reflect tileMap only at the
	 * moment this runs.
	 */
	private void setRim() {

		if (!stone) {

			if (!getTopNei() && !getTopLeftNei())
				if (!getLeftNei()) {
					Component ice = new Component(null);
					ice.setTexture(new AnimatedSprite("liti_ui", 6));
					ice.setPosition(0f, 0f);
					comp_line.add(ice);

					Component ices = new Component(null);
					ices.setTexture(new AnimatedSprite("liti_ui", 19));
					((AnimatedSprite) ices.texture).setMode(
							(byte) 4, (short) 0);
					comp_line.add(ices);
				} else {
					Component ice = new Component(null);
					ice.setTexture(new AnimatedSprite("liti_ui", 10));
					ice.setPosition(0f, 0f);
					comp_line.add(ice);
				}
			if (!getTopNei() && !getTopRightNei()) {
				if (!getRightNei()) {
					Component ice = new Component(null);
					ice.setTexture(new AnimatedSprite("liti_ui", 7));
					ice.setPosition(0f, 0f);
					comp_line.add(ice);

					Component ices = new Component(null);
					ices.setTexture(new AnimatedSprite("liti_ui", 19));
					((AnimatedSprite) ices.texture).setMode(
							(byte) 4, (short) 1);
					comp_line.add(ices);
				}
			}

			if (!getBottomNei() && !getBottomRightNei()) {
				if (!getRightNei()) {
					Component ice = new Component(null);
					ice.setTexture(new AnimatedSprite("liti_ui", 8));
					ice.setPosition(0f, 0f);
					comp_line.add(ice);

					Component ices = new Component(null);
					ices.setTexture(new AnimatedSprite("liti_ui", 19));
					((AnimatedSprite) ices.texture).setMode(
							(byte) 4, (short) 4);
					comp_line.add(ices);
				} else {
					Component ice = new Component(null);
					ice.setTexture(new AnimatedSprite("liti_ui", 12));
					ice.setPosition(0f, 0f);
					comp_line.add(ice);
				}

			}

			if (!getBottomNei() && !getBottomLeftNei()) {
				if (!getLeftNei()) {
					Component ice = new Component(null);
					ice.setTexture(new AnimatedSprite("liti_ui", 9));
					ice.setPosition(0f, 0f);
					comp_line.add(ice);

					Component ices = new Component(null);
					ices.setTexture(new AnimatedSprite("liti_ui", 19));
					((AnimatedSprite) ices.texture).setMode(
							(byte) 4, (short) 5);
					comp_line.add(ices);
				}
			}

			// 边口

			if (getBottomNei() && !getLeftNei() && !getBottomLeftNei()) {
				Component ice = new Component(null);
				ice.setTexture(new AnimatedSprite("liti_ui", 11));
				ice.setPosition(0f, 0f);
				comp_line.add(ice);
			}

			if (getBottomNei() && !getRightNei() && !getBottomRightNei()) {
				Component ice = new Component(null);
				ice.setTexture(new AnimatedSprite("liti_ui", 13));
				ice.setPosition(0f, 0f);
				comp_line.add(ice);
			}

			if (!getBottomNei() && getBottomLeftNei()) {
				Component ice = new Component(null);
				ice.setTexture(new AnimatedSprite("liti_ui", 14));
				ice.setPosition(0f, 0f);
				comp_line.add(ice);
			}

			if (!getBottomNei() && getBottomRightNei()) {
				Component ice = new Component(null);
				ice.setTexture(new AnimatedSprite("liti_ui", 15));
				ice.setPosition(0f, 0f);
				comp_line.add(ice);
			}

			if (!getTopNei() && getTopRightNei()) {
				Component ice = new Component(null);
				ice.setTexture(new AnimatedSprite("liti_ui", 16));
				ice.setPosition(0f, 0f);
				comp_line.add(ice);

				Component ices = new Component(null);
				ices.setTexture(new AnimatedSprite("liti_ui", 19));
				((AnimatedSprite) ices.texture).setMode(
						(byte) 4, (short) 2);
				comp_line.add(ices);
			}

			if (!getTopNei() && getTopLeftNei()) {
				Component ice = new Component(null);
				ice.setTexture(new AnimatedSprite("liti_ui", 17));
				ice.setPosition(0f, 0f);
				comp_line.add(ice);

				Component ices = new Component(null);
				ices.setTexture(new AnimatedSprite("liti_ui", 19));
				((AnimatedSprite) ices.texture).setMode(
						(byte) 4, (short) 3);
				comp_line.add(ices);
			}

		}

	}

	public void _paint(SpriteBatch gl, float obset) {
		if (exist && !stone) {
			obsetNum = obset;
			
			
			// Despite its name, right holds the vertical coordinate. Example: point (2,3) with the
			// label at the origin and zero offsets gives left 152+38=190 and right 192+32=224.
			float left = label.posX + posX+ ScriptLib.gameplay.gamemanager.drawObestX + 38;
			float right = label.y + y +ScriptLib.gameplay.gamemanager.drawObestY + obset + 32;

			// Culls only vertically, with a 100-unit margin beyond drawRect[1] and drawRect[3].
			if (right < ScriptLib.gameplay.gamemanager.drawRect[1] - 100
					|| right > ScriptLib.gameplay.gamemanager.drawRect[3] + 100) {
				return;
			}
			paint(gl, left, right);
			// now_x and now_y keep the last position actually drawn; a culled frame leaves them
			// unchanged.
			now_x = left;
			now_y = right;
		}
	}

	float now_x;

	float now_y;

	/**
	 * Uses the same position and cull as _paint, but checks only exist, so stone cells still get
	 * their pieces drawn.
	 */
	public void _paint_buttom(SpriteBatch gl, int obset) {
		if (exist) {
			float left = label.posX + posX +ScriptLib.gameplay.gamemanager.drawObestX + 38;
			float right = label.y + y +ScriptLib.gameplay.gamemanager.drawObestY + obset + 32;

			if (right < ScriptLib.gameplay.gamemanager.drawRect[1] - 100
					|| right > ScriptLib.gameplay.gamemanager.drawRect[3] + 100) {
				return;
			}
			// Returns early once dispose has set the list to null.
			if (comp_line == null) {
				return;
			}

			for (int i = 0; i < comp_line.size(); i++) {
				if (comp_line.get(i) != null) {
					((Component) comp_line.get(i)).paint(gl, left
							+ ((Component) comp_line.get(i)).posX,
							right + ((Component) comp_line.get(i)).y);
				}
			}
		}
	}

	@Override
	public void dispose() {
		if(HlgeLauncher.ready)Log.e("Map释放", "Map 释放 " + "\t\t\tpoint x=" + point.x + "\t\ty= "
				+ point.y);
		super.dispose();

		// Walks backwards so that remove(i) never shifts an entry that has not been visited yet.
		for (int i = comp_line.size() - 1; i >= 0; i--) {
			Component child = null;
			if ((child = (Component) comp_line.get(i)) != null) {
				if(HlgeLauncher.ready)Log.e("MapLine释放", "Mapline 释放 index" + i);
				child.dispose();
			}
			comp_line.remove(i);
		}
		comp_line = null;
	}

	/**
	 * Checks row bounds against tileMap.length and the column against 0; an out-of-grid neighbour
	 * counts as empty.
	 */
	public boolean getBottomLeftNei() {

		int newX = point.x - 1;
		int newY = point.y + 1;
		if (newX >= 0 && newY < tileMap.length) {
			if (tileMap[newY][newX] != 0) {
				if (!Tool.getInstance().Contains(74, tileMap[newY][newX])) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean getBottomNei() {

		int newX = point.x;
		int newY = point.y + 1;
		if (newY < tileMap.length) {
			if (tileMap[newY][newX] != 0) {
				if (!Tool.getInstance().Contains(74, tileMap[newY][newX])) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean getBottomRightNei() {
		int newX = point.x + 1;
		int newY = point.y + 1;
		if (newY < tileMap.length && newX < tileMap[newY].length) {
			if (tileMap[newY][newX] != 0) {
				if (!Tool.getInstance().Contains(74, tileMap[newY][newX])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Scans columns point.x+1 to the end of the row and returns true at the first filled cell.
	 */
	public boolean getJiaoLeftNei() {
		int newX1 = point.x + 1;
		int newY = point.y;
		for (int index = newX1; index < tileMap[newY].length; index++) {
			if (tileMap[newY][index] != 0
					&& !Tool.getInstance().Contains(74, tileMap[newY][index])) {
				return true;
			}

		}
		return false;

	}

	/**
	 * Scans columns point.x-1 down to 0 in the same row, returning true at the first filled cell.
	 */
	public boolean getJiaoRightNei() {
		int newX = point.x - 1;
		int newY = point.y;
		for (int index1 = newX; index1 >= 0; index1--) {
			if (tileMap[newY][index1] != 0
					&& !Tool.getInstance().Contains(74, tileMap[newY][index1])) {
				return true;
			}
		}
		return false;

	}

	public boolean getLeftNei() {
		int newX = point.x - 1;
		if (newX >= 0) {
			if (tileMap[point.y][newX] != 0) {
				if (!Tool.getInstance().Contains(74, tileMap[point.y][newX])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Scans every row below in the same column for a filled cell.
	 */
	public boolean getLineBottomNei() {
		int newX1 = point.x;

		for (int index = point.y + 1; index < tileMap.length; index++) {
			if (tileMap[index][newX1] != 0
					&& !Tool.getInstance().Contains(74, tileMap[index][newX1])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans every row above in the same column for a filled cell.
	 */
	public boolean getLineTopNei() {
		int index2 = point.x;
		int newY = point.y - 1;
		for (int ddd = newY; ddd >= 0; ddd--) {
			if (tileMap[ddd][index2] != 0
					&& !Tool.getInstance().Contains(74, tileMap[ddd][index2])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The column bound uses the length of this cell's own row.
	 */
	public boolean getRightNei() {

		int newX = point.x + 1;
		if (newX < tileMap[point.y].length) {
			if (tileMap[point.y][newX] != 0) {
				if (!Tool.getInstance().Contains(74, tileMap[point.y][newX])) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean getTopLeftNei() {

		int newX = point.x - 1;
		int newY = point.y - 1;
		if (newX >= 0 && newY >= 0) {
			if (tileMap[newY][newX] != 0) {

				if (!Tool.getInstance().Contains(74, tileMap[newY][newX])) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean getTopNei() {

		int newX = point.x;
		int newY = point.y - 1;

		if (newY >= 0) {
			if (tileMap[newY][newX] != 0) {
				if (!Tool.getInstance().Contains(74, tileMap[newY][newX])) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean getTopRightNei() {

		int newX = point.x + 1;
		int newY = point.y - 1;
		// Checks the column against the length of the row above, not this cell's row.
		if (newY >= 0 && newX < tileMap[newY].length) {
			if (tileMap[newY][newX] != 0) {

				if (!Tool.getInstance().Contains(74, tileMap[newY][newX])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Resets the tile flags; has, build and data keep their values.
	 */
	public void init() {
		exist = false;
		ice = false;
		iceS = false;
		birth = false;
		stone = false;
		lock = false;
		bottom = false;
		convey = false;
		accept = false;
		top = false;
	}

	// 必须首先调用
	public void initPoint(int[][] tileMap, Component Label, Point p) {
		this.tileMap = tileMap;
		this.label = Label;
		this.point = p;
		// Cells are spaced 76 across and 64 down, so point (2,3) gives posX 152 and y 192.
		posX = p.x * 76;
		y = p.y * 64;
		// setRim reads tileMap and point, so the assignments above must come before it.
		setRim();
		setplaymode();
	}

	/**
	 * Flags are only ever set here, never cleared, so call init before reusing a cell. Zero data
	 * changes no flag except has.
	 */
	public void setMapDataAttr(int data) {
		this.data = data;
		if (data != 0) {
			exist = true;
		}

		if (Tool.getInstance().Contains(72, data)) {
			birth = true;
		}

		if (Tool.getInstance().Contains(74, data)) {
			stone = true;
		} else {
			has = true;
		}

	}

	public void setplaymode() {
		if (point.y % 2 == 0) {
		} else {
		}
	}


}
