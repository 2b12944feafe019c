package com.garrilio.lib.scene;

/**
 * Where one tile's image lies: the tile set texture it is cut from and its rectangle there.
 */
public final class TileData {
	/** TileSet.textureNames 的下标 */
	public byte textureIndex;
	public short srcX;
	public short srcY;
	public short width;
	public short height;
}
