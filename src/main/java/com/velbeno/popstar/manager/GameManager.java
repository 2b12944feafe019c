/*
 * Runs the board of one tile-matching level. boxArray holds the XBox tiles as [row][column], so a
 * tile's point.x is its row and point.y its column, while mapmanager.mapList holds cell data as
 * [column][row]; only drawMap.length rows starting at mapObestIndex are visible and playable. Each
 * frame _paint runs logic(), which advances the opening scroll, collects pets, resolves bomb and
 * time-stone timers, scrolls the window, drops, slides and spawns tiles, cycles hints and checks
 * for a win or loss. It then paints the grid and steps the destroy animations in _paintDestroy,
 * which is where finished tiles leave the grid and the tracking lists. Tap handling uses getPoint
 * to find a cell and clearThePointBox to act on it, which uses Group to find the tapped group and
 * queues it with addDestroy, as props and player tools do with their own lists; init() must run
 * after the constructor because it creates scoreManager, combAni and dropBoxAni and fills the
 * grid, and exit() disposes everything.
 */
package com.velbeno.popstar.manager;

import android.graphics.Point;
import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Debug;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.LauncherSupport;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.BombTimeStepAni;
import com.velbeno.popstar.ani.CoinsManager;
import com.velbeno.popstar.ani.CombAni;
import com.velbeno.popstar.ani.DropBoxAni;
import com.velbeno.popstar.ani.ScoreManagerAni;
import com.velbeno.popstar.ani.WordFlyAni;
import com.velbeno.popstar.obj.Group;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.obj.Map;
import com.velbeno.popstar.obj.Tool;
import com.velbeno.popstar.obj.XBox;
import com.velbeno.popstar.obj.XBox_BombTime;
import com.velbeno.popstar.obj.XBox_ChangeColor;
import com.velbeno.popstar.obj.XBox_Lock;
import com.velbeno.popstar.obj.XBox_Nomal;
import com.velbeno.popstar.obj.XBox_Pet;
import com.velbeno.popstar.obj.XBox_PetCage;
import com.velbeno.popstar.obj.XBox_Prop;
import com.velbeno.popstar.obj.XBox_Stone;
import com.velbeno.popstar.obj.XBox_TimeStone;
import com.velbeno.popstar.obj.XBox_Transparent;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.ContinueRunForm;
import com.velbeno.popstar.state.level_model.GameLevelOver;
import com.velbeno.popstar.state.level_model.GameLevelRelive;
import com.velbeno.popstar.state.level_model.GamePlay;
import com.velbeno.popstar.teach.CompelTeach;

import java.util.ArrayList;
import java.util.Random;

public class GameManager {

	/**
	 * Board size taken from level.tileMap in the constructor: BOX_LINE is the number of rows and
	 * BOX_ROW the number of columns.
	 */
	public int BOX_LINE = 0, BOX_ROW = 0;
	/************************方块下落**************************/
	public boolean boxDrop;
	/********************** 总管理 *******************/
	public boolean fial;// 游戏失败
	/**
	 * clearBoxList holds one ArrayList of tiles per addDestroy call; _paintDestroy steps their
	 * animations and drops each inner list once it is empty, and checkgameend and checkPetHelp
	 * wait while it is non-empty. EffectAni holds effect components from addEffect until
	 * PaintEffect sees their animation complete.
	 */
	private ArrayList/* <ArrayList<XBox>> */clearBoxList = new ArrayList(), EffectAni;
	private WordFlyAni wordflyani;
	/**
	 * Cell of a visible key prop (prop type 6), recorded by checkPetCanDown and checkUsePropTipUp
	 * together with tipKeyFlag.
	 */
	public Point tipKeyPoint;// 显示提示的钥匙
	private Component comp_map_line, comp_map_line1;
	public boolean success;
	/******************* 消消乐特效 *********************/
	public CombAni combAni;
	public ScoreManagerAni scoreManager;
	/** 水果采集动画 */
	public CoinsManager coinsAni;
	/** 爆炸泡泡 */
	public BombTimeStepAni bombtimestepani;// 爆炸泡泡剩下步数动画
	/** 小鸟帮助动画 */
	public PetHelpAni pethelpani;
	public DropBoxAni dropBoxAni;
	/****************** 绘制地图数据 **********************/
	/** 绘制地图padding */
	public float drawObestX, drawObestY;
	/** 绘制地图列索引开始位置 */
	public int mapObestIndex = 0;
	/** 绘制地图实际开始位移 */
	public int mapObestNum = 0;
	/** 移动步长 */
	public int mapMoveStep = 0;
	/** 绘制地图数组 */
	public int[][] drawMap;
	/** 绘制地图区域 [横向坐标、竖向坐标，宽，高] */
	public int[] drawRect = new int[4];
	/** 方块数据管理类 */
	private MapManager mapmanager;
	/** 各种建筑管理类 */
	private BuildsManager buildsmanager;

	/****************** 这是方块数据结构类 **********************/
	public XBox[][] boxArray;
	/** 方块提示动画 */
	private int noticeTime = 0, noticeStyle = 0, noticeIndex = 0;
	/**
	 * Set once the level is decided either way; dogameend then stays true until logic_dogameend
	 * has played out the end sequence and cleared it.
	 */
	public boolean gameend;
	/** 是否进入游戏结束流程 */
	public boolean dogameend;
	boolean dogameendani;
	/**
	 * petdieaniover and keylostaniover are set by the setDieAni callbacks three seconds after the
	 * matching failure message starts; logic_dogameend waits for them before leaving the end
	 * sequence.
	 */
	boolean petdieaniover;
	boolean keylostaniover;
	/**
	 * Frame counter for the end sequence: logic_dogameend waits until it reaches 2 and handles the
	 * fly-out flag at 3.
	 */
	public int dogameendtime = 0;
	/**
	 * Tracking lists per tile kind, filled when tiles are created; _paintDestroy removes a tile
	 * from all of them when its destroy animation ends, and exit disposes what remains.
	 */
	public ArrayList propArray, bombTimeArray, timeStoneArray, petArray;
	/**
	 * Tiles currently flagged with setRemine(true) as a hint; clearNotice unflags and empties it.
	 */
	public ArrayList noticeArray = new ArrayList();
	/**
	 * Bomb tiles whose countdown ran out; paintBoxMain skips them and paintBox paints them from
	 * this list after the grid.
	 */
	public ArrayList bombTimeArray_des;
	/**
	 * Set by logic_clearArrayLine when a pet sits in the row being cleared; while it is true,
	 * checkGameEndCondition and checkPetHelp do nothing.
	 */
	public boolean readypetdie;
	/**
	 * Armed by setReadyClearLine; logic_clearArrayLine clears the top visible row once readyTime
	 * reaches 30 frames.
	 */
	private boolean readyclearline;
	/*********************** 动画效果 *************************/
	/** 地图开始动画 */
	public boolean mapani;
	/** 地图移动动画 */
	public boolean mapMove;
	/** 道具动画 */
	public boolean proplaserani;
	/** 地图是否已到底部 */
	public boolean mapBottom;
	/** 地图移动动画 中间索引 */
	private int mapDis;
	/**
	 * Guards the level-success animation so gameplay.levelsuccessani.initani runs once.
	 */
	public boolean levelsuccessani;
	/** 游戏结束方式 */
	public int gameEndStyle = 0;
	/** 是否有方块在移动 */
	public boolean boxMove;
	public GamePlay gameplay;
	/*************** 关卡 *****************/
	private int removeBox;
	/************** 当前游戏关卡模式 *****************/
	public int stage;
	/** 准备状态 计数 */
	private int readyTime = 0;
	/** 清除方块位置独立计算 */
	public boolean isPointLogic = false;
	private Level level;
	/**
	 * Gate for logic(): false during the opening scroll, true once it ends (or at once when the
	 * board fits the window), and false again after the result screen is pushed.
	 */
	public boolean dogame = false;

	/** 计时总时间 */
	int delaytime;

	/**
	 * Colour remap used when level.checkState[5] is 1: transStyle2 replaces a units digit d with
	 * styleMap[d - 1]. init replaces this identity default with level.styleMap.
	 */
	private int[] styleMap = { 1, 2, 3, 4, 5 };
	/**
	 * Colour indices 0 to 4 that appear as codes 11 to 15 in the tile map, built once by
	 * getAllInitColors and used to pick random starting colours.
	 */
	int[] initColors;
	/**
	 * countNum counts tiles spawned in the current relative-step burst and maxNum is that burst's
	 * size; curAllNum counts collectable tiles created so far and is compared with
	 * level.collectPetNum or level.destroyCageNum.
	 */
	int countNum = 0;
	int maxNum = 1;
	int curAllNum = 0;
	/**
	 * Per-colour counts of collectable tiles created, indexed by colour 0 to 4.
	 */
	int[] curNums = new int[5];
	private int[] initCollectNums = new int[5];
	/** 会被上锁的方块数据 */
	private int[] lockList = { 51, 53, 54, 55, 56, 61, 62, 63, 64, 65, 81, 82, 83, 84, 85 };
	public boolean sound_cage = false;
	Random Rnd = new Random();
	double movetime = 0.0;
	/**
	 * Millisecond timestamps that limit the drop sound in paintBoxMain to one play per 300 ms.
	 */
	private double sound_movedown;
	private double sound_movedown2;
	/**
	 * Sound variant used by the last big combo; addComb picks a different one next time.
	 */
	int sound_step;

	/**
	 * Builds the grid and its helpers for a level; no tiles exist until init(). compPaint is a
	 * field initialiser, so it already exists when the two managers receive it here.
	 */
	public GameManager(Level level, GamePlay gameplay) {
		this.gameplay = gameplay;
		this.level = level;
		BOX_LINE = level.tileMap.length;
		BOX_ROW = level.tileMap[0].length;
		// A visibleRowNum of 0 means unset; it defaults to 9 rows and the default is written back
		// into the level.
		if (level.visibleRowNum == 0) {
			level.visibleRowNum = 9;
		}
		// Its dimensions define the visible window: drawMap.length rows starting at row
		// mapObestIndex, and drawMap[0].length columns.
		drawMap = new int[level.visibleRowNum][BOX_ROW];
		mapmanager = new MapManager(this, compPaint, level);
		buildsmanager = new BuildsManager(this, compPaint, level);
		boxArray = new XBox[BOX_LINE][BOX_ROW];
		propArray = new ArrayList();
		petArray = new ArrayList();
		bombTimeArray = new ArrayList();
		bombTimeArray_des = new ArrayList();
		timeStoneArray = new ArrayList();
		coinsAni = new CoinsManager(gameplay.comp_coins, gameplay.comp_collect_progress);
		// initDrawRect reads drawMap, so it has to run after drawMap is allocated.
		initDrawRect();
		EffectAni = new ArrayList();
		wordflyani = new WordFlyAni();
		// Two copies of the same animated sprite, set to modes 0 and 1, which paintBox draws at
		// the top and bottom edges of the clipped board on boards taller than 9 rows.
		comp_map_line = new Component(null);
		comp_map_line.setTexture(new AnimatedSprite("liti_ui", 21));
		((AnimatedSprite) comp_map_line.texture).setMode((byte) 4, (short) 0);
		comp_map_line1 = new Component(null);
		comp_map_line1.setTexture(new AnimatedSprite("liti_ui", 21));
		((AnimatedSprite) comp_map_line1.texture).setMode((byte) 4, (short) 1);
	}

	/**
	 * Decides whether the current move falls on the relative-step schedule. steps is the moves
	 * left, less any excess of birthStep over ingredientSpawnDensity, wrapped into 0..moveLimit
	 * and then looked up in relativeStep. Example: moveLimit 30, curStep 5, addingStep 0,
	 * birthStep 3 and density 5 give 25, which is in the schedule 5, 10, ..., 35, so it returns
	 * true. createByRelativeStep builds relativeStep before calling this.
	 */
	private boolean AchieveStepForAirm() {
		int m_rang = level.moveLimit;
		int steps = m_rang - ScriptLib.gameplay.curStep + addingStep;
		int pre = level.birthStep > level.ingredientSpawnDensity ? (level.birthStep - level.ingredientSpawnDensity) : 0;
		if (pre > 0) {
			steps -= pre;
		}
		// Wraps into range by whole moveLimits; for example -3 becomes 27 with a limit of 30.
		while (steps < 0) {
			steps += m_rang;
		}
		while (steps > m_rang) {
			steps -= m_rang;
		}
		boolean relativeBirths = false;
		for (int i = 0; i < relativeStep.length; i++) {
			if (steps == relativeStep[i]) {
				relativeBirths = true;
				break;
			}
		}
		return relativeBirths;
	}

	/**
	 * 将MAP数据转换成对应的方块类
	 * 
	 * @param i
	 * @return
	 */
	private int Mapping2Type(int i) {
		// Lookup by the units digit of a tile code, which must be 1 to 9 for a valid index; for
		// example 13 has digit 3 and gives data[2], which is 0.
		int[] data = { 4, 1, 0, 3, 2, 5, 6, 7, 8, 9 };
		return data[i % 10 - 1];
	}

	/**
	 * 方块分类
	 * 
	 * @param i
	 * @return
	 */
	private int Mapping2Type_type(int i) {
		// Maps a two-digit tile code to the kind that getXBox builds: 0 XBox_Nomal, 2 XBox_Pet, 3
		// XBox_Prop, 5 XBox_Stone, 8 XBox_Lock, 9 XBox_BombTime, 10 XBox_PetCage, 11
		// XBox_TimeStone, 12 XBox_Transparent, 13 XBox_ChangeColor. Codes outside the listed
		// ranges, such as 31 or 72, fall through to 3. Example: 43 gives 2 and 23 gives 9.
		int type = 11;
		if (11 <= i && i <= 15) {
			type = 0;
		} else if (i == 16) {
			type = 8;
		} else if (i == 17) {
			type = 11;
		} else if (i == 18) {
			type = 12;
		} else if (i == 19) {
			type = 13;
		} else if (21 <= i && i <= 25) {
			type = 9;
		} else if (41 <= i && i <= 49) {
			type = 2;
		} else if (i == 52) {
			type = 5;
		} else if (i == 53 || i == 54) {
			type = 6;
		} else if (81 <= i && i <= 85) {
			type = 10;
		} else if (61 <= i && i <= 65) {
			type = 2;
		} else {
			type = 3;
		}
		return type;
	}

	/**
	 * Paints queued effects between two HlgeLauncher.setBlendMode calls. Iterating backwards lets
	 * a finished effect be disposed and removed by index after its last paint without skipping the
	 * next one.
	 */
	private void PaintEffect(SpriteBatch batch) {
		HlgeLauncher.setBlendMode(true);
		for (int i = EffectAni.size() - 1; i >= 0; i--) {
			Component comp = (Component) EffectAni.get(i);
			comp.paint(batch);
			if (((AnimationActor) comp.texture).isComplete()) {
				comp.dispose();
				EffectAni.remove(i);
			}
		}
		HlgeLauncher.setBlendMode(false);
	}

	/**
	 * 绘制提示框
	 * 
	 * @param batch
	 */
	private void PaintRemind(SpriteBatch batch) {
		// Only cells inside the visible window paint their hint, row by row from the bottom.
		for (int i = boxArray.length - 1; i >= 0; i--) {
			for (int j = 0; j < BOX_ROW; j++) {
				if (boxArray[i][j] != null && isInDrawMap(i, j)) {
					boxArray[i][j].PaintRemind(batch);
				}
			}
		}
	}

	/**
	 * Same table as Mapping2Type but indexed by the whole value dt[i], so dt[i] must be 1 to 10.
	 */
	public static int TransCollectType(int[] dt, int i) {
		int type;
		int[] data = { 4, 1, 0, 3, 2, 5, 6, 7, 8, 9 };
		type = data[dt[i] - 1];
		return type;
	}

	/****************************** 总管理 ********************************************************************************************
	 * 方块消除流程管理 首先将要消除的东西全部放在销毁数组内 通过_paintDestroy()绘制动画效果
	 */
	public boolean sound_clear, sound_clear_no;

	/**
	 * Steps each queued destroy animation. When a tile reports destroyover, it leaves the grid and
	 * applies its effects on neighbours: unlocking adjacent locked tiles, changing adjacent
	 * transparent and colour-change tiles, and starting adjacent time stones. It then handles pet
	 * death and line or laser prop effects, plays at most one clearing sound per frame, and drops
	 * the tile from every tracking list before disposing it.
	 */
	private void _paintDestroy(SpriteBatch batch) {
		sound_clear_no = false;
		// A time stone may be triggered only once per pass; doDestroyTimeStone records the
		// triggered stones here.
		box_timestone.clear();
		XBox box;
		synchronized (boxArray) {
			// Both loops run backwards so removing finished tiles and emptied lists by index does
			// not skip entries.
			for (int i = clearBoxList.size() - 1; i >= 0; i--) {
				ArrayList _array = (ArrayList) clearBoxList.get(i);
				for (int j = _array.size() - 1; j >= 0; j--) {
					box = (XBox) _array.get(j);
					try {
						box._paintDis(batch);
					} catch (Exception e) {
						Log.e("宠物绘制出错：", "GameManager._paintDestroy()");
					}
					if (box.destroyover) {
						// The cell is freed before the neighbour checks, so they see this position
						// as empty.
						boxArray[box.point.x][box.point.y] = null;
						destroyCage(box);
						// A transparent or colour-change tile destroyed by a prop does not trigger
						// neighbouring transparent tiles.
						if (!(box.destroyprop && (box.getType_Type() == 12 || box.getType_Type() == 13))) {
							doTransparentChangeType(box);
						}
						// Tiles destroyed by a prop do not recolour neighbouring colour-change
						// tiles.
						if (!box.destroyprop) {
							checkChangeBoxColor(box);
						}
						doDestroyTimeStone(box);
						if (j < _array.size()) {
							_array.remove(j);
						}

						// A pet that finished destroying with its die flag set fails the level
						// once; petdie later selects the crushed-pet message in logic_dogameend.
						if (box.getType_Type() == 2 && ((XBox_Pet) box).die && fial == false) {
							fial = true;
							gameend = true;
							dogameend = true;
							petdie = true;
						}
						// A line prop (prop type 3) spawns a line effect at the tile's column,
						// with x equal to posX plus drawObestX plus 38, half of the 76-pixel cell
						// width. A laser prop (type 5) spawns one at screen centre at the tile's
						// height, flagged when its column is beyond 4.
						if (box.getType_Type() == 3 && ((XBox_Prop) box).getPropType() == 3) {
							ScriptLib.gameplay.addpropline(box.posX + drawObestX + 38, BOX_ROW * 64 + drawObestY + 32 - 400, 3, null,
									false);
						} else if (box.getType_Type() == 3 && ((XBox_Prop) box).getPropType() == 5) {
							ScriptLib.gameplay.addpropline(GameConfig.CONF_SCREEN_WIDTH / 2, box.nowY, 5, null,
									box.point.y > 4 ? true : false);
						}

						// sound_clear is reset each frame in _paint, so only the first same-colour
						// or line prop sound of a frame plays. Failing that, sound_clear_no lets
						// the first finished tile of the frame play the plain clear sound if it is
						// a normal or cage tile.
						if (!sound_clear && box.getType_Type() == 3) {
							if (((XBox_Prop) box).getPropType() == 4) {
								sound_clear = true;
								AudioManager2.playSound(LauncherListener.EFF_SAC);
							} else if (((XBox_Prop) box).getPropType() == 3
									|| ((XBox_Prop) box).getPropType() == 5) {
								sound_clear = true;
								AudioManager2.playSound(LauncherListener.EFF_LINE);
							}
						}
						if (!sound_clear && !sound_clear_no) {
							sound_clear_no = true;
							if (box.getType_Type() == 0 || box.getType_Type() == 10) {
								AudioManager2.playSound(LauncherListener.EFF_DED);
							}
						}
						// Removal does nothing for lists that never held this tile.
						propArray.remove(box);
						petArray.remove(box);
						bombTimeArray.remove(box);
						bombTimeArray_des.remove(box);
						timeStoneArray.remove(box);
						box.dispose();
						box = null;
					}
				}
				if (_array.size() <= 0) {
					clearBoxList.remove(_array);
				}
			}
		}
	}

	/**
	 * Shows a combo for num normal tiles cleared. Ten or more gives the big combo, but only when
	 * combaniIndex is 0; after one, combaniIndex counts further calls and big combos stay off
	 * until it exceeds combani_delay. combani_delay then steps through 4, 5, 6 and back to 4 when
	 * COMBANI_DELAY is 4. Six to nine tiles, or ten or more during the cool-down, give the small
	 * combo.
	 */
	private void addComb(int num) {
		if (num >= 10 && combaniIndex == 0) {
			int count = GeomUtil.randomRange(0, 2);
			// Avoids repeating the last variant: a random count equal to sound_step is
			// incremented, wrapping 3 to 0; for example, previous 2 and count 2 give 0.
			sound_step = sound_step == count ? ++count > 2 ? 0 : count : count;
			combAni.addComb(1, sound_step, showcomb);
			combani = true;
		} else {
			if (num >= 6) {
				combAni.addComb(0, GeomUtil.randomRange(0, 2), showcomb);
			}
		}

		if (combani) {
			combaniIndex++;
			if (combaniIndex > combani_delay) {
				combaniIndex = 0;
				combani_delay++;
				if (combani_delay >= COMBANI_DELAY + 3) {
					combani_delay = COMBANI_DELAY;
				}
				combani = false;
				combaniIndex = 0;
			}
		}
		if (!showcomb) {
			showcomb = true;
		}
	}

	/**
	 * combani is true during the big-combo cool-down; init sets COMBANI_DELAY to 4 or 5 depending
	 * on whether level.id is at most COMBANI_DELAY_LEVEL.
	 */
	boolean combani;
	int combaniIndex, combani_delay, COMBANI_DELAY = 4, COMBANI_DELAY_LEVEL = 10;
	public boolean showcomb = true;

	/**
	 * 普通方块消除 得分
	 * 
	 * @param array
	 * @param box
	 */
	private int addNomalBoxDestroy(ArrayList array, XBox box) {
		// Scores a plain match. Each normal tile counts, the score is the count squared times 10,
		// and the multiplier steps with the count: 1 up to 2, 1.5 for 3 or 4, 2 for 5 to 10, 2.5
		// for 11 to 19, 3.5 from 20. Example: 5 tiles give 250 and 2. The score goes to box or,
		// when box is null, to the last normal tile in the list; pets in state 9 score a flat
		// 1000.
		int destroy_num = 0;
		XBox temp = box;
		for (int i = array.size(); i > 0; i--) {
			XBox b = (XBox) array.get(i - 1);
			if (b != null && b.getType_Type() == 0) {
				temp = temp == null ? b : temp;
				destroy_num++;
			}
			if (b != null && b.getType_Type() == 2 && ((XBox_Pet) b).getState() == 9) {
				b.setScore(1000, 3, 0);
			}
			if (b != null) {
				b.getType_Type();
			}
		}

		int addscore = destroy_num * 10 * destroy_num;
		float mul = destroy_num > 2 ? destroy_num > 4 ? destroy_num > 10 ? destroy_num > 19 ? 3.5f : 2.5f : 2
				: 1.5f : 1;
		if (temp != null) {
			temp.setScore(addscore, destroy_num, mul);
		}
		return destroy_num;
	}

	/**
	 * True when box already belongs to one of the groups in _array, a list of tile lists.
	 */
	private boolean beConBox(ArrayList _array, XBox box) {
		boolean con = false;
		for (int i = _array.size() - 1; i >= 0; i--) {
			ArrayList b = (ArrayList) _array.get(i);
			if (b.contains(box)) {
				con = true;
				break;
			}
		}
		return con;
	}

	@SuppressWarnings("unchecked")
	private void boxCageDestroy(ArrayList _array, ArrayList clear_array) {
		XBox b;
		int size = _array.size() - 1;
		if (_array.size() > 0) {
			while (size >= 0) {
				try {
					b = (XBox) _array.get(size);
					b.setCageDestroy();
					b.setType_Type(b.getType(), b.getType_Type());
					// 将刷新XBOX类型
					if (b.getType_Type() == 3) {
						((XBox_Prop) b).setPropType(((XBox_Prop) b).getPropType());
					}
					if (b.getType_Type() == 2) {
						if (!((XBox_Pet) b).getPetInCage()) {
							petMoveTop(b, clear_array);
						}
					}
					size--;
					if (Debug.enabled) {
						Log.e("道具消除周围铁网", "道具消除周围铁网");
					}
				} catch (Exception e) {
					Log.e("boxCageDestroy", "boxCageDestroy");
					break;
				}
			}
		}
	}

	/**
	 * 判断列表中是否有方块与小动物在同一列
	 * 
	 * @param a1
	 * @param b1
	 * @return
	 */
	private boolean boxDownPet(ArrayList a1, XBox b1) {
		// True when any tile in a1 shares b1's column.
		boolean con = false;
		for (int i = a1.size() - 1; i >= 0; i--) {
			XBox b2 = (XBox) a1.get(i);
			if (b2.point.y == b1.point.y) {
				con = true;
				break;
			}
		}
		return con;
	}

	@SuppressWarnings("unchecked")
	private void boxPropDestroy(int time_i, int type, ArrayList _array, ArrayList clear_array) {
		ArrayList lineArray;
		XBox b;
		int size = _array.size() - 1;
		while (size >= 0) {
			b = (XBox) _array.get(size);
			lineArray = new ArrayList();
			int line_time = 0;
			if (((XBox_Prop) b).getPropType() == 3) {
				line_time = 10;
			}
			switch (((XBox_Prop) b).getPropType()) {
			case 2:
				lineArray = doPropBoom(b.point, time_i * 10 + 0 + line_time + type);
				break;
			case 3:
				lineArray = doPropLine(b.point, time_i * 10 + 0 + line_time + type);
				break;
			case 4:
				lineArray = doPropSac(b.point, time_i * 10 + 0 + line_time + type);
				break;
			case 5:
				lineArray = doPropLaser(b.point, time_i * 10 + 0 + line_time + type);
				break;
			case 6:
				lineArray = doPropKey(b.point, time_i * 10 + 0 + line_time + type);
				break;
			default:
				break;
			}
			clear_array.addAll(lineArray);
			_array.remove(size);
			lineArray = null;
			b = null;
			time_i--;
			size--;
		}
	}

	/**
	 * 判断相邻方块是否能与该方块匹配
	 * 
	 * @param level
	 * @param box
	 * @return
	 */
	private boolean canMatch(XBox level, XBox box) {
		// The parameter named level is the reference tile; a neighbour matches when it is visible,
		// destroyable by canDeatroy and has the same getType colour.
		return (box != null && isInDrawMap(box.point.x, box.point.y)
				&& canDeatroy(box) && box.getType() == level.getType());
	}

	/**
	 * 判断地图是否可投放
	 * 
	 * @param i
	 * @param j
	 * @return
	 */
	private boolean checkBirth(int i, int j) {
		// i is the column and j the starting row. Walks up from row j while cells exist and are
		// empty, returning true on reaching a cell marked accept or birth. It returns false at a
		// stone or lock cell, an occupied or missing cell, or the top, so a spawn needs an
		// unbroken empty run up to a spawn cell.
		Map map;
		boolean con = false;
		for (; j >= 0; j--) {
			map = mapmanager.mapList[i][j];
			XBox box = checkExist(j, i);
			if (map != null && boxArray[j][i] == null) {
				if (map.accept || map.birth) {
					con = true;
					break;
				} else if (map.stone || map.lock
						|| (box != null && box.getType_Type() == 8)) {
					break;
				}
			} else {
				break;
			}
		}
		return con;
	}

	/**
	 * 获取可显示方块动画
	 */
	private void checkBoxNoticeList() {
		// Finds every match group of two or more among the visible tiles, skipping tiles already
		// in a group, then flags one group at random as the hint. checkBoxMatch adds only
		// neighbours, which is why the start tile is added first.
		XBox box;
		ArrayList box_Array = new ArrayList();
		for (int i = mapObestIndex; i < drawMap.length
				+ mapObestIndex; i++) {
			for (int j = 0; j < drawMap[0].length; j++) {
				box = checkExist(i, j);
				if (box != null && !beConBox(box_Array, box)) {
					ArrayList array = new ArrayList();
					array.add(box);
					checkBoxMatch(i, j, array);
					if (array.size() >= 2) {
						box_Array.add(array);
					}
				}
			}
		}
		int size = box_Array.size() - 1;
		if (size >= 0) {
			int random = GeomUtil.randomRange(0, size);
			ArrayList array = (ArrayList) box_Array.get(random);
			for (int j = array.size() - 1; j >= 0; j--) {
				XBox b = (XBox) array.get(j);
				b.setRemine(true);
				noticeArray.add(b);
			}
		}
	}

	/**
	 * 判断棋盘是否干净
	 */
	private boolean checkBoxNull() {
		// Checks the whole grid, not only the window; mode 4 is won on an empty board, and dobirth
		// spawns whenever the board is empty.
		for (int i = 0; i < boxArray.length; i++) {
			for (int j = 0; j < boxArray[i].length; j++) {
				if (boxArray[i][j] != null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 判断当前棋盘是否能收集小鸟
	 * 
	 * @return
	 */
	private boolean checkCollectPet() {
		// Only true once the window has reached the bottom rows and some unlocked pet has nothing
		// blocking it all the way down, as judged by checkPet.
		if ((mapObestIndex + drawMap.length) >= boxArray.length) {
			XBox pet;
			int size = petArray.size() - 1;
			ArrayList downBox = new ArrayList();
			while (size >= 0) {
				pet = (XBox) petArray.get(size);
				if (pet != null && pet.getLock_Type() == 0
						&& checkPet(pet.point)) {
					return true;
				}
				size--;
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * 向下查找，一直到拥有石头或者锁住的方块，返回可投放方块坐标
	 * 
	 * @param j
	 *            游戏中的行索引
	 * @param k
	 *            游戏中的列索引
	 * @return
	 */
	private Point checkDownGround(int j, int k) {
		// j is the row and k the column. Walks down column k to the first stone cell or lock tile
		// and keeps that cell. If the cell diagonally up-left of it is open (not past the left
		// edge, not stone, not a lock tile), the search repeats one column to the left from that
		// row. Returns the final blocking cell, or null when the column reaches the bottom
		// unblocked, which checkPetCanDown treats as a clear path.
		Point p = null;
		boolean con = false;
		XBox box;
		Map map;
		while (j < boxArray.length) {
			box = checkExist(j, k);
			map = checkMap(k, j);
			if (map != null
					&& map.stone
					|| (box != null && box.getType_Type() == 8)) {
				p = new Point(j, k);
				Map map2 = checkMap(k - 1, j - 1);
				if (k - 1 < 0) {
					con = true;
				}
				XBox box2 = checkExist(j - 1, k - 1);
				if (map2 != null && map2.stone) {
					con = true;
				}
				if (box2 != null && box2.getType_Type() == 8) {
					con = true;
				}
				break;
			} else {
				j++;
			}
		}

		if (p != null && con == false) {
			p = checkDownGround(p.x, p.y - 1);
		}
		return p;
	}

	/**
	 * 判断是否还有方块在移动或可以掉落
	 * 
	 * @return
	 */
	private boolean checkDrop() {
		// True while any visible non-lock tile is moving or has an empty cell below it according
		// to dropDown; tiles in the last row are skipped.
		Map map;
		Point p;
		XBox box;
		for (int i = mapObestIndex; i < drawMap.length
				+ mapObestIndex; i++) {
			if (i < boxArray.length) {
				for (int j = boxArray[i].length - 1; j >= 0; j--) {
					box = boxArray[i][j];
					if (box != null && box.getType_Type() == 8) {
						continue;
					}
					if (box != null && box.ismove) {
						return true;
					} else if (box != null && box.ismove == false) {
						p = box.point;
						map = mapmanager.mapList[p.y][p.x];
						if (p.x != boxArray.length - 1) {
							Point down = dropDown(map, p);
							if (down != null) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Scans upwards from row x in column y. It returns false at a missing cell, lock tile, hole or
	 * stone, and true at the first tile found, so true means a tile above could fall into this
	 * cell. leftpoint, moveLeft and moveLeftDown avoid such cells when sliding left; exist is not
	 * read.
	 */
	private boolean checkDrop(int x, int y, boolean exist) {
		boolean box_floor = false;
		Map map;
		while (x > 0) {
			x--;
			map = checkMap(y, x);
			if (map == null) {
				return false;
			} else if (boxArray[x][y] != null
					&& boxArray[x][y].getType_Type() == 8) {
				return false;
			} else if (boxArray[x][y] != null) {
				return true;
			} else if (map.exist == false || map.stone == true) {
				return false;
			} else if (boxArray[x][y] == null) {
				box_floor = true;
			}
			if (boxArray[x][y] != null && box_floor) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Extra moves added to the move count in AchieveStepForAirm.
	 */
	public int addingStep = 0;

	/**
	 * Decides what to do once the board has settled and steps remain. With no visible prop and no
	 * pair left, modes 6 and 0 may win on their targets. At the bottom of the map, pets blocked by
	 * locks with no key visible fail the level with keylost; otherwise it returns true. Above the
	 * bottom, a key near a pet in the top row returns true, and a top row that is not clear is
	 * scheduled for clearing. A true result makes gameend() show a prop tip.
	 */
	private boolean checkGameEndCondition() {
		boolean dodrop = false;
		// Nothing is decided while a top-row clear or pet death is pending, the map is scrolling,
		// a pet can be collected, or tiles are moving or can still drop.
		if (!(readyclearline || readypetdie || mapMove || checkCollectPet()
				|| checkBoxMove() || checkDrop())) {
			if (!checkPropInDraw() && !checkMatchGroupRect()) {

				if (level.gameMode == 6) {
					if (ScriptLib.gameplay.targetScore <= ScriptLib.gameplay.curScore) {
						success = true;
						gameend = true;
						dogameend = true;
						ScriptLib.gameplay.setPause(true);
						return dodrop;
					}
				} else if (level.gameMode == 0) {
					if (ScriptLib.gameplay.curFruitNum >= level.collectPetNum) {
						success = true;
						gameend = true;
						dogameend = true;
						return dodrop;
					}
				}

				if ((mapObestIndex + drawMap.length) >= boxArray.length) {
					if (!checkPetCanDown()) {
						fial = true;
						gameend = true;
						dogameend = true;
						keylost = true;
					} else {
						dodrop = true;
					}
				} else {
					if (checkUsePropTipUp()) {
						dodrop = true;
					} else if (!checkMapMove()) {
						setReadyClearLine(true);
					}
				}
			} else {
				// With moves still available, mode 0 levels at or past
				// ContinueRunForm.APPEAR_LEVEL_ID offer the continue screen once the fruit target
				// is met, unless ContinueRunForm.appearContinueRun is already set.
				if (!showContinueRun) {
					if (level.id >= ContinueRunForm.APPEAR_LEVEL_ID) {
						if (!ContinueRunForm.appearContinueRun) {
							if (level.gameMode == 0) {
								if (ScriptLib.gameplay.curFruitNum >= level.collectPetNum) {
									showContinueRun = true;
									ScreenManager.push(
											ContinueRunForm.FormName,
											ContinueRunForm.uiName);
								}
							}
						}
					}
				}
			}
		}
		return dodrop;
	}

	/**
	 * Limits the continue screen to once per manager.
	 */
	boolean showContinueRun = false;

	/**
	 * The top visible row counts as clear when each cell is empty or holds a lock tile with
	 * unlogic set; logic_mapMove scrolls only then.
	 */
	private boolean checkMapMove() {
		XBox box;
		for (int i = 0; i < boxArray[mapObestIndex].length; i++) {
			box = checkExist(mapObestIndex, i);
			if (box != null && box.getType_Type() == 8) {
				if (((XBox_Lock) box).unlogic) {

				} else {
					return false;
				}
			} else {
				if (boxArray[mapObestIndex][i] != null) {
					return false;
				}
			}
		}
		return true;
	}

	public boolean tipKeyFlag = false;

	/**
	 * 如果钥匙已经被放上去则可以直接返回钥匙坐标
	 * 
	 * @return
	 */
	private boolean checkPetCanDown() {
		// True when no blocking lock tile is visible. Otherwise a visible key prop is recorded for
		// the tip and gives true; failing that, the result is true only if checkDownGround finds
		// no blocker below any pet.
		if (!checkBoxType_Type(8)) {
			return true;
		} else {
			XBox box;
			for (int i = propArray.size() - 1; i >= 0; i--) {
				box = (XBox) propArray.get(i);
				if (isInDrawMap(box.point.x, box.point.y)) {
					if (((XBox_Prop) box).getPropType() == 6) {
						tipKeyPoint = box.point;
						tipKeyFlag = true;
						return true;
					}
				}
			}
			int i = petArray.size() - 1;
			boolean canDown = true;
			while (i >= 0) {
				box = (XBox) petArray.get(i);
				Point p = checkDownGround(box.point.x, box.point.y);
				if (p != null) {
					canDown = false;
				}
				i--;
			}
			return canDown;
		}
	}

	/**
	 * collectType[i] tells whether colour i appears among codes 11 to 15. In level.tileProbility,
	 * column 0 of a row is that row's weight and columns 1 to 5 are its per-colour weights, as
	 * createBoxWithProBility reads them. Where a collectable row has no colour weights yet, absent
	 * colours are set to 0 and present ones may be set to 1, so collectables spawn in colours the
	 * map already uses.
	 */
	private void checkProbility(boolean[] collectType) {
		boolean petflag = rowHasProbility(3);
		boolean sacflag = rowHasProbility(5);
		for (int i = 0; i < collectType.length; i++) {
			if (level.gameMode == 0) {
				// If neither collectable row has a weight, row 3 gets weight 1 so that mode 0 can
				// still spawn collectables.
				if (level.tileProbility[3][0] == 0
						&& level.tileProbility[5][0] == 0) {
					level.tileProbility[3][0] = 1;
				}
				if (!petflag && level.tileProbility[3][0] != 0) {
					if (collectType[i] && level.tileProbility[3][i] == 0) {
						level.tileProbility[3][i + 1] = 1;
					} else if (!collectType[i]) {
						level.tileProbility[3][i + 1] = 0;
					}
				}
				if (!sacflag && level.tileProbility[5][0] != 0) {
					if (collectType[i] && level.tileProbility[5][i] == 0) {
						level.tileProbility[5][i + 1] = 1;
					} else if (!collectType[i]) {
						level.tileProbility[5][i + 1] = 0;
					}
				}
			} else if (level.gameMode == 5) {
				// Mode 5 uses row 1 instead: it gets weight 1 if unset, and its colour weights
				// follow collectType directly.
				if (level.tileProbility[1][0] == 0) {
					level.tileProbility[1][0] = 1;
				}
				level.tileProbility[1][i + 1] = collectType[i] == true ? 1 : 0;
			}
		}
	}

	private boolean keylost;

	/**
	 * A visible unlocked prop always counts as a move the player can make.
	 */
	private boolean checkPropInDraw() {
		XBox box;
		for (int i = propArray.size() - 1; i >= 0; i--) {
			box = (XBox) propArray.get(i);
			if (isInDrawMap(box.point.x, box.point.y)) {
				if (box.getLock_Type() == 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * When level.checkState[6] is 1, stops collectable spawning once enough have been created by
	 * zeroing their weights in birthProbability. Mode 1 compares against destroyCageNum and zeroes
	 * row 4; modes 0 and 5 compare against collectPetNum and zero rows 3 and 5 or row 1. A
	 * checkState shorter than 7 entries leaves the cap off, and the result is also kept in
	 * checkRelativeBirthFlag.
	 */
	private boolean checkRelativeBirth() {
		boolean bl = true;
		boolean iftileProbilityIn1 = false;
		try {
			iftileProbilityIn1 = level.checkState[6] == 1 ? true : false;
		} catch (Exception e) {
		}

		if (iftileProbilityIn1) {
			if (level.gameMode == 1) {
				if (curAllNum >= level.destroyCageNum) {
					birthProbability[4][0] = 0;
					bl = false;
				}
			} else if (level.gameMode == 0
					|| level.gameMode == 5) {
				if (curAllNum >= level.collectPetNum) {
					if (level.gameMode == 0) {
						birthProbability[3][0] = 0;
						birthProbability[5][0] = 0;
					} else {
						birthProbability[1][0] = 0;
					}
					bl = false;
				}
			}
		}
		checkRelativeBirthFlag = bl;
		return bl;
	}

	boolean checkRelativeBirthFlag = true;

	/**
	 * 判断是否允许销毁其前面的方块
	 * 
	 * @param x
	 * @param y
	 * @param exist
	 * @return
	 */
	private boolean checkSelfDrop(int x, int y, boolean exist) {
		// Like checkDrop, but asks whether the column above is still settling. It returns true
		// when a moving tile, or a tile above an empty gap, lies above, and false at a missing
		// cell, hole, stone or lock tile. doMoveLeft leaves such a tile in place for dodrop.
		boolean box_floor = false;
		Map map;
		XBox b;
		while (x > 0) {
			x--;
			map = checkMap(y, x);
			b = checkExist(x, y);
			if (map == null) {
				return false;
			} else if (b != null && b.ismove) {
				return true;
			} else {
				if (map.exist == false
						|| map.stone == true
						|| (b != null && b.getType_Type() == 8)) {
					return false;
				} else if (b == null) {
					box_floor = true;
				}
				if (b != null && box_floor) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true, recording the key's cell for the tip, when a pet not being destroyed is in the
	 * top visible row and a key prop is visible.
	 */
	private boolean checkUsePropTipUp() {
		boolean isP = false;
		for (int i = 0; i < boxArray[mapObestIndex].length; i++) {
			XBox box = checkExist(mapObestIndex, i);
			if (box != null && !box.destroy && box.getType_Type() == 2) {
				isP = true;
				break;
			}
		}
		if (isP) {
			XBox box;
			for (int i = propArray.size() - 1; i >= 0; i--) {
				box = (XBox) propArray.get(i);
				if (isInDrawMap(box.point.x, box.point.y)) {
					if (((XBox_Prop) box).getPropType() == 6) {
						tipKeyPoint = box.point;
						tipKeyFlag = true;
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 判断游戏是否结束
	 */
	private void checkgameend() {
		// Only evaluates while the level is still running, no tutorial or relive is active, no
		// destroy animation is queued, nothing is scrolling or animating a laser or colour change,
		// and the gameplay screen is on top. Each mode checks its own target; when the target is
		// not met, gameend() fails the level on steps or looks for moves.
		if (!gameend && !ScriptLib.gameplay.teach.teaching
				&& !ScriptLib.relive && clearBoxList.size() <= 0 && !mapMove
				&& !proplaserani && !checkChangeColor()
				&& ScreenManager.topComponent().id == ScriptLib.gameplay.id) {
			switch (level.gameMode) {
			case 0:
				// In mode 0, while steps remain on a level without spawning, the level is judged
				// only once no pet can be collected.
				if (gameplay.curStep > 0 && !level.haveBirth) {
					if (!checkCollectPet()) {
						gameend();
					}
				} else {
					if (ScriptLib.gameplay.curFruitNum >= level.collectPetNum) {
						success = true;
						gameend = true;
						dogameend = true;
					} else {
						if (!checkCollectPet()) {
							gameend();
						}
					}
				}
				break;
			// Mode 1 is won when gameplay's cage count reaches its target.
			case 1:
				if (ScriptLib.gameplay.curCageNum >= ScriptLib.gameplay.targetCageNum) {
					success = true;
					gameend = true;
					dogameend = true;
				} else {
					gameend();
				}
				break;
			case 2:
				if (ScriptLib.gameplay.isCollectOver()) {
					success = true;
					gameend = true;
					dogameend = true;
				} else {
					gameend();
				}
				break;
			case 3:
				if (ScriptLib.gameplay.targetScore <= ScriptLib.gameplay.curScore) {
					success = true;
					gameend = true;
					dogameend = true;
				} else {
					gameend();
				}
				break;
			// Mode 4 is won only when the whole grid is empty.
			case 4:
				if (checkBoxNull()) {
					success = true;
					gameend = true;
					dogameend = true;
				} else {
					gameend();
				}
				break;
			case 5:
				if (ScriptLib.gameplay.isCollectOver()) {
					success = true;
					gameend = true;
					dogameend = true;
				} else {
					gameend();
				}
				break;
			// In mode 6 nothing is judged until the time limit runs out; then the score decides,
			// and a failure uses gameEndStyle 4 for the relive screen.
			case 6:
				if (ScriptLib.gameplay.curTimeLimit <= 0) {
					if (ScriptLib.gameplay.targetScore <= ScriptLib.gameplay.curScore) {
						success = true;
						gameend = true;
						dogameend = true;
						ScriptLib.gameplay.setPause(true);
					} else {
						fial = true;
						gameend = true;
						dogameend = true;
						gameEndStyle = 4;
					}
				} else {
					gameend();
				}
				break;
			default:
				break;
			}
			// A won level shakes the target display.
			if (gameend && success) {
				ScriptLib.gameplay.shakeTarget();
			}
			// An active prop or collect selection is cancelled when the level ends.
			if (gameend && (gameplay.useCollect || gameplay.useProp)) {
				gameplay.useProp(false);
			}
		}
	}

	private void clearNotice() {
		for (int i = noticeArray.size() - 1; i >= 0; i--) {
			XBox b = (XBox) noticeArray.get(i);
			b.setRemine(false);
		}
		noticeArray.clear();
	}

	/**
	 * Returns 3 or 5 to force a collectable row, or -1 to let createBoxWithProBility choose by
	 * weight. Off-schedule calls arm relativeBirth with a burst size maxNum; on-schedule calls
	 * while armed count spawns and disarm after maxNum. Only mode 0 forces a row, choosing between
	 * 3 and 5 by their column 0 weights.
	 */
	private int createByRelativeStep() {
		int bt = -1;
		getRelativeStep();
		boolean achieveStep;
		if (checkRelativeBirth() && level.ingredientSpawnDensity > 0) {
			achieveStep = AchieveStepForAirm();
			if (!achieveStep) {
				relativeBirth = true;
				countNum = 0;
				// Math.random() times n floors to 0..n-1, so the burst size is
				// 1..numIngredientsOnScreen.
				maxNum = (int) Math
						.floor(Math.random() * level.numIngredientsOnScreen) + 1;
			} else {
				if (preStep != ScriptLib.gameplay.curStep) {
					preStep = ScriptLib.gameplay.curStep;
				}
			}

			if (relativeBirth && level.ingredientSpawnDensity > 0 && achieveStep) {
				countNum++;
				if (countNum >= maxNum) {
					relativeBirth = false;
				}
				if (level.gameMode == 0) {
					int[] probility = new int[] { birthProbability[3][0],
							birthProbability[5][0] };
					if (probility[0] != 0 || probility[1] != 0) {
						bt = Rnd(probility) == 0 ? 3 : 5;
					}
				}
			}
		}
		return bt;
	}

	/**
	 * preStep only remembers the last scheduled step; relativeBirth arms a burst of scheduled
	 * spawns.
	 */
	int preStep = -1;
	public boolean relativeBirth = false;

	/********************** 数据管理 ******************/
	private void dataSaving(int state) {
		SaveData.levelSuccess[state - 1] = 1;// 关卡通过
		SaveData.setDB("levelsuccess");
		SaveData.levelLock[state - 1] = 1;// 解锁下一关
		SaveData.setDB("levellock");
		Prefs.putInt("lastLevelIndex", level.id);
		// The encrypted copy beside the plain value is the one GameSelect reads.
		Prefs.putString("lastLevelIndex", DataEncryption.setInt(level.id, 11));
		if (level.id == state) {
			SaveData.openLevelIndex = SaveData.openLevelIndex + 1;
			Prefs.putString(
					"openLevelIndex",
					DataEncryption.setInt(SaveData.openLevelIndex, 11));
		}
		// Stars come from the three score targets: 3 at scoreTargets[2], 2 at [1] (the empty
		// branch keeps the default), 1 at [0], otherwise 0. Example: targets 1000, 2000 and 3000
		// with a score of 2500 give 2.
		int state_star = 2;
		if (gameplay.curScore > SaveData.levelScore[level.id - 1]) {
			SaveData.levelScore[level.id - 1] = gameplay.curScore;
			SaveData.setDB("levelscore");
		}
		if (gameplay.curScore >= gameplay.level.scoreTargets[2]) {
			state_star = 3;
		} else if (gameplay.curScore >= gameplay.level.scoreTargets[1]) {
			;
		} else if (gameplay.curScore >= gameplay.level.scoreTargets[0]) {
			state_star = 1;
		} else {
			state_star = 0;
		}
		if (state_star > SaveData.levelstars[level.id - 1]) {
			SaveData.levelstars[level.id - 1] = state_star;
			SaveData.setDB("levelstars");
		}
		if (state_star == 3 && SaveData.also3Star[level.id - 1] == 0) {
			SaveData.also3Star[level.id - 1] = 1;
			SaveData.setDB("also3star");
		}
	}

	/**
	 * group and num come from Group (the group id and Group.count). A group of two or more costs
	 * one step: its unlocked normal, bomb and cage tiles are queued for destruction. Locked pets
	 * in the group have their cage broken in place, with the neighbour effects, and are moved up.
	 * Each visited group entry is reset to 0, and a single tile just shakes unless it is a
	 * transparent tile mid-change.
	 */
	private boolean destroyBox(int i, int j, int group, int num) {
		// Any hint is cleared before the move changes the board.
		setClearNotice();
		box_timestone.clear();
		synchronized (boxArray) {
			XBox box = checkExist(i, j);
			if (group > 0 && num > 1) {
				XBox b;
				ScriptLib.gameplay.updateStep(-1, true);
				ArrayList destroy_array = new ArrayList();
				// Group.intArray rows are relative to the window, so row ii is grid row
				// mapObestIndex + ii.
				for (int ii = 0; ii < Group.intArray.length; ii++) {
					for (int k = 0; k < Group.intArray[ii].length; k++) {
						b = checkExist(mapObestIndex + ii, k);
						if (b != null) {
							if (Group.intArray[ii][k] != null
									&& Group.intArray[ii][k].group == group) {
								boolean lock = b.destroy;
								if (b.getLock_Type() == 0) {
									if (b.getType_Type() == 0
											|| b.getType_Type() == 9
											|| b.getType_Type() == 10) {
										b.setDestroy(false, 0, false, 0);
										destroy_array.add(b);
									}
								} else {
									if (b.getType_Type() == 2) {
										destroyCage(b);
										doTransparentChangeType(b);
										checkChangeBoxColor(b);
										doDestroyTimeStone(b);
										b.setCageDestroy();
										b.setType_Type(b.getType(),
												b.getType_Type());
										if (Debug.enabled) {
											Log.e("点击匹配消除周围铁网",
													"点击匹配消除周围铁网");
										}
										if (!((XBox_Pet) b).getPetInCage()) {
											petMoveTop(b, null);
										}
									}
								}
								Group.intArray[ii][k].group = 0;
							}
						}
					}
				}
				// box, the tapped tile, receives the score through addNomalBoxDestroy.
				addDestroy(destroy_array, box, 0, 0);
				destroy_array = null;
				return true;
			} else {
				// This branch reads boxArray[i][j] directly; clearThePointBox and
				// destroyBox(Point) only reach it for an occupied cell.
				if ((boxArray[i][j].getType_Type() == 12 && ((XBox_Transparent) boxArray[i][j]).changeani) == false) {
					boxArray[i][j].setShake();
				}
				return false;
			}
		}
	}

	/**
	 * Time stones already triggered in the current pass; see doDestroyTimeStone.
	 */
	private ArrayList box_timestone = new ArrayList();

	/**
	 * 处理方块周围的石板
	 * 
	 * @param box
	 */
	private void doDestroyTimeStone(XBox box) {
		// Starts the timer of time stones orthogonally next to box. The j2 == i || k2 == j test
		// keeps the cross of the 3x3 block; its centre is box itself, which is never a time stone
		// here. Free pets, time stones, lock tiles and key props trigger nothing, and
		// box_timestone keeps a stone from being triggered twice in one pass.
		if ((box.getType_Type() == 2
				&& box.getLock_Type() == 0)
				|| box.getType_Type() == 11
				|| box.getType_Type() == 8
				|| (box.getType_Type() == 3 && ((XBox_Prop) box)
						.getPropType() == 6)) {
			return;
		}
		XBox b;
		int i = box.point.x;
		int j = box.point.y;
		for (int j2 = 0 + (i - 1); j2 <= 0 + (i + 1); j2++) {
			for (int k2 = 0 + (j - 1); k2 <= 0 + (j + 1); k2++) {
				if (j2 == i || k2 == j) {
					b = checkExist(j2, k2);
					if (isInDrawMap(j2, k2) && b != null) {
						if (b.getType_Type() == 11
								&& !box_timestone.contains(b)) {
							((XBox_TimeStone) b).setDestroyTime();
							box_timestone.add(b);
						}
					}
				}
			}
		}
	}

	/**
	 * 整盘左移
	 */
	private void doMoveLeft() {
		// Slides resting tiles left into gaps. It scans the visible rows from the bottom, and each
		// row from the left, trying moveLeft and then moveLeftDown for each tile. It moves the
		// tile to the first result and lets lineMoveLeft carry the stack above the old cell; the
		// slide sound plays once per call.
		boolean sound_left_move = false;
		XBox box;
		Map map;
		// Last visible row, clamped to the last grid row.
		int h = (mapObestIndex + drawMap.length - 1);
		if (h > boxArray.length - 1) {
			h = boxArray.length - 1;
		}
		for (int i = h; i >= mapObestIndex; i--) {
			for (int j = 0; j < boxArray[i].length; j++) {
				Point p = null;
				box = checkExist(i, j);
				map = checkMap(j, i);
				if ((map.exist == false)
						|| (map.stone == true)
						|| (box != null && box.getType_Type() == 8)) {
					continue;
				} else if (box != null && box.ismove == false
						&& box.destroy == false
						&& box.getType_Type() != 8) {
					// Tiles in columns still settling are left for dodrop.
					boolean canClear = checkSelfDrop(i, j, false);
					if (canClear) {
						continue;
					}
					// A pet in a state outside 0 to 3 stays put on the last grid row.
					if (box.getType_Type() == 2
							&& ((XBox_Pet) box).getState() != 0
							&& ((XBox_Pet) box).getState() != 1
							&& ((XBox_Pet) box).getState() != 2
							&& ((XBox_Pet) box).getState() != 3
							&& i == boxArray.length - 1) {
						continue;
					}
					Point leftDown = null;
					p = moveLeft(i, j, h);
					leftDown = moveLeftDown(i, j);
					if (p != null || leftDown != null) {
						// moveLeft's result wins when both give a cell.
						p = p != null ? p : leftDown;
						if (sound_left_move == false) {
							sound_left_move = true;
							AudioManager2.playSound(LauncherListener.EFF_MOVE_LEFT);
						}
						boxArray[p.x][p.y] = box;
						boxArray[i][j] = null;
						box.setPoint(p.x, p.y);
						// 向下移动
						lineMoveLeft(i, j, p.y);
					}
				}
			}
		}
	}

	/**
	 * 炸弹道具消除方块，受影响的方块产生同样消除率的图片爆炸
	 * 
	 * @param p
	 */
	private ArrayList doPropBoom(Point p, int type2) {
		// Destroys the 3x3 block around p. Locked tiles only lose their lock. Destroyable kinds
		// are destroyed with an angle of atan2 of their x offset then y offset from the centre
		// tile, so a tile straight to the right gives atan2(dx, 0) = π/2. Props are destroyed with
		// staggers 10 apart and then chained through boxPropDestroy. Returns null when p or its
		// tile is missing; callers here pass an occupied point or check for null.
		ArrayList destroy_array = new ArrayList();
		ArrayList clear_array = new ArrayList();
		ArrayList destroy_prop = new ArrayList();
		if (p == null) {
			return null;
		}
		XBox b = checkExist(p.x, p.y);
		if (b == null) {
			return null;
		}
		int i_j = 0;
		XBox box;
		for (int i = 0 + (b.point.x - 1); i <= 0 + (b.point.x + 1); i++) {
			for (int j = 0 + (b.point.y - 1); j <= 0 + (b.point.y + 1); j++) {
				box = checkExist(i, j);
				if (isInDrawMap(i, j) && box != null && !box.destroy) {
					// Locked tiles are unlocked by boxCageDestroy instead of being destroyed.
					if (box.getLock_Type() != 0) {
						clear_array.add(box);
					} else if (box.getType_Type() == 0
							|| box.getType_Type() == 5
							|| box.getType_Type() == 9
							|| box.getType_Type() == 11
							|| box.getType_Type() == 12
							|| box.getType_Type() == 13
							|| box.getType_Type() == 10) {
						destroy_array.add(box);
						box.setDestroy(true, 0 + type2, true,
								(float) Math.atan2(
										(double) (box.nowX - b.nowX),
										(double) (box.nowY - b.nowY)));
					} else if (box.getType_Type() == 3) {
						box.setDestroy(true, i_j * 10 + 0 + type2,
								false, 0);
						destroy_array.add(box);
						destroy_prop.add(box);
						i_j++;
					}
				}
			}
		}
		// Props are chained first, so their results join destroy_array before locks are broken.
		if (destroy_prop.size() > 0) {
			boxPropDestroy(i_j, type2, destroy_prop, destroy_array);
		}
		if (clear_array.size() > 0) {
			boxCageDestroy(clear_array, destroy_array);
		}
		return destroy_array;
	}

	/**
	 * 方块激光消除 一行方块并且存在时间停止
	 * 
	 * @param p
	 */
	private ArrayList doPropLaser(Point p, int type2) {
		// Destroys every visible tile in row p.x. proplaserani pauses tapping, logic_domove and
		// checkgameend; an empty Component faded over 0.5 s serves only as a timer whose callback
		// clears it.
		proplaserani = true;
		Component comp = new Component(null);

		Tweens.fadeTo(comp, 0f, .5f).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween source) {
				proplaserani = false;
			}
		});
		ArrayList destroy_array = new ArrayList();
		ArrayList clear_array = new ArrayList();
		ArrayList destroy_prop = new ArrayList();
		XBox box;
		int length = boxArray[0].length;
		int i_j = 0;
		int prop_num = 0;
		for (int j = 0; j < length; j++) {
			box = checkExist(p.x, j);
			if (box != null && isInDrawMap(p.x, j) && !box.destroy) {
				if (box.getLock_Type() != 0) {
					// 炸开铁网
					clear_array.add(box);
				} else {
					if (box.getType_Type() == 0
							|| box.getType_Type() == 9
							|| box.getType_Type() == 10
							|| box.getType_Type() == 11
							|| box.getType_Type() == 12
							|| box.getType_Type() == 13
							|| box.getType_Type() == 5) {
						destroy_array.add(box);
						// Staggers grow by 2 per tile from left to right, and each prop adds a
						// further 10 for every earlier prop in the row.
						box.setDestroy(true, 0 + type2
								+ i_j * 2, false, 0);
						i_j++;
					} else if (box.getType_Type() == 3) {
						box.setDestroy(true, prop_num * 10 + 0 + type2 + i_j
								* 2, false, 0);
						destroy_array.add(box);
						destroy_prop.add(box);
						prop_num++;
						i_j++;
					}
				}
			}
		}
		if (destroy_prop.size() > 0) {
			boxPropDestroy(prop_num, type2, destroy_prop, destroy_array);
		}
		if (clear_array.size() > 0) {
			boxCageDestroy(clear_array, destroy_array);
		}
		return destroy_array;
	}

	/**
	 * 方块激光消除 一列方块
	 * 
	 * @param p
	 */
	private ArrayList doPropLine(Point p, int type2) {
		// Destroys the visible tiles of column p.y from the bottom of the window upwards, with
		// staggers growing by 2 per tile and props chained as in doPropLaser.
		ArrayList destroy_array = new ArrayList();
		ArrayList clear_array = new ArrayList();
		ArrayList destroy_prop = new ArrayList();
		XBox b;
		// Bottom visible row, clamped to the last grid row.
		int i = mapObestIndex + drawMap.length - 1;
		if ((mapObestIndex + drawMap.length) >= boxArray.length) {
			i = boxArray.length - 1;
		}
		int i_j = 0;
		int j = 0;
		while (i >= mapObestIndex) {
			b = checkExist(i, p.y);
			if (b != null && isInDrawMap(i, p.y) && !b.destroy) {
				if (b.getLock_Type() != 0) {
					// 炸开草地
					clear_array.add(b);
				} else {
					if (b.getType_Type() == 0
							|| b.getType_Type() == 9
							|| b.getType_Type() == 10
							|| b.getType_Type() == 11
							|| b.getType_Type() == 12
							|| b.getType_Type() == 13
							|| b.getType_Type() == 5) {
						destroy_array.add(b);
						b.setDestroy(true, 0 + type2 + i_j * 2, false,
								0);
						i_j++;
					} else if (b.getType_Type() == 3) {
						b.setDestroy(true, j * 10 + 0 + type2 + i_j * 2,
								false, 0);
						destroy_array.add(b);
						destroy_prop.add(b);
						i_j++;
						j++;
					}
				}
			}
			i--;
		}
		if (destroy_prop.size() > 0) {
			boxPropDestroy(j, type2, destroy_prop, destroy_array);
		}
		if (clear_array.size() > 0) {
			boxCageDestroy(clear_array, destroy_array);
		}
		return destroy_array;
	}

	/**
	 * 方块道具消除 消除同色方块
	 * 
	 * @param p
	 */
	private ArrayList doPropSac(Point p, int type2) {
		// Destroys every visible unlocked normal, bomb or cage tile with the same getType colour
		// as the tile at p; locked same-colour tiles other than props only lose their lock.
		// Returns null when p or its tile is missing.
		XBox b, box, box2;
		ArrayList destroy_array = null;
		ArrayList clear_array = new ArrayList();
		if (p != null) {
			b = checkExist(p.x, p.y);
			if (b != null) {
				destroy_array = new ArrayList();
				for (int j = mapObestIndex; j < mapObestIndex + drawMap.length; j++) {
					if (j >= boxArray.length) {
						break;
					}
					for (int k = 0; k < boxArray[j].length; k++) {
						box = checkExist(j, k);
						if (isInDrawMap(j, k) && box != null) {
							if (box.getLock_Type() != 0
									&& box.getType() == b.getType()) {
								if (box.getType_Type() != 3) {
									clear_array.add(box);
								}
							} else {
								if ((box.getType_Type() == 0
										|| box.getType_Type() == 9 || box
											.getType_Type() == 10)
										&& box.getType() == b.getType()
										&& !box.destroy) {
									box.setDestroy(true, 0 + type2, false, 0);
									if (gameplay.specialTeachLevel4) {
										box.setSpeicalDestroy();
									}
									box2 = box;
									destroy_array.add(box2);
								}
							}
						}
					}
				}
				if (clear_array.size() > 0) {
					boxCageDestroy(clear_array, destroy_array);
				}
			}
		}
		return destroy_array;
	}

	/**
	 * Fills empty cells when gameplay.BirthInterval reaches level.birthStep or the grid is empty,
	 * and returns whether any tile was created. Columns are visited in a random order from
	 * Tool.getSerial, whose values are 1-based, with the columns chosen by getSelect first. In
	 * each column, every empty, existing, unlocked, non-stone visible cell that checkBirth accepts
	 * gets a new tile. The tile is created at row mapObestIndex - outer_index, above the window,
	 * and then given its target cell with setPoint.
	 */
	private boolean dobirth() {
		boolean birth = false;
		if (ScriptLib.gameplay.BirthInterval >= level.birthStep || checkBoxNull()) {
			// level.checkState[8] set to 1 also raises gameplay's reset flag on each spawning
			// pass.
			if (level.checkState[8] == 1) {
				ScriptLib.gameplay.reset = true;
			}

			boolean select[];
			int[] priority_line;
			int[] rand_index = Tool.getInstance().getSerial(
					mapmanager.mapList.length);
			select = getSelect(rand_index.length);

			priority_line = getPriorityLines(rand_index, select);

			for (int i = 0; i < mapmanager.mapList.length; i++) {
				int ii = priority_line[i] - 1;
				int inner_index = 0;
				// While collectables are still owed, a selected column counts its spawnable cells
				// and picks inner_index from 1 to that count. The cell spawned with outer_index
				// equal to inner_index + 1, the inner_index-th from the bottom, gets birth set to
				// true. Example: three such cells and nextInt(3) returning 1 mark the second from
				// the bottom.
				if (curAllNum < level.collectPetNum && select[ii]) {

					int z = drawMap.length - 1 + mapObestIndex;
					Map map;
					XBox box;
					int counter = 0;
					while (z >= mapObestIndex) {
						if (z < boxArray.length) {
							box = boxArray[z][ii];
							map = mapmanager.mapList[ii][z];
							if (box == null && map.exist && !map.lock
									&& !map.stone) {
								if (checkBirth(ii, z)) {
									counter++;
								}
							}
						}
						z--;
					}
					// Rnd is reseeded from its own next value before each draw.
					Rnd.setSeed(Rnd.nextLong());
					inner_index = counter > 0 ? Rnd.nextInt(counter) : 0;
					inner_index++;
				}

				int j = drawMap.length - 1 + mapObestIndex;
				int outer_index = 1;// index
				Map map2;
				while (j >= mapObestIndex) {
					if (j < boxArray.length) {
						XBox box = boxArray[j][ii];
						map2 = mapmanager.mapList[ii][j];
						if (box == null && map2.exist && !map2.lock
								&& !map2.stone) {
							if (checkBirth(ii, j)) {
								outer_index++;
								XBox create_box;
								// Level data with spawn weights uses the weighted choice;
								// otherwise createBox picks at random.
								if (level.isPetRescureData) {
									create_box = createBoxWithProBility(
											mapObestIndex - outer_index, ii,
											outer_index == inner_index + 1);
								} else {
									create_box = createBox(mapObestIndex
											- outer_index, ii);
								}
								create_box.setPoint(j, ii);
								boxArray[j][ii] = create_box;
								birth = true;// 表示有新方块产生
							}
						}
					}
					j--;
				}
			}
		}
		return birth;
	}

	/**
	 * 判断是否有东西下落
	 */
	private boolean dodrop() {
		// Lowers every resting, non-destroying, non-lock tile in the window to the lowest free
		// cell below it. Rows run top to bottom, so a tile above one that has yet to fall stops on
		// it this frame and falls further on a later frame. The outcome is kept in boxDrop; the
		// return value is false.
		XBox box;
		boxDrop = false;
		for (int i = mapObestIndex; i < drawMap.length
				+ mapObestIndex; i++) {
			if (i < boxArray.length) {
				for (int j = boxArray[i].length - 1; j >= 0; j--) {
					box = boxArray[i][j];
					if (box != null && !box.ismove && !box.destroy
							&& box.getType_Type() != 8) {
						drop(box);
					}
				}
			}
		}
		return false;
	}

	/**
	 * Moves b to the cell dropDown finds, updating the grid and the tile's point together, and
	 * sets boxDrop.
	 */
	private boolean drop(XBox b) {
		boolean drop = false;
		Point p = b.point;
		Map map = mapmanager.mapList[p.y][p.x];
		if (p.x != boxArray.length - 1) {
			Point down = dropDown(map, p);
			if (down != null) {
				boxArray[down.x][down.y] = boxArray[p.x][p.y];
				boxArray[p.x][p.y] = null;
				boxArray[down.x][down.y].setPoint(down.x, down.y);
				boxDrop = true;// 标记下落
				drop = true;
			}
		}
		return drop;
	}

	/**
	 * 从map数组开始，向下移动
	 * 
	 * @param map
	 * @param p
	 * @return
	 */
	private Point dropDown(Map map, Point p) {
		// Scans down column p.y from the row below p, stopping at a tile or a stone and
		// remembering the lowest existing cell passed, so a tile can fall past a hole into an
		// existing cell below it. Example: a tile at row 5, a hole at row 6 and an empty row 7
		// give row 7.
		int k = p.x + 1;
		Point pp = null;
		for (; k < mapmanager.mapList[p.y].length; k++) {
			Map maps = mapmanager.mapList[p.y][k];
			if (boxArray[k][p.y] != null || maps.stone) {
				break;
			}
			if (maps.exist && maps.stone == false) {
				pp = new Point(k, p.y);
			}
		}
		return pp;
	}

	private void fail() {
	}

	/**
	 * Fails the level with gameEndStyle 0 when a move-limited level has no steps left; otherwise
	 * it checks the board and shows a prop tip when checkGameEndCondition asks for one.
	 */
	private void gameend() {
		if (ScriptLib.gameplay.curStep <= 0 && level.beMoveLimit) {
			fial = true;
			gameend = true;
			dogameend = true;
			gameEndStyle = 0;
		} else if (checkGameEndCondition()) {
			ScriptLib.gameplay.usePropTip();
		}
	}

	/**
	 * 统计地图中出现的方块颜色
	 */
	private void getAllInitColors() {
		// Built once. Scans the level's tile codes, takes the first part from Tool.DataSplit and
		// marks colour code % 10 - 1 for codes 11 to 15; for example, a map with codes 12 and 15
		// gives {1, 4}. With no such codes all five colours are used. The presence flags then go
		// to checkProbility.
		if (initColors == null) {
			boolean[] check = new boolean[5];
			int[][] type = level.tileMap;
			for (int i = 0; i < type.length; i++) {
				for (int j = 0; j < type[i].length; j++) {
					int dt_type = type[i][j];
					int[] data = Tool.getInstance().DataSplit(dt_type);
					int type_num = data[0];
					if (11 <= type_num && type_num <= 15) {
						check[type_num % 10 - 1] = true;
					}
				}
			}
			int num = 0;
			for (int i = 0; i < check.length; i++) {
				if (check[i])
					num++;
			}
			if (num == 0) {
				int[] inner_data = new int[5];
				inner_data[1] = 1;
				inner_data[2] = 2;
				inner_data[3] = 3;
				inner_data[4] = 4;
				initColors = inner_data;
			} else {
				int sr = 0;
				initColors = new int[num];
				for (int i = 0; i < check.length; i++) {
					if (check[i]) {
						initColors[sr] = i;
						sr++;
					}
				}
			}
			checkProbility(check);
		}
	}

	/**
	 * 计算地图绘制区域
	 */
	private void initDrawRect() {
		// Cells are 76 pixels wide on a 720-pixel layout, so drawObestX centres the columns; for
		// example, 9 columns give (720 - 684) / 2 = 18. The visible rows start at y 432 and are 64
		// pixels tall.
		drawObestX = (720 - (drawMap[0].length) * 76) / 2;
		drawObestY = 432;
		// drawRect reaches 20 pixels past both screen edges, starts 50 above the first row and
		// ends 70 below the last; for example, 9 rows give a top of 382 and a bottom of 1028.
		// paintBox clips to it.
		drawRect[0] = -20;
		drawRect[1] = (int) (drawObestY - 50);
		drawRect[2] = drawRect[0] + GameConfig.CONF_SCREEN_WIDTH + 40;
		drawRect[3] = drawRect[1] + drawMap.length * 64 + 70;
	}

	/**
	 * Counts the normal tiles in a list.
	 */
	private int getNomalDestroy(ArrayList array) {
		int nomalnum = 0;
		for (int i = array.size(); i > 0; i--) {
			XBox b = (XBox) array.get(i - 1);
			nomalnum = b != null && b.getType_Type() == 0 ? nomalnum + 1
					: nomalnum;
		}
		return nomalnum;
	}

	/**
	 * Stable partition of the random column order: selected columns first, then the rest, each
	 * group keeping its random order. Example: order {3, 1, 2} with only column 1 selected gives
	 * {1, 3, 2}.
	 */
	private int[] getPriorityLines(int[] rand_index, boolean[] select) {
		int[] priority_line = new int[rand_index.length];
		int index = 0;
		// 添加优先选择列
		for (int i = 0; i < rand_index.length; i++) {
			if (select[rand_index[i] - 1]) {
				priority_line[index] = rand_index[i];
				index++;
			}
		}
		// 添加常规选择列
		for (int i = 0; i < rand_index.length; i++) {
			if (!select[rand_index[i] - 1]) {
				priority_line[index] = rand_index[i];
				index++;
			}
		}
		return priority_line;
	}

	/**
	 * 小动物掉落概率 初始化：
	 * 
	 */
	private void getProbility() {
		// Copies level.tileProbility into birthProbability while relativeStep is still null. Once
		// getRelativeStep has built the schedule, which needs a positive ingredientSpawnDensity,
		// later calls keep the working copy and any weights checkRelativeBirth has zeroed in it.
		if (relativeStep == null) {
			birthProbability = new int[level.tileProbility.length][];
			for (int i = 0; i < birthProbability.length; i++) {
				birthProbability[i] = new int[level.tileProbility[i].length];
				for (int j = 0; j < birthProbability[i].length; j++) {
					birthProbability[i][j] = level.tileProbility[i][j];
				}
			}
		}
	}

	/**
	 * Move counts at which collectables are due, built by getRelativeStep.
	 */
	int[] relativeStep;
	/**
	 * Working copy of the spawn weights: one row per first-stage choice, with the row's weight in
	 * column 0 and its colour weights after it.
	 */
	int[][] birthProbability;

	/**
	 * 创建相对步长的方块数据
	 */
	private void getRelativeStep() {
		// Builds the schedule once: moveLimit / ingredientSpawnDensity + 1 entries at multiples of
		// the density, each shifted by -1, 0 or 1 at random when level.checkState[0] is set.
		// Example: a limit of 30 and density 7 give 7, 14, 21, 28, 35 without shifts.
		if (relativeStep == null) {
			if (level.ingredientSpawnDensity > 0) {
				int num = level.moveLimit / level.ingredientSpawnDensity;
				relativeStep = new int[num + 1];
				int disturb;
				for (int i = 0; i < relativeStep.length; i++) {
					disturb = level.checkState[0] == 0 ? 0
							: (int) Math.floor(Math.random() * 3) - 1;
					relativeStep[i] = disturb + (i + 1) * level.ingredientSpawnDensity;
				}
				String str = "";
				for (int i = 0; i < relativeStep.length; i++) {
					str += relativeStep[i] + ",";
				}
				Log.e("步距数列：", str);
			}
		}
	}

	/**
	 * 关卡模式，出生方式选择
	 */
	private boolean[] getSelect(int len) {
		// Column i is a priority spawn column when level.checkState[9 + i] is 1; columns beyond
		// the array are not.
		boolean[] inner_select = new boolean[len];
		for (int i = 0; i < inner_select.length; i++) {
			inner_select[i] = (9 + i < level.checkState.length ? level.checkState[9 + i] == 1
					: false);
		}
		return inner_select;
	}

	/**
	 * Factory from tile kind to class; unknown kinds get a plain XBox.
	 */
	public static XBox getXBox(int type_Type) {
		XBox inner_box = null;
		switch (type_Type) {
		case 0:
			inner_box = new XBox_Nomal();
			break;
		case 2:
			inner_box = new XBox_Pet();
			break;
		case 3:
			inner_box = new XBox_Prop();
			break;
		case 5:
			inner_box = new XBox_Stone();
			break;
		case 8:
			inner_box = new XBox_Lock();
			break;
		case 9:
			inner_box = new XBox_BombTime();
			break;
		case 10:
			inner_box = new XBox_PetCage();
			break;
		case 11:
			inner_box = new XBox_TimeStone();
			break;
		case 12:
			inner_box = new XBox_Transparent();
			break;
		case 13:
			inner_box = new XBox_ChangeColor();
			break;
		default:
			inner_box = new XBox(null);
			break;
		}
		return inner_box;
	}

	/**
	 * 根据类型创建方块并加入对应的管理列表
	 * 
	 * @param r
	 * @param c
	 * @return
	 */
	private XBox getbox(int r, int c, int type, final int type_type, int ic) {
		// Creates a tile of kind type_type, registers it in its tracking list and applies the lock
		// code ic and the colour type. Kinds 5, 8, 12 and 13 get colour 0, and unknown kinds fall
		// back to an unregistered normal tile.
		XBox box = null;
		box = getXBox(type_type);
		box.init(r, c, type_type, compPaint);
		int default_time = 5;
		switch (type_type) {
		case 0:
			if (ic != 0) {
				box.setLockType(Mapping2Type(ic));
			}
			box.setType_Type(type, type_type);
			break;
		case 2:
			petArray.add((XBox_Pet) box);
			box.setType_Type(type, type_type);
			if (ic != 0) {
				int ts = initMapping2Type(ic);
				// Pet lock codes 61 to 65 give the pet colour ts and lock type ts + 1; codes 81 to
				// 85 start the pet inside a cage of colour ts.
				if (61 <= ic && ic <= 65) {
					box.setType(ts);
					box.setLockType(ts + 1);
				} else if (81 <= ic && ic <= 85) {
					((XBox_Pet) box).setPetInCage(ts, ts, true);
					((XBox_Pet) box).setPetInCageStay();
				}
			}
			break;
		case 3:
			propArray.add((XBox_Prop) box);
			if (ic != 0) {
				box.setLockType(Mapping2Type(ic));
			}
			box.setType_Type(type, type_type);
			// The prop's colour code picks its prop type: up to 4 gives 4, and 5, 6, 7 and 8 give
			// 2, 3, 5 and 6.
			if (type <= 4) {
				((XBox_Prop) box).setPropType(4);
			} else if (type == 5) {
				((XBox_Prop) box).setPropType(2);
			} else if (type == 6) {
				((XBox_Prop) box).setPropType(3);
			} else if (type == 7) {
				((XBox_Prop) box).setPropType(5);
			} else if (type == 8) {
				((XBox_Prop) box).setPropType(6);
			}
			break;
		case 5:
		case 8:
		case 12:
		case 13:
			box.setType_Type(0, type_type);
			break;
		case 9:
			bombTimeArray.add((XBox_BombTime) box);
			if (ic != 0) {
				box.setLockType(Mapping2Type(ic));
			}
			box.setType_Type(type, type_type);
			Point s_point = new Point(r, c);
			// The bomb countdown comes from level.timeStep keyed by the cell (android Point
			// compares by x and y), defaulting to 5.
			int timerData = level.timeStep.containsKey(s_point) ? ((Integer) level.timeStep
					.get(new Point(r, c))).intValue() : default_time;
			((XBox_BombTime) box).setControlTime(timerData);
			break;
		case 10:
			if (ic != 0) {
				box.setLockType(Mapping2Type(ic));
			}
			box.setType_Type(type, type_type);
			break;
		case 11:
			if (ic != 0) {
				box.setLockType(Mapping2Type(ic));
			}
			timeStoneArray.add((XBox_TimeStone) box);
			box.setType_Type(type, type_type);
			break;
		default:
			box = getXBox(0);
			box.init(r, c, 0, compPaint);
			break;
		}
		return box;
	}

	/**
	 * Picks a random colour 0 to 4 when the level's checkState flag for the code's range is set,
	 * otherwise the fixed Mapping2Type lookup.
	 */
	private int initMapping2Type(int ic) {
		int flag = GeomUtil.randomRange(0, 4);
		int ts = 0;
		if (11 <= ic && ic <= 15 && level.checkState[1] == 1) {
			ts = flag;
		} else if (31 <= ic && ic <= 35 && level.checkState[2] == 1) {
			ts = flag;
		} else if (41 <= ic && ic <= 49 && level.checkState[3] == 1) {
			ts = flag;
		} else if (61 <= ic && ic <= 65 && level.checkState[4] == 1) {
			ts = flag;
		} else {
			ts = Mapping2Type(ic);
		}
		return ts;
	}

	/**
	 * Turns a two-digit level code into the code actually placed: the tens digit keeps the kind,
	 * and the units digit may be replaced by a random colour from initColors. Collectables (tens 4
	 * or 6 in mode 0, tens 2 in mode 5) always take the random colour, or their own once enough
	 * have been created. Other kinds take it only when their range's checkState flag is set, and
	 * collectable counters are updated on the way. Example: 13 with checkState[1] set, a random
	 * pick of colour 4 and no style map returns 15.
	 */
	private int initReType(int type) {
		int type_a = type / 10 - 1;
		int style_b = type % 10 - 1;
		if (initColors == null) {
			getAllInitColors();
		}
		int initColor;
		if (initColors.length > 1 && initColors != null) {
			initColor = initColors[GeomUtil.randomRange(0,
					initColors.length - 1)];
		} else {
			initColor = GeomUtil.randomRange(0, 4);
		}
		int index = initColor;
		if ((level.gameMode == 0 && (type_a == 3 || type_a == 5))
				|| (level.gameMode == 5 && type_a == 1)) {
			if (curAllNum >= level.collectPetNum) {
				initColor = style_b;
			}
			initCollectNums[initColor]++;
			style_b = level.checkState[5] == 1 ? styleMap[initColor] - 1
					: initColor;
		} else {
			index = level.checkState[5] == 1 ? styleMap[initColor] - 1
					: initColor;
			if (11 <= type && type <= 15 && level.checkState[1] == 1) {
				style_b = index;
			} else if (21 <= type && type <= 25 && level.checkState[7] == 1) {
				style_b = index;
			} else if (31 <= type && type <= 35 && level.checkState[2] == 1) {
				style_b = index;
			} else if (41 <= type && type <= 49 && level.checkState[3] == 1) {
				style_b = index;
			} else if (61 <= type && type <= 65 && level.checkState[4] == 1) {
				style_b = index;
			} else if (81 <= type && type <= 85 && level.checkState[4] == 1) {
				style_b = index;
			}
		}
		if (level.gameMode == 1 && type_a == 4) {
			curAllNum++;
		}
		if ((level.gameMode == 0 && (type_a == 3 || type_a == 5))
				|| (level.gameMode == 2 && type_a == 0)
				|| (level.gameMode == 5 && type_a == 1)) {
			curNums[initColor]++;
			curAllNum++;
		}
		if (type_a == 3 || type_a == 5) {
			Log.e("水果：", type + "");
		}
		return (type_a + 1) * 10 + (style_b + 1);
	}

	/**
	 * Cycles BirthDoingCounter from 0 to birthStep - 1; with birthStep 3, successive calls give 1,
	 * 2, 0.
	 */
	public void BirthDoing() {
		BirthDoingCounter++;
		if (BirthDoingCounter >= level.birthStep) {
			BirthDoingCounter = 0;
		}
	}

	public int BirthDoingCounter = 0;

	/**
	 * 计算方块上锁的方式
	 * 
	 * @param type
	 */
	private int lockCodeOf(int type) {
		// Returns the first lockList entry that Tool.Contains finds in type, or 0 when none is
		// found.
		int isc = 0;
		for (int i = 0; i < lockList.length; i++) {
			if (Tool.getInstance().Contains(lockList[i], type)) {
				isc = lockList[i];
				break;
			}
		}
		return isc;
	}

	boolean flagPaintBoxMain = true;

	/** ------------------------------ 地图和方块算法 ------------------------------ */
	private Point leftpoint(int r, int c, int length) {
		// Scans left along row r from column c - 1 down to column length and returns the leftmost
		// free cell reached, or null. It stops at a tile, hole or stone, or at a cell that
		// checkDrop says will be filled from above, and then records in ItemJ the column just
		// after the stop.
		Point point = null;
		XBox box;
		while ((--c) >= length) {
			box = boxArray[r][c];
			Map map = mapmanager.mapList[c][r];
			if (box != null || !map.exist || map.stone || checkDrop(r, c, true)) {
				ItemJ = c + 1;
				break;
			} else {
				point = new Point(r, c);
			}
		}
		return point;
	}

	/**
	 * 将同一列上方的方块依次左移
	 */
	private boolean lineMoveLeft(int i, int j, int length) {
		// After the tile below has moved from column j to column length, moves each tile stacked
		// above the old cell left as well, no further than ItemJ. It stops at an empty cell (the
		// stack has ended), a destroying or lock tile, or a tile that cannot move.
		ItemJ = length;
		for (int r = i - 1; r >= mapObestIndex; r--) {
			XBox box = boxArray[r][j];
			if (box == null) {
				return true;
			}
			if (box.destroy || box.getType_Type() == 8) {
				return false;
			}
			Point point = leftpoint(r, j, ItemJ);
			if (point == null) {
				return false;
			}
			boxArray[point.x][point.y] = box;
			boxArray[r][j] = null;
			box.setPoint(point.x, point.y);
		}
		return true;
	}

	/**
	 * length is the bottom visible row. On that row a tile slides left over free cells. On higher
	 * rows it may slide only while it rests on a stone or intact lock tile, and only into cells
	 * that also rest on one. Returns the leftmost such cell, or null.
	 */
	private Point moveLeft(int i, int j, int length) {
		Point point = null;
		XBox[][] boxArray = this.boxArray;
		Map[][] mapList = mapmanager.mapList;
		Map map = null;
		XBox b = null;

		map = checkMap(j, i + 1);
		b = checkExist(i + 1, j);
		if (i == length) {
			while ((--j) >= 0) {
				XBox box = boxArray[i][j];
				Map m = mapmanager.mapList[j][i];
				if (box != null || (!m.exist || m.stone || checkDrop(i, j, true))) {
					break;
				} else {
					point = new Point(i, j);
				}
			}
		} else {
			if (map.stone || (b != null && b.getType_Type() == 8 && !b.destroy)) {
				for (j = j - 1; j >= 0; j--) {
					XBox box = boxArray[i][j];
					Map map2 = mapmanager.mapList[j][i];
					map = checkMap(j, i + 1);
					b = boxArray[i + 1][j];
					if (box != null
							|| (map2.exist == false
									|| map2.stone || checkDrop(i, j, true) || (!map.stone
											&& (b == null
											|| b.getType_Type() != 8 || b.destroy)))) {
						break;
					} else {
						point = new Point(i, j);
					}
				}
			}
		}
		return point;
	}

	/**
	 * Column limit shared by lineMoveLeft and leftpoint while a stack moves.
	 */
	int ItemJ = 0;

	/**
	 * 方块向左下移动
	 * 
	 * @param i
	 * @param j
	 * @return
	 */
	private Point moveLeftDown(int i, int j) {
		// Lets a tile resting on a stone or intact lock tile step left. The cell to its left must
		// be open, and the cell below that must be empty and not about to be filled from above. It
		// returns the cell to the left on the same row, from which dodrop can then lower the tile.
		boolean con = false;
		Map map;
		XBox b = checkExist(i + 1, j);
		map = checkMap(j, i + 1);
		XBox b2 = checkExist(i, j - 1);
		Map map2 = checkMap(j - 1, i);
		XBox b3 = checkExist(i + 1, j - 1);
		Map map3 = checkMap(j - 1, i + 1);
		if (((b == null && map != null && map.stone) || (b != null && b
				.getType_Type() == 8 && !b.destroy))
				&& (b2 == null && map2 != null && !map2.stone && map2.exist)
				&& b3 == null
				&& (map3 == null
						|| (map3 != null && map3.exist && !map2.stone)
						|| (map3 != null && !map3.exist))
				&& !checkDrop(i + 1, j - 1, true)) {
			con = true;
		}
		return con ? new Point(i, j - 1) : null;
	}

	/** ------------------------------ logic ------------------------------ */
	private void logic_checkBombTime() {
		// 检测爆炸泡泡时间
		XBox_BombTime bombtime;
		// Destroys visible bomb tiles whose time has run out, queues them with type 9 and keeps
		// them in bombTimeArray_des for painting. BombTimeStepAni.bombTimeStop rises by one on
		// each call that destroys a bomb, up to 3, and is saved through Prefs.
		boolean bombtimedestroy = false;
		int bombtimei = bombTimeArray.size() - 1;
		ArrayList tempBombArray = new ArrayList();
		while (bombtimei >= 0) {
			bombtime = (XBox_BombTime) bombTimeArray.get(bombtimei);
			// 只判断绘制列表内的物体
			if (!isInDrawMap(bombtime.point.x, bombtime.point.y)
					|| bombtime.destroy) {
			} else if (bombtime.getTime() <= 0) {
				bombtime.setDestroy(false, 0, false, 0);
				bombtime.setNomalDestroy();
				tempBombArray.add(bombtime);
				bombTimeArray_des.add(bombtime);
				bombtimedestroy = true;
			}
			bombtime = null;
			bombtimei--;
		}
		if (bombtimedestroy && BombTimeStepAni.bombTimeStop < 3) {
			BombTimeStepAni.bombTimeStop++;
			Prefs.putInt("bombTimeStop", BombTimeStepAni.bombTimeStop);
			Prefs.save();
		}
		if (tempBombArray.size() > 0) {
			addDestroy(tempBombArray, null, 9, 0 - 1);
		}
		tempBombArray = null;
	}

	private void logic_checkTimeStone() {
		// 检测石板时间
		XBox_TimeStone timestone;
		// Destroys visible time stones whose time has run out, with stagger 10, and queues them
		// with type 11.
		int timestonei = timeStoneArray.size() - 1;
		ArrayList temtimeStonelArray = new ArrayList();
		while (timestonei >= 0) {
			timestone = (XBox_TimeStone) timeStoneArray.get(timestonei);
			// 只判断绘制列表内的物体
			if (!isInDrawMap(timestone.point.x, timestone.point.y)
					|| timestone.destroy) {
			} else if (timestone.getTime() <= 0) {
				timestone.setDestroy(false, 10, false, 0);
				temtimeStonelArray.add(timestone);
			}
			timestone = null;
			timestonei--;
		}
		if (temtimeStonelArray.size() > 0) {
			addDestroy(temtimeStonelArray, null, 11,
					0 - 1);
		}
		temtimeStonelArray = null;
	}

	/**
	 * One logic frame, in an order that matters. Pets are collected and timers resolved before the
	 * map scrolls, tiles move after the scroll so they use the new window, and the end checks run
	 * last on the settled state. Everything but the opening scroll waits for dogame and for any
	 * prop animation in gameplay.
	 */
	private void logic() {
		logic_startmapani();

		// 如果gameplay的usepropani动画为真，则继续执行动画，等待动画完成后才能继续
		if (!dogame || ScriptLib.gameplay.usePropAni) {
			return;
		}
		synchronized (boxArray) {
			logic_collectPet();
			logic_checkBombTime();
			logic_checkTimeStone();
			logic_mapMove();
			logic_domove();
			logicXBoxnotice();
			checkgameend();
			logic_dogameend();
			logic_clearArrayLine();
		}
	}

	/**
	 * While true, the automatic hint cycle pauses and setClearNotice keeps the current hint.
	 */
	boolean remindboxspecial;

	/**
	 * Frame-counted hint cycle while the board is at rest. State 0 waits 200 frames and then flags
	 * a random group; state 1 shows it for 200 frames and unflags it; state 2 waits 50 frames,
	 * flags a new group and returns to state 1. The cycle pauses while the brush prop is in use.
	 */
	private void logicXBoxnotice() {
		if (!boxMove && !boxDrop && !gameend && !checkBoxMove()
				&& !remindboxspecial) {
			if (gameplay.useProp && gameplay.propmanager.isUseBrush()) {

			} else {
				noticeTime++;
				switch (noticeStyle) {
				case 0:
					if (noticeTime >= 200) {
						noticeStyle = 1;
						noticeArray.clear();
						checkBoxNoticeList();
						noticeTime = 0;
					}
					break;
				case 1:
					if (noticeTime >= 200) {
						for (int i = noticeArray.size() - 1; i >= 0; i--) {
							XBox b = (XBox) noticeArray.get(i);
							b.setRemine(false);
						}
						noticeStyle = 2;
						noticeTime = 0;
					}
					break;
				case 2:
					if (noticeTime >= 50) {
						noticeArray.clear();
						checkBoxNoticeList();
						noticeStyle = 1;
						noticeTime = 0;
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Clears the top visible row 30 frames after setReadyClearLine. Lock tiles are set unlogic so
	 * checkMapMove treats them as clear, and other tiles are destroyed. Pets among them are set to
	 * state 8 with readypetdie raised, and at most two pet sounds play. readyTime rises by one on
	 * each call that does not clear.
	 */
	private void logic_clearArrayLine() {
		if (readyTime >= 30 && readyclearline) {
			readyclearline = false;
			readyTime = 0;
			XBox box;
			ArrayList desAry = new ArrayList();
			if (boxArray[mapObestIndex] != null) {
				int soundCount = 0;
				for (int i = 0; i < boxArray[mapObestIndex].length; i++) {
					box = checkExist(mapObestIndex, i);
					if (box != null && !box.destroy) {
						if (box.getType_Type() == 8) {
							((XBox_Lock) box).setUnLogic();
						} else {
							box.setDestroy(true, 0, true, (float) Math.atan2(0.0,
									10.0));
							desAry.add(box);
							if (box.getType_Type() == 2) {
								((XBox_Pet) box).setState(8, false);
								if (soundCount < 2) {
									soundCount++;
									AudioManager2.playSound(LauncherListener.EFF_PET_DIE);
								}
								readypetdie = true;
							}
						}
					}
				}
			}

			if (desAry.size() > 0) {
				addDestroy(desAry, null, 0, 0);
			}
			desAry = null;
			box = null;
		} else {
			readyTime++;
		}
	}

	/**
	 * For each pet: an unlocked, resting pet not in state 9 on the last row of its column is
	 * collected and queued with type 2. A resting pet with a visible, resting cage tile directly
	 * below moves into the cage's cell, and the cage tile is disposed. A pet in the top visible
	 * row before the map bottom needs help, which switches the big bird to state 2. When no pet
	 * needs help, the big bird returns to 0 unless it is in state 1 or 3.
	 */
	private void logic_collectPet() {
		XBox_Pet pet;
		XBox box;
		int ii = petArray.size() - 1;
		ArrayList tempPetArray = new ArrayList();
		boolean mapBDown = false;
		boolean box_pet = false;
		synchronized (boxArray) {
			while (ii >= 0) {
				pet = (XBox_Pet) petArray.get(ii);
				if (pet != null) {
					Point p = pet.point;
					checkMap(p.y, p.x);
					box = checkExist(p.x + 1, p.y);
					if (p.x >= mapmanager.mapList[p.y].length - 1
							&& pet.getType_Type() == 2
							&& pet.getLock_Type() == 0
							&& pet.getState() != 9
							&& !pet.ismove
							&& pet.getLock_Type() == 0) {
						pet.setDestroy(false, 10, false, 0);
						tempPetArray.add(pet);
					} else if (!gameplay.inAni && !pet.ismove
							&& pet.getLock_Type() == 0
							&& box != null
							&& isInDrawMap(box.point.x, box.point.y)
							&& box.getType_Type() == 10
							&& !box.destroy && !box.ismove) {
						// The pet takes the cage's colour and its cell, replacing the cage tile in
						// the grid.
						pet.setPetInCage(box.getType(), box.getType(), true);
						boxArray[p.x][p.y] = null;
						pet.initPoint(p.x + 1, p.y);
						boxArray[box.point.x][box.point.y] = pet;
						box.dispose();
						if (noticeArray.contains(box)) {
							noticeArray.remove(box);
						}
						AudioManager2
								.playSound(LauncherListener.EFF_PET_ENTER_CAGE);
					} else if (!mapBottom && p.x == mapObestIndex) {
						if (pet.getState() != 8
								|| pet.getState() != 4
								|| pet.getState() != 5
								|| pet.getState() != 6
								|| pet.getState() != 7) {
							pet.setNeedHelp(true);
							mapBDown = true;
						}
					} else if (pet.getState() != 9
							|| pet.getState() != 8) {
						pet.setNeedHelp(false);
					}
					if (pet.needhelp) {
						box_pet = true;
					}
				}
				ii--;
			}
		}
		if (tempPetArray.size() > 0) {
			addDestroy(tempPetArray, null, 2, 0);
		}
		if (mapBDown) {
			gameplay.targetmoveAni.setBigBird(2, true);
		} else {
			if (!box_pet
					&& gameplay.targetmoveAni.getBigBird() != 1
					&& gameplay.targetmoveAni.getBigBird() != 3) {
				gameplay.targetmoveAni.setBigBird(0, true);
			}
		}
	}

	/**
	 * The end sequence, run every frame once gameend is set; on success it first waits for the
	 * target animation. dogameendtime counts frames: from 2 onward the outcome is played out, and
	 * at 3 BoxOuting is cleared. Once dogameend and BoxOuting are both false, the result screen is
	 * pushed and dogame stops the logic.
	 */
	private void logic_dogameend() {
		// 游戏结束流程
		if (gameend
				&& (gameplay.targetmoveAni.isPlayerOver() || success == false)) {
			if (gameplay.levelId == 60 && dogameendtime == 0) {
				gameplay.showGet("恭喜，您已通关!");
			}
			if (dogameendtime >= 2
					&& ScreenManager.topComponent().id == ScriptLib.gameplay.id) {
				// Success starts the level-success animation once. If
				// coinscollecttankani.collectLock() is false the sequence ends at once. Otherwise
				// it shows all coins once and returns every frame until they are collected and
				// coinsAni is over, so the frame counter waits meanwhile.
				if (success) {
					if (!levelsuccessani) {
						levelsuccessani = true;

						if (SaveData.openLevelIndex + 2 == 1) {
							AudioManager2.playSound(LauncherListener.EFF_COLLECT_FRUIT_SUCC);
						}
						gameplay.levelsuccessani.initani(gameplay.levelId,
								true, 0, 0, true, checkBoxNull());
					}
					if (levelsuccessani && gameplay.levelsuccessani.initaniover) {
						if (!gameplay.coinscollecttankani.collectLock()) {
							dogameend = false;
						} else {
							if (!gameplay.showCollectCoins
									&& !gameplay.showCollectCoins_end) {
								gameplay.showCollectCoins = true;
								gameplay.coinscollecttankani.setGetAllCoins();
								return;
							}
							if (!gameplay.showCollectCoins
									|| !gameplay.coinscollecttankani.becollectAllCoins()
									|| gameplay.coinscollecttankani.collectNum > 0
									|| !coinsAni.isOver()) {
								return;
							}
							dogameend = false;
						}
					}
				} else {
					// Pet-death and lost-key failures show a three-second message first; other
					// failures end straight away.
					if (petdie) {
						if (!petdieani) {
							petdieani = true;
							setDieAni("小动物被挤压，游戏失败", new TweenCallback() {

								@Override
								public void onEvent(int type, BaseTween source) {
									petdieaniover = true;
								}
							});
						}
						if (petdieaniover) {
							dogameend = false;
						}
					} else if (keylost) {
						if (!keylostani) {
							keylostani = true;
							setDieAni("屏幕内无钥匙，游戏失败", new TweenCallback() {

								@Override
								public void onEvent(int type, BaseTween source) {
									keylostaniover = true;
								}
							});
						}
						if (keylostaniover) {
							dogameend = false;
						}
					} else {
						dogameend = false;
					}
				}
				if (dogameendtime == 3) {
					if (success) {
						BoxFlyInOut(false);
					} else {
						BoxOuting = false;
					}
					dogameendtime++;
				} else if (dogameendtime < 4) {
					dogameendtime++;
				}
				// Pet-death and lost-key failures go to the level-over screen; other failures go
				// to the relive screen with gameEndStyle.
				if (!dogameend && !BoxOuting) {
					if (success) {
						ScreenManager.push(GameLevelOver.FormName,
								GameLevelOver.uiName, new Object[] { true });

					} else if (petdie || keylost) {
						ScreenManager.push(GameLevelOver.FormName,
								GameLevelOver.uiName, new Object[] { false });

					} else if (fial) {
						ScreenManager.push(GameLevelRelive.FormName,
								GameLevelRelive.uiName,
								new Object[] { Integer.valueOf(gameEndStyle) });
					}
					dogame = false;
					if (level.gameMode == 6) {
						gameplay.setPause(true);
					}
				}
			} else {
				dogameendtime++;
			}
		}
	}

	/**
	 * Tile movement for one frame, paused during a laser or a gameplay animation and while the map
	 * scrolls. New tiles are spawned only when nothing dropped this frame and nothing is moving,
	 * and the result is dobirth's.
	 */
	private boolean logic_domove() {
		boolean dodrop = false;
		if (!proplaserani && !gameplay.inAni) {
			if (!mapMove) {
				dodrop = dodrop();
				// 整盘左移
				doMoveLeft();
				if (!boxDrop && !checkBoxMove()) {
					dodrop = dobirth();
					relive_birth = false;
				}
			}
		}
		return dodrop;
	}

	public boolean relive_birth;

	/**
	 * When the board is at rest and the top visible row is clear, advances the window one row and
	 * starts the scroll; reaching the last rows sets mapBottom and hides the row counter. The
	 * scroll moves mapObestNum 13 pixels per frame. After 5 frames mapDis is 65, past one 64-pixel
	 * row, so the 1-pixel overshoot is added back, for a net shift of 64.
	 */
	private void logic_mapMove() {
		if (!mapBottom && !mapMove) {
			if (boxMove == false && boxDrop == false) {
				if (checkMapMove()) {
					mapObestIndex++;
					((TextTexture) gameplay.comp_row_num.texture)
							.setDisplayText("" + (boxArray.length - drawMap.length - mapObestIndex));
					if ((mapObestIndex + drawMap.length) >= boxArray.length) {
						mapBottom = true;// 已经到底部
						gameplay.comp_row.setValid(false);
					}
					mapMove = true;
				}
			}
		}
		if (mapMove) {
			mapDis += 13;
			mapObestNum -= 13;
			if (mapDis > 64) {
				mapObestNum = mapObestNum + (mapDis - 64);
				mapDis = 0;
				mapMove = false;
			}
		}
	}

	/**
	 * 开始游戏流程时，判断是否存在动画
	 */
	private void logic_startmapani() {
		// Opening scroll: mapObestNum starts at minus 64 per hidden row and rises 13 per frame to
		// 0, then dogame is enabled. For example, 3 hidden rows start at -192 and finish after 15
		// frames, clamped to 0.
		if (mapani) {
			mapObestNum += 13;
			if (mapObestNum >= 0) {
				mapani = false;
				dogame = true;
				mapObestNum = 0;
			}
		}
	}

	/**
	 * Shared Component given to every tile and both managers at creation; exit disposes it.
	 */
	Component compPaint = new Component(null);

	/** ------------------------------ paint ------------------------------ */
	private void paintBox(SpriteBatch batch) {
		// Boards taller than 9 rows are clipped to drawRect and get edge lines outside the clip,
		// the lower one only while rows remain below the window. boxMove is recomputed here while
		// painting, so logic() in the next frame reads this frame's value.
		synchronized (boxArray) {
			boxMove = false;
			if (boxArray.length > 9) {
				LauncherSupport.beginClip(batch, 0.0F, drawRect[1], drawRect[2] - drawRect[0], drawRect[3] - drawRect[1]);
			}
			mapmanager.paint_Bottom(batch, drawMap, mapani, mapObestIndex, mapObestNum);
			paintBoxMain(batch);
			PaintRemind(batch);
			buildsmanager._Paint(batch, mapObestNum);
			if (boxArray.length > 9) {
				LauncherSupport.endClip(batch);
			}
			if (boxArray.length > 9) {
				comp_map_line.paint(batch, GameConfig.CONF_SCREEN_WIDTH / 2, drawRect[1] - 10);
			}
			if (boxArray.length > 9 && mapObestIndex + drawMap.length < boxArray.length) {
				comp_map_line1.paint(batch, GameConfig.CONF_SCREEN_WIDTH / 2, drawRect[3] + 13);
			}
		}
		// Expired bombs are painted after the grid.
		for (int i = bombTimeArray_des.size() - 1; i >= 0; i--) {
			((XBox_BombTime) bombTimeArray_des.get(i)).Paint(batch, mapObestNum);
		}
	}

	/**
	 * Paints the grid from the bottom row up, then free pets in a separate pass so they are drawn
	 * over the tiles; caged pets paint with the grid. Free pets are painted down to one row below
	 * the window, or anywhere during the opening scroll.
	 */
	private void paintBoxMain(SpriteBatch batch) {
		for (int i = boxArray.length - 1; i >= 0; i--) {
			for (int j = 0; j < BOX_ROW; j++) {
				XBox box = checkExist(i, j);
				if (box != null && (box.getType_Type() != 2 || ((XBox_Pet) box).getPetInCage()) && box.isValid()) {
					// Expired bombs are left to paintBox's later pass.
					if (box.getType_Type() != 9 || !box.destroy || !((XBox_BombTime) box).nomalDestroy) {
						box.Paint(batch, mapObestNum);
					}
					if (box.ismove) {
						boxMove = true;
					}
					if (box.movedown) {
						box.movedown = false;
						sound_movedown2 = System.currentTimeMillis();
						// 限制下落音效的播放间隔
						if (sound_movedown2 - sound_movedown > 300.0) {
							sound_movedown = sound_movedown2;
							AudioManager2.playSound(LauncherListener.EFF_DOWN);
						}
					}
				}
			}
		}
		for (int i = petArray.size() - 1; i >= 0; i--) {
			XBox box = (XBox) petArray.get(i);
			if (box != null && (box.point.x - mapObestIndex - 1 < drawMap.length || mapani)
					&& !((XBox_Pet) box).getPetInCage()) {
				try {
					box.Paint(batch, mapObestNum);
				} catch (Exception e) {
					Log.e("绘制宠物出错:", "GameManager.paintBoxMain()");
				}
			}
		}
	}

	/**
	 * Handles a tap on pets and props: an unlocked pet switches to state 4 or 5 at random, an
	 * unlocked prop fires, and an empty cell returns true.
	 */
	private boolean pointBox(int i, int j) {
		XBox box = checkExist(i, j);
		if (box == null) {
			return true;
		}
		switch (box.getType_Type()) {
		case 2:
			if (box.getLock_Type() == 0) {
				int state = GeomUtil.randomRange(0, 1);
				((XBox_Pet) box).setState(state + 4, false);
			}
			break;
		case 3:
			if (box.getLock_Type() != 0) {
				return false;
			}
			doPropBox(i, j);
			return true;
		default:
			break;
		}
		return false;
	}

	/**
	 * True when any colour weight of the row, columns 1 to 5, is positive.
	 */
	private boolean rowHasProbility(int row) {
		for (int i = 1; i <= 5; i++) {
			if (level.tileProbility[row][i] > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows floating text near screen centre and runs callback three seconds later, timed by
	 * fading an empty Component.
	 */
	private void setDieAni(String text, final TweenCallback callback) {
		String str = ScriptLib.setString(text, 0, 40, 0, 0, "center", ScriptLib.COLOR_WITHE_);
		if (wordflyani != null) {
			wordflyani.initani(str, GameConfig.CONF_SCREEN_WIDTH / 2 - 10, GameConfig.CONF_SCREEN_HEIGHT / 2 - 100,
					20.0F, 40.0F, 4, 4, 0.5F, 0.5F, 1);
		}
		Tweens.fadeTo(new Component(null), 0f, 3f).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween source) {
				callback.onEvent(type, source);
			}
		});
	}

	/**
	 * Starts the 30-frame countdown to clearing the top visible row.
	 */
	private void setReadyClearLine(boolean ready) {
		readyclearline = true;
		readyTime = 0;
	}

	private void success() {
	}

	/**
	 * Called at the end of a fly-in or fly-out to clear the matching flag.
	 */
	public void BoxFlyInOut(boolean enter) {

		compPaint.setPosition(0, 0);
		if (enter) {
			BoxFlying = false;
		} else {
			BoxOuting = false;
		}
	}

	/**
	 * Weighted random index: draws a value below the weight sum and returns the first index whose
	 * running total exceeds it. Example: {2, 0, 3} sums to 5, so draws 0 and 1 give 0 and draws 2
	 * to 4 give 2. When all weights are 0 it returns a random 0 to 4 whatever the array's length.
	 */
	public int Rnd(int[] ps) {
		int index = 0;
		int sum = 0;
		for (int i = 0; i < ps.length; i++) {
			sum += ps[i];
		}
		int rand = (int) Math.floor(Math.random() * sum);

		if (sum != 0) {
			sum = 0;
			for (int i = 0; i < ps.length; i++) {
				sum += ps[i];
				if (rand < sum) {
					index = i;
					break;
				}
			}
		} else {
			index = (int) Math.floor(Math.random() * 5);
		}
		return index;
	}

	/**
	 * One frame: per-frame sound flags are reset, logic runs, and then the grid, the destroy
	 * animations over it, the pet-help check, the effects, the drop animation and the floating
	 * text follow in that order.
	 */
	public void _paint(SpriteBatch batch) {
		sound_cage = false;
		sound_clear = false;
		XBox_TimeStone.soundPlay = 0;
		XBox_Transparent.sound_transparent = 0;
		XBox_Lock.sound_box_lock = false;
		batch.renderCalls = 0;
		logic();
		paintBox(batch);
		_paintDestroy(batch);
		checkPetHelp();
		PaintEffect(batch);
		dropBoxAni._Paint(batch);
		if (wordflyani != null) {
			wordflyani.Paint(batch);
		}
	}

	/**
	 * 销毁动画消除的时候会出现即将被消除的方块
	 * 
	 * @param arraylist
	 *            动画消除动画数组
	 * @param box
	 *            最后个消除的元素
	 * @param type
	 *            消除的方块类型
	 */
	public void addDestroy(ArrayList arraylist, XBox box, int type, int outType) {
		// Queues a list for the destroy animation and scores it by type. Type 2 gives collected
		// pets in state 9 1000 points. Type 3 with a box scores normal tiles as the count squared
		// times 10, with a coin factor of 0.5 for outType 2, 3, 5 or 6 and otherwise 1, 0.8 or 0.5
		// as the count passes 5 and 10; for example, eight tiles from outType 0 give 640 and 0.8.
		// Other types use addNomalBoxDestroy. It then runs the combo, awards coins for six or more
		// tiles outside type 3, and plays a delayed sound for ten or more.
		clearBoxList.add(arraylist);
		int nomaldestroy = 0;
		int arrayListSize = arraylist.size();
		if (type == 2) {
			for (int i = arrayListSize; i > 0; i--) {
				XBox_Pet b = (XBox_Pet) arraylist.get(i - 1);
				if (b.getState() == 9) {
					b.setScore(1000, 3, 0);
				}
			}
		} else if (box != null && type == 3) {
			XBox b, element = box;
			for (int i = arrayListSize; i > 0; i--) {
				b = (XBox) arraylist.get(i - 1);
				if (b != null && b.getType_Type() == 0) {
					nomaldestroy++;
					element = element == null ? b : element;
				}
			}
			float addMoney = 0;
			int addscore = nomaldestroy * 10 * nomaldestroy;
			if (outType == 2 || outType == 3
					|| outType == 6 || outType == 5) {
				addMoney = 0.5f;
			} else {
				float mul = nomaldestroy > 5 ? nomaldestroy > 10 ? 0.5f : 0.8f
						: 1;
				addMoney = mul;
			}
			if (element != null) {
				element.setScore(addscore, nomaldestroy, addMoney);
			}
		} else {
			// 普通方块消除 得分
			nomaldestroy = addNomalBoxDestroy(arraylist, box);
		}
		// outType 6 scores no combo and resets LauncherListener.eff_des_much.
		if (outType == 6) {
			nomaldestroy = 0;
			LauncherListener.eff_des_much = false;
		}
		addComb(nomaldestroy);

		if (nomaldestroy >= 6 && type != 3 && box != null) {
			box.addCoin(nomaldestroy, 0);
		}

		// The large-clear sound is delayed by a 0.5-second fade on an empty Component.
		if (arraylist.size() >= 10 && outType != 6
				&& !LauncherListener.eff_des_much) {
			Component comp = new Component(null);
			Tweens.fadeTo(comp, 0f, .5f).setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween source) {
					AudioManager2.playSound(LauncherListener.EFF_CLEAR_10);
				}
			});
		}
	}

	/**
	 * Effects play until PaintEffect sees them complete and disposes them.
	 */
	public void addEffect(float posX, float posY, String textPack, int animation) {
		Component comp = new Component(null);
		comp.setTexture(new AnimationActor(textPack));
		((AnimationActor) comp.texture).setTrack(animation, false);
		comp.setPosition(posX, posY);
		EffectAni.add(comp);
	}

	/**
	 * 判断本类是否可以进行消除操作
	 * 
	 * @param b
	 * @return
	 */
	public boolean canDeatroy(XBox b) {
		// An unlocked tile can be matched when it is not destroying and is a normal, bomb or cage
		// tile. A locked tile can be matched only when it is a pet, which lets a match reach a
		// caged pet.
		if (b.getLock_Type() == 0) {
			if (b.destroy) {
				return false;
			}
			return (b.getType_Type() == 0
					|| b.getType_Type() == 9 || b
					.getType_Type() == 10);
		}
		return b.getType_Type() == 2;
	}

	/*
	 * --------------------------方块消除逻辑--------------------------------------
	 */
	/**
	 * 判断方块上下左右是否有相同颜色方块，有则加入队列后递归至队内无新元素加入
	 * 
	 * @param row
	 * @param col
	 * @param array
	 */
	public void checkBoxMatch(int row, int col, ArrayList array) {
		// Depth-first flood fill: adds to array each same-coloured orthogonal neighbour not
		// already in it and recurses from that neighbour. The start tile itself is not added, and
		// an unlocked prop starts no search.
		XBox box = checkExist(row, col);
		if (box == null || !box.pointLogic || box.ismove || box.destroy) {
			return;
		}
		if (!isInDrawMap(row, col) || !canDeatroy(box)) {
			return;
		}
		if (box instanceof XBox_Prop && box.getLock_Type() == 0) {
			return;
		}
		XBox _uBox = checkExist(row - 1, col);
		if (_uBox != null && canMatch(box, _uBox)) {
			if (!array.contains(_uBox)) {
				array.add(_uBox);
				checkBoxMatch(row - 1, col, array);
			}
		}
		XBox _dBox = checkExist(row + 1, col);
		if (_dBox != null && canMatch(box, _dBox)) {
			if (!array.contains(_dBox)) {
				array.add(_dBox);
				checkBoxMatch(row + 1, col, array);
			}
		}
		XBox _lBox = checkExist(row, col - 1);
		if (_lBox != null && canMatch(box, _lBox)) {
			if (!array.contains(_lBox)) {
				array.add(_lBox);
				checkBoxMatch(row, col - 1, array);
			}
		}
		XBox _rBox = checkExist(row, col + 1);
		if (_rBox != null && canMatch(box, _rBox)) {
			if (!array.contains(_rBox)) {
				array.add(_rBox);
				checkBoxMatch(row, col + 1, array);
			}
		}
	}

	public boolean checkBoxMove() {
		XBox b;
		for (int i = mapObestIndex; i < drawMap.length
				+ mapObestIndex; i++) {
			if (i < boxArray.length) {
				for (int j = boxArray[i].length - 1; j >= 0; j--) {
					b = boxArray[i][j];
					if (b != null && b.ismove) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Lock tiles count while they are not unlogic, even when destroying; other kinds count only
	 * when not destroying.
	 */
	public boolean checkBoxType_Type(int type_Type) {
		for (int i = mapObestIndex; i < mapObestIndex + drawMap.length; i++) {
			for (int j = 0; j < drawMap[0].length; j++) {
				XBox box = checkExist(i, j);
				if (type_Type == 8
						&& box != null
						&& box.getType_Type() == type_Type
						&& !((XBox_Lock) box).unlogic) {
					return true;
				} else if (box != null && !box.destroy
						&& box.getType_Type() == type_Type) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断列表中的方块是否都在顶部区域内
	 * 
	 * @param array
	 * @return
	 */
	public boolean checkBoxlistBottom(ArrayList array) {
		// True when every tile lies within the top four visible rows.
		for (int i = array.size() - 1; i >= 0; i--) {
			XBox b = (XBox) array.get(i);
			if (b.point.x > mapObestIndex + 3) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 方块消除后，改变周围变色方块的颜色
	 * 
	 * @param box
	 */
	public void checkChangeBoxColor(XBox box) {
		// Gives each orthogonally adjacent, unlocked colour-change tile that is not already
		// animating the colour of box; props, time stones, free pets and lock tiles do not
		// recolour.
		if (box.getType_Type() == 3
				|| box.getType_Type() == 11
				|| (box.getType_Type() == 2 && box
						.getLock_Type() == 0)
				|| box.getType_Type() == 8) {
			return;
		}
		XBox b;
		Point p = box.point;
		for (int j = 0 + (p.x - 1); j <= 0 + (p.x + 1); j++) {
			for (int k = 0 + (p.y - 1); k <= 0 + (p.y + 1); k++) {
				if (j == p.x || k == p.y) {
					b = checkExist(j, k);
					if (isInDrawMap(j, k) && b != null && !b.destroy) {
						if (b.getType_Type() == 13
								&& !((XBox_ChangeColor) b).changeani
								&& b.getLock_Type() == 0) {
							((XBox_ChangeColor) b).setChangeColor(box.getType());
						}
					}
				}
			}
		}
	}

	/**
	 * True while a visible colour-change or transparent tile is animating; checkgameend waits for
	 * it.
	 */
	public boolean checkChangeColor() {
		XBox box;
		for (int i = mapObestIndex; i < mapObestIndex + drawMap.length
				&& i < boxArray.length; i++) {
			// Stops at the last board row when the window is taller than the board.
			for (int j = 0; j < boxArray[i].length; j++) {
				box = checkExist(i, j);
				if (box != null) {
					if (box.getType_Type() == 13
							&& ((XBox_ChangeColor) box).changeani) {
						return true;
					} else if (box.getType_Type() == 12
							&& ((XBox_Transparent) box).changeani) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns array with the tile at p and its match group appended, if that tile exists and is
	 * not destroying.
	 */
	public ArrayList checkDes(Point p, ArrayList array) {
		Point start = new Point(p.x, p.y);
		XBox box = checkExist(start.x, start.y);
		if (box != null && !box.destroy) {
			array.add(box);
			checkBoxMatch(box.point.x, box.point.y, array);
		}
		return array;
	}

	/**
	 * 获取当先位置的方块
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public XBox checkExist(int x, int y) {
		// Bounds-safe lookup by row x and column y; out-of-range cells give null.
		return x >= 0 && x < boxArray.length && y >= 0 && y < boxArray[x].length ? boxArray[x][y]
				: null;
	}

	/**
	 * 获取地图数据
	 * 
	 * @param i
	 * @param j
	 * @return
	 */
	public Map checkMap(int i, int j) {
		// Bounds-safe lookup in mapList, which is indexed column first: i is the column and j the
		// row.
		return i >= 0 && i < mapmanager.mapList.length && j >= 0
				&& j < mapmanager.mapList[i].length ? mapmanager.mapList[i][j]
				: null;
	}

	/**
	 * 判断场上是否能进行相同颜色匹配
	 * 
	 * @return
	 */
	public boolean checkMatchGroupRect() {
		// True when a visible destroyable tile has a matching orthogonal neighbour, meaning a move
		// remains.
		XBox b;
		for (int i = mapObestIndex; i < drawMap.length
				+ mapObestIndex; i++) {
			for (int j = 0; j < drawMap[0].length; j++) {
				if ((b = checkExist(i, j)) != null && isInDrawMap(i, j))
					if (canDeatroy(b)) {
						if (b instanceof XBox_Prop
								&& b.getLock_Type() == 0) {
							return true;
						}
						XBox box1 = checkExist(i - 1, j);
						if (canMatch(b, box1)) {
							return true;
						}

						box1 = checkExist(i + 1, j);
						if (canMatch(b, box1)) {
							return true;
						}

						box1 = checkExist(i, j - 1);
						if (canMatch(b, box1)) {
							return true;
						}

						box1 = checkExist(i, j + 1);
						if (canMatch(b, box1)) {
							return true;
						}
					}
			}
		}
		return false;
	}

	/**
	 * 判断鸟的下方是否全是空的
	 * 
	 * @param point
	 * @return
	 */
	public boolean checkPet(Point point) {
		// True when nothing below the pet in its column can stop it. A resting non-pet tile, a
		// locked pet, a hole, a stone or a lock tile blocks it; moving or destroying tiles do not.
		Map map;
		XBox b;
		for (int i = point.x + 1; i < boxArray.length; i++) {
			b = checkExist(i, point.y);
			map = checkMap(point.y, i);
			if (b != null && b.getType_Type() != 2
					&& !b.ismove && !b.destroy) {
				return false;
			} else if (b != null && b.getType_Type() == 2
					&& b.getLock_Type() != 0) {
				return false;
			} else if (!map.exist
					|| map.stone == true
					|| (b != null && b.getType_Type() == 8)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 检测小动物下方，寻找可以消除的方块
	 * 
	 * @return
	 */
	public ArrayList checkPetDownDes() {
		// Starting at a random pet and wrapping round, collects the group under each pet into one
		// shared list and stops once the list holds more than two tiles; null when there are no
		// pets.
		XBox box;
		// 获取小动物数量
		ArrayList startPoint = petArray;
		int length = startPoint.size();
		int index = 0;
		if (length > 0) {
			index = GeomUtil.randomRange(0, length - 1);
			ArrayList checkList = new ArrayList();
			int p;
			for (int i = index; i < length + index; i++) {
				p = i >= length ? i - length : i;
				box = (XBox_Pet) startPoint.get(p);
				Point pp = new Point(box.point.x + 1, box.point.y);
				checkDes(pp, checkList);
				if (checkList.size() > 2) {
					break;
				}
			}
			return checkList;
		}
		return null;
	}

	/**
	 * 小鸟帮忙乱序
	 */
	public void checkPetHelp() {
		// Starts the pet-help animation for a pet in the top two visible rows when the board is
		// idle and fewer than four groups exist below it outside its column. pethelp holds groups
		// in the pet's column and pethelp2 groups elsewhere with no tile in that column. On levels
		// below 30, the first group in its column becomes a forced teaching hint. Any moving or
		// destroying tile, or a column group larger than eight tiles, ends the check for this
		// frame.
		if (pethelpani == null || !pethelpani.petHelp) {
			if (!mapMove && !mapani && !mapBottom && !gameplay.inAni && !gameplay.teach.teaching
					&& !ScriptLib.relive && !dogameend && clearBoxList.size() <= 0
					&& !CompelTeach.getInstance().levelUnCompelTeach
					&& !gameplay.coinscollecttankani.collectTankLockani
					&& !readypetdie) {
				if (!checkMapMove() && !checkDrop() && !checkBoxMove()) {
					XBox box;
					ArrayList pethelp;
					for (int i = 0; i < petArray.size(); i++) {
						box = (XBox) petArray.get(i);
						if (box.point.x < mapObestIndex + 2) {
							pethelp = new ArrayList();
							for (int j = box.point.x; j < drawMap.length
									+ mapObestIndex; j++) {
								int _j = box.point.y;
								XBox b = checkExist(j, _j);
								if (b != null) {
									if (b.ismove || b.destroy) {
										return;
									}
									ArrayList _array = new ArrayList();
									if (b instanceof XBox_Prop
											&& b.getLock_Type() == 0) {
										_array.add(b);
										pethelp.add(_array);
									} else if (!beConBox(pethelp, b)) {
										_array.add(b);
										checkBoxMatch(j, _j, _array);
										if (_array.size() > 1) {
											if (_array.size() > 8) {
												return;
											} else {
												pethelp.add(_array);
											}
										}
									}
								}
							}
							ArrayList _array;
							ArrayList pethelp2 = new ArrayList();
							for (int j = box.point.x + 1; j < drawMap.length
									+ mapObestIndex; j++) {
								for (int v = 0; v < boxArray[j].length; v++) {
									XBox b = checkExist(j, v);
									if (v != box.point.y && b != null) {
										_array = new ArrayList();
										if (b != null
												&& (b.ismove || b.destroy)) {
											return;
										}
										if (b instanceof XBox_Prop
												&& b.getLock_Type() == 0) {
											_array.add(b);
											pethelp2.add(_array);
										} else if (canDeatroy(b)
												&& !beConBox(pethelp2, b)) {
											_array.add(b);
											checkBoxMatch(j, v, _array);
											if (_array.size() > 1
													&& !boxDownPet(_array, box)) {
												pethelp2.add(_array);
											}
										}
									}
								}
							}
							if (pethelp2.size() < 4) {
								if (pethelpani == null) {
									pethelpani = new PetHelpAni();
								}
								pethelpani.initPetHelp(box);
								if (pethelp.size() > 0) {
									if (level.id < 30) {
										CompelTeach
												.getInstance()
												.setLevelUnCompelTeach(
														true,
														10,
														0,
														(XBox) ((ArrayList) pethelp
																.get(0)).get(0));
										ScriptLib.gameplay.gamemanager
												.setBoxRemindSpeical(
														(ArrayList) pethelp
																.get(0),
														true);
									}
								}
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 检测顶层是否有元素可消除
	 * 
	 * @return
	 */
	public ArrayList checkTopDes() {
		// Looks in the top three visible rows for a group of two to six tiles that lies within the
		// top four rows with an empty cell below each tile, and returns the first one found, or
		// null.
		XBox b;
		ArrayList re_array = new ArrayList();
		for (int i = mapObestIndex; i < mapObestIndex + 3; i++) {
			for (int j = 0; j < boxArray[i].length; j++) {
				b = checkExist(i, j);
				if (b != null && canDeatroy(b)) {
					ArrayList _array = new ArrayList();
					_array.add(b);
					checkBoxMatch(i, j, _array);
					if (_array.size() > 1 && _array.size() <= 6) {
						// 检测是否已经到底部
						if (checkBoxlistBottom(_array)) {
							// 检测是否周围有空隙
							if (chekckAroundEmpt(_array)) {
								return _array;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * 检查方块下方是否存在空位
	 * 
	 * @param b
	 * @param array
	 * @return
	 */
	public boolean chekckAroundEmpt(XBox b, ArrayList array) {
		// True when some cell below b, down to row mapObestIndex + 3, is empty; array is not read.
		for (int i = b.point.x + 1; i < mapObestIndex + 4; i++) {
			if (checkExist(i, b.point.y) == null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 检查列表中每个方块下方是否都有空位
	 * 
	 * @param array
	 * @return
	 */
	public boolean chekckAroundEmpt(ArrayList array) {
		for (int i = array.size() - 1; i >= 0; i--) {
			XBox b = (XBox) array.get(i);
			if (!chekckAroundEmpt(b, array)) {
				return false;
			}
		}
		return true;
	}

	/** 清除方块流程开始 */
	public boolean clearThePointBox(Point p) {
		// Entry point for a tap at grid cell p. Pets only wiggle and unlocked props fire. Other
		// tiles have their group computed by Group over the window and destroyed through
		// destroyBox, which needs two or more. Returns true when something was cleared.
		noticeTime = 0;
		XBox box = checkExist(p.x, p.y);
		if (box != null && box.pointLogic) {
			if (box.ismove || box.destroy) {
				return false;
			}
			switch (box.getType_Type()) {
			case 2:
				if (box.getLock_Type() == 0 && !box.destroy) {
					int state = GeomUtil.randomRange(0, 1);
					((XBox_Pet) box).setState(state + 4,
							false);
					return false;
				}
				break;
			case 3:
				if (box.getLock_Type() != 0) {
					return false;
				}
				doPropBox(p.x, p.y);
				return true;
			default:
				break;
			}
			Group.init(mapObestIndex, drawMap, boxArray);
			Group.matchUpInRect(p.x, p.y, boxArray, mapObestIndex);
			boolean clearBox = Group.intArray[p.x - mapObestIndex][p.y] != null ? true
					: false;
			if (clearBox) {
				return destroyBox(p.x, p.y,
						Group.intArray[p.x - mapObestIndex][p.y].group,
						Group.count);
			}
		}
		return false;
	}

	/**
	 * 随机生成方块
	 * 
	 * @return
	 */
	public XBox createBox(int r, int c) {
		// Random tile for levels without level data: a flag below 5 gives a pet, 5 to 9 a prop of
		// type 0 or 1, otherwise a normal tile.
		int flag = GeomUtil.randomRange(1, 100);
		XBox_Nomal inner_nomal;
		XBox_Pet inner_pet;
		XBox_Prop inner_prop;
		XBox box;
		int type = GeomUtil.randomRange(0, 4);
		if (flag < 5) {
			inner_pet = new XBox_Pet();
			box = inner_pet;
			inner_pet.init(r, c, 2, compPaint);
			inner_pet.setType_Type(type, 2);
			petArray.add(box);
		} else if (flag >= 10) {
			inner_nomal = new XBox_Nomal();
			inner_nomal.init(r, c, 0, compPaint);
			box = inner_nomal;
		} else {
			GeomUtil.randomRange(0, 1);
			inner_prop = new XBox_Prop();
			box = inner_prop;
			inner_prop.init(r, c, 3, compPaint);
			propArray.add(box);
			inner_prop.setPropType(GeomUtil.randomRange(0, 1));
		}
		return box;
	}

	/**
	 * Creates a tile of the given kind with a random colour 0 to 4 and registers pets, bombs and
	 * props in their lists.
	 */
	public XBox createBox(int r, int c, final int type_Xbox) {
		int type = GeomUtil.randomRange(0, 4);
		XBox box = getXBox(type_Xbox);
		box.init(r, c, type_Xbox, compPaint);
		box.setType_Type(type, type_Xbox);
		if (type_Xbox == 2) {
			petArray.add((XBox_Pet) box);
		}
		if (type_Xbox == 9) {
			bombTimeArray.add((XBox_BombTime) box);
		}
		if (type_Xbox == 3) {
			GeomUtil.randomRange(0, 1);
			propArray.add((XBox_Prop) box);
			((XBox_Prop) box).setPropType(GeomUtil.randomRange(0, 1));
		}
		return box;
	}

	/**
	 * Two-stage weighted choice of a spawned tile. The first stage picks a row of
	 * birthProbability, either forced by createByRelativeStep or drawn from the column 0 weights.
	 * In that draw the scheduled collectable rows are zeroed when a density is set, so they only
	 * come through the schedule. The second stage draws a colour from the row's other columns; row
	 * 4 always gets colour 0.
	 */
	public XBox createBoxWithProBility(int r, int c, boolean birth) {
		int type = 3;
		getProbility();
		int fst = createByRelativeStep();
		if (fst == -1) {
			int[] pro = new int[birthProbability.length];
			for (int i = 0; i < birthProbability.length; i++) {
				pro[i] = birthProbability[i][0];
			}
			if (level.ingredientSpawnDensity > 0) {
				if (level.gameMode == 0) {
					pro[3] = 0;
					pro[5] = 0;
				} else if (level.gameMode == 1) {
					pro[4] = 0;
				} else if (level.gameMode == 5) {
					pro[1] = 0;
				}
			}
			fst = Rnd(pro);
		}
		// The row's colour weights are its entries from index 1 on.
		int Probility[] = new int[birthProbability[fst].length - 1];
		System.arraycopy(birthProbability[fst], 1, Probility, 0,
				birthProbability[fst].length - 1);
		int second = Rnd(Probility);
		if (fst == 4) {
			second = 0;
		}
		if (level.gameMode == 1 && fst == 4) {
			curAllNum++;
		}
		if ((level.gameMode == 0 && (fst == 3 || fst == 5))
				|| (level.gameMode == 2 && fst == 0)
				|| (level.gameMode == 5 && fst == 1)) {
			curNums[second]++;
			curAllNum++;
		}
		// The code is (row + 1) * 10 + colour + 1, with rows 7 and above shifted up by one: row 0
		// with colour 2 gives 13, and row 7 with colour 0 gives 91.
		fst = fst >= 7 ? fst + 1 : fst;
		int num = second + 1 + (fst + 1) * 10;
		if (fst == 3 || fst == 5) {
			Log.e("水果：", num + "");
		}
		if (fst == 4) {
			Log.e("铁网块：", num + "");
		}

		// Code 51 becomes a random colour from initColors as 11 to 15, and code 55 becomes 39.
		int style = num == 51 ? initColors[GeomUtil.randomRange(0,
				initColors.length - 1)] + 1 + 10 : num == 55 ? 13 + 26 : num;
		if (level.checkState[5] == 1) {
			style = transStyle(styleMap, style);
		}
		int type_type = Mapping2Type_type(style);
		int type_xbox = Mapping2Type(style);
		int isc = lockCodeOf(num);

		// A lock code of 55 makes the tile a prop, a code below 51 a normal tile, and any other
		// keeps the looked-up kind.
		if (isc != 0) {
			if (isc == 55) {
				type = 3;
			} else if (isc < 51) {
				type = 0;
			} else {
				type = type_type;
			}
		} else {
			type = type_type;
		}
		return getbox(r, c, type_xbox, type, isc);
	}

	/**
	 * 被对象销毁
	 * 
	 * @param p
	 */
	public boolean destroyBox(Point p) {
		// For tiles destroyed by something else. It reads Group.intArray as the last
		// Group.matchUpInRect left it, so that must have run for this cell.
		int i = p.x;
		int j = p.y;
		XBox box = checkExist(i, j);
		if (box != null && box.pointLogic) {
			switch (box.getType_Type()) {
			case 2:
				if (box.getLock_Type() == 0 && !box.destroy) {
					int state = GeomUtil.randomRange(0, 1);
					((XBox_Pet) box).setState(state + 4,
							false);
					return false;
				}
				break;
			case 3:
				if (box.getLock_Type() != 0) {
					return false;
				}
				doPropBox(i, j);
				return true;
			default:
				break;
			}
			return destroyBox(i, j,
					Group.intArray[i - mapObestIndex][j].group, Group.count);
		}
		return false;
	}

	/**
	 * When b is a normal, bomb, cage, non-key prop or pet tile, breaks the locks of orthogonally
	 * adjacent locked normal, bomb or cage tiles, except those with lock type 5.
	 */
	public void destroyCage(XBox b) {
		if (b.getType_Type() == 0
				|| b.getType_Type() == 9
				|| b.getType_Type() == 10
				|| (b.getType_Type() == 3 && ((XBox_Prop) b)
						.getPropType() != 6)
				|| b.getType_Type() == 2) {
		} else {
			return;
		}
		XBox box;
		int j = b.point.x, k = b.point.y;
		for (int j2 = 0 + (j - 1); j2 <= 0 + (j + 1); j2++) {
			for (int k2 = 0 + (k - 1); k2 <= 0 + (k + 1); k2++) {
				if (j2 == j || k2 == k) {
					box = checkExist(j2, k2);
					if (isInDrawMap(j2, k2) && box != null) {
						if (box.getType_Type() != 3
								&& box.getType_Type() != 2) {
							if ((box.getType_Type() == 0
									|| box.getType_Type() == 9 || box
										.getType_Type() == 10)
									&& box.getLock_Type() != 0
									&& box.getLock_Type() != 5) {
								box.setType_Type(box.getType(),
										box.getType_Type());
								box.setCageDestroy();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 更改方块颜色
	 * 
	 * @param p
	 * @param group
	 */
	public void doChangeXBoxColor(Point p, int group, XBox box) {
		// Recolours the 3x3 block around p, except its centre, to colour group. Normal and cage
		// tiles change in place, and normal ones lose any lock. Time stone, transparent, lock,
		// bomb and colour-change tiles are replaced by a new normal tile, with bombs also leaving
		// their lists. Locked pets get lock colour group + 1.
		XBox b;
		for (int j2 = 0 + (p.x - 1); j2 <= 0 + (p.x + 1); j2++) {
			for (int k2 = 0 + (p.y - 1); k2 <= 0 + (p.y + 1); k2++) {
				b = checkExist(j2, k2);
				if (b != null && isInDrawMap(j2, k2) && !b.destroy) {
					if (j2 == p.x && k2 == p.y) {
					} else {
						if (b.getType_Type() == 0
								|| b.getType_Type() == 10) {
							b.setType_Type(group, b.getType_Type());
							if (b.getType_Type() == 0
									&& b.getLock_Type() != 0) {
								b.setLockType(0);
							}
							b.setChangeColor(box);
						} else if (b.getType_Type() == 11
								|| b.getType_Type() == 12
								|| b.getType_Type() == 8
								|| b.getType_Type() == 9
								|| b.getType_Type() == 13) {
							if (b.getType_Type() == 9) {
								bombTimeArray.remove(b);
								bombTimeArray_des.remove(b);
							}
							XBox create_box = getXBox(0);
							create_box.init(j2, k2, 0, compPaint);
							create_box.setType_Type(group, 0);
							create_box.setChangeColor(box);
							boxArray[b.point.x][b.point.y] = create_box;
							b.dispose();
						} else if (b.getType_Type() == 2
								&& b.getLock_Type() != 0) {
							((XBox_Pet) b).setLockColor(group + 1);
						}
					}
				}
			}
		}
	}

	/**
	 * 使用道具
	 * 
	 * @param propType
	 * @param posX
	 * @param posY
	 * @param selectBox
	 */
	public void doProp(int propType, float posX, float posY, Point selectBox) {
		// Applies a player tool at selectBox: 0 hammer, 1 brush, 2 bomb, 3 line, 4 same colour, 5
		// laser. A non-empty result plays one sound and is queued as type 3 with the tool as
		// outType; the brush returns null and queues nothing.
		ArrayList destroy_array = new ArrayList();

		XBox box = checkExist(selectBox.x, selectBox.y);
		switch (propType) {
		case 0:
			destroy_array = doPropHammer(selectBox, 0);
			break;
		case 1:
			destroy_array = doPropBrush(selectBox, 0);
			break;
		case 2:
			if (selectBox != null) {
				destroy_array = doPropBoom(selectBox, 0);
			}
			break;
		case 3:
			destroy_array = doPropLine(selectBox, 0);
			break;
		case 4:
			if (selectBox != null) {
				destroy_array = doPropSac(selectBox, 0);
			}
			break;
		case 5:
			destroy_array = doPropLaser(selectBox, 0);
			break;
		default:
			break;
		}
		if (destroy_array != null && destroy_array.size() > 0) {
			if (propType == 2) {
				ScriptLib.gameplay.gamemanager.addEffect(posX, posY, "0", 0);
			}
			if (!sound_clear) {
				sound_clear = true;
				if (propType == 2) {
					AudioManager2.playSound(LauncherListener.EFF_LV_BOMB);
				} else if (propType == 3) {
					AudioManager2.playSound(LauncherListener.EFF_LINE);
				} else if (propType == 4) {
					AudioManager2.playSound(LauncherListener.EFF_SAC);
				} else if (propType == 5) {
					AudioManager2.playSound(LauncherListener.EFF_LINE);
				}
			}
			addDestroy(destroy_array, box, 3, propType);
		}
		destroy_array = null;
	}

	/**
	 * 道具消除
	 * 
	 * @param i
	 * @param j
	 */
	public void doPropBox(int i, int j) {
		// Fires a tapped prop: one step is spent, the prop is marked destroyed, its effect runs
		// with line props staggered by 10, and the prop itself joins the queued list.
		XBox box = checkExist(i, j);
		if (box != null && !box.destroy) {
			ScriptLib.gameplay.updateStep(-1, true);
			box.setDestroy(true, 0, false, 0);
			int line_time = 0;
			if (((XBox_Prop) box).getPropType() == 3) {
				line_time = 10;
			}
			ArrayList _array = new ArrayList();
			switch (((XBox_Prop) box).getPropType()) {
			case 2:
				_array = doPropBoom(box.point, line_time);
				break;
			case 3:
				_array = doPropLine(box.point, line_time);
				break;
			case 4:
				_array = doPropSac(box.point, line_time);
				if (gameplay.specialTeachLevel4) {
					box.setSpeicalDestroy();
				}
				break;
			case 5:
				_array = doPropLaser(box.point, line_time);
				break;
			case 6:
				_array = doPropKey(box.point, line_time);
				break;
			default:
				break;
			}
			_array.add(box);
			addDestroy(_array, box, 3,
					((XBox_Prop) box).getPropType());
			_array = null;
		}
	}

	/**
	 * 道具画笔改变方块颜色
	 * 
	 * @return
	 */
	public ArrayList doPropBrush(Point point, int brush_step) {
		// Recolours the tile to brush_step in place.
		XBox b = checkExist(point.x, point.y);
		b.setType_Type(brush_step, b.getType_Type());
		AudioManager2.playSound(LauncherListener.EFF_USE_BRUSH);
		return null;
	}

	/**
	 * 道具锤子消除
	 * 
	 * @return
	 */
	public ArrayList doPropHammer(Point point, int hammer_step) {
		// Destroys the single tile at point; a locked tile only loses its lock, and a prop is
		// chained.
		ArrayList destroy_array = new ArrayList();
		ArrayList clear_array = new ArrayList();
		ArrayList destroy_prop = new ArrayList();
		XBox b1 = checkExist(point.x, point.y);
		if (b1 != null && !b1.destroy) {
			int i_j = 0;
			if (b1.getLock_Type() != 0) {
				// 炸开草地
				clear_array.add(b1);
			} else {
				if (b1.getType_Type() == 0
						|| b1.getType_Type() == 9
						|| b1.getType_Type() == 10
						|| b1.getType_Type() == 11
						|| b1.getType_Type() == 12
						|| b1.getType_Type() == 13
						|| b1.getType_Type() == 5) {
					destroy_array.add(b1);
					b1.setDestroy(true, 0 + hammer_step, false, 0);
				} else if (b1.getType_Type() == 3) {
					b1.setDestroy(true, i_j * 10 + 0 + hammer_step,
							false, 0);
					destroy_array.add(b1);
					destroy_prop.add(b1);
					i_j++;
				}
			}
			if (destroy_prop.size() > 0) {
				boxPropDestroy(i_j, hammer_step, destroy_prop, destroy_array);
			}
			if (clear_array.size() > 0) {
				boxCageDestroy(clear_array, destroy_array);
			}
			AudioManager2.playSound(LauncherListener.EFF_USE_HAMMER);
		}
		return destroy_array;
	}

	/**
	 * 道具钥匙消除
	 */
	public ArrayList doPropKey(Point point, int key_step) {
		// Destroys every visible lock tile that is neither unlogic nor already destroying,
		// staggered by 30.
		ArrayList destroy_array = new ArrayList();
		XBox box;
		int offset_i = mapObestIndex + drawMap.length;
		int i = mapObestIndex;
		int j;
		while (i < offset_i && i < boxArray.length) {
			for (j = 0; j < boxArray[i].length; j++) {
				box = checkExist(i, j);
				if (isInDrawMap(i, j) && box != null && box.getType_Type() == 8 && !((XBox_Lock) box).unlogic
						&& !box.destroy) {
					destroy_array.add(box);
					box.setDestroy(true, 0 + key_step + 30, false, 0);
				}
			}
			i++;
		}
		return destroy_array;
	}

	/**
	 * Starts the change animation of orthogonally adjacent, unlocked transparent tiles with b's
	 * colour; props, time stones, free pets and lock tiles do not trigger it.
	 */
	public void doTransparentChangeType(XBox b) {
		if (b.getType_Type() == 3
				|| b.getType_Type() == 11
				|| (b.getType_Type() == 2 && b.getLock_Type() == 0)
				|| b.getType_Type() == 8) {
			return;
		}
		XBox box;
		Point p = b.point;
		for (int j = 0 + (p.x - 1); j <= 0 + (p.x + 1); j++) {
			for (int k = 0 + (p.y - 1); k <= 0 + (p.y + 1); k++) {
				if (j == p.x || k == p.y) {
					box = checkExist(j, k);
					if (isInDrawMap(j, k) && box != null && !box.destroy) {
						if (box.getType_Type() == 12
								&& !((XBox_Transparent) box).changeani
								&& box.getLock_Type() == 0)
							((XBox_Transparent) box).setChangeColor(b.getType());
					}
				}
			}
		}
	}

	/** ------------------------------ 初始化 ------------------------------ */
	public void exit() {
		if (box_timestone.size() > 0)
			box_timestone.clear();
		box_timestone = null;
		if (boxArray != null) {
			for (int i = 0; i < boxArray.length; i++) {
				for (int j = 0; j < boxArray[i].length; j++) {
					if (boxArray[i][j] != null) {
						boxArray[i][j].dispose();
					}
					boxArray[i][j] = null;
				}
			}
			boxArray = null;
		}

		if (mapmanager != null) {
			mapmanager.exit();
		}
		if (clearBoxList != null) {
			ArrayList _array;
			for (int i = clearBoxList.size() - 1; i >= 0; i--) {
				_array = (ArrayList) clearBoxList.get(i);
				for (int j = _array.size() - 1; j >= 0; j--) {
					((XBox) _array.get(j)).dispose();
					_array.remove(j);
				}
				clearBoxList.remove(i);
			}
			clearBoxList = null;
		}

		if (noticeArray != null) {
			for (int i = noticeArray.size() - 1; i >= 0; i--) {
				((XBox) noticeArray.get(i)).dispose();
			}
			noticeArray.clear();
		}
		scoreManager.dispose();
		combAni.dispose();

		if (propArray != null) {
			for (int i = propArray.size() - 1; i >= 0; i--) {
				((XBox_Prop) propArray.get(i)).dispose();
				propArray.remove(i);
			}
			propArray.clear();
			propArray = null;
		}
		if (bombTimeArray_des != null) {
			bombTimeArray_des.clear();
		}
		bombTimeArray_des = null;
		if (bombTimeArray != null) {
			for (int i = bombTimeArray.size() - 1; i >= 0; i--) {
				((XBox_BombTime) bombTimeArray.get(i)).dispose();
				bombTimeArray.remove(i);
			}
			bombTimeArray.clear();
			bombTimeArray = null;
		}

		if (timeStoneArray != null) {
			for (int i = timeStoneArray.size() - 1; i >= 0; i--) {
				((XBox_TimeStone) timeStoneArray.get(i)).dispose();
				timeStoneArray.remove(i);
			}
			timeStoneArray.clear();
			timeStoneArray = null;
		}

		if (petArray != null) {
			for (int i = petArray.size() - 1; i >= 0; i--) {
				((XBox_Pet) petArray.get(i)).dispose();
				petArray.remove(i);
			}
			petArray.clear();
			petArray = null;
		}

		if (EffectAni != null) {
			for (int i = EffectAni.size() - 1; i >= 0; i--) {
				((Component) EffectAni.get(i)).dispose();
				EffectAni.remove(i);
			}
			EffectAni.clear();
			EffectAni = null;
		}
		if (compPaint != null) {
			compPaint.dispose();
			compPaint = null;
		}

		if (coinsAni != null) {
			coinsAni.dispose();
			coinsAni = null;
		}
		if (dropBoxAni != null) {
			dropBoxAni.dispose();
			dropBoxAni = null;
		}
		if (wordflyani != null) {
			wordflyani.dispose();
			wordflyani = null;
		}
		if (comp_map_line1 != null) {
			comp_map_line1.dispose();
			comp_map_line1 = null;
		}
		if (comp_map_line != null) {
			comp_map_line.dispose();
			comp_map_line = null;
		}
		if (buildsmanager != null) {
			buildsmanager.exit();
			buildsmanager = null;
		}
		if (noticeArray != null) {
			for (int i = noticeArray.size() - 1; i >= 0; i--) {
				((XBox) noticeArray.get(i)).dispose();
				noticeArray.remove(i);
			}
			noticeArray.clear();
			noticeArray = null;
		}
		if (bombtimestepani != null) {
			bombtimestepani.dispose();
			bombtimestepani = null;
		}
		if (pethelpani != null) {
			pethelpani.dispose();
			pethelpani = null;
		}
	}

	/**
	 * BoxOuting stays true until the end sequence clears it, and logic_dogameend pushes the result
	 * screen only after that.
	 */
	public boolean BoxFlying = true;
	public boolean BoxOuting = true;

	/**
	 * Tweens comp horizontally. With to set, it starts 800 pixels left of its position and
	 * returns; otherwise it moves 800 pixels right. When left is true, BoxFlyInOut(to) runs at the
	 * end.
	 */
	public void flyInOut(final Component comp, float seconds, boolean left,
			boolean to) {
		if (comp != null) {
			float x, y;
			if (to) {
				x = comp.posX;
				y = comp.y;
				comp.setPosition(x - 800, y);
			} else {
				x = comp.posX + 800;
				y = comp.y;
			}
			final boolean inner_left = left;
			final boolean inner_to = to;
			TweenCallback final_k = new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween source) {
					if (inner_left) {
						BoxFlyInOut(inner_to);
					}
				}
			};
			Tween.to(comp, 0, seconds).target(x, y).start(Tweens.tweenManager).setCallback(final_k);
		}
	}

	public void flyInOut(final Component comp, boolean left) {
		flyInOut(comp, 0.8f, false, left);
	}

	/**
	 * 查找下方同色方块可全部消除的小动物
	 * 
	 * @return
	 */
	public XBox getPetDownSuccess() {
		// Returns the first pet whose column, from two rows below it to the bottom, holds only
		// destroyable tiles of the same colour as the tile directly below it; null when no pet
		// qualifies or there are no pets.
		XBox b, box = null;
		// 获取小动物数量
		ArrayList startPoint = petArray;
		int length = startPoint.size();
		boolean petdie;
		if (length > 0) {
			for (int i = 0; i < length; i++) {
				box = (XBox_Pet) startPoint.get(i);
				Point pp = box.point;
				b = checkExist(pp.x + 1, pp.y);
				petdie = true;
				for (int j = pp.x + 2; j < boxArray.length; j++) {
					XBox c = checkExist(j, pp.y);
					if (c != null && c.getType() == b.getType()
							&& canDeatroy(c)) {

					} else {
						petdie = false;
						break;
					}
				}
				if (petdie) {
					return (XBox) petArray.get(i);
				}
			}
			return null;
		}
		return box;
	}

	/**
	 * 返回当前手指点击位置对应的点对象
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public Point getPoint(float x, float y) {
		// Maps a touch to a grid cell, or null while scrolling, before play starts, after the end
		// or during a laser. Any hint is cleared first.
		Point p = null;
		if (mapMove || !dogame || gameend || proplaserani) {
		} else {
			setClearNotice();
			Point startPoint;
			startPoint = pointInDrawMap(x, y);
			p = startPoint != null ? startPoint : null;
		}
		return p;
	}

	/**
	 * Returns a visible, unlocked, non-destroying prop of the given type, or of any type for -1,
	 * searching from a random start.
	 */
	public XBox getProp(int type) {
		ArrayList startPoint = propArray;
		int length = startPoint.size();
		XBox_Prop prop;
		int index = 0;
		if (length > 0) {
			index = GeomUtil.randomRange(0, length - 1);
			int p;
			int i;
			for (i = index; i < length + index; i++) {
				p = i < length ? i : i - index;
				prop = (XBox_Prop) startPoint.get(p);
				if (prop != null) {
					if (!prop.destroy
							&& prop.getLock_Type() == 0) {
						if (isInDrawMap(prop.point.x, prop.point.y)) {
							if (type == -1 || prop.getPropType() == type) {
								return prop;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * The first visible stone tile's cell, or a new Point when there is none.
	 */
	public Point getStone() {
		XBox b;
		Point p = new Point();
		for (int i = mapObestIndex; i < mapObestIndex + drawMap.length
				&& i < boxArray.length; i++) {
			for (int j = 0; j < boxArray[i].length; j++) {
				b = checkExist(i, j);
				if (b != null) {
					if (b.getType_Type() == 5) {
						return b.point;
					}
				}
			}
		}
		return p;
	}

	private boolean petdie, petdieani, keylostani;

	/**
	 * Must run once after the constructor and before _paint. It resets the end flags, creates the
	 * animation helpers, fills the grid, starts the opening scroll and sets the combo cool-down
	 * for the level.
	 */
	public void init() {
		mapani = false;
		mapBottom = false;
		gameend = false;
		dogameend = false;
		success = false;
		fial = false;
		scoreManager = new ScoreManagerAni();
		combAni = new CombAni();

		dropBoxAni = new DropBoxAni();

		bombtimestepani = new BombTimeStepAni(
				gameplay.comp_step_num.globalx(),
				gameplay.comp_step_num.globaly());

		styleMap = level.styleMap;
		initBox();
		initAni();// 初始化开始动画
		if ((mapObestIndex + drawMap.length) >= boxArray.length) {
			mapBottom = true;// 已经到底部
		}
		ScriptLib.gameplay.teachReset();
		if (level.id <= COMBANI_DELAY_LEVEL) {
			COMBANI_DELAY = 4;
		} else {
			COMBANI_DELAY = 5;
		}
		combani_delay = COMBANI_DELAY;
	}

	/**
	 * Boards taller than the window start scrolled up by 64 pixels per hidden row; others start
	 * play immediately.
	 */
	public void initAni() {
		int value = (boxArray.length - drawMap.length);
		if (value > 0) {
			mapObestNum = -value * 64;
			mapani = true;
		} else {
			dogame = true;
		}
	}

	/**
	 * 根据关卡地图数据初始化方块
	 * 
	 * @return
	 */
	public XBox initBox(int r, int c) {
		// Builds the tile for level cell (r, c). The value passes through Tool.DataSub three
		// times, and 0 means no tile. The code is then remapped by style, its first part
		// recoloured by initReType and mapped to a kind, and its lock code found.
		int type_type = 0;
		int tilemap = level.tileMap[r][c];
		int dataSub2 = Tool.getInstance().DataSub(72,
				tilemap);
		int dataSub3 = Tool.getInstance().DataSub(73,
				dataSub2);
		int dataSub4 = Tool.getInstance().DataSub(74,
				dataSub3);
		if (dataSub4 == 0) {
			return null;
		}
		if (level.checkState[5] == 1) {
			dataSub4 = transStyle(styleMap, dataSub4);
		}
		int[] data = Tool.getInstance().DataSplit(dataSub4);
		int r_re = initReType(data[0]);
		int type = Mapping2Type_type(r_re);
		int type_xbox = Mapping2Type(r_re);
		int isc = lockCodeOf(dataSub4);
		if (isc != 0) {
			if (isc == 55) {
				type_type = 3;
			} else if (isc < 51) {
				type_type = 0;
			} else {
				type_type = type;
			}
		} else {
			type_type = type;
		}
		return getbox(r, c, type_xbox, type_type, isc);
	}

	/**
	 * Every existing map cell gets the result of initBox or createBox; mapList[i][j] is column i,
	 * row j, so the tile goes to boxArray[j][i].
	 */
	public void initBox() {
		for (int i = 0; i < mapmanager.mapList.length; i++) {
			for (int j = 0; j < mapmanager.mapList[i].length; j++) {
				if (mapmanager.mapList[i][j].exist) {
					XBox create_box = level.isPetRescureData ? initBox(j, i)
							: createBox(j, i);
					boxArray[j][i] = create_box;
				}
			}
		}
	}

	/**
	 * 判断是否在绘制列表内，不在返回false
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isInDrawMap(int x, int y) {
		// True when row x is inside the visible window and the cell is inside the grid.
		return x >= mapObestIndex && (x - mapObestIndex < drawMap.length)
				&& y >= 0 && x < boxArray.length && y < boxArray[x].length;
	}

	public void paintBuildings(SpriteBatch batch) {
		mapmanager.paint_Bottom(batch, drawMap, mapani, mapObestIndex,
				mapObestNum);
		buildsmanager._Paint(batch, mapObestNum);
	}

	/**
	 * Moves a pet freed from its cage up its column. Each tile above shifts down one row into the
	 * gap until a lock tile, stone, hole or empty cell is reached, and the pet lands just below
	 * it; reaching the top visible row leaves the pet there. Destroying tiles that shift are moved
	 * in place and added to destroyArray. Example: a pet at row 5, tiles at rows 4 and 3 and an
	 * empty row 2 send the tiles to 5 and 4 and the pet to 3.
	 */
	void petMoveTop(XBox box, ArrayList destroyArray) {
		int i = box.point.x;
		int j = box.point.y;
		Map map;
		XBox b;
		boxArray[i][j] = null;
		boolean succe = true;
		for (int z = i - 1; z >= mapObestIndex; z--) {
			b = checkExist(z, j);
			map = checkMap(j, z);
			if ((b != null && b.getType_Type() == 8)
					|| map == null
					|| (map != null && (map.stone || !map.exist))) {
				if (z != i + 1) {
					box.setPoint(z + 1, j);
				}
				boxArray[z + 1][j] = box;
				succe = false;
				break;
			} else if (b != null) {
				b.setPoint(z + 1, j);
				if (b.destroy) {
					b.initPoint(z + 1, j);
					if (destroyArray != null) {
						if (!destroyArray.contains(b)) {
							destroyArray.add(b);
						}
					}
				}
				boxArray[z + 1][j] = b;
				boxArray[z][j] = null;
			} else {
				box.setPoint(z + 1, j);
				boxArray[z + 1][j] = box;
				succe = false;
				break;
			}
		}
		if (succe) {
			box.setPoint(mapObestIndex, j);
			boxArray[mapObestIndex][j] = box;
		}
	}

	/**
	 * 通过点击坐标判断点中地图上方块
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public Point pointInDrawMap(float x, float y) {
		// Converts screen coordinates to a cell: column = floor((x - drawObestX) / 76) and window
		// row = floor((y - drawObestY) / 64), then the row is offset by mapObestIndex. Example:
		// drawObestX 18, x 100 and y 500 give column 1 and row mapObestIndex + 1. Returns null
		// unless the cell exists, is not stone and holds a tile.
		Point point = null, inner_point = new Point();
		int obx = (int) Math.floor((x - drawObestX) / 76);
		int oby = (int) Math.floor((y - drawObestY) / 64);
		if (oby >= 0 && obx >= 0 && oby < drawMap.length
				&& obx < drawMap[oby].length) {
			oby += mapObestIndex;
			if (checkExist(oby, obx) != null && mapmanager.mapList[obx][oby].exist
					&& !mapmanager.mapList[obx][oby].stone && boxArray[oby][obx] != null) {
				inner_point.x = oby;
				inner_point.y = obx;
				point = inner_point;
			}
		}
		return point;
	}

	/**
	 * 通过点击坐标判断点中地图上的点
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public Point pointInMap(float x, float y) {
		// Same conversion without checking the cell's contents; null outside the window.
		Point point = new Point();

		int obx = (int) Math.floor((x - drawObestX) / 76);
		int oby = (int) Math.floor((y - drawObestY) / 64);
		if (oby >= 0 && obx >= 0 && oby < drawMap.length
				&& obx < drawMap[oby].length) {
			point.x = oby + mapObestIndex;
			point.y = obx;
			return point;
		}
		return null;
	}

	/**
	 * Flags every visible tile in the given Group group as a hint.
	 */
	private void setBoxListRemind(int group) {
		XBox b;
		for (int i = 0; i < Group.intArray.length; i++) {
			if (mapObestIndex + i < boxArray.length) {
				for (int j = 0; j < Group.intArray[i].length; j++) {
					b = boxArray[mapObestIndex + i][j];
					if (b != null) {
						if (Group.intArray[i][j] != null
								&& Group.intArray[i][j].group == group) {
							b.setRemine(true);
							noticeArray.add(b);
						}
					}
				}
			}
		}
	}

	/**
	 * Pins a hint on the given tiles; while remindboxspecial is true, the automatic hint cycle and
	 * setClearNotice leave it alone.
	 */
	public void setBoxRemindSpeical(ArrayList array, boolean isshow) {
		setClearNotice();
		remindboxspecial = isshow;
		if (remindboxspecial) {
			int size = array.size();
			for (int i = 0; i < size; i++) {
				XBox b = (XBox) array.get(i);
				if (b != null) {
					b.setRemine(true);
					noticeArray.add(b);
				}
			}
		}
	}

	public void setBoxRemindSpeical(int[] point, boolean isshow) {
		setClearNotice();
		remindboxspecial = isshow;
		if (remindboxspecial) {
			// point holds row and column pairs; for example {3, 1, 3, 2} flags cells (3, 1) and
			// (3, 2).
			int size = point.length / 2;
			for (int i = 0; i < size; i++) {
				XBox b = checkExist(point[i * 2], point[i * 2 + 1]);
				if (b != null) {
					b.setRemine(true);
					noticeArray.add(b);
				}
			}
		}
	}

	/**
	 * setClearNotice runs after the flag is set, so it clears the hint only when isshow is false.
	 */
	public void setBoxRemind_Special(boolean isshow) {
		remindboxspecial = isshow;
		setClearNotice();
	}

	/**
	 * 标记选择方块
	 */
	public void setCheckedBoxArray(Point startBox) {
		// Marks the group under the finger as checked, recomputing Group for the window first.
		int i = startBox.x;
		int j = startBox.y;
		if (Group.isDestroy(boxArray[i][j])) {
			Group.init(mapObestIndex, drawMap, boxArray);
			Group.matchUpInRect(i, j, boxArray, mapObestIndex);
			int length = Group.intArray[i - mapObestIndex][j].group;
			int num = Group.count;
			if (length > 0 && num > 1) {
				for (int ii = 0; ii < Group.intArray.length; ii++) {
					for (int k = 0; k < Group.intArray[ii].length; k++) {
						if (mapObestIndex + ii >= boxArray.length
								|| k >= boxArray[mapObestIndex + ii].length) {
							return;
						}
						if (boxArray[mapObestIndex + ii][k] != null) {
							if (Group.intArray[ii][k] != null
									&& Group.intArray[ii][k].group == length) {
								boxArray[mapObestIndex + ii][k]
										.setChecked(true);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Resets the hint cycle and unflags hint tiles unless a pinned hint is active.
	 */
	public void setClearNotice() {
		if (!remindboxspecial) {
			noticeStyle = 0;
			noticeIndex = 0;
			clearNotice();
			noticeTime = 0;
		}
	}

	/**
	 * 清除标记
	 */
	public void setUnCheckedBox() {
		// Unchecks every tile in the window, stopping at the first cell outside the grid.
		try {
			synchronized (boxArray) {
				for (int i = 0; i < Group.intArray.length; i++) {
					for (int j = 0; j < Group.intArray[i].length; j++) {
						if (mapObestIndex + i >= boxArray.length
								|| j >= boxArray[mapObestIndex + i].length) {
							return;
						}
						XBox box = checkExist(mapObestIndex + i, j);
						if (box != null) {
							box.setChecked(false);
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("setUnCheckedBox", "setUnCheckedBox");
		}
	}

	/**
	 * 点是否在新手引导点上
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean touchRectTeachPoint(float x, float y, ArrayList teachArray) {
		// True when the point falls within the 76 by 64 rectangle centred on any listed tile's
		// current position.
		for (int i = teachArray.size() - 1; i >= 0; i--) {
			XBox b = (XBox) teachArray.get(i);
			if (b == null) {
				continue;
			}
			float cx = b.nowX;
			float cy = b.nowY;
			if (GeomUtil.isInsideBounds(x, y, cx - 38.0F,
					cy - 32.0F, cx + 38.0F,
					cy + 32.0F)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Applies transStyle2 to each part of a value split by Tool.DataSplit and joins them again
	 * with Tool.DataAdd.
	 */
	public int transStyle(int[] styleMap, int dataSub4) {
		int[] data = Tool.getInstance().DataSplit(dataSub4);
		for (int i = 0; i < data.length; i++) {
			data[i] = transStyle2(styleMap, data[i]);
		}
		return Tool.getInstance().DataAdd(data);
	}

	/**
	 * Remaps the units digit through styleMap; tens 5 and 7, and digits past styleMap's length,
	 * are kept. Example: with styleMap {2, 1, 3, 4, 5}, 12 becomes 11 and 53 stays 53.
	 */
	public int transStyle2(int[] styleMap, int i) {
		int a_id = i / 10;
		int b_id = i % 10;
		return (a_id == 5 || a_id == 7 || b_id > styleMap.length) ? (a_id * 10 + b_id)
				: (a_id * 10 + (styleMap[b_id - 1]));
	}

	/**
	 * Advances the countdown of visible, non-destroying bomb tiles; logic_checkBombTime destroys
	 * them once it reaches 0.
	 */
	public void updateBombTime() {
		XBox_BombTime b;
		int i = bombTimeArray.size() - 1;
		ArrayList array = new ArrayList();
		while (i >= 0) {
			b = (XBox_BombTime) bombTimeArray.get(i);
			// 只判断绘制列表内的物体
			if (!isInDrawMap(b.point.x, b.point.y) || b.destroy) {
			} else {
				b.setTimeCal();
			}
			b = null;
			i--;
		}
		array = null;
	}

}
