/*
 * Places eight treasure boxes on the level map from a fixed table of map coordinates, a mirror
 * flag and a size style. It chooses each box's animation track from the state Treasure_box_form
 * reports. PaintTreasure runs the pending open check, positions and draws every box, and now and
 * then starts a one-box attention animation on a visible idle box. setShowTreasureBox starts the
 * open animation, and the next paint pushes the treasure form when it ends. checkBoxReward and the
 * box-screen logic aim the map offset and a teach highlight at a box whose reward condition is
 * met.
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;
import android.graphics.PointF;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.state.Treasure_box_form;
import com.velbeno.popstar.teach._Teach;

public class TreasureBoxLabel {
	/**
	 * Rows are boxes 0 to 7. Columns: 0 and 1 are map x and y, 2 set to 1 mirrors the box, and 3
	 * selects the boxWH size. Tracks are column 3 × 6 plus an offset, so a style-1 box uses tracks
	 * 6 to 11.
	 */
	public static int[][] treasure;
	/**
	 * Width and height per size style, indexed by treasure[i][3].
	 */
	public static int[][] boxWH = { { 140, 150 }, { 150, 160 } };
	
	private Component[] treasure_box;//箱子
	private Component parent;
	
	/**
	 * Box currently playing the attention track (base + 1), or -1 if none. Only one box plays it
	 * at a time.
	 */
	int changeaniindex = -1;
	
	/**
	 * Box picked by setShowTreasureBox. initTreasure resets it to -1.
	 */
	private int treasureBoxIndex = -1;
	
	private boolean pointTreasureBox;
	
	private boolean boxScreenMove;
	int  boxScreenMoveStep;
	private int BoxRewardIndex;
	static {
		treasure = new int[8][];
		
		treasure[0] = new int[4];
		treasure[0][0] = 314;
		treasure[0][1] = 5684;
		treasure[0][2] = 1;

		treasure[1] = new int[4];
		treasure[1][0] = 472;
		treasure[1][1] = 5117;
		treasure[1][3] = 1;

		treasure[2] = new int[4];
		treasure[2][0] = 159;
		treasure[2][1] = 4329;
		treasure[2][2] = 1;

		treasure[3] = new int[4];
		treasure[3][0] = 499;
		treasure[3][1] = 3818;
		treasure[3][3] = 1;

		treasure[4] = new int[4];
		treasure[4][0] = 259;
		treasure[4][1] = 2783;
		treasure[4][2] = 1;

		treasure[5] = new int[4];
		treasure[5][0] = 357;
		treasure[5][1] = 2380;
		treasure[5][3] = 1;

		treasure[6] = new int[4];
		treasure[6][0] = 463;
		treasure[6][1] = 1771;

		treasure[7] = new int[4];
		treasure[7][0] = 250;
		treasure[7][1] = 1037;
		treasure[7][2] = 1;
		treasure[7][3] = 1;
	}
	
	
	/**
	 * Every "treasure_box1" to "treasure_box8" child must exist in the parent. Each gets animation
	 * "19" and its style's size before initTreasure picks tracks.
	 */
	public TreasureBoxLabel(Component parent) {
		this.parent = parent;
		treasure_box = new Component[8];
		
		for(int i=0;i<treasure_box.length;i++) {
			treasure_box[i] = parent.findByName("treasure_box"+(i+1));
			
			treasure_box[i].setTexture(new AnimationActor("19"));
			int index = treasure[i][3];
			treasure_box[i].setWidthHeight(boxWH[index][0],boxWH[index][1]);
		}
		
		initTreasure();
	}

	
	/**
	 * logic_treasurebox runs first, so a finished open animation pushes the form before this
	 * frame's draw.
	 */
	public void PaintTreasure(SpriteBatch batch,float offsetX,float offsetY) {
		
	logic_treasurebox();
	
	// Random parity, 0 or 1. Only even or only odd boxes may start an attention animation this
	// frame.
	int index_clip = GeomUtil.randomRange(0, 1);
	for(int i = 0;i<treasure_box.length;i++) {
		float x = treasure[i][0]+offsetX;
		float y = treasure[i][1]+offsetY;
		treasure_box[i].setPosition(x, y);
		treasure_box[i].paint(batch);
		
		// Skipped while a box is being opened or another attention animation runs. The box must
		// have finished its track, not be the selected box, and be in state 0 with state 2 not
		// equal to 3.
		if(!pointTreasureBox&&changeaniindex==-1){
			if(((AnimationActor)treasure_box[i].texture).isComplete()&& i!=treasureBoxIndex){
				if(i%2==index_clip){
					if(Treasure_box_form.getTreasuerBoxState(i,1)==0 && Treasure_box_form.getTreasuerBoxState(i,2)!=3){
						int[] b = new int[4];
						b[0] = (int) x;
						b[1] = (int) y;
						b[2] = (int) (boxWH[index_clip][0]+x);
						b[3] = (int) (boxWH[index_clip][1]+y);
						
						int[] a = new int[4];
						a[0] = 0;
						a[1] = 0;
						a[2] = GameConfig.CONF_SCREEN_WIDTH;
						a[3] = GameConfig.CONF_SCREEN_HEIGHT;
						
						// Both arrays are [left, top, right, bottom]. b is the box at (x, y) and a
						// is the whole screen, so the animation only starts on a box that is at
						// least partly visible.
						boolean ret = GeomUtil.rectsIntersect(b, a);
						if(ret){
							// Setting changeaniindex also blocks the later boxes in this same
							// loop.
							changeaniindex = i;
							((AnimationActor)treasure_box[i].texture).setTrack(treasure[i][3]*6+1, true);
							
							if(treasure[i][2]==1){
								((AnimationActor)treasure_box[i].texture).setFlipX(true);
							}
						}
					}
				}
			}
		}
		
		// When the attention track ends, the box returns to its base track. The mirror is set
		// again for flagged rows.
		if(changeaniindex==i){
			if(((AnimationActor)treasure_box[i].texture).isComplete()){
				changeaniindex = -1;
				((AnimationActor)treasure_box[i].texture).setTrack(treasure[i][3]*6, true);
				
				if(treasure[i][2]==1){
					((AnimationActor)treasure_box[i].texture).setFlipX(true);
				}
				
			}
		}
	}
}
	
	public boolean bePointTreasureBox() {
		return pointTreasureBox;
	}
	
	public boolean boxScreenMove() {
		return boxScreenMove;
	}
	
	/**
	 * Scans two reminder groups for the first entry not yet reminded whose condition returns 1. It
	 * marks and saves that entry, then returns true. The box position uses treasure row i, the
	 * group index, with pos as map offset and a shift of -10, -50. If the box centre falls outside
	 * the band given by 0, 230, the screen width and 1125, a screen move is started.
	 */
	public boolean checkBoxReward(Point pos) {
		for(int i=0;i<2;i++){
			for(int j=0;j<Treasure_box_form.boxRemind[i].length;j++)
			if(!Treasure_box_form.boxRemind[i][j] && Treasure_box_form.checkCondition(i,j)==1 ) {
				
				Treasure_box_form.boxRemind[i][j] = true;
				SaveData.setDB("box_remind");
				Prefs.save();
				BoxRewardIndex = i;
				float box_dx = (treasure[i][0] + pos.x)-10;
				float box_dy = (treasure[i][1] + pos.y)-50;

				initobest[0] = (int) (box_dx +(boxWH[0][0]/2));
				initobest[1] = (int) (box_dy +(boxWH[0][1]/2));
				
				boolean ret = GeomUtil.isInsideBounds(box_dx +(boxWH[0][0]/2),box_dy +(boxWH[0][1]/2), 0, 230, GameConfig.CONF_SCREEN_WIDTH, 1125);
				if(!ret) {
					boxScreenMove = true;
					// Offset that would put the box centre in the screen centre. For example, row
					// 0 gives fx = W/2 - 384, where W is the screen width.
					int fx = -(treasure[i][0]+(boxWH[0][0]/2))+GameConfig.CONF_SCREEN_WIDTH/2;//宝箱偏移
					int fy = -(treasure[i][1]+(boxWH[0][1]/2))+GameConfig.CONF_SCREEN_HEIGHT/2;//宝箱偏移
					endobest[0] = fx;
					endobest[1] = fy;
				}
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Each call while moving adds 2 to the step, so the pan lasts about 75 calls up to 150. Only
	 * the vertical share ay of the start-to-end distance is applied, while x stays at mapobest[0].
	 */
	private void logic_BoxScreen() {
		if(boxScreenMove){
			boxScreenMoveStep++;
			PointF initobest_point = new PointF(initobest[0], initobest[1]);
			PointF endobest_point = new PointF(endobest[0], endobest[1]);
			
			int boxScreenMoveMaxStep = 150;
			if( boxScreenMoveStep <boxScreenMoveMaxStep){
				boxScreenMoveStep++;
				float fx = endobest_point.x - initobest_point.x;
				float fy = endobest_point.y - initobest_point.y;

				int ax = (int) (fx * (boxScreenMoveStep)/boxScreenMoveMaxStep);
				int ay = (int) (fy * (boxScreenMoveStep)/boxScreenMoveMaxStep);
				
				((GameSelect)parent).mapOffset.set(mapobest[0],mapobest[1]-ay);
				((GameSelect)parent).adjustMapOffset(1);
			}else{
				// At the end, a box-sized rectangle around endobest feeds both teach calls. The
				// rectangle index is BoxRewardIndex + 1.
				boxScreenMove = false;
				float left =endobest[0] - (boxWH[0][0]/2);
				float top = endobest[1] -( boxWH[0][1]/2);
				float right =endobest[0] + (boxWH[0][0]/2);
				float bottom = endobest[1] +( boxWH[0][1]/2);
				
				int x = GameConfig.CONF_SCREEN_WIDTH/2;
				int y =GameConfig.CONF_SCREEN_HEIGHT/4;
				
				((GameSelect)parent).
				teach.setTeach(_Teach.TEACH_INDEX_REMINE_BOX,left,top,right,bottom, true,x,y);
				((GameSelect)parent).
				teach.setTeachRect(BoxRewardIndex+1,left,top,right,bottom, true,0);
				
			}
			
			
			
		}
	}
	
	/**
	 * Once the selected box's open track (base + 4) ends, the box switches to base + 5 and the
	 * treasure form is pushed for that box.
	 */
	private void logic_treasurebox() {
		if(pointTreasureBox && treasureBoxIndex !=-1){
			if(((AnimationActor)treasure_box[treasureBoxIndex].texture).isComplete()){
				pointTreasureBox = false;
				((AnimationActor)treasure_box[treasureBoxIndex].texture).setTrack(treasure[treasureBoxIndex][3]*6+5, true);
				
				if(treasure[treasureBoxIndex][2]==1){
					((AnimationActor)treasure_box[treasureBoxIndex].texture).setFlipX(true);
				}
				
				Treasure_box_form.boxIndex = treasureBoxIndex;
				ScreenManager.push(Treasure_box_form.FormName,Treasure_box_form.uiName);
				
			}
		}
	}
	
	public void dispose() {
		
	}
	
	public Component getTreasureBox(int index) {
		return treasure_box[index];
	}

	/**
	 * mapobest is the map offset the pan starts from. initobest and endobest are the box start
	 * point and target offset, set in checkBoxReward.
	 */
	int[] mapobest = new int[2];
	int[] initobest = new int[2];
	int[] endobest = new int[2];
	
	/**
	 * State 3 in column 2 shows base + 5. Otherwise state 0 in column 1 shows the idle base track.
	 * Any other state shows base + 2 for mirrored rows or base + 3 for others, always unmirrored.
	 */
	public void initTreasure(){
		
		for(int i=0;i<treasure_box.length;i++){
			
			int v = Treasure_box_form.getTreasuerBoxState(i,2);
			
			if(v==3){
				((AnimationActor)treasure_box[i].texture).setTrack(treasure[i][3]*6+5, true);
				
				if(treasure[i][2]==1 && v!=1){
					((AnimationActor)treasure_box[i].texture).setFlipX(true);
				}
			}else{
				int b =Treasure_box_form.getTreasuerBoxState(i,1);
				if(b==0){
					((AnimationActor)treasure_box[i].texture).setTrack(treasure[i][3]*6, true);
					if(treasure[i][2]==1){
						((AnimationActor)treasure_box[i].texture).setFlipX(true);
					}
				}else{
					if(treasure[i][2]==1){
						((AnimationActor)treasure_box[i].texture).setTrack(treasure[i][3]*6+2, true);
					}else{
						((AnimationActor)treasure_box[i].texture).setTrack(treasure[i][3]*6+3, true);
					}
					((AnimationActor)treasure_box[i].texture).setFlipX(false);
				}
			}
		}
		
		treasureBoxIndex = -1;
	}
	
	/**
	 * Plays the sound and cancels any attention animation on this box. A box not in state 3 plays
	 * base + 4 and opens through logic_treasurebox. A state-3 box shows base + 5 and pushes the
	 * form at once.
	 */
	public void setShowTreasureBox(int index) {
		treasureBoxIndex = index;
		pointTreasureBox = true;
		
		AudioManager2.playSound(LauncherListener.EFF_LUCKY_GET);
		if(changeaniindex==index){
			changeaniindex = -1;
		}
		
		int v = Treasure_box_form.getTreasuerBoxState(treasureBoxIndex,2);
		if(v!=3)
		{
			((AnimationActor)treasure_box[treasureBoxIndex].texture).setTrack(treasure[treasureBoxIndex][3]*6+4, true);
			if(treasure[treasureBoxIndex][2]==1){
				((AnimationActor)treasure_box[treasureBoxIndex].texture).setFlipX(true);
			}
		}else{
			((AnimationActor)treasure_box[treasureBoxIndex].texture).setTrack(treasure[treasureBoxIndex][3]*6+5, true);
			
			if(treasure[treasureBoxIndex][2]==1 ){
				((AnimationActor)treasure_box[treasureBoxIndex].texture).setFlipX(true);
			}
			
			Treasure_box_form.boxIndex = treasureBoxIndex;
			ScreenManager.push(Treasure_box_form.FormName,Treasure_box_form.uiName);
		}
	}
	
	

}
