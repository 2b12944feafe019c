/*
 * A level-start screen that shows the chosen level's goal, lets the player pick and upgrade one of
 * three characters, and launches play. recvParams drives setup in a fixed order: it reads the
 * level and flags, may unlock a character, wires components, creates the finger hint, fills the
 * texts, then starts the intro animation. Button presses go through pointEvent, which either acts
 * at once or stores a pointCode and starts the out animation. paint calls logic_pointEvent every
 * frame, so the stored action runs only after that animation ends. playerId is kept in step with
 * ScriptLib.myplayer, and couldPoint, actormove and pointactormove gate input while animations
 * run.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.Input;
import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.particle.ParticleInstance;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.Teach;
import com.velbeno.popstar.teach._Teach;

public class GameStart extends Screen{
	public static String FormName = "GameStart";
	public static String uiName = "gamestart";
	

	private static boolean showActorSound = true;
	/**玩家角色ID**/
	public int playerId;
	/**是否显示声音点击**/
	private boolean showsound;
	/**关卡**/
	public int levelId;
	/**
	 * Set in initAni when this level matches SaveData.levelInIndex; the start button's frame is
	 * switched at the same time.
	 */
	private boolean levelInIndex;
	/**UI管理**/
	private Component comp_Streng, comp_level, comp_level_num, comp_actor_up, comp_needcrytal, comp_actorleft, comp_actorright, 
				comp_start, target_collect, target_collect_num,actor_pro_next,comp_actor1_lv_num,comp_actor2_lv_num,comp_actor_max;
	Component comp_heart;
	private Component[] label_actor_pro = new Component[4], actor_pro_num = new Component[4], label_jia = new Component[4], label_hao = new Component[4], label_up = new Component[2];
	private ParticleInstance target_particleani;
	/**角色**/
	private Component[] comp_actor;
	private Component actor_pro_now;
	private FingerAni fingerani;
	/**关卡**/
	public Level level;
	MessageFormAni messageformani;
	/**teach**/
	public Teach teach;
	private boolean compani;
	private boolean openselect;
	private boolean heartscale;
	/**
	 * Pending action for logic_pointEvent (1 back, 2 start play, 12 strengthen); -1 means none,
	 * and pointEvent refuses new presses while one is pending.
	 */
	int pointCode = -1;
	/**
	 * Input gate: cleared when start is pressed and set again by loadlevel's timer callback, so
	 * the heart animation cannot be triggered twice.
	 */
	boolean couldPoint;
	/**移动**/
	private boolean pointactormove;
	private boolean pointactor;
	boolean actormove;
	/**滑屏修正**/
	private float[][] actorXY;
	private int pointActorIndex;
	private Point curpoint = new Point(), endpoint = new Point();
	private float pointtime;
	/**称号升级**/
	static int[] title_level={5,10,15,20,35,45};
	public static int titlelevelindex=0;
	public GameStart(Component a) {
		super(a);
	}
	
	/**
	 * Returns levelId only the first time this level appears in SaveData.streng_formid, and only
	 * when ScriptLib.checkOpenPaymentForm() is true; otherwise it returns -1. The flag is set and
	 * saved before the VIP check, so the level is used up even if that check then returns -1. For
	 * VIP 3 or higher, it returns the level only while some character of 0..2 has
	 * getPlayerPro(i,1)==0 or getPlayerPro(i,2) below 5.
	 */
	private int checkShowStreng() {
		int level = -1;
		if(ScriptLib.checkOpenPaymentForm()){
			for (int i = 0; i < SaveData.streng_formid.length; i++) {
				if(levelId==SaveData.streng_formid[i]&&!SaveData.streng_formid_flag[i]){
					SaveData.streng_formid_flag[i] = true;
					level = levelId;
					SaveData.setDB("strengform");
					Prefs.save();
					break;
				}
			}
			if(level!=-1){
				if(PersonalData.person_VIP>=3){
					for(int i=0;i<3;i++){
						if(ScriptLib.myplayer.getPlayerPro(i, 1)==0 || ScriptLib.myplayer.getPlayerPro(i, 2)<5){
							return level;
						}
					}
					return -1;
				}
			}
		}
		return level;
	}
	
	
	/**
	 * Enables input and starts the message form's intro animation; logic_initcompani and
	 * pointEvent wait for inAniOver before acting.
	 */
	private void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 0);
		if(SaveData.levelInIndex == levelId){			
			levelInIndex = true;			
			((AnimatedSprite)comp_start.texture).setFrame((short)21);
		}
	}
	/**
	 * Looks up every layout component by name and gives the numeric ones text textures. It must
	 * run before init, because updateActor writes into these components.
	 */
	private void initComp(){
		comp_level_num = findByName("level_num");
		comp_level_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 5, "center")));
		comp_actor_up=findByName("actor_up");
		comp_needcrytal=findByName("needcrytal");comp_needcrytal.setTexture(new TextTexture(ScriptLib.setTextrueNum("nomal", 1, "left")));
		comp_actorright=findByName("actorright");comp_actorleft=findByName("actorleft");
		((AnimatedSprite)comp_actorleft.texture).setMode((byte)4, (short)0);((AnimatedSprite)comp_actorright.texture).setMode((byte)4, (short)1);
		target_collect=findByName("target_collect");
		target_collect_num=findByName("target_collect_num");target_collect_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 15, "center")));
		comp_heart=findByName("heart");
		comp_start=findByName("start");
		comp_heart.setValid(false);	
		actor_pro_now=findByName("actor_pro_now");
		comp_actor1_lv_num=findByName("actor1_lv_num");comp_actor1_lv_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 6, "left")));
		actor_pro_next=findByName("actor_pro_next");
		comp_actor2_lv_num=findByName("actor2_lv_num");comp_actor2_lv_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 6, "left")));
		comp_actor_max=findByName("actor_max");
		comp_actor_max.setTexture(new AnimatedSprite("guanqia_ready", 12));
		// Indices 0 and 1 are current-level rows (frame mode 0) and 2 and 3 are next-level rows
		// (mode 1). Characters 0 and 1 show only rows 0 and 2, while character 2 shows all four.
		// This loop reads playerId before it is reloaded below; updateActor later redraws the same
		// labels with the current id.
		for(int i=0;i<4;i++){
			label_jia[i]=findByName("label_jia"+(i+1));label_hao[i]=findByName("label_hao"+(i+1));
			label_actor_pro[i]=findByName("label_actor_pro"+(i+1));actor_pro_num[i]=findByName("actor_pro"+(i+1)+"_num");
			if(playerId==0){
				label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 11));
				if(i==0||i==2){
					label_actor_pro[i].setValid(true);
				}else if(i==1||i==3){
					label_actor_pro[i].setValid(false);
				}
			}else if(playerId==1){
				label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 18));
				if(i==0||i==2){
					label_actor_pro[i].setValid(true);
				}else if(i==1||i==3){
					label_actor_pro[i].setValid(false);
				}
			}else{
				label_actor_pro[i].setValid(true);
				if(i==0||i==2){
					label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 18));
				}else if(i==1||i==3){
					label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 11));
				}
			}
			if(i<2){
				((AnimatedSprite)label_jia[i].texture).setMode((byte)4, (short)0);((AnimatedSprite)label_hao[i].texture).setMode((byte)4, (short)0);
				label_up[i]=findByName("label_up"+(i+1));actor_pro_num[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 6, "left")));
			}else{
				((AnimatedSprite)label_jia[i].texture).setMode((byte)4, (short)1);((AnimatedSprite)label_hao[i].texture).setMode((byte)4, (short)1);
				actor_pro_num[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 9, "left")));
			}
		}
		
		playerId = ScriptLib.myplayer.getId();
		comp_actor = new Component[3];
		actorXY = new float[3][2];
		// Each actor gets a looping spine track. Its layout x and per-actor adjusted y are stored
		// in actorXY, and it is moved there so every later slide uses these slots.
		for(int i=0;i<3;i++){
			comp_actor[i] = findByName("actor"+(i+1));
			comp_actor[i].setTexture(new AnimationActor(_Constant.spineActor[i]));
			((AnimationActor)comp_actor[i].texture).setTrack(0, true);
			actorXY[i][0] = comp_actor[i].posX;
			if(i==0){
				actorXY[0][1] = comp_actor[0].y+55;
			}else if(i==1){
				actorXY[1][1] = comp_actor[1].y+70;
			}else{
				actorXY[2][1] = comp_actor[2].y;
			}
			comp_actor[i].setPosition(actorXY[i][0], actorXY[i][1]);
		}
		comp_Streng = findByName("Streng");
		PublicAni.updownTanAni(comp_Streng);
	}
	
	/**
	 * updateActor uses fingerani, which recvParams creates before calling init.
	 */
	private void initComp_actor(){
		PublicAni.breathAni(comp_actor_up);
		updateActor(playerId,ScriptLib.myplayer.getPlayerPro(2));
	}
	
	/**
	 * The level number is zero-padded to two digits, e.g. 7 shows "07" and 12 shows "12". Only
	 * game mode 0 fills the collect target.
	 */
	public void init() {
		initComp_actor();
		if(levelId<10){
			((TextTexture)comp_level_num.texture).setDisplayText("0"+levelId);
		}else{
			((TextTexture)comp_level_num.texture).setDisplayText(""+levelId);
		}
		playerId = ScriptLib.myplayer.getId();
		switch (level.gameMode) {
		case 0:
			((TextTexture)target_collect_num.texture).setDisplayText(""+level.collectPetNum);
			break;
		}
	}
	
	/**
	 * Steps playerId by test and wraps it into 0..2: 2+1 gives 3, which becomes 0, and 0-1 gives
	 * -1, which becomes 2. The new id is written to myplayer before updateActor redraws for it.
	 */
	final void changePlayer(int test){
		playerId+=test;
		if(playerId>=3) playerId=0;
		if(playerId<0) playerId=2;
		ScriptLib.myplayer.setId(playerId);
		((AnimationActor)comp_actor[playerId].texture).setTrack(0, true);
		updateActor(playerId,ScriptLib.myplayer.getPlayerPro(2));
		ScriptLib.showActorSound(playerId, false);
	}
	/**
	 * Slides the neighbouring actor in over 0.5s: code 1 brings the next one from the right, and
	 * code 0 brings the previous one from one screen width to the left. actormove blocks
	 * overlapping slides until the callback clears it and calls changePlayer with the same step,
	 * e.g. playerId 0 with code 0 targets index -1, which wraps to 2.
	 */
	private void moveActor(int code){
		if(!actormove){
			actormove=true;
			if(code==0){
				pointActorIndex=playerId-1; 
			}else{
				pointActorIndex=playerId+1; 
			}
			if(pointActorIndex>=3) pointActorIndex=0;
			if(pointActorIndex<0) pointActorIndex=2;
			comp_actor[pointActorIndex].setValid(true);
			if(code==1){
				//next
				comp_actor[pointActorIndex].setPosition(actorXY[1][0], actorXY[pointActorIndex][1]);
				Tweens.moveTo(comp_actor[pointActorIndex], actorXY[0][0], actorXY[pointActorIndex][1], 0.5f);
				Tweens.moveTo(comp_actor[playerId], -GameConfig.CONF_SCREEN_WIDTH + actorXY[0][0], actorXY[playerId][1], 0.5f).setCallback(new TweenCallback() {				
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						actormove=false;
						changePlayer(1);		
						
					}
				});
			}else{
				comp_actor[pointActorIndex].setPosition(-GameConfig.CONF_SCREEN_WIDTH + actorXY[0][0], actorXY[pointActorIndex][1]);
				Tweens.moveTo(comp_actor[pointActorIndex], actorXY[0][0], actorXY[pointActorIndex][1], 0.5f);
				Tweens.moveTo(comp_actor[playerId], actorXY[1][0], actorXY[playerId][1], 0.5f).setCallback(new TweenCallback() {				
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						actormove=false;
						changePlayer(-1);		
					}
				});
			}
		}
	}
	
	/**
	 * Hit-tests the current actor in screen coordinates by adding this screen's offset to the
	 * actor's local bounds, then records the press point and time.
	 */
	private void setPointActor(int x,int y){
		if(!pointactor && !actormove){
			if(GeomUtil.isInsideBounds(x, y, posX+comp_actor[playerId].posX, this.y+comp_actor[playerId].y, posX+comp_actor[playerId].posX+comp_actor[playerId].width, this.y+comp_actor[playerId].y+comp_actor[playerId].height)){
				pointactor=true;
				curpoint.set(x, y);
				pointtime=System.currentTimeMillis();
			}
		}
	}
	/**
	 * A horizontal move over 50px counts as a swipe. For example, a press at x=300 and release at
	 * x=380 gives 80, so moveActor(0) shows the previous character. A move to the left past -50
	 * shows the next one. All pointer flags are reset either way.
	 */
	private void upPointActor(int touchx,int touchy){
		if(pointactormove||!actormove){
			float moveY = 50;
			if(touchx-curpoint.x>moveY){
				moveActor(0);
			}else if(touchx-curpoint.x<-moveY){
				moveActor(1);
			}
		}
		pointactormove=false;
		pointactor=false;
		pointtime=0;
	}
	/**
	 * Same swipe test, but only for presses shorter than 2 seconds. A pointtime of 0 yields 2, so
	 * a release without a recorded press is rejected.
	 */
	private void upPointActor0(int touchx,int touchy){
		if(pointactormove||!actormove){
			long currentTime = System.currentTimeMillis();
			float totalTime=pointtime==0?2:(currentTime - pointtime) / 1000f;
			if(totalTime<2){
				float moveY = 50;
				if(touchx-curpoint.x>moveY){
					moveActor(0);
				}else if(touchx-curpoint.x<-moveY){
					moveActor(1);
				}
			}
		}
		pointactormove=false;
		pointactor=false;
		pointtime=0;
	}
	/**
	 * 称号使用
	 * @param levelId
	 * @return 称号开启ID
	 */
	public static int useUnLockPlayer(int levelId){
		int playerId = -1;
		if(ScriptLib.checkOpenPaymentForm()){
			if(titlelevelindex<title_level.length){
				if(title_level[titlelevelindex]==levelId){
					titlelevelindex++;
					Prefs.putInt("titlelevelindex", titlelevelindex);
					Prefs.save();
					if(ScriptLib.myplayer.getPlayerPro(2,1)==0){
						playerId = 2;
					}else if(ScriptLib.myplayer.getPlayerPro(1, 1)==0){
						playerId = 1;
					}
				}
			}
		}
		return playerId;
	}
	@Override
	protected void initialize() {
		ParticleSystem.releaseAll();
		if(teach==null) teach=new Teach();
		ScriptLib.gamePatten =1;
	}
	
	@Override
	public void recvParams(Object... params) {
		if(params.length>0) levelId=Integer.parseInt(String.valueOf(params[0]));
		level = new Level(levelId, false);
		if(params.length>1) openselect=Boolean.valueOf(String.valueOf(params[1]));
		if(params.length>2) heartscale=Boolean.valueOf(String.valueOf(params[2]));
		if(params.length>3) showsound=Boolean.valueOf(String.valueOf(params[3]));
		SaveData.curLevelId=levelId-1;
		int playerId = useUnLockPlayer(levelId);
		if(playerId!=-1){ ScriptLib.myplayer.setId(playerId); }
		initComp();
		fingerani = new FingerAni(comp_Streng);
		init();
		initAni();
		ScriptLib.showActorSound(this.playerId, false);
		if(showsound){
		}
	}
	
	/**
	 * Spawns the heart particle at the heart's lower-right corner in screen coordinates. The fade
	 * on a throwaway component acts as a 0.5s timer; its callback queues action 2 and starts the
	 * out animation, so GamePlay opens once that animation ends.
	 */
	final void loadlevel(){
		ParticleSystem.spawn("heart", posX+comp_start.posX + comp_heart.posX + comp_heart.width,y+comp_start.y + comp_heart.y + comp_heart.height, false);
		Tweens.fadeTo(new Component(null), 0, 0.5f).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				pointCode=2;
				messageformani.outAni(1);
				couldPoint=true;

			}
		});
	}
	/**
	 * With heartscale, the heart grows from 0 to 1.3 in 0.6s, then settles to 1 in 0.2s. Otherwise
	 * its start offset cancels the screen and start-button offsets, so it flies from screen point
	 * (15,10) to its layout spot in 1s. Both paths end in loadlevel.
	 */
	private void loadlevelheart(){
		AudioManager2.playSound(LauncherListener.EFF_MOVE_HEART);
		if(heartscale){
			comp_heart.setValid(true);
			comp_heart.setScale(0,0);
			Tweens.scaleTo(comp_heart, 1.3f, 1.3f, 0.6f).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					Tweens.scaleTo(comp_heart, 1, 1, 0.2f).setCallback(new TweenCallback() {						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							loadlevel();							
						}
					});
				}
			});
		}else{
			float endPosX = comp_heart.posX;
			float endPosY = comp_heart.y;
			float startX = -comp_start.posX-posX+15;
			float startY = -comp_start.y-y+10;
			comp_heart.setPosition(startX, startY);
			comp_heart.setValid(true);
			Tweens.moveTo(comp_heart, endPosX, endPosY, 1).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					loadlevel();
				}
			});
		}
	}

	@Override
	public void paint(SpriteBatch batch,float x,float y) {
		logic_pointEvent();
		logic_initcompani();
		super.paint(batch, x, y);
		if (teach!=null && ScreenManager.topComponent().id == id) {
			teach.Paint(batch);
		}
		if(!teach.teaching && fingerani!=null && ScreenManager.topComponent().id == id){
			fingerani.Paint(batch);
		}
		
	}
	
	/**
	 * Runs once, after the intro animation ends, guarded by compani. It starts the forced star
	 * tutorial on the start button when this level is the tutorial level, that tutorial is
	 * unfinished and the selection screen asks for it. Otherwise it starts the optional hint when
	 * openLevelIndex is -1, or else may push the strengthen screen for this level.
	 */
	private void logic_initcompani(){
		if (!compani && messageformani.inAniOver()) {
			compani = true;
			if(level.id==_Teach.TeachInfo[_Teach.TEACH_INDEX_STAR][_Teach.TEACH_LEVEL] && 
					!teach.getTeachOver(_Teach.TEACH_INDEX_STAR) && ScriptLib.gameselect!=null && ScriptLib.gameselect.beTeachFirst){
				float x = posX+comp_start.posX;
				float y = this.y+comp_start.y;
				teach.setTeach(_Teach.TEACH_INDEX_STAR, x, y, x + comp_start.width, y + comp_start.height, true, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 4);
			}else{
				if(SaveData.openLevelIndex + 2 == 1){
					teach.setUnCompelTeach(true, false, comp_start);
				}else{
					int showstreng = checkShowStreng();
					if(showstreng!=-1){
						ScreenManager.push(GameStreng.FormName, GameStreng.uiName,new Object[]{showstreng});
					}
				}
			}
		}
	}
	/**
	 * Acts only when the out animation has finished and input is allowed, then resets pointCode so
	 * each action runs once. Action 1 closes the screen and either reopens selection or resumes a
	 * paused game. Action 2 spends one energy, saves, ends any previous game manager and shows
	 * GamePlay with this level. Action 12 opens the strengthen screen with the level id and
	 * openselect.
	 */
	private void logic_pointEvent(){
		if(pointCode!=-1&&couldPoint&&messageformani.outAniOver()){
			switch (pointCode) {
			case 1:
				ScreenManager.closeById(id);
				if (openselect) {
					ScreenManager.show(GameSelect.FormName,GameSelect.uiName,true, new Object[]{false,false});
					if (level!=null) level = null;  
				}
				else {
					if (ScriptLib.gameplay!=null && ScriptLib.gameplay.gamemanager!=null) {
						ScriptLib.gameplay.gamemanager.dogame = true;
						ScriptLib.gameplay.setPause(false);
					}
				}
				if (ScriptLib.gameselect!=null ) {
					ScriptLib.gameselect.initAni();
				}
				break;
			case 2:
				ScriptLib.myplayer.calEnergy(-1);

				SaveData.setDB("player");
				Prefs.save();
				ScreenManager.closeById(id);
				if (ScriptLib.gameplay!=null) {
					if (ScriptLib.gameplay.gamemanager!=null) {
						ScriptLib.gameplay.gamemanager.exit();
						ScriptLib.gameplay.gamemanager=null;

					}
					ScreenManager.show(GamePlay.FormName, GamePlay.uiName,true, new Object[]{level});
				}else{
					ScreenManager.show(GamePlay.FormName, GamePlay.uiName,true, new Object[]{level});
				}
				break;
			case 12:
				ScreenManager.closeById(id);
				ScreenManager.push(GameStreng.FormName,GameStreng.uiName,new Object[]{levelId,openselect});
				break;
			}
			pointCode=-1;
		}
	}
	
	/**
	 * Spawns the target particle once and keeps it at the screen's horizontal centre for as long
	 * as the intro has finished and the outro has not.
	 */
	private void logic_target_particleani(){
		if(messageformani.inAniOver()&&!messageformani.outAniOver()){
			float x=posX+width/2;
			float y=this.y+754;
			if(target_particleani==null) target_particleani=ParticleSystem.spawn("targe", x, y, true);
			target_particleani.setPosition(x, y);
		}
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		boolean flag = false;
		if(messageformani==null || messageformani.out)	return flag;
		if(!this.teach.teaching && couldPoint){
			curpoint.set(x, y);
		}
		flag = super.touchDown(x, y, pointer, button);
		return  flag;
	}
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if(pointCode!=-1||!messageformani.inAniOver()||!couldPoint){
			pointactormove = false;
			return false;
		}
		pointactormove = true;
		return false;
	}
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if(messageformani==null || messageformani.out)	return false;
		if(couldPoint){
			if(!this.teach.teaching){
				if(pointactormove){
					upPointActor(x,y);
				}
			}
			pointactormove = false;
		}
		return super.touchUp(x, y, pointer, button);
	}
	
	/**
	 * Rejects presses while an action is pending, during the intro, while input is locked or while
	 * an actor slides. During teaching, everything passes on level 1 at the star step. Otherwise
	 * only start (code 2) at the ready step passes, and it ends that tutorial first.
	 */
	public void pointEvent(int code) {
		if(pointCode!=-1) return;
		if(!messageformani.inAniOver() || !couldPoint) return;
		if(actormove || pointactormove) 	return;
		if (teach.teaching) {
			if(level.id!=1 || teach.getTeachIndex()!=_Teach.TEACH_INDEX_STAR){
				if (code == 2 && teach.getTeachIndex() == _Teach.TEACH_INDEX_READY) {
					teach.teachOver(false, null);
				} else return ;
			}
		}
		boolean tempBool = false;
		switch (code) {
		//back
		case 1:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			pointCode=code;
			messageformani.outAni(0);
			teach.setUnCompelTeach(false, tempBool, null);
			break;
		//press start
		case 2:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			// A locked character opens the unlock screen, and zero energy opens the energy shop.
			// Otherwise input is locked and the heart animation begins, which later queues action
			// 2.
			if(ScriptLib.myplayer.getPlayerPro(1)<=0){
				ScreenManager.push(ActorLock.FormName, ActorLock.uiName,new Object[]{levelId});				
			}else{
				if(ScriptLib.myplayer.energy<=0){
					NewActivity.setMessage("当前没有体力了", true);
					ScreenManager.push(BuyEnergy.FormName, BuyEnergy.uiName, new Object[]{2});
				}else{
					couldPoint = false;
					loadlevelheart();
					if(level.id==1 && teach.getTeachIndex()==_Teach.TEACH_INDEX_STAR){ 
						teach.teachOver(tempBool, null);
					}
					teach.setUnCompelTeach(false, tempBool, null);
				}
			}
			break;
		//actorleft
		case 3:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			changePlayer(-1);
			break;
		//actorright
		case 4:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			changePlayer(1);
			break;
			//actor1
		case 5:
			if(ScriptLib.showActorSound(0, false)){
				((AnimationActor)comp_actor[0].texture).setTrack(0, true);
			}
			break;
		case 6:
			if(ScriptLib.showActorSound(1, false)){
				((AnimationActor)comp_actor[1].texture).setTrack(0, true);
			}

			break;
		case 7:
			if(ScriptLib.showActorSound(2, false)){
				((AnimationActor)comp_actor[2].texture).setTrack(0, true);
			}

			break;
		//streng
		case 12:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			pointCode=code;
			messageformani.outAni(0);
			break;
		//角色解锁或升级
		case 13:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			if(ScriptLib.myplayer.getPlayerPro(1)==0){
				if(ScriptLib.lockActor(playerId,2)){
					updateActor(playerId,1);
				}
			}else{
				int proLevel = ScriptLib.myplayer.getPlayerPro(2);
				if(proLevel >= 5 ){
					NewActivity.setMessage("已满级！", true);
				}else{
					if(proLevel<=0) proLevel=1;
					if(ScriptLib.upGradeActor(playerId,2)){
						updateActor(playerId,proLevel+1);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Does nothing unless id is the current character. The int parameter shadows the Level field.
	 * It centres the current actor and parks the others hidden at actorXY[2][0]. It points the
	 * finger at the upgrade button below level 5, otherwise at the strengthen button, then fills
	 * the current and next stats rows.
	 */
	public void updateActor(int id,int level){
		if(id!=playerId) return;
		for(int i=0;i<3;i++){
			if(i==playerId){
				comp_actor[i].setPosition(actorXY[0][0], actorXY[i][1]);
				comp_actor[i].setValid(true);
			}else{
				comp_actor[i].setPosition(actorXY[2][0], actorXY[i][1]);
				comp_actor[i].setValid(false);
			}
		}
		//finger
		if(ScriptLib.myplayer.getPlayerPro(2)<5){
			fingerani.setLabel(comp_actor_up);
		}else{
			fingerani.setLabel(comp_Streng);
		}
		fingerani.setShow(true);
		
		for(int i=0;i<4;i++){
			if(playerId==0){
				label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 11));
				if(i==0||i==2){
					label_actor_pro[i].setValid(true);
				}else if(i==1||i==3){
					label_actor_pro[i].setValid(false);
				}
			}else if(playerId==1){
				label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 18));
				if(i==0||i==2){
					label_actor_pro[i].setValid(true);
				}else if(i==1||i==3){
					label_actor_pro[i].setValid(false);
				}
			}else{
				label_actor_pro[i].setValid(true);
				if(i==0||i==2){
					label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 18));
				}else if(i==1||i==3){
					label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 11));
				}
			}
			if(i<2){
				((AnimatedSprite)label_hao[i].texture).setMode((byte)4, (short)0);
			}else{
				((AnimatedSprite)label_hao[i].texture).setMode((byte)4, (short)1);
			}
		}
		
		((AnimatedSprite)texture).setMode((byte)4, (short)(playerId));
		// Level 0 is shown as 1 so that player_func[id][level-1] never indexes -1.
		if(level==0) level=1;
		String proLevelS = level<10?"0"+level:""+level;
		((TextTexture)comp_actor1_lv_num.texture).setDisplayText(proLevelS);
		// Per-level row: column 0 is the stat shown for character 0, column 1 for character 1, and
		// character 2 shows both columns 1 and 2. Column 3 is the upgrade cost. Each trailing
		// label sits 20px per digit after its number, e.g. a value of 150 shifts it by 60.
		int[][][] proLevel=_Constant.player_func;
		int pro=0;
		if(playerId==0){
			pro=proLevel[id][level-1][0];
			label_actor_pro[0].setPosition(75, 54+18);
		}else if(playerId==1){
			pro=proLevel[id][level-1][1];
			label_actor_pro[0].setPosition(75, 54+18);
		}else{
			int prox = proLevel[id][level-1][2];
			pro=proLevel[id][level-1][1];
			label_actor_pro[0].setPosition(75, 54+1);
			label_actor_pro[1].setPosition(75, 54+47);
			
			 ((TextTexture)actor_pro_num[1].texture).setDisplayText(prox+"");
			 label_hao[1].setPosition(actor_pro_num[1].posX+(prox+"").length()*20, label_hao[1].y);		 
		}
		 ((TextTexture)actor_pro_num[0].texture).setDisplayText((pro)+"");
		label_hao[0].setPosition(actor_pro_num[0].posX+((pro)+"").length()*20, label_hao[0].y);
		
		// At level 5 and above the next-level row is hidden, so proLevel[id][level] is read only
		// for levels 1 to 4, where it stays in range.
		if(level>=5){
			((AnimatedSprite)comp_actor_up.texture).setMode((byte)4, (short)2);
			comp_needcrytal.setValid(false);
			actor_pro_next.setValid(false);
			comp_actor_max.setValid(true);
			((AnimatedSprite)comp_actor_max.texture).setMode((byte)4, (short)1);
		}else{
			if(ScriptLib.myplayer.getPlayerPro(1)==1){
				((AnimatedSprite)comp_actor_up.texture).setMode((byte)4, (short)0);
				((TextTexture)comp_needcrytal.texture).setDisplayText(proLevel[id][level-1][3]+"");
				actor_pro_next.setValid(true);
			}else{
				((AnimatedSprite)comp_actor_up.texture).setMode((byte)4, (short)1);
				((TextTexture)comp_needcrytal.texture).setDisplayText(_Constant.player_locked[playerId]+"");
				actor_pro_next.setValid(true);
			}
			actor_pro_next.setTexture(new AnimatedSprite("guanqia_ready", playerId+12));
			((AnimatedSprite)actor_pro_next.texture).setMode((byte)4, (short)0);
			comp_actor_max.setValid(false);
			comp_needcrytal.setValid(true);
			if(level+1<10){
				 ((TextTexture)comp_actor2_lv_num.texture).setDisplayText("0"+(level+1)+"");
			}else{
				 ((TextTexture)comp_actor2_lv_num.texture).setDisplayText((level+1)+"");
			}
			if(playerId==0){
				pro=proLevel[id][level][0];
				label_actor_pro[2].setPosition(75, 54+18);
				actor_pro_next.setPosition(201,209);
				comp_actor2_lv_num.setPosition(51, 10);
			}else if(playerId==1){
				pro=proLevel[id][level][1];
				label_actor_pro[2].setPosition(75, 54+17);
				actor_pro_next.setPosition(201,209);
				comp_actor2_lv_num.setPosition(51, 10);
			}else{
				int prox1 = proLevel[id][level][2];
				 ((TextTexture)actor_pro_num[3].texture).setDisplayText(prox1+"");
				label_hao[3].setPosition(actor_pro_num[3].posX+((prox1)+"").length()*20, label_hao[3].y);
				
				pro=proLevel[id][level][1];
				label_actor_pro[2].setPosition(75, 54-14);
				label_actor_pro[3].setPosition(75, 54+36);
				actor_pro_next.setPosition(201,209+12);
				comp_actor2_lv_num.setPosition(51, 10-11);
				
			 }
			 ((TextTexture)actor_pro_num[2].texture).setDisplayText((pro)+"");
			label_hao[2].setPosition(actor_pro_num[2].posX+((pro)+"").length()*20, label_hao[2].y);
			
			label_up[0].setPosition(label_hao[2].posX+label_hao[2].width, label_up[0].y);
			label_up[1].setPosition(label_hao[3].posX+label_hao[3].width, label_up[1].y);

		}
	}

	/**
	 * The back key goes through pointEvent(1), so it obeys the same guards as the on-screen back
	 * button.
	 */
	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode==Input.Keys.BACK) {
			pointEvent(1);
		}
		return super.keyDown(keyCode);
	}

	@Override
	public void dispose() {
		super.dispose();
		teach.dispose();
		if(target_particleani!=null){
			ParticleSystem.removeEffect(target_particleani);
			target_particleani=null;
		}
		if(fingerani!=null) {
			fingerani.dispose();
			fingerani=null;
		}
		if(ScriptLib.gamestart!=null) ScriptLib.gamestart=null;
	}

}
