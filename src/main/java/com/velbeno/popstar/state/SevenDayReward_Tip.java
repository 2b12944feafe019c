/*
 * Popup that shows the coins and diamonds just granted, with the amounts and day slot passed in
 * through static fields by setReward. FormLoad picks the animations from the slot's parity and
 * from which amounts are above zero, moves a lone amount label, and hides the labels, info panel
 * and button. update reveals them in timed stages. The claim button closes the daily form and
 * clears Main.showingSevenDayReward.
 */
package com.velbeno.popstar.state;

import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.MultiStageAnimation;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.ScreenManager;
import com.velbeno.popstar.script.ScriptLib;

public class SevenDayReward_Tip extends FormSimple {
	/**
	 * Set by setReward before the push and read in FormLoad.
	 */
	private static int Coins = 0;
	private static int Diamonds = 0;
	private static int DayIndex = 1;

	private long interval = 1000;
	private int intervalIndex = 1;

	public SevenDayReward_Tip() {
		this(-1);
	}

	public SevenDayReward_Tip(int id) {
		super(id);
	}

	/**
	 * 设置奖励
	 * 
	 * @param coin
	 * @param gem
	 * @param day
	 */
	public static void setReward(int coin, int gem, int day) {
		Coins = coin;
		Diamonds = gem;
		DayIndex = day;
	}

	@Override
	protected void FormLoad() {
		boolean isCrazy = SevenDayReward.debug;

		setExitBtn(1);

		MultiStageAnimation spine2 = null;
		// Odd and even slots use different opening animations, chosen by which amounts are above
		// zero; an odd slot with no amounts, such as the day-7 privilege, has its own.
		if ((DayIndex % 2) == 1) {
			spine2 = Coins > 0 && Diamonds > 0 ? new MultiStageAnimation("7",
					"04", "05") : Diamonds > 0 ? new MultiStageAnimation("7",
					"00", "01") : Coins > 0 ? new MultiStageAnimation("7", "02",
					"03") : new MultiStageAnimation("7", "33", "34");
		} else {
			spine2 = Coins > 0 && Diamonds > 0 ? new MultiStageAnimation("7",
					"08", "05") : Diamonds > 0 ? new MultiStageAnimation("7",
					"06", "01") : Coins > 0 ? new MultiStageAnimation("7", "07",
					"03") : null;
		}
		Comp("spine").setTexture(spine2);

		if (Coins > 0)
			Comp("label_num1").setTexture(new TextTexture(Coins + "",
					"lianxudenglu", 12));
		if (Diamonds > 0)
			Comp("label_num2").setTexture(new TextTexture(Diamonds + "",
					"lianxudenglu", 12));

		// With one kind of reward, the remaining label is moved 117 units, label1 right or label2
		// left.
		if (Diamonds == 0) {
			Comp("label1").posX += 117;
			Comp("label2").setValid(false);
		}

		if (Coins == 0) {
			Comp("label2").posX -= 117;
			Comp("label1").setValid(false);
		}

		MultiStageAnimation spine1 = null;
		if (DayIndex == 1) {// 金币X1000+钻石X10
			spine1 = new MultiStageAnimation("7", "09", "10");
		} else if (DayIndex == 3) {// 金币X2000+钻石X10
			spine1 = new MultiStageAnimation("7", "11", "12");
		} else if (DayIndex == 5) {// 金币X5000+钻石X10
			spine1 = new MultiStageAnimation("7", "13", "13_1");
		}

		if (spine1 != null)
			Comp("spineInfo").setTexture(spine1);

		int buttonFrame = 10;
		// Slots 1, 3 and 5 use button frame 11; slot 7 and even slots use 10.
		if (DayIndex != 7 && (DayIndex % 2) == 1)
			buttonFrame = 11;

		Comp("btn").setTexture(
				new AnimatedSprite("lianxudenglu", buttonFrame));

		// Everything below the opening animation starts hidden, and update reveals it in stages.
		Comp("spineInfo").setValid(false);
		Comp("label1").setValid(false);
		Comp("label2").setValid(false);
		Comp("btn").setValid(false);
	}

	@Override
	public boolean keyDown(int key) {
		return super.keyDown(-1);
	};

	@Override
	public void update() {
		// Stage 1, after 1000 of formTime, shows labels for non-zero amounts and the info panel.
		// With no info texture it falls into stage 2 in the same call and shows the button at
		// once; otherwise the button waits until 2000. intervalIndex reaching 3 ends the reveal.
		if (intervalIndex < 3 && formTime() > intervalIndex * interval) {
			if (intervalIndex == 1) {
				Comp("label1").setValid(Coins != 0);
				Comp("label2").setValid(Diamonds != 0 ? true : false);

				if (Comp("spineInfo").texture == null)
					intervalIndex++;
				else
					Comp("spineInfo").setValid(true);
			}

			if (intervalIndex == 2) {
				Comp("btn").setValid(true);
			}

			intervalIndex++;
		}
	}

	@Override
	public void click(int id) {
		switch (id) {
		case 71:// 领取
			// Closes the daily form by its id, so ScriptLib.sevenDayReward must still be set.
			ScreenManager.closeById(ScriptLib.sevenDayReward.id);
			Main.showingSevenDayReward = false;
			break;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		ScriptLib.sevenDayReward_Tip = null;
	}
}
