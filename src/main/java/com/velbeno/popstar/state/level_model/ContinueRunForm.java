/*
 * Draws a shadowed overlay that can play a bird dialogue once, then reveals a label and the
 * continue or ok buttons. initialize reads the saved appearword_once flag. Only when it was not
 * yet set does the dialogue run, and the flag is saved at once. Each paint steps the dialogue
 * state machine, then the label reveal, which enables input and picks which buttons to show from
 * the static control_time counter. Taps can skip dialogue steps. A choice closes the screen on the
 * next paint, and choosing code 2 also saves appearContinueRun.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;

//过关继续奔跑描画表单
/**
 * @ClassName: ContinueRunForm
 * @Description: 过关继续奔跑描画表单
 */
public class ContinueRunForm extends Screen {

	public static String FormName = "ContinueRunForm";
	public static String uiName = "continue_run";

	private int pointCode = -1; // 点击事件ID
	/**
	 * Set only in logic_labelform, so clicks and Back are ignored until the label animation has
	 * completed once.
	 */
	private boolean couldPoint; // 过关描画是否完成标志
	// 第一次进入继续奔跑界面
	public static boolean appearword_once;
	/**
	 * Set and saved when code 2 is chosen.
	 */
	public static boolean appearContinueRun;
	public static int APPEAR_LEVEL_ID = 5; // 出现的关卡ID
	public static int CONTROL_TIME = 3; // 出现次数上限
	public static int WORD_DELAYTIME = 150; // 文字间隔
	/**
	 * Starts at 1 and increases on each label reveal. It is saved only while it stays below
	 * CONTROL_TIME.
	 */
	public static int control_time = 1;

	// 文字标志
	private boolean birdword;
	// 文字步骤
	private int birdwordstep = 0;
	// 文字播放对象
	private int birdwrod_actor = 0;
	// 文字延时
	private int birdword_delaytime = 0;
	// 标签形象是否过度完成
	private boolean labelformaniover;
	private boolean labelformani;

	private Component play_bird, label_bird, label_bird_word, label_form;
	private Component comp_continue, comp_ok;

	public ContinueRunForm(Component parent) {
		super(parent);
	}

	@Override
	public void paint(SpriteBatch gl, float parentX, float parentY) {
		logic_pointEvent();
		logic_birdword();
		logic_labelform();

		GeomUtil.drawShadowRect(GameConfig.CONF_SCREEN_WIDTH,
				GameConfig.CONF_SCREEN_HEIGHT);

		super.paint(gl, parentX, parentY);
	}

	/**
	 * Steps: 0 waits for a speech line's intro to end and then loops it. 1 counts frames before
	 * the next speaker. 2 waits for the final bird animation. 3 ends the dialogue. Speakers 0 and
	 * 1 are gameplay birds, and 2 is the closing animation.
	 */
	private void logic_birdword() {
		if (birdword) {
			switch (birdwordstep) {
			case 0:
				// Speaker 0 loops track 1 and speaker 1 loops track 3. Speaker 2 never reaches
				// this step, because BirdWord(2) sets step 2.
				if (((AnimationActor) (label_bird_word.texture)).isComplete()) {
					if (birdwrod_actor == 0) {
						((AnimationActor) (label_bird_word.texture)).setTrack(
								1, true);
					} else if (birdwrod_actor == 1) {
						((AnimationActor) (label_bird_word.texture)).setTrack(
								3, true);
					}
					birdwordstep = 1;
				}
				break;
			case 1:
				birdword_delaytime++;
				// With WORD_DELAYTIME at 150, the next speaker starts on the 151st frame after
				// entering step 1.
				if (birdword_delaytime > WORD_DELAYTIME) {
					birdwordstep = 0;
					birdwrod_actor++;
					birdword_delaytime = 0;
					// After speaker 2 the count reaches 3 and step 3 finishes the dialogue.
					if (birdwrod_actor <= 2) {
						BirdWord(birdwrod_actor);
					} else {
						birdwordstep = 3;
					}
				}
				break;
			case 2:
				// Once the closing animation ends, track 5 plays and step 1 counts down once more
				// before speaker 3 ends the dialogue.
				if (((AnimationActor) (label_bird.texture)).isComplete()) {
					((AnimationActor) (label_bird.texture)).setTrack(5, true);
					birdwordstep = 1;
					birdword_delaytime = 0;
				}
				break;
			case 3:
				// Cleared first, so logic_labelform can start watching the label that BirdWord(-1)
				// reveals.
				birdword = false;

				BirdWord(-1);
				break;
			}
		}
	}

	private void logic_labelform() {
		// 当文字显示结束，并且没进行过标签form显示
		if (!birdword && !labelformaniover && !labelformaniover) {
			// Runs once, after the label's first animation ends. labelformaniover stops it from
			// repeating.
			if (((AnimationActor) (label_form.texture)).isComplete()) {
				labelformaniover = true;
				((AnimationActor) (label_form.texture)).setTrack(1, true);
				couldPoint = true;

				// 出现次数控制
				control_time++;
				if (control_time < CONTROL_TIME) {
					Prefs.putInt("control_time", control_time);
					Prefs.save();

					comp_continue.setValid(true);
					// x is half the screen width minus half the button width. y is unchanged.
					comp_continue.setPosition((GameConfig.CONF_SCREEN_WIDTH / 2)
							- (comp_continue.width / 2), comp_continue.y);
				} else {
					comp_continue.setValid(true);
					comp_ok.setValid(true);
				}
			}
		}
	}

	private void logic_pointEvent() {
		// There is no out animation here, so a choice closes the screen on the next paint.
		if (pointCode != -1 && couldPoint) {
			switch (pointCode) {
			case 1:
			case 2:
				ScreenManager.closeById(id);
				break;
			default:
				break;
			}
			pointCode = -1;
		}
	}

	@Override
	protected void initialize() {
		// Needed so taps reach onTouchUp and can skip dialogue steps.
		setClickable(true);

		// 第一次进入继续奔跑界面
		if (Prefs.hasBoolean("appearword_once")) {
			appearword_once = Prefs.getBoolean("appearword_once");
		}
		// The flag is saved before the dialogue plays, so closing early still prevents a replay.
		birdword = !appearword_once;
		if (!appearword_once) {
			appearword_once = true;
			Prefs.putBoolean("appearword_once", appearword_once);
			Prefs.save();
		}

		initComp();
		initAni();
		init();
	}

	@Override
	public boolean keyDown(int keycode) {
		// 当键盘返回键按下时
		if (keycode == Input.Keys.BACK) {
			pointEvent(1);
		}
		return false;
	}

	public void initComp() {
		// 鸟
		label_bird = findByName("label_bird");

		// 文字
		label_bird_word = findByName("label_bird_word");
		// A placeholder word actor. BirdWord replaces it for each speaker.
		label_bird_word.setTexture(new AnimationActor("32", 0, false));
		// 标签
		label_form = findByName("label_form");
		label_bird_word.setTexture(new AnimationActor("33", 0, false));

		// 继续按钮
		comp_continue = findByName("continue");
		// 肯定
		comp_ok = findByName("ok");
	}

	public void initAni() {
	}

	public void init() {
		// With dialogue, speaker 0 starts and the label stays hidden until BirdWord(-1). Without
		// it, the label is revealed at once.
		if (birdword) {
			birdwrod_actor = 0;
			BirdWord(birdwrod_actor);

			label_form.setValid(false);
		} else {
			BirdWord(-1);
			label_bird_word.setValid(false);
		}

		// 优先隐藏继续按钮
		comp_continue.setValid(false);
		// 肯定
		comp_ok.setValid(false);
	}

	@Override
	public void recvParams(Object... params) {
	}

	@Override
	public boolean onTouchUp(float x, float y) {
		// When no dialogue is running a tap does nothing extra. Step 0 jumps straight to the
		// looping track, step 1 skips the wait, and step 2 forces track 5. The tap is then still
		// passed to the parent.
		if (!birdword) {
		} else if (birdwordstep == 0) {
			if (birdwrod_actor == 0) {
				((AnimationActor) label_bird_word.texture).setTrack(1, true);
			} else if (birdwrod_actor == 1) {
				((AnimationActor) label_bird_word.texture).setTrack(3, true);
			}
			birdwordstep = 1;
		} else if (birdwordstep == 1) {
			birdwordstep = 0;
			birdwrod_actor++;
			birdword_delaytime = 0;
			if (birdwrod_actor <= 2) {
				BirdWord(birdwrod_actor);
			} else {
				birdwordstep = 3;
			}
		} else if (birdwordstep == 2) {
			((AnimationActor) label_bird.texture).setTrack(5, true);
			birdwordstep = 1;
			birdword_delaytime = 0;
		}

		return super.onTouchUp(x, y);
	}

	@Override
	public Component onTouchDown(float x, float y) {
		return super.onTouchDown(x, y);
	}

	@Override
	public boolean onTouchMove(float x, float y) {
		return super.onTouchMove(x, y);
	}

	public void pointEvent(int code) {
		// Unlike the purchase dialogs, there is no in-animation check. The sound plays for any
		// code once input is enabled.
		if (pointCode == -1 && couldPoint) {
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			switch (code) {
			case 1:
				pointCode = code;
				break;
			case 2:
				pointCode = code;
				// Saved at once, so the choice persists even if the app exits before the screen
				// closes.
				appearContinueRun = true;
				Prefs.putBoolean("appearContinueRun", appearContinueRun);
				Prefs.save();
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	/**
	 * For speakers 0 and 1, the gameplay bird is hidden and label_bird is laid over it at the same
	 * global position and size, so the speech animation seems to play on the bird itself. 2 plays
	 * a small centred animation. Any other value ends the dialogue and reveals the label with the
	 * start-level sound.
	 */
	private void BirdWord(int birdwrod_actor) {
		// 让上次角色显示
		if (play_bird != null) {
			play_bird.setValid(true);
		}
		if (birdwrod_actor == 0) {
			// Needs ScriptLib.gameplay and its target animation to exist while the dialogue runs.
			play_bird = ScriptLib.gameplay.targetmoveAni.getBigBirdComp();
			play_bird.setValid(false);

			label_bird.setTexture(new AnimationActor("29"));
			((AnimationActor) (label_bird.texture)).setTrack(16, true);
			label_bird.setWidthHeight(play_bird.width, play_bird.height);
			label_bird.setPosition(play_bird.globalx(), play_bird.globaly());

			label_bird_word.setTexture(new AnimationActor("32", 0, false));
			label_bird_word.setPosition(80, -50);
		} else if (birdwrod_actor == 1) {
			play_bird = ScriptLib.gameplay.targetmoveAni.getSmallBird(1);
			play_bird.setValid(false);

			label_bird.setTexture(new AnimationActor("29"));
			((AnimationActor) (label_bird.texture)).setTrack(15, true);
			label_bird.setWidthHeight(play_bird.width, play_bird.height);
			label_bird.setPosition(play_bird.globalx(), play_bird.globaly());

			label_bird_word.setTexture(new AnimationActor("32", 2, false));
			label_bird_word.setPosition(-20, -100);
		} else if (birdwrod_actor == 2) {

			label_bird.setTexture(new AnimationActor("32"));

			((AnimationActor) (label_bird.texture)).setTrack(4, false);
			label_bird.setWidthHeight(10, 10);
			label_bird.setPosition((GameConfig.CONF_SCREEN_WIDTH / 2) - 30,
					GameConfig.CONF_SCREEN_HEIGHT / 2);

			label_bird_word.setValid(false);

			// Overrides the step 0 the caller set, so logic_birdword waits for this animation
			// instead.
			birdwordstep = 2;
		} else {
			label_bird.setValid(false);
			label_form.setValid(true);
			label_form.setTexture(new AnimationActor("33", 0, false));

			AudioManager2.playSound(LauncherListener.EFF_START_LEVEL);
		}
	}
}
