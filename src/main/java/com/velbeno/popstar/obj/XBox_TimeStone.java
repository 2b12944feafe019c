/*
 * A countdown box that needs three hits: destroyTime starts at 3 and each setDestroyTime lowers it
 * and moves the animation from track 17 toward 19. Paint runs movement, with a landing scale when
 * moved() reports arrival, then destroy, then draws the box with its lock and reminder overlays.
 * soundPlay is static, so its cap counts across all time stones.
 */
package com.velbeno.popstar.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;

public class XBox_TimeStone extends XBox
{

	private int destroyTime;
	/**
	 * Counts hit sounds over all instances; only the first three calls play the sound.
	 */
	public static int soundPlay=0;
	
	public XBox_TimeStone()
	{
		super(null);
		// Three hits are needed; the track index is derived from this value.
		destroyTime=3;
	}
	
	public void init(int x,int y,int titleType,Component label)
	{
		super.init(x,y,titleType,label);
		type_type=titleType;
		setTexture(new AnimationActor("31"));
		AnimationActor _t = (AnimationActor)texture;
		_t.setTrack(17, true);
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
			
		destroyover=true;
		
		if(destroyover)
		{
			addScore();
		}
		ParticleSystem.spawn("duobu", nowX, nowY, false);
	}
	
	public void Paint(SpriteBatch spriteBatch,int state)
	{
		logic();		
		if(_Paint(spriteBatch,state))
		{
			float x=nowX;
			float y=nowY;
			paint(spriteBatch,x,y);
			PaintLock(spriteBatch,x,y);
			PaintRemind(spriteBatch,x,y);
		}
	}
	
	public void addScore()
	{
		super.addScore();
	}
	
	public int getTime()
	{
		return destroyTime;
	}
	
	public void setDestroy(boolean boom,int n,boolean arrow,float rot)
	{
		super.setDestroy(boom, n, arrow, rot);
	}

	public void dispose()
	{
		super.dispose();
	}
	
	public void setType_Type(int type,int typet)
	{
		setType(type);
		type_type=typet;
		setTexture(new AnimationActor("31"));
		AnimationActor _t = (AnimationActor)texture;
		// Track 3-destroyTime+17 maps 3 to 17, 2 to 18, 1 to 19 and 0 to 20.
		_t.setTrack(3-destroyTime+17, true);	
	}

	public void setDestroyTime()
	{
		destroyTime--;
		// Clamped at 0; at 0 the track is not changed, so track 19 stays on screen.
		if(destroyTime<0)
			destroyTime=0;
		
		if (destroyTime!=0)
		{
			AnimationActor _t = (AnimationActor)texture;
			_t.setTrack(3-destroyTime+17, true);	
		}
		soundPlay++;
		if(soundPlay<=3)
			AudioManager2.playSound(LauncherListener.EFF_TIMEBOX_DEX);	
		// Every hit spawns the same particle that logic_destroy spawns when the box goes.
		ParticleSystem.spawn("duobu", nowX, nowY, false);
	}
	
}
