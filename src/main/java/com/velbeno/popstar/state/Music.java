/*
 * A modal screen that either asks the player to turn music on before a game mode starts, or asks
 * whether to return to the home screen, depending on the parameters passed to recvParams.
 * recvParams stores those parameters, then builds the texts and the toggle and starts the
 * in-animation. A tap goes to pointEvent, which records one pending pointCode and usually starts
 * the out-animation. paint calls logic_pointEvent every frame, and once the out-animation has
 * finished it closes this screen and opens the next one. pointCode is reset to -1 after each
 * action.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.level_model.GameSelect;

public class Music extends Screen {
	public static String uiName = "music";
	public static String FormName = "Music";// 音乐

	private boolean couldPoint;
	/**
	 * Also decides the layout: when false the music toggle is hidden and the prompt asks to enable
	 * music; when true the toggle is shown with its current state.
	 */
	private boolean back;// true:设置返回首页

	private MessageFormAni messageformani;
	private Component comp_music;
	private Component music_word;
	/**
	 * -1 means no action is pending, so a second tap is ignored until the current action is
	 * consumed.
	 */
	private int pointCode = -1;
	/**
	 * 1 opens GameForm, 2 opens GameSelect, 3 pushes GameFight; any other value only closes this
	 * screen.
	 */
	private int patten = 0;// 选择的游戏模式

	public Music(Component cell) {
		super(cell);
	}

	@Override
	public void dispose() {
		super.dispose();

		// Clears the static ScriptLib.music reference so nothing keeps pointing at a disposed
		// screen.
		if (ScriptLib.music != null) {
			ScriptLib.music = null;
		}
	}

	public void init() {

	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	public void initComp() {
		music_word = findByName("music_word");
		comp_music = findByName("music0");

		if (back == false) {
			music_word.setTexture(new TextTexture(ScriptLib.setString("开启音乐可以获得更好的游戏体验！", 0, 32, 0, 0, "center",
					ScriptLib.COLOR_BLACK_)));
			comp_music.setValid(false);
		} else {
			music_word.setTexture(new TextTexture(ScriptLib.setString("是否返回首页？", 0, 32, 0, 0, "center",
					ScriptLib.COLOR_BLACK_)));
			comp_music.setTexture(new AnimatedSprite("zanting", 3));
			if (AudioManager2.musicEnabled) {
				((AnimatedSprite) comp_music.texture).setMode(
						(byte) 4, (short) 0);
			} else {
				((AnimatedSprite) comp_music.texture).setMode(
						(byte) 4, (short) 1);
			}
		}

	}

	@Override
	protected void initialize() {

	}

	@Override
	public boolean keyDown(int k) {
		if (k == com.badlogic.gdx.Input.Keys.BACK) {
			pointEvent(1);
		}
		return false;
	}

	private void logic_pointEvent() {
		// Navigation is held back until the out-animation started in pointEvent has finished, so
		// the screen change comes after the closing animation.
		if (pointCode == -1 || !couldPoint || !messageformani.outAniOver()) {
			return;
		}
		switch (pointCode) {
		case 1:
			ScreenManager.closeById(id);
			break;// 返回
		case 3:
			ScreenManager.closeById(id);
			pointCode = -1;
			if (back) {
				return;
			} else {
				if (patten == 1) {
					Tweens.tweenManager.killAll();
					AudioManager2.playSound(LauncherListener.EFF_START);
					ScreenManager.closeById(id);
					ScreenManager.show(GameForm.FormName, GameForm.uiName,
							true, new Object[] { ScriptLib.isResumeGame });
				} else if (patten == 2) {// 进入关卡选择界面//闯关模式
					ScreenManager.closeById(id);
					ScreenManager.show(GameSelect.FormName,
							GameSelect.uiName, true, new Object[] { false });
				} else if (patten == 3) {// 和对方打斗
					ScreenManager.push(GameFight.FormName,
							GameFight.uiName);
				}
			}
			break;
		case 4:
			// When back is true, code 4 means "go home" and shows Main; when false it runs the
			// same mode dispatch as code 3.
			if (back) {// 前往首页
				ScreenManager.closeById(id);
				ScreenManager.show(Main.FormName, Main.uiName, true,
						new Object[] { false });
				pointCode = -1;
				return;
			} else {
				ScreenManager.closeById(id);
				if (patten == 1) {
					Tweens.tweenManager.killAll();
					AudioManager2.playSound(LauncherListener.EFF_START);
					ScreenManager.closeById(id);
					ScreenManager.show(GameForm.FormName, GameForm.uiName,
							true, new Object[] { ScriptLib.isResumeGame });
				} else if (patten == 2) {// 进入关卡选择界面//闯关模式
					ScreenManager.closeById(id);
					ScreenManager.show(GameSelect.FormName,
							GameSelect.uiName, true, new Object[] { false });
				} else if (patten == 3) {// 和对方打斗
					ScreenManager.push(GameFight.FormName,
							GameFight.uiName);
				}
			}
			break;// 点击确定音乐
		}
		pointCode = -1;
	}

	@Override
	public void paint(SpriteBatch g, float x, float y) {
		// Runs the deferred action before drawing, so it is checked every frame.
		logic_pointEvent();
		super.paint(g, x, y);
	}

	public void pointEvent(int _pointCode) {
		// Taps count only after the in-animation has ended and while no other action is pending.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			pointCode = _pointCode;
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			switch (pointCode) {
			case 1:// 返回
				messageformani.outAni(0);
				break;
			case 3:
				messageformani.outAni(0);
				break;
			case 4:
				if (back == true) {// 前往首页
					messageformani.outAni(0);
					break;
				}
				// Confirming while not in back mode turns both sound and music on, updates Main's
				// music button if it exists, saves the choice, then closes.
				AudioManager2.soundEnabled = true;
				AudioManager2.setSoundEnabled(AudioManager2.soundEnabled);
				AudioManager2.musicEnabled = true;
				if (ScriptLib.main != null
						&& ScriptLib.main.main_btn[Main.BTN_MUSIC] != null
						&& ScriptLib.main.main_btn[Main.BTN_MUSIC].texture != null) {
					((AnimatedSprite) ScriptLib.main.main_btn[Main.BTN_MUSIC].texture)
							.setMode((byte) 4,
									AudioManager2.soundEnabled ? (short) 0
											: (short) 1);
				}
				if (patten == 3) {
					AudioManager2.playMusic(LauncherListener.MAIN_BACK);
				}
				AudioManager2.setMusicEnabled(AudioManager2.musicEnabled);
				Prefs.save();
				messageformani.outAni(0);
				break;
			case 12:
				// The toggle acts at once with no out-animation, so pointCode is cleared to keep
				// the screen interactive.
				pointCode = -1;
				if (AudioManager2.musicEnabled) {
					AudioManager2.pauseMusic();
					AudioManager2.soundEnabled = false;
					AudioManager2.setSoundEnabled(AudioManager2.soundEnabled);
					AudioManager2.musicEnabled = false;
				} else {
					AudioManager2.soundEnabled = true;
					AudioManager2.setSoundEnabled(AudioManager2.soundEnabled);
					AudioManager2.musicEnabled = true;
				}
				if (AudioManager2.musicEnabled) {
					AudioManager2.playMusic(LauncherListener.S_GAME);
					((AnimatedSprite) comp_music.texture).setMode(
							(byte) 4, (short) 0);

				} else {
					((AnimatedSprite) comp_music.texture).setMode(
							(byte) 4, (short) 1);
				}
				AudioManager2.setMusicEnabled(AudioManager2.musicEnabled);
				Prefs.save();
				break;// 切换音乐开关
			default:
				pointCode = -1;
				break;
			}
		}
	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0) {
			// String.valueOf lets both a Boolean and the string "true" work; any other value gives
			// false.
			back = Boolean.parseBoolean(String.valueOf(params[0]));
		}
		if (params.length > 1) {
			// Integer.valueOf throws NumberFormatException if the second parameter is not numeric
			// text.
			patten = Integer.valueOf(String.valueOf(params[1]));
		}
		// initComp must run after back is set because it picks the layout from it, and initAni
		// enables taps last.
		this.initComp();
		this.init();
		this.initAni();
	}
}
