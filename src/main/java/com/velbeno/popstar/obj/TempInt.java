/*
 * Plain holder for an animation id, a group, an index within that group and the id of the scene a
 * click leads to.
 */
package com.velbeno.popstar.obj;

public class TempInt {
	public int actionId;//动画ID
	public int group;//属于第几组
	public int index;//组内索引
	public int checkID;//点击的相应场景ID
	public TempInt(int actionId, int checkID){
		this.group = 0;
		this.index = 0;
		this.checkID = 0;
		this.actionId = actionId;
		this.checkID = checkID;
	}
}
