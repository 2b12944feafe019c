/*
 * Runs the game's main menu screen. recvParams looks up the layout's components, hides most of
 * them and starts the intro. paint runs every frame: it advances the intro through logic_initani
 * and, once initani is cleared, handles the seven-day-reward and center-data popups, fireworks,
 * the online count and the looping badge animations. initCompAni reveals the menu when the intro
 * ends. pointEvent turns button ids into sounds, screen pushes and SDK calls. Static flags and
 * ScriptLib fields carry state across screens and launches.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.tween.TweenHelper;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.classic_model.Resume;
import com.velbeno.popstar.state.classic_model.SaveGameRun;
import com.velbeno.popstar.state.level_model.GamePattenLock;
import com.velbeno.popstar.state.level_model.GameSelect;
import com.velbeno.popstar.teach.Teach;
import com.velbeno.popstar.teach._Teach;

public class Main extends Screen {
	public static String FormName = "Main";
	public static String uiName = "main";

	/**
	 * Starts true in each process. initCompAni overwrites it from Prefs when a stored value exists
	 * and sets it to false once the first tutorial hint is created, so the hint is shown once for
	 * as long as the preference persists.
	 */
	private static boolean FirstEnterGame = true;

	/**
	 * Indices into main_btn. Slot 0 holds the toggle button whose y is the anchor for the others,
	 * and slots 1 to 4 slide out above it. The texture in the BTN_MUSIC slot is an AnimatedSprite
	 * whose mode mirrors the sound setting.
	 */
	public static int BTN_MUSIC = 1;
	public static int BTN_HELP = 2;
	public static int BTN_MORE = 3;
	public static int BTN_KEFU = 4;

	private Component activityCenter;
	private Component challenage;
	private Component changenum;
	Component comp_main_bear;
	Component comp_main_btn;
	public boolean couldPoint;
	private Component email;

	/**
	 * The button stage of the intro: set after the bear's one-shot track completes, cleared after
	 * the button's one-shot track completes.
	 */
	boolean initBtnani;
	private boolean initFirst;
	/**
	 * The bear stage of the intro, waiting for the bear's track 0 to complete. It is only set on
	 * the initStartAni path.
	 */
	boolean initFormani;
	/**
	 * True while the intro plays. pointEvent ignores input and paint skips all post-intro logic
	 * until logic_initani or the initAni callback clears it.
	 */
	boolean initani;

	/**
	 * Comes from the second recvParams value. When true, initAni plays the two-stage intro; when
	 * false, the timer callback jumps straight to the looping tracks.
	 */
	boolean initStartAni;

	private boolean initvip;

	private boolean isShowKefu;

	private boolean isShowMore;

	private boolean isshowkefu = false;

	private boolean isShowOption = false;

	// length number
	int OPTION_DIS = 80;

	private int pointCode = -1;

	/**
	 * Set while an expand or collapse tween runs. Case 51 ignores presses until the one-second
	 * timer in main_btn_move clears it.
	 */
	boolean ismove;

	public Component label_email;

	public Component label_email_num;

	private Component label_reward;

	private Component level;


	private Component lucky;

	Component mainForm;

	Component online_num;

	private Component main_center;

	private Component main_exit;

	private Component play;

	boolean rewardani;

	private Component shop;

	private boolean showactivity;

	private Teach teach;

	private boolean updatelinenum;

	private Component vipbtn;

	/**
	 * Holds the five menu buttons, filled in initComp. Slot 0 is the toggle; slots 1 to 4 are
	 * indexed by the BTN_ constants.
	 */
	public Component[] main_btn = new Component[5];

	boolean test = false;

	int action = 5;

	public Main(Screen parent) {
		super(parent);
	}

	/** 播放动画 */
	private void initAni() {
		// Set first so that input and the post-intro paint logic wait for the intro.
		initani = true;
		comp_main_bear.setValid(false);
		// Fading a throwaway Component serves only as a 0.5 second timer: the callback runs when
		// the tween ends.
		Tweens.fadeTo(new Component(null), 0.0F, 0.5F).setCallback(new TweenCallback() {
			public void onEvent(int key, BaseTween<?> tween) {
				AnimationActor comp_main_btn_texture;
				NewActivity.loadingani.outani();
				// Without the start animation, this branch sets the looping tracks directly and
				// calls initCompAni, the same steps as the final stage of logic_initani. Otherwise
				// it restarts the bear at track 0, not looping, and hands over to logic_initani.
				if (!initStartAni) {
					comp_main_bear.setValid(true);
					((AnimationActor) comp_main_bear.texture).setTrack(1, true);
					comp_main_btn.setValid(true);
					if (GamePattenLock.gamePattenLock) {
						comp_main_btn_texture = (AnimationActor) comp_main_btn.texture;
						comp_main_btn_texture.setTrack(9, true);
					} else {
						comp_main_btn_texture = (AnimationActor) comp_main_btn.texture;
						comp_main_btn_texture.setTrack(3, true);
					}
					initBtnani = false;
					initani = false;
					couldPoint = true;
					initCompAni();
					NewActivity.loadingani.init();
				} else {
					initFormani = true;
					comp_main_bear.setValid(true);
					comp_main_bear
							.setTexture(new AnimationActor("24"));
					((AnimationActor) comp_main_bear.texture).setTrack(0, false);
				}
			}
		});
		// Music starts at once rather than waiting for the timer.
		AudioManager2.playMusic(LauncherListener.MAIN_BACK);
	}

	/**
	 * Resolves every named component and hides nearly all of them, so that initCompAni can reveal
	 * them after the intro. The bear and the main button each get their own AnimationActor
	 * instance.
	 */
	private void initComp() {
		this.play = findByName("play");
		this.challenage = findByName("challenage");
		this.level = findByName("level");
		this.online_num = findByName("online_num");
		this.label_reward = findByName("label_reward");
		this.online_num.setValid(false);
		this.label_reward.setValid(false);
		this.changenum = findByName("main_activeNum");
		this.changenum.setValid(false);
		this.lucky = findByName("lucky");
		this.lucky.setValid(false);
		this.shop = findByName("main_shop");
		this.shop.setValid(false);
		this.main_btn[BTN_KEFU] = findByName("_kefu");
		this.main_btn[BTN_KEFU].setValid(false);

		this.main_btn[BTN_MORE] = findByName("moreGameBtn");

		this.main_btn[BTN_MORE].setValid(false);
		this.main_btn[BTN_HELP] = findByName("helpBtn");
		this.main_btn[BTN_HELP].setValid(false);
		this.main_btn[BTN_MUSIC] = findByName("main_option");
		this.main_btn[BTN_MUSIC].setValid(false);
		this.main_btn[0] = findByName("main_move");
		this.main_btn[0].setValid(false);
		this.vipbtn = findByName("vipbtn");
		this.vipbtn.setValid(false);
		this.main_center = findByName("person_center");
		this.main_center.setValid(false);
		this.activityCenter = findByName("activityCenter");
		this.activityCenter.setValid(false);
		this.comp_main_bear = findByName("main_bear");
		this.comp_main_bear.setTexture(new AnimationActor("24"));
		this.comp_main_btn = findByName("main_btn");
		this.comp_main_btn.setTexture(new AnimationActor("24"));
		this.comp_main_btn.setValid(false);
		this.main_exit = findByName("main_exit");
		this.main_exit.setValid(false);

		// 渠道id，决定是否显示客服按钮

		if (SdkAPI.getChannelId().equals("1000000")
				|| SdkAPI.getChannelId().equals("2000000")
				|| SdkAPI.getChannelId().equals("3000000")
				||SdkAPI.getChannelId().equals("0001582")) {

			// For the listed channel ids the service button is left out of the expanding menu.
			isShowKefu = false;
		
			
		} else {
			isShowKefu = true;
		}
		// Queried once here. main_btn_move reads this flag and isShowKefu to skip those buttons.
		isShowMore = PaymentJoy.getInstance(NewActivity.instance)
				.isHasMoreGame();

		this.email = findByName("btn_email");
		this.email.setValid(false);

		this.label_email = findByName("label_email");
		this.label_email_num = findByName("label_email_num");
		// Gives the badge a TextTexture now, so updateEmailNum can cast it and set the count
		// later.
		this.label_email_num.setTexture(new TextTexture(ScriptLib
				.setTextrueNum("fenmian", 12, "center")));
		this.label_email.setValid(false);

	}

	/**
	 * Called once the intro completes, on either path. It reveals the menu, sets up the badge
	 * animations, starts the mail and online-count refreshes and may create the tutorial hint.
	 */
	final void initCompAni() {
		this.main_center.setValid(true);
		this.changenum.setValid(true);
		this.lucky.setValid(true);
		this.shop.setValid(true);
		this.online_num.setValid(true);
		// A placeholder count from GeomUtil.randomRange(60000, 60010), shown until updateOnLineNum
		// replaces it with server numbers.
		int num = GeomUtil.randomRange(60000, 60010);
		online_num.setTexture(new TextTexture(ScriptLib.setString("在线"
				+ String.valueOf(num) + "人", 0, 22, 0, 0, "left",
				ScriptLib.COLOR_WITHE_)));
		this.email.setValid(true);

		// On this one channel the activity button is hidden, lucky and main_center are moved to x
		// 205 and 395, and showactivity stays false, so paint never draws the activity picture.
		if (SdkAPI.getChannelId().equals("1000000")) {
			this.activityCenter.setValid(false);
			this.lucky.setPosition(205.0F, this.lucky.y);
			this.main_center.setPosition(395.0F, this.main_center.y);
			this.showactivity = false;
		} else {
			this.activityCenter.setValid(true);
			this.showactivity = true;
		}

		this.main_btn[0].setValid(true);
		// isShowOption is false at this point, so mode 0 collapses slots 1 to 4 onto slot 0's y
		// and keeps them hidden.
		main_btn_move(0);
		AnimatedSprite addMode = (AnimatedSprite) this.main_btn[BTN_MUSIC].texture;
		// Mode value 0 means sound on and 1 means off. Case 43 uses the same mapping.
		short s = (AudioManager2.soundEnabled ? (short) 0 : (short) 1);
		addMode.setMode((byte) 4, s);

		AudioManager2.setMusicEnabled(AudioManager2.musicEnabled);
		this.vipbtn.setValid(true);
		this.vipbtn.setTexture(new AnimationActor("24"));

		((AnimationActor) this.vipbtn.texture).setTrack(4, false);
		// initvip and rewardani tell paint to switch the VIP and reward badges from one-shot
		// tracks 4 and 6 to looping tracks 5 and 7 once those complete.
		this.initvip = true;
		this.main_exit.setValid(true);
		this.label_reward.setValid(true);
		this.label_reward
				.setTexture(new AnimationActor("24"));
		((AnimationActor) this.label_reward.texture).setTrack(6, false);
		this.rewardani = true;
		updateEmailNum();
		// On a non-first entry the online count refreshes at once. On a first entry,
		// logic_showgetreword requests it after the center data arrives.
		if (!initFirst)
			updatelinenum = true;
		// 首次进入游戏，首次进入游戏时提示用户操作
		if (Main.FirstEnterGame && Prefs.hasBoolean("FirstEnterGame")) {
			Main.FirstEnterGame = Prefs.getBoolean("FirstEnterGame");
		}

		// The null check keeps a second Teach from being created if initCompAni runs again on this
		// screen.
		if (teach == null && Main.FirstEnterGame) {
			teach = new Teach();
			teach.setUnCompelTeach(true, false, this.level);

			Main.FirstEnterGame = false;
			Prefs.putBoolean("FirstEnterGame", Main.FirstEnterGame);
			Prefs.save();

		}

	}

	// 初始化动画
	private void logic_initani() {
		// A two-stage machine run from paint each frame. When the bear's one-shot ends, the bear
		// loops track 1 and the button plays one-shot track 8 (locked mode) or 2. When that ends,
		// the button loops track 9 or 3, input is unlocked and the menu is revealed.
		AnimationActor comp_main_btn_texture;

		if (initani) {
			if (initFormani
					&& ((AnimationActor) this.comp_main_bear.texture).isComplete()) {
				initFormani = false;
				((AnimationActor) this.comp_main_bear.texture).setTrack(1,
						true);
				initBtnani = true;
				this.comp_main_btn.setValid(true);
				if (GamePattenLock.gamePattenLock) {
					comp_main_btn_texture = (AnimationActor) this.comp_main_btn.texture;
					comp_main_btn_texture.setTrack(8, false);
				} else {
					comp_main_btn_texture = (AnimationActor) this.comp_main_btn.texture;
					comp_main_btn_texture.setTrack(2, false);
				}
			} else if (initBtnani
					&& ((AnimationActor) this.comp_main_btn.texture)
							.isComplete()) {
				initBtnani = false;
				initani = false;
				couldPoint = true;
				if (GamePattenLock.gamePattenLock) {
					comp_main_btn_texture = (AnimationActor) this.comp_main_btn.texture;
					comp_main_btn_texture.setTrack(9, true);
				} else {
					comp_main_btn_texture = (AnimationActor) this.comp_main_btn.texture;
					comp_main_btn_texture.setTrack(3, true);
				}
				initCompAni();
				NewActivity.loadingani.init();
			}
		}
	}

	public void initialize() {
		// mainForm is one of the checks the online-count thread makes before it touches the label.
		mainForm = this;
	}

	public boolean keyDown(int keyCode) {
		// Back behaves like option 1, the exit flow, so it is still gated by couldPoint and
		// initani.
		if (keyCode == Input.Keys.BACK)
			pointEvent(1);
		return super.keyDown(keyCode);
	}
	

	public void dispose() {
		super.dispose();

		if (teach != null)
			teach.dispose();
		this.teach = null;

		 // updateOnLineNum's thread checks ScriptLib.main before writing, so clearing it stops
		 // late updates to this screen.
		 if (ScriptLib.main != null) 
			 ScriptLib.main = null;
		
	}

	// 主页菜单初始化
	final void main_btn_move(int directionID) {
		// directionID 0:保持未关闭的状态,1:展开,2:关闭
		if (directionID == 0) {
			// Mode 0 only resets buttons while the menu is collapsed; an expanded menu is left
			// alone.
			if (!this.isShowOption) {
				for (int i = 1; i < this.main_btn.length; i++) {
					this.main_btn[i].setValid(false);
					this.main_btn[i]
							.setPosition(this.main_btn[i].posX,this.main_btn[0].y);
				}
			}
		} else if (directionID == 1) {
			// num counts only the buttons that are shown, so hidden ones leave no gap. Example:
			// with isShowMore false and isShowKefu true, BTN_MUSIC moves to anchor y plus 80,
			// BTN_HELP to plus 160 and BTN_KEFU to plus 240.
			int num = 1;
			for (int i = 1; i < this.main_btn.length; i++) {
				if (i == BTN_MORE ? isShowMore : (i == BTN_KEFU ? isShowKefu
						: true)) {
					this.main_btn[i].setValid(true);
					TweenHelper
							.createTween(this.main_btn[i],
									this.main_btn[i].posX,this.main_btn[0].y+ OPTION_DIS
											* num, 1F, aurelienribon.tweenengine.equations.Back.INOUT);
					num++;
				}
			}
		} else if (directionID == 2) {

			// Collapsing tweens the buttons back to the anchor but leaves them valid. The timer's
			// mode 0 call then hides them, because isShowOption is already false.
			for (int i = 1; i < this.main_btn.length; i++) {
				if (i == BTN_MORE ? isShowMore : (i == BTN_KEFU ? isShowKefu
						: true)) {
					this.main_btn[i].setValid(true);
					TweenHelper.createTween(this.main_btn[i],
							this.main_btn[i].posX, this.main_btn[0].y, 1F,
							aurelienribon.tweenengine.equations.Back.INOUT);
				}
			}
		}

		if (directionID == 1 || directionID == 2) {
			// This timer matches the one-second tween. It clears ismove and calls mode 0, which
			// hides the buttons only after a collapse.
			Tweens.fadeTo(new Component(null), 0.0F, 1.0F).setCallback(new TweenCallback() {
				public void onEvent(int key, BaseTween<?> tween) {
					ismove = false;
					main_btn_move(0);
				}
			});
		}
	}

	private void main_cancle() {
		// Exit is handed to the SDK's preExitGame; the Runnable passed to it stops the music.
		PaymentJoy.getInstance(NewActivity.instance)
				.preExitGame(NewActivity.instance, new Runnable() {
					public void run() {
						AudioManager2.stopMusic();
					}
				});

	}
	/**
	 * Set once the seven-day check has run. logic_showgetreword waits for it.
	 */
	private boolean showSevenDayOver;
	/**
	 * While true, showSevenDayReward pushes nothing more. Within this class it is set only on the
	 * test path.
	 */
	public static boolean showingSevenDayReward=false;
	boolean showgetreword;
	private void logic_showgetreword() {
		// Consumes the center-data flag once, and only when the main screen is on top. paint runs
		// showSevenDayReward first, so the seven-day check sees the flag and showCenterFormIndex
		// before they are reset here. Index 1 with an open payment form pushes GetReward with
		// parameter 0; anything else shows the center prompt.
		if (initFirst && !initani && showSevenDayOver
				&& ScreenManager.topComponent() == this) {
			if (ScriptLib.isGetCenterKeyData) {

				ScriptLib.isGetCenterKeyData = false;
				this.updatelinenum = true;
				if (ScriptLib.showCenterFormIndex == 1
						&& ScriptLib.checkOpenPaymentForm()) {
					ScreenManager.push(GetReward.FormName, GetReward.uiName,
							new Object[] { 0 });
				} else {
					ScriptLib.showCenterPromrt();
				}
				ScriptLib.showCenterFormIndex = 0;
				showgetreword = true;
			}
		}
	}
	

	private boolean finger = SeiverData.showFinger;
	// 新手指引动画播放数据
	String[] names = { "new_ddt1", "new_ddt2", "new_ddt3", "new_ddt4",
			"new_ddt5", "new_ddt6", "new_ddt7", "new_ddt8", "new_yun1",
			"new_yun2" };
	private void showSevenDayReward() {
		// The test path ignores center data. Otherwise it waits for isGetCenterKeyData and runs
		// once, unless debug is set. It pushes the reward screen only when canReward holds and
		// showCenterFormIndex is nonzero.
		if (initFirst && !initani && !showingSevenDayReward) {
			if (test) {
				if (SevenDayReward.canReward() || SevenDayReward.debug) {
					ScreenManager.push("SevenDayReward", "sevenDayReward");
					showingSevenDayReward = true;
				}
				showSevenDayOver = true;
			} else if (ScriptLib.isGetCenterKeyData) {
				if (!showSevenDayOver || SevenDayReward.debug) {
					if (SevenDayReward.canReward()
							&& ScriptLib.showCenterFormIndex != 0) {

						ScreenManager
								.push("SevenDayReward", "sevenDayReward");
					} else {
						showingSevenDayReward = false;
					}
					showSevenDayOver = true;
				}
			}
		}
	}

	public void buygift() {
	}

	public void paint(SpriteBatch batch, float parentAlpha,
			float z) {
		// Intro tracks are advanced before drawing, so a track change shows in the same frame. The
		// loading animation is drawn over this screen but under its child components.
		logic_initani();
		super.paint(batch, parentAlpha, z, false);
		if (NewActivity.loadingani != null) {
			NewActivity.loadingani.Paint(batch);
		}
		_paint_sons(batch, parentAlpha, z);
		if (!initani) {
			showSevenDayReward();
			logic_showgetreword();
			updateYanHua();
			updateOnLineNum();
			// Switches the VIP badge to its looping track 5 once one-shot track 4 completes.
			if (this.vipbtn.isValid()){
				if(this.vipbtn.texture!=null){
					if (initvip&&	((AnimationActor) this.vipbtn.texture).isComplete()) {
					((AnimationActor) this.vipbtn.texture).setTrack(5, true);
					this.initvip = false;
				}
				}
				
		
			}
			// When both flags are set, the server picture replaces the activity button and is
			// drawn every frame, centred on that button's rectangle.
			if ((this.showactivity) && (SeiverData.showactivity)) {
				if (SeiverData.Activity != null) {
					if (this.activityCenter.isValid())
						this.activityCenter.setValid(false);
					SeiverData.showActivityPic(
							batch,
							this.activityCenter.posX
									+ this.activityCenter.width / 2,
							this.activityCenter.y
									+ this.activityCenter.height / 2);
				}
			}

			// Switches the reward badge to its looping track 7 once one-shot track 6 completes.
			if (this.label_reward.isValid()&&this.label_reward.texture!=null)
			{ 
				if( rewardani&&((AnimationActor) this.label_reward.texture)
						.isComplete()) {
						rewardani = false;
					((AnimationActor) this.label_reward.texture).setTrack(7, true);
				}
			}

			// The hint is drawn only while this screen is on top, so it never overlays a pushed
			// screen.
			if (teach != null && ScreenManager.topComponent() == this)
				teach.Paint(batch);
		}
	}

	boolean isspacetime = false;
	// 烟花显示
	int spaceTime = 0;
	int YanHuaNum = 0;
	int spaceTime_Lun = 0;

	public void pointEvent(int optionID) {
		// Ids come from the layout. Any accepted press also dismisses the tutorial hint.
		if (!this.couldPoint || this.initani)
			return;
		if (teach != null) {
			teach.setUnCompelTeach(false, false, null);
		}
		switch (optionID) {
		case 1:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			main_cancle();
			break;
		case 43:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			// Sound and music are each flipped, not set from one value, so if they differ
			// beforehand they still differ afterwards.
			AudioManager2.soundEnabled = (AudioManager2.soundEnabled ? false
					: true);
			AnimatedSprite addMode = (AnimatedSprite) this.main_btn[BTN_MUSIC].texture;
			short s = (AudioManager2.soundEnabled ? (short) 0 : (short) 1);
			addMode.setMode((byte) 4, s);
			AudioManager2.setSoundEnabled(AudioManager2.soundEnabled);
			AudioManager2.musicEnabled = (!AudioManager2.musicEnabled ? true
					: false);
			if (AudioManager2.musicEnabled)
				AudioManager2.playMusic(LauncherListener.MAIN_BACK);
			AudioManager2.setMusicEnabled(AudioManager2.musicEnabled);
			Prefs.save();
			break;
		case 42:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			NewActivity.openMsg(21);
			break;
		case 41:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			ScreenManager.push(GameHelp.FormName, GameHelp.uiName);
			break;
		case 45:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			SdkAPI.showKefu();

			break;
		case 39:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			// Cases 39 and 46 are refused with a message while the mode is locked.
			if (GamePattenLock.gamePattenLock) {
				NewActivity.setMessage("模式未解锁，无法进入", true);
			} else {
				// If music is off and the music prompt has not yet been shown, the Music screen is
				// pushed first with mode 3. The flag then stops it from appearing again.
				if (!ScriptLib.isShowMusic && !AudioManager2.musicEnabled) {
					ScreenManager.push(Music.FormName, Music.uiName,
							new Object[] { false, 3 });
					ScriptLib.isShowMusic = true;
				} else {
					ScreenManager.push(GameFight.FormName,
							GameFight.uiName);
				}
			}
			break;
		case 53:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			ScreenManager.push(PersonInformation.FormName,
					PersonInformation.uiName);

			break;
		case 44:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			ScriptLib.getCDKey();

			break;
		case 47:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			ScreenManager.push(Shop.FormName, Shop.uiName);
			break;
		case 48:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			ScreenManager.push(Lucky.FormName, Lucky.uiName);
			break;
		case 49:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			ScreenManager.push(GameCenter.FormName, GameCenter.uiName);
			break;
		case 40:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			ScreenManager.push(GetReward.FormName, GetReward.uiName,
					new Object[] { 1 });
			break;
		case 54:
			ScreenManager.push("Signing", "signing");
			break;
		case 51:
			if (!this.ismove) {
				this.ismove = true;
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				if (this.isShowOption) {
					this.isShowOption = false;
					main_btn_move(2);
				} else {
					this.isShowOption = true;
					main_btn_move(1);
				}
			}

			break;
		case 38:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			if (PaymentJoy.getInstance(NewActivity.instance)
					.isHasMoreGame()) {
				PaymentJoy.getInstance(NewActivity.instance)
						.preEntryMenu(NewActivity.instance);
			}
			break;
		case 50:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			NewActivity.openMsg(25);
			break;
		case 46:
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			if (GamePattenLock.gamePattenLock) {

				NewActivity.setMessage("模式未解锁，无法进入", true);

			} else {

				ScriptLib.gamePatten = 0;
				// A saved game sends the player to Resume instead of starting a new one.
				if (SaveGameRun.getGameScore() != null) {
					ScreenManager
							.push(Resume.FormName, Resume.uiName);

				} else {

					if (!ScriptLib.isShowMusic && !AudioManager2.musicEnabled) {
						ScreenManager.push(Music.FormName, Music.uiName,
								new Object[] { false, 1 });
						ScriptLib.isShowMusic = true;
					} else {
						AudioManager2.playSound(LauncherListener.EFF_START);
						// All tweens are killed before this screen closes, so no pending timer
						// callback acts on it afterwards.
						Tweens.tweenManager.killAll();
						ScreenManager.closeById(this.id);
						ScreenManager.show(GameForm.FormName, GameForm.uiName,
								true, new Object[] { false });
					}
				}

			}
			break;
		case 52:
			// Case 52 sets pattern 1, where case 46 sets 0. Before the hand-off, couldPoint is
			// cleared to block further presses.
			ScriptLib.gamePatten = 1;
			AudioManager2.playSound(LauncherListener.EFF_SELECT);

			if (!ScriptLib.isShowMusic && !AudioManager2.musicEnabled) {
				ScreenManager.push(Music.FormName, Music.uiName, new Object[] {
						false, 2 });
				ScriptLib.isShowMusic = true;
			} else {
				this.couldPoint = false;
				ScreenManager.closeById(this.id);
				ScreenManager.show(GameSelect.FormName, GameSelect.uiName, true,
						new Object[] { false });

			}
			break;

		}
	}

	public void recvParams(Object... params) {

		if (params.length > 0) {
			// String.valueOf accepts either a Boolean or a "true" string. A missing value leaves
			// the field as it was, false by default. Then the UI is built, the intro starts and
			// tutorial statics are disposed.
			initFirst = Boolean.valueOf(String.valueOf(params[0]))
					.booleanValue();
		}
		if (params.length > 1) {
			initStartAni = Boolean.valueOf(String.valueOf(params[1]))
					.booleanValue();
		}
		initComp();
		initAni();

		if (ScriptLib.gameForm != null)
			ScriptLib.gameForm = null;
		if (_Teach.teachani != null) {
			_Teach.teachani.dispose();
			_Teach.teachani = null;
		}
		if (_Teach.teachpoint != null) {
			_Teach.teachpoint.dispose();
			_Teach.teachpoint = null;
		}
		if (_Teach.teachpoint_shou != null) {
			_Teach.teachpoint_shou.dispose();
			_Teach.teachpoint_shou = null;
		}
	}

	public void resume() {
		super.resume();
	}

	public void showYanHua() {

		// Spawns the "color" effect at a random point from 0 to 480 across and 0 to 300 up. The
		// sound follows on a 0.05 second timer.
		ParticleSystem.spawn("color", ScriptLib.random(0, 480),
				ScriptLib.random(0, 300), false);

		Tweens.fadeTo(new Component(null), 1.0F, 0.05F).setCallback(new TweenCallback() {
			public void onEvent(int key, BaseTween<?> tween) {
				AudioManager2.playSound(LauncherListener.EFF_FIRE_LOTS);
			}
		});
	}

	// 获取未读邮件数
	public void updateEmailNum() {
		// Asks the SDK on a background thread. The badge is shown only for a count above zero, and
		// errors are swallowed, so it stays hidden.
		new Thread() {
			public void run() {
				try {

					int num = SdkAPI.getNeverReadMailNum();
					if(num>0)
					{
						label_email.setValid(true);
						((TextTexture) label_email_num.texture).setDisplayText(num+"");
					}
					
				} catch (Exception e) {
				}

			};
		}.start();
	}

	public void updateOnLineNum() {

		// Runs once per request. It sums the counts for "11" and "1" and leaves the label
		// unchanged when the first reply is "fail" or parsing throws.
		if (updatelinenum) {
			updatelinenum = false;
			new Thread() {
				public void run() {
					try {
						int num1 = 0;
						int num2 = 0;
						String str1 = SeiverData.getPersonNum("11");
						String str2 = SeiverData.getPersonNum("1");

						if (!str1.equals("fail")) {
							num1 = Integer.parseInt(str1);
							num2 = Integer.parseInt(str2);
							int num = num1 + num2;
							if (null != ScriptLib.main && mainForm != null
									&& null != online_num) {
								online_num
										.setTexture(new TextTexture(ScriptLib
												.setString("在线" + num + "人", 0,
														22, 0, 0, "left",
														ScriptLib.COLOR_WITHE_)));
							}
						}

					} catch (Exception e) {
					}

				}
			}.start();
		}
	}

	/** 烟花策略，在开洁面和从其他界面返回主界面 */
	public void updateYanHua() {

		// Returns unless the top screen is named "main", so every counter pauses while another
		// screen is pushed.
		if (ScreenManager.topComponent() == null
				|| !((Component) ScreenManager.topComponent()).name.equals("main"))
			return;
		// 每隔一段时间连续燃放5次烟花，每次间隔固定帧数
		spaceTime_Lun++;
		// Counts frames; after 381 frames a burst starts. Shots fire when spaceTime is 0, which
		// wraps after 60, so shots are 61 frames apart. The fifth shot ends the burst, leaving
		// spaceTime at 1.
		if (spaceTime_Lun > 380) {
			isspacetime = true;
			spaceTime_Lun = 0;
		}

		if (isspacetime) {
			if (spaceTime == 0) {
				showYanHua();
				YanHuaNum++;
				if (YanHuaNum >= 5) {
					YanHuaNum = 0;
					isspacetime = false;
				}
			}
			spaceTime++;
			if (spaceTime > 60)
				spaceTime = 0;
		}
	}

}
