/*
 * Runs a one-time, frame-driven unlock sequence that introduces the player head and the two mode
 * buttons, then keeps alternating highlights on those buttons. Each paint call advances the logic
 * state machine, starts the reminder loop once unlocked, and draws the dim overlay, head, buttons
 * and word animation. setLockAni arms the sequence, which is keyed on gamePattenLockStep and waits
 * on animation completion or tween callbacks; beLockAni and setHeadTeachOver let outside input
 * skip a wait or end the head tutorial. Finishing stores the unlocked flag in Prefs, which init
 * reads back into the shared static flag.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.Teach;
import com.velbeno.popstar.teach._Teach;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class GamePattenLock {
	private Component actorWordAni;
	/**
	 * Threshold compared with SaveData.openLevelIndex + 2 in setLockAni.
	 */
	public static int PATTEN_UNLOCK_LEVEL = 4;
	/**
	 * Shared by all instances; true until the sequence reaches step 5, and replaced by the saved
	 * value in init when one exists.
	 */
	public static boolean gamePattenLock = true;
	/**
	 * lockani is set while the sequence runs; lockaniover becomes true once it finishes, after
	 * which beLockAni returns false.
	 */
	public boolean lockani;
	public boolean lockaniover;
	private boolean pattemremine;
	/**
	 * Rest positions of the classic button, challenge button and head, captured before any step
	 * moves them so tweens can send each one home.
	 */
	private float posXY[][] = new float[3][2];
	public int gamePattenLockStep = 0;
	/**
	 * Vertical position of the word animation; for example, with a screen height of 1280 it sits
	 * at 940.
	 */
	int word_y = GameConfig.CONF_SCREEN_HEIGHT / 2 + 300;
	float delaytime = 5;
	private Component parent;
	private Component personhead;
	Component btnClassic;
	Component btnChallenage ;
	private Component personhead_back;

	/**
	 * Must run before instances are built, because the constructor reads gamePattenLock to decide
	 * whether to hide the head and buttons.
	 */
	public static void init() {
		if (Prefs.hasBoolean("gamePattenLock")) {
			gamePattenLock = Prefs.getBoolean("gamePattenLock");
		}

	}

	public GamePattenLock(Component parent) {
		this.parent = parent;
		personhead = parent.findByName("personhead");
		btnClassic  = parent.findByName("btnClassic");
		 btnChallenage = parent.findByName("btnChallenage");
		personhead.setTexture(new AnimatedSprite("person", 0));
		((AnimatedSprite) personhead.texture).setMode(
				(byte) 4, (short) PersonalData.headAction);
		personhead_back = new Component(null);
		personhead_back.setTexture(new AnimatedSprite("person",4));
		btnClassic.setTexture(new AnimationActor("12", 7, true));
		btnChallenage.setTexture(new AnimationActor("12", 9, true));
		// While locked, these stay hidden until steps 3 and 10 reveal them.
		if(gamePattenLock){
			personhead.setValid(false);
			btnClassic.setValid(false);
			btnChallenage.setValid(false);
		}
		
		posXY[0][0] = btnClassic.posX;
		posXY[0][1]= btnClassic.y;
		posXY[1][0] = btnChallenage.posX;
		posXY[1][1] = btnChallenage.y;
		posXY[2][0] = personhead.posX;
		posXY[2][1] = personhead.y;
		actorWordAni = new Component(null);
		actorWordAni.setTexture(new AnimationActor("12", 0, false));
		actorWordAni.setValid(false);
		showShadow = false;
	}

	/**
	 * State machine advanced once per paint while lockani is set. Step -1 matches no case and
	 * means waiting on a tween callback; steps 2, 9 and 98 also just wait for a timer or an
	 * outside call.
	 */
	private void logic() {
		if (lockani) {
			switch (gamePattenLockStep) {
			case 0:
				gamePattenLockStep = 1;
				actorWordAni.setValid(true);
				actorWordAni.setTexture(new AnimationActor("12", 0, false));
				actorWordAni.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2, word_y);
				showShadow = true;
				break;
			// When the non-looping intro ends, switch to looping track 1 and wait.
			case 1:
				if (((AnimationActor) actorWordAni.texture).isComplete()) {
					showShadow = true;
					((AnimationActor) actorWordAni.texture).setTrack(1, true);
					gamePattenLockStep = 2;
					// The tween on a throwaway component serves only as a timer; its callback
					// advances only if nothing, such as beLockAni, moved the step on first.
					Tweens.moveTo(new Component(null), 0, 0, delaytime).setCallback(
							new TweenCallback() {
								@Override
								public void onEvent(int type,
										BaseTween source) {
									if (gamePattenLockStep == 2)
										gamePattenLockStep = 3;
								}
							});

				}
				break;

			case 2:// 自动跳到下一步
				break;
			// Reveals the head at screen centre with its intro animation, replacing the person
			// sprite.
			case 3:
				showShadow = true;
				actorWordAni.setValid(false);
				personhead.setValid(true);
				AudioManager2.playSound(LauncherListener.EFF_HEAD_LOCK);
				personhead.setPosition(GameConfig.CONF_SCREEN_WIDTH/2-personhead.width/2, GameConfig.CONF_SCREEN_HEIGHT/2);
				personhead.setTexture(new AnimationActor("12", 2, false));
				gamePattenLockStep = 4;

				break;
			// Parks on -1 so this branch runs once, then flies the head back to its rest position;
			// the callback jumps to 6.
			case 4:
				if (((AnimationActor) personhead.texture).isComplete()) {
					showShadow = false;
					gamePattenLockStep = -1;
					personhead.setTexture(new AnimationActor("12", 3, true));
					 Tweens.moveTo(personhead, posXY[2][0], posXY[2][1], 0.5f).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween source) {
								gamePattenLockStep = 6;
							}
						 });
				}

				break;
			// Final step, reached from the button tween in 11; saving false makes later launches
			// skip the sequence and lets logic_pattenRemine start.
			case 5:
				showShadow = false;
				lockani = false;
				lockaniover = true;
				
				gamePattenLockStep = -1;
				gamePattenLock = false;
				Prefs.putBoolean("gamePattenLock", gamePattenLock);
				Prefs.save();
				break;
			// Plays word animation 16 and, when ScriptLib.gameselect exists, points its tutorial
			// at the head's on-screen rectangle, creating a Teach if needed.
			case 6:
				showShadow = true;
				gamePattenLockStep = 99;
				actorWordAni.setTexture(new AnimationActor("12", 16, false));
				((AnimationActor) actorWordAni.texture).setTrack(16, false);
				personhead.setValid(true);
				actorWordAni.setValid(true);
				if (ScriptLib.gameselect != null) {
					if (ScriptLib.gameselect.teach == null) {
						ScriptLib.gameselect.teach = new Teach();
					}
					ScriptLib.gameselect.teach.setTeach(_Teach.TEACH_INDEX_PLAYER_HEAD,personhead.globalx(),personhead.globaly(),personhead.globalx()+personhead.width,personhead.globaly()+personhead.height,true,
							GameConfig.CONF_SCREEN_WIDTH/2,GameConfig.CONF_SCREEN_HEIGHT/2);
				}
				break;
			// Entered from setHeadTeachOver; shows the next word animation with a sound.
			case 7:
				showShadow = true;
				gamePattenLockStep = 8;
				actorWordAni.setValid(true);
				((AnimationActor) actorWordAni.texture).setTrack(4, false);
				actorWordAni.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2, word_y);
				AudioManager2.playSound(LauncherListener.EFF_WORD);
				break;
			// Same pattern as step 1: loop track 5, then a timer moves step 9 on to 10.
			case 8:
				if (((AnimationActor) actorWordAni.texture).isComplete()) {
					showShadow = true;
					 gamePattenLockStep = 9;
					 ((AnimationActor) actorWordAni.texture).setTrack(5, true);
					 Tweens.moveTo(new Component(null), 0, 0, delaytime).setCallback(
								new TweenCallback() {
									@Override
									public void onEvent(int type,
											BaseTween source) {
										if (gamePattenLockStep == 9)
											gamePattenLockStep = 10;
									}
								});
				}
				break;
			case 9:
				break;
			// Reveals both buttons shrunk to 0.01 near screen centre and grows them to full size.
			case 10:
				showShadow = true;
				((AnimationActor) actorWordAni.texture).setTrack(6, false);
				btnClassic.setValid(true);
				btnChallenage.setValid(true);
				((AnimationActor) btnClassic.texture).setTrack(7,	true);
				((AnimationActor) btnChallenage.texture).setTrack(9, true);
				btnClassic.setScale(0.01f, 0.01f);
				btnChallenage.setScale(0.01f, 0.01f);
				actorWordAni.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2,	GameConfig.CONF_SCREEN_HEIGHT / 2-100);
				btnClassic.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2 - 250,
						GameConfig.CONF_SCREEN_HEIGHT / 2+100);
				btnChallenage.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2 + 100,
						GameConfig.CONF_SCREEN_HEIGHT / 2+100);
				gamePattenLockStep = 11;
				AudioManager2.playSound(LauncherListener.EFF_BTN_APP);
				Tweens.scaleTo(btnClassic, 1, 1, 0.5f);
				Tweens.scaleTo(btnChallenage, 1, 1, 0.5f);
				// falls through: the word animation is checked in the same frame
			case 11:
				// When the word animation ends, slide both buttons home; only the challenge
				// button's tween callback sets step 5.
				if (((AnimationActor) actorWordAni.texture).isComplete()) {
					gamePattenLockStep = -1;
					showShadow = false;
					Tweens.moveTo(btnClassic, posXY[0][0],
							posXY[0][1], 0.8f);
					Tweens.moveTo(btnChallenage, posXY[1][0],
							posXY[1][1], 0.8f).setCallback(
							new TweenCallback() {
								@Override
								public void onEvent(int type,
										BaseTween source) {
									gamePattenLockStep = 5;
								}
							});
				}
				break;

			case 97:
				actorWordAni.setValid(false);
				gamePattenLockStep = -1;
				break;
			// After animation 16 ends, loops track 17 at word_y and parks on 98 until
			// setHeadTeachOver sets step 7.
			case 99:
				if(((AnimationActor)actorWordAni.texture).isComplete())
				{
					actorWordAni.setTexture(new AnimationActor("12"  , 0 , false));
					((AnimationActor)actorWordAni.texture).setTrack(17, true);
					actorWordAni.setPosition(GameConfig.CONF_SCREEN_WIDTH/2 , word_y);
					gamePattenLockStep = 98;
				}
				break;
			case 98:
				
				break;
			}
		}
	}

	/**
	 * Starts the reminder chain at most once per instance, and only after the unlock flag is
	 * cleared.
	 */
	private void logic_pattenRemine() {
		if(!pattemremine && !gamePattenLock){
			pattemremine = true;
			setPattemRemine(0);
		}
	}
	/**
	 * Highlights one button (track 8 or 10) for 2, restores its normal track, waits 5, then
	 * recurses with the other index, so the highlights alternate indefinitely. The null checks end
	 * the chain when a button or its texture is null.
	 */
	final void setPattemRemine(final int remine){
		if(btnClassic != null && btnClassic.texture != null && 
				btnChallenage != null && btnChallenage.texture != null){
			if(remine == 0){
				((AnimationActor) btnClassic.texture).setTrack(8, true);
			}else{
				((AnimationActor) btnChallenage.texture).setTrack(10, true);
			}
			  Tweens.fadeTo(new Component(null), 0, 2.0f)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween source) {
						if(btnClassic != null && btnClassic.texture != null && 
								btnChallenage != null && btnChallenage.texture != null){
							if(remine == 0){
								((AnimationActor) btnClassic.texture).setTrack(7, true);
							}else{
								((AnimationActor) btnChallenage.texture).setTrack(9, true);
							}
							 Tweens.fadeTo(new Component(null), 0, 5)
							.setCallback(new TweenCallback() {
								@Override
								public void onEvent(int type, BaseTween source) {
									setPattemRemine(remine == 0?1:0);
								}
							});
						}
					}
				  });
		}
	}
	/**
	 * True only while the sequence runs; it also skips the timed wait in step 2.
	 */
	public boolean beLockAni() {
		if (lockani && !lockaniover) {
			if(gamePattenLockStep == 2)
				gamePattenLockStep = 3;
			return true;
		} else
			return false;
	}

	/**
	 * Turns on the 0.7 screen fade in paint; the step decides which of two draw positions is used.
	 */
	boolean showShadow;

	/**
	 * Only the components created here are disposed; the head and buttons were looked up from
	 * parent and are left alone.
	 */
	public void dispose() {
		if (actorWordAni != null) {
			actorWordAni.dispose();
		}
		actorWordAni = null;
		if(personhead_back != null){
			personhead_back.dispose();
		}
		personhead_back = null;
	}

	public void paint(SpriteBatch batch) {
		logic();
		logic_pattenRemine();
		// This fade is drawn under the head, so the head stays bright; it applies at -1, steps up
		// to 6, and 97 to 99.
		if (showShadow && ScreenManager.topComponent() == parent &&( gamePattenLockStep <= 6
				|| gamePattenLockStep == 99 || gamePattenLockStep == 98 || gamePattenLockStep == 97))
			GeomUtil.drawScreenFade(0.7f);
		// The back sprite is drawn behind the head, centred on it, only while the head shows the
		// person sprite.
		if(personhead.isValid()){
			if(personhead.texture instanceof AnimatedSprite){
				personhead_back.paint(batch, personhead.posX+personhead.width/2, personhead.y+personhead.height/2);
			}
			personhead.paint(batch, personhead.posX, personhead.y);
		}

		// In steps 8 to 11 the fade goes over the head but under the buttons and word.
		if (showShadow && ScreenManager.topComponent() == parent &&(
				gamePattenLockStep>= 8 &&  gamePattenLockStep <=11))
			GeomUtil.drawScreenFade(0.7f);

		if (btnClassic.isValid() ) {
			btnClassic.paint(batch, btnClassic.posX,
					btnClassic.y);
		}
		if (btnChallenage.isValid() ) {
			btnChallenage.paint(batch, btnChallenage.posX, btnChallenage.y);
		}
		if (actorWordAni != null && actorWordAni.isValid()) {
			actorWordAni.paint(batch);
		}
	}

	/**
	 * Same texture setup as the constructor, with the given head index instead of
	 * PersonalData.headAction.
	 */
	public void setHead(int headIndex) {
		
		personhead.setTexture(new AnimatedSprite("person", 0));
		((AnimatedSprite) personhead.texture).setMode(
		(byte) 4, (short)headIndex);
	}

	/**
	 * Acts only while the sequence runs; it ends the head tutorial if that one is active and jumps
	 * to step 7 from whatever the current step is.
	 */
	public void setHeadTeachOver() {
		if(beLockAni()){
			if(ScriptLib.gameselect.teach != null && ScriptLib.gameselect.teach.teaching && ScriptLib.gameselect.teach.getTeachIndex() == _Teach.TEACH_INDEX_PLAYER_HEAD){
				ScriptLib.gameselect.teach.teachOver(false, null);
			}
			gamePattenLockStep =7;
		}
	}

	/**
	 * Starts only when still locked, not already running, and the open level is high enough: with
	 * openLevelIndex 2, 2 + 2 >= 4 starts it, but 1 does not.
	 */
	public boolean setLockAni(int    l) {
		if (gamePattenLock && !lockani && SaveData.openLevelIndex+2 >= PATTEN_UNLOCK_LEVEL) {
			lockani = true;
			gamePattenLockStep = 0;
			return true;
		}else
		return false;
	}

	
}
