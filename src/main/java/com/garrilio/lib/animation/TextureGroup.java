/*
 * Draws a texture region under one of eight rotate/mirror aliases, and keeps reference counts for
 * a named set of textures shared through ResourceCache. load counts each name: a name seen for the
 * first time gets a SharedRef and its resolved path is queued. It also puts this group on
 * ResourceCache.loadQueue. update later copies the cached textures into textures, in the same
 * order as textureNames, and sets loaded. dispose lowers the counts, takes out of the cache each
 * texture whose count reaches zero, and hands those to a TextureDisposer on the GL thread. draw
 * shares two static scratch arrays across all calls.
 */
package com.garrilio.lib.animation;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.ResourceCache;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.component.SharedRef;
import com.garrilio.lib.component.TextureLoader;
import com.garrilio.lib.script.Updatable;

/**
 * 动画所需要用到的图片集合。
 * 
 * 本类是可共享(shareable)及可回收(disposable)的: 同名的多个实例，共享同一份资源, 自动维护引用计数，释放资源
 *
 */
public class TextureGroup implements Updatable
{
	/** 各 alias 对应的旋转角度 */
	private static final short[] ROTATIONS = new short[] { 0, 90, 180, 270, 0, 180, 90, 270 };

	/** 按 alias 指定的旋转/翻转方式，把贴图的指定区域经缩放、旋转后绘制出来 */
	public static void draw (SpriteBatch batch, Texture texture, float x, float y, float cx, float cy, int regionX, int regionY,
			int regionWidth, int regionHeight, byte alias, float scaleX, float scaleY, float rotation)
	{
		// A null texture draws nothing. The origin is the pivot (cx, cy) measured from (x, y).
		if (texture == null) return;
		float originX = cx - x;
		float originY = cy - y;
		// alias must be 0–7, the size of ROTATIONS. Aliases 0 and 4 have no rotation and go to
		// SpriteBatch's own draw; all others build the quad by hand.
		if ( ROTATIONS[alias] != 0)
		{
			float z0 = ROTATIONS[alias];
			float w0 = regionWidth;
			float h0 = regionHeight;
			// Integer division rounds odd sizes down: a region 41 wide gives i1 = 20, so fx = -20
			// and fx2 = 21, measured from x3 = x + 20.
			float i1 = regionWidth / 2, i2 = regionHeight / 2;
			float x3 = x + i1;
			float y3 = y + i2;
			{
				float fx = -i1;
				float fy = -i2;
				float fx2 = regionWidth - i1;
				float fy2 = regionHeight - i2;

				if (z0 != 0)
				{
					float cos = MathUtils.cosDeg(z0);
					float sin = MathUtils.sinDeg(z0);

					// Corners rotated by the alias angle, in the order bottom-left, top-left,
					// top-right; the fourth is v0 + v4 - v2. At 180°, corner (-20, -10) becomes
					// (20, 10).
					tmpVertices[0] = cos * fx - sin * fy;
					tmpVertices[1] = sin * fx + cos * fy;
					tmpVertices[2] = cos * fx - sin * fy2;
					tmpVertices[3] = sin * fx + cos * fy2;
					tmpVertices[4] = cos * fx2 - sin * fy2;
					tmpVertices[5] = sin * fx2 + cos * fy2;
					tmpVertices[6] = tmpVertices[0] + (tmpVertices[4] - tmpVertices[2]);
					tmpVertices[7] = tmpVertices[5] - (tmpVertices[3] - tmpVertices[1]);
				}
				else
				{
					tmpVertices[0] = fx;
					tmpVertices[1] = fy;
					tmpVertices[2] = fx;
					tmpVertices[3] = fy2;
					tmpVertices[4] = fx2;
					tmpVertices[5] = fy2;
					tmpVertices[6] = fx2;
					tmpVertices[7] = fy;
				}
			}

			// A quarter turn swaps width and height; for a 40x20 region x3 and y3 both shift by
			// 20/2 - 40/2 = -10, so the rotated box keeps its left edge at x and its top at y + 20.
			if ( ROTATIONS[alias] == 90 ||  ROTATIONS[alias] == 270)
			{
				x3 += regionHeight / 2f - regionWidth / 2f;
				y3 += regionHeight / 2f - regionWidth / 2f;
			}

			// Moves the rotated corners from the region's centre out to their place on screen.
			tmpVertices[0] += x3;
			tmpVertices[1] += y3;
			tmpVertices[2] += x3;
			tmpVertices[3] += y3;
			tmpVertices[4] += x3;
			tmpVertices[5] += y3;
			tmpVertices[6] += x3;
			tmpVertices[7] += y3;

			{
				// The pivot (x2, y2) works out to (cx, cy), so scale and the caller's rotation
				// both act around it.
				float x2 = x + originX;
				float y2 = y + originY;
				{
					float x0 = tmpVertices[0] - x2;
					float y0 = tmpVertices[1] - y2;
					float x1 = tmpVertices[2] - x2;
					float y1 = tmpVertices[3] - y2;
					float x20 = tmpVertices[4] - x2;
					float y20 = tmpVertices[5] - y2;
					float x21 = tmpVertices[6] - x2;
					float y21 = tmpVertices[7] - y2;
					// Scaling comes after the alias turn and acts on screen axes. For a 90° alias,
					// scaleX therefore stretches what was the region's height.
					if (scaleX != 1 || scaleY != 1)
					{
						x0 *= scaleX;
						y0 *= scaleY;

						x1 *= scaleX;
						y1 *= scaleY;

						x20 *= scaleX;
						y20 *= scaleY;

						x21 *= scaleX;
						y21 *= scaleY;

					}

					if (rotation != 0)
					{
						float cos = MathUtils.cosDeg(rotation);
						float sin = MathUtils.sinDeg(rotation);

						tmpVertices[0] = cos * x0 - sin * y0;
						tmpVertices[1] = sin * x0 + cos * y0;

						tmpVertices[2] = cos * x1 - sin * y1;
						tmpVertices[3] = sin * x1 + cos * y1;

						tmpVertices[4] = cos * x20 - sin * y20;
						tmpVertices[5] = sin * x20 + cos * y20;

						tmpVertices[6] = cos * x21 - sin * y21;
						tmpVertices[7] = sin * x21 + cos * y21;
					}
					else
					{
						tmpVertices[0] = x0;
						tmpVertices[1] = y0;

						tmpVertices[2] = x1;
						tmpVertices[3] = y1;

						tmpVertices[4] = x20;
						tmpVertices[5] = y20;

						tmpVertices[6] = x21;
						tmpVertices[7] = y21;
					}

					tmpVertices[0] += x2;
					tmpVertices[1] += y2;

					tmpVertices[2] += x2;
					tmpVertices[3] += y2;

					tmpVertices[4] += x2;
					tmpVertices[5] += y2;

					tmpVertices[6] += x2;
					tmpVertices[7] += y2;
				}
			}

			// ====================
			float u = 1 / (float)texture.getWidth();
			float v = 1 / (float)texture.getHeight();

			float xx = regionX;
			float yy = regionY;

			float u2 = (xx + w0) * u;
			float v2 = (yy + h0) * v;

			float u1 = xx * u;
			float v1 = yy * v;

			// The left-side vertices below take u2, so without this swap the region is sampled
			// mirrored. Swapping for aliases 1–3 keeps them upright. Aliases 5–7 stay mirrored, as
			// alias 4 is through flipX.
			if (alias <= 3)
			{
				final float t = u1;
				u1 = u2;
				u2 = t;
			}

			float color = batch.getPackedColor();

			// Each vertex is x, y, packed colour, u, v, five floats each, so four vertices make
			// 20. The top vertices take v1 because texture rows run downward.
			vertexBuffer[0] = tmpVertices[0];
			vertexBuffer[1] = tmpVertices[1];
			vertexBuffer[2] = color;
			vertexBuffer[3] = u2;
			vertexBuffer[4] = v2;

			vertexBuffer[5] = tmpVertices[2];
			vertexBuffer[6] = tmpVertices[3];
			vertexBuffer[7] = color;
			vertexBuffer[8] = u2;
			vertexBuffer[9] = v1;

			vertexBuffer[10] = tmpVertices[4];
			vertexBuffer[11] = tmpVertices[5];
			vertexBuffer[12] = color;
			vertexBuffer[13] = u1;
			vertexBuffer[14] = v1;

			vertexBuffer[15] = tmpVertices[6];
			vertexBuffer[16] = tmpVertices[7];
			vertexBuffer[17] = color;
			vertexBuffer[18] = u1;
			vertexBuffer[19] = v2;

			batch.draw(texture, vertexBuffer, 0, 20);
		}
		else
		{
			// SpriteBatch scales and rotates around origin (cx - x, cy - y). flipX mirrors only
			// alias 4.
			batch.draw(texture, x, y, cx - x, cy - y, regionWidth, regionHeight, scaleX, scaleY, rotation, regionX, regionY,
					regionWidth, regionHeight, alias == 4, false);
		}
	}

	/** 所有本组用到的贴图名 */
	public String[] textureNames;

	/** 存放本组用到的贴图 */
	public Texture[] textures;

	/** 是否准备就绪 */
	public boolean loaded = false;

	public String folder;

	/** 把本实例申请过的贴图全部释放 */
	public void dispose ()
	{
		// 释放这些贴图
		loaded = false;

		// Capacity is an upper bound; the array collects only textures whose count drops to zero.
		Array<Texture> group = new Array<Texture>(textureNames.length);

		// load uses the same lock. Each name must already have been counted by a load. A name
		// listed twice is decremented twice, matching load's two increments.
		synchronized (ResourceCache.names)
		{
			for (String n : textureNames)
			{
				boolean unload = --((SharedRef)ResourceCache.names.get(n)).refCount == 0;
				if (unload)
				{
					// Taking the texture out of the cache here means a later load of the same name
					// registers it afresh rather than reusing a texture that is about to be
					// disposed.
					group.add((Texture)ResourceCache.textures.remove(n));
					ResourceCache.names.remove(n);
				}
			}
		}
		// Textures still counted by other groups stay cached. Only the zero-count ones are handed
		// over, to be disposed on the GL thread.
		textures = null;

		// 在 GL 线程中释放引用计数归零的贴图
		HlgeActivity.glv.queueEvent(new TextureDisposer(this, group));
	}

	/** 载入本实例所指定的多张贴图到系统中 */
	public final void load ()
	{
		// Holds only names this call registered for the first time, each mapped to its resolved
		// "texture/" path.
		ObjectMap<String, String> pending = new ObjectMap<String, String>(textureNames.length);
		for (String n : textureNames)
		{
			synchronized (ResourceCache.names)
			{
				if (ResourceCache.names.containsKey(n))
				{
					// 如果引用&实例已经存在，则不用载入
					((SharedRef)ResourceCache.names.get(n)).refCount++;
					continue;
				}
				else
				{
					// 否则纳入引用计数的管理并待载入
					ResourceCache.names.put(n, new SharedRef(true));
				}
			}

			pending.put(n, TextureLoader.resolvePath("texture/", n));
		}

		// 把本实例需要的资源放进待载入队列, 以待调度
		synchronized (ResourceCache.pendingTextures)
		{
			// The group joins the queue even when every name was already cached and pending is
			// empty.
			ResourceCache.loadQueue.add(this);
			for (ObjectMap.Entry<String, String> i : pending.entries())
			{
				ResourceCache.pendingTextures.put(i.key, i.value);
			}
		}
	}

	@Override
	public final void update ()
	{
		// Runs after the queued textures are loaded; a name not yet in ResourceCache.textures leaves a
		// null slot.
		textures = new Texture[textureNames.length];
		short i = 0;
		for (String n : textureNames)
		{
			// Slot i holds the texture for textureNames[i]. The index is a short.
			textures[i++] = (Texture)ResourceCache.textures.get(n);
		}
		loaded = true;
	}

	/**
	 * Scratch corners shared by every draw call and overwritten on each call before they are read.
	 */
	static float[] tmpVertices = new float[8]; // ABCD 4个点

	/** 4 个顶点的坐标、颜色及纹理坐标 */
	static float[] vertexBuffer = new float[20];

}
