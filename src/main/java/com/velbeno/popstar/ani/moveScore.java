/*
 * Moves a score component along a straight line toward a target at 20 units per _paint call,
 * drawing it at its own tracked x and y. init must run first to set the start point, the distance
 * and the direction. _paint returns true while it is still drawing.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;

public class moveScore {

	public Component score;
	float move_speed =20;
	public float move_dis;
	public float move_angle;
	float x;
	float y;

	public boolean _paint(SpriteBatch batch) {
		boolean flag =false;
		if(score!=null){
			move_dis-= move_speed;
			// The distance is reduced before the check. From 100 the component is drawn at 80, 60,
			// 40 and 20 remaining, then it stops at 0, short of the target.
			if(move_dis>10){
			float s =(float) (move_speed*Math.sin(move_angle));
			float i =(float) (move_speed*Math.cos(move_angle));
			x+=s ;
			y+=i ;
			score.isDraw=false;
			score.paint(batch, x, y);
			flag=true;
			}
		}
		return flag;
		
	}

	public void init(float startX,float startY, float targetX, float targetY, Component scoreComp) {
		score=scoreComp;
		x=startX;
		y=startY;
		targetX -= x;
		targetY -= y;
		move_dis=(float) Math.sqrt(targetX * targetX + targetY * targetY);
		// The arguments are passed as (dx, dy), so the angle is measured from the y axis. That is
		// why sin gives the x step and cos gives the y step.
		move_angle=(float) Math.atan2(targetX, targetY);
	}

}
