/*
 * Wheel view for SevenDayReward_Lucky whose selectMessage hook, called when a spin reports its
 * result, forwards it to the current lucky form through ScriptLib.
 */
package com.velbeno.popstar.state;

import com.garrilio.lib.component.Component;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.script.zhuanpanLights16;
import com.velbeno.popstar.script.zhuanpanView;

public class SevenDayReward_Lucky$thisFormzhuanpanView extends zhuanpanView {
	final SevenDayReward_Lucky owner;

	public SevenDayReward_Lucky$thisFormzhuanpanView(SevenDayReward_Lucky lucky, Component spinBase, float x, float y, zhuanpanLights16 lights) {
		super(spinBase, x, y, lights);
		this.owner = lucky;
	}

	@Override
	public void selectMessage() {
		// Null once the lucky form is disposed, in which case the result is dropped.
		if (ScriptLib.sevenDayReward_Lucky != null) {
			ScriptLib.sevenDayReward_Lucky.selectMessage();
		}
	}
}
