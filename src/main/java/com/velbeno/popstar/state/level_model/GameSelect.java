/*
 * Drives a scrollable, zoomable level-select map: it lays out one node per level, draws each
 * node's state, star and perfect marks, and moves a sign and a level-pass box between nodes as
 * levels unlock. recvParams builds everything in a fixed order: the level rects from LoadData,
 * then initMapNode, init, initComp and initAni, because init clamps the map with the MapCompLabel
 * that initMapNode creates. Every frame, paint runs the zoom and inertia logic and the HUD text
 * update before drawing, so state changed by touches shows in the same frame. Map coordinates turn
 * into screen coordinates as (map + mapOffset) * scale, and the touch handlers, the drawing and
 * the tutorial highlights all share that rule. Touch input first picks between pressing a node and
 * dragging the map, and pointEvent dispatches the numbered button codes.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.Input;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.ScreenScale;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.animation.Animation2;
import com.garrilio.lib.animation.FrameBounds;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.EffectSprite;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.Widget;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.LoadData;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Music;
import com.velbeno.popstar.state.PersonInformation;
import com.velbeno.popstar.state.TreasureBoxLevelPass;
import com.velbeno.popstar.state.Treasure_box_form;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.classic_model.Resume;
import com.velbeno.popstar.state.classic_model.SaveGameRun;
import com.velbeno.popstar.teach.Teach;
import com.velbeno.popstar.teach._Teach;

 public class GameSelect extends Screen{
	public static String FormName = "GameSelect";
	public static String uiName = "gameselect";
	public static boolean isFirstGame = true;
	/**
	 * One component per level, sized from its level rect; paintNode refreshes nowX/nowY on each
	 * frame.
	 */
	private Component[]  levelNode;
	/**
	 * Level node rectangles in map coordinates, copied from LoadData without its last entry; the
	 * index is the level number minus one.
	 */
	private Rect[] levelRect;	
	private Component comp_select_exit,comp_energy,comp_energy_num,comp_minute;
	private Component comp_second,comp_btn_crytal,comp_btn_coins;
	private Component comp_levelcloud1,comp_levelcloud2,comp_cloud,comp_lock,comp_level_lock;
	public Component comp_coinsnum,comp_crytalnum;
	/**
	 * Translation added to map coordinates before scaling; adjustMapOffset keeps each axis between
	 * the negative overflow of the map and 0.
	 */
	public Point mapOffset;	
	/**
	 * Last touch point in design coordinates, used for the press slop test and for drag deltas.
	 */
	private Point moveOffset;	
	/**
	 * Node 1+openLockLevelIndex is drawn as the current level; the sign animation in paintHead
	 * moves it forward by one.
	 */
	private int curTimer,openLockLevelIndex;
	private int nextPassLevel,passLevel;
	public boolean showFlingEffect;
	private boolean showstarani;
	public boolean beTeachFirst;

	/**
	 * opennext and startnext come from recvParams; playnext runs the sign slide, and shakecurlevel
	 * holds while the unlock animation at the current node plays.
	 */
	private boolean opennext,playnext,shakecurlevel,startnext ;
	private boolean levelperfectani;
	/**
	 * Level index read from the lastLevelIndex preference in init, and passed to
	 * GamePattenLock.setLockAni.
	 */
	int curLevel;

	private float changeScale;
	/**
	 * Subtracted from the map height in the vertical clamp, so a positive value lets the map
	 * scroll less far.
	 */
	private int obset = 0;
 
		private final int TOUCH_NONE 		= 0;

		private final int TOUCH_MOVE 		= 1;

		private final int TOUCH_ZOOM 		= 2;

		private final int TOUCH_PRESS		= 3;
		/**
		 * Holds one of the TOUCH_* states; touchDown sets it, touchDragged may promote a press to
		 * a move, and touchUp resets it to TOUCH_NONE.
		 */
		private int touchType;
		private float scale  =1.0f;
		int selectId = -1;
		/**
		 * When not zooming, logic eases scale back into [minscale, maxscale].
		 */
		private float minscale = 0.9f;
		private float maxscale = 1.0f;

		private MapCompLabel mapCompLabel;

 
		public Component signComponent,curLevelComponent,lockedLevelComponent,pressedComponent,numberComponent,levelPerfectComp,levelPerfectCompani;
		
		/**
		 * Filled, empty and animated star markers; index j is the star position from the right
		 * (0), to the middle, to the left (2).
		 */
		public Component[] starComponent = new Component[3];
		public Component[] _starComponent = new Component[3];
		public Component[] _starComponentAni = new Component[3];
		private Component curLevelComp,particleani,passlevel_light;
		private Component btn_paslevel_box;
		
		public TreasureBoxLabel treasureboxlabel;
		public Teach teach;

		/**
		 * Multipliers applied to the MapCompLabel size when adjustMapOffset computes how far the
		 * map may scroll.
		 */
		private int map_row=8;
		private int map_column=1;
		private int leveltypenum =7;
		/**
		 * Gate for touches and button events; it stays false while a new level's unlock animation
		 * plays after opennext.
		 */
		public boolean couldpoint;
		/**
		 * delaymove records that the last drag had a vertical direction; once startdelaymove is
		 * set on touchUp, logic_delaymove scrolls on by itself in delaymovedir.
		 */
		private boolean delaymove;
		private int delaymovedir;
		private int delaymovedis;
		private boolean startdelaymove;
		
		/**
		 * Texture names released by recvParams once this screen is set up.
		 */
		String[] names =new String[]{"new_720"};
		
		/**
		 * Animation names per star position: star1 is the earned look, star2 the empty slot, star3
		 * the reveal animation.
		 */
		private String[] star1 = {"x_right1", "x_mid1", "x_left1"};
		private String[] star2 = {"z_zright", "z_zmid", "z_zleft"};
  		String[] star3 = {"x_right0", "x_mid0",   "x_left0"};
		/**
		 * Frees all particle systems and creates the Teach helper only once, so a Teach that
		 * already exists is kept.
		 */
		@Override
		protected void initialize() {
			ParticleSystem.releaseAll();
			if(teach == null){
				teach = new Teach();
			}
		}
		
	private  boolean showStarAni = false;
	/**
	 * Frame countdowns; -1 marks a check that has already run, and paintHead draws nothing until
	 * checkShowPerfect reaches that point.
	 */
	private int checkShowStar = 10;
	private int checkShowPerfect = 10;
	boolean shakeremine;
	Component comp_cloudtest;
	private boolean startlevelperfectani;

 
		public GameSelect(Component parent) {
			super(parent);
		}
		
	private Widget Texture2(String string) {
		TextTexture display;
		display = new TextTexture(ScriptLib.setString(string,0,20,0, 0, "center","#ff804000" ));
		return display;
	}
		/**
		 * Reacts to button 12: shakes the lock graphic and shows a message, fading in for 0.5 s,
		 * holding for 1 s and fading out for 0.5 s. The shakeremine and cloudtest flags ignore
		 * repeated taps until each animation ends.
		 */
		private void cloudTest(){			
			if(!shakeremine){
				shakeremine = true;
				PublicAni.shakeRemineAni(comp_lock, 0.02f,new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						shakeremine = false;
					}
				});
			}
			
			if(!cloudtest){
				cloudtest = true;
				comp_cloudtest.setAlpha(0);
				comp_cloudtest.setValid(true);
				// Below openLevelIndex 58 the message is a text texture; otherwise it is frame 11
				// of the map_ditu sprite.
				if(SaveData.openLevelIndex<58){
					comp_cloudtest.setTexture(new TextTexture(ScriptLib.setString(
							"通过60关后才可解锁",0,40, 0, 0, "center", "#ff804000")));	
				}else{
					comp_cloudtest.setTexture(new AnimatedSprite("map_ditu", 11));
				}
				Tweens.fadeTo(comp_cloudtest, 1f, 0.5f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Tweening a throwaway Component only serves as a one-second timer between
						// the fade-in and the fade-out.
						Tweens.fadeTo(new Component(null), 0f, 1f).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								Tweens.fadeTo(comp_cloudtest, 0f, 0.5f).setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> source) {
										cloudtest = false;
										comp_cloudtest.setValid(false);
									}
								});
							}
						});
					}
				});
			}
		}
	
		/**
		 * paintNode calls this once the unlock animation of the current node completes. If the
		 * pattern-lock animation takes over, the automatic start of the next level is dropped.
		 * Otherwise, when startnext is set and the next level is still below the pattern unlock
		 * level, it launches that level after 0.5 s. Input is enabled again on every path.
		 */
		private void curLevelCompAniOver(){
			opennext = false;
			shakecurlevel = false;
			if(gamePattenLockAni != null && gamePattenLockAni.setLockAni(curLevel)){
				startnext = false;	
				couldpoint = true;
				return ;
			}
			setfinger();
			if(startnext && GamePattenLock.gamePattenLock && SaveData.openLevelIndex+2<GamePattenLock.PATTEN_UNLOCK_LEVEL){
				Tweens.fadeTo(new Component(null), 0f, 0.5f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// GameStart takes a 1-based level number: curLevelId 4 becomes 5 and
						// GameStart receives 6.
						SaveData.curLevelId++;							
						ScreenManager.push(GameStart.FormName, GameStart.uiName,
								new Object[]{SaveData.curLevelId + 1, false});
						Prefs.putString("lastLevelIndex",DataEncryption.setInt(SaveData.curLevelId,11));			
						couldpoint = true;
					}
				});
				startnext = false;
				return;
			}
			couldpoint = true;
		}
 
		/**
		 * One shared TextTexture serves every node number; its text is replaced before each draw,
		 * and nothing is drawn when the anchor is off screen.
		 */
		private void drawNumber(SpriteBatch sb,int  score,float x, float y){
			String temp = String.valueOf((int) score);
			((TextTexture)numberComponent.texture).setDisplayText(temp);
			if(pointInScreen(x, y)) numberComponent.paint(sb,x,y);
		}
		private RectF getBackRect(){
			 RectF rectF = new RectF();
			return rectF;
		}
		/**
		 * Maps each level rect to screen space as left' = (left + offset.x) * scale with a scaled
		 * width, and returns the first index containing the point, or -1. Example: left 100,
		 * offset.x -50, scale 0.9 gives a left edge of 45.
		 */
		private int getLevelInRect(int x,int y) {
	    	for (int i = 0; i <levelRect.length; i++) {
	    		Rect rect = new Rect();
	    		rect.left =  (int)((levelRect[i].left +mapOffset.x)*scale);
	    		rect.top = (int)((levelRect[i].top +mapOffset.y)*scale);
	    		rect.right = rect.left + (int)((levelRect[i].width())*scale);
	    		rect.bottom = rect.top+(int)(levelRect[i].height()*scale);
	    		if (rect.contains(x, y)) {
					return i;
				}
			}
			return -1;
		}
		
	/**
	 * Binds the HUD components from the layout by name and gives the energy, crystal and coin
	 * counters number textures filled with the current values. The comp_cloud and comp_lock
	 * helpers are never drawn; their animated position and scale are added to the cloud and lock
	 * graphics in paintMapComp. This runs after init in recvParams, and it creates the
	 * treasure-box label and the pattern-lock controller.
	 */
	private void initComp() {
		comp_select_exit = findByName("exit");
		 
		comp_energy = findByName("energy");
		comp_energy_num = findByName("energy_num");
		comp_energy_num.setTexture(new  TextTexture(ScriptLib.setTextrueNum("map_ditu", 2,"center")));
		((TextTexture)comp_energy_num.texture).setDisplayText(""+ScriptLib.myplayer.energy);
		comp_minute = findByName("minute");
		comp_minute.setTexture(new  TextTexture(ScriptLib.setTextrueNum("map_ditu", 8,"center")));
		comp_second = findByName("second");
		comp_second.setTexture(new  TextTexture(ScriptLib.setTextrueNum("map_ditu", 8,"center")));
		comp_btn_crytal = findByName("btn_crytal");
		comp_crytalnum = findByName("crytalnum");
		comp_crytalnum.setTexture(new  TextTexture(ScriptLib.setTextrueNum("map_ditu", 3,"center")));
		((TextTexture)comp_crytalnum.texture).setDisplayText(""+PersonalData.personCrytalNum);
		comp_btn_coins = findByName("btn_coins");
		comp_coinsnum = findByName("coinsnum");
		comp_coinsnum.setTexture(new  TextTexture(ScriptLib.setTextrueNum("map_ditu", 3,"center")));
		((TextTexture)comp_coinsnum.texture).setDisplayText(""+ScriptLib.myplayer.getCoinsNum());
		
		comp_levelcloud1 = findByName("levelcloud1");
		comp_levelcloud2 = findByName("levelcloud2");
		comp_level_lock = findByName("level_lock");
		
		((AnimatedSprite)comp_levelcloud1.texture).setMode((byte)4, (short)0);
		((AnimatedSprite)comp_levelcloud2.texture).setMode((byte)4, (short)1);
		Component component = findByName("levelcloud20");	
		 ((AnimatedSprite)component.texture).setMode((byte)4, (short)0);
		component = findByName("levelcloud201");
		((AnimatedSprite)component.texture).setMode((byte)4, (short)1);
		
		comp_cloudtest = new Component(null);
		comp_cloudtest.setTexture(new AnimatedSprite("map_ditu", 11));
		
		comp_cloud= new Component(null);
		comp_cloud.setWidth(comp_levelcloud1.width);
		comp_cloud.setHeight(comp_levelcloud1.height);
		PublicAni.updownAni(comp_cloud);
		
		comp_lock = new Component(null);
		comp_lock.setWidth(comp_level_lock.width);
		comp_lock.setHeight(comp_level_lock.height);			 
		treasureboxlabel=new TreasureBoxLabel(this);
    	initPassLevelBox();
		gamePattenLockAni = new GamePattenLock(this); 
	}
	
	/**
	 * passLevel is a 1-based level number (it is read as passLevel-1); when it is past level_count
	 * the box is hidden and paintPassLevelBox returns at once.
	 */
	private void initPassLevelBox() {
		btn_paslevel_box = findByName("btn_paslevel_box");
		btn_paslevel_box.setTexture(new AnimationActor("12",
				14,true));
		if(passlevel_light == null) passlevel_light = new Component(null);
		passlevel_light.setTexture(new AnimationActor("12",13,true));
		passLevel = TreasureBoxLevelPass.getCurlevel();
		if(passLevel >SaveData.level_count){
			btn_paslevel_box.setValid(false);
			hasPassLevelBox = false;
		}
	}

	/**
	 * paintStarAni reads slot 0 as the level whose stars are animating and slot star+1 as that
	 * star's state: 1 while the reveal plays, 2 once it has finished.
	 */
	int startshowstarani[] = new int[4];
 
 

    private void logic_checkShowStarAni(){
		if(!showStarAni)return;
		if(checkShowStar ==-1 ) return;
		checkShowStar--;
		if(checkShowStar<0) checkShowStar = 0;
		if(checkShowStar>0) return;
		checkShowStar = -1;
		if(SaveData.levelstarsani.length<= 0) return;
		if(SaveData.levelstarsani[0] == 1){
			showstarani = true;
			startshowstar = true;
			startshowstarani[0] = 0;
			float delay = 0;
			final int starCount = SaveData.levelstars[0];
			for(int i = 0;i<3;i++){ 
				if(starCount>1){
					startshowstarani[1] = 0;	
					final int start = 1;
					Tweens.fadeTo(new Component(null), 0f, delay).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							((AnimationActor)_starComponentAni[start-1].texture).setAnimation(star3[start-1], false);	
							startshowstarani[start] = 1;
						}
					});
				}else{
					startshowstarani[1] = 2;	
				}
				delay+=0.3f;
			}
		}
	}
	
		/**
		 * Creates shared marker components that paint reuses at every node position: tracks 13, 14
		 * and 15 of animation set 6 for locked, passed and current nodes, 12 for the sign, and 25
		 * and 26 for the perfect mark. One number texture is left-aligned.
		 */
		public void initMapNode() {
			 
			mapCompLabel = new MapCompLabel(this);
			curLevelComponent = new Component(null);
			curLevelComponent.setTexture(new AnimationActor("6"));
			((AnimationActor)curLevelComponent.texture).setTrack(15, true);
			pressedComponent = new Component(null);
			pressedComponent.setTexture(new AnimationActor("6"));
			((AnimationActor)pressedComponent.texture).setTrack(14, true);
			lockedLevelComponent = new Component(null);
			lockedLevelComponent.setTexture(new AnimationActor("6"));

			((AnimationActor)lockedLevelComponent.texture).setTrack(13, true);

			for(int i = 0;i<3;i++){
				starComponent[i] = new Component(null);
				starComponent[i].setTexture( new AnimationActor("6"));
				((AnimationActor)starComponent[i].texture).setAnimation(star1[i], true);
				
				_starComponent[i] = new Component(null);
				_starComponent[i].setTexture( new AnimationActor("6"));
				((AnimationActor)_starComponent[i].texture).setAnimation(star2[i], true);
				_starComponentAni[i] = new Component(null);
				_starComponentAni[i].setTexture( new AnimationActor("6"));
				((AnimationActor)_starComponentAni[i].texture).setAnimation(star3[i], true);
				
			}
			signComponent = new Component(null);
			signComponent.setTexture( new AnimationActor("6"));
			((AnimationActor)signComponent.texture).setTrack(12, true);
		 
			numberComponent = new Component(null);
			numberComponent.setTexture(  new TextTexture(ScriptLib.setTextrueNum("map_ditu", 0,"left")));
			levelPerfectComp = new Component(null);
			levelPerfectComp.setTexture( new AnimationActor("6",26,true));
			levelPerfectCompani = new Component(null);
			levelPerfectCompani.setTexture( new AnimationActor("6",25,false));
 
 
		}
		

		/**
		 * Draws the perfect mark centered above the node, 5 units over its top. State 2 shows the
		 * static mark. State 1 plays the one-shot animation once startlevelperfectani is set, then
		 * saves state 2 so the animation never plays again.
		 */
		private void paintPerfect(final SpriteBatch graphics,int  level){
			 float x = (posX + (levelRect[level].left+(levelRect[level].width()/2))+mapOffset.x + 0)*scale ;

			 float y = (this.y + levelRect[level].top+mapOffset.y  + -5)*scale;

			if(!pointInScreen(x, y)) return ;
			if(SaveData.levelPerfect[level] == 2){ //亮 
				levelPerfectComp.paint(graphics, x, y);			
			}else if(SaveData.levelPerfect[level] == 1){
				if(startlevelperfectani){
					levelPerfectCompani.paint(graphics, x, y);
					if(((AnimationActor)levelPerfectCompani.texture).isComplete()){
						levelperfectani = false;
						SaveData.levelPerfect[level] = 2;
						SaveData.setDB("levelperfect");
						Prefs.save();
					}
				} 
			}
		}

		/**
		 * HUD buttons are drawn at their own layout positions, after the map layers, so they stay
		 * on top.
		 */
		private void paintComp(final SpriteBatch graphics) {
			comp_select_exit.paint(graphics, comp_select_exit.posX,comp_select_exit.y);
			comp_energy.paint(graphics, comp_energy.posX,comp_energy.y);
			comp_btn_crytal.paint(graphics, comp_btn_crytal.posX,comp_btn_crytal.y);
			comp_btn_coins.paint(graphics, comp_btn_coins.posX,comp_btn_coins.y);		
		 
		}
		private int passlevelboxstep;
		private boolean passlevel_lightani;
		private boolean passBoxWord;
		private boolean showFight;
		public GamePattenLock gamePattenLockAni;
		/**
		 * Draws the sign above the current level. It draws nothing while the perfect or star
		 * animations run, or before the perfect check countdown ends. With opennext and playnext
		 * it slides the sign from node openLockLevelIndex+1 to the next node, then unlocks that
		 * node, runs the treasure-box tutorial or reminder and starts the unlock shake.
		 */
		private void paintHead(final SpriteBatch graphics) {
			if(levelperfectani)return ;
			if(showstarani && showStarAni) return;
			if(checkShowPerfect >0)return ;
			if(opennext && playnext){
				PointF start = new PointF(levelRect[openLockLevelIndex+1].left+levelRect[openLockLevelIndex+1].width()/2, 
						levelRect[openLockLevelIndex+1].top+levelRect[openLockLevelIndex+1].height()/2-60);
				 
				PointF sign = new PointF(levelRect[openLockLevelIndex+2].left+levelRect[openLockLevelIndex+2].width()/2, 
						levelRect[openLockLevelIndex+2].top+levelRect[openLockLevelIndex+2].height()/2 - 60);
				
				// Linear slide over 50 frames: with a start x of 100, a target x of 300 and
				// curTimer 25, the sign is at map x 200 before the offset and scale are applied.
				if(curTimer < 50){
					curTimer++;
					sign.x = (start.x+(sign.x-start.x)*curTimer/50f +  mapOffset.x) * scale;
					sign.y = (start.y+(sign.y-start.y)*curTimer/50f +  mapOffset.y) * scale;
					signComponent.paint(graphics, sign.x, sign.y);
				}else{
					sign.x = (sign.x + mapOffset.x) * scale;
					sign.y = (sign.y + mapOffset.y) * scale;
					signComponent.paint(graphics, sign.x, sign.y);
					playnext = false;
 
					curTimer = 0;
					openLockLevelIndex++;	
					// After the increment, index 1+openLockLevelIndex is the new current level,
					// which is stored as unlocked.
					SaveData.levelLock[1+openLockLevelIndex] = 1;	
					SaveData.setDB("levellock");
					Prefs.save();
					// The box tutorial starts only when the newly reached level equals the level
					// set for that tutorial and the tutorial is not finished.
					if(treasureboxlabel != null && 
							SaveData.openLevelIndex+2 ==_Teach.TeachInfo[_Teach.TEACH_INDEX_REMINE_BOX][_Teach.TEACH_LEVEL] &&
								!teach.getTeachOver(_Teach.TEACH_INDEX_REMINE_BOX)){
						// Highlight rectangle for the first treasure box: shifted 10 left and 50
						// up, and widened by 20 and 30 around the box size.
						float x = (posX +TreasureBoxLabel.treasure[0][0] + mapOffset.x) * scale - 10	;
						float y = (this.y + TreasureBoxLabel.treasure[0][1] + mapOffset.y) * scale - 50;
						float x2 = x + TreasureBoxLabel.boxWH[0][0] + 10*2;
						float y2 = y + TreasureBoxLabel.boxWH[0][1] + 10*3;
						teach.setTeach(_Teach.TEACH_INDEX_REMINE_BOX,x , y, x2, y2, true,GameConfig.CONF_SCREEN_WIDTH/2, GameConfig.CONF_SCREEN_HEIGHT/4);
						startnext = false;
						Treasure_box_form.boxRemind[0][0] = true;
						SaveData.setDB("box_remind");
						Prefs.save();
					} else {
						checkRemindBox(false);
					}
					setShakeCurLevelComp();
				}
			}else{
				// With no slide in progress, the sign sits 60 map units above the center of the
				// current node.
				signComponent.paint(graphics, (levelRect[openLockLevelIndex+1].left +mapOffset.x+levelRect[openLockLevelIndex+1].width()/2) * scale,
						(levelRect[openLockLevelIndex+1].top+levelRect[openLockLevelIndex+1].height()/2 +mapOffset.y - 60) * scale);

		 
				// A running pattern-lock animation stops any automatic launch and counts as the
				// first check being done.
				if(gamePattenLockAni != null ){
					if(gamePattenLockAni.setLockAni(curLevel)){
						startnext = false;		
						initCheckLevel = true;
						return ;
					}
				}else if(!GamePattenLock.gamePattenLock){
					startnext = false;
				}
				
  
				// On the first frame that reaches this point, it checks box reminders once, and
				// calls setfinger when no reminder opened and the level number is 10 or lower.
				if(!initCheckLevel){
					initCheckLevel = true;
					if(!checkRemindBox(false) && levelIndex<=10  &&!startnext ){
						setfinger();
					}
				}else if(startnext && !shakecurlevel){
					if(GamePattenLock.gamePattenLock && openLockLevelIndex+2<GamePattenLock.PATTEN_UNLOCK_LEVEL){
						SaveData.curLevelId++;
						ScreenManager.push(GameStart.FormName, GameStart.uiName,
								new Object[]{SaveData.curLevelId + 1, false});
						Prefs.putString("lastLevelIndex",DataEncryption.setInt(SaveData.curLevelId,11));
						Prefs.save();
					}
					startnext = false;
				}
			}
		}
		/**
		 * Snapshot of mapOffset taken when the pass-level box starts moving; the scroll during the
		 * move is computed from it.
		 */
		int[] mapobest = new int[2];
	private boolean initCheckLevel ;
	/**
	 * Hangs the level-pass box 150 units above the node of level passLevel. When
	 * TreasureBoxLevelPass reports a new level while this screen is on top, the box glides to the
	 * new node and the map scrolls vertically by the same amount. On arrival it plays the arrival
	 * tracks and forces a reminder check.
	 */
	private void paintPassLevelBox(final SpriteBatch graphics) {
		if(!hasPassLevelBox) return;
		float passLevelX =levelRect[passLevel-1].left + mapOffset.x
				+ levelRect[passLevel-1].width()/2;
		float passLevelY = levelRect[passLevel-1].top + mapOffset.y
				+ levelRect[passLevel-1].height()/2 ;
		int nowLevel = TreasureBoxLevelPass.getCurlevel();
		if(nowLevel>SaveData.level_count){
			btn_paslevel_box.setValid(false);
			hasPassLevelBox = false;
			return;
		}
		if(!passLevelBoxMove && nowLevel !=passLevel ){
			if(ScreenManager.top() == this ){
				nextPassLevel = nowLevel;
				passLevelBoxMove = true;
				passlevelboxstep =0;
				passlevel_light.setValid(false);
				((AnimationActor)btn_paslevel_box.texture).setTrack(15, true);
				mapobest[0] =  mapOffset.x;
				mapobest[1] =  mapOffset.y;
			}
		}
		if(passLevelBoxMove){
			passlevelboxstep++;
			float nextx =levelRect[nextPassLevel-1].left + mapOffset.x + levelRect[nextPassLevel-1].width()/2;
			float nexty = levelRect[nextPassLevel-1].top + mapOffset.y + levelRect[nextPassLevel-1].height()/2;
			PointF now = new PointF(passLevelX, passLevelY);
			PointF next = new PointF(nextx, nexty);
			// The step grows by two per frame, so the glide lasts about 75 frames. Example: now.y
			// 1000 and next.y 600 at step 75 give yangle -200, so mapOffset.y becomes the snapshot
			// plus 200.
			if( passlevelboxstep<150){
				passlevelboxstep++;
				float xangle = (next.x-now.x)* passlevelboxstep/150f;
				float yangle = (next.y-now.y)* passlevelboxstep/150f;
				passLevelX = now.x + xangle ;
				passLevelY = now.y + yangle ;
				mapOffset.set(mapobest[0] ,(mapobest[1] - (int)yangle));
				adjustMapOffset(scale);
			}else{
				passLevelBoxMove = false;
				passLevel = nextPassLevel;
				passLevelX = levelRect[passLevel-1].left + mapOffset.x + levelRect[passLevel-1].width()/2;
				passLevelY = levelRect[passLevel-1].top + mapOffset.y + levelRect[passLevel-1].height()/2 ;
				passBoxWord = true;
				((AnimationActor)btn_paslevel_box.texture).setTrack(18, false);
				passlevel_lightani = true;
				if(passlevel_light != null){
					passlevel_light.setValid(true);
					((AnimationActor)passlevel_light.texture).setTrack(12, false);
				}
				checkRemindBox(true);
			}		
		}
		// Positioned every frame, so the box follows map scrolling both while idle and while
		// moving.
		btn_paslevel_box.setPosition(passLevelX-btn_paslevel_box.width/2, passLevelY-150);
		// When the one-shot arrival track 18 ends, the box switches to looping track 19.
		if(btn_paslevel_box != null && btn_paslevel_box.texture != null && passBoxWord){
			if(((AnimationActor)btn_paslevel_box.texture).isComplete()){
				passBoxWord =false;
				((AnimationActor)btn_paslevel_box.texture).setTrack(19, true);
			}
		}
	
		if(passlevel_light != null && passlevel_light.texture != null){
			if(passlevel_light.isValid()){
				passlevel_light.paint(graphics, passLevelX, passLevelY-10);
			}
			// When the one-shot light track 12 ends, the light switches to looping track 13.
			if(passlevel_lightani ){
				if(((AnimationActor)passlevel_light.texture).isComplete()){
					passlevel_lightani = false;
					((AnimationActor)passlevel_light.texture).setTrack(13, true);
				}
			}
		}
		
		btn_paslevel_box.paint(graphics, btn_paslevel_box.posX,
				btn_paslevel_box.y);
		
	}

	/**
	 * Draws three stars under a level node: filled for each earned star and empty for the rest.
	 * The current level is skipped when it has no stars. While the reveal animation runs, stars of
	 * a level still flagged in levelstarsani are drawn empty, with the animated star over them.
	 */
	private void paintStar(SpriteBatch graphics, int i, int starAmount){
		// Star offsets from the bottom center of the node: left, middle (5 lower) and right.
		PointF[] off = new PointF[]{
			new PointF(-23,-1),
			new PointF(0,5),
			new PointF(23,-1),
		};
		//当前关卡且星星为0时不画 
		if(openLockLevelIndex+2==i+1&&starAmount ==0)return ;
		// Becomes false when a star is off screen, or when an earned star is drawn with no
		// animation pending; only when it stays true is the animation flag for slot 0's level
		// cleared and saved.
		boolean draw = true;
		for(int j=0;j<3;j++){
			float	x = (posX  + (levelRect[i].left + levelRect[i].width()/2) + mapOffset.x  + off[j].x)* scale ;
			float	y = (this.y  + levelRect[i].bottom + mapOffset.y  + off[j].y)* scale ;
			if(checkInScreen(x, y, starComponent[j])){
				if (!showStarAni ) {
					if(j<starAmount){
						starComponent[j].paint(graphics, x, y);
					}else{
						
						_starComponent[j].paint(graphics, x, y);
					}
					continue;
				}else{
					if(j<starAmount && SaveData.levelstarsani[i] == 0){
						starComponent[j].paint(graphics, x, y);
					}else{
						_starComponent[j].paint(graphics, x, y);
						paintStarAni(graphics, j, starAmount, i,  x,y);
						continue;
					}
				}			 
			}
			draw = false;
		}
		if(draw&&showStarAni)    {
			if( startshowstarani[0]== i){		
					SaveData.levelstarsani[i] = 0;
					SaveData.setDB("levelstarsani");
					Prefs.save();
					startshowstar = false;
					showstarani = false;
			 
			}			
		}
	}


	

	/**
	 * Paints the reveal for earned star i of the animating level. When the one-shot star3
	 * animation completes, the texture becomes the looping earned animation and the state moves to
	 * 2. It returns true only in state 2.
	 */
	private boolean paintStarAni(SpriteBatch graphics, int i, final int starAmount, final int  level, final float x,final float y){
		if(i>= starAmount) return false;
			if (startshowstar&& SaveData.levelstarsani[level] ==  1		
					&& startshowstarani[0] ==level) {
				final int step = i+1;
					if (startshowstarani[step] == 1) {
						 _starComponentAni[i].paint(graphics,x, y);				
						if(((AnimationActor)_starComponentAni[i].texture).isComplete()){			
							((AnimationActor)_starComponentAni[i].texture).setAnimation(star1[i], true);	
							startshowstarani[step] = 2;
						}
					}else if(startshowstarani[step] == 2){
						_starComponentAni[i].paint(graphics,x, y);
						return true;
					}
				 
			}		
		 
		return false;
	}

		/**
		 * Uses frame 0 bounds of an AnimatedSprite, or a 20 by 20 box for an AnimationActor,
		 * scaled and centered on (x, y). It returns false only when the box lies wholly outside
		 * the screen; any exception is printed and counts as visible.
		 */
		public boolean checkInScreen(float x,float y,Component comp) {
			try {
				FrameBounds rect =null;
				try {
					rect = ((AnimatedSprite)comp.texture).animation.getActionBounds(0,false);
				} catch (Exception e) {
					if (comp.texture instanceof AnimationActor) {
						rect = new FrameBounds();
						rect.minX = 0;
						rect.minY = 0;
						rect.maxX = 20;
						rect.maxY = 20;
					}
				}
				float x1 = x-rect.getWidth()*scale/2;
				float y1 = y-rect.getHeight()*scale/2;
				float x2 = x+rect.getWidth()*scale/2;
				float y2 = y+rect.getHeight()*scale/2;
				if(x1>GameConfig.CONF_SCREEN_WIDTH||y1>GameConfig.CONF_SCREEN_HEIGHT||x2<0||y2<0){
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		/**
		 * Edges count as on screen; only points strictly outside the configured size are rejected.
		 */
		private boolean pointInScreen(float x,float y){
			if(x<0 || x>GameConfig.CONF_SCREEN_WIDTH || y<0 || y>GameConfig.CONF_SCREEN_HEIGHT) return false;
			return true;
		}
		
		
		/**
		 * Starts the one-shot unlock animation (track 16) and the jiesuo particle effect at the
		 * current node's screen position; paintNode draws it instead of the normal marker until it
		 * completes. No lock sound plays when the new current level is level 3.
		 */
		private void setShakeCurLevelComp(){
			shakecurlevel = true;
			curLevelComp = new Component(null);
			curLevelComp.setTexture(new AnimationActor("6"));	
			((AnimationActor)curLevelComp.texture).setTrack(16, false);
			
			float x1 = posX + levelRect[openLockLevelIndex+1].left + levelRect[openLockLevelIndex+1].width()/2 + mapOffset.x;
			float y1 = y + levelRect[openLockLevelIndex+1].top + levelRect[openLockLevelIndex+1].height()/2 + mapOffset.y;
			x1 = x1*scale;
			y1= y1*scale;
			curLevelComp.setPosition(x1, y1);
			particleani = new Component(null);
			particleani.setPosition(x1, y1);
			particleani.setTexture(new EffectSprite("jiesuo", x1, y1, false));
			if(openLockLevelIndex+2!=3)AudioManager2.playSound(LauncherListener.EFF_LE_LOCK);
		}
		
		private boolean hasPassLevelBox = true;
		private boolean passLevelBoxMove;
		/**
		 * Disposes every marker, node and helper component and nulls it, so repeated disposal is
		 * harmless; it also clears the ScriptLib.gameselect reference.
		 */
		@Override
		public void dispose() {
			super.dispose();
			if(teach!=null){
				teach.dispose();
			}
			teach = null;
			if(mapCompLabel != null){
				mapCompLabel.dispose();
			}
			mapCompLabel = null;
			
			if(curLevelComponent != null){
				curLevelComponent.dispose();
				curLevelComponent = null;
			}
			if(pressedComponent != null){
				pressedComponent.dispose();
				pressedComponent = null;
			}
			if(lockedLevelComponent != null){
				lockedLevelComponent.dispose();
				lockedLevelComponent = null;
			}
			if(starComponent != null){
				for (int i = 0; i < starComponent.length; i++) {
					if(starComponent[i] != null){
						starComponent[i].dispose();
						starComponent[i] = null;
					}
				}
				starComponent=null;
			}
			if(_starComponent !=null){
				for(int i = 0;i<_starComponent.length;i++){
					if(_starComponent[i] != null){
						_starComponent[i].dispose();
						_starComponent[i] = null;
					}
				}
				_starComponent = null;
			}
			if(_starComponentAni !=null){
				for(int i = 0;i<_starComponentAni.length;i++){
					if(_starComponentAni[i] != null){
						_starComponentAni[i].dispose();
						_starComponentAni[i] = null;
					}
				}
				_starComponentAni = null;
			}
			if(levelNode != null){
				for(int i= 0;i<levelNode.length;i++){
					if(levelNode[i] != null){
						levelNode[i].dispose();
						levelNode[i] = null;
					}
				}
				levelNode=null;
			}
			
			if(signComponent != null){
				signComponent.dispose();
				signComponent = null;
			}
 
			if(numberComponent != null){
				numberComponent.dispose();
				numberComponent = null;
			}
			if(levelPerfectComp != null){
				levelPerfectComp.dispose();
				levelPerfectComp = null;
			}
			if(levelPerfectCompani != null){
				levelPerfectCompani.dispose();
				levelPerfectCompani = null;
			}
			if(particleani != null){
				particleani.dispose();
				particleani = null;
			}
			if(curLevelComp != null){
				curLevelComp.dispose();
				curLevelComp = null;
			}
			if(comp_cloudtest != null){
				comp_cloudtest.dispose();
				comp_cloudtest = null;
			}
			if(comp_cloud != null){
				comp_cloud.dispose();
				comp_cloud = null;
			}	
			if(comp_lock != null){
				comp_lock.dispose();
				comp_lock = null;
			}			
			if(passlevel_light != null) passlevel_light.dispose();
			passlevel_light = null;
			if(gamePattenLockAni != null) gamePattenLockAni.dispose();
			gamePattenLockAni = null;	
			if(treasureboxlabel != null) treasureboxlabel.dispose();
			treasureboxlabel = null;
			if(ScriptLib.gameselect != null) ScriptLib.gameselect = null;
		}

		//加载数据 
		public void init(){
			// Chooses the level to center on. With no stored lastLevelIndex it uses
			// openLevelIndex+1 and stores it; otherwise it decrypts the stored index and clamps it
			// to [0, length-1]. The offset that centers a node is -center + screen/(2*scale): a
			// center x of 500 on a 720-wide screen at scale 1 gives -140.
			touchType = TOUCH_NONE;
			Rect rect = null;
			// 获取当前关卡 
			if (!Prefs.hasString("lastLevelIndex")) {
				rect = levelRect[SaveData.openLevelIndex+1];
				Prefs.putString("lastLevelIndex",DataEncryption.setInt((SaveData.openLevelIndex+1),11));
				Prefs.save();
				curLevel = SaveData.openLevelIndex+1;
			} else {
				int index=DataEncryption.getInt(Prefs.getString("lastLevelIndex"),11);
				if(index >=levelRect.length){
					index = levelRect.length-1;
				}else if(index<0){
					index = 0;
				}
				rect = levelRect[index];
				curLevel = index;
			}
			// 设置地图偏移
			if (rect!= null) {
				int x = (int) (-(rect.left + rect.width() / 2) + GameConfig.CONF_SCREEN_WIDTH/ (scale*2));
				int y = (int) (-(rect.top + rect.height() / 2) + GameConfig.CONF_SCREEN_HEIGHT/ (scale*2));
				mapOffset = new Point(x, y);	 
			}
			adjustMapOffset(scale);		
			mapCompLabel.init(mapOffset);
			moveOffset = new Point();
			changeScale = scale;
		} //控制地图边界移动范围
		/**
		 * Clamps x to [-(mapWidth*map_column - screenWidth/scale), 0], and y the same way with
		 * obset subtracted. Example: a tile height of 1000 times 8 rows with a 1280 screen at
		 * scale 1 allows y down to -6720. Reaching 0 on either axis ends the fling effect, and a
		 * map shorter than the screen is pinned to y = 0.
		 */
		public void adjustMapOffset(float scale) {
			if(mapCompLabel == null) return;
			if (mapOffset.x < -(mapCompLabel.size.width * map_column- GameConfig.CONF_SCREEN_WIDTH / scale))
				mapOffset.x = (int) -(mapCompLabel.size.width * map_column- GameConfig.CONF_SCREEN_WIDTH / scale);
			else if (mapOffset.x > 0) {			 
				mapOffset.x = 0;
				showFlingEffect = false;
			}
			if (mapOffset.y < -(mapCompLabel.size.height
					* map_row-obset- GameConfig.CONF_SCREEN_HEIGHT / scale))
				mapOffset.y = (int) -(mapCompLabel.size.height
						* map_row - obset- GameConfig.CONF_SCREEN_HEIGHT / scale);
			else if (mapOffset.y > 0) {
				mapOffset.y = 0;
				showFlingEffect = false;
			}
			if(mapCompLabel.size.height
					* map_row*scale<=GameConfig.CONF_SCREEN_HEIGHT){
				mapOffset.y = 0;			
			}
		}
		/**
		 * Unless forced, a met level-pass box condition opens its screen and returns true.
		 * Otherwise it scans the two box groups for the first box that has not been reminded and
		 * whose condition returns 1, marks it as reminded, saves, and starts the box tutorial
		 * highlight. It returns whether such a reminder started.
		 */
		public boolean checkRemindBox(boolean force){
			if(TreasureBoxLevelPass.attachCondition()&&!force){
				ScreenManager.push("TreasureBoxLevelPass", "treasureBoxLevelPass");
				return true;
			}
			boolean flag = false;
			// The labeled break leaves both loops after the first reminder, so at most one box is
			// reminded per call.
			forEnd:for(int com =0;com<2;com++){
				if(!flag){
					for(int level=0;level<Treasure_box_form.boxRemind[com].length;level++){
						if(Treasure_box_form.boxRemind[com][level]) continue;
						int checkid = Treasure_box_form.checkCondition(com, level);
						if(checkid ==1&&treasureboxlabel!=null){  
							Treasure_box_form.boxRemind[com][level] = true;
							SaveData.setDB("box_remind");
							Prefs.save();
							float x = (posX +TreasureBoxLabel.treasure[com][0] + mapOffset.x) * scale - 10	;
							float y = (this.y + TreasureBoxLabel.treasure[com][1] + mapOffset.y) * scale - 50;
							float x2 = x + TreasureBoxLabel.boxWH[0][0] + 10*2;
							float y2 = y + TreasureBoxLabel.boxWH[0][1] + 10*3;						
							// When GeomUtil.isInsideBounds rejects the box center for the region
							// bounded by 0, 230, the screen width and 1125, the map recenters on
							// the box and the highlight is computed again from the new offset.
							if(!GeomUtil.isInsideBounds(x+TreasureBoxLabel.boxWH[0][0]/2, y+TreasureBoxLabel.boxWH[0][1]/2, 0,230, GameConfig.CONF_SCREEN_WIDTH,1125)){
								int xoff =(int) (-(TreasureBoxLabel.treasure[com][0]+TreasureBoxLabel.boxWH[0][0]/2)+GameConfig.CONF_SCREEN_WIDTH/(2*scale));
								int yoff =(int) (-(TreasureBoxLabel.treasure[com][1]+TreasureBoxLabel.boxWH[0][1]/2)+GameConfig.CONF_SCREEN_HEIGHT/(2*scale));
								mapOffset.set(xoff, yoff);
								adjustMapOffset(scale);
								x = (posX +TreasureBoxLabel.treasure[com][0] + mapOffset.x) * scale - 10	;
								y = (this.y + TreasureBoxLabel.treasure[com][1] + mapOffset.y) * scale - 50;
								x2 = x + TreasureBoxLabel.boxWH[0][0] + 10*2;
								y2 = y + TreasureBoxLabel.boxWH[0][1] + 10*3;
							}
							teach.setTeach(_Teach.TEACH_INDEX_REMINE_BOX,x , y, x2, y2, true,GameConfig.CONF_SCREEN_WIDTH/2, GameConfig.CONF_SCREEN_HEIGHT/4);
							teach.setTeachRect(com+1,x , y, x2, y2, true,0);
							startnext = false;
							flag = true;
							break forEnd;
						}
					}
				}			
			}
			// With no reminder, not forced, showFight passed in and the pattern lock off, the
			// challenge-mode tip opens if ScriptLib allows the payment form.
			if(!flag&&!force&&showFight&&
					!GamePattenLock.gamePattenLock){
				if(ScriptLib.checkOpenPaymentForm()){
					ScreenManager.push("TipInChallengeMode", "tipInChallengeMode", new Object[]{1,opennext});	
				}
			}
			return flag;
		}
		/**
		 * levelIndex is the 1-based number of the current level. Before the first tutorial is
		 * done, it resets the stored level to 0, centers on that node and highlights it with a
		 * 20-unit margin. Otherwise it runs the pattern-lock animation check.
		 */
		public void initAni(){
			levelIndex = SaveData.openLevelIndex + 2;
	 
			if(!teach.getTeachOver(_Teach.TEACH_INDEX_FIRST)){
				Rect rect =levelRect[levelIndex-1];
				Prefs.putString("lastLevelIndex",DataEncryption.setInt(0,11));
				Prefs.save();
				if (rect != null) {			 
					int x = (int) (-(rect.left + rect.width() / 2) + GameConfig.CONF_SCREEN_WIDTH/ (scale*2));
					int y = (int) (-(rect.top +rect.height() / 2 ) + GameConfig.CONF_SCREEN_HEIGHT/ (scale*2));				 
					mapOffset.set(x, y);	 
				}		
				adjustMapOffset(scale);
				float x = (posX +levelRect[levelIndex-1].left + mapOffset.x) * scale-20	;
				float y = (this.y + levelRect[levelIndex-1].top + mapOffset.y) * scale-20;
				float x2 = x + levelRect[levelIndex-1].width() + 20*2;
				float y2 = y + levelRect[levelIndex-1].height() + 20*2;
				teach.setTeach(_Teach.TEACH_INDEX_FIRST, x, y, x2, y2, true, GameConfig.CONF_SCREEN_WIDTH/2, GameConfig.CONF_SCREEN_HEIGHT/4);
				beTeachFirst = true;
			}else{
				if(gamePattenLockAni != null){
					gamePattenLockAni.setLockAni(curLevel);
				}
				setfinger();
			}
		}
		/**
		 * Finds the first level flagged in levelstarsani and returns true. After 0.8 s it starts
		 * each earned star's reveal, 0.3 s apart: the first star at 0.8 s, the second at 1.1 s.
		 * Slots for stars not earned are set to 2 at once.
		 */
		private  boolean showstarani() {
			if (!showStarAni)
				return false;
			for (int i = 0; i < SaveData.levelstarsani.length; i++) {
				if (SaveData.levelstarsani[i] == 1) {
					 showstarani = true;
					 final int star = SaveData.levelstars[i];
					Tweens.fadeTo(new Component(null), 0f, 0.8f).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
 
							float delay = 0;
							startshowstar = true;
							for (int j = 0; j < 3; j++) {
								if (star > j) {
									startshowstarani[j] = 0;
									final int k = j;
									Tweens.fadeTo(new Component(null), 0f, delay).setCallback(
													new TweenCallback() {
														@Override
														public void onEvent(
																int type,
																BaseTween<?> source) {
															((AnimationActor) _starComponentAni[k].texture)
																	.setAnimation(
																			star3[k],
																			false);
															startshowstarani[k] = 1;
														}
													});
								} else {
									startshowstarani[j] = 2;
								}
								delay += 0.3f;
							}
						}
					});
					return true;
				}
			}
			return false;
		}
		/**
		 * Every key is consumed; the back key is handled as button code 1, which opens the Music
		 * screen.
		 */
		@Override
		public boolean keyDown(int keyCode) {
			// 返回键
			if(keyCode == Input.Keys.BACK){
				pointEvent(1);
			}
 

			return true;
		}
		boolean cloudtest;
		boolean max_energy;
		/**
		 * Outside a pinch, scale creeps up by 0.005 per frame below minscale and down by 0.01 per
		 * frame above maxscale. Each step clamps at the limit and clamps the offset again for the
		 * new scale.
		 */
		public void logic() {
			if(touchType != TOUCH_ZOOM) {
				if(scale < minscale){
					scale +=  0.005f;
					if(scale >  minscale){
						scale  =minscale;
					}
					changeScale = scale;
					adjustMapOffset(scale);
				}else if(scale>maxscale){
					scale -=  0.01f;
					if(scale <maxscale){
						scale = maxscale;
					}
					changeScale  = scale;
					adjustMapOffset(scale);
				}
			}
			logic_delaymove();
			
		}

		/**
		 * Scrolling that continues after a drag: it moves 15, 14, … 1 units divided by scale on
		 * consecutive frames, 120 map units in all at scale 1, then clears every inertia field.
		 * Direction 1 (finger moved up) lowers mapOffset.y.
		 */
		private void logic_delaymove(){
			if(!delaymove)  {startdelaymove = false;delaymovedir =0;delaymovedis = -1;return ;}
			if(startdelaymove){				
				if(delaymovedis ==  -1) delaymovedis = 15;
				if(delaymovedir == 1){					 
					mapOffset.y = (int)( mapOffset.y -delaymovedis/scale);
				}else if(delaymovedir == 2){
					mapOffset.y = (int) (mapOffset.y +delaymovedis/scale);
				}
				adjustMapOffset(scale);
				delaymovedis--;	
				if(delaymovedis == 0){
					startdelaymove = false;
					delaymovedir =0;
					delaymovedis = -1;
					delaymove = false;
				} 
				return ;
			}
		}
		
	/**
	 * Waits 10 frames, then once restarts the perfect animation if any level holds state 1; it is
	 * paused while the star reveal runs. Afterwards it sits at -1 so it never runs again for this
	 * screen.
	 */
	private void logic_checkShowPerfect() {
		if((showstarani)&& showStarAni) return;
		if(checkShowPerfect ==-1 ) return;
		checkShowPerfect--;
		if(checkShowPerfect<0) checkShowPerfect = 0;
		if(checkShowPerfect>0) return;
		checkShowPerfect = -1;
		for(int i = 0;i<SaveData.levelPerfect.length;i++){
			if(SaveData.levelPerfect[i] == 1){
				levelperfectani = true;
				startlevelperfectani = true;
				levelPerfectCompani.setTexture(new
						AnimationActor("6",25,false));
			}
		}
	}
	private void outAni(){
	}
	boolean startshowstar;
	/**
	 * Set again in initAni; the field initializer only covers use before that call.
	 */
	int levelIndex = SaveData.openLevelIndex + 2;
		@Override
		public void paint(final SpriteBatch graphics, float x, float y) {
			logic();
			logic_checkShowPerfect();
			update();
			paintMap(graphics);
			paintNode(graphics);
			paintMapComp(graphics);
			if(treasureboxlabel != null)
				treasureboxlabel.PaintTreasure(graphics, mapOffset.x,mapOffset.y);
			paintPassLevelBox(graphics);
			paintHead(graphics);
			paintComp(graphics);
			if(particleani != null){
				particleani.paint(graphics);
				// The unlock particle component is freed as soon as its effect finishes, so later
				// frames skip it.
				if(((EffectSprite)particleani.texture).isFinished()){
					particleani.dispose();
					particleani = null;
				}
			}
			if(gamePattenLockAni != null){
				gamePattenLockAni.paint(graphics);
			}

			// The tutorial overlay is drawn only while this screen's id matches the top of the
			// screen stack.
			if(teach != null && ScreenManager.top().id == id){
				teach.Paint(graphics);
			}
			
	 
		}
	private void paintNode(final SpriteBatch graphics) {
		if(levelRect == null || mapOffset == null) return;		 
		for(int i = 0;i<levelRect.length;i++){	
			Component curS;			
			// Marker choice: the current node uses its own marker; selected, unlocked, passed and
			// earlier nodes use the passed marker; the rest are locked.
			if(i == 1+openLockLevelIndex )
				curS  =curLevelComponent;
			else if(selectId == i || SaveData.levelLock[i] ==1|| SaveData.levelSuccess[i] == 1)
				curS = pressedComponent;
			else if(i<=1+openLockLevelIndex )
				curS = pressedComponent;
			else 
				curS = lockedLevelComponent;	
			// Screen position of the node center; nowX/nowY record a top-left built from it.
			float x1 = (posX + levelRect[i].left + levelRect[i].width()/2 + mapOffset.x  ) * scale;
			float y1 = (y + levelRect[i].top + levelRect[i].height()/2 + mapOffset.y)*scale;
			levelNode[i].nowX = x1-levelRect[i].width()/2;
			levelNode[i].nowY = y1-levelRect[i].height()/2;
			//当前现在关卡的动画
			if(i == 1+openLockLevelIndex && curLevelComp != null&& shakecurlevel){
				curLevelComp.paint(graphics, curLevelComp.posX,curLevelComp.y);
				if(((AnimationActor)curLevelComp.texture).isComplete()){
					curLevelCompAniOver();
				}
			}else if(checkInScreen(x1, y1, curS)){
				//显示地图结点 需要在屏幕内 
				curS.paint(graphics, x1, y1);
			}
			// Number offset is 40 for reached levels and 30 for locked ones, placed 20 below the
			// center.
			int off = 40;
			if(i>1+openLockLevelIndex) off = 30;
			drawNumber(graphics,(int)(i+1), off+x1, 20+y1);	
		 
				// Locked levels that were never passed get no stars or perfect mark.
				if(i>1+openLockLevelIndex && SaveData.levelSuccess[i]!=1){
					continue;					
				}
	//			显示解锁通过的显示星星
				int starAmount = SaveData.levelstars[i];		
				paintStar(graphics,i,starAmount);
				paintPerfect(graphics, i);
	 
		}  
	}
		
		
		
		private void paintMap(final SpriteBatch graphics) {
			if (mapCompLabel != null) {
				mapCompLabel.paintMap(graphics,mapOffset.x, mapOffset.y);
 

			}
 
		}

		/**
		 * The cloud is centered horizontally at map y 200 and the lock at map y 80; each adds its
		 * helper's animated offset, and the lock also takes the helper's scale.
		 */
		private void paintMapComp(final SpriteBatch graphics) {
			if(comp_levelcloud1.isValid()){
				float x = (GameConfig.CONF_SCREEN_WIDTH/2+mapOffset.x-comp_levelcloud1.width/2)*scale;
				float y = (200+mapOffset.y)*scale;
				comp_levelcloud1.setPosition(x+comp_cloud.posX, y+comp_cloud.y);
				comp_levelcloud1.paint(graphics);
			}
			if(comp_level_lock.isValid()){
				float x = (GameConfig.CONF_SCREEN_WIDTH/2+mapOffset.x-comp_level_lock.width/2)*scale;
				float y = (80+mapOffset.y)*scale;
				comp_level_lock.setScale(comp_lock.scalex, comp_lock.scaley);
				comp_level_lock.setPosition(x+comp_lock.posX,y+comp_lock.y );
				comp_level_lock.paint(graphics);
			}
			paintCloudTest(graphics);
		}

		private void paintCloudTest(SpriteBatch graphics) {
			if(cloudtest){
				comp_cloudtest.paint(graphics, GameConfig.CONF_SCREEN_WIDTH/2, GameConfig.CONF_SCREEN_HEIGHT/3);
			}
		}

		/**
		 * The countdown shows subtime as two-digit minutes and seconds (125 shows 02 and 05) while
		 * energy is below its maximum, and 00:00 when energy is full.
		 */
		public void update() {
			((TextTexture)comp_energy_num.texture).setDisplayText(ScriptLib.myplayer.energy + "");
			if(ScriptLib.myplayer.energy< ScriptLib.myplayer.max_energy){
				int minute = ScriptLib.myplayer.subtime /60;
				int second =  ScriptLib.myplayer.subtime %60;
				String temp = (minute<10)?"0":"";
				((TextTexture)comp_minute.texture).setDisplayText(temp+minute);
				temp = (second<10)?"0":"";
				((TextTexture)comp_second.texture).setDisplayText(temp+second);
			}else{
				((TextTexture)comp_minute.texture).setDisplayText("00");
				((TextTexture)comp_second.texture).setDisplayText("00");
			} 				
		} 
		/**
		 * While a tutorial runs, only the code it expects gets through. For the box tutorial that
		 * is 28 in state 0, or code = state + 27 (state 2 accepts 29). The player-head tutorial
		 * accepts only 36 and moves lock step 98 back to 97. Locked input, an open treasure box
		 * and a moving pass box also block every button.
		 */
		public void pointEvent(int code){
			boolean flocked = false;
			if(teach!=null && teach.teaching){
				if(teach.getTeachIndex() ==  _Teach.TEACH_INDEX_REMINE_BOX ){					
					if((teach.teachState == 0&&code == 28)||teach.teachState == code - 28 + 1){
						teach.teachOver(true, null);
					} else{
						return ;
					}
				}else if(teach.getTeachIndex() == _Teach.TEACH_INDEX_PLAYER_HEAD){
					if(code == 36){
						teach.teachOver(true, null);	
						flocked = true;
						if(gamePattenLockAni.gamePattenLockStep == 98){
							gamePattenLockAni.gamePattenLockStep = 97;
						}
					}else{
						return ;
					}
				}else{
					return ;
				}
			}else if(gamePattenLockAni.beLockAni()){
				return ;
			}
			if(!couldpoint) {
 
				return ;
			}
			if(treasureboxlabel != null && treasureboxlabel.bePointTreasureBox()){
				return;
			}
			if(passLevelBoxMove) return;
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			switch (code) {
			case 12:
				cloudTest();
				break;
			case 13:
				if(GamePattenLock.gamePattenLock) {
					NewActivity.setMessage("未解锁",true);
					break;
				}
				 ScreenManager.push(GameFight.FormName, GameFight.uiName,new Object[]{1});	
				break;
			case 15:// btn_coins
				ScriptLib.ChargeFormID = 1;
				ScriptLib.ChargeLevelID = -9999;
				ScreenManager.push(BuyCoins.FormName,BuyCoins.uiName,new Object[]{0,true});
				break;
			case 16:
	 
				if(GamePattenLock.gamePattenLock) {
					NewActivity.setMessage("模式未解锁，无法进入",true);
					break;
				}
				ScriptLib.gamePatten = 0;
				if(SaveGameRun.getGameScore()!=null)
					ScreenManager.push(Resume.FormName, Resume.uiName,
							new Object[]{ 1 });	
				else{		
					if(!ScriptLib.isShowMusic && !AudioManager2.musicEnabled){
						ScreenManager.push(Music.FormName, Music.uiName,
								new Object[]{false,1});
						ScriptLib.isShowMusic = true;
						break;
					}
					AudioManager2.playSound(LauncherListener.EFF_START);
					// Pending tweens are killed before this screen closes, so their callbacks
					// cannot act on it afterwards.
					Tweens.tweenManager.killAll();
					ScreenManager.closeById(id);
					ScriptLib.gamePatten = 0;
					ScreenManager.show(GameForm.FormName, GameForm.uiName,true,
							new Object[]{false,1});					
				}
				break;
			case 1://设置按钮				
				 ScreenManager.push(Music.FormName, Music.uiName,
					new Object[]{Boolean.valueOf(true)});
				break;
		 
			case 3:// btn_addenergy

				if(ScriptLib.myplayer.energy>=ScriptLib.myplayer.max_energy){
					NewActivity.setMessage("体力已满", true);
					break;
				}
				ScreenManager.push(BuyEnergy.FormName, BuyEnergy.uiName,new Object[]{1});			
				break;
			case 4://充值
	 
					PaymentLib.showPayment(PaymentLib.CHARGE, 1, -9999);
	 
				break;
			// Codes 28 to 35 open treasure boxes 0 to 7.
			case 28:
			case 29:	
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
				if(treasureboxlabel !=null)
				treasureboxlabel.setShowTreasureBox(code-28);
				break;
			case 36: {
				if (GamePattenLock.gamePattenLock &&!gamePattenLockAni.beLockAni()){ 
					NewActivity.setMessage("未解锁", true); 
					break;
				}
				// flocked tells the info screen that it was opened from the player-head tutorial.
				ScreenManager.push(PersonInformation.FormName, PersonInformation.uiName,new Object[]{flocked});
				break;}
			case 37: // btn_paslevel_box 
				ScreenManager.push("TreasureBoxLevelPass", "treasureBoxLevelPass");
				break;
			default:
				break;
			}

		}
		@Override
		public void recvParams(Object... arg0) {
			ScriptLib.gamePatten = 1;
			openLockLevelIndex = SaveData.openLevelIndex;	
			if(arg0.length>0){
				opennext = Boolean.valueOf(String.valueOf(arg0[0]));
				playnext = true;
				if(opennext)
					openLockLevelIndex--;
			}
			if(arg0.length>1){
				startnext = Boolean.valueOf(String.valueOf(arg0[1]));
			}
			if(arg0.length>2){
				showFight = Boolean.valueOf(String.valueOf(arg0[2]));
			}
			if(LoadData.levelRect == null)
				LoadData.loadBigMapData(NewActivity.instance);
 
			 // N rectangles loaded from LoadData give N-1 level nodes.
			 levelRect = new Rect[LoadData.levelRect.length-1];
			 levelNode = new Component[LoadData.levelRect.length-1]; 
			for(int i = 0;i<LoadData.levelRect.length-1;i++){
				levelRect[i] = new Rect();
				levelRect[i].left = LoadData.levelRect[i].left;
				levelRect[i].top = LoadData.levelRect[i].top;
				levelRect[i].right = LoadData.levelRect[i].right;
				levelRect[i].bottom = LoadData.levelRect[i].bottom;
 
				levelNode[i] =  new Component(null);
				levelNode[i].width = LoadData.levelRect[i].width();
				levelNode[i].height = LoadData.levelRect[i].height();
			}		
			 
 
			// Star reveal flags are read before the markers exist; its callbacks run at least 0.8
			// s later, once initMapNode has filled the animated star array.
			showstarani();		
			initMapNode();
	 
			if(!opennext){
				couldpoint = true;
 
			}
			init();
			initComp();
			AudioManager2.playMusic(LauncherListener.S_MAP);
			initAni();
			if(ScriptLib.gameplay != null) ScriptLib.gameplay = null;
			HlgeLauncher.disposeTextures(names);
			String[] names2 = {"liti_ui"};			
			Animation2.release(names2);
		}
		public void setfinger(){
		}
		@Override
		public boolean touchDown(int x, int y, int pointer, int button) {
			 
			if (levelRect == null||mapOffset == null) return false;
			if(!couldpoint) return false;
			if(gamePattenLockAni.beLockAni())return super.touchDown(x, y, pointer, button);
			
			int touchX = (int) (x*ScreenScale.scaleX);
			int touchY = (int) (y*ScreenScale.scaleY);
			if (touchType == TOUCH_NONE) {
				int temp = getLevelInRect(touchX, touchY);
				Rect dest = new Rect();
				boolean backRect =dest.contains(touchX, touchY);
				int maxOpen = SaveData.openLevelIndex+1<SaveData.level_count?SaveData.openLevelIndex+1:SaveData.level_count-1;
				if((temp>=0&&temp<=maxOpen)
						||(temp>=0&&temp<SaveData.level_count
						&&(SaveData.levelLock[temp] ==1||ScriptLib.GameTest))){
					touchType = TOUCH_PRESS;
					selectId = temp;		
				}else{
					touchType = TOUCH_MOVE;
				}
				moveOffset.set(touchX, touchY);
			}
			delaymove = false;
			return super.touchDown(x, y, pointer, button);
		}

		@Override
		public boolean touchDragged(int x, int y, int pointer) {
			if(teach.teaching)return false;
			if (levelRect == null||mapOffset == null) return false;
			if(!couldpoint) return false;
			if(treasureboxlabel != null && treasureboxlabel.bePointTreasureBox()) return false;
			if(passLevelBoxMove) return false;
			x = (int) (x*ScreenScale.scaleX);
			y = (int) (y*ScreenScale.scaleY);
			if (touchType == TOUCH_PRESS) {
				if(Math.abs(x-moveOffset.x)>10||Math.abs(y-moveOffset.y)>10){
					touchType = TOUCH_MOVE;
					selectId = -1;
					moveOffset.set(x, y);
				}
			}else if(touchType == TOUCH_MOVE){
				// Remembers the vertical direction of the latest move for the inertia scroll
				// started on release.
				if(moveOffset.y -y>0){
					delaymove = true;
					delaymovedir = 1;
				}else if(moveOffset.y -y<0){
					delaymove = true;
					delaymovedir = 2;
				}else{
					delaymove = false;
					delaymovedir = 0;
				}
				 mapOffset.x = (int) (mapOffset.x-(moveOffset.x-x)/ scale);
				 mapOffset.y = (int) (mapOffset.y-(moveOffset.y-y)/scale);					 
				adjustMapOffset(scale);
				moveOffset.set(x, y);
			 			
			}
			return false;
		}	 

		@Override
		public boolean touchUp(int x, int y, int pointer, int button) {
			if (levelRect == null||mapOffset == null) return false;
			if(!couldpoint) return false;
			if(treasureboxlabel != null && treasureboxlabel.bePointTreasureBox()) return false;
			if(passLevelBoxMove) return false;
			if(gamePattenLockAni.beLockAni())return super.touchUp(x, y, pointer, button);
 
			int touchX = (int) (x*ScreenScale.scaleX);
			int touchY = (int) (y*ScreenScale.scaleY);
			if (touchType == TOUCH_PRESS) {
				//点击返回按钮返回
				if(getBackRect().contains(touchX, touchY)){
					return super.touchUp(x, y, pointer, button);			
				}			
				int temp = getLevelInRect(touchX, touchY);
				Rect dest = new Rect();
				boolean backRect =dest.contains(touchX, touchY);
				if (selectId == temp) {
					if(teach.teaching && teach.getTeachIndex() == _Teach.TEACH_INDEX_FIRST){
						if(!teach.teachAni && selectId == levelIndex - 1){
							outAni();
							final int CUR_ID = selectId+1;
							AudioManager2.playSound(LauncherListener.EFF_SELECT);
							teach.teachOver(true,new TweenCallback() {
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									Prefs.putInt("lastLevelIndex", selectId);
									Prefs.putString("lastLevelIndex",DataEncryption.setInt((selectId),11));
									ScreenManager.push(GameStart.FormName, GameStart.uiName,
											new Object[]{CUR_ID,false});	
								}
							});
							return false;
						}
					}else if(teach.teaching && teach.getTeachIndex() == _Teach.TEACH_INDEX_REMINE_BOX){
						 
					}else{
						outAni();
						final int CUR_ID = selectId+1;
						AudioManager2.playSound(LauncherListener.EFF_SELECT);
						Prefs.putInt("lastLevelIndex", selectId);
						Prefs.putString("lastLevelIndex",DataEncryption.setInt((selectId),11));
						ScreenManager.push(GameStart.FormName, GameStart.uiName,
								new Object[]{CUR_ID,false,false,true});	
						return false;
					}
				}
			}
			selectId = -1;
			touchType = TOUCH_NONE;
			changeScale = scale;
			// Only a drag with a vertical direction starts the inertia scroll.
			if(delaymove){
				startdelaymove = true;
				delaymovedis = -1;
			}
			return super.touchUp(x, y, pointer, button);
		}

	/**
	 * Mutable width and height pair.
	 */
	class Size {
		public int height;
		public int width;

		public void set(int _width,int _height){
			this.width = _width;
			this.height = _height;
		}
	}
 
}
