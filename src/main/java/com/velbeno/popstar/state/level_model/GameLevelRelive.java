/*
 * Runs the revive dialog shown when a level is about to be lost. recvParams reads the revive
 * style, builds the widgets for it, starts the opening animation and records when the pause began.
 * pointEvent handles closing (code 1) and paying coins to revive (code 2). If the player has too
 * few coins, it opens BuyCoins instead. The chosen code is applied by logic_pointEvent, which
 * paint calls on every frame, once the closing animation has ended. relive clears the end-of-game
 * flags, takes the pause out of the play timer, counts the revive and applies the bonus for the
 * current style.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.CountDownAni;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class GameLevelRelive extends Screen {
	
	public static String FormName = "GameLevelRelive";
	public static String uiName = "gamelevelrelive";
	
	private Component comp_destroynull;
	private Component comp_levelrelive;
	private Component comp_petdie;
	private Component comp_relive_time;
	private Component label_needcrytal;
	
	private CountDownAni countdownani;
	private MessageFormAni messageformani;
	private boolean couldPoint;
	private int pointCode = -1;
	
	private FingerAni fingerani;
	
	private int reliveStyle;
	
	// 复活增加的步数
	private int RELIVE_STEP = 10;		
	// 复活增加的时间
	private int RELIVE_TIME = 20;
	
	// 使用道具的种类
	private int usePropIndex;
	
	private boolean countdown;
	// 倒计时事件
	public boolean countdownover;
	
	public GameLevelRelive(Component control) {
		super(control);
	}

	private void logic_countdownani() {
	}
	
	// 界面弹出逻辑
	private void logic_pointEvent() {
		if (pointCode == -1)
			return;

		// 不能点击
		if (!couldPoint)
			return;
		
		// 关闭动画未结束
		if (!messageformani.outAniOver())
			return;
		
		switch (pointCode) {
		// Declining the revive: the pause is taken off the timer and the dialog closes.
		case 1:
			// 扣除暂停时长
			ScriptLib.gameplay.gamePauseTime = System.currentTimeMillis() - ScriptLib.gameplay.gamePauseTime;
			ScriptLib.gameplay.gameStartTime += ScriptLib.gameplay.gamePauseTime;
			
			ScreenManager.closeById(this.id);
			ScriptLib.relive = false;
			
			// In game mode 6, a score that already meets the target ends the level as a success
			// through the game manager flags. Every other case pushes GameLevelOver with false.
			if (ScriptLib.gameplay.level.gameMode == 6)
			{
				if (ScriptLib.gameplay.targetScore <= ScriptLib.gameplay.curScore){
					ScriptLib.gameplay.gamemanager.success = true;
					ScriptLib.gameplay.gamemanager.gameend = true;
					ScriptLib.gameplay.gamemanager.dogameend = true;
					ScriptLib.gameplay.gamemanager.dogame = true;
					ScriptLib.gameplay.setPause(true);
				}
				else
					ScreenManager.push(GameLevelOver.FormName, GameLevelOver.uiName,new Object[]{false});
			}
			else
				ScreenManager.push(GameLevelOver.FormName, GameLevelOver.uiName,new Object[]{false});
			break;		
		case 2:
			ScreenManager.closeById(this.id);
			
			// No balance check is needed here, because pointEvent only queues code 2 after
			// confirming the player has enough coins.
			ScriptLib.myplayer.ModifyCoinsNumProcess(-PaymentLib.GAME_LEVEL_RELIVE_COINS);
			if (ScriptLib.gameplay != null)
				ScriptLib.gameplay.updateCoinsNum();
				
			relive();
			break;
		// 彩带刷新道具	
		case 8:
			ScreenManager.closeById(this.id);
			// Each code maps to a prop index (8→2, 11→5, 10→3, 9→4). The index is set before
			// relive because styles 1 and 2 pass it to pointProp.
			usePropIndex = 2;
			relive();
			ScriptLib.addPropUse(usePropIndex, 1);
			break;
		// 倒计时加速道具
		case 11:
			ScreenManager.closeById(this.id);
			usePropIndex = 5;
			relive();
			ScriptLib.addPropUse(usePropIndex, 1);
			break;
		// 宠物清空
		case 10:
			ScreenManager.closeById(this.id);
			usePropIndex = 3;
			relive();
			ScriptLib.addPropUse(usePropIndex, 1);
			break;
		// 方块清空
		case 9:
			ScreenManager.closeById(this.id);
			usePropIndex = 4;
			relive();
			ScriptLib.addPropUse(usePropIndex, 1);
			break;
		}
		
		// Resetting to -1 lets pointEvent accept new taps.
		pointCode = -1;
	}
	
	@Override
	public void dispose() {
		super.dispose();
		
		// The finger animation only exists for styles 0 and 4, so it is null-checked before
		// disposal.
		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}
			
		// Drops the static ScriptLib reference so it no longer points at a disposed screen.
		if (ScriptLib.gamelevelrelive != null)
			ScriptLib.gamelevelrelive = null;
	}
	
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}
	
	public void initComp() {
		comp_destroynull = findByName("destroynull");
		comp_petdie = findByName("petdie");
		comp_relive_time = findByName("relive_time");
		comp_relive_time.setValid(false);
		
		comp_levelrelive = findByName("levelrelive");
		label_needcrytal = findByName("label_needcrytal");
		
		// reliveStyle decides the background frame and mode, and which texts stay visible. Styles
		// 0 and 4 are the coin revives; they show the cost label and the finger hint on the revive
		// button. Any other value keeps every widget's defaults, apart from relive_time being
		// hidden.
		switch (reliveStyle) {
		// 没有步数复活
		case 0:
			((AnimatedSprite) texture).setFrame((short) 0);
			((AnimatedSprite) texture).setMode((byte) 4, (short) 0);
			// The label text includes the coin cost from PaymentLib, so changing the price also
			// changes the label.
			label_needcrytal.setTexture(new TextTexture(ScriptLib.setString("消耗"+PaymentLib.GAME_LEVEL_RELIVE_COINS+"金币", 0, 26, 0, 0, "center", "#ff804000")));
			comp_destroynull.setValid(false);
			comp_petdie.setValid(false);
			fingerani = new FingerAni(comp_levelrelive);
			break;
		// 宠物死亡，复活
		case 2:
			((AnimatedSprite) texture).setFrame((short) 1);
			comp_petdie.setTexture(new TextTexture(ScriptLib.setString("宠物死亡，是否重新生成宠物,使用道具，继续游戏", 0, 32, 0, 0, "center", ScriptLib.COLOR_BLACK_)));
			comp_destroynull.setValid(false);
			comp_relive_time.setValid(false);
			break;
		case 3:
			comp_destroynull.setTexture(new TextTexture(ScriptLib.setString("目标未达成，棋盘中没有方块，是否生成方块", 0, 32, 0, 0, "center", ScriptLib.COLOR_BLACK_)));
			comp_petdie.setValid(false);		
			break;
		// 时间复活
		case 4:
			((AnimatedSprite) texture).setFrame((short) 0);
			((AnimatedSprite) texture).setMode((byte) 4, (short) 1);
			label_needcrytal.setTexture(new TextTexture(ScriptLib.setString("消耗"+PaymentLib.GAME_LEVEL_RELIVE_COINS+"金币", 0, 26, 0, 0, "center", "#ff804000")));
			comp_destroynull.setValid(false);
			comp_petdie.setValid(false);
			fingerani = new FingerAni(comp_levelrelive);
			break;
		}
		
		if (fingerani != null)
			fingerani.setShow(true);
	}

	@Override
	protected void initialize() {
	
	}

	@Override
	public boolean keyDown(int keyCode) {
		// 返回键
		if (keyCode == Input.Keys.BACK)
			this.pointEvent(1);
		
		return super.keyDown(keyCode);
	}
		  	
	@Override
	public void paint(SpriteBatch batch, float x, float y) {
		logic_pointEvent();
	
		super.paint(batch, x, y);
		
		// The finger is drawn only while this screen is on top, so it is hidden when BuyCoins is
		// pushed over it.
		if (fingerani != null && ScreenManager.topComponent() != null && ScreenManager.topComponent().id == this.id)
			fingerani.Paint(batch);
	}
	
	public void pointEvent(int param) {
		if (pointCode != -1)
			return;
		
		// 不能点击
		if (!couldPoint)
			return;
		
		// 打开动画未结束
		if (!messageformani.inAniOver())
			return;
		
		AudioManager2.playSound(LauncherListener.EFF_SELECT);
		
		switch(param) {
		// 点击关闭，失败
		case 1:
			pointCode = param;
			messageformani.outAni(1);
		
			break;
		// 确认复活
		case 2:
			// 金币不足
			if (ScriptLib.myplayer.getCoinsNum() < PaymentLib.GAME_LEVEL_RELIVE_COINS) {
				ScriptLib.ChargeFormID = 11;
				ScriptLib.ChargeLevelID = ScriptLib.gameplay.levelId;
				ScreenManager.push(BuyCoins.FormName, BuyCoins.uiName,new Object[] {1});
			}
			else {
				pointCode = param;
				messageformani.outAni(0);
			}
			break;
		}
	}
	
	@Override
	public void recvParams(Object... params) {
		// String.valueOf lets either an Integer or a numeric String be passed. With no parameter,
		// reliveStyle keeps its default of 0.
		if (params.length > 0)
			reliveStyle = Integer.parseInt(String.valueOf(params[0]));
	
		// Setup happens here rather than in initialize because initComp needs reliveStyle, and
		// that is only known once the parameters arrive.
		initComp();
		initAni();
		
		AudioManager2.playSound(LauncherListener.EFF_LEVEL_RELIVE);
		
		// Records when the pause began. Either logic_pointEvent code 1 or relive later turns this
		// into a duration.
		ScriptLib.gameplay.gamePauseTime = System.currentTimeMillis();
	}
	
	// 复活逻辑
	public void relive() {
		ScriptLib.gameplay.gamemanager.success = false;
		ScriptLib.gameplay.gamemanager.fial = false;
		
		ScriptLib.gameplay.gamemanager.gameend = false;
		ScriptLib.gameplay.gamemanager.dogame = true;
		ScriptLib.gameplay.gamemanager.BoxOuting = true;
		ScriptLib.gameplay.gamemanager.dogameendtime = 0;
		
		// Works the same way as code 1: the stored start becomes the pause length, and that length
		// pushes the game start time later.
		ScriptLib.gameplay.gamePauseTime = System.currentTimeMillis() - ScriptLib.gameplay.gamePauseTime;
		ScriptLib.gameplay.gameStartTime += ScriptLib.gameplay.gamePauseTime;
		
		// 复活次数+1
		ScriptLib.reliveTime++;
		
		// Style 0 clears bombtimestepani, adds RELIVE_STEP (10) moves and logs a coin spend of
		// type 13. Style 4 adds RELIVE_TIME (20) to the time limit, unpauses, shows the time and
		// logs type 14. Styles 1 and 2 apply the stored prop, and style 3 asks for new blocks.
		switch (reliveStyle) {
		// 没有步数复活
		case 0:	
			ScriptLib.gameplay.gamemanager.bombtimestepani.clear();
			ScriptLib.gameplay.updateStep(RELIVE_STEP, false);
			SendLog.addConsumeLog(13, SendLog.getNewConsumeHeroID(1, 13, 0, ScriptLib.myplayer.getPlayerPro(2), 1), 2, PaymentLib.GAME_LEVEL_RELIVE_COINS, ScriptLib.gameplay.levelId, 11);
			break;	
		case 1:
			ScriptLib.relive = true;
			ScriptLib.gameplay.pointProp(usePropIndex);
			break;
		case 2:
			ScriptLib.relive = true;
			ScriptLib.gameplay.pointProp(usePropIndex);
			break;
		// 生成方块
		case 3:
			ScriptLib.gameplay.gamemanager.relive_birth = true;
			break;
		// 时间复活
		case 4:
			ScriptLib.gameplay.curTimeLimit += RELIVE_TIME;
			ScriptLib.gameplay.playtimemusic = false;
			
			ScriptLib.gameplay.setPause(false);
			ScriptLib.gameplay.showTime();
			
			SendLog.addConsumeLog(14, SendLog.getNewConsumeHeroID(1, 14, 0, ScriptLib.myplayer.getPlayerPro(2), 1), 2, PaymentLib.GAME_LEVEL_RELIVE_COINS, ScriptLib.gameplay.levelId, 11);
			break;	
		}
		
		// Mode 6 is always unpaused after a revive, whatever the style.
		if (ScriptLib.gameplay.level.gameMode == 6){
			ScriptLib.gameplay.setPause(false);
		}
	}
}
