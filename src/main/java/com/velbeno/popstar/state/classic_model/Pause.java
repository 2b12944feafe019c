/*
 * Runs the pause menu shown over a running game. Taps and the back key reach pointEvent, which
 * records the choice in pointCode and starts the closing animation. paint calls logic_pointEvent
 * each frame, and it acts on the choice only once that animation has ended: it closes the screen
 * and, for code 3, saves the game or opens a result screen. Both paths read ScriptLib.gameForm and
 * clear ScriptLib.pause. The sound toggle is handled at once, without the animation.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.level_model.GameSelect;

public class Pause extends Screen{

	public static String FormName = "Pause";
	public static String uiName = "pause";
	
	private Component comp_music;
	private Component quit;
	
	/**
	 * Button code waiting for the closing animation to end; -1 means none. While a code is set,
	 * pointEvent ignores further taps.
	 */
	private int pointCode = -1;
	
	/**
	 * Stays false until initAni runs. Because it is checked first, pointEvent never calls
	 * messageformani before that object exists.
	 */
	private boolean couldPoint;
	private MessageFormAni messageformani;
	
	public Pause(Component comp) {
		super(comp);
	}

	private void logic_pointEvent(){
		if(this.pointCode!=-1 && couldPoint && messageformani.outAniOver()){
			switch (pointCode) {
			case 3:
				ScreenManager.closeById(id);
				// gamePatten 0 saves the game and returns to the screen it was entered from:
				// enterForm 0 goes to Main, any other value to GameSelect. gamePatten 2 pushes the
				// PK result screen, and any other value pushes the rank result screen; both pass
				// enterForm along.
				if(ScriptLib.gamePatten == 0){
					// All tweens are stopped before save and the settle log, so the game cannot
					// change the score or stage while they are read.
					Tweens.tweenManager.killAll();
					ScriptLib.gameForm.save();
					SendLog.addSettleLog(2, ScriptLib.gameForm.score, 
							-ScriptLib.gameForm.stage, ScriptLib.reliveTime, 
							ScriptLib.propuse, 0, 0, 0, 0L);
					if(ScriptLib.gameForm.enterForm == 0){
						ScreenManager.show(Main.FormName,Main.uiName,true,new Object[] {false});
					}
					else{
						ScreenManager.show(GameSelect.FormName,GameSelect.uiName,true,new Object[] {false});
					}
				}
				else if(ScriptLib.gamePatten == 2){
					ScreenManager.push(Fight_PK_Over.FormName,Fight_PK_Over.uiName,new Object[] {ScriptLib.gameForm.enterForm});
				}
				else{
					ScreenManager.push(Fight_Rank_Over.FormName,Fight_Rank_Over.uiName,new Object[] {ScriptLib.gameForm.enterForm});
				}
				if(ScriptLib.pause != null)
					ScriptLib.pause = null;
				break;
			case 1: //继续/返回
			case 4: //返回到游戏
				ScreenManager.closeById(id);
				if(ScriptLib.pause != null)
					ScriptLib.pause = null;
				break;
			default:
				break;
			}
			// Runs for every code, including unknown ones, so a code is acted on at most once.
			pointCode = -1;
		}
	}
	
	public void init() {
		
	}
	
	public void initAni(){
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this,1);
	}
	
	public void initComp() {
		comp_music = findByName("music");
		// On the music icon, frame 0 means on and frame 1 means off; pointEvent keeps the same
		// mapping.
		if(AudioManager2.musicEnabled){
			((AnimatedSprite)comp_music.texture).setMode((byte)4, (short)0);
		}
		else{
			((AnimatedSprite)comp_music.texture).setMode((byte)4, (short)1);
		}
		quit = findByName("quit");
		if(ScriptLib.gameForm.enterForm == 1){
			quit.setTexture(new AnimatedSprite("zanting", 4));
		}
	}
	
	@Override
	protected void initialize() {
		// initComp needs ScriptLib.gameForm to be set already. Taps are accepted only after
		// initAni has run.
		initComp();
		initAni();
		init();
	}

	@Override
	public boolean keyDown(int keyCode) {
		
		switch (keyCode) {
		case 4: // back key
			// The back key (keycode 4) acts like the continue button.
			pointEvent(1);
			break;
		}
		return false;
	}

	@Override
	public void paint(SpriteBatch batch, float parentAlpha, float delta) {
		// Pending actions run before drawing, so the screen closes on the first frame in which the
		// closing animation reports done.
		logic_pointEvent();
		super.paint(batch, parentAlpha, delta);
	}

	public void pointEvent(int code){
		if(this.pointCode == -1 && couldPoint && messageformani.inAniOver()){
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			
			switch (code) {
			case 3:
				pointCode = code;
				messageformani.outAni(0);
				break;
			case 1: //继续/返回
			case 4: //返回到游戏
				AudioManager2.startMusic();
				pointCode = code;
				messageformani.outAni(0);
				break;
			case 12: //声音
				// Sound and music are switched together, based on the music flag. If music is on,
				// both are turned off and music is paused; otherwise both are turned on. The icon
				// and the saved prefs then follow the new state. pointCode is not set, so the menu
				// stays open.
				if(AudioManager2.musicEnabled){
					AudioManager2.pauseMusic();
					AudioManager2.soundEnabled = false;
					AudioManager2.setSoundEnabled(AudioManager2.soundEnabled);
					AudioManager2.musicEnabled = false;
				}
				else{
					AudioManager2.soundEnabled = true;
					AudioManager2.musicEnabled = true;
					AudioManager2.setSoundEnabled(AudioManager2.soundEnabled);
				}
				if(AudioManager2.musicEnabled){
					AudioManager2.playMusic(LauncherListener.MAIN_BACK);
					((AnimatedSprite)comp_music.texture).setMode((byte)4, (short)0);
				}
				else{
					((AnimatedSprite)comp_music.texture).setMode((byte)4, (short)1);
				}
				AudioManager2.setMusicEnabled(AudioManager2.musicEnabled);
				Prefs.save();
				break;
			default:
				pointCode = -1;
				break;
			}	
		}
	}
	
	@Override
	public void recvParams(Object... objects) {
		
	}
}
