/*
 * Drives one prop button on a game screen: its item sprite, bubble overlay, count badge and price
 * label, all found by name under a parent component using the slot index. propType selects the
 * item animation track and the player's propList row whose count updatenum shows. The item is
 * parked at y = screen height until initani tweens it back to the layout position saved in the
 * constructor. setCheck switches between selected, dimmed and normal looks. setRemind plays a
 * one-shot bubble hint, which logic returns to the idle loop; a checked prop refuses hints.
 */
package com.velbeno.popstar.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.tween.TweenHelper;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;

public class Prop {
	private Component propitem;
	public float[] prop_postion = new float[2];
	private int propType;
	private int index;

	private int ANI_PAO_NUM = 4;
	private int ANI_PAO_N = 0;      //默认
	private int ANI_PAO_R = 1;      //散气泡总共randomRange(0, 1)2种
	private int ANI_PAO_C = 3;      //气泡破碎动画
	
	private int ANI_PROP_CHUI = 4;        //锤子
	private int ANI_PROP_SHUA = 5;        //刷子
	private int ANI_PROP_DOMB = 6;        //炸弹
	private int ANI_PROP_LINE = 7;       //直线
	
	private Component label_back;
	private Component prop_num;
	private Component prop_need;
	private Component prop_need_num;
	private Component prop_top;
	/**
	 * True while a hint plays; logic watches it to restore the idle track.
	 */
	public boolean remindani;
	/**
	 * Set by setCheck modes 0 and 1; while true, setRemind starts nothing.
	 */
	private boolean check;
	
	/**
	 * The price label gets a text texture only when ScriptLib.gamePatten is 1, which is also the
	 * only case in which updatenum writes to it.
	 */
	public Prop(Component parentCom, int index ,int type){
		this.propType = type;
		this.index = index;
		this.propitem = parentCom.findByName("prop"+index);
		this.label_back = parentCom.findByName("label"+index+"_back");
		this.prop_num = parentCom.findByName("prop"+index+"_num");
		this.prop_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("tongyong", 5, "center")));
		
		this.prop_need = parentCom.findByName("prop"+index+"_need");
		this.prop_need_num = parentCom.findByName("prop"+index+"_need_num");
		if(ScriptLib.gamePatten == 1){ 
			this.prop_need_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("level", 21, "center")));	
		}
		this.prop_top = parentCom.findByName("prop"+index+"_top");
		
		propitem.setTexture(new AnimationActor("26"));
		prop_top.setTexture(new AnimationActor("26"));
		
		// The layout position is saved before the item is moved, so initani has a target to tween
		// back to.
		prop_postion[0] = this.propitem.posX;
		prop_postion[1] = this.propitem.y;
		propitem.setPosition(prop_postion[0], GameConfig.CONF_SCREEN_HEIGHT);
	}
	public void Paint(SpriteBatch g){
		propitem.paint(g);
	}
	
	/**
	 * The item track is propType + ANI_PROP_CHUI, so type 0 gives track 4 and type 3 gives track
	 * 7.
	 */
	public void init(){
		((AnimationActor)prop_top.texture).setTrack(ANI_PAO_N, true);
		((AnimationActor)propitem.texture).setTrack(propType+ANI_PROP_CHUI, true);
		
		this.updatenum();
		
		this.prop_top.setColor(-1);
		this.propitem.setColor(-1);
		
		this.prop_top.setScale(1.0f, 1.0f);
		this.propitem.setScale(1.0f, 1.0f);
		
	}
	/**
	 * Jumps back to screen height, then tweens to the saved y over 0.5 with a circular in-out
	 * ease.
	 */
	public void initani(){
		float v = prop_postion[1];
		propitem.setPosition(propitem.posX, GameConfig.CONF_SCREEN_HEIGHT);
		TweenHelper.createTween(propitem, propitem.posX, v, 0.5f, aurelienribon.tweenengine.equations.Circ.INOUT);
	}
	public void outani(){
		
	}
	/**
	 * 点击动画
	 * @param mode
	 */
	public void setCheck(int mode){
		if(mode == 0 || mode == 1){
			check = true;
			this.remindani = false;
		}else{
			check = false;
		}
		
		if(mode == 1){
			((AnimationActor)prop_top.texture).setTrack(ANI_PAO_C, true);
			this.propitem.setPosition(this.propitem.posX, this.propitem.y-10);
			this.prop_top.setColor(-1);
			this.propitem.setColor(-1);
			
			this.prop_top.setScale(1.0f, 1.0f);
			this.propitem.setScale(1.2f, 1.2f);
		}else if(mode == 0){
			((AnimationActor)prop_top.texture).setTrack(ANI_PAO_N, true);
			this.propitem.setPosition(this.prop_postion[0], this.prop_postion[1]);
			
			this.prop_top.setColor(-5592406);
			this.propitem.setColor(-5592406);
			
			this.prop_top.setScale(0.85f, 0.85f);
			this.propitem.setScale(0.85f, 0.85f);
		}else{
			((AnimationActor)prop_top.texture).setTrack(ANI_PAO_N, true);
			this.propitem.setPosition(this.prop_postion[0], this.prop_postion[1]);
			
			this.prop_top.setColor(-1);
			this.propitem.setColor(-1);
			
			this.prop_top.setScale(1.0f, 1.0f);
			this.propitem.setScale(1.0f, 1.0f);
		}
		
		
	}
	/**
	 * 提示动画
	 * @param canbe
	 * false 不能提示   true 可以提示
	 */
	public boolean setRemind(boolean canbe){
		if(check){
			return false;
		}
		if(canbe){
			this.remindani = true;
			int ran = GeomUtil.randomRange(0, 1);
			((AnimationActor)prop_top.texture).setTrack(ANI_PAO_R+ran, false);
			return true;
		}
		return false;
	}
	
	public void setVisle(boolean mode){
		propitem.setValid(mode);
	}
	
	/**
	 * With none left, the badge is hidden and the need marker shown. In gamePatten 1 the marker
	 * shows frame 20 and the coin price from _Constant.buyprop_coins[propType][0].
	 */
	public void updatenum(){
		
		if(ScriptLib.myplayer.getPropNum(propType) <= 0){
			label_back.setValid(false);
			prop_need.setValid(true);
			if(ScriptLib.gamePatten == 1){
				((AnimatedSprite)prop_need.texture).setFrame((short) (20));
				((TextTexture)prop_need_num.texture).setDisplayText(_Constant.buyprop_coins[this.propType][0]+"");
				prop_need_num.setValid(true);
			}else{
				prop_need_num.setValid(false);
			}
		}else{
			prop_need.setValid(false);
			label_back.setValid(true);
			((TextTexture)prop_num.texture).setDisplayText(ScriptLib.myplayer.getPropNum(propType)+"");
		}
	}
	
	/**
	 * Call repeatedly: once the one-shot hint finishes, the bubble goes back to the looping idle
	 * track.
	 */
	public void logic(){
		if(remindani){
			if(((AnimationActor)prop_top.texture).isComplete()){
				this.remindani = false;
				((AnimationActor)prop_top.texture).setTrack(ANI_PAO_N, true);
			}
		}
	}
}
