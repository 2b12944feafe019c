/*
 * Shows a rank-up screen for the rank number passed as the first parameter. Setup runs in
 * recvParams rather than initialize: it sets the number text and head sprite, then hides the head
 * and btn0. paint waits for the screen's intro animation to finish, loops a track for the rank's
 * tier, reveals the head and button, and enables input. After that, back or event 1 closes the
 * screen and clears ScriptLib.uprank.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.script.ScriptLib;

public class UpRank extends Screen {
	
	public static String FormName="UpRank";
	public static String uiName="uprank";
	private Component label_word,label_num,label_head;
	private boolean initaniover;
	private int pointCode = -1;
	private boolean couldPoint;
	private int rankIndex;
	String[] grade=new String[]{"无","小学生","初中生","高中生","大学生","研究生","博士生","博士后","教授","院士"};

	public UpRank(Component c) {
		super(c);
	}
	
	private void logic_pointEvent() {
		if (pointCode != -1&&couldPoint) {
			switch (pointCode) {
			case 1:
				ScreenManager.closeById(id);
				if(ScriptLib.uprank!=null){
					ScriptLib.uprank=null;
				}
				break;
			}
			pointCode = -1;
		}
	}
	
	public void init() {
	}
	
	public void initAni(){
		couldPoint=false;
		initaniover=false;
	}
	
	public void initComp() {
		label_word=findByName("label_word");
		label_num=findByName("label_num");
		((TextTexture) label_num.texture).setDisplayText(""+rankIndex);
		label_head=findByName("label_head");
		((AnimatedSprite) label_head.texture).setMode((byte) 4,
				(short) PersonalData.headAction);
		// The head stays hidden until logic_initani sees the intro complete.
		label_head.setScale(1.35f, 1.35f);
		label_head.setValid(false);
		findByName("btn0").setValid(false);
	}

	@Override
	protected void initialize() {
	}

	@Override
	public boolean keyDown(int keyCode) {
		// back key
		if (keyCode == Input.Keys.BACK) {
			pointEvent(1);
		}
		return false;
	}
	
	public void logic_initani() {
		if(!initaniover){
			if (((AnimationActor) texture).isComplete()) {
				couldPoint=true;
				initaniover=true;
				// The tier is rankIndex/10 capped at 9, and it loops track tier*2+1: rank 37 gives
				// tier 3 and track 7; rank 120 gives tier 9 and track 19.
				int _grade=rankIndex/10;
				if(_grade>=10){
					_grade=9;
				}
				((AnimationActor) texture).setTrack(_grade * 2 + 0 + 1, true);
				label_head.setValid(true);
				findByName("btn0").setValid(true);
				PublicAni.tweenBtn(findByName("btn0"),0.5f);
			}
		}
	}
	
	@Override
	public void paint(SpriteBatch batch, float parentAlpha, float parentAlpha_0) {
		logic_initani();
		super.paint(batch, parentAlpha, parentAlpha_0, false);
		_paint_sons(batch, parentAlpha, parentAlpha_0);
	}
	
	public void pointEvent(int event) {
		if (pointCode == -1&&couldPoint) {
			pointCode = event;
			switch (pointCode) {
			case 1:
				ScreenManager.closeById(id);
				if(ScriptLib.uprank!=null){
					ScriptLib.uprank=null;
				}
				break;
			default:
				break;
			}
			pointCode = -1;
		}
	}

	@Override
	public void recvParams(Object... params) {
		if(params.length>0){
			// The parameter is read through its string form, so an Integer and a numeric String
			// both work; with no parameters, rankIndex stays 0.
			rankIndex=Integer.parseInt(String.valueOf(params[0]));
		}
		initComp();
		initAni();
		init();
	}
	
}
