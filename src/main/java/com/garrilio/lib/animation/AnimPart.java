package com.garrilio.lib.animation;

/**
 * One part of an animation frame: a module (or, when negative, a nested frame) drawn at an offset
 * with a flip mode, alpha and colour-table entry. ScriptLoader.readMapData fills it.
 */
public final class AnimPart {
	/** 绘制方式(翻转) */
	public byte flag;
	/** 基准坐标x */
	public short baseX;
	/** 基准坐标y */
	public short baseY;
	/** 模板ID，负数表示嵌套帧 */
	public short moduleID;
	/** 透明度 */
	public short alpha;
	/** 颜色表下标 */
	public short colorIdx;
	public short srcY;
	public short srcHeight;
}
