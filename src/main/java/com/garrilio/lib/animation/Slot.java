package com.garrilio.lib.animation;

/**
 * 一次小动作所涉及到的 tile 碎片，所有的变换都是基于这里的
 */
public final class Slot
{
	/** 本碎片所使用的素材(来自 {@link TextureGroup#textures})的索引 */
	public int index;

	/** 本碎片在构成动作时, 在[x]轴的偏移量 */
	public short offsetX;
	/** 本碎片在构成动作时, 在[y]轴的偏移量 */
	public short offsetY;
	/** 本碎片原本的宽度 */
	public short width;
	/** 本碎片原本的高度 */
	public short height;
}
