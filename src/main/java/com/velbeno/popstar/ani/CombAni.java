/*
 * Keeps a list of one-shot combo animations drawn at (360, 450) and plays a sound for each
 * reported combo. addComb may queue an animation and picks the sound, _paint draws the list each
 * frame and drops animations whose track has finished, and isClear reports when none remain.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

public class CombAni{
	private ArrayList combManager = new ArrayList();
	private int sound_step = 0;
	int sound_index;

	public void _paint(SpriteBatch batch) {
		// Walking backwards lets removing index i inside the loop happen without skipping the next
		// entry.
		for (int i = combManager.size() - 1; i >= 0; i--) {
			Component comb = (Component)combManager.get(i);
			if (comb != null) {
				comb.paint(batch);
				if (((AnimationActor)comb.texture).isComplete()) {
					comb.dispose();
					combManager.remove(i);
				}
			}
		}
	}

	public void addComb(int PlayerId, int combtype, boolean attack) {
		
		Component comb = new Component(null);
		// In pattern 1 every attacking combo gets an animation: player 0 uses track combtype + 3
		// of actor "28" (combtype 1 plays track 4), and any other player uses the local player's
		// per-id actor with track combtype.
		if ((ScriptLib.gamePatten == 1) && attack) {
			if (PlayerId == 0) {
				comb.setTexture(new AnimationActor("28"));
				((AnimationActor)comb.texture).setTrack(combtype + 3, false);
			} else {
				int index = ScriptLib.myplayer.getId();
				comb.setTexture(new AnimationActor(_Constant.spineActor_Cool[index]));
				((AnimationActor)comb.texture).setTrack(combtype, false);
			}
			comb.setPosition(360.0F, 450.0F);
			combManager.add(comb);
		}else if (attack && combManager.size()<=0) {
			comb.setTexture(new AnimationActor("28"));
			((AnimationActor)comb.texture).setTrack( combtype, false);
			comb.setPosition(360.0F, 450.0F);
			combManager.add(comb);
		}

		// The one-shot flag wins over combtype: it is cleared and its sound replaces the normal
		// one; combtype values other than 0 to 2 play no sound.
		if (LauncherListener.eff_des_much) {
			LauncherListener.eff_des_much = false;
			AudioManager2.playSound(LauncherListener.EFF_DES_MUCH);
			return;
		} else if (combtype == 0) {
			AudioManager2.playSound(PlayerId == 0 ? LauncherListener.EFF_COOL : LauncherListener.EFF_RANK_5);

		} else if (combtype == 1) {
			AudioManager2.playSound(PlayerId == 0 ? LauncherListener.EFF_JDLE : LauncherListener.EFF_RANK_6);
		} else if (combtype == 2) {
			AudioManager2.playSound(PlayerId == 0 ? LauncherListener.EFF_WA_O : LauncherListener.EFF_CLEAR_10_4);
		}

	}

	public void dispose() {
		for (int i = combManager.size() - 1; i >= 0; i--) {
			Component comb_ = (Component)combManager.get(i);
			comb_.dispose();
			combManager.remove(comb_);
		}
		// The list becomes null, so dispose must be the last call on this instance.
		combManager = null;
	}

	public boolean isClear() {
		return combManager.size() <= 0;
	}
}
