/*
 * Screen that closes itself on the BACK key once its message animation has played in and then out.
 * keyDown passes the request to pointEvent, which starts the out animation. paint calls
 * logic_pointEvent every frame, and it closes the screen by id when that animation ends.
 * recvParams must run first, because couldPoint stays false until initAni.
 */
package com.velbeno.popstar.manager;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.velbeno.popstar.ani.MessageFormAni;

public class GameFormMedle extends Screen {

	private MessageFormAni messageformani;
	private int pointCode = -1;

	private boolean couldPoint;
	
	public GameFormMedle(Component label) {
		super(label);
	}

	private void logic_pointEvent() {
		if (pointCode != -1) {
				if(couldPoint){
					if(messageformani.outAniOver()){
						switch (pointCode) {
						case 1:
							ScreenManager.closeById(id);
							break;
						}
						pointCode = -1;
					}
				}
		}
	}

	public void init() {
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	public void initComp() {
	}

	@Override
	protected void initialize() {
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Input.Keys.BACK) {
			pointEvent(1);
		}
		return false;
	}
	
	@Override
	public void paint(SpriteBatch batch, float parentAlpha, float oset) {
		logic_pointEvent();
		super.paint(batch, parentAlpha, oset);
	}

	public void pointEvent(int id) {
		// Only one request can be pending at a time. A press made while the in animation is still
		// running is dropped, not queued.
		if (pointCode == -1) {
				if(couldPoint){
					if(messageformani.inAniOver()){
						switch (id) {
						case 1:
							pointCode = id;
							messageformani.outAni(0);
							break;

						default:
							pointCode = -1;
							break;
						}
					}
				}
		}
	}

	@Override
	public void recvParams(Object... params) {
		initComp();
		initAni();
		init();
	}
}
