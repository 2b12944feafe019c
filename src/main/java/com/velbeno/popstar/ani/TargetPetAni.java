/*
 * Runs the goal-tree scene: a tree, a big bird with a speech bubble, and the small pets that fly
 * to the bird as they are collected. addTarget builds a Target with a resting spot to the right of
 * the bird. Paint advances the big bird's state machine and then paints every Target. isPlayerOver
 * reports when all pets are free. The bird loops a stand clip, sometimes plays a second stand
 * clip, plays a help clip with a speech bubble that fades later, and plays a save clip that a
 * Target requests when it lands.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.util.GeomUtil;

import java.util.ArrayList;

public class TargetPetAni {

	private Component label_target_tree;
	private Component label_big_bird;

	/**
	 * setBigBird plays track state + 16, so STAND1, STAND2 and SAVE use tracks 16, 17 and 19. HELP
	 * is switched back to track 16.
	 */
	public static final int BIG_BIRD_STATE_STAND1 = 0;
	public static final int BIG_BIRD_STATE_STAND2 = 1;
	public static final int BIG_BIRD_STATE_HELP = 2;
	public static final int BIG_BIRD_STATE_SAVE = 3;

	/**
	 * Each new pet moves the next resting spot right by this step; init sets it to 50.
	 */
	private int TARGET_WIGHT = 300;
	private int TARGET_HEIGHT = 20;
	private int target_start_width;
	boolean teach;

	private int bigBirdState = BIG_BIRD_STATE_STAND1;
	private int standtime = 0;
	private int appeartime = 0;
	private boolean birdword_control;
	private int birdword_controltime;
	private boolean birdwordappear;
	private boolean birdwordstand;
	private boolean birdworddisappear;
	Component label_big_bird_word;
	Tween birdword;
	private int target_max;

	ArrayList targetlist = new ArrayList();
	private Component parent;

	public TargetPetAni(Component parent, int target_max) {
		this.target_max = target_max;
		this.parent = parent;
		label_target_tree = parent.findByName("label_target_tree");
		label_big_bird = parent.findByName("label_big_bird");
		label_big_bird_word = new Component(null);
		init();
	}

	/**
	 * Always fades the bubble out over one second. Setting birdworddisappear keeps setBigBird from
	 * starting a second fade. The callback restores alpha to 1 and hides the bubble, so the next
	 * bubble starts fully opaque.
	 */
	private void setBirdWord(boolean appear) {
		birdwordstand=false;
		birdwordappear=false;
		birdworddisappear=true;
		if (birdword != null) {
			birdword.kill();
			birdword = null;
		}
		birdword=Tweens.fadeTo(label_big_bird_word, 0, 1).setCallback(new TweenCallback(){

			@Override
			public void onEvent(int arg0, BaseTween arg1) {
				birdword=null;
				label_big_bird_word.setAlpha(1);
				label_big_bird_word.setValid(false);
			}});
		
	}

	public void Paint(SpriteBatch g) {
		logic_bigBird();
		for (int i = 0; i < targetlist.size(); i++) {
			Target t = ((Target) targetlist.get(i));
			t.Paint(g);
		}
	}

	public void addTarget(float tx, float ty) {
		// Pets are children of the tree, so the pick-up point is turned into tree-local
		// coordinates by subtracting the tree's position.
		Component target = new Component(label_target_tree);
		target.setTexture(new AnimationActor("29"));
		int random = GeomUtil.randomRange(0, 1);
		int litiRandom = random == 0 ? 10 : 11;
		((AnimationActor) target.texture).setTrack(litiRandom, true);

		float x = tx - label_target_tree.posX;
		float y = ty - label_target_tree.y;

		// py lifts or lowers the resting spot depending on the slot offset. Offset 0 or 50 gives
		// 0, 100 gives -8, 150 gives 8, and 200 or 250 gives 20.
		float py = 20;
		if (target_start_width <= 50) {
			py = 0;
		} else if (target_start_width < 80) {
			py = 15;
		} else if (target_start_width < 120) {
			py = -8;
		} else if (target_start_width < 200) {
			py = 8;
		} else {
			py = 20;
		}
		// With a step of 50, slot offsets go 0, 50, 100, 150, 200, 250. Once the offset passes
		// 250, the next one is drawn at random between 10 and 150.
		float ax = label_big_bird.posX + label_big_bird.width + 50 + target_start_width;
		float ay = label_big_bird.y + label_big_bird.height - py;
		Target t = new Target(this, target, litiRandom, x, y, ax, ay);
		targetlist.add(t);
		label_target_tree.addDisplayable(target);
		target_start_width = target_start_width + TARGET_WIGHT;

		if (target_start_width > 250) {
			target_start_width = GeomUtil.randomRange(10, 150);
		}


	}

	public void dispose() {
		for (int i = targetlist.size()-1; i >=0; i--) {
			Target t = ((Target) targetlist.get(i));
			t.dispose();
		}
		targetlist.clear();
	}

	public int getBigBird() {
		return bigBirdState;
	}

	public Component getBigBirdComp() {
		return label_big_bird;
	}

	/**
	 * id counts from 1. An id larger than the list size falls back to the first pet.
	 */
	public Component getSmallBird(int id) {
		if (targetlist.size() > id - 1)
			return ((Target) targetlist.get(id - 1)).target;
		return ((Target) targetlist.get(0)).target;
	}

	/**
	 * The first setBigBird(STAND1) changes nothing, because the state already equals STAND1. The
	 * direct setTrack(16) is what starts the idle loop.
	 */
	public void init() {

		label_target_tree.setTexture(new AnimationActor("29"));
		((AnimationActor) label_target_tree.texture).setTrack(20, true);

		label_big_bird.setTexture(new AnimationActor("29"));
		((AnimationActor) label_big_bird.texture).setTrack(16, true);
		setBigBird(BIG_BIRD_STATE_STAND1, true);

		label_big_bird_word.setTexture(new AnimationActor("29"));
		label_big_bird_word.setValid(false);
		// The bubble is a child of the bird, so this position is relative to the bird.
		label_big_bird_word.setPosition(280, -40);

		label_big_bird.addDisplayable(label_big_bird_word);

		target_start_width = 0;
		TARGET_WIGHT = 50;
	}

	/**
	 * An empty list counts as all pets landed.
	 */
	public boolean isPlayerOver() {
		for (int i = 0; i < targetlist.size(); i++) {
			Target t = ((Target) targetlist.get(i));
			if (!t.free()) {
				return false;
			}
		}

		return true;
	}

	public void logic_bigBird() {
		switch (bigBirdState) {
		// After 600 frames in STAND1, the one-shot STAND2 clip plays and then control returns to
		// STAND1, which resets standtime. HELP has no case, so it lasts until another state is
		// set.
		case BIG_BIRD_STATE_STAND1:
			standtime++;
			if (standtime > 600) {
				setBigBird(BIG_BIRD_STATE_STAND2, false);

			}
			break;
		case BIG_BIRD_STATE_STAND2:
			if (((AnimationActor) label_big_bird.texture).isComplete()) {
				setBigBird(BIG_BIRD_STATE_STAND1, true);
			}
			break;
		case BIG_BIRD_STATE_SAVE:
			if (((AnimationActor) label_big_bird.texture).isComplete()) {
				setBigBird(BIG_BIRD_STATE_STAND1, true);
			}
			break;
		}

		// This cooldown starts at 1000 when a bubble appears and stops at 0. A new bubble is shown
		// only at 0, so bubbles appear at most once every 1000 frames.
		if (birdword_control) {
			birdword_controltime--;
			if (birdword_controltime < 0) {
				birdword_controltime = 0;
			}
		}
		// The bubble plays one-shot track 22, then loops track 23 for just over 300 frames before
		// it fades.
		if (birdwordappear) {
			if (!birdwordstand) {
				if (((AnimationActor) label_big_bird_word.texture).isComplete()) {
					birdwordstand = true;
					appeartime = 0;
					((AnimationActor) label_big_bird_word.texture).setTrack(23, true);
				}
			}

			if (birdwordstand) {

				appeartime++;
				if (appeartime > 300) {
					setBirdWord(false);
				}
			}
		}

	}

	public void setBigBird(int i, boolean loop) {
		// Asking for the current state again is ignored, so repeated calls never restart a clip.
		if (bigBirdState != i) {

			bigBirdState = i;
			((AnimationActor) label_big_bird.texture).setTrack(i + 16, loop);

			if (bigBirdState == BIG_BIRD_STATE_STAND1) {
				standtime = 0;
			}

			if (bigBirdState == BIG_BIRD_STATE_HELP) {
				((AnimationActor) label_big_bird.texture).setTrack(16, loop);
				if (!birdword_control) {
					birdword_control = true;
				}
				if (birdword_controltime == 0) {

					if (birdword != null) {
						birdword.kill();
						birdword = null;
					}

					((AnimationActor) label_big_bird_word.texture).setTrack(22, false);
					birdword_controltime = 1000;
					label_big_bird_word.setValid(true);
					birdwordappear = true;
					birdwordstand = false;
					birdworddisappear = false;
					label_big_bird_word.setAlpha(1);
				}
			} else {
				// Any switch to a non-help state starts the fade unless one has already begun. The
				// disappear flag stays set until the next help bubble.
				if (!birdworddisappear) {
					setBirdWord(false);
				}
			}


		}
	}
}
