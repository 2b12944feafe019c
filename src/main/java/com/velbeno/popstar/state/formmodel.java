/*
 * Message screen whose opening and closing are animated by MessageFormAni. A press is accepted
 * only once the in-animation is over; it plays the select sound, stores the event in pointCode and
 * starts the out-animation. paint polls each frame and closes the screen once the out-animation is
 * over.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;

public class formmodel extends Screen {
	
	public static String FormName="formmodel";
	public static String uiName="formmodel";
	private int pointCode = -1;
	private MessageFormAni messageformani;
	private boolean couldPoint;

	public formmodel(Component c) {
		super(c);
	}

	private void logic_pointEvent() {
		if (pointCode != -1&&couldPoint) {
			if(messageformani.outAniOver()){
				switch (pointCode) {
				case 1:
					 ScreenManager.closeById(id);
					break;
				}
				// Resetting only after the out-animation ends keeps further presses ignored in the
				// meantime.
				pointCode = -1;
			};
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}
	
	public void init() {
	}

	public void initAni(){
		couldPoint=true;
		messageformani=new MessageFormAni();
		messageformani.initAni(this, 1);
	}
	
	public void initComp() {
	}

	@Override
	protected void initialize() {
		initComp();
		init();
		initAni();
	}

	@Override
	public boolean keyDown(int keyCode) {
		// back key
		if (keyCode == Input.Keys.BACK) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void paint(SpriteBatch batch, float parentAlpha, float parentAlpha_0) {
		logic_pointEvent();
		super.paint(batch, parentAlpha, parentAlpha_0);
	}

	@Override
	public void recvParams(Object... params) {
	}
	
	public void pointEvent(int event) {
		if (pointCode == -1&&couldPoint) {
			if(messageformani.inAniOver()){
				pointCode = event;
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				switch (pointCode) {
				case 1:
					messageformani.outAni(0);
					break;
				default:
					// Other events still play the sound but are dropped.
					pointCode = -1;
					break;
				}
			}
		}
	}

}
