/*
 * Tile set texture group whose tileIds hold two bytes per tile id, read through getTileValue.
 */
package com.garrilio.lib.scene;

import com.garrilio.lib.animation.TextureGroup;

public final class TileSet extends TextureGroup {
	/**
	 * 瓦片中所有图的数据
	 */
	public TileData[] tileData;
	
	public byte[] tileIds;
	
	public final byte getTileValue(int tileId, byte isSubTile) {
		// For example, tileId 3 with isSubTile 1 reads tileIds[7].
		return tileIds[(tileId*2) + isSubTile];
	}
}
