/*
 * Animates one collected pet as it flies from its pick-up point to a resting spot beside the big
 * bird. Each Target pairs the visible pet component with a hidden helper component. On the first
 * Paint, init starts a tween sequence that moves the helper, and every Paint copies the helper's
 * position onto the pet. A 2-second timer sets change, which switches the pet to a landing clip.
 * Once the pet is free and its clip is done, it loops idle track 15 and asks the owner to play the
 * big bird's save state.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach._Teach;

class Target {
	private float x;
	private float y;
	private int actionId;

	Component target;
	private Component comp;
	private float ax;
	private float ay;
	boolean free;
	private boolean stand;

	private float move_dis;
	private float move_speed;
	private float move_aspeed;
	private float end_dis;
	private float angle;
	private int standtime;
	boolean move;
	boolean change;

	private boolean initani;
	final TargetPetAni owner;

	/**
	 * Puts the helper and the pet at the start point. Nothing moves until the first Paint calls
	 * init.
	 */
	public Target(final TargetPetAni ownr, Component target, int actionID, float x, float y, float ax, float ay) {
		owner=ownr;
		this.x = x;
		this.y = y;
		this.ax = ax;
		this.ay = ay;
		this.actionId = actionID;
		this.target = target;

		move = true;

		float dx = ax - this.x;
		float dy = ay - this.y;

		end_dis = (float) Math.sqrt(dx * dx + dy * dy);
		angle = (float) Math.atan2(dx, dy);

		move_speed = 8;

		standtime = GeomUtil.randomRange(100, 150);

		comp = new Component(null);
		comp.setPosition(x, y);
		target.setPosition(comp.posX, comp.y);

	}

	private void init() {
		
		// l is the length of the sideways hop, capped so x + l stops at the right edge of the
		// screen. For example, x = 650 on a 720-wide screen gives l = 70.
		float l = 150;
		if (x + l >= GameConfig.CONF_SCREEN_WIDTH) {
			l = GameConfig.CONF_SCREEN_WIDTH - x;
		}
		// hop sideways first, then fly to the resting spot next to the big bird
		Timeline.createSequence()
				.beginParallel().push(Tween.to(comp, 0, 0.5f).waypoint(x + l / 5, y + 10).waypoint(x + l * 2 / 5, y).waypoint(x + l * 3 / 5, y + (ay - y) / 10).waypoint(x + l * 4 / 5, y + (ay - y) / 6).ease(Cubic.IN).target(x + l, y + (ay - y) / 5)).end().beginParallel()
				.push(Tween.to(comp, 0, 2.0f).waypoint(x + l + (ax - (l + x)) / 2 + 100, y + (ay - y) / 2).waypoint(ax + 100, ay - 50).ease(Cubic.IN)

				.target(ax, ay)).end().start(Tweens.tweenManager)

				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int arg0, BaseTween arg1) {
						// Runs when both stages finish, about 2.5 seconds in. free lets Paint
						// start the idle loop and lets isPlayerOver count this pet as landed.
						move = false;
						free=true;
					}

				});

		// The tween on a throwaway component serves only as a 2-second timer. It sets change
		// shortly before the 2.5-second flight ends.
		Tweens.moveTo(new Component(null), 0, 0, 2.0f).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int arg0, BaseTween arg1) {
				change = true;
			}

		});
	}

	private void logic() {

		if (move) {
			end_dis = end_dis - move_speed;
			move_aspeed = move_aspeed + 0.02f;
			move_speed = move_speed + move_aspeed;
			if (end_dis > move_speed) {
				float sx = (float) (move_speed * Math.sin(angle));
				float sy = (float) (move_speed * Math.cos(angle));
				x += sx;
				y += sy;
			} else {
				x = ax;
				y = ay;
				move = false;
				free = true;
				stand = true;
				if(!owner.teach){
					owner.teach=true;
					if (ScriptLib.gameplay.levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_COL_PET][_Teach.TEACH_LEVEL] && !ScriptLib.gameplay.teach.getTeachOver(_Teach.TEACH_INDEX_COL_PET)) {
						ScriptLib.gameplay.teach.setTeach(_Teach.TEACH_INDEX_COL_PET, _Teach.TeachInfo[_Teach.TEACH_INDEX_COL_PET][_Teach.TEACH_POSITION + 0], _Teach.TeachInfo[_Teach.TEACH_INDEX_COL_PET][_Teach.TEACH_POSITION + 1], _Teach.TeachInfo[_Teach.TEACH_INDEX_COL_PET][_Teach.TEACH_POSITION + 2], _Teach.TeachInfo[_Teach.TEACH_INDEX_COL_PET][_Teach.TEACH_POSITION + 3], false, GameConfig.CONF_SCREEN_WIDTH / 2,
								GameConfig.CONF_SCREEN_HEIGHT / 2);
					}
				}
			}
		}
	}

	public void Paint(SpriteBatch g) {
		if (!initani) {
			initani = true;
			init();
		}
		// A pet that started on track 11 moves to looping track 12 once its current clip reports
		// complete.
		if (actionId == 11 && ((AnimationActor) target.texture).isComplete()) {
			actionId = 12;
			((AnimationActor) target.texture).setTrack(actionId, true);
		}

		// change swaps the flying track for a one-shot landing track: 10 becomes 13, and 11 or 12
		// becomes 14. Any other id is replayed as it is.
		if (change) {
			if (actionId == 10) {
				actionId = 13;
				((AnimationActor) target.texture).setTrack(actionId, false);
			} else if (actionId == 11 || actionId == 12) {
				actionId = 14;
			}
			((AnimationActor) target.texture).setTrack(actionId, false);

			change = false;
		}

		// Setting stand makes this block run once per pet. Requiring !change makes sure the
		// landing clip was chosen first.
		if (free && !change && !stand && ((AnimationActor) target.texture).isComplete()) {
			actionId = 15;
			((AnimationActor) target.texture).setTrack(actionId, true);

			standtime = GeomUtil.randomRange(100, 150);

			owner.setBigBird(TargetPetAni.BIG_BIRD_STATE_SAVE, false);
			stand = true;
		}
		// Runs every frame so the visible pet follows the tweened helper.
		target.setPosition(comp.posX, comp.y);
	}

	/**
	 * Nulling both fields turns a second dispose into a no-op.
	 */
	public void dispose() {
		if (target != null) {
			target.dispose();
			target = null;
		}
		if (comp != null) {
			comp.dispose();
			comp = null;
		}
	}

	public boolean free() {
		return free;
	}
}
