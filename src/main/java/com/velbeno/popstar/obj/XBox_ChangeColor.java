/*
 * A piece that turns into a normal piece of another colour. setChangeColor starts its change track
 * and grows an overlay of the target colour. At the end of the grow it calls doChangeXBoxColor and
 * adds an effect. logic_changecolor watches for the change track to finish and sets changeaniover.
 * Paint then calls changecolor, which puts a new normal piece into this grid cell and disposes
 * this one. Clearing waits on the same track 47 before it scores.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.manager.GameManager;
import com.velbeno.popstar.script.ScriptLib;

//变颜色方块
public class XBox_ChangeColor extends XBox {
	private int changedelaytime = 40;
	int changeType;
	public boolean changeani, changeaniover;

	Component box_change;
	private Component comp_change;
	
	public XBox_ChangeColor() {
		super(null);
	}

	/**
	 * Takes a piece from GameManager.getXBox(0) and casts it to XBox_Nomal, so that index must
	 * give a normal piece; the grid cell at this.box.point is then overwritten and its old
	 * occupant disposed.
	 */
	private void changecolor() {
		XBox box = GameManager.getXBox(0);
		box.init(point.x, point.y, 0, label);
		box.setType_Type(changeType, 0);
		((XBox_Nomal) box).setDirtetion(dirtetion);
		
		XBox dispose_temp = ScriptLib.gameplay.gamemanager.boxArray[this.box.point.x][this.box.point.y];
		ScriptLib.gameplay.gamemanager.boxArray[this.box.point.x][this.box.point.y] = box;
		dispose_temp.dispose();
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
		
		logic_changecolor();
	}

	private void logic_changecolor() {
		// Skipped while destroyed or before setChangeColor has run.
		if(destroy||!changeani)return;
		
		// Latched once; after that, each Paint that draws the piece goes on to the swap.
		if (((AnimationActor) texture).isComplete()&&!changeaniover) {
			changeaniover = true;
		}
		
	}

	private void logic_destroy() {
		if (destroystart()) {
			// Waits for track 47, which setDestroy starts, before marking the clear as finished
			// and scoring.
			if (((AnimationActor) texture).isComplete()) {
				destroyover = true;
			}
			if (destroyover) {
				addScore();
			}
		}
	}

	
	@Override
	public void Paint(SpriteBatch spriteBatch, int camera_z_num) {
		logic();
		if (_Paint(spriteBatch, camera_z_num)) {
			float draw_x = nowX;
			float draw_y = nowY;
			//随上面移动层
			if(box_change!=null&&box_change.isValid()){
				box_change.paint(spriteBatch, nowX ,nowY);
			}
			//变框框
			paint(spriteBatch, draw_x, draw_y);
			PaintLock(spriteBatch, draw_x, draw_y);
			// 提示框
			PaintRemind(spriteBatch, draw_x, draw_y);
			
			// The swap happens after this frame's drawing, so the old piece is visible for one
			// last frame.
			if(changeaniover){
				changecolor();
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if(box_change!=null)box_change.dispose();
		box_change = null;
		if(comp_change!=null)comp_change.dispose();
		comp_change = null;
		changeaniover = true;
	}

	@Override
	public void init(int col, int row, int type, Component label) {
		super.init(col, row, type, label);
		this.type_type = type;
		setTexture(new AnimationActor("31"));
		((AnimationActor) texture).setTrack(46, true);
	}

	/**
	 * The overlay starts at 0.2 scale, grows to 1.2 over 0.5 s and then settles to 1 over 0.2 s;
	 * the callback checks for null because dispose may already have cleared box_change.
	 */
	public void setChangeColor(int type) {
		changeani = true;
		changeType = type;
		((AnimationActor)texture).setTrack(47, false);
		if(box_change==null)box_change = new Component(null);
		box_change.setTexture(new AnimatedSprite("liti_ui",changeType));
		((AnimatedSprite) box_change.texture).setMode((byte) 4, (short)dirtetion);
		box_change.setValid(true);
		box_change.setScale(0.2f, 0.2f);
		AudioManager2.playSound(LauncherListener.EFF_CHANGEBOX);
		Tweens.scaleTo(box_change, 1.2f,
				1.2f, 0.5f).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if(box_change!=null){
					Tweens.scaleTo(box_change, 1, 1,
							0.2f);
				}
				// Board-wide colour change and effect track 48 fire when the grow tween finishes,
				// not when track 47 does.
				ScriptLib.gameplay.gamemanager.doChangeXBoxColor(point,changeType, box);
				ScriptLib.gameplay.gamemanager.addEffect(nowX, nowY, "31", 48);
			}
		});
	}

	@Override
	public void setDestroy(boolean left, int gameCom, boolean madebomb, float phase_time) {
		super.setDestroy(left, gameCom, madebomb, phase_time);
		((AnimationActor)texture).setTrack(47, false);
	}

	@Override
	public void setType_Type(int type, int type_type) {
		setType(type);
		this.type_type = type_type;
		setTexture(new AnimationActor("31"));
		((AnimationActor) texture).setTrack(46, true);
	}

}
