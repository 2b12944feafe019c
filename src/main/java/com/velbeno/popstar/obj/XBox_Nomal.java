/*
 * The standard coloured piece. Each Paint runs the falling and clearing logic, then draws. A
 * normal clear swaps in a destroy animation, and when it ends it spawns colour particles and, if
 * the piece was blown up, adds a falling-piece animation. A special clear instead drives a swing
 * that fades out through recursive tween callbacks on ShakeDestroy, and Paint applies that swing's
 * rotation and offset. addScore adds collection progress in mode 2.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;

//标准方块
public class XBox_Nomal extends XBox {

	/**
	 * Tween target for the special-clear swing; set to null once the swing reaches zero angle.
	 */
	public Component ShakeDestroy;

	public XBox_Nomal() {
		super(null);
		ShakeDestroy = new Component(null);
	}

	private void bubbleFly(float colx, float coly, int actionId) {
		// The loop body runs exactly once.
		for (int i = 0; i <= 0; i++) {
			// destroyprop chooses which particle variant of the colour is spawned.
			if (destroyprop) {
				ParticleSystem.spawn(ParticleSystem.colorName(type, false),
						colx, coly, false);
			} else {
				ParticleSystem.spawn(ParticleSystem.colorName(type, true),
						colx, coly, false);
			}
		}
	}

	private void logic() {
		// 下落
		if (ismove) {
			if (moved()) {
				setDownScale();
			}
		}
		// 消除动画
		logic_destroy();
	}

	private void logic_destroy() {
		if (destroystart()) {
			// 震动消除
			if(specialdestroy){
				;
			} else {
				if (!destroyanistart) {
					destroyanistart = true;
					// Replaces the idle sprite with destroy animation "2", using the colour type
					// as the track.
					setTexture(new AnimationActor("2"));
					((AnimationActor) texture).setTrack(type, false);					
				}
				if (destroyanistart && ((AnimationActor) texture).isComplete()) {
					destroyover = true;
					setDisParticle(beboomed, boom_angle);
				}				
			}

			if (destroyover) {
				addScore();
				// 教程阶段四
				if(ScriptLib.gameplay.specialTeachLevel4){
					if(ScriptLib.gameplay.teachBoxArray.contains(this)){
						ScriptLib.gameplay.teachBoxArray.remove(this);
					}
				}
				
			}
		}

	}

	private void setDisParticle(boolean beboom, float angle) {
		bubbleFly(nowX, nowY, actionId);
		// Only pieces hit by a blast add a falling-piece animation, which uses the blast angle.
		if (beboom) {
			ScriptLib.gameplay.gamemanager.dropBoxAni.addDropBox(nowX, nowY,
					actionId, dirtetion, angle, type_type);
		}
	}

	final void setShakeDestroy(final float angle, final float time) {
		if (!specialdestroy)
			return;
		// Zero angle ends the swing: the component is disposed and specialdestroy cleared, so
		// Paint stops applying the offset.
		if(angle == 0){
			ShakeDestroy.dispose();
			ShakeDestroy = null;
			specialdestroy = false;
		} else {
			ShakeDestroy.setWidthHeight(76,64);
			// The offset runs along the direction (90 - angle) degrees, with a length of width
			// times |angle|/360; for angle 10 that is 76 * 10/360 ≈ 2.11, giving nux ≈ -0.37 and
			// nuy ≈ -2.08.
			float scu = (float) ((90-angle) * Math.PI / 180);
			float nux = -(float) (ShakeDestroy.width * Math.abs(angle/360) * Math.cos(scu));
			float nuy = -(float) (ShakeDestroy.width * Math.abs(angle/360) * Math.sin(scu));
			Tweens.moveTo(ShakeDestroy, nux, nuy, time);
			Tween.to(ShakeDestroy, 2, time)
					.target(angle).start(Tweens.tweenManager)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							// 每次摆动时间缩短，幅度减小直至为0
							float time1 = time - time/8 < 0.01f?0.01f:time - time/8;
							float nextAngle = 0;
							// The swing flips sign and loses 2 degrees each time, clamped at zero:
							// 10, -8, 6, -4, 2, 0, and the zero ends the chain.
							if(angle > 0){
								nextAngle = -(angle-2);
								nextAngle = nextAngle>0?0:nextAngle;
							} else {
								nextAngle = -(angle+2);
								nextAngle = nextAngle<0?0:nextAngle;
							}
							setShakeDestroy(nextAngle,time1);
						}
					});
		}
	}

	@Override
	public void Paint(SpriteBatch spriteBatch, int camera_z_num) {
		logic();
		if (_Paint(spriteBatch, camera_z_num)) {
			float draw_x = nowX;
			float draw_y = nowY;
			// Applies the swing's rotation and offset only while a swing is running and its
			// component still exists.
			if(specialdestroy&&ShakeDestroy!=null){
				setRotate(((Component) ShakeDestroy).rotate);
				draw_x += ShakeDestroy.posX;
				draw_y += ShakeDestroy.y;
			}
			//变框框
			paint(spriteBatch, draw_x, draw_y);
			PaintLock(spriteBatch, draw_x, draw_y);
			// 提示框
			PaintRemind(spriteBatch, draw_x, draw_y);
		}
	}

	@Override
	public void addScore() {
		super.addScore();
		// In mode 2, only pieces whose type_type is 0 add to the collect count.
		if (ScriptLib.gameplay.level.gameMode == 2 && type_type == 0) {
			ScriptLib.gameplay.updateDestroyCollect(type, 1);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void init(int col, int row, int type, Component label) {
		super.init(col, row, type, label);
		this.type_type = type;
		setTexture(new AnimatedSprite("liti_ui", actionId));
		((AnimatedSprite) texture).setMode((byte) 4,
				(short) dirtetion);
	}

	@Override
	public void setCageDestroy() {
		if (!ScriptLib.gameplay.gamemanager.sound_cage) {
			ScriptLib.gameplay.gamemanager.sound_cage = true;
			AudioManager2.playSound(LauncherListener.EFF_CAGE_DES);
		}
		// 积分.
		ScriptLib.gameplay.updateDestroyCage(1);
		ParticleSystem.spawn("tiewang", nowX, nowY, false);
		setLockType(0);
	}

	@Override
	public void setDestroy(boolean left, int gameCom,
			boolean madebomb, float phase_time) {
		super.setDestroy(left, gameCom, madebomb, phase_time);
	}

	public void setDirtetion(int dirtetion) {
		this.dirtetion = dirtetion;
		((AnimatedSprite) texture).setMode((byte) 4, (short)dirtetion);
	}

	@Override
	public void setLockType(int type) {
		lockType = type;
		if (type != 0) {
			// 链接图
			if (comp_cage == null)
				comp_cage = new Component(null);
			comp_cage.setTexture(new AnimatedSprite("liti_ui", 20));
			((AnimatedSprite) comp_cage.texture).setMode(
					(byte) 4, (short) dirtetion);
		}
	}

	@Override
	public void setSpeicalDestroy() {
		super.setSpeicalDestroy();
		// Starts the swing at 10 degrees over 0.2 s, and each step then shrinks it as traced
		// above.
		setShakeDestroy(10, 0.2f);
	}

	@Override
	public void setType_Type(int type, int type_type) {
		setType(type);
		this.type_type = type_type;
		// The sprite frame in "liti_ui" is taken straight from type.
		actionId = type * 1 + 0;
		setTexture(new AnimatedSprite("liti_ui", actionId));
		((AnimatedSprite) texture).setMode((byte) 4,
				(short) dirtetion);
	}

}
