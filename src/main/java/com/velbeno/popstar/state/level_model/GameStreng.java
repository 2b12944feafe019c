/*
 * A screen showing the player's VIP badge and a pointing finger hint, from which one choice leads
 * to GameStart, GetReward, BuyProp or ActorStreng. recvParams sets up the components and
 * animations, then reads the level id and select flag that each outgoing screen receives back.
 * pointEvent only records a choice and starts the form's exit animation. paint calls
 * logic_pointEvent every frame, which makes the switch once that exit animation is over.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.BuyProp;
import com.velbeno.popstar.state.GetReward;

public class GameStreng extends Screen {
	private Component comp_vip;
	public static String FormName = "GameStreng";
	public static String uiName = "gamestreng";
	private MessageFormAni messageformani;
	/**
	 * Stays false until initAni runs, so pointEvent returns before touching messageformani, which
	 * does not exist yet.
	 */
	private boolean couldPoint;

	/**
	 * -1 means no choice is pending; any other value blocks further choices until logic_pointEvent
	 * resets it.
	 */
	private int pointCode = -1;

	private FingerAni fingerani;

	private int levelid;
	private boolean openselect;

	@Override
	public void dispose() {
		super.dispose();
		if (fingerani != null) {
			this.fingerani.dispose();
			this.fingerani = null;
		}
		// Clears the static reference whatever instance it currently holds.
		if (ScriptLib.gamestreng != null) {
			ScriptLib.gamestreng = null;
		}
	}

	@Override
	protected void initialize() {
	}

	public GameStreng(Component component) {
		super(component);
	}

	public void init() {
	}

	public void initAni() {
		this.couldPoint = true;
		messageformani = new MessageFormAni();

		this.messageformani.initAni(this, 0);
		Component fingerpos;
		// Below VIP 3 the finger points at the VIP upgrade. Otherwise it points at the buy prop
		// button when all three getPlayerPro(k, 2) values are at least 5, and at the actor upgrade
		// when any is lower.
		if (PersonalData.person_VIP < 3) {
			fingerpos = findByName("vip_grade_up");
		} else {
			if (ScriptLib.myplayer.getPlayerPro(0, 2) >= 5
					&& ScriptLib.myplayer.getPlayerPro(1, 2) >= 5
					&& ScriptLib.myplayer.getPlayerPro(2, 2) >= 5) {
				fingerpos = findByName("buyprop");
			} else {
				fingerpos = findByName("actor_grade_up");
			}
		}
		this.fingerani = new FingerAni(fingerpos);
		this.fingerani.setShow(true);
	}

	public void initComp() {
		this.comp_vip = findByName("vip");
		comp_vip.setTexture(new AnimationActor("6"));
		vipinit();
	}

	@Override
	public void paint(SpriteBatch spriteBatch, float parentAlpha, float parentX) {
		logic_pointEvent();

		super.paint(spriteBatch, parentAlpha, parentX);

		// The finger is drawn only while this screen is the top component, so it is hidden under
		// any screen pushed above it.
		if (this.fingerani != null
				&& ScreenManager.topComponent() != null
				&& ScreenManager.topComponent().id == this.id) {
			this.fingerani.Paint(spriteBatch);
		}

	}

	private void logic_pointEvent() {
		if ((this.pointCode != -1) && (this.couldPoint)
				&& (this.messageformani.outAniOver())) {
			// Only the four codes pointEvent accepts can be pending here; each closes this screen
			// before pushing the next one with levelid and openselect.
			switch (this.pointCode) {
			case 1:
				ScreenManager.closeById(id);
				// No GameStart is pushed while ScriptLib.gamestart is already set.
				if (ScriptLib.gamestart == null) {
					ScreenManager.push(GameStart.FormName, GameStart.uiName,
							new Object[] { this.levelid, this.openselect });
				}

				break;
			case 12:
				ScreenManager.closeById(this.id);
				ScreenManager.push(GetReward.FormName, GetReward.uiName,
						new Object[] { Integer.valueOf(1),
								Integer.valueOf(this.levelid),
								Boolean.valueOf(this.openselect) });
				break;
			case 4:
				ScreenManager.closeById(this.id);
				ScreenManager.push(BuyProp.FormName, BuyProp.uiName,
						new Object[] { Integer.valueOf(this.levelid),
								Boolean.valueOf(this.openselect) });
				break;

			case 3:
				ScreenManager.closeById(this.id);
				ScreenManager.push(ActorStreng.FormName, ActorStreng.uiName,
						new Object[] { Integer.valueOf(this.levelid),
								Boolean.valueOf(this.openselect) });
				break;

			}

			this.pointCode = -1;
		}
	}

	public void pointEvent(int code) {
		if ((this.pointCode != -1) || (!this.couldPoint)
				|| (!this.messageformani.inAniOver())) {
			return;
		}

		// The sound plays for any code that passes the guard, including unknown codes, which leave
		// no choice pending.
		AudioManager2.playSound(LauncherListener.EFF_SELECT);
		switch (code) {
		case 1:
			this.pointCode = code;
			this.messageformani.outAni(0);
			break;
		case 12:
			this.pointCode = code;
			this.messageformani.outAni(0);

			break;
		case 4:
			this.pointCode = code;
			this.messageformani.outAni(0);

			break;
		case 3:
			this.pointCode = code;
			this.messageformani.outAni(0);
			break;
		default:
			this.pointCode = -1;
		}
	}

	@Override
	public boolean keyDown(int code) {
		// Key code 4 takes the same route as choice 1.
		if (code == 4) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void recvParams(Object... params) {
		initComp();
		initAni();
		init();
		// Each value goes through String.valueOf, so an Integer or a numeric String both parse.
		// Non-numeric text makes parseInt throw, and a missing parameter leaves the field as it
		// was (0 or false on a fresh screen).
		if (params.length > 0) {
			this.levelid = Integer.parseInt(String.valueOf(params[0]));
		}
		if (params.length > 1) {
			this.openselect = Boolean.parseBoolean(String.valueOf(params[1]));
		}
	}

	public void vipinit() {
		// Tracks step by two: VIP 0 uses 1, VIP 1 uses 3 and VIP 2 uses 5, the same track as VIP 3
		// and above.
		if (PersonalData.person_VIP < 3) {
			((AnimationActor) this.comp_vip.texture).setTrack(
					1 + PersonalData.person_VIP * 2, true);
			this.comp_vip.setScale(0.6f, 0.6f);
		} else {
			((AnimationActor) this.comp_vip.texture).setTrack(5, true);
			this.comp_vip.setScale(0.6f, 0.6f);
		}
	}
}
