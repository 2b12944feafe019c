/*
 * Lucky-wheel form opened by SevenDayReward on slots 2, 4 and 6. FormLoad hides the daily form and
 * builds the wheel and its lights, or resets a wheel that already exists. The start button spins
 * it, and selectMessage raises SevenDayReward.luckySelectedFinish so that form grants the prize on
 * its next update.
 */
package com.velbeno.popstar.state;

import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.script.zhuanpanLights16;

public class SevenDayReward_Lucky extends FormSimple {
	private SevenDayReward_Lucky$thisFormzhuanpanView pointer;
	private int selectNum = -1;

	@Override
	protected void FormLoad() {
		if (ScriptLib.sevenDayReward != null)
			ScriptLib.sevenDayReward.setAlpha(0);

		if (SevenDayReward.debug)
			AudioManager2.preloadSounds(new String[] { "zhuandong.mp3", "zhuandong_js.mp3" });
		
		Comp("lucky_ok").setPosition(Comp("lucky_ok").posX - 4,
				Comp("lucky_ok").y - 4);

		if (pointer == null) {
			zhuanpanLights16 lights = new zhuanpanLights16();
			pointer = new SevenDayReward_Lucky$thisFormzhuanpanView(this, Comp("lucky_pan"), 0, 0, lights);

			pointer.degreeAdjust(0);
			pointer.setCenter(Comp("lucky_pan").width / 2, 172);
			pointer.pointerCenter = false;

			// 轮盘的灯
			Comp("label_light").setTexture(lights);

		} else {
			pointer.reset();
		}
		
	}

	@Override
	public boolean keyDown(int key) {
		return super.keyDown(-1);
	};

	@Override
	public void click(int id) {
		switch (id) {
		case 2:// 开始抽奖
			// Clicks during a spin are ignored.
			if (pointer.isRun)
				return;

			// Only entries 0 and 6 get a weight, 50 each; the rest stay 0.
			int[] rates = new int[8];
			rates[0] = 50;
			rates[6] = 50;
			int celectednum = pointer.startRotate(rates);

			// A result of -1 keeps the earlier selection.
			if (celectednum != -1) {
				selectNum = celectednum;
			}
			break;
		}

	}

	@Override
	public void update() {
	};

	@Override
	public void dispose() {
		super.dispose();
		ScriptLib.sevenDayReward_Lucky = null;

		if (pointer != null)
			pointer = null;
	}

	public void selectMessage() {
		if (ScriptLib.sevenDayReward != null)
			ScriptLib.sevenDayReward.luckySelectedFinish = true;
	}
}
