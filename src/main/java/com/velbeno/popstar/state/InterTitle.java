/*
 * Popup that reports a failed network connection and closes on back. initialize finds the two text
 * lines, starts the frame animation, then fills in the text and arms the timer. Each paint frame
 * runs tap handling and a frame counter before drawing. A back tap starts the exit animation, and
 * logic_pointEvent closes the screen when that animation ends.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class InterTitle extends Screen {

	public static String FormName = "InterTitle";//窗口形状ID
	public static String uiName = "intertitle";//UI名字
	
	private MessageFormAni messageformani;
	private boolean couldPoint;// 能否点击按钮
	private int pointCode = -1;// 有效点击编码

	private Component inter_link;// 第一行
	private Component inter_link1;// 第二行

	/**
	 * Counts paint calls, not seconds; at 1000 the timed step fires.
	 */
	private int showtime = 0;// 显示计时
	/**
	 * Set by init and cleared when the timed step fires, so that step runs only once.
	 */
	private boolean show = false;

	public InterTitle(Component windows) {
		super(windows);
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
	}

	/**
	 * 用来初始化逻辑界面
	 */
	public void init() {
		inter_link.setTexture(new TextTexture(ScriptLib.setString("网络连接失败", 0, 32, 0, 0, "center",
				ScriptLib.COLOR_BLACK_)));
		inter_link1.setTexture(new TextTexture(ScriptLib.setString("请检查您的网络连接情况！", 0, 32, 0, 0, "center",
				ScriptLib.COLOR_BLACK_)));
		show = true;
	}

	/**
	 * 用来初始化界面动画
	 */
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this,2);
	}

	/**
	 * 用来初始化界面组件
	 */
	public void initComp() {
		inter_link = findByName("inter_link");
		inter_link1 = findByName("inter_link1");
	}

	@Override
	public void recvParams(Object... arg) {
	}


	/**
	 * 场景类对象用于绘制部分
	 */
	@Override
	public void paint(SpriteBatch sb, float dt, float t) {
		logic_pointEvent();
		logic_showtime();
		super.paint(sb, dt, t);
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
				ScreenManager.closeById(id);
				break;
			default:
				break;
			}
			pointCode = -1;
		}
	}

	private void logic_showtime() {
		// After 1000 paint calls, or sooner through setUnShow, pointEvent receives code 2 once.
		if (showtime < 1000) {
			showtime++;
			return;
		}
		if (show) {
			show = false;
			pointEvent(2);
		}
	}

	/**
	 * Jumps the counter so the timed step runs on the next paint.
	 */
	public void setUnShow() {
		showtime = 1000;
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
		// After the back handling, the key is also passed to the base Screen.
		return super.keyDown(keycode);
	}
	
	public void pointEvent(int code) {
		// Ignored while an exit is pending, before initAni has run, or during the intro animation;
		// only code 1 starts an exit.
		if (pointCode != -1) {
			return;
		}
		if (!couldPoint) {
			return;
		}
		if (!messageformani.inAniOver()) {
			return;
		}
		switch (code) {
		case 1:
			pointCode = code;
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			messageformani.outAni(2);
			break;
		default:
			break;
		}
	}


}
