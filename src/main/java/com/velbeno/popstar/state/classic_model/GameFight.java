/*
 * Shows the player's profile panel and the entry points to two fight modes, and offers a one-time
 * crystal reward. initialize runs initComp to look up components, init to fill them, and initAni
 * to start the form's entry animation, then restores the reward flag from Prefs. Each paint frame
 * runs the three logic_ steps before drawing children and draws the reward overlay last. Input
 * goes through pointEvent, which either acts at once or stores a code and starts the exit
 * animation. logic_pointEvent carries out that stored code once the exit animation ends. The
 * static flags showFightAni and rewardCrytal carry over between instances.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.BattleBtn;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.PersonHead;

public class GameFight extends Screen
{
	public static String FormName = "GameFight";// 实例名
	public static String uiName = "gamefight";// 天梯页

	/**
	 * When true, init clears the intro flags so logic_fightani plays animation "13". When false,
	 * init shows its looping track and reveals the mode labels at once.
	 */
	public static boolean showFightAni = true;// 显示对决
	/**
	 * Saved under the Prefs key "rewardCrytal". While it is true, beRewardCrytal opens nothing.
	 */
	public static boolean rewardCrytal = false;// 是否领取
	/**
	 * Amount shown in label_num and added by pointEvent_rewardCrytal.
	 */
	public static int REWARD_CRYTAL = 10;// 奖励水晶数

	public Component label_player_head;
	public Component label_player_vip;
	private Component label_player_name_bg;
	private Component label_player_name;

	private Component person_head_text;
	private Component label_player_id_bg;
	private Component label_player_id;
	private Component label_player_lv_bg;
	private Component label_player_lv;
	private Component label_player_grade_bg;
	private Component label_player_grade;

	private Component label_fight_ani;

	public Component person_crytal_num;
	private Component label_rank;
	Component person_rank_num;
	private Component label_pk;
	Component person_pk_num;
	public BattleBtn battlebtn;// 对决动画按钮
	private Component fight_ENpk;
	private Component fight_ENrank;

	/**
	 * -1 means no action is pending. pointEvent sets it, and logic_pointEvent resets it after the
	 * exit animation.
	 */
	private int pointCode = -1;
	/**
	 * Set by initAni and cleared after a pending action runs, so taps during the closing
	 * transition are ignored.
	 */
	private boolean couldPoint;
	private MessageFormAni messageformani;
	/**
	 * fightani marks the intro as started and fightaniover marks it as finished; pointEvent
	 * accepts no input until fightaniover is true.
	 */
	private boolean fightani, fightaniover;
	/**
	 * Keeps the VIP particle from being added more than once.
	 */
	private boolean particlevip;
	/**
	 * Set by recvParams and forwarded to the PK and Rank screens; the value 1 makes back set
	 * gamePatten to 1.
	 */
	private int enterForm = 0;

	// 领取水晶奖励
	private boolean beRewardCrytal() {
		// Opens the reward overlay at step 0 and sets its textures and amount. It returns true
		// only when the reward had not been claimed.
		boolean rewarded = false;
		if (!rewardCrytal) {
			showRewardCrytal = true;
			showRewardCrytalStep = 0;
			btn_reward.setTexture(new AnimatedSprite("lianxudenglu", 9));
			label_cha.setTexture(new AnimatedSprite("lianxudenglu", 13));
			label_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("lianxudenglu", 12, "left")));
			((TextTexture) label_num.texture).setDisplayText(REWARD_CRYTAL + "");
			rewarded = true;
		}
		return rewarded;
	}

	/**
	 * Runs every frame but does nothing until the entry animation is over. It starts track 0 of
	 * "13" once, and on completion it loops track 1, reveals the mode labels and offers the
	 * reward.
	 */
	private void logic_fightani() {
		if (messageformani != null) {
			if (messageformani.inAniOver()) {
				if (!fightaniover) {
					if (!fightani) {
						fightani = true;
						label_fight_ani.setTexture(new AnimationActor("13", 0, false));
						AudioManager2.playSound(LauncherListener.EFF_FIGHT);
					}
					if (fightani && !fightaniover) {
						if (((AnimationActor) label_fight_ani.texture).isComplete()) {
							((AnimationActor) label_fight_ani.texture).setTrack(1, true);
							fightaniover = true;
							label_pk.setValid(true);
							label_rank.setValid(true);
							fight_ENpk.setValid(true);
							fight_ENrank.setValid(true);
							// When init skipped the intro, fightaniover is already true, so this
							// instance never reaches this call.
							beRewardCrytal();
						}
					}
				}
			}
		}
	}

	/**
	 * Carries out the code stored by pointEvent once the exit animation is over. It closes this
	 * screen first; codes 3/15 push the PK screen with {0, enterForm} and 4/16 push the Rank
	 * screen with {enterForm}.
	 */
	private void logic_pointEvent() {
		if (pointCode != -1) {
			if (couldPoint) {
				if (messageformani != null) {
					if (messageformani.outAniOver()) {
						switch (pointCode) {
						case 1:// 返回
							ScreenManager.closeById(id);
							if (enterForm == 1) {
								ScriptLib.gamePatten = 1;
							}
							break;
						case 3:
						case 15:
							ScreenManager.closeById(id);
							ScriptLib.gamePatten = 2;
							ScreenManager.push(GameFight_PK.FormName, GameFight_PK.uiName,
									new Object[] { Integer.valueOf(0), Integer.valueOf(enterForm) });
							break;
						case 4:
						case 16:
							ScreenManager.closeById(id);
							ScriptLib.gamePatten = 2;
							ScreenManager.push(GameFight_Rank.FormName, GameFight_Rank.uiName,
									new Object[] { Integer.valueOf(enterForm) });
							break;
						default:
							break;
						}
						// Clearing both values makes the action run once and blocks new input
						// while the screen closes.
						pointCode = -1;
						couldPoint = false;
					}
				}
			}
		}
	}

	/**
	 * Waits for the entry animation, then adds the VIP particle to the head a single time.
	 */
	private void logic_praticlevipani() {
		if (!particlevip) {
			if (messageformani != null) {
				if (messageformani.inAniOver()) {
					particlevip = true;
					ScriptLib.addVipParticle(label_player_head, PersonalData.person_VIP);
				}
			}
		}
	}

	/******************************************************************************/
	/**
	 * 显示领取的水晶
	 */
	private boolean showRewardCrytal;
	private int showRewardCrytalStep;
	private Component btn_reward;
	private Component label_cha;
	private Component label_num;
	private Component label_rewardcrytal;

	/**
	 * A step machine. Step 0 starts animation "7" and plays the award sound; step 1 waits for it
	 * to finish, then loops track 1 and reveals the button and cross; step 2 only draws.
	 */
	private void paint_rewardCtytal(SpriteBatch batch) {
		if (showRewardCrytal) {
			switch (showRewardCrytalStep) {
			case 0:
				label_rewardcrytal.setTexture(new AnimationActor("7", 0, false));
				showRewardCrytalStep = 1;
				AudioManager2.playSound(LauncherListener.EFF_AWARD);
				break;
			case 1:
				if (((AnimationActor) (label_rewardcrytal.texture)).isComplete()) {
					showRewardCrytalStep = 2;
					((AnimationActor) label_rewardcrytal.texture).setTrack(1, true);
					btn_reward.setValid(true);
					label_cha.setValid(true);
				}
				break;
			default:
				break;
			}
			// Darkens everything drawn so far; the overlay is painted after super.paint so it
			// covers the screen.
			GeomUtil.drawScreenFade(0.7f);

			label_rewardcrytal.paint(batch);

			if (btn_reward.isValid()) {
				btn_reward.paint(batch);

			}
			if (label_cha.isValid()) {
				label_cha.paint(batch);
			}
		}
	}

	/**
	 * While the overlay is showing, it returns true for every code so that no other button acts.
	 * Only code 17 claims the crystals, hides the overlay and saves the flag.
	 */
	private boolean pointEvent_rewardCrytal(int code) {
		boolean handled = false;
		if (showRewardCrytal) {
			if (code == 17) {
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				showRewardCrytal = false;
				PersonalData.updatePersonCrytal(REWARD_CRYTAL, null);
				btn_reward.setValid(false);
				label_cha.setValid(false);
				rewardCrytal = true;
				// Saved so that initialize restores the claim on later visits.
				Prefs.putBoolean("rewardCrytal", rewardCrytal);
				Prefs.save();
			}
			handled = true;
		}
		return handled;
	}

	/******************************************************************************/

	public GameFight(Component parent)
	{
		super(parent);
	}

	/**
	 * Screen已有方法
	 */
	@Override
	public void dispose()
	{
		// Releases the battle button and clears the ScriptLib.gamefight reference to this screen.
		super.dispose();
		if (battlebtn != null)
		{
			battlebtn.dispose();
			battlebtn = null;
		}
		if (messageformani != null)
		{
			messageformani = null;
		}
		if (ScriptLib.gamefight != null)
		{
			ScriptLib.gamefight = null;
		}
	}

	/**
	 * Fills the profile from PersonalData and ScriptLib.myplayer. It fetches the name when it is
	 * empty and the UID when its length is 2 or less.
	 */
	public void init()
	{
		((AnimatedSprite) label_player_head.texture).setMode((byte) 4, (short) (PersonalData.headAction));
		if (PersonalData.personName == null || PersonalData.personName.length() <= 0)
			PersonalData.getUserName();
		label_player_name_bg.setTexture(new TextTexture(
				ScriptLib.setString("", 0, 32, 0, 0, "left", "#ff9b4a19")));
		label_player_name.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 32, 0, 0,
				"left", "#ffce7750")));
		label_player_name.setPosition(ScriptLib.getStringLen("", 31), label_player_name.y);
		if (PersonalData.UID == null || PersonalData.UID.length() <= 2)
			SeiverData.getUId();
		label_player_id.setTexture(new TextTexture(ScriptLib.setString(PersonalData.UID, 0, 32, 0, 0, "left",
				"#ffce7750")));
		label_player_lv.setTexture(new TextTexture(ScriptLib.setTextrueNum("chengwei", 2, "left")));
		((TextTexture) label_player_lv.texture).setDisplayText(ScriptLib.myplayer.exp_level + "");
		// Grade 0 shows the text "无". Otherwise grade minus one picks the frame, so grade 3 uses
		// mode 2.
		if (ScriptLib.myplayer.grade == 0)
			label_player_grade.setTexture(new TextTexture(ScriptLib.setString("无", 0, 32, 0, 0, "left",
					"#ffce7750")));
		else
			((AnimatedSprite) label_player_grade.texture).setMode((byte) 4,
					(short) (ScriptLib.myplayer.grade - 1));
		// Both counters get random values here; updateOnLineNum may replace them later.
		ScriptLib.setVip(PersonalData.person_VIP, label_player_vip);
		((TextTexture) (person_crytal_num.texture)).setDisplayText(Integer.toString(PersonalData.personCrytalNum));
		((TextTexture) person_pk_num.texture).setDisplayText(Integer.toString(ScriptLib.random(15000, 20000)));
		((TextTexture) person_rank_num.texture).setDisplayText(Integer.toString(ScriptLib.random(10000, 14000)));
		updateOnLineNum();
		if (showFightAni) {
			fightani = false;
			fightaniover = false;
		} else {
			fightani = true;
			fightaniover = true;
			label_fight_ani.setTexture(new AnimationActor("13", 1, true));
			label_pk.setValid(true);
			label_rank.setValid(true);
			fight_ENpk.setValid(true);
			fight_ENrank.setValid(true);
		}
	}

	/**
	 * Must run before any pointEvent, because pointEvent calls messageformani without a null
	 * check.
	 */
	public void initAni()
	{
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	/**
	 * Looks up components by name. The mode labels and reward parts start hidden, to be revealed
	 * by the intro or the overlay.
	 */
	public void initComp()
	{
		label_player_head = findByName("label_player_head");// 头像
		label_player_vip = findByName("label_player_vip");// 是否vip
		label_player_name_bg = findByName("label_player_name_bg");// 名字
		label_player_name = findByName("label_player_name");// 名字，
		person_head_text = findByName("person_head_text");// 更换头像
		person_head_text.setTexture(new TextTexture(ScriptLib.setString("更换头像", 0, 28, 0, 0, "center",
				"#ff804000")));
		// Players with VIP 0 get the head text moved 20 units in y.
		if (PersonalData.person_VIP == 0)
			person_head_text.setPosition(person_head_text.posX, person_head_text.y - 20);
		label_player_id_bg = findByName("label_player_id_bg");// 账号
		label_player_id = findByName("label_player_id");// 账号
		label_player_lv_bg = findByName("label_player_lv_bg");// 等级
		label_player_lv = findByName("label_player_lv");// 等级
		label_player_grade_bg = findByName("label_player_grade_bg");
		label_player_grade = findByName("label_player_grade");
		label_fight_ani = findByName("label_fight_ani");
		person_crytal_num = findByName("person_crytalnum");// 水晶数量
		person_crytal_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("duizhanmodel", 4, "center")));

		label_rank = findByName("label_rank");
		label_rank.setValid(false);
		person_rank_num = findByName("person_rank_num");// 国服排名
		person_rank_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("duizhanmodel", 6, "left")));

		label_pk = findByName("label_pk");
		label_pk.setValid(false);
		person_pk_num = findByName("person_pk_num");// 国服天梯次数
		person_pk_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("duizhanmodel", 6, "left")));

		battlebtn = new BattleBtn(this, "duizhanmodel", 8, true);

		fight_ENpk = findByName("fight_ENpk");
		fight_ENpk.setValid(false);
		fight_ENrank = findByName("fight_ENrank");
		fight_ENrank.setValid(false);

		// 领取水晶奖励
		label_rewardcrytal = findByName("label_rewardcrytal");
		label_rewardcrytal.setValid(false);
		btn_reward = findByName("btn_reward");
		btn_reward.setValid(false);
		label_cha = findByName("label_cha");
		label_cha.setValid(false);
		label_num = findByName("label_num");
	}

	/**
	 * initComp must come before init, which writes into the components it finds.
	 */
	@Override
	protected void initialize()
	{

		initComp();
		init();
		initAni();
		// Without a stored value, the static keeps whatever it already holds.
		if (Prefs.hasBoolean("rewardCrytal")) {
			rewardCrytal = Prefs.getBoolean("rewardCrytal");
		}
	}

	/**
	 * Back goes through the same gated path as the on-screen return button; returning false leaves
	 * the key unconsumed.
	 */
	@Override
	public boolean keyDown(int keyCode)
	{
		if (keyCode == Input.Keys.BACK)
			pointEvent(1);// 返回

		return false;
	}

	/**
	 * Logic runs before drawing so that state changes show in the same frame.
	 */
	@Override
	public void paint(SpriteBatch batch, float parentOffsetX, float parentOffsetY)
	{
		logic_pointEvent();
		logic_praticlevipani();
		logic_fightani();
		super.paint(batch, parentOffsetX, parentOffsetY);
		paint_rewardCtytal(batch);
	}

	/**
	 * Input counts only when no action is pending, couldPoint is set, the entry animation is over,
	 * no user message is open and the intro has finished. Codes 1, 3/15 and 4/16 are deferred
	 * through the exit animation; 12, 13 and 14 act at once.
	 */
	public void pointEvent(int pointCode)
	{
		if (this.pointCode == -1)
			if (couldPoint)
				if (messageformani.inAniOver())
					if (!ScriptLib.showUserMsg)
						if (fightaniover)
							if (pointEvent_rewardCrytal(pointCode)) {

							} else {
								switch (pointCode) {
								case 1:// 返回
									AudioManager2.playSound(LauncherListener.EFF_SELECT);
									this.pointCode = pointCode;
									messageformani.outAni(0);
									break;
								case 3:
								case 15:
									AudioManager2.playSound(LauncherListener.EFF_SELECT);
									// The PK mode opens only when SeiverData.isPK is set;
									// otherwise a "coming soon" message is shown.
									if (SeiverData.isPK) {
										this.pointCode = pointCode;
										messageformani.outAni(0);
									} else
										NewActivity.setMessage("此模式即将开启!", true);
									break;
								case 4:
								case 16:
									AudioManager2.playSound(LauncherListener.EFF_SELECT);
									// The Rank mode opens only when SeiverData.isAllPK is set;
									// otherwise a "coming soon" message is shown.
									if (SeiverData.isAllPK) {
										this.pointCode = pointCode;
										messageformani.outAni(0);
									} else
										NewActivity.setMessage("此模式即将开启!", true);

									break;
								case 12:// 更换头像
								{
									AudioManager2.playSound(LauncherListener.EFF_SELECT);
									ScreenManager.push(PersonHead.FormName, PersonHead.uiName);
								}

									break;
								case 13:// 充值
									AudioManager2.playSound(LauncherListener.EFF_SELECT);
									PaymentLib.showPayment(PaymentLib.CHARGE, 5, -9999);
									break;
								case 14:
									AudioManager2.playSound(LauncherListener.EFF_SELECT);
									NewActivity.openMsg(20);
									break;
								default:
									// Unknown codes leave nothing pending.
									this.pointCode = -1;
									break;
								}
							}
	}

	/**
	 * Reads the first parameter through String.valueOf, so an Integer or a numeric String both
	 * work. A non-numeric value throws NumberFormatException.
	 */
	@Override
	public void recvParams(Object... params)
	{
		if (params.length > 0)
			enterForm = Integer.parseInt(String.valueOf(params[0]));
	}

	/**
	 * Fetches the PK count (key "11") and the rank count (key "1") on a background thread. Both
	 * labels update only when the PK result is not "fail", and any exception leaves the random
	 * values in place.
	 */
	public void updateOnLineNum()
	{
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					String personNum = SeiverData.getPersonNum("11");
					String rankNum = SeiverData.getPersonNum("1");
					if (!personNum.equals("fail"))
					{
						// Writes only when the PK label and its texture exist.
						if (person_pk_num != null && person_pk_num.texture != null)
						{
							((TextTexture) person_pk_num.texture).setDisplayText(personNum);
							((TextTexture) person_rank_num.texture).setDisplayText(rankNum);
						}
					}
				} catch (Exception e)
				{
				}
			};
		}.start();
	}
}
