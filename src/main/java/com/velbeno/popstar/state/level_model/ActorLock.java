/*
 * Shows a confirmation screen for a locked actor: `recvParams` reads the current actor id, fills
 * the cost label, picks the sprite frame and starts the message-form and finger animations. A
 * press (the back key or `pointEvent` with code 1 or 2) plays a sound, stores `pointCode` and
 * starts the out animation. `paint` polls `logic_pointEvent` every frame. Once the out animation
 * has finished, that method closes the screen, and for code 1 it also switches the selection back
 * to an available actor. `recvParams` must run before any press or paint, because `messageformani`
 * is only created there.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.script.ScriptLib;

public class ActorLock extends Screen{
	public static String FormName="ActorLock";
	public static String uiName="actorlock";

	/**
	 * Pending action: -1 means none. `pointEvent` sets it and `logic_pointEvent` consumes it after
	 * the out animation.
	 */
	private int pointCode=-1;
	private MessageFormAni messageformani;

	private int playerId;
	private boolean couldPoint;
	private FingerAni fingerani;
	private Component actor_lock;
	private Component label_word;
	private int levelid;

	public ActorLock(Component texture) {
		super(texture);
	}

	@Override
	protected void initialize() {
		
	}

	public void init() {

	}

	public void initAni() {
		// Set only here, so presses and pending actions stay ignored until `recvParams` has built
		// the animations.
		couldPoint=true;

		messageformani=new MessageFormAni();
		messageformani.initAni(this, 1);

		// Needs `actor_lock`, which `initComp` assigns; `recvParams` therefore calls `initComp`
		// first.
		fingerani=new FingerAni(actor_lock);
		fingerani.setShow(true);
	}

	public void initComp() {
		actor_lock=findByName("actor_lock");
		label_word=findByName("label_word");
		// The label text embeds the `_Constant.player_locked` entry for the current actor id.
		label_word.setTexture(new TextTexture(ScriptLib.setString("消耗"+_Constant.player_locked[playerId]+"钻石", 0, 24, 0, 0, "center", "#ff804000")));
		PublicAni.updownTanAni(actor_lock);
		// Actor 1 uses frame 0 of mode 4; every other id uses frame 1.
		if(playerId==1){
			((AnimatedSprite)texture).setMode((byte)4, (short)0);
		}else{
			((AnimatedSprite)texture).setMode((byte)4, (short)1);
		}
	}

	@Override
	public void recvParams(Object... args) {
		if(args.length>0){
			// `String.valueOf` lets both Integer and String arguments parse; a non-numeric value
			// throws `NumberFormatException`.
			levelid=Integer.parseInt(String.valueOf(args[0]));
		}
		playerId=ScriptLib.myplayer.getId();
		initComp();
		initAni();
		init();
	}

	@Override
	public boolean keyDown(int keyCode) {
		if(keyCode==Input.Keys.BACK){
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void paint(SpriteBatch spriteBatch, float parentAlpha,float delta) {
		logic_pointEvent();
		super.paint(spriteBatch, parentAlpha,delta);
		if(fingerani!=null){
			// The finger is drawn only while this screen is the top component, so it disappears
			// when another screen covers it.
			if(ScreenManager.topComponent()!=null&&ScreenManager.topComponent().id==id){
				fingerani.Paint(spriteBatch);
			}
		}
	}

	private void logic_pointEvent(){
		if(pointCode==-1||!couldPoint){
			return;
		};
		// Holds the action until the out animation ends, so the screen closes only after it has
		// played.
		if(!messageformani.outAniOver()){
			return;
		};
		switch (pointCode) {
			case 1:
			case 2:
				ScreenManager.closeById(id);
				if(pointCode==1){
					// fall back to the last unlocked actor
					for (int i = 2; i >= 0; i--) {
						if(ScriptLib.myplayer.getPlayerPro(i, 1)==1){
							playerId=i;
							if(playerId>=3){playerId=0;};
							if(playerId<0){playerId=2;};
							ScriptLib.myplayer.setId(playerId);
							ScriptLib.gamestart.playerId=playerId;
							ScriptLib.gamestart.updateActor(playerId, ScriptLib.myplayer.getPlayerPro(playerId, 2));
							ScriptLib.showActorSound(playerId, true);
							break;
						}
					}
				}
				if(ScriptLib.actorlock!=null){
					ScriptLib.actorlock=null;
				}
				break;
		}
		// Cleared for every code, so an unknown code is simply dropped.
		pointCode=-1;
	}

	@Override
	public void dispose() {
		super.dispose();
		if(fingerani!=null){
			fingerani.dispose();
			fingerani=null;
		}
	}

	public void pointEvent(int code) {
		// Extra presses are ignored while an action is pending or before the in animation has
		// finished.
		if(pointCode!=-1||!couldPoint){
			return;
		};
		if(!messageformani.inAniOver()){
			return;
		};
		AudioManager2.playSound(LauncherListener.EFF_SELECT);
		switch (code) {
			case 1:
				pointCode=code;
				messageformani.outAni(0);
				break;
			case 2:
				// Code 2 commits only when `ScriptLib.lockActor` returns true. Otherwise
				// `pointCode` stays -1 and the screen stays open for another press.
				if(ScriptLib.lockActor(playerId,20)){
					if(ScriptLib.gamestart!=null){
						ScriptLib.gamestart.updateActor(playerId, ScriptLib.myplayer.getPlayerPro(playerId, 2));
					}
					pointCode=code;
					messageformani.outAni(0);
				}
				break;
			default:
				pointCode=-1;
				break;
		};
	}
}
