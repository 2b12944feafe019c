/*
 * Runs one session of a board game that clears groups of boxes, in a normal mode
 * (ScriptLib.gamePatten 0) or a fight mode (any other value). recvParams builds the components and
 * managers and restores saved state when resuming, then initAni starts a timer chain that ends in
 * initGameAni. Each paint frame calls logic_initani, which starts GameRun once the mode's intro
 * animation reports it has finished. scoreCompute adds points for each cleared group.
 * dogametransition raises gameover; logic_gameover then polls the level-over reward until it
 * finishes, and dogameover either advances the stage or pushes a result screen. The steps
 * coordinate only through shared flags (initani, initgameani, initgameaniover, gameover, fail,
 * isPass), so their order matters.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.Input;
import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Cubic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.tween.TweenHelper;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.CombAni;
import com.velbeno.popstar.ani.FireWorksAni;
import com.velbeno.popstar.ani.FlyFightAni;
import com.velbeno.popstar.ani.GameFightAni;
import com.velbeno.popstar.ani.GameNomalAni;
import com.velbeno.popstar.ani.LevelOverReward;
import com.velbeno.popstar.ani.OverPlayerAni;
import com.velbeno.popstar.ani.PropLineAni;
import com.velbeno.popstar.ani.moveScore;
import com.velbeno.popstar.manager.PropManager;
import com.velbeno.popstar.obj.Box;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GameForm extends Screen{
	public static String FormName = "GameForm";
	public static String uiName="gameform";
	
	/**
	 * Set to 1 on a fresh start and read from the saved JSON on resume. Raised by dogameover on a
	 * pass and by fight_doloadnext.
	 */
	public int stage;
	/**
	 * Running total: scoreCompute adds 5*n*n per group, and relive resets it to the score saved
	 * for the previous stage.
	 */
	public int score;
	
	boolean gamerunning = false;
	
	/**
	 * Created only in mode 0 by initComp, so code that touches it assumes normal mode.
	 */
	private Component pass; //过关动画
	/**
	 * Latched once per level when score reaches targetscore. It is cleared by initGameAni unless
	 * resuming, and is restored from the save.
	 */
	boolean isPass = false;
	/**
	 * Becomes true once the pass animation's first track completes and it has switched to its
	 * looping track and moved aside.
	 */
	public boolean passani;
	
	public PropManager propmanager;
	public int propIndex;
	public boolean useProp;		//是否使用道具
	public boolean couldPoint;	//当前是否可以pointevent
	
	/**
	 * Passed to the intro animations. It is true on a new game, after a level up and on relive; on
	 * resume it comes from Prefs, defaulting to true.
	 */
	private boolean stagemove;
	
	private Component game_top_label; //目标
	private Component game_nomal;
	private Component game_fight;
	public Component label_crytal_num;

	private Component clear_continue;
	private Component clear_num;
	private Component clear_score;
	private Component clear_fen;
	
	private GameNomalAni gamenoamlani;
	private GameFightAni gamefightani;
	public CombAni combani;
	GameRun gamerun;
	
	private ArrayList proplineani; // 使用道具的飞行动画
	
	public FireWorksAni fireworksani; // 过关时的烟花
	public FlyFightAni flyfightani; // 下雨动画
	
	/**
	 * Board restored from the save on resume; initGameRun consumes it once and nulls it.
	 */
	private int[][] boxlist;
	/**
	 * Gates gamerun.paint; set by initGameRun and cleared by dogameover.
	 */
	private boolean dogamerun;
	/**
	 * Set by dogametransition; while true, the board is not drawn and logic_gameover polls
	 * leveloverreward every frame.
	 */
	private boolean gameover;
	private Component usepropremine;
	/**
	 * First recvParams argument; initGameAni reads it once and clears it.
	 */
	private boolean resume;
	
	public Component comp_score;
	public Component comp_scorenum;
	public boolean fail;
	private Component usepropremine_1;
	private LevelOverReward leveloverreward;
	
	/**
	 * Stays true until the second tween in initAni's timer chain finishes; logic_initani waits for
	 * it to clear.
	 */
	boolean initani;
	private boolean initgameani;
	public boolean initgameaniover;
	public OverPlayerAni overPlayerAni;
	
	public boolean enter_resume;
	/**
	 * Second recvParams argument, forwarded unchanged to the PK and rank result screens.
	 */
	public int enterForm=0;
	
	/**
	 * Set from ScriptLib.targetScore(stage) only in initgamenomal, so fight modes keep the value
	 * it last had.
	 */
	public int targetscore;
	
	public GameForm(Screen parent) {
		super(parent);
	}
	
	/**
	 * Five chained 0.1s tweens on the offset holder toplabel. Each tween reads posX when its
	 * callback fires, so starting from 0 the path is 10, -10, 5, -5, 0, and then the offset is
	 * pinned to (0,0). compshake blocks a second shake until the chain ends.
	 */
	public void shakeTarget() {
		if(!compshake) {
			compshake=true;
			if(toplabel==null) {
				toplabel=new Component(null); 
			}
			TweenHelper.createTween(toplabel, toplabel.posX+10,toplabel.y, 0.1f, Cubic.IN).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int arg0, BaseTween arg1) {
					
				TweenHelper.createTween(toplabel, toplabel.posX-20,toplabel.y, 0.1f, Cubic.IN).setCallback(new TweenCallback() {
						
						@Override
						public void onEvent(int arg0, BaseTween arg1) {
							
							TweenHelper.createTween(toplabel, toplabel.posX+15,toplabel.y, 0.1f, Cubic.IN).setCallback(new TweenCallback() {
									
									@Override
									public void onEvent(int arg0, BaseTween arg1) {
										
										TweenHelper.createTween(toplabel, toplabel.posX-10,toplabel.y, 0.1f, Cubic.IN).setCallback(new TweenCallback() {
												
												@Override
												public void onEvent(int arg0, BaseTween arg1) {
													
													TweenHelper.createTween(toplabel, toplabel.posX+5,toplabel.y, 0.1f, Cubic.IN).setCallback(new TweenCallback() {
															
															@Override
															public void onEvent(int arg0, BaseTween arg1) {
																toplabel.setPosition(0, 0);
																compshake=false;
															}
														
														});
												}
											
											});
									}
									
								});
						}
						
					});
				}
			});
		}
	}
	
	/**
	 * Fires at most once per level thanks to isPass. It starts fireworks, plays the pass
	 * animation's first track once, and turns off gamerun.comb for one second.
	 */
	private void passani() {
		if (score >=targetscore && isPass == false) {
			if (fireworksani != null) {
				fireworksani.starani(80, 0, 5);
			}
			isPass = true;
			pass.setValid(true);
			pass.setTexture(new AnimationActor("5"));
			((AnimationActor) pass.texture).setTrack(0,false);
			pass.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2, 500);
			AudioManager2.playSound(LauncherListener.EFF_GAME_GUO);
			
			gamerun.comb=false;
			// A one-second tween on a throwaway Component serves only as a timer; its callback
			// turns combos back on.
			Tween.to(new Component(null), 0, 1).start(Tweens.tweenManager).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int arg0, BaseTween arg1) {
					gamerun.comb=true;
				}
			});
		}
	}
	
	/**
	 * When the first track completes, it switches to looping track 1 and slides to (625,250) over
	 * 0.8s; the passani flag makes this happen once.
	 */
	private void PaintPassAni(SpriteBatch batch) {
		if (isPass) {
			pass.paint(batch, pass.posX, pass.y);
			if (!passani && pass != null && pass.texture != null && ((AnimationActor) pass.texture).isComplete()) {
				passani = true;
				((AnimationActor) pass.texture).setTrack(1, true);
				Tweens.moveTo(pass, 625, 250, 0.8f);
			}
		}
	}
	
	private void PaintPropLine(SpriteBatch batch) {
		// Walks backwards so that removing index i does not skip the next animation.
		for (int i = proplineani.size() - 1; i >= 0; i--) {
			PropLineAni ania = (PropLineAni) proplineani.get(i);
			ania.Paint(batch);
			if (ania.aniover) {
				proplineani.remove(i);
				ania.dispose();
			}
		}
	}
	public void updateProp() {
		if(propmanager!=null){
			propmanager.update();
		}
	}

	/**
	 * The animation is painted each frame by PaintPropLine and disposed there once aniover is set.
	 */
	public void addpropline(float startX, float startY, int propIndex, TweenCallback callback) {
		PropLineAni ani = new PropLineAni();
		ani.initani(startX, startY, propIndex, callback, false);
		proplineani.add(ani);
	}

	int curscorenum = 0;

	// 得分计算
	public void scoreCompute(int num,float x,float y) {
		// Points grow with the square of the group size, for example 4 boxes give 5*16 = 80.
		curscorenum = 5*num*num;
		score += curscorenum;
		
		((TextTexture) clear_num.texture).setDisplayText(Integer.toString(num));
			
		((TextTexture) clear_score.texture).setDisplayText(Integer.toString(curscorenum));
		
		// Layout trace for num=4 and 80 points: scorex = clear_score.posX + 2*29, fenx = scorex -
		// 1*29 + clear_fen.width, and the banner is placed so that fenx is centred on the screen.
		float scorex = clear_score.posX + Integer.toString(curscorenum).length() * 29;
		clear_fen.setPosition(scorex, clear_fen.y);
		float fenx = scorex - Integer.toString(num).length() * 29 + clear_fen.width;
		float clearx = GameConfig.CONF_SCREEN_WIDTH / 2 - fenx / 2;
		clear_continue.setPosition(clearx, clear_continue.y);
		clear_continue.setValid(true);
		// Restarts the frame counter that showClearTitle uses to hide the banner.
		showClearTime = 0;
		// Only normal mode has a target score to pass.
		if(ScriptLib.gamePatten==0){
			passani();
		}
		// Groups of six or more also trigger the rain animation.
		if(num>=6){
			if(flyfightani!=null){
				flyfightani.addRainAni();
			}
		}
		
		// Refreshes the displayed score 0.5s later rather than immediately.
		Tween.to(new Component(null), 1, 0.5f).start(Tweens.tweenManager).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int arg0, BaseTween arg1) {
				showScore();
			}
		});
		
		gamerun.addComb(num);
	} 

	/**
	 * Pushes score to the label and to whichever mode animation is active, which also updates the
	 * stored best score.
	 */
	public void showScore() {
		if(comp_scorenum!=null)
			((TextTexture) comp_scorenum.texture).setDisplayText(String.valueOf(score));
		if(ScriptLib.gamePatten==0){
			gamenoamlani.updateAni(score);
			gamenoamlani.saveBestScore(score);
		}else{
			gamefightani.updateAni(score);
			gamefightani.saveBestScore(score);
		}
	}

	/**
	 * Holds only a position offset; paint adds its posX and y to game_top_label so that
	 * shakeTarget can move it.
	 */
	Component toplabel;
	@Override
	public void paint(SpriteBatch batch, float parentX, float parentY) {

		logic_initani();

		super.paint(batch, parentX, parentY, false);
		if (flyfightani != null) {
			flyfightani.Paint(batch);
		}
		if(toplabel==null){
			toplabel=new Component(null);
		}
		// The board is skipped while the reward animation runs and after a failure.
		if (dogamerun && !gameover && !fail) {
			gamerun.paint(batch, 0, 0);
		}
		// The toplabel offset is applied here, which is how the shake becomes visible.
		game_top_label.paint(batch, game_top_label.posX + parentX+toplabel.posX, game_top_label.y + parentY+toplabel.y);

		logic_gameover();

		/******* 下面绘画 ************/

		_paint_sons(batch, parentX, parentY);

		PaintPropLine(batch); // 绘画道具飞行特效里

		gamerun.PaintBoom(batch); // 绘画爆破特效里

		scoremove_logic(batch); // 计算分数滚动增加

		showClearTitle(); // 显示连击分数

		if (ScriptLib.gamePatten != 0) {
			gamefightani.Paint(batch);
		} else {
			gamenoamlani.Paint(batch);
		}

		combani._paint(batch);
		PaintPassAni(batch);

		if (fireworksani != null) {
			fireworksani.Paint(batch);
		}
		gamerun.PaintPrompLaseNumAni(batch); // 消除星星时的个数弹出框

		paintUseProp(batch); // 绘画道具里

		if (overPlayerAni != null) {
			overPlayerAni.paint(batch);
		}

	}
	/**
	 * The same animation is drawn twice at half screen height, once at the left edge and once at
	 * the right edge; pointProp flips the second copy horizontally.
	 */
	private void paintUseProp(SpriteBatch batch) {
		if(propmanager!=null)
			propmanager.Paint(batch);
		if(usepropremine!=null&&usepropremine.isValid()){
			usepropremine.paint(batch, 0, GameConfig.CONF_SCREEN_HEIGHT/2);
		}
		if(usepropremine_1!=null&&usepropremine_1.isValid()){
			usepropremine_1.paint(batch, GameConfig.CONF_SCREEN_WIDTH, GameConfig.CONF_SCREEN_HEIGHT/2);
		}
	}

	/******************* 各种动画画面肯定的逻辑 */
	boolean compshake;
	/**
	 * initGameRun runs only when initAni's timer has ended, initGameAni has armed initgameani, and
	 * the active mode animation reports initaniover. Clearing initgameani keeps it from running
	 * again.
	 */
	public void logic_initani() {
		if (!initani && initgameani && !initgameaniover) {
			if ((gamenoamlani != null && gamenoamlani.initaniover == true) || (gamefightani != null && gamefightani.initaniover == true)) {
				initgameaniover = true;
				initgameani = false;
				initGameRun();
			}
		}
	}

	// 等待过关奖励动画结束后再处理结算
	private void logic_gameover() {
		// Without a reward object the flag is simply dropped; otherwise the result is handled only
		// once logic() returns true.
		if (gameover) {
			if (leveloverreward == null) {
				gameover = false;
			} else if (leveloverreward.logic()) {
				gameover = false;
				dogameover();
			}
		}
	}
	
	/**
	 * In mode 0 a pass saves the level score and experience, advances the stage and restarts the
	 * intro, while a shortfall marks fail and opens GameOver. Modes 2 and 3 open their own result
	 * screens. Any other mode has no branch, so only dogamerun is cleared.
	 */
	private void dogameover() {
		dogamerun=false;
		if (ScriptLib.gamePatten == 0) {
			if (score >= targetscore) {
				SaveGameRun.savedLevelScore(stage, score);
				ScriptLib.patten_Nomal_exp+=ScriptLib.myplayer.getExp(0, stage, ScriptLib.gameForm.score, false);
				Prefs.putInt("patten_Nomal_exp", ScriptLib.patten_Nomal_exp);
				Prefs.save();
				
				stage++;
				fail = false;
				stagemove = true;
				gamerun.reliveTime = 0;
				initGameAni();
				AudioManager2.playSound(LauncherListener.EFF_NEXT_GAME);
				gameover = false;
				// Runs after stage and the flags have been updated.
				SaveGameRun.saveGameRun(gamerun);
			} else {
				fail = true;
				ScreenManager.push(GameOver.FormName, GameOver.uiName);
			}

		} else if (ScriptLib.gamePatten == 2) {
			ScreenManager.push(Fight_PK_Over.FormName, Fight_PK_Over.uiName, new Object[]{enterForm});
		}else if (ScriptLib.gamePatten == 3) {
			ScreenManager.push(Fight_Rank_Over.FormName, Fight_Rank_Over.uiName, new Object[]{enterForm});
		}
	}

	/**
	 * A moveScore whose _paint returns false is finished; its Component goes back to scoreMap for
	 * reuse by addScoreMove.
	 */
	private void scoremove_logic(SpriteBatch batch) {
		if (m_score.size() > 0) {
			for (int i = m_score.size() - 1; i >= 0; i--) {
				moveScore ms = ((moveScore) m_score.get(i));
				if (!ms._paint(batch)) {
					m_score.remove(i);
					scoreMap.add(ms.score);
				}
			}
		}
	}

	/**
	 * Raising gameover hides the board and starts logic_gameover polling. Fireworks replay only if
	 * the level was passed.
	 */
	public void dogametransition(int x, int y, int tox, int toy) {
		gameover = true;
		leveloverreward.initani(x, y, tox, toy);
		if (fireworksani != null && isPass) {
			fireworksani.starani(80, 0, 5);
		}
	}

	/**
	 * Fight modes step to the next stage here, without the saving done in dogameover.
	 */
	public void fight_doloadnext() {
		stage++;
		initGameAni();
		AudioManager2.playSound(LauncherListener.EFF_NEXT_GAME);
	}

	/**
	 * Input is ignored until initGameRun enables couldPoint and while the board is over. While the
	 * brush prop is waiting for a colour choice, only ids 19 to 24 get through.
	 */
	public void PointEvent(int name) {

		if (!couldPoint || gamerun.gameover==true) {
			return;
		}
		if(useProp&&propmanager.isUseBrush_check()&&
				!(name==20||
						name==21||
						name==22||
						name==23||
						name==24||
						name==19)){
			return;
		}
		
		AudioManager2.playSound(LauncherListener.EFF_SELECT);
		switch (name) {
		// Ids 8 to 11 map to prop slots 0 to 3.
		case 8: {
			pointProp(propmanager.getPropIndex(0));
		}
			break;
		case 9: {
			pointProp(propmanager.getPropIndex(1));
		}
			break;
		case 10: {
			pointProp(propmanager.getPropIndex(2));
		}
			break;
		case 11: {
			pointProp(propmanager.getPropIndex(3));
		}
			break;
		// The back key also arrives here through keyDown.
		case 18: { // 点暂停按钮
			ScreenManager.push(Pause.FormName, Pause.uiName);
			break;
		}
		case 19:
		{
			propmanager.pointBrush(0, 0, false);
		}
			break;
		// Ids 20 to 24 give choices 0 to 4 (22 gives 2), applied at the stored brush position; the
		// selection is then cleared.
		case 20:
		case 21:
		case 22:
		case 23:
		case 24: {
			doProp(propmanager.brushPosition[0], propmanager.brushPosition[1],name-20);
			pointProp(-1);
		}
			break;
			
		// The payment arguments depend on the mode; the default branch passes the negated stage.
		case 25: {
			if(ScriptLib.gamePatten==2){
				PaymentLib.showPayment(PaymentLib.CHARGE,7,0);
			} else if(ScriptLib.gamePatten==3){
				PaymentLib.showPayment(PaymentLib.CHARGE,9,0);
			} else {
				PaymentLib.showPayment(PaymentLib.CHARGE,4,-stage);
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Passes both the selected prop (the field) and a per-call index: -1 from a board touch, 0 to
	 * 4 from the brush buttons.
	 */
	private void doProp(float x, float y,int propIndex) {
		gamerun.doprop(this.propIndex,x,y,propIndex);
	}

	/**
	 * The loop runs at most twice. Tapping the prop that is already active deselects it by
	 * switching to -1 and continuing into the clearing branch.
	 */
	private void pointProp(int propIndex) {
		while (true) {
			if (propIndex == -1) {
				useProp=false;
				this.propIndex=-1;
				propmanager.checkProp(this.propIndex);
				if(this.propIndex==-1){
					usepropremine.setValid(false);
					usepropremine_1.setValid(false);
				}
				break;
			}
			else{
				if(useProp && this.propIndex==propIndex){
					useProp=false;
					this.propIndex=-1;
					propIndex=-1;
					continue;
				}
				
				// The prop cannot be used when none are owned and crystals are below the cost;
				// payment opens instead and the selection stays unchanged.
				if (ScriptLib.myplayer.getPropNum(propIndex) <= 0
						&& PersonalData.personCrytalNum<_Constant.NOMAL_PROP_USE_CRYTAL) {
					if(ScriptLib.gamePatten==2){
						PaymentLib.showPayment(PaymentLib.CHARGE,7,0);
					} else if(ScriptLib.gamePatten==3){
						PaymentLib.showPayment(PaymentLib.CHARGE,9,0);
					} else {
						PaymentLib.showPayment(PaymentLib.CHARGE,4,-stage);
					}
				} 
				else {
					// Selecting shows both indicator animations looping, with the right-hand copy
					// mirrored.
					this.propIndex = propIndex;
					useProp = true;
					propmanager.checkProp(this.propIndex);
					if(this.propIndex==-1){
						usepropremine.setValid(false);
						usepropremine_1.setValid(false);
					}else{
						usepropremine.setValid(true);
						((AnimationActor) usepropremine.texture).setTrack(0, true);
						usepropremine_1.setValid(true);
						((AnimationActor) usepropremine_1.texture).setTrack(0,true);
						((AnimationActor) usepropremine_1.texture).setFlipX(true);
					}
				}
				break;
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if(pass!=null){
			pass.dispose();
			pass=null;
		}
		if (flyfightani != null) {
			flyfightani.dispose();
			flyfightani=null;
		}
		if(toplabel!=null){
			toplabel.dispose();
			toplabel=null;
		}
		if (gamenoamlani != null) {
			gamenoamlani.dispose();
			gamenoamlani=null;
		}
		if (combani != null) {
			combani.dispose();
			combani=null;
		}
		if (fireworksani != null) {
			fireworksani.dispose();
			fireworksani=null;
		}
		if (gamerun != null) {
			gamerun.dispose();
			gamerun=null;
		}
		
		for (int i = proplineani.size() - 1; i >= 0; i--) {
			((PropLineAni) proplineani.get(i)).dispose();
			proplineani.remove(i);
		}
		proplineani.clear();
		proplineani=null;
		
		if(propmanager!=null){
			propmanager.dispose();
			propmanager=null;
		}
		
		if(usepropremine!=null)
			usepropremine.dispose();
		usepropremine=null;
		if(usepropremine_1!=null)
			usepropremine_1.dispose();
		usepropremine_1=null;
		
		if(overPlayerAni!=null)
			overPlayerAni.dispose();
		overPlayerAni=null;
	}

	/**
	 * Enables input and board drawing. A restored board is used once and then dropped, so the next
	 * level starts from gamerun.init().
	 */
	private void initGameRun() {
		couldPoint = true;
		dogamerun = true;
		if (boxlist == null) {
			gamerun.init();
		} else {
			gamerun.init(boxlist);
			boxlist = null;
		}	
	}
	
	/**
	 * After a failure the intro is played without stage movement and marked finished at once.
	 */
	private void initgamenomal(){
		game_nomal.setValid(true);
		game_fight.setValid(false);
		pass.setValid(false);
		if(fail){
			gamenoamlani.initAni(stage,false);
			initgameaniover=true;
		}else{
			gamenoamlani.initAni(stage,stagemove);
		}
		// Only this path refreshes the target for the current stage.
		targetscore=ScriptLib.targetScore(stage);
	}
	/**
	 * Without stage movement no intro plays and it is marked finished immediately.
	 */
	private void initgamefight(){
		game_nomal.setValid(false);
		game_fight.setValid(true);
		if(stagemove)
			gamefightani.initAni(stage);
		else
			initgameaniover=true;
	}

	/**
	 * On resume, a level already passed shows the pass animation in its final looping state at
	 * (625,250). Otherwise the pass flags are reset. The method then arms the flags that
	 * logic_initani watches.
	 */
	public void initGameAni() {
		clear_continue.setValid(false);
		if (resume) {
			resume = false;
			if (isPass) {
				passani = true;
				((AnimationActor) pass.texture).setTrack(1,true);
				pass.setPosition(625, 250);
			}
		} else {
			isPass = false;
			passani = false;
		}
		initgameani = true;
		initgameaniover = false;
		
		if (ScriptLib.gamePatten == 0) {
			initgamenomal();
		} else {
			initgamefight();
		}
		
	}
	

	/**
	 * scoreMap pools score Components for reuse; m_score holds the moving score animations that
	 * are still active.
	 */
	public ArrayList scoreMap = new ArrayList();
	public ArrayList m_score = new ArrayList();
	int scoreTabel_X = 0;
	int scoreTabel_Y = 0;

	/**
	 * Takes a pooled Component when one is available and creates a new one otherwise.
	 */
	private void addScoreMove(float fromX, float fromY, int score) {
		Component compso = null;
		if(scoreMap!=null){
			if (scoreMap.size() <= 0) {
				String scoreinfo = "{i:level:13:center}"+score;
				compso = new Component(null);
				compso.setTexture(new TextTexture(ScriptLib.setTextrueNum("level",15,"center")));
			} else {
				compso = (Component) scoreMap.get(0);
				scoreMap.remove(0);
			}
		}
		float tx = comp_score.posX + comp_scorenum.posX;
		float ty = comp_score.posX + comp_scorenum.y;
		moveScore sc = new moveScore();
		sc.init(fromX, fromY, tx, ty, compso);
		m_score.add(sc);
	}

	/**
	 * Frame counter for the combo banner; each showClearTitle call advances it, and reaching
	 * SHOW_CLEAR_TIME (80) hides clear_continue.
	 */
	public int showClearTime = 0;
	public int SHOW_CLEAR_TIME=80;
	public void showClearTitle() {
		if (showClearTime != -1) {
			if (showClearTime >= SHOW_CLEAR_TIME) {
				showClearTime = -1;
				clear_continue.setValid(false);
			}
			showClearTime++;
		}

	}

	private Component fight_stage;

	/**
	 * Looks up the named children and installs numeric text textures. In mode 0 it reads the
	 * player's rank from the first classic rank entry, using 0 when the JSON cannot be parsed. In
	 * other modes it feeds the fight animation with rival data: the player's rival in mode 2,
	 * otherwise the first PK rank entry plus the player's own rank.
	 */
	public void initComp() {
		
		game_top_label = findByName("game_top_label");
		game_top_label.setValid(false);
		game_nomal = findByName("game_nomal");
		game_fight = findByName("game_fight");
		label_crytal_num = findByName("label_crytal_num");	
		label_crytal_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_dz", 3, "center")));
		((TextTexture)label_crytal_num.texture).setDisplayText(String.valueOf(PersonalData.personCrytalNum));

		comp_score = findByName("score");
		comp_scorenum = findByName("scorenum");
		comp_scorenum.setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_dz", 8, "center")));
		fight_stage=findByName("fight_stage");
		
		clear_continue = findByName("clear_continue");
		clear_num = findByName("clear_num");
		clear_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_dz",22,"right")));
		clear_score = findByName("clear_score");
		clear_score.setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_dz",22,"left")));
		clear_fen = findByName("clear_fen");

		((AnimatedSprite) clear_continue.texture).setMode((byte) 4, (short) 0);
		((AnimatedSprite) clear_fen.texture).setMode((byte) 4, (short) 1);
		clear_continue.setValid(false);
		
		if (AudioManager2.musicEnabled) {
			AudioManager2.playMusic(LauncherListener.MAIN_BACK);
		}
		int myrank = 0;
		if (ScriptLib.gamePatten == 0) {
			if (SeiverData.classicRankList.size() > 0) {
				ObjectMap ood = (ObjectMap) SeiverData.classicRankList.get(0);
				try {
					JSONObject js = new JSONObject((String) ood.get("myrank"));
					myrank = Integer.parseInt(js.getString("rank"));
				} catch (JSONException e) {
					myrank = 0;
					e.printStackTrace();
				}
			}
			gamenoamlani = new GameNomalAni(this,myrank);

			pass = new Component(null);
			pass.setTexture(new AnimationActor("5"));
			pass.setValid(false);
		} else {
			ObjectMap rivaldata = null;
			int curapknum = 0;
			if(ScriptLib.gamePatten==2){
				rivaldata=ScriptLib.myplayer.rival;
			}else{
				curapknum = Integer.parseInt((String) SeiverData.PK_Rank_MyRank.get("rank"));
				rivaldata = (ObjectMap) SeiverData.PK_Rank.get(0);
			}
			gamefightani = new GameFightAni(this, rivaldata, curapknum);
		}

		overPlayerAni = new OverPlayerAni();
	}

	@Override
	public void initialize() {
		setClickable(true);
	}

	/**
	 * Must run after initComp because it writes into comp_scorenum. Without saved score JSON the
	 * stage falls back to 1; parse errors are printed and the fields keep their earlier values.
	 */
	private void init() {
		JSONObject json1 = null;
		if (resume) {
			boxlist = SaveGameRun.getGameArray();
			json1 = SaveGameRun.getGameScore();
			if (Prefs.hasBoolean("stagemove")) {
				stagemove = Prefs.getBoolean("stagemove");
			} else {
				stagemove = true;
			}
		} else {
			stagemove = true;
			stage=1;
		}

		if (json1 != null) {
			try {
				score = Integer.parseInt(String.valueOf(json1.get("score")));
				stage = Integer.parseInt(String.valueOf(json1.get("stage")));
				isPass = Boolean.parseBoolean(String.valueOf(json1.get("isPass")));
				fail = Boolean.parseBoolean(String.valueOf(json1.get("fail")));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			((TextTexture) comp_scorenum.texture).setDisplayText(score+"");
		} else {
			stage=1;
		}
	}

	@Override
	public void recvParams(Object... args) {
		if (args.length > 0) {
			resume = Boolean.parseBoolean(String.valueOf(args[0]));
		}
		if (resume) {
			enter_resume = true;
		}
		if (args.length > 1) {
			enterForm = Integer.parseInt(String.valueOf(args[1]));
		}
		
		initComp();
		init();

		propmanager = new PropManager(3);
		propmanager.init(this);
		gamerun = new GameRun(this);
		proplineani = new ArrayList();
		combani = new CombAni();
		leveloverreward = new LevelOverReward(this);
		fireworksani = new FireWorksAni();
		initAni();
		
		usepropremine=new Component(null);
		usepropremine.setTexture(new AnimationActor("8"));
		usepropremine.setValid(false);
		
		usepropremine_1=new Component(null);
		usepropremine_1.setTexture(new AnimationActor("8"));
		usepropremine_1.setValid(false);
		
		_Constant.BOX_DIS_HEIGHT = GameConfig.CONF_SCREEN_HEIGHT - 720 - _Constant.BOX_BOTTOM_HEIGHT;
		_Constant.BOX_DIS_WIDTH = (GameConfig.CONF_SCREEN_WIDTH - 720) / 2;
		ScriptLib.levelLogInit();
		
		if(flyfightani==null){
			flyfightani=new FlyFightAni();
		}
		
		if(ScriptLib.gamePatten==0){
			SeiverData.getClassicRank(null);
		}
	}

	/**
	 * A one-second timer followed by a 0.5s tween. When the tween ends, a restored failure opens
	 * GameOver; otherwise the settle flag is stored and the ready sound plays. initGameAni runs in
	 * both cases. The prop bar animation starts together with the 0.5s tween.
	 */
	private void initAni() {
		initani = true;
		if (ScriptLib.gamePatten == 0){
			game_nomal.setValid(true);
			game_fight.setValid(false);
		}else{
			game_nomal.setValid(false);
			game_fight.setValid(true);
		}
		Tween.to(new Component(null), 0, 1).start(Tweens.tweenManager).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int arg0, BaseTween arg1) {
				Tweens.moveTo(new Component(null), 0, 0, 0.5f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween arg1) {
						initani=false;
						if(fail){
							ScreenManager.push(GameOver.FormName, GameOver.uiName);
							ScriptLib.showScoreRankAni=false;
						}else{
							if(ScriptLib.gamePatten==0){
								ScriptLib.upScore_SettleFlag=true;
								Prefs.putBoolean("upScore_SettleFlag", ScriptLib.upScore_SettleFlag);
								Prefs.save();
							}
							ScriptLib.showScoreRankAni=true;
							AudioManager2.playSound(LauncherListener.EFF_READY);
						}
						initGameAni();
					}
				});

				propmanager.initani(0.5f);
				
			}
		});
	}


	@Override
	public Component onTouchDown(float x, float y) {
		if(!couldPoint){
			return super.onTouchDown(x, y);
		}
		if(useProp){
			return super.onTouchDown(x, y);
		}
			
		return super.onTouchDown(x, y);
	}

	@Override
	public boolean onTouchUp(float x, float y) {
		if(!couldPoint){
			return super.onTouchUp(x, y);
		}
		if(useProp){
			if(propmanager.isUseBrush_check()){
				return super.onTouchUp(x, y);
			}
			if(propmanager.isUseBrush()&&!propmanager.isUseBrush_check()){
				Point p=gamerun.pointInRect1(x, y);
				if(p==null){
					return super.onTouchUp(x, y);
				}
				Box b=gamerun.checkExist(p.x,p.y);
				if(b==null){
					return super.onTouchUp(x, y);
				}
				propmanager.pointBrush(b.nowX,b.nowY,true);
				return super.onTouchUp(x, y);
			}
			if(propmanager.isUseBrush_check()){
				return super.onTouchUp(x, y);
			}
			doProp(x,y,-1);
			pointProp(-1);
			return super.onTouchUp(x, y);
		}
		gamerun.setRemindFalse();
		gamerun.clearThePointBox(x, y);
		return super.onTouchUp(x, y);
	}


	@Override
	public boolean onTouchMove(float x, float y) {
		if(!couldPoint){
			return super.onTouchMove(x, y);
		}
		if(useProp){
			return super.onTouchMove(x, y);
		}
		return super.onTouchMove(x, y);
	}

	@Override
	public boolean keyDown(int keyCode) {
		switch (keyCode) {
		case Input.Keys.BACK:
			PointEvent(18);
			break;
		}
		return super.keyDown(keyCode);
	}

	public void save() {
		if (gamerun != null) {
			gamerun.saveGame();
		}
	}

	/**
	 * Restores the score saved for the previous stage (stage 5 reads getLevelScore(4)) and drops
	 * any saved board so that a fresh one is built. It then rearms the intro.
	 */
	public void relive() {
		initgameani = true;
		initgameaniover = false;
		fail = false;
		stagemove=true;
		score = SaveGameRun.getLevelScore(stage-1);
		((TextTexture) comp_scorenum.texture).setDisplayText(score+"");
		boxlist = null;
		enter_resume = false;
		initGameAni();
	}
}
