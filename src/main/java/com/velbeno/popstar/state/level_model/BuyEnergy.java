/*
 * Lets the player refill energy to its maximum by paying crystals at 5 per missing point.
 * initialize builds the number labels, the open animation and the finger pointer, then init works
 * out the cost and fills in the labels. On confirm, a player short of crystals is sent to the
 * charge payment and the dialog stays open. Otherwise energy is set to the maximum, crystals are
 * deducted, a consume log is sent and the out animation starts. logic_pointEvent, run from paint,
 * closes the screen once the out animation ends. dispose clears ScriptLib.form_buyenergy.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class BuyEnergy extends Screen {
	public static String FormName = "BuyEnergy";
	public static String uiName = "buyenergy";

	private int pointCode = -1;
	private boolean couldPoint;
	/**
	 * Cost worked out in init from the missing energy. pointEvent compares it with the player's
	 * crystals and deducts it.
	 */
	private int needcrytal;
	/**
	 * Starts at 2 unless params[0] overrides it. It is passed to showPayment and to the consume
	 * log.
	 */
	private int consume_formid;

	private FingerAni fingerani;
	private MessageFormAni messageformani;

	private Component comp_energy_num, comp_energy_num1, comp_needcrytal;

	public BuyEnergy(Component parent) {
		super(parent);
	}

	private void logic_pointEvent() {
		// Closes only after the out animation has finished. Codes 1 and 2 both just close, because
		// the purchase is already applied in pointEvent.
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
			case 2:
				ScreenManager.closeById(id);
				break;
			default:
				break;
			}
			pointCode = -1;
		}
	}

	@Override
	protected void initialize() {
		// Components come first, because initAni looks up btn_ok and init writes into the textures
		// that initComp creates.
		initComp();
		initAni();
		init();
	}

	@Override
	public void recvParams(Object... params) {
		// Resets to 2 on each call, so a call with no params does not keep an earlier value.
		consume_formid = 2;
		if (params.length > 0) {
			consume_formid = Integer.parseInt(String.valueOf(params[0]));
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// 当键盘返回键按下时
		if (keycode == Input.Keys.BACK) {
			pointEvent(1);
		}
		return false;
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);

		// The finger points at btn_ok. paint draws it only while this screen is on top.
		fingerani = new FingerAni(findByName("btn_ok"));
		fingerani.setShow(true);
	}

	public void initComp() {
		comp_energy_num = findByName("energy_num");
		// The digit-style textures are created empty here, and init sets their text.
		comp_energy_num.setTexture(new TextTexture(ScriptLib
				.setTextrueNum("map_ditu", 3, "center")));

		comp_energy_num1 = findByName("energy_num1");
		comp_energy_num1.setTexture(new TextTexture(ScriptLib
				.setTextrueNum("map_ditu", 3, "center")));

		comp_needcrytal = findByName("needcrytal");
		comp_needcrytal.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"nomal", 1, "left")));
	}

	public void init() {
		// For example, max 30 and energy 24 gives 6 missing points, so 30 crystals. The first
		// label always shows the current energy.
		needcrytal = (ScriptLib.myplayer.max_energy - ScriptLib.myplayer.energy) * 5;
		((TextTexture) (comp_energy_num.texture)).setDisplayText(""
				+ ScriptLib.myplayer.energy);

		// Below max, the labels show the refill target and the computed cost. Otherwise they show
		// max+1 and a price of 5.
		if (ScriptLib.myplayer.energy < ScriptLib.myplayer.max_energy) {
			((TextTexture) (comp_energy_num1.texture)).setDisplayText(""
					+ ScriptLib.myplayer.max_energy);
			((TextTexture) (comp_needcrytal.texture))
					.setDisplayText(needcrytal + "");
		} else {
			((TextTexture) (comp_energy_num1.texture)).setDisplayText(""
					+ (ScriptLib.myplayer.max_energy + 1));
			((TextTexture) (comp_needcrytal.texture)).setDisplayText("5");
		}
	}

	@Override
	public void paint(SpriteBatch gl, float parentX, float parentY) {
		logic_pointEvent();

		super.paint(gl, parentX, parentY);
		// The finger is hidden whenever another screen is stacked above this one.
		if (fingerani != null
				&& ScreenManager.topComponent() != null
				&& ScreenManager.topComponent().id == id) {
			fingerani.Paint(gl);
		}
	}

	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint) {
			if (messageformani.inAniOver()) {
				// The select sound plays for every code once the in animation is over, including
				// unknown codes.
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				switch (code) {
				case 1:
					pointCode = code;
					messageformani.outAni(0);
					break;
				case 2:
					// Not enough crystals: the charge payment opens with consume_formid and -9999.
					// pointCode stays -1, so the dialog stays open and confirm can be pressed
					// again.
					if (PersonalData.personCrytalNum < needcrytal) {
						PaymentLib.showPayment(PaymentLib.CHARGE,
								consume_formid, -9999);
					} else {
						pointCode = code;
						messageformani.outAni(0);

						ScriptLib.myplayer.energy = ScriptLib.myplayer.max_energy;
						// Energy is set to the maximum and the crystals are deducted. Then a
						// consume log is sent with the same cost and form id.
						PersonalData.updatePersonCrytal(-needcrytal, null);

						// 记录消耗
						SendLog.addConsumeLog(
								10,
								SendLog.getNewConsumeHeroID(1,
										10, 0,
										ScriptLib.myplayer.getPlayerPro(2), 1),
								1, needcrytal, -9999,
								consume_formid);
					}
					break;
				default:
					pointCode = -1;
					break;
				}
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();

		// The finger is released first, then the global reference is cleared so it does not keep
		// pointing at a disposed screen.
		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}

		ScriptLib.form_buyenergy = null;
	}
}
