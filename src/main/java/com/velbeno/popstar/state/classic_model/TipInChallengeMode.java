/*
 * Shows a dialog that offers to enter challenge mode. A press records a code and starts the exit
 * animation; the first paint after that animation finishes closes the dialog and, for code 2,
 * pushes GameFight with parameter 1. A finger hint over the ok component is drawn only while this
 * screen is the top one.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class TipInChallengeMode extends Screen {
	private MessageFormAni messageformani;
	private boolean couldPoint;
	private FingerAni fingerani;
	private int params1;
	private boolean params2;
	private boolean loadingParams = false;
	private int pointCode = -1;

	public TipInChallengeMode(Component viewPart) {
		super(viewPart);
	}

	@Override
	public void recvParams(Object... params) {
		// Needs at least two parameters; with fewer, nothing is stored.
		if (params.length > 1) {
			params1 = Integer.parseInt(String.valueOf(params[0]));
			params2 = Boolean.parseBoolean(String.valueOf(params[1]));
			loadingParams = true;
		}
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
	}

	/**
	 * Unlike Resume, unknown codes are ignored and pointCode stays -1.
	 */
	public void pointEvent(int code) {
		if ((pointCode == -1) && couldPoint
				&& messageformani.inAniOver()) {
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			switch (code) {
			case 1:
				pointCode = code;
				messageformani.outAni(0);
				break;
			case 2:
				// When SeiverData.isCP is false a message is shown and the dialog stays open with
				// no pending code.
				if (SeiverData.isCP) { // 挑战模式
					pointCode = code;
					messageformani.outAni(0);
				} else {
					NewActivity.setMessage("此模式即将开启!", true);
				}
				break;
			}
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Input.Keys.BACK) {// back key
			pointEvent(1);
		}
		// Unlike Resume, the key is also passed to the base handler.
		return super.keyDown(keyCode);
	}

	@Override
	public void paint(SpriteBatch batch, float parentAlpha,
			float parentPosY) {
		logic_pointEvent();
		super.paint(batch, parentAlpha, parentPosY);
		if (fingerani != null
				&& ScreenManager.topComponent() != null
				&& ScreenManager.topComponent().id == id) {
			fingerani.Paint(batch);
		}

	}

	public void initComp() {
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 4);
		fingerani = new FingerAni(findByName("ok"));
		fingerani.setShow(true);
	}

	private void logic_pointEvent() {
		if ((pointCode != -1) && couldPoint
				&& messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				ScreenManager.closeById(id);
				break;
			case 2:
				ScreenManager.closeById(id);
				ScreenManager.push(GameFight.FormName,
						GameFight.uiName, new Object[] { 1 });

				break;
			}
			pointCode = -1;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// Clears the shared reference so ScriptLib no longer points at this disposed dialog.
		if (ScriptLib.tipInChallengeMode != null) {
			ScriptLib.tipInChallengeMode = null;
		}
		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}
	}

}
