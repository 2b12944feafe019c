/*
 * A board piece whose propType picks its animation track and how it is destroyed. Each Paint call
 * runs movement, the cage-break check and destroy progress, then draws the box with its lock and
 * reminder overlays. Prop types 3, 4 and 5 finish destroying at once, type 6 waits for its open
 * animation to end, and any other type runs a frame countdown with an explosion effect. A cage
 * (lockType not 0) breaks when the cell at point.x+1 holds stone, a type_type 8 box or lies past
 * the last row. The game manager's sound_clear and sound_cage flags stop other boxes from
 * replaying the same sound while they stay set.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.BaseTween;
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

public class XBox_Prop extends XBox
{	
	/**
	 * 2, 3, 4, 5 and 6 have their own tracks and destroy rules; any other value uses the countdown
	 * destroy.
	 */
	private int propType;	
	/**
	 * Counts Paint frames in the countdown destroy: the effect fires on frame 3 and the destroy
	 * ends on frame 31.
	 */
	private int boomdestroytime;	// 爆炸计时
	
	public int getPropType(){return propType;}
	/**
	 * Casts texture to AnimationActor, so init or setType_Type must run first to install the "21"
	 * actor.
	 */
	public void setPropType(int propType)
	{
		this.propType=propType;
		if(propType==4){
			// Clamps type so the track stays in 0 to 4, e.g. type 7 plays track 4.
			if (type>4) type=4;
			((AnimationActor)texture).setTrack(0+type, true);
		}
		else if(propType==2){
			// Caged type 2 shows track 8, uncaged track 5, matching what setLockType picks.
			if (lockType!=0)
				((AnimationActor)texture).setTrack(8, true);
			else
				((AnimationActor)texture).setTrack(5, true);
		}
		else if(propType==3 ){	
			((AnimationActor)texture).setTrack(6, true);
		}
		else if(propType==5)
		{
			((AnimationActor)texture).setTrack(7, true);	
			// Boxes with point.y above 4 show the type 5 track mirrored.
			if (point.y>4)
			{
				((AnimationActor)texture).setFlipX(true);
			}
		}
		else if(propType==6)
		{
			// Type 6 swaps to the "31" actor; setDestroy later plays its track 1 on this actor.
			setTexture(new AnimationActor("31"));
			((AnimationActor)texture).setTrack(0, true);	
		}
	}
	
	public XBox_Prop()
	{
		super(null);
		
	}

	@Override
	public void init(int x,int y,int titleType, Component label)
	{
		super.init(x,y,titleType,label);
		type_type=titleType;
		setTexture(new AnimationActor("21"));	
	}

	/**
	 * Movement runs first so the cage check sees the settled position.
	 */
	private void logic()
	{
		if (ismove)
			moved();
		
		checkClassBreak();				
		
		logic_destroy();
	}

	// Breaks the cage once the cell below is stone, a stone box or the bottom of the board
	private void checkClassBreak()
	{	
		// Skips boxes with no cage, boxes still moving or being destroyed, and frames where
		// gameplay is animating.
		if (lockType==0 || ismove || destroy || ScriptLib.gameplay.inAni)
			return;
		Map _map = ScriptLib.gameplay.gamemanager.checkMap(point.y, point.x+1);
		// Past the drawn map while the board bottom is not yet reached, the cell below is unknown,
		// so the cage waits.
		if ( point.x+1 >= ScriptLib.gameplay.gamemanager.mapObestIndex + ScriptLib.gameplay.gamemanager.drawMap.length && !ScriptLib.gameplay.gamemanager.mapBottom )
			return;
		XBox _b = ScriptLib.gameplay.gamemanager.checkExist(point.x+1, point.y);
		// A box exists below but is outside the drawn map, so the check waits.
		if ( _b!=null && !ScriptLib.gameplay.gamemanager.isInDrawMap(point.x+1, point.y) )
			return;
		if(_map!=null&&_map.stone)
		{
			setCageDestroy();
			return;
		}		
		// The stone-map branch above returns without this extra sound; only a type_type 8 box or
		// the last row plays it.
		if((_b!=null&&_b.getType_Type()==8) || point.x+1 >= ScriptLib.gameplay.gamemanager.boxArray.length )
		{
			setCageDestroy();
			AudioManager2.playSound(LauncherListener.EFF_CLASS_BREAK);
		}
	}
	
	private void logic_destroy()
	{
		boolean isStart=destroystart();
		if(!isStart)
			return;		
			
		// While setSpeicalDestroy's scale tween runs, specialdestroy stays true and destroy does
		// not advance.
		if(!specialdestroy)
		{
			if(propType==3||propType==4||propType==5)
			{
				destroyover=true;
			}
			else if (propType == 6)
			{
				if (((AnimationActor)texture).isComplete())
					destroyover=true;
			}
			else
			{
				boomdestroytime++;
				// The effect is only added on exactly frame 3; the shared flag lets just one box
				// play the bomb sound.
				if(boomdestroytime==3)
				{
					ScriptLib.gameplay.gamemanager.addEffect(nowX, nowY, "0", 0);	
					if(!ScriptLib.gameplay.gamemanager.sound_clear)
					{
						ScriptLib.gameplay.gamemanager.sound_clear=true;
						AudioManager2.playSound(LauncherListener.EFF_LV_BOMB);
					}
				}
				if(boomdestroytime>30)
				{	//爆炸
					destroyover=true;			
				}
			}
		}
		if(destroyover)
		{
			addScore();
		}
	}
	
	/**
	 * Logic runs inside Paint, so countdowns here count drawn frames, not time.
	 */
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
		// Type 2 adds a 300-point bonus and its floating score animation after the base score.
		if(propType==2)
		{
			ScriptLib.gameplay.gamemanager.scoreManager.addAni(300,nowX,nowY);
			ScriptLib.gameplay.addScore(300, false);
		}
	}
	
	public void setDestroy(boolean boom,int n,boolean arrow,float rot)
	{
		super.setDestroy(boom, n, arrow, rot);
		// Type 6 plays track 1 once; logic_destroy ends the destroy when that track completes.
		if (propType == 6)
		{
			AnimationActor _t = (AnimationActor)this.texture;
			_t.setTrack(1, false);	
			AudioManager2.playSound(LauncherListener.EFF_KEY_OPEN);		
		}		
	}
	
	public void setSpeicalDestroy()
	{
		super.setSpeicalDestroy();
		// Scales the box up to 1.5; the callback clears specialdestroy so logic_destroy can carry
		// on.
		Tweens.scaleTo(this, 1.5f, 1.5f, 1)
		.setCallback(new TweenCallback(){

			@Override
			public void onEvent(int eventType, BaseTween source)
			{
				specialdestroy=false;
			}});
	}
	
	public void setLockType(int lock)
	{
		lockType=lock;
		if (lock == 0)
		{
			if (propType == 2)
			{
				AnimationActor _t = (AnimationActor)texture;
				_t.setTrack(5, true);
			}		
		}
		else
		{
			// Reuses the cage component but gives it a fresh sprite, oriented by dirtetion through
			// mode 4.
			if (comp_cage==null)			
				comp_cage = new Component(null);
			comp_cage.setTexture(new AnimatedSprite("xin_qizi",3));
			((AnimatedSprite)comp_cage.texture).setMode((byte) 4, (short) this.dirtetion);
			if (propType == 2)
			{
				AnimationActor _t = (AnimationActor)texture;
				_t.setTrack(8, true);
			}
		}
	}	

	public void dispose()
	{
		super.dispose();	
	}
	
	public void setCageDestroy()
	{
		if(!ScriptLib.gameplay.gamemanager.sound_cage)
		{
			ScriptLib.gameplay.gamemanager.sound_cage=true;
			AudioManager2.playSound(LauncherListener.EFF_CAGE_DES);
		}
		// Counts one broken cage toward the gameplay tally.
		ScriptLib.gameplay.updateDestroyCage(1);	
		// type_type 3 cages shatter as ice; every other kind uses the wire particles.
		if (type_type == 3)
		{
			ParticleSystem.spawn("sui_ice", nowX, nowY, false);
		}
		else
		{
			ParticleSystem.spawn("tiewang", nowX, nowY, false);	
		}
		// Clearing the lock here also switches a type 2 prop back to its uncaged track 5.
		setLockType(0);
	}

	@Override
	public void setType_Type(int type,int typet)
	{
		setType(type);
		type_type=typet;
		// Only the texture is reset; the prop track is chosen again by setPropType.
		setTexture(new AnimationActor("21"));
	}
}
