/*
 * Fades a white full-screen overlay in, then straight back out, by 0.02 alpha per Paint call, so
 * about 50 frames each way. initani starts it, inaniover reports the fully covered point, outani
 * is started automatically at full alpha, and outaniover and isLogic report the end.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.util.GeomUtil;

public class LoadingAni {
	private boolean inani, inaniover, outaniover, outani;
	private float alpha;
	private boolean logic;
	
	public boolean paint;
	
	private void logic(){
		if(inani){
			alpha+=0.02f;
			if(alpha>=1){
				alpha=1;
				inani=false;
				inaniover=true;
				outani();
			}
		}
		
		if(outani){
			alpha-=0.02f;
			if(alpha<=0){
				alpha=0;
				outaniover=true;
				outani=false;
				logic=false;
			}
		}
	}
	
	public void Paint(SpriteBatch batch){
		if(logic){
			logic();
			GeomUtil.drawWithClip(batch,new Color(1,1,1,alpha), null);
		}
	}
	
	public boolean inaniover(){
		return inaniover;
	}
	
	public void init(){
		inani=false;
		inaniover=false;
		outani=false;
		outaniover=false;
		logic=false;
	}
	
	public void initani(){
		inani=true;
		inaniover=false;
		logic=true;
		alpha=0;
		logic=true;
	}
	
	public boolean isLogic(){
		return logic;
	}
	
	public void outani(){
		outani=true;
		outaniover=false;
	}
	
	public boolean outaniover(){
		return outaniover;
	}
}
