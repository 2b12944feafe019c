/*
 * A container widget that keeps child widgets in a list and passes scale, alpha, rotation,
 * painting and disposal on to each non-null child. Of the three transforms, only rotation is also
 * stored on the group itself. paint draws the visible children with the group's own scalex, scaley
 * and rotate.
 */
package com.garrilio.lib.component;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * 可以保存一组 {@link Widget}
 *
 */
public final class SpriteGroup extends Widget
{
	public ArrayList children;

	public final void addChild (Widget comp)
	{
		// Null children are never added, though the loops still check for them.
		if (comp != null)
		{
			children.add(comp);
		}
	}

	public SpriteGroup ()
	{
		children = new ArrayList();
	}

	@Override
	public final void setValue (byte property, Object... data)
	{

	}

	@Override
	public final Object getValue (byte property)
	{
		return null;
	}

	@Override
	public final void setScale (final float x, final float y)
	{
		if (children.size() > 0)
		{
			for (Object cs : children)
			{
				if (cs != null)
				{
					((Widget)cs).setScale(x, y);
				}
			}
		}
	}

	@Override
	public final void setAlpha (float alpha)
	{
		if (children.size() > 0)
		{
			for (Object cs : children)
			{
				if (cs != null)
				{
					((Widget)cs).setAlpha(alpha);
				}
			}
		}
	}

	@Override
	public final void setRotate (final float r)
	{
		// Stored because paint passes rotate to every child.
		this.rotate = r;
		if (children.size() > 0)
		{
			for (Object cs : children)
			{
				if (cs != null)
				{
					((Widget)cs).setRotate(r);
				}
			}
		}
	}

	/**
	 * 在本组自身的位置渲染出来
	 */
	@Override
	public final void paint (final SpriteBatch g)
	{
		// Uses the group's own posX and y as the position.
		paint(g, this.posX, this.y);
	}

	/**
	 * 把所有可见的子节点渲染出来
	 */
	@Override
	public final void paint (final SpriteBatch g, final float x, final float y)
	{
		// 子节点
		if (visible && children.size() > 0)
		{
			for (Object cs : children)
			{
				// An invisible group draws nothing, and each invisible child is skipped.
				if (cs != null && ((Widget)cs).visible)
				{
					((Widget)cs).paint(g, x, y, scalex, scaley, rotate);
				}
			}
		}
	}

	@Override
	public final void dispose ()
	{
		// 子节点
		if (children.size() > 0)
		{
			for (Object cs : children)
			{
				if (cs != null)
				{
					((Widget)cs).dispose();
				}
			}
			// Children are disposed first, then removed from the list.
			children.clear();
		}
	}

	@Override
	public final void clone (Widget source)
	{
	}
}
