/*
 * A pet piece on the board, driven by one numbered animation state, that can be locked under a
 * flag cover or shut in a swinging cage. Each Paint call first runs logic_state to advance the
 * state machine, then movement and destruction, then updates the cage's in, stay and destroy
 * phases, and finally draws the pet, the cover with its sparkle lights, or the swinging cage.
 * While lockType is non-zero, every state change except to state 8 is ignored. Destruction moves
 * to state 9, whose finished animation can open a tutorial, marks success, and ends with a
 * 1000-point bonus.
 */
package com.velbeno.popstar.obj;

import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach._Teach;

public class XBox_Pet extends XBox {

	/**
	 * Animation state, also used directly as the track number: 0–1 normal, 2–3 idle loop, 4–5
	 * clicked, 6–7 sick, 8 dying, 9 happy.
	 */
	private int state;

	/**
	 * Frames left before an idle animation. On a new pet the 180–300 set in init applies, because
	 * setState(0) there returns early when state is already 0.
	 */
	private int standtime = 0;

	public boolean needhelp;// 需要帮助

	/**
	 * Particle effect names for a breaking flag cover, indexed by type; setCageDestroy clamps type
	 * to 4.
	 */
	String[] cage = { "bing_red", "bing_green", "bing_purple", "bing_yellow",
			"bing_blue" };

	public XBox_Pet() {
		super(null);
	}

	public boolean success;
	public boolean die;

	public boolean successani;

	public boolean petCage;// 是否在宠物笼子中

	public boolean petCageInani;
	public boolean petCageStay;
	public boolean petCageDestroy;

	@Override
	public void init(int nowx, int nowy, int type, Component down) {
		super.init(nowx, nowy, type, down);
		this.type_type = type;
		setTexture(new AnimationActor("29"));
		setState(0, true);
		standtime = GeomUtil.randomRange(180, 300);

		lightani = new LightAni();

	}

	@Override
	public void dispose() {
		super.dispose();

		if (lightani != null) {
			lightani.dispose();
			lightani = null;
		}

		if (petCageShake != null) {
			petCageShake.dispose();
			petCageShake = null;
		}

	}

	/**
	 * Used only as a tween target; Paint copies its rotate and position offset onto the cage and
	 * the pet while the pet is in the cage and shaking.
	 */
	public Component petCageShake = new Component(null);

	// Swings the cage back and forth, each swing 2 degrees smaller and a bit
	// faster; once at rest it starts again after a pause
	final void setpetCageShake(final float angle, final float time) {
		if (petCage && petCageShake != null) {
			// At rest the swing stops and a fade of 5 plus a random 0–5 duration on a throwaway
			// component serves as a timer that restarts the swing at -10.
			if (angle == 0) {
				shake = false;
				petCageShake.setRotate(0);
				petCageShake.setPosition(0, 0);
				BaseTween<?> fade = Tweens.fadeTo(new Component(null), 0, 5
						+ GeomUtil.randomRange(0, 5));
				fade.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						setpetCageShake(-10, 0.2f);
					}
				});

			} else {
				shake = true;

				petCageShake.setWidthHeight(76, 64);

				// Moves the cage sideways along the swing so it seems to pivot. With angle -10 the
				// step is 76 * 10/360 ≈ 2.11 at 100°, giving tox ≈ 0.37 and toy ≈ -2.08.
				float du1 = 90 - angle;
				float du = (float) (du1 * Math.PI / 180);

				float tox = -(float) (petCageShake.width
						* (Math.abs(angle / 360)) * Math.cos(du));

				float toy = -(float) (petCageShake.width
						* (Math.abs(angle / 360)) * Math.sin(du));

				Tweens.moveTo(petCageShake, tox, toy, time);

				Tween a = Tween.to(petCageShake, 2, time).target(angle).start(Tweens.tweenManager);

				a.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {

						// Each swing takes 1/8 less time, never under 0.01: 0.2, then 0.175, then
						// about 0.153.
						float nexttime = time - time / 8;
						if (nexttime < 0.01f)
							nexttime = 0.01f;

						// The sign flips and the size drops by 2, clamped at 0, so a start of -10
						// runs -10, 8, -6, 4, -2, 0.
						float ro = 0;
						if (angle > 0) {
							ro = -(angle - 2);
							if (ro > 0)
								ro = 0;
						} else {
							ro = -(angle + 2);
							if (ro < 0)
								ro = 0;
						}

						setpetCageShake(ro, nexttime);
					}
				});
			}
		}
	}

	@Override
	public void setCageDestroy() {
		// sound_cage is shared through the game manager, so other pieces breaking in the same pass
		// don't replay the sound. A pet in a cage skips this sound and plays its own after the
		// delay below.
		if (!ScriptLib.gameplay.gamemanager.sound_cage) {
			ScriptLib.gameplay.gamemanager.sound_cage = true;

			if (!petCage)
				AudioManager2.playSound(LauncherListener.EFF_CAGE_DES_PET);
		}

		ScriptLib.gameplay.gamemanager.doTransparentChangeType(this);
		// A caged pet plays its break track (type*4+23) once. petCageDestroy tells Paint to remove
		// the cage when that track finishes.
		if (petCage) {
			((AnimationActor) comp_cage.texture).setTrack(type * 4 + 20 + 3,
					false);
			petCageDestroy = true;
			petCageStay = false;

			BaseTween<?> fade = Tweens.fadeTo(new Component(null), 0, 0.2f);
			fade.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					AudioManager2.playSound(LauncherListener.EFF_PET_CAGE_DES);
				}
			});
		} else {
			// A type of 5 or more uses the last effect name.
			ParticleSystem.spawn(cage[type > 4 ? 4 : type], nowX, nowY, false);
		}

		setTexture(new AnimationActor("29"));

		setState(0, true);
		setLockType(0);

		if (HlgeLauncher.ready) {
			Log.e("宠物笼子破碎", "宠物笼子破碎");
		}
	}

	/**
	 * Derives type from the lock value, so locktype 3 gives type 2. In a cage that gives stay
	 * track 2*4+22 = 30, set with petCageInani so Paint switches to the looping stay track when it
	 * ends.
	 */
	public void setLockColor(int locktype) {
		lockType = locktype;
		type = lockType - 1;
		if (lockType != 0) {

			if (!petCage) {
				comp_cage.setTexture(new AnimatedSprite("xin_qizi", 0));
				((AnimatedSprite) comp_cage.texture).setMode((byte) 4, (short) type);

				setTexture(new AnimatedSprite("xin_qizi", 1));
				((AnimatedSprite) texture).setMode((byte) 4, (short) GeomUtil.randomRange(0, 1));
			} else {
				petCageInani = true;

				comp_cage.setTexture(new AnimationActor("31"));
				((AnimationActor) comp_cage.texture).setTrack(type * 4 + 20 + 2, false);

				setTexture(new AnimationActor("29"));
				((AnimationActor) texture).setTrack(0, true);
			}
		}

	}

	@Override
	public void setLockType(int locktype) {
		lockType = locktype;
		if (lockType != 0) {
			// Unlike setLockColor, this keeps the current type and creates the cage component if
			// needed. In a cage it plays the entry track (type*4+21).
			if (comp_cage == null)
				comp_cage = new Component(null);

			if (!petCage) {
				// Outside a cage, frame 0 of the flag sprite is the cover, tinted by type, and
				// frame 1 becomes the pet's own texture in one of two random modes.
				comp_cage.setTexture(new AnimatedSprite("xin_qizi", 0));
				((AnimatedSprite) comp_cage.texture).setMode((byte) 4, (short) type);

				setTexture(new AnimatedSprite("xin_qizi", 1));
				((AnimatedSprite) texture).setMode((byte) 4, (short) GeomUtil.randomRange(0, 1));
			} else {
				petCageInani = true;

				comp_cage.setTexture(new AnimationActor("31"));
				((AnimationActor) comp_cage.texture).setTrack(type * 4 + 20 + 1, false);

				setTexture(new AnimationActor("29"));
				((AnimationActor) texture).setTrack(0, true);
			}
		}

	}

	private void addTarget() {
		ScriptLib.gameplay.targetmoveAni.addTarget(nowX, nowY);

	}

	public void setNeedHelp(boolean value) {

		// Acts only on a change. The sick sound plays only when the pet is not locked.
		if (needhelp != value) {
			needhelp = value;

			if (needhelp) {
				setState(6, false);// <病型>

				if (lockType == 0)
					AudioManager2.playSound(com.velbeno.popstar.LauncherListener.EFF_PET_DIE);
			} else {
				setState(0, true);// <正常型>
			}
		}

	}

	@Override
	public void setType_Type(int Type, int type_type) {

		this.setType(Type);
		this.type_type = type_type;
	}

	@Override
	public void setDestroy(boolean fs, int index, boolean sc, float next) {
		super.setDestroy(fs, index, sc, next);
		// The happy state 9 leads logic_state to set success, which logic_destroy needs before it
		// can finish.
		setState(9, false);
	}

	public int getState() {
		return state;
	}

	public LightAni lightani;

	private void logic_state() {

		// A locked pet stays frozen except while dying.
		if (lockType != 0 && state != 8)
			return;

		switch (state) {

		case 0:// <正常型>
		case 1:
			standtime--;

			// The countdown only allows an idle switch once the current track has finished, so it
			// never cuts an animation short.
			if (standtime <= 0) {
				if (((AnimationActor) texture).isComplete()) {

					int temp = GeomUtil.randomRange(0, 1) + 2;// <待机型的循环>
					setState(temp, true);
				}
			}

			break;

		case 2:
		case 3:
			if (((AnimationActor) texture).isComplete()) {
				setState(GeomUtil.randomRange(0, 1) + 0, true);// <正常型>
			}
			break;
		case 4:
		case 5:

			// After a click animation the pet returns to sick or normal, depending on needhelp.
			if (((AnimationActor) texture).isComplete()) {
				if (needhelp) {
					setState(6, true);// <病型>
				} else
					setState(0, true);// <正常型>
			}
			break;
		case 6:// <病型>
			if (((AnimationActor) texture).isComplete()) {
				setState(7, true);// <病型的循环>
			}

			break;
		case 7:

			break;
		case 8:// <死亡型>
			// die lets logic_destroy finish the piece without the bonus.
			if (((AnimationActor) texture).isComplete()) {
				die = true;
			}
			break;

		case 9:// <开心型>

			// Runs once, when the happy animation first completes. Either tutorial may start only
			// on its own level, when not yet finished or running and no special tutorial is
			// pending.
			if (!successani) {

				if (((AnimationActor) texture).isComplete()) {
					successani = true;

					if (ScriptLib.gameplay.levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_COL_PET][_Teach.TEACH_LEVEL] && !ScriptLib.gameplay.teach.getTeachOver(_Teach.TEACH_INDEX_COL_PET) && !ScriptLib.gameplay.teach.teaching && (ScriptLib.gameplay.specialteach == 0)) {
						ScriptLib.gameplay.specialteach = 1;
						ScriptLib.gameplay.teach.setTeach(_Teach.TEACH_INDEX_COL_PET, _Teach.TeachInfo[_Teach.TEACH_INDEX_COL_PET][_Teach.TEACH_POSITION + 0], _Teach.TeachInfo[_Teach.TEACH_INDEX_COL_PET][_Teach.TEACH_POSITION + 1], _Teach.TeachInfo[_Teach.TEACH_INDEX_COL_PET][_Teach.TEACH_POSITION + 2], _Teach.TeachInfo[_Teach.TEACH_INDEX_COL_PET][_Teach.TEACH_POSITION + 3], false, GameConfig.CONF_SCREEN_WIDTH/2, GameConfig.CONF_SCREEN_HEIGHT/2);
					}

					if (ScriptLib.gameplay.levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_STEP][_Teach.TEACH_LEVEL] && !ScriptLib.gameplay.teach.getTeachOver(_Teach.TEACH_INDEX_STEP) && !ScriptLib.gameplay.teach.teaching && (ScriptLib.gameplay.specialteach == 0)) {
						ScriptLib.gameplay.specialteach = 1;

						float fptX = ScriptLib.gameplay.findByName("target_pai").globalx();
						float fptY = ScriptLib.gameplay.findByName("target_pai").globaly();

						float TX = fptX + ScriptLib.gameplay.findByName("target_pai").width;
						float TY = fptY + ScriptLib.gameplay.findByName("target_pai").height;

						ScriptLib.gameplay.teach.setTeach(_Teach.TEACH_INDEX_STEP, fptX, fptY, TX, TY, false, GameConfig.CONF_SCREEN_WIDTH/2, GameConfig.CONF_SCREEN_HEIGHT/2);
					}

					if (ScriptLib.gameplay.level.gameMode == 0) {
						ScriptLib.gameplay.updatePet(1);
					}

				}

			}

			// Waits while a special tutorial is open (specialteach 1), then sends the pet toward
			// the target counter once. showSoundFruit keeps the collect sound to one play until it
			// is cleared.
			if (successani && ScriptLib.gameplay.specialteach != 1) {

				if (!success) {
					addTarget();

					if (!ScriptLib.showSoundFruit) {
						ScriptLib.showSoundFruit = true;
						AudioManager2.playSound(com.velbeno.popstar.LauncherListener.EFF_FURIT_COL);
					}

					success = true;
				}
			}

			break;

		default:

			break;

		}

	}

	/**
	 * Sparkle effect over a locked pet. A random countdown runs down, then a counter runs up and
	 * starts three lights at random times, and when it reaches 200 it waits again for 200–300
	 * frames.
	 */
	public class LightAni {

		private boolean showani;

		/**
		 * Draw offsets of lights 1 and 2 from the piece's position. Light 0 is drawn with no
		 * offset.
		 */
		private float axy[][] = new float[3][2];

		private int LIGHT1 = 14;
		private int LIGHT2 = 15;

		private Component[] comp_light = new Component[3];

		private int STARTTIME1;
		private int STARTTIME2;
		private int STARTTIME3;

		private int showtime_light1;
		private int showtime_light2;
		private int showtime_light3;

		private int showtotaltime;

		public LightAni() {

			for (int i = 0; i < 3; i++) {
				comp_light[i] = new Component(null);
				comp_light[i].setTexture(new AnimationActor("3"));
			}

			STARTTIME1 = GeomUtil.randomRange(0, 20);
			STARTTIME2 = GeomUtil.randomRange(30, 50);
			STARTTIME3 = GeomUtil.randomRange(80, 110);

			showtotaltime = GeomUtil.randomRange(10, 110);

		}

		private void logic() {

			if (!showani) {
				showtotaltime--;

				if (showtotaltime <= 0) {

					showani = true;
				}

			} else {
				showtotaltime++;

				if (showtotaltime == STARTTIME1) {
					showtime_light2 = GeomUtil.randomRange(50, 80);

					// x lands in -33..33 and y in -27..27, which keeps the light inside a 76 by 64
					// box around the position.
					axy[1][0] = GeomUtil.randomRange(5, 71) - 38;
					axy[1][1] = GeomUtil.randomRange(5, 64 - 5) - 32;

					((AnimationActor) comp_light[1].texture).setTrack(LIGHT2, true);

				} else if (showtotaltime == STARTTIME2) {
					showtime_light3 = GeomUtil.randomRange(50, 80);

					axy[2][0] = GeomUtil.randomRange(5, 71) - 38;
					axy[2][1] = GeomUtil.randomRange(5, 64 - 5) - 32;

					((AnimationActor) comp_light[2].texture).setTrack(LIGHT2, true);

				} else if (showtotaltime == STARTTIME3) {
					showtime_light1 = GeomUtil.randomRange(100, 120);

					((AnimationActor) comp_light[0].texture).setTrack(LIGHT1, true);

				} else if (showtotaltime >= 200) {
					showani = false;

					STARTTIME1 = GeomUtil.randomRange(0, 20);
					STARTTIME2 = GeomUtil.randomRange(30, 50);
					STARTTIME3 = GeomUtil.randomRange(80, 110);

					showtotaltime = GeomUtil.randomRange(200, 300);
				}

			}

		}

		public void Paint(SpriteBatch g, float nowX, float nowY) {
			logic();

			// Each light is drawn only while its frame counter, set in logic, stays above zero.
			if (showtime_light2 > 0) {
				showtime_light2--;

				comp_light[1].paint(g, axy[1][0] + nowX, axy[1][1] + nowY);

			}

			if (showtime_light3 > 0) {
				showtime_light3--;
				comp_light[2].paint(g,   axy[2][0] + nowX, axy[2][1] + nowY);

			}

			if (showtime_light1 > 0) {
				showtime_light1--;

				comp_light[0].paint(g, nowX, nowY);

			}

		}

		public void dispose() {
			if (comp_light != null) {

				for (int i = 0; i < 3; i++) {

					comp_light[i].dispose();
					comp_light[i] = null;
				}
			}

			comp_light = null;

		}

	}

	private void logic() {

		if (ismove) {
			moved();
		}

		logic_destroy();

	}

	private void logic_destroy() {

		if (destroystart()) {// <销毁开始>

			// Destruction finishes only once the pet reached success (state 9) or finished dying
			// (state 8); only success earns the score.
			if (success || die) {

				destroyover = true;

				if (destroyover) {
					if (success) {

						addScore();
					}
				}
			}
		}

	}

	@Override
	public void Paint(SpriteBatch g, int frametime) {
		logic_state();

		logic();

		// When the entry track finishes the cage switches to its stay loop. When the break track
		// finishes the board removes the cage and the pet is drawn on its own.
		if (petCage) {
			if (petCageInani) {
				if (((AnimationActor) comp_cage.texture).isComplete())
					setPetInCageStay();
			}

			if (petCageDestroy && ((AnimationActor) comp_cage.texture).isComplete()) {

				ScriptLib.gameplay.gamemanager.destroyCage(box);
				petCageDestroy = false;
				petCage = false;
			}

		}

		if (_Paint(g, frametime) == true) {

			float nowSx = nowX;
			float nowSy = nowY;

			if (!petCage) {
				paint(g, nowSx, nowSy);
				PaintLock(g, nowSx, nowSy);
			} else {
				// Rotation and offset from the shake tween apply only after the cage has settled
				// (petCageStay) and while a swing is under way.
				if (petCageShake != null && petCageStay && shake) {
					comp_cage.setRotate(((Component) petCageShake).rotate);
					this.setRotate(((Component) petCageShake).rotate);

					nowSx += petCageShake.posX;
					nowSy += petCageShake.y;
				}

				// The pet is drawn 5 units higher so it sits inside the cage drawn over it.
				paint(g, nowSx, nowSy - 5);

				comp_cage.paint(g, nowSx, nowSy);
			}

			if (lockType != 0) {
				if (!petCage)
					lightani.Paint(g, nowSx, nowSy);
			}
		}

	}

	/**
	 * Shared by all pets: click count and a flag that holds back new click sounds until a 1-unit
	 * fade timer ends.
	 */
	public static int pointFruitSound;
	public static boolean playFruitSound;

	public void setState(int state, boolean repeat) {
		if (lockType != 0 && state != 8)
			return;

		// Repeating the current state does not restart its track.
		if (state == this.state)
			return;

		this.state = state;

		// A locked pet's texture is the flag sprite, so the pet animation is restored before
		// dying.
		if (lockType != 0) {
			setTexture(new AnimationActor("29"));
		}

		((AnimationActor) texture).setTrack(state + 0, repeat);

		if (state == 0 || state == 1)
			standtime = GeomUtil.randomRange(600, 800);// <前后支配待机时间>

		if ((state == 4 || state == 5) && !playFruitSound) {

			playFruitSound = true;

			pointFruitSound++;
			// Count 1–2 plays the first click sound, 3–5 the second and 6 the third; from 7 one of
			// the three is picked at random.
			if (pointFruitSound < 3) {
				AudioManager2.playSound(LauncherListener.EFF_PET_CLICK);

			} else if (pointFruitSound < 6) {
				AudioManager2.playSound(LauncherListener.EFF_PET_CLICK1);

			} else if (pointFruitSound == 6) {
				AudioManager2.playSound(LauncherListener.EFF_PET_CLICK2);
			} else {

				int rand = GeomUtil.randomRange(1, 3);

				if (rand == 1) {
					AudioManager2.playSound(LauncherListener.EFF_PET_CLICK);

				} else if (rand == 2) {
					AudioManager2.playSound(LauncherListener.EFF_PET_CLICK1);

				} else {
					AudioManager2.playSound(LauncherListener.EFF_PET_CLICK2);
				}
			}

			Component comp = new Component(null);
			BaseTween<?> fade = Tweens.fadeTo(comp, 0, 1);
			fade.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					playFruitSound = false;
				}
			});
		}
	}

	@Override
	public void addScore() {
		super.addScore();

		// The bonus is added only when success has been set.
		if (success) {
			ScriptLib.gameplay.gamemanager.scoreManager.addAni(1000, nowX, nowY);
			ScriptLib.gameplay.addScore(1000, false);
		}
	}

	public boolean getPetInCage() {
		return petCage;
	}

	public void setPetInCage(int index, int lockType, boolean nr) {
		// lockType is index-based, so adding 1 keeps an index of 0 from reading as unlocked.
		petCage = true;
		setType(index);

		setLockType(lockType + 1);
	}

	public void setPetInCageStay() {
		petCageInani = false;

		((AnimationActor) comp_cage.texture).setTrack(type * 4 + 20 + 2, true);

		petCageStay = true;

		setpetCageShake(-10, 0.2f);
	}

}
