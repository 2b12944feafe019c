/*
 * Shows the player's profile and VIP-upgrade panel: identity, best score, level progress, title
 * and rank labels, and the cost and perks of the next VIP level. initialize first builds the
 * components, then the entrance animation and helpers. paint then runs three per-frame logic steps
 * before drawing. Taps arrive through pointEvent, which acts only after the entrance animation
 * ends; a close request is stored in pointCode and carried out by paint once the exit animation
 * finishes. A VIP upgrade spends diamonds through ScriptLib and refreshes the panel with
 * updateCenterVipAni, while a name change waits on a callback guarded by changename.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.EffectSprite;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.TextWidget;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.VipAppearAni;
import com.velbeno.popstar.ani.WordFlyAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GamePattenLock;

public class GameCenter extends Screen {
	/**
	 * FormName and uiName are the screen name and layout name used with ScreenManager.push, as
	 * PersonHead's pair is used in pointEvent.
	 */
	public static String FormName = "GameCenter";
	public static String uiName = "gamecenter";
	public Component center_person_name;
	private Component center_change_name;
	private Component center_person_name0;
	public Component center_person_head;
	private Component center_person_vip;
	private Component person_head_text;
	private Component center_person_id;
	private Component center_person_id0;
	private Component center_rank_cup;
	private Component center_rank_cup0;
	private Component center_word;
	private Component center_person_lv;
	private Component center_person_lv0;
	private Component center_basescore;
	private Component center_basescore0;

	private Component center_pk_success;
	private Component center_pk_success0;
	/**
	 * Drives the entrance and exit animations; its inAniOver and outAniOver gate input and the
	 * deferred close.
	 */
	private MessageFormAni messageformani;
	private WordFlyAni wordflyani;

	private Component center_vip_success;
	private Component center_vip_grade;
	private Component center_vip_grade0;
	private Component center_vip_grade_up;
	private Component center_vip_grade_title;
	private Component center_vip_grade_num;
	private Component center_vip_info;
	private Component center_vip_particle;
	private Component center_vip_next_crytal;
	private Component center_vip_next_add;
	private Component center_vip_last_crytal;
	private Component center_vip_last_add;
	private Component center_vip_up_price;
	private VipAppearAni vipappearani;
	private FingerAni fingerani;
	/**
	 * Set once the VIP grade animation has been started, after which paint advances it every
	 * frame.
	 */
	private boolean vipappear;

	/**
	 * Guards logic_praticlevipani so the particle and VIP animation start happen only once per
	 * screen.
	 */
	private boolean particlevip;
	private boolean compani;
	/**
	 * Endless pulse on the upgrade button; null when none runs, so it is created at most once and
	 * killed at max VIP or on dispose.
	 */
	private Tween scaletween;

	/**
	 * Set true in initAni; both new taps and the deferred action require it.
	 */
	private boolean couldPoint;
	/**
	 * Action waiting for the exit animation; -1 means none, and while one is set, new taps are
	 * ignored.
	 */
	private int pointCode = -1;

	/**
	 * True while the name-change dialog is open; blocks all taps until its callback resets it.
	 */
	boolean changename;

	public GameCenter(Component parent) {
		super(parent);
	}

	public void init() {

	}

	/**
	 * Measures the plain message width at size 32 before it goes through setString, then starts
	 * the flying words centred on the screen at y + height + 50 of this form; nothing shows once
	 * wordflyani has been disposed.
	 */
	private void addCrytal(int num) {
		String str = "恭喜您，获得" + num + "个钻石";
		float wid = ScriptLib.getStringLen(str, 32);
		str = ScriptLib.setString(str, 0, 32, 0, 0, "center",
				ScriptLib.COLOR_WITHE_);
		if (wordflyani != null) {
			wordflyani.initani(str, GameConfig.CONF_SCREEN_WIDTH / 2, this.y
					+ this.height + 50, wid, 32, 4, 4, 1, 2, 5);
		}
	}

	/**
	 * Runs every frame and performs the stored action only after the exit animation is over, so
	 * the form does not close mid-animation. Code 1 closes this screen by id; pointCode is then
	 * cleared for any code.
	 */
	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint) {
			if (messageformani.outAniOver()) {
				switch (pointCode) {
				case 1:
					ScreenManager.closeById(this.id);
					break;
				}
				pointCode = -1;
			}
		}
	}

	/**
	 * After the entrance animation, runs a one-time setup: a 0.1 s fade on a throwaway component
	 * acts as a timer whose completion callback adds the VIP particle to the head, then the grade
	 * animation starts and its component, hidden in initComp, is shown.
	 */
	private void logic_praticlevipani() {
		if (!particlevip) {// 还没添加vip粒子效果
			if (messageformani.inAniOver()) {
				particlevip = true;
				Tweens.fadeTo(new Component(null), 0F, 0.1f).setCallback(
						new TweenCallback() {
							@Override
							public void onEvent(int arg0, BaseTween arg1) {
								ScriptLib.addVipParticle(center_person_head,
										PersonalData.person_VIP);
							}
						});
				this.vipappear = true;
				vipappearani.init(PersonalData.person_VIP);
				center_vip_grade.setValid(true);
			}

		}
	}

	private void logic_vipappear() {
		if (vipappear) {
			vipappearani.logic();
		}
	}

	/**
	 * Raises the VIP level through ScriptLib, awards the diamonds in column 1 of person_vip_info
	 * for the level read after that call, redraws the panel and replays the grade animation, with
	 * a sound and a particle burst centred on center_vip_success.
	 */
	private void upVipLv() {
		ScriptLib.upVIPLevel(0, 15);
		addCrytal(PersonalData.person_vip_info[PersonalData.person_VIP][1]);
		updateCenterVipAni();
		vipappearani.init(PersonalData.person_VIP);
		AudioManager2.playSound(LauncherListener.EFF_PK_S);
		ParticleSystem.spawn("shengli", center_vip_success.nowX
				+ center_vip_success.width / 2, center_vip_success.nowY
				+ center_vip_success.height / 2, false);
	}

	/**
	 * Order matters: initAni needs components found by initComp, and updateCenterVipAni, called
	 * from initAni, needs the fingerani created just before it.
	 */
	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
	}

	/**
	 * Besides the base cleanup, releases the helpers this screen owns and clears the static
	 * ScriptLib.gamecenter reference so it no longer points at a closed screen.
	 */
	@Override
	public void dispose() {
		super.dispose();
		if (wordflyani != null) {
			wordflyani.dispose();
			wordflyani = null;
		}
		if (scaletween != null) {
			scaletween.kill();
			scaletween = null;
		}
		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}
		if (ScriptLib.gamecenter != null) {
			ScriptLib.gamecenter = null;
		}
	}

	@Override
	public void recvParams(Object... params) {

	}

	/**
	 * Per-frame logic runs before drawing so state changes appear in the same frame. The flying
	 * words draw above the form. The finger hint draws only while this screen is top of
	 * ScreenManager, so it is hidden under a pushed screen such as PersonHead.
	 */
	@Override
	public void paint(SpriteBatch batch, float parentX, float parentY) {
		logic_pointEvent();
		logic_praticlevipani();
		logic_vipappear();
		super.paint(batch, parentX, parentY);
		if (wordflyani != null) {
			wordflyani.Paint(batch);
		}
		if (fingerani != null && ScreenManager.topComponent().id == id) {
			fingerani.Paint(batch);
		}
	}

	/**
	 * Taps are ignored while an action is pending, before the entrance animation ends, or while
	 * the name dialog is open. Code 1 starts the exit animation and defers the close; 3 opens the
	 * head picker unless GamePattenLock is set; 12 buys the next VIP level while below 3; 4 opens
	 * the name dialog.
	 */
	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()
				&& !changename) {
			switch (code) {
			case 1:
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				pointCode = code;
				messageformani.outAni(2);
				break;
			case 3:
				// 更换头像
				if (GamePattenLock.gamePattenLock == false) {
					AudioManager2.playSound(LauncherListener.EFF_SELECT);
					ScreenManager.push(PersonHead.FormName,
							PersonHead.uiName);
				}
				break;
			case 12:
				if (PersonalData.person_VIP < 3) {
					AudioManager2.playSound(LauncherListener.EFF_SELECT);
					// 查看钻石数量够不够
					int price = PersonalData.personCrytalNum
							- PersonalData.person_vip_info[PersonalData.person_VIP + 1][2];
					// price is the balance left after paying for the next level: 30 diamonds
					// against a cost of 50 gives -20, so the payment flow opens for the 20
					// missing, while 0 or more upgrades at once.
					if (price < 0) {
						PaymentLib.showPaymentStatice(-price, -1, 15);
					} else {
						// 钻石够
						upVipLv();
					}
				}
				break;
			case 4:
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				// changeNameText's result marks the dialog open; the callback clears the flag for
				// any event, and for event 1 the name is stored, saved and redrawn only when the
				// server accepts the nickname.
				changename = ScriptLib.changeNameText(new TweenCallback() {

					@Override
					public void onEvent(int which, BaseTween tween) {
						switch (which) {
						case 1:
							if (SeiverData
									.updateNickName(ScriptLib.nickname) == true) {
								PersonalData.personName = ScriptLib.nickname;
								PersonalData.saveInitPerson();
								center_person_name.setTexture(new TextTexture(
										ScriptLib.setString(
												PersonalData.personName, 0, 30,
												0, 0, "left",
												"#ffce7750")));
							}
							break;
						}
						changename = false;
					}
				});
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	/**
	 * The back key acts like the close button (code 1); false is returned whether or not it was
	 * handled.
	 */
	@Override
	public boolean keyDown(int keycode) {
		// back key
		if (keycode == Input.Keys.BACK) {
			pointEvent(1);
		}

		return false;
	}

	/**
	 * Finds each component and fills its text. Each value label is moved right by the width of its
	 * caption at size 30 so the value follows the caption; for example, the ID value starts at the
	 * measured width of "ID号:". The VIP grade component starts hidden until logic_praticlevipani
	 * shows it.
	 */
	public void initComp() {
		center_vip_success = this.findByName("center_vip_success");
		center_word = this.findByName("center_word");
		center_word.setTexture(new TextTexture(ScriptLib.setString(
				"VIP特权：快速称霸星球", 0, 26, 0, 0, "center",
				ScriptLib.COLOR_WITHE_)));
		center_person_head = this.findByName("center_person_head");
		((AnimatedSprite) center_person_head.texture).setMode(
				(byte) 4, (short) PersonalData.headAction);
		center_person_vip = this.findByName("center_person_vip");
		ScriptLib.setVip(PersonalData.person_VIP, center_person_vip);
		person_head_text = this.findByName("person_head_text");
		// With the pattern lock on, the head caption is hidden, matching case 3 of pointEvent,
		// which also blocks head changes under the lock; otherwise it shows, moved up 20 when the
		// player has no VIP.
		if (GamePattenLock.gamePattenLock) {
			person_head_text.setValid(false);
		} else {
			person_head_text.setTexture(new TextTexture(ScriptLib.setString(
					"更换头像", 0, 28, 0, 0, "center",
					"#ff804000")));
			if (PersonalData.person_VIP == 0) {
				person_head_text.setPosition(person_head_text.posX,
						person_head_text.y - 20);
			}
		}
		// A missing name, or a UID of at most two characters, triggers a reload before the labels
		// below read them.
		if (PersonalData.personName == null
				|| PersonalData.personName.length() <= 0
				|| PersonalData.personName.equals("")) {
			PersonalData.getUserName();
		}
		if (PersonalData.UID == null || PersonalData.UID.length() <= 2) {
			SeiverData.getUId();
		}
		center_person_name = findByName("center_person_name");
		center_person_name0 = findByName("center_person_name0");
		center_change_name = findByName("center_change_name");
		center_person_name.setTexture(new TextTexture(ScriptLib.setString(
				PersonalData.personName, 0, 30, 0, 0, "left",
				"#ffce7750")));
		String s1 = "";
		if (ScriptLib.useFont) {
			center_person_name0.setTexture(new TextWidget(s1, 0, 30));
			((TextWidget) center_person_name0.texture).refreshTint();
		} else {
			center_person_name0.setTexture(new TextTexture(ScriptLib.setString(
					s1, 0, 30, 0, 0, "left", "#ff9b4a19")));
		}
		center_person_name.setPosition(
				ScriptLib.getStringLen(s1, 30),
				center_person_name.y);

		center_person_id = findByName("center_person_id");
		center_person_id0 = findByName("center_person_id0");
		center_person_id.setTexture(new TextTexture(ScriptLib.setString(
				PersonalData.UID, 0, 30, 0, 0, "left",
				"#ffce7750")));
		String s2 = "ID号:";
		center_person_id0.setTexture(new TextTexture(ScriptLib.setString(s2, 0,
				30, 0, 0, "left", "#ff9b4a19")));
		center_person_id.setPosition(
				ScriptLib.getStringLen(s2, 30),
				center_person_id.y);

		center_basescore = findByName("center_basescore");
		center_basescore0 = findByName("center_basescore0");
		// Best score falls back to 0 when "best_score" is not stored.
		int bestscore = 0;
		if (Prefs.hasInt("best_score")) {
			bestscore = Prefs.getInt("best_score");
		}
		center_basescore.setTexture(new TextTexture(ScriptLib.setString(
				bestscore + "", 0, 30, 0, 0, "left",
				"#ffce7750")));
		String s3 = "单机最高分：";
		if (ScriptLib.useFont) {
			center_basescore0.setTexture(new TextWidget(s3, 0, 30));
		} else {
			center_basescore0.setTexture(new TextTexture(ScriptLib.setString(s3,
					0, 30, 0, 0, "left", "#ff9b4a19")));
		}
		center_basescore.setPosition(
				ScriptLib.getStringLen(s3, 30),
				center_basescore.y);

		center_person_lv = findByName("center_person_lv");
		center_person_lv0 = findByName("center_person_lv0");
		// Level label shows openLevelIndex plus 2, so an index of 0 reads as 2.
		center_person_lv.setTexture(new TextTexture(ScriptLib.setString(
				(SaveData.openLevelIndex + 2) + "关", 0, 30, 0, 0, "left",
				"#ffce7750")));
		String s4 = "关卡模式：";
		if (ScriptLib.useFont) {
			center_person_lv0.setTexture(new TextWidget(s4, 0, 30));
		} else {
			center_person_lv0.setTexture(new TextTexture(ScriptLib.setString(s4,
					0, 30, 0, 0, "left", "#ff9b4a19")));
		}
		center_person_lv.setPosition(
				ScriptLib.getStringLen(s4, 30),
				center_person_lv.y);

		center_pk_success = findByName("center_pk_success");
		center_pk_success0 = findByName("center_pk_success0");
		String s5 = "称谓：";
		center_pk_success0.setTexture(new TextTexture(ScriptLib.setString(s5,
				0, 30, 0, 0, "left", "#ff9b4a19")));
		// Title is indexed by the player's grade, so grade must lie within PersonGrade.word_grade.
		center_pk_success.setTexture(new TextTexture(ScriptLib.setString(
				PersonGrade.word_grade[ScriptLib.myplayer.grade], 0, 30, 0, 0,
				"left", "#ffce7750")));
		center_pk_success.setPosition(
				ScriptLib.getStringLen(s5, 30),
				center_pk_success.y);

		center_rank_cup = findByName("center_rank_cup");
		center_rank_cup0 = findByName("center_rank_cup0");
		String s6 = "级别： ";
		center_rank_cup0.setTexture(new TextTexture(ScriptLib.setString(s6, 0,
				30, 0, 0, "left", "#ff9b4a19")));
		center_rank_cup.setTexture(new TextTexture(ScriptLib.setString("Lv"
				+ ScriptLib.myplayer.exp_level, 0, 30, 0, 0, "left",
				"#ffce7750")));
		center_rank_cup.setPosition(
				ScriptLib.getStringLen("级别：", 30),
				center_rank_cup.y);

		center_vip_grade_up = findByName("center_vip_grade_up");
		center_vip_grade = findByName("center_vip_grade");
		center_vip_grade0 = findByName("vip_grade0");
		center_vip_grade_num = findByName("center_vip_grade_num");
		center_vip_info = findByName("center_vip_info");
		center_vip_grade_title = findByName("center_vip_grade_title");
		center_vip_particle = findByName("center_vip_particle");
		center_vip_up_price = findByName("center_vip_up_price");
		center_vip_last_crytal = findByName("center_vip_last_crytal");
		center_vip_last_add = findByName("center_vip_last_add");
		center_vip_next_crytal = findByName("center_vip_next_crytal");
		center_vip_next_add = findByName("center_vip_next_add");
		// The grade animation is bound to center_vip_grade here; the component stays hidden until
		// the entrance animation ends.
		vipappearani = new VipAppearAni(center_vip_grade);
		center_vip_grade.setValid(false);
	}

	/**
	 * Enables input, starts the entrance animation with style 2, and creates the finger hint on
	 * the upgrade button before updateCenterVipAni uses it.
	 */
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 2);
		fingerani = new FingerAni(center_vip_grade_up);
		updateCenterVipAni();
		wordflyani = new WordFlyAni();
		center_vip_particle.setTexture(new EffectSprite("sanshe", 0, 0, true));
	}

	/**
	 * Redraws the VIP panel for the current level. Below level 3 it reads row person_VIP + 1 for
	 * the price and shows a pulsing button. At level 3 or above it shows the final frames, hides
	 * the price and the comparison, stops the pulse and resets its scale to 1.
	 */
	public void updateCenterVipAni() {
		ScriptLib.setVip(PersonalData.person_VIP, center_person_vip);
		if (PersonalData.person_VIP >= 3) {
			((AnimatedSprite) center_vip_grade_title.texture).setFrame((short) 4);
			((AnimatedSprite) this.center_vip_grade_up.texture).setFrame((short) 6);
			this.center_vip_up_price.setValid(false);
			if (scaletween != null) {
				scaletween.kill();
				scaletween = null;
				this.center_vip_grade_up.setScale(1, 1);
			}
			center_vip_grade0.setValid(false);
			fingerani.setShow(false);
		} else {
			fingerani.setShow(true);
			if (scaletween == null) {
				// Tween type 1 on the button toward 1.15 over 1 s, yoyo-repeated without end, so
				// it keeps growing and shrinking.
				scaletween = Tween.to(center_vip_grade_up, 1, 1).repeatYoyo(-1, 0f).target(1.15f, 1.15f).start(Tweens.tweenManager);
			}
			((AnimatedSprite) center_vip_grade_title.texture).setFrame((short) (2 + PersonalData.person_VIP));// 设置标题
			((AnimatedSprite) this.center_vip_grade_up.texture).setFrame((short) 5);// 升级动画图片
			// Price comes from column 2 of the next level's row, the same value the purchase in
			// pointEvent checks.
			String str = "消耗钻石" + PersonalData.person_vip_info[PersonalData.person_VIP + 1][2];
			if (ScriptLib.useFont) {
				this.center_vip_up_price.setTexture(new TextWidget(str, 2, 24));
			} else {
				this.center_vip_up_price.setTexture(new TextTexture(
						ScriptLib.setString(str, 0, 24, 0, 0, "left",
								"#ff804000")));
			}
			this.center_vip_up_price.setValid(true);
			center_vip_grade0.setValid(true);
			// Levels left to the maximum: VIP 1 shows 2 and VIP 2 shows 1.
			center_vip_grade_num.setTexture(new TextTexture(ScriptLib.setString(
					(3 - PersonalData.person_VIP) + "",
					0, 28, 0, 0, "center", ScriptLib.COLOR_WITHE_)));
		}

		// At max level the form uses frame 7 and row 3 of person_vip_str; below it, frame 0 with
		// the current and next rows side by side.
		if (PersonalData.person_VIP >= 3) {
			center_vip_last_crytal.setValid(false);
			center_vip_last_add.setValid(false);
			((AnimatedSprite) this.texture).setFrame((short) 7);
			center_vip_next_crytal.setTexture(new TextTexture(ScriptLib
					.setString(PersonalData.person_vip_str[3][3], 0, 28, 0, 0,
							"left", "#ff804000")));
			center_vip_next_add.setTexture(new TextTexture(ScriptLib.setString(
					PersonalData.person_vip_str[3][1], 0, 28, 0, 0, "left",
					"#ff804000")));
		} else {
			((AnimatedSprite) this.texture)
					.setFrame((short) 0);
			center_vip_last_crytal.setTexture(new TextTexture(ScriptLib
					.setString(PersonalData.person_vip_str[PersonalData.person_VIP][0],
							0, 28, 0, 0, "left", ScriptLib.COLOR_WITHE_)));
			center_vip_last_add.setTexture(new TextTexture(ScriptLib.setString(
					PersonalData.person_vip_str[PersonalData.person_VIP][1], 0,
					28, 0, 0, "left", ScriptLib.COLOR_WITHE_)));
			center_vip_next_crytal
					.setTexture(new TextTexture(ScriptLib.setString(
							PersonalData.person_vip_str[PersonalData.person_VIP + 1][0],
							0, 28, 0, 0, "left", ScriptLib.COLOR_WITHE_)));
			center_vip_next_add.setTexture(new TextTexture(ScriptLib.setString(
					PersonalData.person_vip_str[PersonalData.person_VIP + 1][1],
					0, 28, 0, 0, "left", ScriptLib.COLOR_WITHE_)));
		}
		// The share line uses column 3 of the current level's row in person_vip_info.
		center_vip_info.setTexture(new TextTexture(ScriptLib.setString(
				PersonalData.person_vip_info[PersonalData.person_VIP][3] + "%用户选择升级",
				0, 26, 0, 0, "center", ScriptLib.COLOR_BLUE_)));
	}
}
