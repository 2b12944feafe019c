/*
 * Daily check-in form for a repeating seven-day reward cycle, persisted in Prefs under encrypted
 * keys. canReward compares the saved claim date with today. FormLoad maps the stored day count
 * onto seven slots and draws past, current and future days. Clicking the claim button plays a
 * stamp animation; update then waits for it to finish before granting that day's coins and
 * diamonds, or opening the lucky wheel whose end comes back through luckySelectedFinish. After
 * either outcome, today's date and the raised count are saved.
 */
package com.velbeno.popstar.state;

import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.SpriteGroup;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SevenDayReward extends FormSimple {
	public static boolean debug = false;

	private int index;
	private final int DAY_OFF_Y = 30;
	/**
	 * Set by the claim click and cleared by reward() once the stamp animation has finished.
	 */
	private boolean canReceive = false;

	/**
	 * Day slot of the pending wheel prize, 2, 4 or 6, set by reward() when it opens the wheel.
	 */
	private int luckRewardIndex = 2;
	/**
	 * Raised by SevenDayReward_Lucky when its spin ends; update grants the prize on the next
	 * frame.
	 */
	public boolean luckySelectedFinish = false;

	/**
	 * 日历类
	 */
	public SevenDayReward() {
	}

	/**
	 * 是否可以领取
	 */
	public static boolean canReward() {
		// True when nothing was saved yet or the saved date differs from today, allowing one claim
		// per calendar day; the stored date is read back with the negated key value that saveDate
		// used.
		String key = DataEncryption.Encryption("SevenDayReward_PreDate", 53417);

		if (Prefs.hasString(key) == false) {
			return true;
		} else {
			if (DataEncryption.Encryption(Prefs.getString(key), -53417).equals(
					currentDate()) == false) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 按固定的日期格式获得当前日期
	 * 
	 * @return yyyy/MM/dd
	 */
	private static String currentDate() {
		return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
	}

	/**
	 * 每7天一轮
	 */
	private static int getDayIndex() {
		// The stored count is the number of claims made, so this returns the day being claimed
		// now, 1 on the first run.
		String key = DataEncryption
				.Encryption("SevenDayReward_DayIndex", 53417);
		int ret = 0;
		if (Prefs.hasInt(key)) {
			ret = Prefs.getInt(key);
		}
		return ret + 1;
	}

	/**
	 * 初始化7天
	 */
	private void init7Days(int day, boolean firstWeek) {
		int tempday = 1;

		for (int i = 1; i <= 7; i++) {
			// Slots before today show the finished stamp and a half-faded label.
			if (i < day) {
				AnimationActor a_ret = new AnimationActor("7", "31", false);
				a_ret.setPostion(0, DAY_OFF_Y);
				Comp("day" + i).setTexture(a_ret);
				Comp("label" + i).setAlpha(0.5f);
			} else {
				// the current day uses the frame just before the other days' frame
				int frameindex = i * 2 - (day == i ? 1 : 2);
				// For day 3, slot 3 uses frame 5 and slot 4 uses frame 6.
				AnimatedSprite temp = new AnimatedSprite("lianxudenglu", 8,
						(short) frameindex);
				Comp("day" + i).setTexture(temp);

			}

			// Today's label keeps its texture but gains a looping highlight drawn with it in a
			// SpriteGroup.
			if (i == day) {
				Component f = Comp("label" + i);

				AnimationActor spine = new AnimationActor("7", "32", true);
				spine.setPostion((f.width) / 2 - 1,
						-(f.height) / 2 + DAY_OFF_Y - 27.5f);

				SpriteGroup group = new SpriteGroup();
				group.addChild(f.texture);
				group.addChild(spine);

				f.setTexture(group);
			}
		}

		// Slot 7's label uses frame 0 in the first week and frame 1 afterwards.
		AnimatedSprite temp = new AnimatedSprite("lianxudenglu", 7,
				(short) (firstWeek ? 0 : tempday));
		Comp("label" + 7).setTexture(temp);
	}

	/**
	 * 奖励
	 * 
	 * @param coin
	 * @param gem
	 */
	private void reward(int coin, int gem) {
		if (coin > 0)
			rewordProcess(SevenDayReward$T.coin, coin);

		if (gem > 0)
			rewordProcess(SevenDayReward$T.diamond, gem);

		AudioManager2.playSound("award.mp3");

		// The Tip form reads these static values in its FormLoad, so they must be set before the
		// push.
		SevenDayReward_Tip.setReward(coin, gem, index);
		ScreenManager.push("SevenDayReward_Tip", "sevenDayReward_Tip");
	}

	private void rewordProcess(SevenDayReward$T type, int num) {
		// Prop slots 0 to 3 map to hammer, brash, boomb and rocket; empty matches no branch.
		if (type == SevenDayReward$T.hammer)
			ScriptLib.myplayer.addPropNum(0, num);
		else if (type == SevenDayReward$T.brash)
			ScriptLib.myplayer.addPropNum(1, num);
		else if (type == SevenDayReward$T.boomb)
			ScriptLib.myplayer.addPropNum(2, num);
		else if (type == SevenDayReward$T.rocket)
			ScriptLib.myplayer.addPropNum(3, num);
		else if (type == SevenDayReward$T.coin)
			ScriptLib.myplayer.ModifyCoinsNumProcess(num);
		else if (type == SevenDayReward$T.diamond)
			PersonalData.updatePersonCrytal(num, null);
	}

	private static void saveDate() {
		String key = DataEncryption.Encryption("SevenDayReward_PreDate", 53417);
		String value = DataEncryption.Encryption(currentDate(), 53417);

		Prefs.putString(key, value);
		Prefs.save();
	}

	private static void saveDayIndex() {
		String key = DataEncryption
				.Encryption("SevenDayReward_DayIndex", 53417);
		// Stores getDayIndex(), the old count plus one, so it must run after the day's reward has
		// been chosen.
		Prefs.putInt(key, getDayIndex());
		Prefs.save();
	}

	@Override
	protected void FormLoad() {
		setExitBtn(1);
		// Day number from 1; values of 8 or more belong to later weeks.
		index = getDayIndex();

		if (index >= 15)
			debug = false;

		boolean firstWeek = (index < 8);
		// Maps the day onto slots 1 to 7: day 9 gives slot 2 and day 14 gives slot 7.
		index = index % 7;
		if (index == 0)
			index = 7;

		init7Days(index, firstWeek);

		if (debug) {
			AudioManager2.preloadSounds(new String[] { "award.mp3" });

			AudioManager2.preloadSounds(new String[] { "qiandao.mp3" });
		}
	}

	@Override
	public void click(int id) {
		switch (id) {
		case 71:// 领取
			// Disabling the button keeps the claim from starting twice.
			Comp("btn").setClickable(false);

			AnimationActor spine = new AnimationActor("7", "30", false);
			spine.setPostion(0, DAY_OFF_Y);
			spine.animation.playSound("qiandao.mp3");

			Comp("day" + index).setTexture(spine);
			// reward() polls for this stamp animation to finish before granting anything.
			canReceive = true;
			break;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if (ScriptLib.sevenDayReward != null)
			ScriptLib.sevenDayReward = null;
	}

	@Override
	public boolean keyDown(int key) {
		return super.keyDown(-1);
	}

	@Override
	public void update() {
		// Both checks run every frame and return early unless their flag is set.
		reward();
		luckReward();
	}

	public void luckReward() {
		if (luckySelectedFinish == false)
			return;

		luckySelectedFinish = false;
		if (luckRewardIndex == 2) {// 钻X15
			reward(0, 15);
		} else if (luckRewardIndex == 4) {// 金币X2500+钻石X10
			reward(2500, 10);
		} else if (luckRewardIndex == 6) {// 钻X15
			reward(0, 15);
		}
	}

	public void reward() {
		if (canReceive == false)
			return;

		Component f = Comp("day" + index);
		AnimationActor spine = (AnimationActor) f.texture;
		if (spine.isComplete() == false)
			return;

		canReceive = false;

		// Reads the count before saveDayIndex raises it: day 10 gives 10 % 7 = 3, so 2000 coins
		// and 10 diamonds.
		int ret = getDayIndex();
		if (ret % 7 == 1) {// 金币X1000+钻石X10
			reward(1000, 10);
		} else if (ret % 7 == 3) {// 金币X2000+钻石X10
			reward(2000, 10);
		} else if (ret % 7 == 5) {// 金币X5000+钻石X10
			reward(5000, 10);
		} else if (ret % 7 == 0 && ret > 7) {// 金币X10000+钻石X20
			reward(10000, 20);
		} else if (ret % 7 == 0) {// 超级转换特权
			reward(0, 0);
			ScriptLib.myplayer.setPlayerPro(1, 1, 1);
			ScriptLib.myplayer.setPlayerPro(1, 2, 1);
		} else {
			// Slots 2, 4 and 6 open the wheel; luckReward grants the prize later.
			ScreenManager.push("SevenDayReward_Lucky",
					"sevenDayReward_Lucky");
			luckRewardIndex = (ret % 7);
		}

		// The date and count are saved right away, before any wheel prize is granted.
		saveDate();
		saveDayIndex();
		Prefs.save();
	}

}
