/*
 * Runs the 10×10 tile board of a tap-to-clear matching game. It fills the board, finds the group
 * of same-type neighbours around a tap, applies item powers, removes cleared tiles once their
 * clear animation ends, and packs the board down and then left. It also detects when no move is
 * left and computes the end bonuses. paint is the per-frame driver: it runs movement, removal and
 * game-over logic, then draws the tiles and the hint. boxArray, the pending-clear group list and
 * the flags move_drop, box_clear, dogame and gameover are shared by all of these steps. One of the
 * init methods must fill the board first, and taps only act once dogame turns true.
 */
package com.velbeno.popstar.state.classic_model;

import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.HlgeLauncher;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.manager.PropManager;
import com.velbeno.popstar.obj.Box;
import com.velbeno.popstar.obj.Group;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

public class GameRun {

	/**
	 * Indexed [row][column]; falling moves tiles toward row 9, so row 9 is the bottom row that
	 * doleft inspects.
	 */
	public Box[][] boxArray = new Box[10][10];// ***********boxArray修改时加锁****************
	/**
	 * Five tile types. initActionID puts one chosen type in the last slot and the other four, in
	 * order, before it; getActionID picks the last slot more often on early stages.
	 */
	public int[] ActionID = new int[5];
	/**
	 * Selects the branch getActionID uses beyond stage 4; 3 or more shares the default case.
	 */
	public int reliveTime;
	/**
	 * getAction state: the type currently being repeated (-1 until the first call) and how many
	 * calls have kept it.
	 */
	public int actionID = -1;;
	public int actionNum = 0;

	// 移动的相关状态
	boolean moveover = false;
	/**
	 * Set by logic_destroy whenever clears finish and reset by dodrop, so one drop pass runs per
	 * frame while set.
	 */
	boolean move_drop = false;
	boolean move_left = false;
	/**
	 * True from a tap-triggered clear until clearBoxList empties; it blocks the hint timer and the
	 * game-over check.
	 */
	private boolean box_clear = false;
	/**
	 * Gate for taps, movement and hints; stays false until the delayed callback in init fires, and
	 * checkGameOver clears it.
	 */
	public boolean dogame;
	public boolean gameover;

	// 清除方块
	private ArrayList clearBoxList = new ArrayList();

	/**
	 * 游戏结束后处理
	 */
	private boolean clearlastbox;// 消除最后一个方块
	private boolean clearlastboxover;// 消除方块结束
	/**
	 * Count of tiles still on the board at game end; it drives both the prompt track and the
	 * bonus.
	 */
	private int lastboxnum;// 最后剩余方块数
	private boolean promptani;// 剩余方块动画
	private boolean promptaniover;// 剩余方块提示动画结束
	/**
	 * playerscore is reset to 0 in celRewardScore before being passed on.
	 */
	public int bonusScore = 0, vipscore = 0, playerscore = 0;// 奖励分数

	// 判断连击
	private int removeBox;
	boolean comb = true;
	int combaniindex = 0;
	public GameForm gameform;

	/**
	 * Counted in calls to boxNotice (one per paint), not in time; 300 idle frames show a hint.
	 */
	public int NOTICE_TIME = 300;
	public int noticeTime = 0;
	public boolean isStarNotice = false;// 是否开启

	/**
	 * Bomb effects, removed in PaintBoom when their animation completes. The other three lists are
	 * emptied by their tween callbacks instead.
	 */
	private ArrayList boomAni;
	private Component prompnum;
	ArrayList sacAni;
	ArrayList hammerAni;
	ArrayList brushAni;
	public ArrayList noticeArray = new ArrayList();

	/**
	 * prompnum is built empty here and gets its animation only in promptLastNum.
	 */
	public GameRun(GameForm gameform) {
		this.gameform = gameform;
		boomAni = new ArrayList();
		sacAni = new ArrayList();
		hammerAni = new ArrayList();
		brushAni = new ArrayList();
		prompnum = new Component(null);

	}

	/**
	 * 判断提示
	 */
	private void PaintRemind(SpriteBatch g) {
		// Same bottom-to-top row order as the tile drawing in paint, so hint overlays stack the
		// same way.
		for (int i = 9; i >= 0; i--) {
			for (int j = 0; j < 10; j++) {
				if (boxArray[i][j] != null && boxArray[i][j].isValid()) {
					boxArray[i][j].PaintRemind(g);
				}
			}
		}
	}

	/**
	 * 判断方块是否已在某个连通组中
	 * 
	 * @param myconArray
	 * @param checkBox
	 */
	private boolean beConBox(ArrayList myconArray, Box checkBox) {
		// Linear search through every group found so far; boxNotice uses it to skip tiles already
		// grouped.
		for (int i = myconArray.size() - 1; i >= 0; i--) {
			if (((ArrayList) myconArray.get(i)).contains(checkBox)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否可以消除
	 * 
	 * @param center
	 * @param box
	 */
	private boolean canMacth(Box center, Box box) {

		// A neighbour matches only if it has the centre's type and is neither clearing nor moving,
		// so falling tiles never join a group.
		return ((box != null) && (!box.clear) && (!box.ismove) && (box.actionId == center.actionId));
	}

	/**
	 * 检测消除的方块
	 * 
	 * @param posX
	 * @param posY
	 * @param myconArray
	 */
	private void checkBoxMacth(int posX, int posY, ArrayList myconArray) {
		// Flood fill: the up, down and left neighbours recurse, and the right neighbour continues
		// this loop with posY+1. contains() on myconArray stops revisits, and the caller must
		// already have added the start tile.
		while (true) {

			Box cBox = checkExist(posX, posY);
			if ((cBox != null) && (!cBox.clear) && (!cBox.ismove)) {
				Box box = checkExist(posX - 1, posY);// 上
				if (box != null && (canMacth(cBox, box)) && (!myconArray.contains(box))) {
					myconArray.add(box);
					checkBoxMacth(posX - 1, posY, myconArray);
				}
				box = checkExist(posX + 1, posY);// 下
				if (box != null && (canMacth(cBox, box)) && (!myconArray.contains(box))) {
					myconArray.add(box);
					checkBoxMacth(posX + 1, posY, myconArray);
				}
				box = checkExist(posX, posY - 1);// 左
				if (box != null && (canMacth(cBox, box)) && (!myconArray.contains(box))) {
					myconArray.add(box);
					checkBoxMacth(posX, posY - 1, myconArray);
				}
				// Handling the right neighbour by looping instead of recursing gives the same
				// result as the other three branches. A horizontal run of ten tiles then costs no
				// extra stack depth.
				box = checkExist(posX, posY + 1);// 右
				if (box != null && (canMacth(cBox, box)) && (!myconArray.contains(box))) {
					myconArray.add(box);
					// 从右侧方块继续检测
					posY++;
					continue;
				}
				break;
			}
			break;
		}
	}

	/**
	 * 检测是否游戏结束
	 */
	private void checkGameOver() {
		// Only called once the board is idle, so gameStuck sees settled positions.
		if (gameStuck()) {// 游戏结束
			dogame = false;
			gameover = true;
			gameform.couldPoint = false;

			// Mode 0, or any stage from 2 up, clears the leftovers and then scores them. The other
			// modes on stage 1 go straight to the next-stage load and skip the bonus path.
			if (ScriptLib.gamePatten == 0 || gameform.stage >= 2) {
				clearLastBox();
				promptLastNum();
			} else {
				if (gameform.stage == 1) {// 第一关
					gameform.fight_doloadnext();
				}
			}
		}
	}

	/**
	 * 清除剩余方块
	 */
	private void clearLastBox() {
		clearlastbox = true;
		clearlastboxover = false;
		lastboxnum = 0;
		ArrayList myclearBox = new ArrayList();
		// Each leftover tile gets a larger first argument (25, 30, 35…). All of them go into one
		// group, whose emptying marks the end of the clear.
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				if (boxArray[x][y] != null) {
					lastboxnum++;
					boxArray[x][y].setClear(20 + lastboxnum * 5, true);
					myclearBox.add(boxArray[x][y]);
				}
			}
		}
		clearBoxList.add(myclearBox);
	}

	/**
	 * 消除一行
	 * 
	 * @param sx
	 * @param sy
	 */
	private boolean doLaser(float sx, float sy) {
		synchronized (boxArray) {
			// The tap's y selects a board row: y = BOX_DIS_HEIGHT + 150 gives 150/72 → row 2.
			int row = (int) ((sy - _Constant.BOX_DIS_HEIGHT) / 72);
			if (row < 0 || row >= boxArray.length) {
				return false;
			}
			ArrayList dellist = new ArrayList();
			int index = 0;
			// Walks the row left to right so the per-tile argument (0, 2, 4…) grows across it.
			// Tiles already clearing are skipped.
			for (int i = 0; i < boxArray[0].length; i++) {
				Box tBox = boxArray[row][i];
				if (tBox != null && !tBox.clear) {
					tBox.setClear(index * 2, true);
					dellist.add(tBox);
					index++;
				}
			}
			if (index > 0) {
				// A row with no clearable tile returns false, so doprop charges nothing.
				gameform.addpropline(GameConfig.CONF_SCREEN_WIDTH / 2 + 250, sy, 5, null);
				clearBoxList.add(dellist);
				gameform.scoreCompute(dellist.size(), sx, sy);
				AudioManager2.playSound(LauncherListener.EFF_LINE);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 消除线
	 * 
	 * @param sx
	 * @param sy
	 */
	private boolean doLine(float sx, float sy) {
		synchronized (boxArray) {
			// The tap's x selects a column; floor keeps x just left of the board negative so it is
			// rejected.
			int col = (int) Math.floor((sx - _Constant.BOX_DIS_WIDTH) / 72);
			if (col < 0 || col >= 10) {
				return false;
			}

			ArrayList dellist = new ArrayList();
			int index = 0;
			// Collects the column from row 9 upward, so the growing argument runs bottom to top.
			for (int i = 9; i >= 0; i--) {
				Box tBox = boxArray[i][col];
				if (tBox != null && !tBox.clear) {
					tBox.setClear(index * 2, true);
					dellist.add(tBox);
					index++;
				}
			}
			if (index > 0) {
				// The effect line is placed at BOX_DIS_HEIGHT + 576 − 200 − 400, which is
				// BOX_DIS_HEIGHT − 24 after the next line's offset.
				float y = _Constant.BOX_DIS_HEIGHT + 576 - 200;
				gameform.addpropline(sx, y - 400, 3, null);
				clearBoxList.add(dellist);
				gameform.scoreCompute(dellist.size(), sx, sy);
				AudioManager2.playSound(LauncherListener.EFF_LINE);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 消除周围方块
	 * 
	 * @param x
	 * @param y
	 */
	private boolean doMine(float x, float y) {
		synchronized (boxArray) {
			// Needs a tile under the tap; an empty cell returns false and nothing is charged.
			Point mpoint = pointInRect1(x, y);
			if (mpoint == null) {
				return false;
			}
			Box tBox = checkExist(mpoint.x, mpoint.y);
			if (tBox != null) {
				ArrayList dellist = new ArrayList();
				AudioManager2.playSound(LauncherListener.EFF_LV_BOMB);
				int index = 0;
				// 3×3 block around the tapped cell. Out-of-board, moving or already-clearing cells
				// are skipped, so a tap on corner (0,0) hits at most 4 tiles.
				for (int i = -1; i <= 1; i++) {
					int dx = mpoint.x + i;
					if (dx < 0 || dx >= 10) {
						continue;
					}
					for (int j = -1; j <= 1; j++) {
						int dy = mpoint.y + j;
						if (dy < 0 || dy >= 10) {
							continue;
						}
						if (boxArray[dx][dy] == null || boxArray[dx][dy].ismove || boxArray[dx][dy].clear) {
							continue;
						}
						boxArray[dx][dy].setClear(index * 3, true);
						dellist.add(boxArray[dx][dy]);
						index++;
					}
				}
				clearBoxList.add(dellist);
				gameform.scoreCompute(dellist.size(), x, y);
				addBoom(x, y);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 同种类型的
	 * 
	 * @param sx
	 * @param sy
	 */
	private boolean doSac(float sx, float sy) {
		synchronized (boxArray) {
			Point mpoint = pointInRect1(sx, sy);
			if (mpoint == null) {
				return false;
			}
			Box tBox = checkExist(mpoint.x, mpoint.y);
			if (tBox != null) {
				ArrayList dellist = new ArrayList();
				int index = 0;
				// Scans the whole board for tiles of the tapped tile's type, the tapped tile
				// included. Unlike the other items it does not skip moving tiles.
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 10; j++) {
						Box cBox = boxArray[i][j];
						if (cBox == null || cBox.clear) {
							continue;
						}
						// index is raised before use here, so the first tile gets 12, not 10.
						if (tBox.actionId == cBox.actionId) {
							index++;
							cBox.setClear(10 + index * 2, true);
							dellist.add(cBox);
						}
					}
				}
				clearBoxList.add(dellist);
				gameform.scoreCompute(dellist.size(), sx, sy);
				addSac(sx, sy, tBox.actionId);
				AudioManager2.playSound(LauncherListener.EFF_SAC);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 消除后方块下落
	 */
	private void dodrop() {
		// Per column, scans rows 9 up to 0 and fills each empty cell from the nearest tile above
		// it. Tiles at rows 2 and 5 with rows 6–9 empty end at rows 9 and 8, keeping their order.
		for (int x = 0; x < 10; x++) {
			for (int y = 9; y >= 0; y--) {
				if (y < 0) {
					continue;
				}
				if (boxArray[y][x] == null) {
					for (int m = y; m >= 0; m--) {
						if (boxArray[m][x] != null) {
							boxArray[y][x] = boxArray[m][x];
							boxArray[y][x].setPoint(y, x);
							boxArray[m][x] = null;
							break;
						}
					}
				}
			}
		}
		move_drop = false;
	}

	private void doleft() {// 空列移动
		// Packs non-empty columns to the left. Only the bottom cell is tested because after dodrop
		// any column with a tile has one in row 9.
		for (int x = 0; x <= 9; x++) {
			if (boxArray[9][x] == null) {
				// 判断本列是否为空
				if (boxArray[0][x] == null && boxArray[1][x] == null && boxArray[2][x] == null && boxArray[3][x] == null
						&& boxArray[4][x] == null && boxArray[5][x] == null && boxArray[6][x] == null
						&& boxArray[7][x] == null && boxArray[8][x] == null && boxArray[9][x] == null) {
					if (x <= 9) {// 将右侧的列移入空列
						// Takes the first column to the right (x+k stays ≤ 9) whose bottom cell is
						// filled and moves all of its tiles into x. That column then becomes empty
						// and is refilled later in the same pass, so one call closes every gap.
						for (int k = 0; k <= 10 - x - 1; k++) {
							if (boxArray[9][x + k] != null) {
								for (int m = 9; m >= 0; m--) {
									if (boxArray[m][x + k] != null) {
										boxArray[m][x] = boxArray[m][x + k];
										boxArray[m][x].setPoint(m, x);
										boxArray[m][x + k] = null;
									}
								}
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 判断boxArray是否为空
	 */
	private boolean isboxmept() {
		// True when every cell is null; logic_dogameover uses it to tell that the end-of-game
		// clear has finished.
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				if (boxArray[x][y] != null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 判断drop
	 */
	private boolean isdrop() {
		// Same scan as dodrop but only reports whether any tile has an empty cell below it.
		boolean clear = false;
		for (int x = 0; x < 10; x++) {
			for (int y = 9; y >= 0; y--) {
				if (y < 0) {
					continue;
				}
				if (boxArray[y][x] == null) {
					for (int m = y; m >= 0; m--) {
						if (boxArray[m][x] != null) {
							clear = true;
							break;
						}
					}
					if (clear) {
						break;
					}
				}
			}
			if (clear) {
				break;
			}
		}
		return clear;
	}

	private boolean isleft() {
		// Same test as doleft without moving anything: true if an empty column has a filled column
		// somewhere to its right.
		boolean clear = false;
		for (int x = 0; x <= 9; x++) {
			if (boxArray[9][x] == null) {
				// 判断本列是否为空
				if (boxArray[0][x] == null && boxArray[1][x] == null && boxArray[2][x] == null && boxArray[3][x] == null
						&& boxArray[4][x] == null && boxArray[5][x] == null && boxArray[6][x] == null
						&& boxArray[7][x] == null && boxArray[8][x] == null && boxArray[9][x] == null) {
					if (x <= 9) {// 右侧是否有可移入的列
						for (int k = 0; k <= 10 - x - 1; k++) {
							if (boxArray[9][x + k] != null) {
								clear = true;
								break;
							}
						}
						if (clear) {
							break;
						}
					}
				}
			}
		}
		return clear;
	}

	/**
	 * 处理方块逻辑
	 */
	private void logic_boxlogic() {
		// Movement runs before removal, so cells nulled by logic_destroy fall on the next frame.
		logic_move();
		logic_destroy();

	}

	/**
	 * 处理游戏游戏有无结束条件
	 */
	private void logic_checkgameover() {
		/** 检测游戏是否结束 */
		if (!isMove() && !box_clear && !isdrop() && !isleft() && clearBoxList.size() <= 0 && !gameover && dogame
				&& ScreenManager.topComponent().id == gameform.id) {// 游戏未结束

			// The check needs the board fully settled and this form on top of the screen stack, so
			// an open dialog postpones game over.
			checkGameOver();
		}
	}

	/**
	 * 清除方块
	 */
	private void logic_destroy() {

		/** 清除 */
		for (int b = clearBoxList.size() - 1; b >= 0; b--) {
			// Groups are scanned from the end so removing one does not shift the groups still to
			// visit. A tile leaves the board only once its clear animation reports clearover; its
			// cell is found through box.point.
			ArrayList c = (ArrayList) clearBoxList.get(b);
			for (int m = c.size() - 1; m >= 0; m--) {
				Box box = (Box) c.get(m);
				if (box.clearover) {// 消除动作已经做完
					// Cleared tiles are disposed here, so a group list must not be reused after it
					// empties.
					boxArray[box.point.x][box.point.y] = null;
					c.remove(m);
					box.dispose();
				}

			}
			// An emptied group is dropped and a fall is requested.
			if (c.size() <= 0 && clearBoxList.size() > b) {

				/** 清除方块结束 */
				clearBoxList.remove(b);

				move_drop = true;
			}
		}
		// With nothing pending, move_drop is set on every frame. Drops therefore keep settling
		// while the board is quiet.
		if (clearBoxList.size() <= 0) {
			box_clear = false;
			move_drop = true;
		}
	}

	/**
	 * 游戏结束后
	 */
	private void logic_dogameover() {

		if (gameover) {
			// Game end has two parts: the board emptied after clearLastBox, and the prompt
			// animation finished in PaintPrompLaseNumAni. The reward is computed only when both
			// are done.
			if (clearlastbox && isboxmept()) {
				clearlastbox = false;
				clearlastboxover = true;
			}
			if (clearlastboxover && promptaniover) {// 消除动画和最后一个方块数动画结束
				celRewardScore();// 计算奖励分数

			}

		}
	}

	/**
	 * 处理移动
	 */
	private void logic_move() {
		if (dogame) {
			// doleft runs only with no drop pending, no tile moving and no clear in progress.
			// Otherwise columns could shift under tiles that are still falling.
			if (move_drop) {
				dodrop();
			}
			if (!move_drop && !isMove() && clearBoxList.size() <= 0) {
				doleft();
			}
		}

	}

	/**
	 * 剩余方块数提示
	 */
	private void promptLastNum() {
		promptani = true;
		promptaniover = false;
		// Shows one of two tracks depending on whether any tiles remained; promptaniover stays
		// false until that animation completes.
		prompnum.setTexture(new AnimationActor("5"));
		if (lastboxnum > 0) {
			((AnimationActor) prompnum.texture).setTrack(3, false);
		} else {
			((AnimationActor) prompnum.texture).setTrack(2, false);
		}
		prompnum.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2, 700);
		prompnum.setValid(true);

	}

	/**
	 * 设置要清除的方块
	 * 
	 * @param index
	 */
	private void setClearBox(int index) {
		// Clears every idle, not-yet-cleared tile whose Group.intArray label equals index, in
		// row-major order with an argument growing by 4 per tile.
		box_clear = true;
		ArrayList myclearBox = new ArrayList();
		int oindex = 0;
		for (int m = 0; m < 10; m++) {
			for (int n = 0; n < 10; n++) {
				if (boxArray[m][n] != null && !boxArray[m][n].ismove && !boxArray[m][n].clearover) {
					// Group.intArray must already be labelled for the current board.
					if (Group.intArray[m][n].group == index) {
						boxArray[m][n].setClear(4 * oindex, true);
						myclearBox.add(boxArray[m][n]);
						oindex++;
					}
				}
			}
		}
		clearBoxList.add(myclearBox);
	}

	private void setClearBox(ArrayList checkList) {

		// Marks the group from a tap in board order (row by row) rather than flood-fill order, so
		// the argument growth follows grid position.
		box_clear = true;
		int oindex = 0;
		for (int m = 0; m < 10; m++) {
			for (int n = 0; n < 10; n++) {
				if (boxArray[m][n] != null && checkList.contains(boxArray[m][n])) {
					boxArray[m][n].setClear(4 * oindex, true);
					oindex++;
				}
			}
		}
		// The same list object is queued; logic_destroy empties it as tiles finish.
		clearBoxList.add(checkList);
	}

	public void PaintBoom(SpriteBatch g) {

		// Only bomb effects are drawn with the blend mode on; it is switched back off before the
		// other effects.
		HlgeLauncher.setBlendMode(true);
		for (int i = boomAni.size() - 1; i >= 0; i--) {
			Component com = (Component) boomAni.get(i);
			com.paint(g);
			if (((AnimationActor) com.texture).isComplete()) {
				com.dispose();
				boomAni.remove(i);
			}
		}
		HlgeLauncher.setBlendMode(false);
		// These lists lose their entries inside tween callbacks, not here.
		for (int i = sacAni.size() - 1; i >= 0; i--) {
			Component com = (Component) sacAni.get(i);
			com.paint(g);
		}
		for (int i = hammerAni.size() - 1; i >= 0; i--) {
			Component com = (Component) hammerAni.get(i);
			com.paint(g);
		}
		for (int i = brushAni.size() - 1; i >= 0; i--) {
			Component com = (Component) brushAni.get(i);
			com.paint(g);
		}
	}

	public void PaintPrompLaseNumAni(SpriteBatch g) {
		// Paints until the animation completes, then sets promptaniover, which logic_dogameover
		// waits for.
		if (promptani && !promptaniover) {
			prompnum.paint(g, prompnum.posX, prompnum.y);
			if (((AnimationActor) prompnum.texture).isComplete()) {
				prompnum.setValid(false);
				promptaniover = true;
				promptani = false;
			}
		}
	}

	/**
	 * 添加炸弹动画
	 */
	public void addBoom(float sx, float sy) {
		// Plays track 0 once; PaintBoom disposes the effect when it finishes.
		Component bcom = new Component(null);
		bcom.setTexture(new AnimationActor("0"));
		((AnimationActor) bcom.texture).setTrack(0, false);
		bcom.setPosition(sx, sy);
		boomAni.add(bcom);
	}

	public void addBrush(float x, float y, int actionId) {
		final Component aniCom = new Component(null);
		aniCom.setTexture(new AnimatedSprite("box", actionId));
		aniCom.setScale(2, 2);
		aniCom.setPosition(x, y);
		// The recolour effect starts at double scale and shrinks to 1; when the tween ends, the
		// callback removes it from brushAni and disposes it.
		Tweens.scaleTo(aniCom, 1, 1, 0.5f).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween tween) {
				brushAni.remove(aniCom);
				aniCom.dispose();
			}
		});
		brushAni.add(aniCom);
		AudioManager2.playSound(LauncherListener.EFF_USE_BRUSH);
	}

	/**
	 * 检测连击
	 * 
	 * @param count
	 */
	void addComb(int count) {
		// Only group sizes of 5 or more start the fireworks, and only when that effect exists on
		// the form.
		if (comb) {
			if (count >= 5) {
				Component icon = new Component(null);
				Tween fadeto = Tweens.fadeTo(icon, 1, 0.1f);
				fadeto.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween tween) {
					}
				});
				if (gameform.fireworksani != null) {
					gameform.fireworksani.starani(80, 0, 5);
				}

			}

		}
	}

	public void addHammer(float x, float y) {
		final Component aniCom = new Component(null);
		aniCom.setTexture(new AnimationActor("26"));
		((AnimationActor) aniCom.texture).setTrack(PropManager.ANI_HUMMER_ANI, false);
		aniCom.setScale(2, 2);
		aniCom.setPosition(x, y);
		// Grows from scale 2 to 2.5, then the callback removes and disposes the effect.
		Tweens.scaleTo(aniCom, 2.5f, 2.5f, 0.5f).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween tween) {
				hammerAni.remove(aniCom);
				aniCom.dispose();
			}
		});
		hammerAni.add(aniCom);
	}

	public void addSac(float x, float y, int actionId) {
		final Component aniCom = new Component(null);
		aniCom.setTexture(new AnimationActor("21"));
		((AnimationActor) aniCom.texture).setTrack(actionId, true);
		aniCom.setScale(2, 2);
		aniCom.setPosition(x, y);
		// The effect's track is the cleared tile type, looping until the tween callback disposes
		// it.
		Tweens.scaleTo(aniCom, 2.5f, 2.5f, 0.5f).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween tween) {
				sacAni.remove(aniCom);
				aniCom.dispose();
			}
		});
		sacAni.add(aniCom);
	}

	public void boxNotice() {
		// Counts idle frames. After NOTICE_TIME frames it collects every group of 2 or more and
		// highlights one of them. isStarNotice then blocks repeats until setRemindFalse resets it.
		if (!isStarNotice && dogame && !isMove() && !box_clear) {
			noticeTime++;
			if (noticeTime >= NOTICE_TIME) {
				isStarNotice = true;
				ArrayList conArray = new ArrayList();
				for (int posX = 0; posX < boxArray.length; posX++) {
					for (int posY = 0; posY < boxArray[0].length; posY++) {
						Box tBox = checkExist(posX, posY);
						// Tiles already in a recorded group are skipped. Single tiles are not
						// stored, so they are probed again each time they come up.
						if (tBox != null && !beConBox(conArray, tBox)) {
							ArrayList myconArray = new ArrayList();
							myconArray.add(tBox);
							checkBoxMacth(posX, posY, myconArray);
							if (myconArray.size() >= 2) {
								conArray.add(myconArray);
							}
						}
					}
				}
				// Any one of the groups found is chosen (randomRange is inclusive). With no groups
				// at all, get would throw.
				int chooseIndex = GeomUtil.randomRange(0, conArray.size() - 1);
				ArrayList noticeList = (ArrayList) conArray.get(chooseIndex);
				for (int i = noticeList.size() - 1; i >= 0; i--) {
					Box cBox = (Box) noticeList.get(i);
					cBox.setRemind(true);
					noticeArray.add(cBox);
				}

			}
		}
	}

	/**
	 * 计算奖励分数
	 * 
	 */
	public void celRewardScore() {

		// Starts at 2000 and, for the i-th leftover tile, subtracts 40i − 20 (20, 60, 100…). This
		// totals 20·n², clamped at 0.
		bonusScore = 2000;
		if (lastboxnum == 0) {// 全部清除
			bonusScore = 2000;
		} else {
			// Example: 3 tiles left → 2000 − 180 = 1820. Ten or more tiles → 0.
			for (int i = 1; i <= lastboxnum; i++) {
				if (bonusScore >= 0) {
					bonusScore -= 40 * i - 20;
				}
				if (bonusScore <= 0) {
					bonusScore = 0;
				}
			}
		}

		// In modes 2 and 3 the target is 0, so the whole score counts as surplus.
		int targetscore = SaveGameRun.getLevelScore(gameform.stage - 1);

		if (ScriptLib.gamePatten == 2 || ScriptLib.gamePatten == 3) {
			targetscore = 0;
		}
		// Below target, a flat 1500 is used instead of the surplus.
		if (gameform.score < targetscore) {
			vipscore = 1500;
			playerscore = 1500;
		} else {
			vipscore = gameform.score - targetscore;
			playerscore = gameform.score - targetscore;
		}

		// The VIP share is the surplus times the table's first column as a percent: a surplus of
		// 2000 at rate 10 gives 200.
		vipscore = (int) (PersonalData.person_vip_info[PersonalData.person_VIP][0] * (vipscore * 1.0f) / 100f);
		playerscore = 0;

		gameform.dogametransition(bonusScore, lastboxnum, vipscore, playerscore);
	}

	public Box checkExist(int posX, int posY) {
		// Returns null outside the 10×10 board, so neighbour probes at edges need no separate
		// bounds checks.
		if (posX >= 0 && posX < boxArray.length) {
			if (posY >= 0 && posY < boxArray[posX].length) {
				return boxArray[posX][posY];
			}
		}
		return null;

	}

	/**
	 * 清除点击的方块
	 *
	 * @param sx
	 * @param sy
	 */
	void clearThePointBox(float sx, float sy) {
		// Any tap resets the hint timer, even when play is blocked.
		noticeTime = 0;
		if (!dogame) {// 无法点击
			return;
		}
		ArrayList checkList = new ArrayList();
		// x is the row and y the column, as built by pointInRect.
		if (this.pointInRect(sx, sy) != null) {
			int x = this.pointInRect(sx, sy).GetX();
			int y = this.pointInRect(sx, sy).GetY();

			if (boxArray[x][y] != null) {
				ArrayList myconArray = new ArrayList();
				Box originBox = checkExist(x, y);
				if (originBox != null && !originBox.ismove && !originBox.clear) {
					myconArray.add(originBox);
					checkBoxMacth(x, y, myconArray);
					int macthSize = myconArray.size();
					// Two or more linked tiles clear and score; a lone tile only shakes.
					if (macthSize >= 2) {// 满足点击条件
						removeBox = macthSize;
						setClearBox(myconArray);
						gameform.scoreCompute(removeBox, sx, sy);
					} else {
						boxArray[x][y].setShake(true);
					}
				}
			}
		}
	}

	/**
	 * 释放资源
	 */
	public void dispose() {
		// Releases the prompt, every tile and every effect, and leaves the effect lists null.
		// PaintBoom must not run after this.
		if (prompnum != null) {
			prompnum.dispose();
			prompnum = null;
		}

		if (clearBoxList.size() > 0) {
			clearBoxList.clear();
		}

		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (boxArray[i][j] != null) {
					boxArray[i][j].dispose();
					boxArray[i][j] = null;
				}
			}
		}

		if (noticeArray.size() > 0) {
			noticeArray.clear();
		}

		// Each effect is disposed before removal, including sac, hammer and brush effects whose
		// tween callbacks would otherwise have freed them.
		if (boomAni != null) {
			for (int i = boomAni.size() - 1; i >= 0; i--) {
				Component com = (Component) boomAni.get(i);
				com.dispose();
				boomAni.remove(i);
			}
			boomAni.clear();
			boomAni = null;
		}

		if (sacAni != null) {
			for (int i = sacAni.size() - 1; i >= 0; i--) {
				Component com = (Component) sacAni.get(i);
				com.dispose();
				sacAni.remove(i);
			}
			sacAni.clear();
			sacAni = null;
		}

		if (hammerAni != null) {
			for (int i = hammerAni.size() - 1; i >= 0; i--) {
				Component com = (Component) hammerAni.get(i);
				com.dispose();
				hammerAni.remove(i);
			}
			hammerAni.clear();
			hammerAni = null;
		}

		if (brushAni != null) {
			for (int i = brushAni.size() - 1; i >= 0; i--) {
				Component com = (Component) brushAni.get(i);
				com.dispose();
				brushAni.remove(i);
			}
			brushAni.clear();
			brushAni = null;
		}
	}

	public boolean doBrush(float sx, float sy, int actionId) {
		// A negative type is refused before the board is touched.
		if (actionId < 0) {
			return false;
		}

		Point mpoint = pointInRect1(sx, sy);
		if (mpoint == null) {
			return false;
		}
		Box tBox = checkExist(mpoint.x, mpoint.y);
		if (tBox != null) {
			// Changes the tile's type in place. Nothing is cleared or scored, so doprop skips the
			// shake for this item.
			tBox.setType(actionId);
			addBrush(sx, sy, actionId);
			return true;
		} else {
			return false;
		}
	}

	public boolean doHammer(float sx, float sy) {

		synchronized (boxArray) {
			// Removes just the tapped tile if it is not already clearing, and scores it as a
			// one-tile group.
			Point mpoint = pointInRect1(sx, sy);
			if (mpoint == null) {
				return false;
			}
			Box tBox = checkExist(mpoint.x, mpoint.y);
			if (tBox != null) {
				ArrayList dellist = new ArrayList();
				int index = 0;
				if (tBox != null && !tBox.clear) {
					// Unlike the tap and row clears, this passes false as the second argument.
					tBox.setClear(25 * 2, false);
					dellist.add(tBox);
					index++;
				}
				if (index > 0) {
					gameform.propmanager.setPropPromt(0, 0, 0, sx, sy);
					gameform.propmanager.setPropAni(null, true, sx, sy, 0);// 道具动画
					clearBoxList.add(dellist);
					gameform.scoreCompute(dellist.size(), sx, sy);
					Component icon = new Component(null);
					Tween fadeto = Tweens.fadeTo(icon, 1f, 0.8f);
					fadeto.setCallback(new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween tween) {
						}
					});
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	public void doprop(int propindex, float sx, float sy, int param) {
		boolean bool = false;
		// propindex selects the item: 0 hammer, 1 brush, 2 bomb, 3 column, 4 same-type, 5 row. Any
		// other value leaves bool false, so nothing is charged.
		switch (propindex) {

		case 2:
			bool = doMine(sx, sy);
			break;
		case 1:
			bool = doBrush(sx, sy, param);
			break;
		case 0:
			bool = doHammer(sx, sy);
			break;
		case 5:
			bool = doLaser(sx, sy);
			break;
		case 3:
			bool = doLine(sx, sy);
			break;
		case 4:
			bool = doSac(sx, sy);
			break;
		}
		// Screen shake follows every successful item except the brush.
		if (bool) {
			if (propindex != 1) {
				HlgeLauncher.startShake();
				gameform.shakeTarget();
			}
		}
		if (bool) {
			int reason = 4;
			int gold = -gameform.stage;
			if (ScriptLib.gamePatten == 2) {
				reason = 7;
				gold = 0;
			} else if (ScriptLib.gamePatten == 3) {
				reason = 9;
				gold = 0;
			}
			// With no stock of the item left, the use costs crystals and is logged with the
			// mode-specific reason and gold values. Otherwise one held item is consumed and the
			// display refreshed.
			if (ScriptLib.myplayer.getPropNum(propindex) <= 0 ) {
				PersonalData.updatePersonCrytal(-_Constant.NOMAL_PROP_USE_CRYTAL, null);
			    // 消费紫钻购买道具日志
				String oid = SendLog.getNewConsumeHeroID(1, ScriptLib.myplayer.getPropID(propindex), 0,
						ScriptLib.myplayer.getPlayerPro(2), ScriptLib.gamePatten);
		   		 SendLog.addConsumeLog(ScriptLib.myplayer.getPropID(propindex), oid, 1, _Constant.NOMAL_PROP_USE_CRYTAL,
		   				gold, reason);	
			} else {
				ScriptLib.myplayer.addPropNum(propindex, -1);
				gameform.updateProp();
			}
			ScriptLib.addPropUse(propindex, 1);
		}

	}

	/**
	 * 游戏结束 判断条件
	 */
	public boolean gameStuck() {
		// The board is stuck when no tile has an up, down, left or right neighbour of the same
		// type. An empty board also counts as stuck.
		for (int i = 0; i < boxArray.length; i++) {
			for (int j = 0; j < boxArray[i].length; j++) {
				Box cBox = checkExist(i, j);
				if (cBox != null) {
					Box myBox = checkExist(i - 1, j);
					if (myBox != null && myBox.actionId == cBox.actionId) {
						return false;
					}
					myBox = checkExist(i + 1, j);
					if (myBox != null && myBox.actionId == cBox.actionId) {
						return false;
					}
					myBox = checkExist(i, j - 1);
					if (myBox != null && myBox.actionId == cBox.actionId) {
						return false;
					}
					myBox = checkExist(i, j + 1);
					if (myBox != null && myBox.actionId == cBox.actionId) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public int getAction() {

		// The first call picks a type at random. On stages up to 4 the type repeats until the roll
		// falls below stage × 2 or more than 5 calls have passed, so stage 1 needs a roll below 2.
		// Later stages re-roll on every call.
		if (actionID == -1) {
			actionID = ScriptLib.random(0, 4);
		} else {
			int ran = ScriptLib.random(1, 10);
			// Example: stage 1 needs a roll below 2 to switch; stage 4 switches below 8.
			if (gameform.stage <= 4) {
				if (ran < gameform.stage * 2 || actionNum > 5) {
					actionID = ScriptLib.random(0, 4);
					actionNum = 0;
				}
				actionNum++;
			} else {
				actionID = ScriptLib.random(0, 4);
				actionNum = 0;
			}
		}

		return actionID;
	}

	public int getActionID() {

		int actlevel = 0;

		// Outside mode 0 every type is drawn uniformly from 0–4.
		if (ScriptLib.gamePatten != 0) {
			actlevel = (int) (Math.random() * 5.0);
		} else {
			int a = ScriptLib.random(0, 100);
			if (gameform.stage <= 4) {
				// Stages up to 4: a < stage × 5 gives the favoured type ActionID[4]; otherwise one
				// of the other four is used. Stage 3 favours on a < 15.
				if (a < gameform.stage * 5) {
					actlevel = ActionID[ActionID.length - 1];
				} else {
					actlevel = ActionID[rdm(4)];
				}
			} else {
				// Past stage 4, reliveTime 0 is uniform. Values 1, 2 and 3 or more favour
				// ActionID[4] on a below 20, 25 and 30; the fallback rdm(5) can pick it too.
				switch (reliveTime) {
				case 0:
					actlevel = (int) (Math.random() * 5.0);
					break;
				case 1:
					if (a < 20) {
						actlevel = ActionID[ActionID.length - 1];
					} else {
						actlevel = ActionID[rdm(5)];
					}
					break;
				case 2:
					if (a < 25) {
						actlevel = ActionID[ActionID.length - 1];
					} else {
						actlevel = ActionID[rdm(5)];
					}
					break;
				default:
					if (a < 30) {
						actlevel = ActionID[ActionID.length - 1];
					} else {
						actlevel = ActionID[rdm(5)];
					}
					break;
				}
			}
		}

		return actlevel;

	}

	public void init() {
		initActionID();

		// Fills only empty cells, so the board should be cleared first for a fresh layout.
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (boxArray[i][j] == null) {
					Box b = new Box(j * 72, i * 72 + 111 - 1280, getActionID(), "box", this);
					// Each tile starts 1280 above its final spot and falls in (20 − row + column)
					// × 0.05: row 9 column 0 takes 0.55, row 0 column 9 takes 1.45.
					Tween.to(b, 0, (20 - i + j) * 0.05f).ease(aurelienribon.tweenengine.equations.Circ.INOUT)
							.target(j * 72 + _Constant.BOX_DIS_WIDTH, i * 72 + _Constant.BOX_DIS_HEIGHT).start(Tweens.tweenManager);
					boxArray[i][j] = b;
					boxArray[i][j].initPoint(i, j);
				}
			}
		}

		gameover = false;

		// The fade on a throwaway component is used only for its callback. It turns on play and
		// input after the drop-in animation.
		Component main = new Component(null);
		Tween ok = Tweens.fadeTo(main, 1f, 1.5f);
		ok.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween tween) {
				dogame = true;
				gameform.couldPoint = true;
				gameform.gamerunning = true;
			}
		});
	}

	public void init(int[][] posArray) {

		initActionID();

		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				// Saved values above 4 leave the cell empty; 0–4 become tiles of that type.
				if (posArray[i][j] <= 4) {
					Box b = new Box(j * 72, i * 72 + 111 - 1280, posArray[i][j], "box", this);
					Tween.to(b, 0, (20 - i + j) * 0.05f).ease(aurelienribon.tweenengine.equations.Back.INOUT)
							.target(j * 72 + _Constant.BOX_DIS_WIDTH, i * 72 + _Constant.BOX_DIS_HEIGHT).start(Tweens.tweenManager);
					boxArray[i][j] = b;
					boxArray[i][j].initPoint(i, j);
				} else {
					boxArray[i][j] = null;
				}
			}
		}
		Component main = new Component(null);
		Tween ok = Tweens.fadeTo(main, 1f, 1.5f);
		ok.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween tween) {
				dogame = true;
				gameform.couldPoint = true;
				gameform.gamerunning = true;
			}
		});
		gameover = false;
	}

	public void initActionID() {
		// Example: rdm(5) = 2 gives {0,1,3,4,2}. The loop skips the chosen value once, so each of
		// the five types appears exactly once.
		ActionID[ActionID.length - 1] = rdm(5);
		for (int m = 0, n = 0; m < ActionID.length - 1; m++, n++) {
			if (n == ActionID[ActionID.length - 1]) {
				n++;
			}
			ActionID[m] = n;
		}
	}

	/**
	 * 判断是否移动
	 */
	public boolean isMove() {
		// True if any tile is still moving; it gates drops, left shifts, hints and the game-over
		// check.
		for (int m = 0; m < 10; m++) {
			for (int n = 0; n < 10; n++) {
				if (boxArray[m][n] != null && boxArray[m][n].ismove) {
					return true;
				}
			}
		}
		return false;
	}

	public void paint(SpriteBatch g, float logicx, float logicy) {
		// Logic runs before drawing, so each frame shows the board after that frame's moves and
		// removals.
		g.renderCalls = 0;
		logic_boxlogic();

		logic_checkgameover();

		logic_dogameover();

		// Rows are drawn from the bottom row up, so lower rows are painted first.
		for (int i = 9; i >= 0; i--) {
			for (int j = 0; j < 10; j++) {
				if (boxArray[i][j] != null && boxArray[i][j].isValid()) {
					boxArray[i][j].draw(g);
				}
			}
		}

		boxNotice();

		PaintRemind(g);

	}

	/**
	 * 判断点击是否在矩阵内
	 * 
	 * @param sx
	 * @param sy
	 */
	public Coordinate pointInRect(float sx, float sy) {
		// Screen point to cell: sx = BOX_DIS_WIDTH + 150 gives column 2, sy = BOX_DIS_HEIGHT + 80
		// gives row 1.
		int tx = (int) Math.floor((sx - _Constant.BOX_DIS_WIDTH) / 72);
		int ty = (int) Math.floor((sy - _Constant.BOX_DIS_HEIGHT) / 72);

		if (tx >= 0 && tx < 10) {
			if (ty >= 0 && ty < 10) {
				// The Coordinate holds the row as x and the column as y, matching boxArray[x][y].
				return new Coordinate(this, ty, tx);
			}
		}
		return null;
	}

	public Point pointInRect1(float sx, float sy) {
		// Same mapping as pointInRect but returns a Point, again with x as row and y as column.
		int tx = (int) Math.floor((sx - _Constant.BOX_DIS_WIDTH) / 72);
		int ty = (int) Math.floor((sy - _Constant.BOX_DIS_HEIGHT) / 72);

		if (tx >= 0 && tx < 10) {
			if (ty >= 0 && ty < 10) {
				return new Point(ty, tx);
			}
		}
		return null;
	}

	public int rdm(int i) {
		// Integer in 0 to i−1 for positive i; rdm(5) gives 0–4.
		return (int) (Math.random() * i);
	}

	public void saveGame() {
		// Saves the run state first, then the board contents.
		SaveGameRun.saveGameRun(this);
		SaveGameRun.saveBoxArray(this);
	}

	/**
	 * 清除提示
	 */
	public void setRemindFalse() {
		// Resets the hint so boxNotice starts counting from zero again.
		isStarNotice = false;
		noticeArray.clear();
		noticeTime = 0;
		for (int posX = 0; posX < boxArray.length; posX++) {
			for (int posY = 0; posY < boxArray[0].length; posY++) {
				if (boxArray[posX][posY] != null) {
					boxArray[posX][posY].setRemind(false);
				}
			}
		}
	}

	/**
	 * Cell position from pointInRect, with x the row and y the column.
	 */
	public class Coordinate {

		private int x;
		private int y;
		private GameRun game;

		public Coordinate(GameRun game, int x, int y) {
			this.game = game;
			this.x = x;
			this.y = y;
		}

		public int GetX() {
			return x;
		}

		public int GetY() {
			return y;
		}
	}
}
