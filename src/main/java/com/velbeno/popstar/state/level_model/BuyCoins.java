/*
 * Shows a coin gift-pack offer and closes itself when dismissed. recvParams reads the buy style
 * and the in-map flag, then decides whether the static coinsPayment_2 flag selects the second
 * pack. Only after that does it build the components and animation, because the price label and
 * the frame depend on that flag. Confirm only chooses a payment id. Back starts the out animation,
 * and logic_pointEvent, run from paint, closes the screen once that animation ends, may resume or
 * end gameplay, and clears ScriptLib.buycoins.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.Input;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

/**
 * @ClassName: BuyCoins
 * @Description: 金币购买
 */
public class BuyCoins extends Screen {
	public static String FormName = "BuyCoins";
	public static String uiName = "buycoins";

	// 是否使用第二档礼包
	public static boolean coinsPayment_2;
	/**
	 * -1 means no action is pending. pointEvent sets it and logic_pointEvent consumes it and
	 * resets it.
	 */
	private int pointCode = -1;
	// 购买方式
	public int buyStyle;
	// 购买是否成功
	public boolean buyOK;

	/**
	 * Set true in initAni and checked by both pointEvent and logic_pointEvent, so no input is
	 * taken before recvParams has built the screen.
	 */
	private boolean couldPoint;
	private MessageFormAni messageformani;

	private Component label_buycoins, btn_ok;

	/**
	 * Comes from params[1]. When true, the first pack is always used.
	 */
	private boolean inMap;

	public BuyCoins(Component parent) {
		super(parent);
	}


	/**
	 * Waits until the out animation has finished, so the screen closes only after it fades. Codes
	 * 1 and 2 are handled the same, though pointEvent only ever stores 1.
	 */
	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
			case 2:
				ScreenManager.closeById(id);

				// For any buy style but 1: if the purchase did not succeed while gameplay was
				// using a prop tip, the level-over screen is pushed with false. Gameplay is then
				// unpaused in either case.
				if (buyStyle != 1) {
					if (!buyOK) {
						if (ScriptLib.gameplay != null && ScriptLib.gameplay.PropTipUsing) {
							ScreenManager.push(
									GameLevelOver.FormName,
									GameLevelOver.uiName,
									new Object[] { false });
						}
					}

					if (ScriptLib.gameplay != null) {
						ScriptLib.gameplay.setPause(false);
					}
				}
				ScriptLib.buycoins = null;
				break;
			default:
				break;
			}
			// Reset after handling any code, so the next pointEvent is accepted.
			pointCode = -1;
		}
	}

	@Override
	protected void initialize() {

	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0) {
			// String.valueOf lets an Integer or a numeric String through. Any other text throws
			// NumberFormatException.
			buyStyle = Integer.parseInt(String.valueOf(params[0]));
		}
		if (params.length > 1) {
			// parseBoolean gives false for anything but "true" in any letter case, including the
			// text "null".
			inMap = Boolean.parseBoolean(String.valueOf(params[1]));
		}

		// The second pack is off for the four listed channels and whenever inMap is true.
		// Otherwise, if the flag is still false and the payment map marks "coins_2" as "1", the
		// saved preference is loaded when one exists. A flag that is already true falls into the
		// else branch and is reset to false.
		if (!SdkAPI.getChannelId().equals("1000000")
				&& !SdkAPI.getChannelId().equals("2000000")
				&& !SdkAPI.getChannelId().equals("0002160")
				&& !SdkAPI.getChannelId().equals("0001582") && !inMap) {
			if (!coinsPayment_2 && PaymentLib.gamePaymentMap.containsKey("coins_2")
					&& PaymentLib.gamePaymentMap.get("coins_2").equals("1")) {
				if (Prefs.hasBoolean("coinsPayment_2")) {
					coinsPayment_2 = Prefs
							.getBoolean("coinsPayment_2");
				}
			} else {
				coinsPayment_2 = false;
			}
		} else {
			coinsPayment_2 = false;
		}

		// initComp has to run before initAni, because initAni animates btn_ok, which initComp
		// looks up.
		initComp();
		initAni();
		init();
	}

	public void init() {

	}

	public void initComp() {
		label_buycoins = findByName("label_buycoins");

		// Row index into buyCoins: 0 is the first pack and 1 is the second. It also picks texture
		// frame 4 or 3.
		int id = 0;

		// 使用第二档礼包
		if (coinsPayment_2) {
			id = 1;
		}

		if (id == 0) {
			((AnimatedSprite) texture).setFrame((short) 4);
		} else {
			((AnimatedSprite) texture).setFrame((short) 3);
		}

		// Column 0 is the coin count and column 2 the price, so row 0 reads 20000 coins for 2, and
		// row 1 reads 160000 for 12. Column 1 is not read here.
		label_buycoins
				.setTexture(new TextTexture(
						ScriptLib.setString(
								"礼包内含金币" + buyCoins[id][0]
										+ "个，点击购买需要" + buyCoins[id][2] + "元。",
								0, 24, 0, 0, "center", "#ff804000")));

		btn_ok = findByName("btn_ok");
	}

	@Override
	public boolean keyDown(int keycode) {
		// 当键盘返回键按下时
		if (keycode == Input.Keys.BACK) {
			// Back is treated as the close code 1.
			pointEvent(1);
		}
		return false;
	}

	public void initAni() {

		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);

		// 按钮循环缩放
		btn_ok.setScale(1.05f, 0.95f);
		// Starts at 1.05 by 0.95 and yoyos forever, every 0.8 s, to 0.95 by 1.05, so the button
		// alternately stretches wide and tall.
		Tween.to(btn_ok, 1, 0.8f)
				.target(0.95f, 1.05f).repeatYoyo(-1, 0f)
				.start(Tweens.tweenManager);

		// 按钮循环上下浮动
		float fl = btn_ok.height * 0.03f;
		Tween.to(btn_ok, 0, 0.8f)
				.target(btn_ok.posX, btn_ok.y - fl).repeatYoyo(-1, 0f)
				.start(Tweens.tweenManager);
	}

	@Override
	public void paint(SpriteBatch gl, float parentX, float parentY) {
		// Pending actions are processed before drawing, so a close takes effect on the frame the
		// out animation ends.
		logic_pointEvent();

		// 绘制组件
		super.paint(gl, parentX, parentY);
	}

	/**
	 * Ignored while a code is pending or until the in animation has finished. Code 1 closes
	 * through the out animation. Code 2 only selects payment id 2 or 3 to match the pack and
	 * leaves the dialog open. Any other code leaves pointCode at -1.
	 */
	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint) {
			if (messageformani.inAniOver()) {
				switch (code) {
				case 1:
					pointCode = code;
					messageformani.outAni(0);
					break;
				case 2:
					if (!coinsPayment_2) {
						PaymentLib.setPaymentID(2);
					} else {
						PaymentLib.setPaymentID(3);
					}
					break;
				default:
					pointCode = -1;
					break;
				}
			}
		}
	}

	// 礼包数据：[0] 金币数量，[2] 价格（元）
	public static int[][] buyCoins = new int[][] {
			new int[] { 20000, 0, 2 },
			new int[] { 160000, 0, 12 } };

}
