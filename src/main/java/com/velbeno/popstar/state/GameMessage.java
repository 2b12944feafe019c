/*
 * Shows a purchase prompt for the gift pack at PaymentLib.gamePaymentIndex, with a pulsing,
 * bobbing OK button and a finger pointer on it. Taps and the back key go through pointEvent, which
 * records a code and starts the exit animation; logic_pointEvent, run at the start of each paint,
 * acts on the code only after that animation finishes. Closing resumes a paused game for purchase
 * style 3, while buying either starts payment at once or closes first and starts it after a 0.2
 * second delay.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class GameMessage extends Screen {
	public static String FormName = "GameMessage";
	public static String uiName = "gamemessage";
	private boolean couldPoint;
	private int pointCode = -1;
	private FingerAni fingerani;
	private Component messageOK;
	private Component message_word,message_get;
	private int relivestyle,relivetime;
	private MessageFormAni messageformani;
	private boolean isMessageStyle_over=false;
	Tween scale;
	Tween bob;
	
	public GameMessage(Component parent) {
		super(parent);
	}

	private void gamemessage_cancle() {
		// The game is unpaused only for purchase style 3 and only when a play screen exists; the
		// style is reset to 0 in every case.
		if (ScriptLib.buyCrytalStyle == 3 && ScriptLib.gameplay != null) {
			ScriptLib.gameplay.setPause(false);
		}
		ScriptLib.buyCrytalStyle = 0;
	}
	
	private void logic_pointEvent() {
		if (pointCode != -1
				&& couldPoint&&messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				ScreenManager.closeById(id);
				gamemessage_cancle();
				break;
			case 2: {
				ScreenManager.closeById(id);
				PaymentLib.isPayment=true;
				// start the payment after a short delay
				Tween.to(new Component(null),
						1, 0.2f).start(Tweens.tweenManager).setCallback(new TweenCallback() {

							@Override
							public void onEvent(int eventType, BaseTween source) {
								PaymentLib.setPaymentID(PaymentLib.gamePaymentIndex);

							}
						});
			}
				break;
			default:
				break;
			}
			pointCode = -1;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// Both tweens repeat without end, so they are killed here to stop them driving messageOK
		// after disposal.
		if (scale != null) {
			scale.kill();
			scale = null;
		}
		if (bob != null) {
			bob.kill();
			bob = null;
		}
		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}
		if(ScriptLib.gamemessage!=null){
			ScriptLib.gamemessage =null;
		}
	}

	public void init() {
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
		fingerani = new FingerAni(messageOK);
		fingerani.setShow(true);
		// Starts squashed at 1.05 by 0.95 and tweens to 0.95 by 1.05 and back every 0.8 seconds;
		// the second tween moves the button up by 3% of its height on the same period.
		messageOK.setScale(
				1.05f, 0.95f);
		// pulse and bob the OK button endlessly
		scale = Tween.to(
				messageOK, 1, 0.8f).target(0.95f, 1.05f).repeatYoyo(
				-1, 0f).start(Tweens.tweenManager);
		float scalemove2 = messageOK.height * 0.03f;
		bob = Tween.to(
				messageOK, 0, 0.8f).target(
				messageOK.posX, messageOK.y - scalemove2)
				.repeatYoyo(-1, 0f).start(Tweens.tweenManager);
	}
	
	public void initComp() {
		messageOK = (Component) findByName("btn_messageok");
		messageOK.setScale(1, 1);
		message_word = (Component) findByName("message_word");

		// In each buyCrytal row, [0] and [1] are added for the crystal count shown, [2] is the
		// price, and [0] alone appears on the rotated badge. Example: a row {100, 20, 6} shows 120
		// crystals for 6 and a badge of 100.
		int crytlnum = PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][0] + PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][1];
			message_word.setTexture(new TextTexture(
					ScriptLib.setString("礼包内含钻石" + crytlnum + "个，点击购买需要" + PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][2] + "元。",
							0,
							24, 0, 0, "center", "#ff804000")));
		message_get = (Component) findByName("message_get");
		message_get.setTexture(new TextTexture(ScriptLib.setTextrueNum("youhui_lb", 1,"left")));
		message_get.setRotate(10);		
		((TextTexture) message_get.texture).setDisplayText("" + (PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][0]));
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
	}

	@Override
	public boolean keyDown(int keycode) {
		// back key
		if (keycode == Input.Keys.BACK) {
			pointEvent(1);
		}
		return false;
	}
	@Override
	public void paint(SpriteBatch g, float x, float y) {
		logic_pointEvent();
		// 画本窗体
		super.paint(g, x, y);
		
		if (fingerani != null) {
			// The finger pointer is drawn only while this dialog is the top screen, so it stays
			// hidden under any screen pushed above it.
			if (ScreenManager.topComponent() != null && ScreenManager.topComponent().id == id) {
				fingerani.Paint(g);
			}
		}
	}

	public void pointEvent(int id) {
		// Input is ignored until the entrance animation ends and while another code is pending;
		// the select sound plays for every accepted id, including unknown ones.
		if (pointCode == -1 &&couldPoint&&
				messageformani.inAniOver()
				) {
			AudioManager2
			.playSound(LauncherListener.EFF_SELECT);
			switch (id) {
			case 1:
			    pointCode=id;
			  messageformani.outAni(0);
				break;
			case 2: {
				// Unless the SMS index is 3 or the dialog-disappear flag is set, payment starts
				// directly and the dialog stays open; otherwise the dialog closes first and
				// showCrytal is set.
				if (PaymentLib.payment_SMS_Index != 3
						&& !PaymentLib.paymentDialogDisappeat) {
					PaymentLib.setPaymentID(PaymentLib.gamePaymentIndex);
				} else {
					pointCode = id;
					PaymentLib.showCrytal = true;
					messageformani.outAni(0);
				}
			}
				break;
			default:
				pointCode = -1;
				break;
			}

		}
	}

	@Override
	public void recvParams(Object... params) {
		// Integer.valueOf throws NumberFormatException if either value is not a number.
		if (params.length > 0) {
			relivestyle = Integer.valueOf(String.valueOf(params[0]));
		}
		if (params.length > 1) {
			relivetime = Integer.valueOf(String.valueOf(params[1]));
		}
	}

}
