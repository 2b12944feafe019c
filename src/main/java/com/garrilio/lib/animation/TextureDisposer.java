/*
 * Queued by TextureGroup.dispose onto the GL thread, it disposes each non-null texture in the list
 * it was given and then empties that list.
 */
package com.garrilio.lib.animation;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

/** 在 Open GL 线程中异步对贴图进行释放 */
final class TextureDisposer implements Runnable
{
	private final Array<Texture> textures;

	final TextureGroup owner;

	TextureDisposer (TextureGroup t, Array<Texture> ts)
	{
		owner = t;
		textures = ts;
	}

	@Override
	public final void run ()
	{
		for (Texture p : textures)
		{
			if (p != null)
			{
				p.dispose();
			}
		}
		textures.clear();
	}

}
