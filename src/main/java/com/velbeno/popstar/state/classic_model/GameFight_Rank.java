/*
 * Shows a ranked battle leaderboard. It fetches the ranking on a background thread and fills a
 * scroll list with up to 20 rows built from hidden template components. It also counts down the
 * time left until settlement, and on user input either starts a paid ranked game or goes back.
 * Each frame, paint polls flags set by the fetch thread and by pointEvent, then draws. pointEvent
 * only records a choice and starts an out-animation; logic_pointEvent carries the choice out once
 * that animation ends. initialize must run first, because it finds the templates, creates
 * messageformani and arms the first fetch.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.ScrollList;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.BattleBtn;
import com.velbeno.popstar.ani.BreathAni;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.InterTitle;

public class GameFight_Rank extends Screen {

	public static String FormName = "GameFight_Rank";
	public static String uiName = "gamefight_rank";

	/**
	 * -1 means no action is pending; otherwise this holds the touch id (1 or 2) that
	 * logic_pointEvent will run once the out-animation finishes.
	 */
	private int pointCode = -1;
	private boolean couldPoint;
	/**
	 * Set by recvParams and passed on unchanged to GameFight or GameForm.
	 */
	private int enterForm = 0;

	private Component rank_time_1;
	Component rank_time;
	private Component label_list;
	private ScrollList label_listview;

	private FingerAni fingerani;
	/**
	 * Holds this screen so the fetch thread's anonymous class can compare its id with the top
	 * screen's id.
	 */
	GameFight_Rank gamefight_rank;
	private Component rank_info;
	private Component label_rank;
	private Component label_rank_num;
	private Component label_player_head;
	private Component label_player_vip;
	private Component label_player_name;
	private Component label_player_lv;
	private Component label_player_lv_bg;
	private Component label_player_grade;
	private Component label_player_score;
	private Component label_player_score_bg;
	private Component rank_pipei;
	private Component rank_pipei_word;

	private MessageFormAni messageformani;
	private BreathAni star_breathani;
	private Component rank_star;
	public BattleBtn battlebtn;

	/**
	 * Stays true until a fetch succeeds; while it is true, touch id 2 cannot start a game.
	 */
	boolean getRankList;
	boolean updatelasttime;
	int lastTime;
	double lasttime_1;
	boolean refushranklist;
	boolean getrankfail;
	/**
	 * Permits one more fetch attempt; it is cleared just before a thread starts and set again only
	 * on failure.
	 */
	boolean getrankangen;

	/**
	 * Frames to wait before logic_showInterTitle pushes InterTitle again.
	 */
	private int rankfaildelay;

	/**
	 * Frame counter from 0 to 30 between steps of the dot animation; pipei_index cycles 0, 1, 2.
	 */
	private int pipei_delay;
	private int pipei_index;
	private boolean showpipei;

	public GameFight_Rank(Component c) {
		super(c);
	}

	/**
	 * Builds one leaderboard row from copies of the templates found in initComp, filling it from
	 * the map keys rank, headimg, nickname, vip, score, exp, exp_level and grade. myrank is
	 * 1-based and index is 0-based, so myrank 5 matches index 4; that row takes head, name and VIP
	 * from PersonalData and uses background frame 2. A non-numeric value makes parseInt throw,
	 * which refushRankList catches.
	 */
	private Component copyRankPlayer(ObjectMap map, int index, int myrank) {
		Component comp = Component.copyComp(rank_info);
		Component temp_rank = Component.copyComp(label_rank);
		Component temp_rank_num = Component.copyComp(label_rank_num);
		// Indices 0–2 use sprite frames 0–2 and hide the number text; every later row uses frame 3
		// and shows the server's rank string.
		if (index < 3) {
			((AnimatedSprite) temp_rank.texture).setMode((byte) 4,
					(short) index);
			temp_rank_num.setValid(false);

		} else {

			((AnimatedSprite) temp_rank.texture).setMode((byte) 4,
					(short) 3);
			((TextTexture) temp_rank_num.texture).setDisplayText((String) map
					.get("rank"));

		}
		temp_rank.addDisplayable(temp_rank_num);
		comp.addDisplayable(temp_rank);// rank

		Component temp_player_name = Component.copyComp(label_player_name);
		Component temp_player_head = Component.copyComp(label_player_head);
		Component temp_player_vip = Component.copyComp(label_player_vip);
		comp.addDisplayable(temp_player_name);
		comp.addDisplayable(temp_player_head);
		temp_player_head.addDisplayable(temp_player_vip);
		if (myrank == index + 1) {
			((AnimatedSprite) temp_player_head.texture).setMode(
					(byte) 4, (short) PersonalData.headAction);
			String name = PersonalData.personName;

			temp_player_name.setTexture(new TextTexture(ScriptLib.setString(
					PersonalData.personName, 0, 28, 0, 0, "left",
					"#ff9b4a19")));
			comp.setTexture(new AnimatedSprite("bigpk", 2));
			ScriptLib.setVip(PersonalData.person_VIP, temp_player_vip);
		} else {
			((AnimatedSprite) temp_player_head.texture).setMode(
					(byte) 4, (short) Integer.parseInt((String) map
							.get("headimg")));

			String name = (String) map.get("nickname");

			temp_player_name.setTexture(new TextTexture(ScriptLib.setString(
					(String) map.get("nickname"), 0, 28, 0, 0, "left",
					"#ff9b4a19")));
			comp.setTexture(new AnimatedSprite("bigpk", 1));
			ScriptLib.setVip(Integer.parseInt((String) map.get("vip")),
					temp_player_vip);
		}
		comp.setScale(1.25f, 1.25f);

		Component temp_player_score_bg = Component
				.copyComp(label_player_score_bg);
		Component temp_player_score = Component.copyComp(label_player_score);
		((TextTexture) temp_player_score.texture).setDisplayText((String) map
				.get("score"));
		temp_player_score_bg.addDisplayable(temp_player_score);
		comp.addDisplayable(temp_player_score_bg);

		Component temp_player_lv_bg = Component.copyComp(label_player_lv_bg);
		Component temp_player_lv = Component.copyComp(label_player_lv);
		Component temp_player_grade = Component.copyComp(label_player_grade);
		// The level shown by default is exp[1], derived from the exp value.
		int[] exp = Player
				.setExpLevel(Integer.parseInt((String) map.get("exp")));

		int exp_level = exp[1];

		// A server-supplied exp_level replaces the derived level only on other players' rows; the
		// local player's row keeps the level computed from exp.
		if (map.containsKey("exp_level") && myrank != index + 1) {
			exp_level = Integer.parseInt((String) map.get("exp_level"));
		}
		((TextTexture) temp_player_lv.texture).setDisplayText(exp_level + "");
		int grade = Integer.parseInt((String) map.get("grade"));
		// A grade of n shows frame n-1, so grade 1 shows frame 0; grade 0 hides the grade icon.
		if (grade == 0) {// 0预留
			temp_player_grade.setValid(false);
		} else {
			((AnimatedSprite) temp_player_grade.texture).setMode(
					(byte) 4, new short[] { (short) (grade - 1) });
		}
		temp_player_lv_bg.addDisplayable(temp_player_lv);
		temp_player_lv_bg.addDisplayable(temp_player_grade);
		comp.addDisplayable(temp_player_lv_bg);
		return comp;
	}

	/**
	 * Formats seconds as zero-padded HH:MM:SS without wrapping hours, e.g. 3725 gives 01:02:05 and
	 * 90000 gives 25:00:00.
	 */
	private String getRankLastTime(int lasttime) {
		String showlasttime = "";
		int second = lasttime % 60;
		int min = lasttime / 60 % 60;
		int hour = lasttime / 60 / 60;
		String temp_hour = hour < 10 ? "0" + Integer.toString(hour) : Integer
				.toString(hour);
		String temp_min = min < 10 ? "0" + Integer.toString(min) : Integer
				.toString(min);
		String temp_second = second < 10 ? "0" + Integer.toString(second)
				: Integer.toString(second);
		showlasttime += temp_hour + ":" + temp_min + ":" + temp_second;
		return showlasttime;
	}

	/**
	 * Calls SeiverData.getUserRankList off the render thread; the result reaches the screen only
	 * through fields that paint reads. On failure it sets getrankangen and getrankfail, so
	 * logic_getranklist tries again and logic_showInterTitle shows InterTitle.
	 */
	private void getRankList() {
		new Thread() {
			public void run() {
				if (SeiverData.getUserRankList()) {
					if (SeiverData.PK_Rank.size() < 0) {
						getrankangen = true;
						getrankfail = true;
					} else {
						// If another screen covers this one, only the screen with id 28 is closed.
						// Any other top screen makes the thread return with getRankList still true
						// and getrankangen false, so logic_getranklist starts no further fetch.
						if (ScreenManager.topComponent() != null
								&& ScreenManager.topComponent().id != gamefight_rank.id) {
							// This line is reached only when some screen is on top, so the
							// result is not null here.
							if (ScreenManager.topComponent().id == 28) {
								ScreenManager.closeById(28);
							} else {
								return;
							}
						}
						refushranklist = true;
						// PK_Rank_Time is parsed as seconds remaining, and the countdown is
						// anchored to the current wall clock.
						if (SeiverData.PK_Rank_Time != null) {
							rank_time.setValid(true);
							updatelasttime = true;
							lasttime_1 = System.currentTimeMillis();
							lastTime = Integer
									.parseInt(SeiverData.PK_Rank_Time);
						}
						// Clearing this lets touch id 2 go on to the crystal check in pointEvent.
						getRankList = false;
					}
				} else {
					getrankangen = true;
					getrankfail = true;
				}
			}
		}.start();
	}

	/**
	 * Starts a fetch only after the in-animation is over, while the list is still needed and a
	 * retry is permitted.
	 */
	private void logic_getranklist() {
		if (getRankList && messageformani.inAniOver()) {

			 if(getrankangen) {
				 getrankangen = false;
				 getRankList();
			 }
		}
	}

	/**
	 * Subtracts one second on any frame where at least a second has passed since the last tick,
	 * then resets the anchor to now. A 3.5-second gap therefore still subtracts only 1, and each
	 * tick builds a new texture.
	 */
	private void logic_lasttime() {
		if (updatelasttime) {
			double time_2 = System.currentTimeMillis();
			int count = (int) ((time_2 - lasttime_1) / 1000);
			if (count > 0) {
				lasttime_1 = time_2;
				lastTime -= 1;
				rank_time.setTexture(new TextTexture(ScriptLib.setString(
						getRankLastTime(lastTime), 1, 24, 0, 0,
						"left", ScriptLib.COLOR_RED_)));
			}
		}
	}

	/**
	 * Acts only after the out-animation started in pointEvent has ended and no user message is
	 * showing. Id 1 returns to GameFight; id 2 opens GameForm, deducts FIGHT_RANK_START crystals
	 * and logs the spend. Resetting pointCode afterwards makes each choice run once.
	 */
	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()
				&& !ScriptLib.showUserMsg) {
			switch (pointCode) {
			case 1:
				ScreenManager.closeById(this.id);
				ScreenManager.push(GameFight.FormName, GameFight.uiName,
						new Object[] { Integer.valueOf(enterForm) });
				break;
			case 2:
					ScreenManager.closeById(this.id);
					ScriptLib.isResumeGame = false;
					ScriptLib.gamePatten = 3;
					// Stops every tween in Tweens.tweenManager before GameForm is shown.
					Tweens.tweenManager.killAll();
					ScreenManager.closeById(this.id);

					ScreenManager.show(GameForm.FormName, GameForm.uiName,
							true, new Object[] { Boolean.valueOf(false), Integer.valueOf(enterForm) });
					PersonalData
							.updatePersonCrytal(-PaymentLib.FIGHT_RANK_START,
									null);

					SendLog.addConsumeLog(20,
							SendLog.getNewConsumeHeroID(1, 20, 0,
									ScriptLib.myplayer.getPlayerPro(2), 3), 1,
							PaymentLib.FIGHT_RANK_START, -9999,
							8);
				break;
			default:
				break;
			}
			pointCode = -1;
		}

	}

	/**
	 * While a failed fetch is still needed and this screen is on top, pushes InterTitle and then
	 * waits 1000 frames before pushing it again. pointEvent sets the same delay when it pushes
	 * InterTitle itself.
	 */
	private void logic_showInterTitle() {
		if (getrankfail && getRankList && !ScriptLib.showUserMsg) {
			if (ScreenManager.topComponent() == null
					|| ScreenManager.topComponent().id == this.id) {
				if (rankfaildelay > 0) {
					rankfaildelay--;
				} else {
					rankfaildelay = 1000;
					ScreenManager.push(InterTitle.FormName,
							InterTitle.uiName);
				}
			}
		}
	}

	/**
	 * Advances one step every 31 frames (the counter runs 0..30 and then resets), cycling the
	 * matching text through one, two and three trailing dots.
	 */
	private void logic_showpipei() {
		if (showpipei) {
			if (pipei_delay < 30) {
				pipei_delay++;
			} else {
				pipei_delay = 0;
				pipei_index++;
				if (pipei_index > 2) {
					pipei_index = 0;
				}

				if (pipei_index == 0) {
					rank_pipei_word
							.setTexture(new TextTexture(
									ScriptLib
											.setString(
													"         其他玩家正在加入中.",
													0, 24, 0, 0,
													"left",
													ScriptLib.COLOR_BLACK_)));
				} else if (pipei_index == 1) {
					rank_pipei_word
							.setTexture(new TextTexture(
									ScriptLib
											.setString(
													"         其他玩家正在加入中..",
													0, 24, 0, 0,
													"left",
													ScriptLib.COLOR_BLACK_)));
				} else if (pipei_index == 2) {
					rank_pipei_word
							.setTexture(new TextTexture(
									ScriptLib
											.setString(
													"         其他玩家正在加入中...",
													0, 24, 0, 0,
													"left",
													ScriptLib.COLOR_BLACK_)));
				}
			}
		}
	}

	/**
	 * Also clears the static ScriptLib.gamefight_rank reference so this screen is not reached
	 * through it after disposal.
	 */
	@Override
	public void dispose() {
		super.dispose();
		if (star_breathani != null) {
			star_breathani.dispose();
			star_breathani = null;
		}
		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}
		if (ScriptLib.gamefight_rank != null) {
			ScriptLib.gamefight_rank = null;
		}
		if (battlebtn != null) {
			battlebtn.dispose();
			battlebtn = null;
		}

	}

	/**
	 * rank_time stays hidden until a fetch returns a time, and it is placed just after the prefix
	 * label, using that label's measured width at size 24.
	 */
	public void init() {

		rank_time_1
				.setTexture(new TextTexture(ScriptLib.setString(
						"距离本次结算还剩：", 0, 24, 0, 0, "left",
						ScriptLib.COLOR_WITHE_)));
		rank_time.setValid(false);

		rank_time.setPosition(ScriptLib.getStringLen("距离本次结算还剩：", 24),
				rank_time.y);
	}

	/**
	 * Enables input and attaches the breathing and finger animations to rank_star, so initComp
	 * must already have found rank_star.
	 */
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 0);
		star_breathani = new BreathAni(rank_star);
		fingerani = new FingerAni(rank_star);
		fingerani.setShow(true);
	}

	/**
	 * rank_info is kept hidden as the row template. At first the scroll list holds only the
	 * rank_pipei waiting row.
	 */
	public void initComp() {
		rank_time_1 = this.findByName("rank_time_1");
		rank_time = this.findByName("rank_time");
		battlebtn = new BattleBtn(this, "bigpk", 9, false);
		label_list = (Component) this.findByName("label_listview");
		label_listview = new ScrollList(label_list, 20);

		rank_info = (Component) this.findByName("rank_info");
		rank_info.setScale(1.25f, 1.25f);
		rank_info.setHeight(rank_info.height);
		rank_info.setValid(false);
		label_rank = (Component) this.findByName("label_rank");
		label_rank.setPosition(label_rank.posX, label_rank.y);

		label_rank_num = (Component) this.findByName("label_rank_num");
		label_rank_num.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"bigpk", 4, "center")));
		label_player_head = (Component) this.findByName("label_player_head");
		label_player_head.setScale(0.8f, 0.8f);
		label_player_head
				.setPosition(label_player_head.posX, label_player_head.y);
		label_player_vip = (Component) this.findByName("label_player_vip");
		label_player_name = (Component) this.findByName("label_player_name");

		label_player_lv_bg = (Component) this.findByName("label_player_lv_bg");
		label_player_lv_bg.setPosition(label_player_lv_bg.posX,
				label_player_lv_bg.y);
		label_player_lv = (Component) this.findByName("label_player_lv");
		label_player_lv.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"chengwei", 2, "left")));
		label_player_grade = (Component) this.findByName("label_player_grade");

		label_player_score_bg = (Component) this
				.findByName("label_player_score_bg");
		label_player_score_bg.setPosition(label_player_score_bg.posX,
				label_player_score_bg.y);
		label_player_score = (Component) this.findByName("label_player_score");
		label_player_score.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"bigpk", 10, "left")));

		rank_pipei = (Component) this.findByName("rank_pipei");
		rank_pipei_word = (Component) this.findByName("rank_pipei_word");
		rank_pipei_word.setTexture(new TextTexture(ScriptLib.setString(
				"         其他玩家正在加入中...", 0, 24, 0, 0, "left",
				ScriptLib.COLOR_BLACK_)));

		rank_pipei.setHeight(rank_pipei.height + 10);
		label_listview.addDisplayable(rank_pipei);
		label_listview.layoutItems(1, false);
		label_listview.setWidth(label_list.width);
		label_listview.setHeight(label_list.height);
		label_list.addDisplayable(label_listview);
		rank_star = (Component) this.findByName("rank_star");

		// rank crytal
		for (int i = 0; i < 3; i++) {
			Component temp_crytal = (Component) this.findByName("rank_crytal"
					+ (i + 1));
			temp_crytal.setTexture(new TextTexture(ScriptLib.setTextrueNum(
					"nomal", 1, "left")));
			((TextTexture) temp_crytal.texture)
					.setDisplayText(SeiverData.RANK_CRYTAL[i]);
		}
	}

	/**
	 * The order matters: initComp finds the components that initAni and init use, and only then
	 * are the flags set that trigger the first fetch and the dot animation.
	 */
	@Override
	protected void initialize() {
		gamefight_rank = this;
		initComp();
		initAni();
		init();
		getRankList = true;
		showpipei = true;
		getrankangen = true;
	}

	/**
	 * The back key is handled like touch id 1; the method always returns false.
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
	 * Frame logic runs before super.paint so state changes show in the same frame. The finger hint
	 * is drawn only while this screen is on top.
	 */
	@Override
	public void paint(SpriteBatch batch, float parentAlpha,
			float delta) {
		logic_pointEvent();
		logic_showpipei();
		logic_getranklist();
		logic_lasttime();
		logic_showInterTitle();
		refushRankList();
		super.paint(batch, parentAlpha, delta);
		if (fingerani != null && ScreenManager.topComponent() != null
				&& ScreenManager.topComponent().id == this.id) {
			fingerani.Paint(batch);
		}
	}

	/**
	 * Accepts input only when couldPoint is set, the in-animation has finished and no action is
	 * pending. For id 2, while the list is unloaded it only re-shows InterTitle after a failure.
	 * Once the list is loaded, too few crystals opens payment; otherwise it records the action and
	 * plays the out-animation.
	 */
	public void pointEvent(int touch_comp_id) {
		if (couldPoint && messageformani.inAniOver() && pointCode == -1) {
			switch (touch_comp_id) {
			case 1:// back

				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				pointCode = touch_comp_id;
				messageformani.outAni(1);
				break;
			case 2:// start game

				AudioManager2.playSound(LauncherListener.EFF_SELECT);

				if (getRankList) {
					if (getrankfail) {
						rankfaildelay = 1000;
						ScreenManager.push(InterTitle.FormName,
								InterTitle.uiName);
					}
				} else {
					if (PersonalData.personCrytalNum < PaymentLib.FIGHT_RANK_START) {
						PaymentLib.showPayment(PaymentLib.CHARGE, 8, -9999);
					} else {
						pointCode = touch_comp_id;
						messageformani.outAni(0);
					}
				}
				break;
			case 14:// show jifen duanwei

				pointCode = -1;
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				NewActivity.openMsg(20);
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0) {
			enterForm = Integer.parseInt(String.valueOf(params[0]));
		}
	}
	/**
	 * Rebuilds the list once per refushranklist request, first removing the old rows. Meeting a
	 * non-null item with no texture returns at once, and since the flag is already cleared, that
	 * rebuild is not retried.
	 */
	public void refushRankList(){
		if (label_listview != null&&refushranklist) {
			refushranklist = false;
			for (Object c : label_listview.subs) {
				Component com = (Component) c;
				if (com != null && com.texture == null) {
					return;
				}
				label_listview.rmDisplayable(com);
			}
			label_list.rmDisplayable(rank_info);
			try {
				int size = SeiverData.PK_Rank.size();
				int my_rank = Integer
						.parseInt((String) SeiverData.PK_Rank_MyRank
								.get("rank"));
				// The loop runs size+1 times so the slot after the last player can hold the
				// waiting row, and it stops at 20 rows. With size 12: 12 rows, then rank_pipei at
				// i=12, and the dots keep animating. With size 25: rows 0–19, then at i=20
				// showpipei is cleared and the loop breaks.
				for (int i = 0; i <=size; i++) {
					if (i >= 20) {
						showpipei = false;
						break;
					}
					if (i < size) {
						ObjectMap map = (ObjectMap) SeiverData.PK_Rank
										.get(i);
						Component tempt = copyRankPlayer(
								map, i, my_rank);
						label_listview.addDisplayable(tempt);
					} else if (size < 20) {
						rank_pipei.setValid(true);
						label_listview.addDisplayable(rank_pipei);
					}else if(size>=20){
						rank_pipei.setValid(false);
					}
				}

				label_listview.layoutItems(3,
						 false);
			} catch (Exception e) {
			}

		}
	}
}
