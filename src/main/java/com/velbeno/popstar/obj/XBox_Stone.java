/*
 * A stone piece that each Paint call moves and then, once destroystart reports a destroy has
 * begun, finishes in that same frame. On finishing it spawns one particle in the box's type
 * colour, queues a falling-box animation when beboomed is set, and adds score.
 */
package com.velbeno.popstar.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.particle.ParticleSystem;
import com.velbeno.popstar.script.ScriptLib;

public class XBox_Stone extends XBox
{

	private float boom_angle;
	private boolean beboomed;
	public XBox_Stone()
	{
		super(null);
	}
	
	public void init(int x,int y,int titleType, Component label)
	{
		super.init(x,y,titleType,label);
		type_type=titleType;
	}

	private void logic()
	{
		if (ismove)
			moved();
		
		logic_destroy();
	}
	
	private void logic_destroy()
	{
		boolean isStart=destroystart();
		if(!isStart)
			return;	
		
			// No delay: the destroy ends on the frame it starts.
			destroyover=true;
		setDisParticle(beboomed,boom_angle);
		if(destroyover)
		{
			addScore();
		}
	}
	
	public void Paint(SpriteBatch spriteBatch,int state)
	{
		logic();		
		if(_Paint(spriteBatch,state))
		{
			float x=nowX;
			float y=nowY;
			paint(spriteBatch,x,y);
		}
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
	}
	
	private void setDisParticle(boolean beboomed,float boom_angle)
	{
		this.bubbleFly( nowX, nowY, this.actionId);
			
		// The falling box copies this box's actionId, direction, angle and type_type.
		if(beboomed)
		ScriptLib.gameplay.gamemanager.dropBoxAni.addDropBox(nowX, nowY, actionId, dirtetion,boom_angle,type_type);
	}
	private void bubbleFly(float x, float y, int color) {
		// The loop body runs once, spawning one particle named by the colour of type.
		for (int i=0;i<=0;i++){
			
			ParticleSystem.spawn(ParticleSystem.colorName(this.type, false), x, y, false);
		}
	}
	
}
