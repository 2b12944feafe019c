/*
 * Help screen with two tabs: one lists four prop descriptions, the other shows an about text from
 * getaboutstr. Taps arrive through pointEvent and are ignored until the entrance animation
 * finishes. Codes 20 and 21 switch tabs at once through update. Code 1, also sent by the back key,
 * starts the exit animation; paint then closes the screen once it ends and clears
 * ScriptLib.gamehelp.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class GameHelp extends Screen {
	public static String FormName = "GameHelp";
	public static String uiName = "gamehelp";
	private MessageFormAni messageformani;
	private boolean couldPoint;
	/**
	 * -1 means no pending action; while one is set, further taps are ignored.
	 */
	private int pointCode = -1;

	private Component help_title;
	private Component[] prop = new Component[4];
	private Component[] prop_word = new Component[4];
	private Component about_title;
	private Component about_word;

	private Component help_check;
	private Component about_check;

	private boolean isShowHelp = true;
	/**
	 * One description per prop, matched by index to prop1_word through prop4_word, so it needs at
	 * least as many entries as prop.
	 */
	String[] str_help = { "锤子：消除屏幕内任意位置的块", "刷子：改变屏幕内任意块的颜色",
			"炸弹：摧毁3x3区域内的所有块", "火箭：消除屏幕内某列的所有块" };

	public GameHelp(Component parent) {
		super(parent);
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint) {
			if (messageformani.outAniOver()) {
				switch (pointCode) {
				case 1:
					ScreenManager.closeById(this.id);
					if (ScriptLib.gamehelp != null) {
						ScriptLib.gamehelp = null;
					}
					break;
				}
				pointCode = -1;
			}
		}
	}

	/**
	 * Shows one title and sets the background and tab frames: the help tab uses frames 0, 2 and 5,
	 * the about tab 1, 3 and 4.
	 */
	private void update() {
		if (isShowHelp) {
			help_title.setValid(true);
			about_title.setValid(false);
			((AnimatedSprite) this.texture).setFrame((short) 0);
			((AnimatedSprite) help_check.texture).setFrame((short) 2);
			((AnimatedSprite) about_check.texture).setFrame((short) 5);
		} else {
			help_title.setValid(false);
			about_title.setValid(true);
			((AnimatedSprite) this.texture).setFrame((short) 1);
			((AnimatedSprite) help_check.texture).setFrame((short) 3);
			((AnimatedSprite) about_check.texture).setFrame((short) 4);
		}
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
	}

	public void init() {

	}

	@Override
	public void recvParams(Object... params) {

	}

	@Override
	public void paint(SpriteBatch batch, float parentX, float parentY) {
		logic_pointEvent();
		super.paint(batch, parentX, parentY);
	}

	/**
	 * Only code 1 stores a pending action; tab switches act immediately and leave pointCode at -1.
	 */
	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			switch (code) {
			case 1:
				pointCode = code;
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				messageformani.outAni(0);
				break;
			case 20:
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				isShowHelp = true;
				update();
				break;
			case 21:
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				isShowHelp = false;
				update();
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// back key
		if (keycode == Input.Keys.BACK) {
			pointEvent(1);
		}
		return false;
	}

	public void initComp() {
		help_title = findByName("help_title");

		// Names are built from index + 1, so index 0 finds prop1 and prop1_word.
		for (int index = 0; index < prop.length; index++) {
			prop[index] = findByName("prop" + (index + 1));
			prop_word[index] = findByName("prop" + (index + 1) + "_word");
			prop_word[index].setTexture(new TextTexture(ScriptLib.setString(
					str_help[index], 0, 26, 0, 0, "left",
					"#ff804000")));
		}

		about_title = findByName("about_title");
		about_word = findByName("about_word");
		PaymentJoy.gethelpstr();
		String aboutwordstr = PaymentJoy.getaboutstr();
		about_word.setTexture(new TextTexture(ScriptLib.setString(aboutwordstr,
				0, 24, 0, 0, "left", "#ff804000")));

		help_check = findByName("help_check");
		about_check = findByName("about_check");
		// Applies the initial isShowHelp value, so the help tab is visible when the screen opens.
		this.update();
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		// The entrance animation uses style 1.
		messageformani.initAni(this, 1);
	}
}
