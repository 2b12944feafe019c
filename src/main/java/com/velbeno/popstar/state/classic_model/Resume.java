/*
 * Drives a pop-up screen that shows the player's classic-mode ranking, can scroll a ticker of up
 * to three reward winners, and offers close, restart and resume choices. Each paint runs any
 * pending button action, asks for the rank once the entry animation ends, may start a background
 * fetch of the reward list, builds ticker entries when that fetch succeeds, then paints the
 * children and the clipped ticker. A button press only records a code and starts the exit
 * animation; the screen switch happens on a later paint after that animation finishes. Dragging
 * slides the whole form between two fixed y positions.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.Input;
import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.LauncherSupport;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Music;

import java.util.ArrayList;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class Resume extends Screen {
	public static String FormName = "Resume"; public static String uiName
	  = "resume"; public static boolean showreward = false;
	/**
	 * Set once the reward fetch thread has started, so later paints never start another one.
	 */
	private boolean getRewardWord;
	/**
	 * Set by the fetch thread on success; showLastRewardList reads and clears it on the render
	 * thread.
	 */
	boolean setShowRewardList;

	private Component label_actor;
	private Component label_rewardList;
	private Component label_reward_word;// reward_word滚动

	private PlayerRankLabel playerRankLabel;
	private Component label_line;

	private Component btn_continue;

	private boolean couldPoint;

	/**
	 * Code of the pressed button that is waiting for the exit animation; -1 means none, and while
	 * it is set further presses are ignored.
	 */
	private int pointCode = -1;
	/**
	 * Passed unchanged to GameForm as its second parameter.
	 */
	private int enterForm = 0;
	private MessageFormAni messageformani;
	private boolean showRewardWord;
	private int rewardWordSize;

	private Component[] rewardwardlist;
	private boolean getrank;
	/**
	 * Replaced by the background thread's result; each entry is read as an ObjectMap holding a
	 * nickname key.
	 */
	ArrayList rewardlist = new ArrayList();
	// 窗体移动变量
	private boolean formtop; // 窗体向上滑动到顶端
	private boolean formbottom;// 窗体向下滑动到顶端
	private boolean startmove; // 窗体滑动
	/**
	 * Form positions as {x, y}; a drag keeps y between -280 and 40, and release snaps to one of
	 * the two.
	 */
	private float[] FORM_TOP = { 10, 40 };
	private float[] FORM_BOTTOM = { 10, -280 };
	/**
	 * Last touch point of the current drag, used to measure each move step.
	 */
	private Point obestXY = new Point();
	boolean resume;
	boolean formmove;
	private boolean movetop;

	public Resume(Component viewPart) {
		super(viewPart);
	}

	@Override
	public void recvParams(Object... params) {
		// Only the first parameter is read; it is parsed from its string form, so a non-numeric
		// value throws NumberFormatException.
		if (params.length > 0) {
			enterForm = Integer.parseInt(String.valueOf(params[0]));
		}
	}

	@Override
	protected void initialize() {
		setClickable(true);
		initComp();
		initAni();
		init();
	}

	public void pointEvent(int code) {
		// Accepted only after the entry animation has finished and while no other press is
		// pending.
		if ((pointCode == -1) && couldPoint && messageformani.inAniOver()) {
			pointCode = code;
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			switch (code) {
			// Codes 1, 3 and 4 start the exit animation; code 1, also sent by BACK, just closes,
			// while 3 and 4 differ only in the resume flag they store.
			case 1:
				messageformani.outAni(0);
				break;
			case 3:
				ScriptLib.isResumeGame = false;
				messageformani.outAni(0);
				break;
			case 4:
				ScriptLib.isResumeGame = true;
				messageformani.outAni(0);
				break;
			// Other codes are not kept: pointCode goes back to -1, so the rank label handles the
			// code and later presses still work.
			default:
				pointCode = -1;
				if (playerRankLabel != null) {
					playerRankLabel.pointEvent(code);
				}
				break;
			}
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Input.Keys.BACK) {// back key
			pointEvent(1);
		}
		// Returns false, so the key is reported as unhandled.
		return false;
	}

	@Override
	public void paint(SpriteBatch batch, float parentAlpha, float parentPosY) {
		// Pending actions run before painting; the ticker is painted after super.paint so it sits
		// above the children, inside its own clip.
		logic_pointEvent();
		logic_getranklist();
		// 奖励单词开始
		getRewardList();
		showLastRewardList();
		if (playerRankLabel != null) {
			playerRankLabel.paint();
			if (playerRankLabel.rankAppearOver) {
				// The separator line stays hidden until the rank list has finished appearing.
				label_line.setValid(true);
			}
		}
		super.paint(batch, parentAlpha, parentPosY);
		paintRewardWord(batch);
	}

	public void init() {
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, -1);
	}

	public void initComp() {
		label_actor = findByName("label_actor");
		label_actor
				.setTexture(new AnimationActor("9"));
		((AnimationActor) label_actor.texture).setTrack(0, true);
		((AnimationActor) label_actor.texture).setFlipX(true);
		label_actor.setScale(0.9f, 0.9f);
		label_rewardList = findByName("label_rewardList");
		label_reward_word = findByName("label_reward_word");

		// Both labels start hidden and are shown only once a fetched list has been turned into
		// ticker entries.
		label_rewardList.setValid(false);
		label_reward_word.setValid(false);

		playerRankLabel = new PlayerRankLabel(this, 39, 127);
		label_line = findByName("label_line");
		label_line.setValid(false);

		btn_continue = findByName("btn_continue");
		PublicAni.comp_Breath(btn_continue);
	}

	/**
	 * Runs on the first paint after the exit animation ends, so the screen switch never shows
	 * while that animation is still playing.
	 */
	private void logic_pointEvent() {
		if ((pointCode != -1) && couldPoint
				&& messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				ScreenManager.closeById(id);
				if (ScriptLib.resumeform != null) {
					ScriptLib.resumeform = null;
				}
				break;
			case 3:
				ScreenManager.closeById(id);
				// When music was chosen before or is enabled, the game opens at once with the
				// resume flag and entry code; otherwise a Music screen is pushed and the flag is
				// set, so the next choice takes the first branch.
				if (ScriptLib.isShowMusic || AudioManager2.musicEnabled) {
					AudioManager2.playSound(LauncherListener.EFF_START);
					// Stops every running tween, including the ticker's self-restarting move,
					// before switching screens.
					Tweens.tweenManager.killAll();
					ScreenManager.closeById(id);
					ScriptLib.gamePatten = 0;
					ScreenManager.show(GameForm.FormName,
							GameForm.uiName,true, new Object[] {
									ScriptLib.isResumeGame, enterForm });
				} else {
					ScreenManager.push(Music.FormName,
							Music.uiName, new Object[] {
									false, 1 });
					ScriptLib.isShowMusic = true;
				}
				if (ScriptLib.resumeform != null) {
					ScriptLib.resumeform = null;
				}
				break;
			case 4:

				 ScreenManager.closeById(id);
				 if (ScriptLib.isShowMusic || AudioManager2.musicEnabled) {
					 AudioManager2.playSound(LauncherListener.EFF_START);
					 Tweens.tweenManager.killAll();
					 ScreenManager.closeById(id);
					 ScriptLib.gamePatten = 0;
					 ScreenManager.show(GameForm.FormName,
							 GameForm.uiName,true, new Object[] {
							 ScriptLib.isResumeGame, enterForm });
				 } else {
					 ScreenManager.push(Music.FormName,
							 Music.uiName, new Object[] {
							 false, 1 });
					 ScriptLib.isShowMusic = true;
				 }
				 if (ScriptLib.resumeform != null) {
					 ScriptLib.resumeform = null;
				 }
				break;
			}
			// Cleared after any code so each action runs only once.
			pointCode = -1;
		}

	}

	/**
	 * Moves one ticker entry from the right edge of the reward label to the left until it is fully
	 * past, then calls itself with the next index, so entries cycle without end. The duration is
	 * width / 60, so every entry moves at the same speed.
	 */
	final void showRewardWord(final int index) {
		// The loop stops once the resume form reference is cleared or the label is gone or hidden;
		// dispose clears both.
		if (ScriptLib.resumeform == null
				|| label_rewardList == null
				|| !label_rewardList.isValid()) {
			return;
		}

		int indexlabel = index;
		// Past the end it wraps to 0. The loop then skips to the first slot from that point that
		// has a texture. If none is found, it wraps to 0.
		if (indexlabel >= rewardwardlist.length) {
			indexlabel = 0;
		}
		for (int j = indexlabel; j < 3; j++) {
			if (rewardwardlist[j] != null
					&& rewardwardlist[j].texture != null) {
				indexlabel = j;
				break;
			}
		}
		if (rewardwardlist[indexlabel] == null
				|| rewardwardlist[indexlabel].texture == null) {
			indexlabel = 0;
		}

		showRewardWord = true;
		label_reward_word.setTexture(rewardwardlist[indexlabel].texture);
		label_reward_word.setPosition(label_rewardList.width,
				label_reward_word.y);
		final int next = indexlabel;
		Tweens.moveTo(
				label_reward_word, -rewardwardlist[indexlabel].width,
				label_reward_word.y,
				rewardwardlist[indexlabel].width / 60)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type,
							BaseTween source
					) {
						showRewardWord(next + 1);
					}
				});
	}

	@Override
	public Component onTouchDown(float x, float y) {
		// A drag starts only after the entry animation has ended and the rank list is shown. At
		// the bottom position a touch inside the rank list is passed on without starting a drag,
		// so the list can still take it.
		if (messageformani.inAniOver()
				&& playerRankLabel != null
				&& playerRankLabel.rankAppearOver) {
			int tempx = (int) x;
			int tempy = (int) y;
			if (this.y == FORM_BOTTOM[1]) {
				// 可以上划
				float bar_x = playerRankLabel.label_game_rank_list
						.globalx();
				float bar_y = playerRankLabel.label_game_rank_list
						.globaly();
				if (GeomUtil.isInsideBounds(tempx, tempy, bar_x,
						bar_y, bar_x
								+ playerRankLabel.label_game_rank_list.width,
						bar_y
								+ playerRankLabel.label_game_rank_list.height)) {
					return super.onTouchDown(x, y);
				}
			}
			obestXY.set(tempx, tempy);
			formmove = true;
			return super.onTouchDown(x, y);

		}
		return super.onTouchDown(x, y);
	}

	@Override
	public boolean onTouchMove(float x, float y) {

		if (formmove) {
			int tempx = (int) x;
			int tempy = (int) y;
			float tempy2 = 0;
			tempy2 = tempy - obestXY.y;
			// Steps under 3 pixels are ignored and leave the anchor unchanged, so small jitter
			// adds up until it passes the limit.
			if (Math.abs(tempy2) < 3) {
				return super.onTouchMove(x, y);
			}
			obestXY.set(tempx, tempy);

			// The direction of the last counted step sets where release snaps: a positive y change
			// snaps to FORM_TOP, a negative one to FORM_BOTTOM.
			if (tempy2 < 0) {
				movetop = false;
			} else {
				movetop = true;
			}

			float toY = this.y + tempy2;
			// A step that would leave the range is dropped whole, not clamped; for example, from y
			// 30 a +15 step to 45 is ignored.
			if (toY <= FORM_TOP[1]
					&& toY >= FORM_BOTTOM[1]) {
				this.setPosition(posX, toY);
			} else {
				if (toY >= FORM_TOP[1]) {
					// 超出顶端时不移动
				} else if (toY <= FORM_BOTTOM[1]) {
					// 超出底端时不移动
				}
			}

			return super.onTouchMove(x, y);

		}
		return super.onTouchMove(x, y);
	}

	@Override
	public boolean onTouchUp(float x, float y) {
		if (formmove) {
			formmove(movetop);
		}
		return super.onTouchUp(x, y);
	}

	private void formmove(boolean top) {
		float[] pos = { posX, posX };
		if (top) {
			pos[0] = FORM_TOP[0];
			pos[1] = FORM_TOP[1];
		} else {
			pos[0] = FORM_BOTTOM[0];
			pos[1] = FORM_BOTTOM[1];
		}
		// formmove is cleared only in the tween callback, after the 0.3 snap has finished.
		Tweens.moveTo(this, pos[0], pos[1], 0.3f).setCallback(
				new TweenCallback() {

					@Override
					public void onEvent(int type,
							BaseTween source
					) {
						formmove = false;
					}

				});

	}

	private void paintRewardWord(SpriteBatch batch) {
		if (showRewardWord) {
			// Clips 50 off the label's left side and 15 off its right, so the ticker shows only
			// inside that strip.
			LauncherSupport.beginClip(batch, label_rewardList.globalx()
					+ 50, label_rewardList.globaly(),
					label_rewardList.width - 50
							- 15, label_rewardList.height);
			label_reward_word.paint(batch);
			LauncherSupport.endClip(batch);
		}
	}

	// 显示上次奖励list词条
	public void showLastRewardList() {
		// Runs once per successful fetch and uses at most the first three entries.
		if (rewardlist.size() > 0
				&& setShowRewardList) {
			setShowRewardList = false;
			String showstr = "";
			label_rewardList.setValid(true);

			int newsize = 0;
			rewardwardlist = new Component[3];
			for (int i = 0; i < 3
					&& i < rewardlist.size(); i++) {
				boolean open = false;
				ObjectMap data = (ObjectMap) rewardlist
						.get(i);
				showstr = getRewardWord(i, open, data);
				newsize++;
				showstr += "!";
				rewardwardlist[i] = new Component(null);
				rewardwardlist[i].setTexture(new TextTexture(
						ScriptLib.setString(showstr, 0, 35, 0, 0,
								"left", ScriptLib.COLOR_WITHE_)));
				rewardwardlist[i]
						.setWidth(showstr.length() * 32);
			}
			if (newsize != 0) {
				label_rewardList.setValid(true);
				// 显示奖励单词
				showRewardWord(0);
			}
		}
	}

	/**
	 * Builds the congratulation text for rank index + 1 with the entry's nickname. Ranks 1 to 3
	 * read the diamond amount from the row equal to index; later ranks would read coins from row 3
	 * (ranks 4 to 10) or row 4. In this screen it is called only with indices 0 to 2.
	 */
	public String getRewardWord(int index, boolean open, ObjectMap data) {
		String str = "恭喜" + "『"
				+ (String) data.get("nickname") + "』在昨日经典大奖赛中勇夺第" + (index + 1)
				+ "名，奖励";
		if (index < 3) {// 钻石
			str += "钻石x" + SeiverData.NOMAL_RANK_REWARD[index][1];
		} else {
			str += "金币x"
					+ SeiverData.NOMAL_RANK_REWARD[index < 10 ? 3 : 4][1];
		}
		return str + "个";
	}

	public void getRewardList() {
		// The fetch needs the rank loaded and shown, plus either showreward or a pending last
		// group id with getLastReward set.
		if (getrank
				&& !getRewardWord
				&& playerRankLabel != null
				&& playerRankLabel.beGetRank()
				&& playerRankLabel.rankAppearOver
				&& (showreward || (SeiverData.getLastReward && SeiverData.CLASSIC_GROUP_ID_LAST != null))) {
			// 获取
			getRewardWord = true;
			// The network call runs off the render thread; the result reaches paint through
			// rewardlist and setShowRewardList.
			new Thread() {
				@Override
				public void run() {
					ArrayList fetched = SeiverData
							.getClassicRewardList(rewardlist);
					// On null nothing changes and getRewardWord stays true, so this screen never
					// retries.
					if (fetched != null) {
						rewardlist = fetched;
						setShowRewardList = true;
						// Clears the pending reward marker in memory and in Prefs, so the same
						// list is not fetched again later.
						SeiverData.CLASSIC_GROUP_ID_LAST = null;
						SeiverData.getLastReward = false;
						Prefs.putString(
								"CLASSIC_GROUP_ID_LAST",
								SeiverData.CLASSIC_GROUP_ID_LAST);
						Prefs.putBoolean(
								"getLastReward",
								SeiverData.getLastReward);
						Prefs.save();
					}
				}
			}.start();
		}
	}

	private void logic_getranklist() {
		// The rank request is sent once, on the first paint after the entry animation.
		if (!getrank) {// 未获取排行榜信息
			if (messageformani.inAniOver()) {// 动画play完成后
				if (playerRankLabel != null) {
					playerRankLabel.setGetRank();
				}
				getrank = true;
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if (label_rewardList != null) {
			label_rewardList = null;
		}

		if (playerRankLabel != null) {
			playerRankLabel.dispose();
		}
		playerRankLabel = null;
		// Disposes the ticker entries; clearing label_rewardList and resumeform also ends the
		// ticker callback loop.
		if (rewardwardlist != null) {
			for (int i = 0; i < rewardwardlist.length; i++) {
				if (rewardwardlist[i] != null) {
					rewardwardlist[i].dispose();
				}
				rewardwardlist[i] = null;
			}
		}
		rewardwardlist = null;

		if (ScriptLib.resumeform != null) {
			ScriptLib.resumeform = null;
		}
	}
}
