/*
 * Drives the classic-mode game-over panel. initialize builds the labels, then starts the pop-in
 * animation and a background score upload. Each paint frame then runs small state checks in a
 * fixed order. Once the upload has finished and the pop-in is done, the rank label is asked for
 * the rank list; when that arrives, the gap to the next rank up is shown once. Touches drag the
 * panel up and down between two stops, and it snaps to one of them on release. Back and relive
 * choices are queued in pointCode, played out through the exit animation, and only then carried
 * out: back opens the settlement screen, and relive spends crystals and resumes the game.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.Input;
import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.script.ScriptLib;

import org.json.JSONObject;

public class GameOver extends Screen { // 游戏结束界面

	public static String uiName = "gameover";
	
	public static String FormName = "GameOver";
	
	private PlayerRankLabel playerRankLabel;
	
	private MessageFormAni messageformani;
	
	/**
	 * Set once the rank request has been made, so later frames do not repeat it.
	 */
	private boolean getrank;
	/**
	 * Stays false until initAni runs, so pointEvent ignores input before the animation object
	 * exists.
	 */
	private boolean couldPoint;
	
	/**
	 * Action waiting for the exit animation to finish; -1 means none, 1 is back and 2 is relive.
	 */
	private int pointCode = -1;
	
	private Component overTime , over_word  ; // 结束刷新时间

	private Component label_back , label_dis,
			label_dis_rank , label_dis_num , label_fen;
	
	private boolean startmove;
	private boolean showDisScore;
	Tween tween_con;



	int score;
	private Component label_line;

	public GameOver(Component _parent) {
		super(_parent);
		setClickable(true);
	}

	/*-------------------------------------------内部函数--------------------------------------------------------*/


	// 上传分数
	int addscore_step = 0;
	/**
	 * Attempt budget. Each uploadScore call decrements it, and a thread starts only while it is
	 * not -1, so at most three uploads are tried (3→2, 2→1, 1→0). The fourth call brings it to -1
	 * and starts nothing.
	 */
	private int addscore_time = 3;

	/**
	 * Sets addscore_step to 1 on a successful upload, or straight away when no upload is flagged.
	 * If all three tries fail, addscore_step stays 0 and logic_getranklist never requests the rank
	 * list.
	 */
	final void uploadScore() {
		if (!ScriptLib.upScore_SettleFlag) {
			addscore_step = 1;
		} else {
			addscore_time--;
			if (addscore_step == 0 && addscore_time != -1) {
				new Thread() {
					@Override
					public void run() {
						// This runs off the render thread; a failed upload calls uploadScore again,
						// which both retries and spends one more attempt.
						if (ScriptLib.upScore_SettleFlag
								&& !SeiverData.upMatchScore(
								"2",
								SeiverData.CLASSIC_GROUP_ID,
								SeiverData.MACH_ID, score + "")) {
							uploadScore();
						} else {
							addscore_step = 1;
						}
					}
				}.start();
			}
		}
	}

	/**
	 * The two y values, 40 and -220, are both the snap targets and the range a drag may reach.
	 */
	private float[] FORM_TOP ={10, 40};
	private float[] FORM_BOTTOM ={10, -220};
	/**
	 * Last touch point, used to turn each move into a y delta.
	 */
	private Point obestXY= new Point();
	boolean formmove;
	private boolean movetop;
	/**
	 * Tweens the whole screen to the chosen stop over 0.3 s and clears the formmove field when the
	 * tween ends.
	 */
	private void formmove(boolean top) {	//  pop触发后 表单回弹
		float[] bestXY  =new float[2];
		if (top) {
			bestXY[0] =FORM_TOP[0];
			bestXY[1] =FORM_TOP[1];
		} else {
			bestXY[0] =FORM_BOTTOM[0];
			bestXY[1] =FORM_BOTTOM[1];
		}
		Tweens.moveTo(this , bestXY[0], bestXY[1], 0.3f).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				formmove =false;
			}
		});
	}

	/**
	 * Runs every frame but acts once. It waits for both a finished upload and the end of the
	 * pop-in before asking the rank label to fetch ranks.
	 */
	private void logic_getranklist() {
		if (addscore_step == 1) {
			if (!getrank && messageformani.inAniOver()) {	//  等待pop动画结束后再请求
				if (playerRankLabel != null) {
					playerRankLabel.setGetRank();
				}
				getrank = true;
			}
		}
		
	}
	

	/**
	 * Carries out a queued action only after the exit animation started by pointEvent has
	 * finished, then clears the queue.
	 */
	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint) {
			if (messageformani.outAniOver()) {
				switch (pointCode) {
				case 1:

					ScriptLib.gameForm.save();
					// In pattern 0 the stage is logged as a negative number, otherwise as 0; for
					// example, stage 7 logs -7.
					int extra_stage = ScriptLib.gamePatten == 0 ? -ScriptLib.gameForm.stage : 0;
					SendLog.addSettleLog(0, ScriptLib.gameForm.score, extra_stage,
							ScriptLib.reliveTime, ScriptLib.propuse, 0, 0, 0, 0);
					ScreenManager.closeById(id);
					ScreenManager.push(  GameSettle.FormName ,  GameSettle.uiName);
					break;

				case 2:
					ScreenManager.closeById(id);
					relive();
					break;
				}
				pointCode = -1;
			}
		}
	}

	/**
	 * showDisScore is set before parsing, so a parse failure is swallowed and never retried.
	 */
	private void logic_showDisPlayerScore() {
		if (playerRankLabel != null) {
			if (playerRankLabel.beGetRank()) {	// 当请求结束后
				if (!showDisScore) {
					showDisScore = true;
					try {
						// Entry 0 holds the player's own rank and score as a JSON string under
						// myrank, and both values inside it are strings.
						ObjectMap info = (ObjectMap) SeiverData.classicRankList.get(0);

						String format = (String) info.get("myrank");

						JSONObject obj = new JSONObject(format);
						int myrank = Integer.parseInt(obj.getString("rank"));
						int mescore = Integer.parseInt(obj.getString("score"));

						// Rank 1 has nobody above, so the gap stays hidden. For myrank 5, the
						// entry at index 4 is read, and a score of 3200 against the player's 3050
						// shows rank 4 and a gap of 150.
						if (myrank > 1) {
							ObjectMap info2 = (ObjectMap) SeiverData.classicRankList.get(myrank - 1);
							int score = Integer.parseInt( (String) info2.get("score") );
							int dis = score - mescore;



							( (TextTexture)label_dis_rank.texture).setDisplayText(""+(myrank-1));
							( (TextTexture)label_dis_num.texture).setDisplayText(dis+"");
							label_dis.setValid(true);

							// Layout assumes 30 px per digit. A 3-digit gap puts label_fen 90 px
							// to the right of label_dis_num, and label_dis is then centred in
							// label_back using label_fen's right edge.
							float disw = (dis+"").length() *30; //显示
							label_fen.setPosition( label_dis_num.posX +disw, label_fen.y);
							float fenw = label_fen.posX +label_fen.width;
							label_dis.setPosition((label_back.width -fenw)/2, label_dis.y);
						}

					} catch (Exception e) {
					}
				}

			}

		}

	}
	
	/**			复活
	 */
	private void relive() {
		// The flag is re-armed and saved so that the score reached after this relive is uploaded
		// again.
		ScriptLib.upScore_SettleFlag = true;	//  / 设置 上传当前分数
		ScriptLib.showScoreRankAni = true;		 // 上传决算表单的动画显示
		Prefs.putBoolean( "upScore_SettleFlag" , ScriptLib.upScore_SettleFlag );
		Prefs.save();

		// Deducts the relive cost with no balance check here; pointEvent checks the balance before
		// queuing a relive.
		PersonalData.updatePersonCrytal(-PaymentLib.GAME_NOMAL_RELIVE, null);	//  / 移除钻石
		ScriptLib.gameForm.relive();
		ScriptLib.reliveTime += 1;
		ScriptLib.gameForm.gamerun.reliveTime += 1;	// / 复活次数++

		SendLog.addConsumeLog(12,
				SendLog.getNewConsumeHeroID(1, 12, 0,
						ScriptLib.myplayer.getPlayerPro(2), 0),
				1, PaymentLib.GAME_NOMAL_RELIVE, -ScriptLib.gameForm.stage,10);
	}

	/*-------------------------------------------系统函数--------------------------------------------------------*/

	public void init() {

	}

	public void initAni() {
		uploadScore();	// / 上传分数
		couldPoint= true;
		messageformani  = new MessageFormAni();
		messageformani.initAni(this, 1);
		tween_con =  PublicAni.breathAni(findByName("gameover_continue"), 0.1f);
	}

	public void initComp() {

		score = ScriptLib.gameForm.score;	// / 得分
		AudioManager2.playSound(LauncherListener.EFF_FAIL);
		// A detached component's 1 s fade serves only as a timer; its callback plays the second
		// sound after the first.
		Component con = new Component(null); // 利用fadto 给一个延迟缓冲播放声音
		Tweens.fadeTo(con, 0f, 1f).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				AudioManager2.playSound(LauncherListener.EFF_CLASSIC_RELIVE);
			}
		});
		overTime = this.findByName("over_time");
		overTime.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"nomal", 2, "left")));
		if (overTime != null) {
			((TextTexture) overTime.texture).setDisplayText("9");
		}
		// The countdown label gets a number texture and the text 9 but stays hidden.
		overTime.setValid(false);

		over_word = this.findByName("over_word");	// /

		over_word .setTexture(new TextTexture(ScriptLib.setString("\u7ee7\u7eed\u6311\u6218\u9700\u8981\u6d88\u8017" + PaymentLib.GAME_NOMAL_RELIVE + "\u4e2a\u94bb\u77f3",
				0, 28, 0, 0, "center", "#ff804000")));

		// Placed at offset (40, 210) on this screen; paint updates it every frame.
		playerRankLabel = new PlayerRankLabel(this ,  40  ,   210 );

		label_line = findByName("label_line");
		label_line.setValid(false);
		label_back = findByName("label_back");
		label_dis = findByName("label_dis");
		label_dis_num = findByName("label_dis_num");
		label_dis_num.setTexture( new TextTexture(ScriptLib.setTextrueNum(
				"pt_shibai", 4, "left")));
		label_dis_rank = findByName("label_dis_rank");
		label_dis_rank.setTexture( new TextTexture(ScriptLib.setTextrueNum(
				"pt_shibai", 4, "left")));
		label_fen = findByName("label_fen");
		label_dis.setValid(false);
	}


	@Override
	public void recvParams(Object... params) {

	}

	@Override
	protected void initialize() {
		// initComp must come first, because initAni uploads the score that initComp captures.
		initComp();
		initAni();
		init();
		this.setClickable(true);
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK) { // 点击物理按钮 有返回键
			pointEvent(1);
		}
		return false;
	}

	@Override
	public Component onTouchDown(float x, float y) {
		// Touches do nothing here until the pop-in has ended and the rank list has appeared; until
		// then they only reach the base class.
		if (messageformani.inAniOver() && playerRankLabel != null && playerRankLabel.rankAppearOver) {	//  只允许在pop结束后操作
			int x2 = (int) x;
			int y2 = (int) y;

			// This compares against the bottom stop exactly. When the panel sits there, touches on
			// the rank list go straight to the base class and do not start a drag.
			if (this.y == FORM_BOTTOM[1]) {
				float ranklistx = playerRankLabel.label_game_rank_list.globalx() ;
				float ranklisty = playerRankLabel.label_game_rank_list.globaly() ;
				if (GeomUtil.isInsideBounds(	//  / 如果表单在底部 点击的区域为 排行榜
						x2, y2, ranklistx , ranklisty, ranklistx +playerRankLabel.label_game_rank_list.width
						, ranklisty+playerRankLabel.label_game_rank_list.height)) {
					return super.onTouchDown(x, y);
				}
			}

			obestXY.set(x2, y2);
			formmove = true;
		}

		return super.onTouchDown(x, y);
	}

	@Override
	public boolean onTouchMove(float x, float y) {
		if (!formmove) return super.onTouchMove(x, y);	// 当触发point后 停止拖拽移动
		int x2 = (int) x;
		int y2 = (int) y;
		float dis_y = y2 - obestXY.y ;	// 算出移动范围
		// Moves under 3 px are ignored and the start point is kept, so small jitters add up until
		// they pass the threshold.
		if (Math.abs(dis_y) < 3) {
			return super.onTouchMove(x, y);
		}
		obestXY.set(x2, y2);

		// The sign of the last move picks the snap target on release; a non-negative delta sets
		// movetop, which snaps to FORM_TOP.
		if (dis_y < 0) {
			movetop =false;
		} else {
			movetop = true;
		}
		float form_y = this.y + dis_y;

		// A move that would leave the range is dropped, not clamped, so the panel stops short of
		// the bound until release snaps it.
		if (form_y <= FORM_TOP[1] && form_y >= FORM_BOTTOM[1]) {	//  表单位置不大于边界位置
			setPosition(posX, form_y);
		}
		return super.onTouchMove(x, y);
	}

	@Override
	public boolean onTouchUp(float x, float y) {
		if (formmove) formmove(movetop);
		return super.onTouchUp(x, y);

	}
	
	@Override
	public void paint(SpriteBatch spriteBatch, float x, float y) {
		// Per-frame order: queued actions, rank request, rank label update, gap display, then
		// drawing.
		logic_pointEvent();
		logic_getranklist();
		if (playerRankLabel != null) {
			playerRankLabel.paint();
			if (playerRankLabel.rankAppearOver) {
				label_line.setValid(true);
			}
		}
		logic_showDisPlayerScore();
		super.paint(spriteBatch, x, y);
	}

	
	public void pointEvent(int code) {
		// Input is ignored while an action is queued, before initAni has run, or during the
		// pop-in.
		if (pointCode != -1 || !couldPoint) return;
		if (!messageformani.inAniOver())  return;
		AudioManager2.playSound(LauncherListener.EFF_SELECT);
		switch (code) {
		case 1:	// 点击返回
			messageformani.outAni(0);
			pointCode = code;
			break;
			
		case 2:	// 点击复活
			// With too few crystals this opens the payment flow and queues nothing, so the player
			// can press relive again after buying.
			if (PersonalData.personCrytalNum < PaymentLib.GAME_NOMAL_RELIVE) {
				// 钻石不足 支付
				ScriptLib.buyCrytalStyle = 1;
				PaymentLib.showPayment(PaymentLib.CHARGE_RELIVE, 10, ScriptLib.gameForm.stage);

			} else {
				pointCode = code;
				messageformani.outAni(0);
			}
			break;
		// Any other code is passed on to the rank label.
		default:
			pointCode = -1;
			if (playerRankLabel != null) playerRankLabel.pointEvent(code);
			break;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if (tween_con!= null) {
			tween_con.kill();
			tween_con =null;
		}
		if (playerRankLabel != null) {
			playerRankLabel.dispose();
		}
		playerRankLabel = null;

		// Clears the global reference so ScriptLib no longer points at this screen.
		if (ScriptLib.gameover != null) {
			ScriptLib.gameover = null;
		}
	}

}
