/*
 * Wraps a battle button. Its number label gets a centred text texture that ScriptLib builds from
 * the animation name and action id, and its title label can pulse through BreathAni.
 */
package com.velbeno.popstar.ani;

import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.velbeno.popstar.script.ScriptLib;

public class BattleBtn {

	private Component parent;
	private String animation;
	private Component label_battle_num;
	private Component label_battle;
	private int actionId;
	private boolean breath = false;
	private BreathAni breathani;

	public BattleBtn(Component parent, String animation, int actionId,
			boolean breath) {
		this.parent = parent;
		this.label_battle = parent.findByName("label_battle");
		this.label_battle_num = parent.findByName("label_battle_num");
		this.animation = animation;
		this.actionId = actionId;
		this.breath = breath;
		init();
		ScriptLib.getBattleNum();
		if (breath) {
			breathani = new BreathAni(label_battle);
		}
	}

	/**
	 * Clears the breathing flag and drops the label references.
	 */
	public void dispose() {
		this.label_battle = null;
		this.label_battle_num=null;
		if (breathani != null) {
			breathani.dispose();
			breathani = null;
		}

	}

	public void init()
	{
		this.label_battle_num.setTexture(new TextTexture(ScriptLib.setTextrueNum(animation, actionId,"center")));
	}

	public void update(String num_str) {

		// After dispose the label is null, so later updates do nothing instead of failing.
		if ((this.label_battle_num != null)
				&& (this.label_battle_num.texture != null)) {
			((TextTexture)this.label_battle_num.texture).setDisplayText(num_str);
		}

	}

}
