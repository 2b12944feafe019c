/*
 * A see-through box that either turns into a normal box of another colour or is destroyed.
 * setChangeColor stores the colour, plays track 44 once, and grows an overlay sprite from 0.2 to
 * 1.2 before it settles at 1. Paint sets changeaniover once that track completes, and after
 * drawing, changeColor puts a pooled box in this cell of boxArray and disposes this one.
 * setDestroy plays track 45, and logic_destroy finishes the destroy when that track completes.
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

public class XBox_Transparent extends XBox
{
	public boolean changeani; //变色动画启动
	public boolean changeaniover; //变色动画结束
	private int changeType;
	Component comp_trans;
	/**
	 * Static cap: only the first three colour changes overall play the sound.
	 */
	public static int sound_transparent=0;
	public XBox_Transparent()
	{
		super(null);
	}
	
	public void init(int x,int y,int titleType,Component label)
	{
		super.init(x,y,titleType,label);
		type_type=titleType;
		setTexture(new AnimationActor("31"));
		AnimationActor _t = (AnimationActor)texture;
		_t.setTrack(43, true);	
	}

	private void logic()
	{
		if (ismove)
			if(moved())
				setDownScale();
		
		logic_destroy();
	}
	
	private void logic_destroy()
	{
		boolean isStart=destroystart();
		if(!isStart)
			return;		
		
		AnimationActor _t = (AnimationActor)texture;
		if (_t.isComplete())
		{
			destroyover=true;
		}
		
		if(destroyover)
		{
			addScore();
		}
	}
	
	public void Paint(SpriteBatch batch,int state)
	{
		logic();
		// Ends the colour change once track 44, set in setChangeColor, completes.
		if (changeani && ((AnimationActor)texture).isComplete())
		{
			changeaniover = true;
		}
		if(_Paint(batch,state))
		{
			float x=nowX;
			float y=nowY;
			// The overlay is drawn before the box, so it appears underneath it.
			if (comp_trans!=null && comp_trans.isValid())
			{
				comp_trans.paint(batch, nowX, nowY);
			}
			paint(batch,x,y);
			PaintLock(batch,x,y);
			PaintRemind(batch,x,y);
			// Runs after drawing because changeColor disposes this box; nothing else should touch
			// it afterwards.
			if (changeaniover)
			{
				changeColor();
			}
		}	
	}
	
	public void setChangeColor(int color)
	{
		changeType = color;
		changeani = true;
		((AnimationActor)texture).setTrack(44, false);
		// Created once and reused on later colour changes.
		if ( comp_trans==null )
			comp_trans= new Component(null);
		if(sound_transparent<3)
			{
			sound_transparent++;
			AudioManager2.playSound(LauncherListener.EFF_TRANSPARENT);	
		}
		comp_trans.setTexture(new AnimatedSprite("liti_ui",color));
		((AnimatedSprite)comp_trans.texture).setMode((byte) 4, (short) dirtetion);
		comp_trans.setValid(true);
		comp_trans.setScale(0.2f, 0.2f);
		Tweens.scaleTo(comp_trans , 1.2f, 1.2f, 0.5f)
		.setCallback(new TweenCallback(){

			@Override
			public void onEvent(int eventType, BaseTween source)
			{
				// dispose sets comp_trans to null, so a tween that ends after disposal does
				// nothing.
				if ( comp_trans!=null )
					Tweens.scaleTo(comp_trans, 1, 1, 0.2f);
			}});
	}
	
	// Replaces this box on the board with a normal box of the new color
	public void changeColor()
	{
		// The cast below requires getXBox(0) to return an XBox_Nomal.
		XBox xb = GameManager.getXBox(0);
		xb.init(point.x, point.y, 0, label);
		xb.setType_Type(changeType, 0);
		((XBox_Nomal)xb).setDirtetion(dirtetion);	
		// The old entry is read before it is overwritten, so it can still be disposed.
		XBox b = ScriptLib.gameplay.gamemanager.boxArray[point.x][point.y];
		ScriptLib.gameplay.gamemanager.boxArray[point.x][point.y] = xb;
		b.dispose();
	}
	
	public void setDestroy(boolean boom,int n,boolean arrow,float rot)
	{
		super.setDestroy(boom, n, arrow, rot);
		AnimationActor _t = (AnimationActor)texture;
		// Track 45 plays once; logic_destroy waits for it to complete.
		_t.setTrack(45, false);	
		
	}

	public void dispose()
	{
		super.dispose();	
		if (comp_trans!=null)
			comp_trans.dispose();
		// Cleared so the pending scale callback skips the disposed overlay.
		comp_trans = null;
	}

	@Override
	public void setType_Type(int type,int typet)
	{
		setType(type);
		type_type=typet;
		AnimationActor _t = (AnimationActor)texture;
		// Keeps the existing actor and only restarts the idle track 43.
		_t.setTrack(43, true);	
	}


}
