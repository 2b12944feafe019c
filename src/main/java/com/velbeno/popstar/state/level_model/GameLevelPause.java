/*
 * Runs the pause dialog shown over a level. pointEvent stores the chosen action (resume, give up
 * or restart) and starts the closing animation. paint calls logic_pointEvent on every frame, and
 * that method carries out the action only once the animation has finished. Both steps share
 * pointCode, which is -1 while nothing is pending. The music toggle acts at once: it flips the
 * sound and music flags together, switches the icon frame and saves preferences.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class GameLevelPause extends Screen
{
	public static String FormName = "GameLevelPause";
	public static String uiName = "levelpause";
	
	private Component comp_music;
	private Component comp_over_success;
	
	private MessageFormAni messageformani;
	private boolean couldPoint; 
	private int pointCode = -1;
	
	public int levelId;
	private boolean success;

	
	public GameLevelPause(Component control) {
		super(control);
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
		
		// 扣除暂停时长
		ScriptLib.gameplay.gamePauseTime = System.currentTimeMillis() - ScriptLib.gameplay.gamePauseTime;
		// The line above sets gamePauseTime to now minus its stored value. Adding that to the
		// start time keeps the pause out of play time: a stored 10,000 ms with now at 13,000 ms
		// moves the start 3,000 ms later.
		ScriptLib.gameplay.gameStartTime += ScriptLib.gameplay.gamePauseTime;
		
		switch (pointCode) {
		// 继续游戏
		case 1:
			ScriptLib.gameplay.gamemanager.dogame = true;
			ScriptLib.gameplay.setPause(false);
			ScreenManager.closeById(this.id);
			break;
		// 放弃挑战
		case 3:
			// Measured after the start-time shift, so the logged play time leaves out the pause.
			long t_playTime = System.currentTimeMillis() - ScriptLib.gameplay.gameStartTime;
			SendLog.addSettleLog(2, ScriptLib.gameplay.curScore, ScriptLib.gameplay.levelId, ScriptLib.reliveTime, ScriptLib.propuse, 1, 0, 0, t_playTime);					
			ScreenManager.closeById(this.id);
			ScreenManager.show(GameSelect.FormName, GameSelect.uiName, true ,new Object[]{false});
			break;
		case 4:
			ScreenManager.closeById(this.id);
			// Restarts the current level by passing its id to GameStart.
			ScreenManager.push(GameStart.FormName, GameStart.uiName,new Object[]{ScriptLib.gameplay.level.id,false,true});
			break; 
		}
		
		// Clearing the code lets pointEvent accept a new tap.
		pointCode = -1;
	}
		
	@Override
	public void dispose() {
		super.dispose();
		
		// Drops the static ScriptLib reference so it no longer points at a disposed screen.
		if (ScriptLib.gamelevelpause != null)
			ScriptLib.gamelevelpause = null;
	}
	
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 4);
	}
	
	public void initComp() {	
		comp_music = findByName("music");
		
		// Frame 0 of mode 4 shows music on, and frame 1 shows it off.
		if (AudioManager2.musicEnabled)
			((AnimatedSprite) comp_music.texture).setMode((byte) 4, (short) 0);
		else
			((AnimatedSprite) comp_music.texture).setMode((byte) 4, (short) 1);
	}

	@Override
	protected void initialize() {
		initComp();
		// couldPoint stays false until initAni runs, so taps that come before it return early,
		// before messageformani is used.
		initAni();
	}

	@Override
	public boolean keyDown(int keyCode) {
		// 返回键
		if (keyCode == Input.Keys.BACK)
			this.pointEvent(1);
		
		// The back key has the same effect as tapping resume (code 1).
		return super.keyDown(keyCode);
	}
	
	@Override
	public void paint(SpriteBatch batch, float x, float y) {
		logic_pointEvent();
		super.paint(batch, x, y);
	}
	
	public void pointEvent(int param) {
		// Only one action can wait at a time, and repeated taps are ignored until it is handled.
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
		// 放弃挑战，确定
		case 3:
			pointCode = param;
			messageformani.outAni(4);
			break;
		// 继续游戏
		case 1:
			pointCode = param;
			messageformani.outAni(4);
			break;
		// 重新开始
		case 4:
			pointCode = param;
			messageformani.outAni(4);
			break;
		case 12:
			// A single button controls both music and sound effects: turning music off also
			// silences effects, and turning it on enables both.
			if (AudioManager2.musicEnabled) {
				AudioManager2.pauseMusic();
				// 设置音效状态为关
				AudioManager2.soundEnabled = false;
				AudioManager2.setSoundEnabled(false);
				// 设置音乐状态为关
				AudioManager2.musicEnabled = false;
			} else {
				// 设置音效状态为开 
				AudioManager2.soundEnabled = true;
				// 设置音效状态为开 
				AudioManager2.setSoundEnabled(true);
				// 设置音乐状态为开
				AudioManager2.musicEnabled = true;
			}
			
			if (AudioManager2.musicEnabled){
				AudioManager2.playMusic(LauncherListener.S_GAME);
				((AnimatedSprite) comp_music.texture).setMode((byte) 4, (short) 0);
			} else
				((AnimatedSprite) comp_music.texture).setMode((byte) 4, (short) 1);
			
			// Passes the final state to the audio manager and saves it, so the setting persists.
			AudioManager2.setMusicEnabled(AudioManager2.musicEnabled);
			Prefs.save();
			break;
		}
	}
	
	@Override
	public void recvParams(Object... params) {

	}

}
