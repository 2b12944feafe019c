/*
 * Drives the in-game tutorial guidance. Each frame, Paint runs trigger checks keyed on level id,
 * save progress and board state, and a passing check calls setLevelUnCompelTeach to start a teach
 * at step 0. That method gathers the boxes to highlight into the shared teachPoint list: a passed
 * box, the prop from getProp(-1), or coordinate pairs from teachPoints. It resets all teach state
 * once getTeachOver reports the step is past the end. Paint then draws the light at the first
 * highlighted box, and touchLevelUnCompelTeach tests taps against every highlighted box.
 */
package com.velbeno.popstar.teach;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.XBox;
import com.velbeno.popstar.obj.XBox_Prop;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

public class CompelTeach {
	public static CompelTeach compelTeach;
	/**
	 * Boxes highlighted for the current step; entry 0 positions the light, and the list is emptied
	 * at the start of every setLevelUnCompelTeach call.
	 */
	private ArrayList teachPoint;
	private Component teach_light;
	/**
	 * Attached as a child of teach_light in the constructor; Paint paints only teach_light.
	 */
	private Component teach_point;
	public boolean levelUnCompelTeach;
	public int levelUnCompelTeachIndex;
	public int levelUnCompelTeachStep;
	/**
	 * Set when a TEACH_INDEX_USE_LINE_lEVEL13 teach is switched off, so checkLevel_13_CompelTeach
	 * does not start it again while this instance lives.
	 */
	boolean teachLevel13;
	/**
	 * Counts Paint calls with no teach active and the level 3 and 14 checks failing; the other
	 * checks run only from 300 on, and ending a teach resets it to 0.
	 */
	private int teachDelayTime;
	/**
	 * While false, the openLevelIndex conditions in the level checks are bypassed.
	 */
	public static boolean compelteach = false;
	public static final int TEACH_INDEX_LEVEL4_QIQIU = 2;
	public static final int TEACH_INDEX_LEVEL_1_10 = 3;
	public static final int TEACH_INDEX_LEVEL17_KEY = 4;
	public static final int TEACH_INDEX_TIME_STONE = 5;
	public static final int TEACH_INDEX_USE_LINE_lEVEL13 = 6;
	public static final int TEACH_INDEX_PET_CAGE_LEVEL7 = 7;
	public static final int TEACH_INDEX_USE_BOOM_LEVEL10 = 8;
	public static final int TEACH_INDEX_TOP_DES_1_20 = 9;
	public static final int TEACH_INDEX_PET_HELP = 10;
	public static final int TEACH_INDEX_LEVEL1 = 0;
	public static final int TEACH_INDEX_LEVEL4 = 1;
	/** Per teach index, per step: pairs of board coordinates (x, y) to highlight */
	private static int[][][] teachPoints={
		// TEACH_INDEX_LEVEL1
		{}
		// TEACH_INDEX_LEVEL4
		,{{4,1,4,0,5,0,5,1,5,2,}
			,{5,3,4,3,5,2,5,4,}
			,{5,5,4,5,5,4,5,6,}
			,{5,7,4,7,4,8,5,6,5,8,}}
		// TEACH_INDEX_LEVEL4_QIQIU
		,{}
		// TEACH_INDEX_LEVEL_1_10
		,{}
		// TEACH_INDEX_LEVEL17_KEY
		,{}
		// TEACH_INDEX_TIME_STONE
		,{{2,4,2,3,1,3,2,5,1,5},
			{3,4,3,3,3,5}
			,{4,4,4,3,4,5}}
		// TEACH_INDEX_USE_LINE_lEVEL13
		, {
			{8,1,8,7},{8,1,8,7},
			{3,7,3,6,1,7,2,7,4,7}
			,{2,6,3,5,4,6,5,6}
			,{2,5,3,4,4,5,5,5}
			,{2,4,3,3,4,4,5,4}
			,{2,3,3,2,4,3,5,3}
			,{2,1,1,1,3,1,4,1,2,2,4,2,5,2}
			,{7,1,5,1,6,1,8,1,9,1,8,2}
			,{6,2,7,2,9,2,8,3}
			,{6,3,7,3,9,3,8,4}
			,{6,3,7,3,9,3,8,4}
			,{6,3,7,3,9,3,8,4}
			,{6,3,7,3,9,3}}
		// TEACH_INDEX_PET_CAGE_LEVEL7
		,{{2,1,1,1,3,1},{4,6,3,6,5,6}}
		// TEACH_INDEX_USE_BOOM_LEVEL10
		, {{2,7}}
		// TEACH_INDEX_TOP_DES_1_20
		,{}
		// TEACH_INDEX_PET_HELP
		,{}}
	/**
	 * Rows are read directly by TEACH_INDEX value, so their order must follow the constants. For
	 * TIME_STONE (5), step 0 highlights (2,4),(2,3),(1,3),(2,5),(1,5), and its three rows make
	 * step 3 the end.
	 */
	;
	
	public CompelTeach(){
		if(teach_light == null) {
			teach_light = new Component(null);
			teach_light.setTexture(new AnimationActor("22"));
			((AnimationActor) teach_light.texture).setTrack(0, true);
		}
		if(teach_point == null) {
			teach_point = new Component(null);
			teach_point.setTexture(new AnimationActor("22"));
			((AnimationActor) teach_point.texture).setTrack(1, true);
			// The pointer is added under the light so the two are positioned and painted together.
			teach_light.addDisplayable(teach_point);
		}
		if(teachPoint == null) {
			teachPoint = new ArrayList();
		}
	}
	
	/**
	 * Runs for level ids up to 20: the first box of checkTopDes becomes the target, and the whole
	 * list is flagged for reminding.
	 */
	private boolean checkLevel1_20_Top() {
		boolean open=false;
		if (ScriptLib.gameplay.level.id<=20) {
			ArrayList checkTopDes=ScriptLib.gameplay.gamemanager.checkTopDes();
			if (checkTopDes!=null) {
				XBox box=(XBox) checkTopDes.get(0);
				setLevelUnCompelTeach(true, TEACH_INDEX_TOP_DES_1_20, 0, box);
				ScriptLib.gameplay.gamemanager.setBoxRemindSpeical(checkTopDes, true);
				open=true;
			}
		}
		return open;
	}

	private boolean checkLevel17_Key() {
		boolean open=false;
		// Only levels 21, 22 and 23 start this teach, using the prop from getProp(6).
		if (ScriptLib.gameplay.level.id==21||ScriptLib.gameplay.level.id==22||ScriptLib.gameplay.level.id==23) {
			XBox prop =ScriptLib.gameplay.gamemanager.getProp(6);
			if (prop!=null) {
				setLevelUnCompelTeach(true, TEACH_INDEX_LEVEL17_KEY, 0, prop);
				open=true;
			}
		}
		return open;
	}

	/**第一关的教学*/
	private boolean checkLevel1CompelTeach() {
		boolean open=false;
		// The empty branch lets any other level fall through and return false.
		if (ScriptLib.gameplay.level.id!=1) {
		}else if(SaveData.openLevelIndex + 2 == 1 || !compelteach) {
			//有宠物，需要宠物的教学
			ArrayList checkPetDownDes = ScriptLib.gameplay.gamemanager.checkPetDownDes();
			if (checkPetDownDes==null) {
			}else {
				// A single pet box starts no teach, but open is still true, so the later delayed
				// checks are skipped that frame.
				if (checkPetDownDes.size()>1) {
					// The target is looked up again by checkExist at the first box's point.
					setLevelUnCompelTeach(true, TEACH_INDEX_LEVEL1, 0, ScriptLib.gameplay.gamemanager.checkExist(((XBox) checkPetDownDes.get(0)).point.x,((XBox) checkPetDownDes.get(0)).point.y));
					ScriptLib.gameplay.gamemanager.setBoxRemindSpeical(checkPetDownDes, true);
				}
				open=true;
			}
		}
		return open;
	}

	private boolean checkLevel4CompelTeach() {
		boolean open=false;
		// Requires level id 3 and mapBottom set.
		if (ScriptLib.gameplay.level.id==3) {
			if (ScriptLib.gameplay.gamemanager.mapBottom) {
				if(SaveData.openLevelIndex + 2 == 3 || !compelteach) {
					XBox prop =ScriptLib.gameplay.gamemanager.getProp(-1);
					if (prop!=null) {
						setLevelUnCompelTeach(true, TEACH_INDEX_LEVEL4_QIQIU, 0, prop);
						open=true;
					}
				}
			}
		}
		return open;
	}
	
	private boolean checkLevel_13_CompelTeach(){
		boolean open=false;
		if (ScriptLib.gameplay.level.id==14) {
			if(SaveData.openLevelIndex + 2 == 14 || !compelteach) {
				if (!teachLevel13) {
					// A null box makes setLevelUnCompelTeach fill the targets from teachPoints row
					// 0.
					setLevelUnCompelTeach(true, TEACH_INDEX_USE_LINE_lEVEL13, 0, null);
					open=true;
				}
			}
		}
		return open;
	}
	
	private boolean checkLevel_1_10CompelTeach() {
		boolean open=false;
		if (ScriptLib.gameplay.level.id<=10) {
			// Any open level index up to 8 qualifies, because 8 + 2 <= 10.
			if(SaveData.openLevelIndex + 2 <= 10 || !compelteach) {
				XBox prop =ScriptLib.gameplay.gamemanager.getProp(-1);
				if (prop!=null) {
					setLevelUnCompelTeach(true, TEACH_INDEX_LEVEL_1_10, 0, prop);
					open=true;
				}
			}
		}
		return open;
	}

	/**
	 * Disposes and drops the shared instance, so the next getInstance builds a fresh one with
	 * teachLevel13 cleared.
	 */
	public static void disposs() {
		if(compelTeach != null) {
			compelTeach.dispose();
			compelTeach = null;
		}
	}

	public static CompelTeach getInstance() {
		if(compelTeach == null) {
			compelTeach = new CompelTeach();
		}
		return compelTeach;
	}

	/**判断教学是否结束*/
	private boolean getTeachOver() {
		// Returns true once the current step is past the teach's last step.
		switch (levelUnCompelTeachIndex) {
			
		case TEACH_INDEX_LEVEL4_QIQIU:
			// This teach ends only when getProp(-1) finds no prop.
			if (ScriptLib.gameplay.gamemanager.getProp(-1)!=null) {
				return false;
			}
			break;
		case TEACH_INDEX_LEVEL_1_10:
		case TEACH_INDEX_LEVEL17_KEY:
		case TEACH_INDEX_TOP_DES_1_20:
		case TEACH_INDEX_PET_HELP:
		case TEACH_INDEX_LEVEL1:
			
			// Step 0 runs, and any later step ends the teach.
			if (levelUnCompelTeachStep<=0) {
				return false;
			}
			break;
		case TEACH_INDEX_LEVEL4:
		case TEACH_INDEX_TIME_STONE:
		case TEACH_INDEX_USE_LINE_lEVEL13:
		case TEACH_INDEX_PET_CAGE_LEVEL7:
		case TEACH_INDEX_USE_BOOM_LEVEL10:
			// PET_CAGE has two rows, so steps 0 and 1 run and step 2 ends the teach.
			if (levelUnCompelTeachStep<teachPoints[levelUnCompelTeachIndex].length) {
				return false;
			}
			break;

		default:
			// An unlisted index is never reported finished.
			return false;
		}
		return true;
	}

	/**获取下一步的引导点*/
	private void getTeachPoint() {
		// Reached only for a teach that has not ended, which for row-based teaches keeps the step
		// below the row count.
		int[] indexArray = teachPoints[levelUnCompelTeachIndex][levelUnCompelTeachStep];
		for (int j = 0; j < indexArray.length; j+=2) {
			XBox box = ScriptLib.gameplay.gamemanager.checkExist(indexArray[j], indexArray[j+1]);
			// Step 1 of the line teach, at (8,1) and (8,7), keeps only live XBox_Prop boxes.
			if (levelUnCompelTeachStep==1 && levelUnCompelTeachIndex == TEACH_INDEX_USE_LINE_lEVEL13) {
				if (box!=null && !box.destroy && (box instanceof XBox_Prop)) {
					teachPoint.add(box);
				}
			}else if(box!=null){
				teachPoint.add(box);
			}
		}
		// The remind flag is set only for two or more boxes.
		if (teachPoint.size()>=2) {
			ScriptLib.gameplay.gamemanager.setBoxRemindSpeical(teachPoint,true);
		}
	}

	/**引导逻辑*/
	private void logicLevelUnCompelTeach() {
		// The level 3 and 14 checks run every frame while idle, and by short-circuit the level 14
		// check runs only if level 3 fails; the rest wait for the delay.
		if(levelUnCompelTeach || checkLevel4CompelTeach() || checkLevel_13_CompelTeach()) {
		}else {
			teachDelayTime++;
			if (teachDelayTime>=300) {
				if(checkLevel1CompelTeach() || checkLevel_1_10CompelTeach()
						|| checkLevel17_Key()) {
				}else {
					checkLevel1_20_Top();
				}
			}
		}
	}

	/**触摸引导点判定*/
	private boolean touchRectTeachPoint(float x,float y) {
		// The hit area is 76 by 64 around each box's nowX/nowY; a box at (100,200) accepts x from
		// 62 to 138 and y from 168 to 232.
		int width=38,height=32;
		for (int i = teachPoint.size()-1; i>=0; i--) {
			XBox box = (XBox)teachPoint.get(i);
			if (box!=null) {
				float boxx = box.nowX;
				float boxy = box.nowY;
				if(GeomUtil.isInsideBounds(x, y, boxx-width, boxy-height, boxx+width, boxy+height)) {
					return true;
				}
			}
		}
		return false;
	}

	public void Paint(SpriteBatch g) {
		logicLevelUnCompelTeach();
		if (levelUnCompelTeach) {
			// Odd steps of this teach draw nothing, matching setLevelUnCompelTeach, which returns
			// early for them with no targets.
			if (levelUnCompelTeachIndex==TEACH_INDEX_LEVEL4_QIQIU && levelUnCompelTeachStep%2==1) {
				return;
			}
			if (teachPoint.size()>0) {
				XBox curXBox = (XBox) teachPoint.get(0);
				if (curXBox != null) {
					float skillX = curXBox.nowX;
					float skillY = curXBox.nowY;
					teach_light.setPosition(skillX, skillY);
				}
				// If the first entry is null, the light is still painted at its previous position.
				teach_light.paint(g);
			}
		}
	}
	
	public boolean beTeach(){
		return levelUnCompelTeach;
	}

	
	public void dispose() {
		if(teach_point != null) {
			teach_point.dispose();
			teach_point = null;
		}
		if(teach_light != null) {
			teach_light.dispose();
			teach_light = null;
		}
	}


	/**
	 * Starts, advances or ends a teach; callers pass the next step number to advance it.
	 */
	public void setLevelUnCompelTeach(boolean levelUnCompelTeach, int levelUnCompelTeachIndex ,int levelUnCompelTeachStep, XBox box) {

		if (teachPoint.size()>0) {
			teachPoint.clear();
		}
		this.levelUnCompelTeach = levelUnCompelTeach;
		if(levelUnCompelTeach) {
			this.levelUnCompelTeachStep = levelUnCompelTeachStep;
			this.levelUnCompelTeachIndex = levelUnCompelTeachIndex;
			// A finished teach clears the box reminders and recurses with false to reset the
			// state.
			if (getTeachOver()) {
				ScriptLib.gameplay.gamemanager.setBoxRemind_Special(false);
				setLevelUnCompelTeach(false, 0, 0, null);
			}else if (levelUnCompelTeach) {
				if (levelUnCompelTeachIndex == TEACH_INDEX_LEVEL4_QIQIU) {
					if (levelUnCompelTeachStep%2 == 1) {//移除引导
						return;
					}
					// For this teach, any passed box is replaced by the current getProp(-1) prop.
					box = ScriptLib.gameplay.gamemanager.getProp(-1);
				}
				if( box != null ){
					teachPoint.add(box);
				}else {
					getTeachPoint();
				}
				if (teachPoint.size()>0) {
					XBox curXBox = (XBox) teachPoint.get(0);
					if (curXBox != null) {
						float skillX = curXBox.nowX;
						// A new animation is made each step, which clears a flip left over from an
						// earlier target.
						teach_point.setTexture(new AnimationActor("22"));
						((AnimationActor) teach_point.texture).setTrack(1, true);
						// Targets within 80 pixels of the right screen edge get the pointer
						// mirrored.
						if (skillX > GameConfig.CONF_SCREEN_WIDTH-80) {
							((AnimationActor) teach_point.texture).setFlipX(true);
						}
					}	
				}
			}
		}else {
			teachDelayTime = 0;
			// This check must come before the index is reset on the next lines, or teachLevel13
			// would never be set.
			if (this.levelUnCompelTeachIndex == TEACH_INDEX_USE_LINE_lEVEL13) {
				teachLevel13 = true;
			}
			this.levelUnCompelTeachIndex = 0;
			this.levelUnCompelTeachStep = 0;
		}
	}

	public boolean touchLevelUnCompelTeach(float x, float y) {
		// Taps hit only while a teach is active and inside one of its targets.
		return levelUnCompelTeach && touchRectTeachPoint(x, y);
	}
}
