/*
 * Popup that offers the first VIP level for crystals. initialize builds components, logic and
 * animations, and each paint frame checks for a pending tap before drawing. A tap records
 * pointCode and starts the exit animation, and logic_pointEvent closes the screen once that
 * animation ends. A buy tap from a VIP 0 user checks the crystal balance and either opens the
 * payment dialog on a shortfall or upgrades and then closes.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.WordFlyAni;
import com.velbeno.popstar.script.ScriptLib;

public class HeadVip extends Screen {

	public static String FormName = "HeadVip";// 窗口形状ID
	public static String uiName = "headvip";// UI名字

	private MessageFormAni messageformani;
	private boolean couldPoint;// 能否点击按钮
	private int pointCode = -1;// 有效点击编码
	private WordFlyAni wordflyani;// 飞字对象
	// 组件
	private Component label_price;// 升级价格

	public HeadVip(Component windows) {
		super(windows);
	}

	@Override
	protected void initialize() {
		initComp();
		init();
		initAni();
	}

	/**
	 * 用来初始化逻辑界面
	 */
	public void init() {

	}

	/**
	 * 用来初始化界面动画
	 */
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	/**
	 * 用来初始化界面组件
	 */
	public void initComp() {
		label_price = findByName("label_price");
		// The price is column 2 of row 1, the cost of reaching level 1.
		label_price.setTexture(new TextTexture(ScriptLib.setString("消耗钻石" +PersonalData.person_vip_info[1][2], 0, 30, 0, 0,
				"center", "#ff804000")));
	}

	@Override
	public void recvParams(Object... arg) {
		
	}


	/**
	 * 用来整理类所使用的资源
	 */
	@Override
	public void dispose() {
		super.dispose();
		if (wordflyani != null) {
			wordflyani.dispose();
			wordflyani = null;
		}
		if (ScriptLib.headvip != null) {
			ScriptLib.headvip = null;
		}
	}

	/**
	 * 场景类对象用于绘制部分
	 */
	@Override
	public void paint(SpriteBatch sb, float dt, float t) {
		logic_pointEvent();
		super.paint(sb, dt, t);
		if (wordflyani != null) {
			wordflyani.Paint(sb);
		}
	}

	/**
	 * 逻辑退出
	 */
	private void logic_pointEvent() {
		if (pointCode == -1 || !couldPoint) {
			return;
		}
		if (messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
			case 3:
				ScreenManager.closeById(id);
				break;
			default:
				break;
			}
			// Cleared only after the exit animation, so taps stay blocked until the close.
			pointCode = -1;
		}
	}

	/**
	 * 页面返回事件
	 * 
	 */
	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		case 4:// 返回键
			pointEvent(1);
			break;
		default:
			break;
		}
		return false;
	}

	public void pointEvent(int code) {
		// Blocked while an exit is pending, before initAni has run, or during the intro animation.
		if (pointCode != -1 || !couldPoint) {
			return;
		}
		if (!messageformani.inAniOver()) {
			return;
		}
		// pointCode is set and the click sound plays before the code is checked, so any tap blocks
		// other taps unless it is reset below.
		pointCode = code;
		AudioManager2.playSound(LauncherListener.EFF_SELECT);
		switch (code) {
		case 1:// 返回
			messageformani.outAni(0);
			break;
		case 3:// 中级领取
			// A user who is already a VIP just closes the popup.
			if(PersonalData.person_VIP>0){
				messageformani.outAni(0);
			}else{
				// Reset first so that a shortfall leaves the popup usable; for example, 20
				// crystals against a cost of 50 gives cutnum -30 and a payment request for 30 with
				// source code 25.
				pointCode = -1;
				int cutnum =(PersonalData.personCrytalNum - PersonalData.person_vip_info[PersonalData.person_VIP+1][2]);
				if (cutnum < 0) {
					PaymentLib.showPaymentStatice(-cutnum, -1, 25);// 钻石不足。
					return;
				}
				ScriptLib.upVIPLevel(0,25);
				addCrytal(PersonalData.person_vip_info[PersonalData.person_VIP][1]);
				AudioManager2.playSound(LauncherListener.EFF_PK_S);
				// Set again only on success, so the close follows the exit animation.
				pointCode = code;//立即返回结束
				messageformani.outAni(0);
			}
			
			break;
		default:
			pointCode = -1;
			break;
		}
	}
	
	/**
	 *
	 * 增加钻石动画
	 * @param num
	 */
	private void addCrytal(int num) {
		String crytal = "恭喜您，获得" + num + "个钻石";
		float wordleng = ScriptLib.getStringLen(crytal, 32);
		crytal = ScriptLib.setString(crytal, 0, 32, 0, 0, "center", ScriptLib.COLOR_WITHE_);
		// Created on first use; dispose clears it.
		if (wordflyani == null) {
			wordflyani = new WordFlyAni();
		}
		wordflyani.initani(crytal, GameConfig.CONF_SCREEN_WIDTH / 2, y + this.height + 50, wordleng, 32, 4, 4, 1.0f,
				2.0f, 5);
	}
}
