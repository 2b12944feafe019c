/*
 * Shows a two-stage hint over a pet: first a line animation, then a word animation above the pet
 * that ends on a looping track. initPetHelp arms the hint, and paintPetHelp advances logic_petHelp
 * and draws each frame while petHelp is set. stopPetHelp hides both parts once the pet moves,
 * reaches the limit column, succeeds or dies.
 */
package com.velbeno.popstar.manager;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.velbeno.popstar.obj.XBox;
import com.velbeno.popstar.obj.XBox_Pet;
import com.velbeno.popstar.script.ScriptLib;

public class PetHelpAni {
	private XBox helpPet;
	public static int SPINE_HELP_LINE = 11;
	public static int SPINE_HELP_WORD = 12;

	public boolean petHelp;
	private Component helpLine;
	private Component helpWord;
	private int petHelpState;
	private Component mapline;
	boolean showhelpline = true;
	
	public PetHelpAni() {
		helpLine = new Component(null);
		helpLine.setTexture(new AnimationActor("22"));
		helpWord = new Component(null);
		helpWord.setTexture(new AnimationActor("22"));
		helpWord.setValid(false);
		helpLine.setValid(false);
	}
	
	private void logic_petHelp() {
		switch (petHelpState) {
		case 0:
		{
			if(showhelpline){
				showhelpline = false;
				((AnimationActor) helpLine.texture).setTrack(SPINE_HELP_LINE, false);
				petHelpState = 1;
				helpLine.setValid(true);
				// The fade on a throwaway component serves only as a timer of 10 units. Until its
				// callback runs, a new initPetHelp skips straight to the word stage.
				Tweens.fadeTo(new Component(null), 0, 10).setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int arg0, BaseTween arg1) {
						showhelpline = true;
					}
				});
			}else{
				petHelpState = 2;
				helpLine.setValid(false);
				helpWord.setValid(true);
				((AnimationActor) helpWord.texture).setTrack(SPINE_HELP_WORD, false);
			}
		}
		break;
		case 1:
		{
			if(((AnimationActor) helpLine.texture).isComplete()){
				petHelpState = 2;
				helpWord.setValid(true);
				helpLine.setValid(false);
				((AnimationActor) helpWord.texture).setTrack(SPINE_HELP_WORD, false);
			}
		}
		break;
		case 2:
		{
			if(((AnimationActor) helpWord.texture).isComplete()){
				// State -1 matches no case, so the logic stops here and the looping track
				// SPINE_HELP_WORD + 1 keeps playing.
				petHelpState = -1;
				((AnimationActor) helpWord.texture).setTrack(SPINE_HELP_WORD + 1, true);
			}
		}
		break;
		}
	}

	public void dispose(){
		if(helpLine != null){
			helpLine.dispose();
		}
		helpLine = null;
		if(helpWord != null){
			helpWord.dispose();
		}
		helpWord = null;
		helpPet = null;
	}

	
	public void initPetHelp(XBox pet) {
		this.helpPet = pet;
		petHelpState = 0;
		petHelp = true;
	}
	
	public void paintPetHelp(SpriteBatch batch) {
		if(petHelp){
			logic_petHelp();
			if(helpLine.isValid()){
				helpLine.paint(batch, GameConfig.CONF_SCREEN_WIDTH/2, ScriptLib.gameplay.gamemanager.drawRect[1] - 10);
			}
			if(helpWord.isValid()){
				float x = helpPet.nowX;
				float y = helpPet.nowY - 60;
				// Keeps the word on screen: an x within 80 of either edge snaps to 120 from that
				// edge. On a 720-wide screen, x 700 becomes 600.
				if(x < 80){
					x = 120;
				}else if(x > GameConfig.CONF_SCREEN_WIDTH - 80){
					x = GameConfig.CONF_SCREEN_WIDTH - 120;
				}
				helpWord.paint(batch, x, y);
			}

			// The casts need helpPet to be an XBox_Pet; the null test comes first, so they are
			// skipped for null. The hint also stops once the pet's column reaches mapObestIndex +
			// 2.
			if(helpPet == null || helpPet.ismove || helpPet.point.x >= ScriptLib.gameplay.gamemanager.mapObestIndex + 2 || ((XBox_Pet)helpPet).success || ((XBox_Pet)helpPet).die){
				stopPetHelp();
			}
		}
			
	}
	
	public void stopPetHelp() {
		helpWord.setValid(false);
		helpLine.setValid(false);
		petHelp = false;
	}
}
