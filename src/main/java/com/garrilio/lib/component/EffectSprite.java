/*
 * Wraps a ParticleInstance: the constructor creates it through ParticleSystem, paint positions and
 * renders it, and dispose removes it. The no-argument constructor leaves effect null. setValue,
 * getValue and clone do nothing.
 */
package com.garrilio.lib.component;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.particle.ParticleInstance;
import com.garrilio.lib.particle.ParticleSystem;

/**
 * 
 * 由特效粒子组成的精灵
 */
public final class EffectSprite extends Widget
{
	public EffectSprite ()
	{
	}

	public EffectSprite (String particleName, float x, float y, boolean loop)
	{
		// 加入运行
		effect = ParticleSystem.createEffect(particleName, x, y, loop);
	}

	@Override
	public final void setValue (byte property, Object... data)
	{

	}

	@Override
	public final void clone (Widget src)
	{
	}

	public final boolean isFinished ()
	{
		return effect.isFinished();
	}

	@Override
	public final Object getValue (byte property)
	{
		return null;
	}

	@Override
	public final void paint (SpriteBatch batch, float x, float y)
	{
		// The widget's colour is put on the batch before the effect renders.
		batch.setPackedColor(color.toFloatBits());
		// 跟随最外层的容器
		if (parent != null)
		{
			// With a parent, x and y are taken relative to the parent's centre.
			x += parent.width / 2;
			y += parent.height / 2;
		}
		effect.setPosition(x, y);
		effect.render(batch);
	}

	@Override
	public final void dispose ()
	{
		ParticleSystem.removeEffect(effect);
	}

	private ParticleInstance effect;

}
