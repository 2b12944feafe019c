/*
 * Keeps a list of pooled particle components and paints each at its own position. Each particle
 * taken from ParticlePool registers a listener for event 16 that returns it to the pool and drops
 * it from the list. dispose recycles whatever is still listed.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.EventReceiver;
import com.garrilio.lib.component.EventSource;
import com.garrilio.lib.particle.ParticlePool;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes"})
public class ClearParticleAni {
	public ArrayList particleManager;

	public ClearParticleAni() {
		this.particleManager=new ArrayList();
	}

	public void _Paint(SpriteBatch batch)
	{
		for (int n = this.particleManager.size()-1;n >= 0;n--) {
			Component comp =
					(Component)this.particleManager.get(n);
			if (comp!=null) {
				comp.paint(batch, comp.posX,comp.y);
			}
		}
	}

	public void addParticle(final int id,float x,float y)
	{
		final Component particleComp = ParticlePool.obtainSprite(id);
		particleComp.setPosition(x, y);
		particleManager.add(particleComp);
		if (particleComp!=null) {
			particleComp.addParticleEventListener(
					16,new EventReceiver() {
						@Override
						public boolean onRecvEvent(int offtype,
								EventSource source, Object... obj) {
							ParticlePool.recycle(particleComp, id);
							particleManager.remove(particleComp);
							return false;
						}
					});
		}
	}

	public void dispose()
	{
		for (int i = this.particleManager.size() - 1; i >= 0; i--) {
			Component particleComp = (Component)this.particleManager.get(i);
			// The pool id is read back from the particle's effect, because dispose has no record
			// of the id passed to addParticle.
			ParticlePool.recycle(particleComp, particleComp.particle.getEffectId());
			this.particleManager.remove(particleComp);
		}
	}
}
