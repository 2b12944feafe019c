/*
 * Builds the level's grid of Map cells and derives per-column lookups from it: top cells, birth
 * cells, cells on row mintopmapY, and obsetNum. The constructor runs init, which fills cells only
 * when level.isPetRescureData is set. Otherwise every lookup stays null and obsetNum is 0.
 * paint_Bottom draws the grid.
 */
package com.velbeno.popstar.manager;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.obj.Map;

import java.lang.reflect.Array;

public class MapManager {
	private GameManager gamemanager;
	private Component label;
	private Level level;
	public Map[] topMapList;
	public Map[] birthMapList;
	public Map[][] mapList;
	public Map[] fruitMapList;
	public int mintopmapY;
	public int obsetNum;
	
	public MapManager(GameManager gamemanager, Component label, Level level) {
		this.gamemanager = gamemanager;
		this.label = label;
		this.level = level;
		init();
	}
	
	/**
	 * Returns the up, left, down and right neighbours in that order, with null for any that fall
	 * outside the grid.
	 */
	private Point[] getNei(Point point) {
		Point[] neigh = new Point[4];
		int H = 1;
		int Y = point.y;
		int X = point.x;
		if (Y - H >= 0) {
			neigh[0] = new Point(X, Y - H);
		} else {
			neigh[0] = null;
		}
		if (X - H >= 0) {
			neigh[1] = new Point(X - H, Y);
		} else {
			neigh[1] = null;
		}
		if (Y + H < mapList[point.x].length) {
			neigh[2] = new Point(X, Y + H);
		} else {
			neigh[2] = null;
		}
		if (X + H < mapList.length) {
			neigh[3] = new Point(X + H, Y);
		} else {
			neigh[3] = null;
		}
		return neigh;
	}

	private void initFruitMap() {
		for (int i = 0; i < mapList.length; i++) {
			// Takes, for each column, the cell on row mintopmapY if it exists, so columns whose
			// top starts lower get no entry.
			Map mapData = mapList[i][mintopmapY];
			if (mapData != null&&mapData.exist) {
				fruitMapList[i] = mapData;
			}
		}
	}

	private void initObsetNum() {
		int first = 0;
		int last = 0;
		int w = 1;
		int t;
		int s;
		// count empty columns at the start and at the end
		for (t = 0, s = 0; t < topMapList.length && topMapList[t] == null; t += w, s++)
			;
		// first counts empty top columns from the left and last counts them from the right. With 9
		// columns where columns 0, 1 and 8 are empty, first is 2, last is 1 and obsetNum is -1.
		first = s;
		for (t = topMapList.length - 1, s = 0; t >= 0
				&& topMapList[t] == null; t -= w, s++)
			;
		last = s;
		obsetNum = last - first;
	}

	public void exit() {
		for (int i = 0; i < mapList.length; i++) {
			for (int j = 0; j < mapList[i].length; j++) {
				if (mapList[i][j] != null) {
					mapList[i][j].dispose();
					mapList[i][j] = null;
				}
			}
		}
	}

	public void init() {
		int[] some = new int[2];
		some[0] = level.tileMap[0].length;
		some[1] = level.tileMap.length;
		// Sized [columns][rows], so cells are read as mapList[x][y], the transpose of
		// tileMap[y][x].
		mapList = (Map[][]) Array.newInstance(Map.class, some);
		topMapList = new Map[level.tileMap[0].length];
		birthMapList = new Map[level.tileMap[0].length];
		mintopmapY = 9;
		fruitMapList = new Map[level.tileMap[0].length];
		if(level.isPetRescureData){
			initMapData();
		}
		initObsetNum();
		initFruitMap();
	}

	public void initMapData() {

		int[][] tileMap = level.tileMap;
		for (int y = 0; y < tileMap.length; y++) {
			for (int x = 0; x < tileMap[y].length; x++) {
				int attr = tileMap[y][x];
				Map mapData = new Map(null);
				mapData.setMapDataAttr(attr);
				mapData.initPoint(level.tileMap, label, new Point(x, y));
				mapList[x][y] = mapData;
				// Rows are scanned top down, so the first existing cell met in a column becomes
				// its top. mintopmapY can only shrink from 9 to the smallest such row.
				if (topMapList[x] == null&&mapData.exist) {
					topMapList[x] = mapData;
					mapData.top = true;
					if(y <= mintopmapY){
						mintopmapY = y;
					}
				}
				if (mapData.birth) {
					birthMapList[x] = mapData;
				}
			}
		}
	}

	public void logic() {
	}

	/**
	 * Draws every cell's bottom layer before any cell's main layer, so a later cell's base never
	 * covers an earlier cell's upper part. Row j is drawn when j < tileMap.length + mode + 1, or
	 * when draww is set; with 9 rows and mode -3, rows 0 to 6 are drawn.
	 */
	public void paint_Bottom(SpriteBatch batch, int[][] tileMap,boolean draww, int mode, int oset) {
		for (int i = 0; i < mapList.length; i++) {
			for (int j = 0; j < mapList[i].length; j++) {
				Map mapData = mapList[i][j];
				if (mapData != null && (j - mode - 1 < tileMap.length || draww)) {
					mapData._paint_buttom(batch, oset);
				}
			}
		}

		for (int i = 0; i < mapList.length; i++) {
			for (int j = 0; j < mapList[i].length; j++) {
				Map mapData = mapList[i][j];
				if (mapData != null && (j - mode - 1 < tileMap.length || draww)) {
					mapData._paint(batch, oset);
				}
			}
		}
	}
}
