/*
 * Draws the grid tiles that fall inside the camera view. It turns the camera position into a first
 * row, a first column and a pixel offset. It then walks the rows and columns, looks up each
 * non-negative tile byte in the tile set, and draws that texture region.
 */
package com.garrilio.lib.scene;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.ResourceCache;
import com.garrilio.lib.util.GeomUtil;

public final class TileLayer {
	public short mapWidth;
	public short mapHeight;
	private Camera cam;
	private TileSet tileSet;
	public byte[][] tiles;
	public byte tileWidth;
	public byte tileHeight;

	/**
	 * 绘制图层
	 * @param sp 绘制目标
	 */
	public final void draw(SpriteBatch sp)
	{
		//绘制花砖
		short tileX = (short) (cam.y / tileHeight);
		// tileX is the row, taken from cam.y, and tileY is the column, taken from cam.posX, so
		// tiles is indexed [row][column].
		short tileY = (short) (cam.posX / tileWidth);
		
		// Java's remainder keeps the sign. With posX=70 and tileWidth=32 the first column is 2 and
		// the offset is -6, so column 2 starts 6 pixels left of the view. A width of 480 gives
		// endY = ceil(550/32) = 18.
		short beginXOffset = (short)(-cam.posX % tileWidth);
		short beginYOffset = (short)(-cam.y % tileHeight);
		
		short endX = (short)Math.ceil((double)(cam.y+cam.height) / tileHeight);
		short endY = (short)Math.ceil((double)(cam.posX+cam.width) / tileWidth);
		
		short startX = tileX;
		short startY = tileY;
	
		short xOffset;
		short yOffset = beginYOffset;	
			
		for(; startX < endX; startX++) 
		{
			xOffset = beginXOffset;
			for(startY = tileY; startY < endY; startY++)
			{
				// A negative tile byte draws nothing, but xOffset still advances past it.
				if(tiles[startX][startY]>=0)
				{
					//通过切图的id去获取(图片的id,src_x,src_y,width,height)
					TileData data = tileSet.tileData[tileSet.getTileValue(tiles[startX][startY],(byte)0)];
					TileSet.draw(sp, (Texture)ResourceCache.textures.get(tileSet.textureNames[data.textureIndex]), xOffset, GeomUtil.toScreenY(yOffset, data.height), 0,0,
							data.srcX, data.srcY, data.width, data.height,tileSet.getTileValue(tiles[startX][startY],(byte)1),1, 1, 0);
				}
				xOffset += tileWidth;
			}
			yOffset += tileHeight;
		}
	}

}
