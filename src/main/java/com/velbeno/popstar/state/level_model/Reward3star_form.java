package com.velbeno.popstar.state.level_model;

import com.velbeno.popstar.state.FormSimple;

/**
 * The level's three-star reward panel (form reward3star): GameLevelOver's button 12 opens it over
 * the level result, and its button 1 (or back) closes it again.
 */
public class Reward3star_form extends FormSimple {
	public static String FormName = "Reward3star_form";
	public static String uiName = "reward3star";

	@Override
	protected void FormLoad() {
		setExitBtn(1);
	}
}
