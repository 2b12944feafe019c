/*
 * Shows the classic-mode settlement: the score counts up, then the experience bar fills, and then
 * either the level-up screen is pushed or the back button and tap prompt appear. initialize
 * captures the score, records a new best if there is one, banks pending experience, and starts the
 * pop-in and a background score upload. Each paint frame moves this chain forward through flags,
 * in a fixed order. A back press or a tap starts the exit animation; when that ends, the screen
 * closes, all tweens are killed, and Main or GameSelect is shown.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.PlayerExpLabel;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.state.level_model.GameSelect;

public class GameSettle extends Screen { // 游戏结算界面

	public static String uiName = "gamesettle";
	
	public static String FormName = "GameSettle";
	
	private SettleScoreLabel settlescorelabel;
	
	private MessageFormAni messageformani;
	
	private int pointCode = -1;
	
	private Component btn , settle_ok, settle_score ;

	private boolean playerExpaniover , playerExpani ,scoreaniover,
			scoreani , showbestscore;
	PlayerExpLabel playerexplabel;

	int score;
	int _exp;
	private boolean couldPoint;
	
	public GameSettle(Component _parent) {
		super(_parent);
	}

	/*-------------------------------------------内部函数--------------------------------------------------------*/

	// 上传分数
	int addscore_step = 0;
	/**
	 * At most three uploads are tried; the fourth call drops this to -1 and starts no thread.
	 */
	private int addscore_time = 3;

	final void uploadScore() {
		if (!ScriptLib.upScore_SettleFlag) {
			addscore_step = 1;
		} else {
			addscore_time--;
			if (addscore_step == 0 && addscore_time != -1) {
				new Thread() {
					@Override
					public void run() {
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
	 * Starts true so the level-up check waits; logic_playerExpLabelani clears it when the
	 * experience bar finishes.
	 */
	private boolean upgrade = true;
	private void checkUpGrade() {
		// The following line sets the flag again, so this check only passes on the first frame
		// after it is cleared.
		if (upgrade) return;
		upgrade = true;
		// When the level-up screen is pushed, initBtn is not called here, so couldPoint and the
		// buttons stay off on this screen.
		if (UpGrade.beUpGrade()) {
			ScreenManager.push(UpGrade.FormName, UpGrade.uiName);
		} else {
			initBtn();
		}
	}

	private void logic_playerExpLabelani() {
		// Waits for the pop-in and the score count-up; playerExpani makes sure initani is called
		// only once.
		if (messageformani.inAniOver() && scoreaniover && !playerExpaniover) {
			if (!playerExpani) {
				playerexplabel.initani();
				playerExpani = true;
			}
			if (playerexplabel.initaniover) {
				playerExpaniover= true;
				upgrade = false;
			}
		}
	}
	
	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint) {
			if ( messageformani.outAniOver()) {

				switch (pointCode) {
				case 1:
				case 2:
					ScreenManager.closeById(id);
					// Kills every running tween, not only this screen's, before the next screen is
					// shown.
					Tweens.tweenManager.killAll();
				// enterForm 0 returns to Main and any other value returns to GameSelect; both are
				// shown with the single argument false.
				if (ScriptLib.gameForm.enterForm == 0) {
					ScreenManager.show(Main.FormName,  Main.uiName, true, new Object[]{ false});
				} else {
					ScreenManager.show(GameSelect.FormName, GameSelect.uiName, true, new Object[]{ false });
				}
					break;

				}
				pointCode = -1;
			}
		}
	}

	private void logic_scoreani() {
		// Tests inAni rather than inAniOver, so the count-up can start while the pop-in is still
		// playing.
		if (messageformani.inAni) {
			if (!scoreaniover) {
				if (!scoreani) {
					scoreani = true;
					settlescorelabel.initani(true);
				}
				if (settlescorelabel.bePlayerOver()) {
					scoreaniover = true;
					
				}
			}
		}
	}
	
	/*-------------------------------------------系统函数--------------------------------------------------------*/

	public void init() {
		/*--------------------------------------刷新个人最高分----------------------------------------------*/
			if (ScriptLib.gameForm.score > ScriptLib.bestScore_Settle) {
				ScriptLib.bestScore_Settle = ScriptLib.gameForm.score;	/**刷新最高分*/
				Prefs.putInt("bestScore_Settle" , ScriptLib.bestScore_Settle );
				Prefs.save();
			}
		// The stored experience is applied once, kept in _exp for the bar, then zeroed and saved
		// so it is not granted again.
		ScriptLib.myplayer.setUpExp(ScriptLib.patten_Nomal_exp);
		_exp = ScriptLib.patten_Nomal_exp ;
		ScriptLib.patten_Nomal_exp = 0;
		Prefs.putInt("patten_Nomal_exp", ScriptLib.patten_Nomal_exp);
		Prefs.save();
		playerexplabel = new PlayerExpLabel(this , _exp);
	}

	public void initAni() {
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
		uploadScore();
	}
	
	public void initBtn() {
		 couldPoint = true;
		btn.setValid(true);
		settle_ok.setValid(true);
	}

	public void initComp() {
		// On a resumed game the score is not copied and keeps its default of 0.
		if (!ScriptLib.gameForm.enter_resume) {
			score = ScriptLib.gameForm.score;	// / 分数
		}

		settle_score = this.findByName("settle_score");	// / 分数
		settle_score.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"jd_jiesuan", 2, "center")));
		settlescorelabel = new SettleScoreLabel(settle_score , score);
		btn = this.findByName("btn");	//  返回
		btn.setValid(false);
		settle_ok = this.findByName("settle_ok");	// 点击屏幕任意处
		settle_ok.setValid(false);
	}

	@Override
	protected void initialize() {
		// initComp sets score before initAni starts the upload that sends it.
		initComp();
		init();
		initAni();
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK) { // 点击物理按钮 有返回键
			pointEvent(1);
		}
		return false;
	}
	
	@Override
	public void paint(SpriteBatch spriteBatch, float x, float y) {
		logic_pointEvent();
		logic_scoreani();
		logic_playerExpLabelani();
		checkUpGrade();
		super.paint (spriteBatch, x, y);
		if (settlescorelabel != null) settlescorelabel.paint(spriteBatch);
		if (playerexplabel != null) {
			playerexplabel.paintExpProgress(spriteBatch);
		}
		
	}

	public void pointEvent(int code) {
		// Input is ignored before initBtn, while an exit is queued, or during the pop-in. Codes 1
		// and 2 leave the same way.
		if (pointCode != -1 || !couldPoint) return;
		if (!messageformani.inAniOver())  return;
		switch (code) {
		case 1:	// 返回
		case 2:	// 点击屏幕任意处
			 pointCode = code;
			 messageformani.outAni(0);
			break;

		default:
			pointCode = -1;
			break;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if (settlescorelabel != null) {
			settlescorelabel.dispose();
		}
		settlescorelabel = null;

		// Clears the global reference so ScriptLib no longer points at this screen.
		if (ScriptLib.gamesettle != null) {
			ScriptLib.gamesettle = null;
		}
	}

	@Override
	public void recvParams(Object... params) {

	}

}
