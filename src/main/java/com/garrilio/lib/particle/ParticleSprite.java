/*
 * Plays one pooled ParticleEffect tied to a Component node, counting replays when type is 2 and
 * raising event 16 through EventBus when a play completes. The effect comes from
 * ParticlePool.obtain in the constructor and goes back through release in dispose, after which
 * render and setPosition do nothing.
 */
package com.garrilio.lib.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.EventBus;
import com.garrilio.lib.component.EventReceiver;
import com.garrilio.lib.component.EventSource;

public final class ParticleSprite implements Disposable, EventSource, EventReceiver {
	private ParticleEffect effect;
	
	private int effectId;
	private byte type;
	private short remaining;
	
	private Component node;
	
	/* 结束标记 */
	boolean finished = false;
	
	public ParticleSprite(float x, float y, int effectId, byte recordId, short looping, Component node) {
		effect = ParticlePool.obtain(effectId);
		if (effect == null) return;
		this.effectId = effectId;
		type = recordId;
		// A looping count of zero or less still means one play; 3 means three plays when type is
		// 2.
		remaining = (short)(looping <= 0 ? 1 : looping);
		this.node = node;
		
		effect.start();
		effect.setPosition(x, y);
	}
	
	public final int getEffectId() {
		return effectId;
	}

	public final void reset(byte recordId, short looping) {
		type = recordId;
		remaining = (short)(looping <= 0 ? 1 : looping);
		if (effect != null) effect.reset();
	}
	
	public final void setPosition(float x, float y) {
		if (effect == null) return;
		effect.reset();
		effect.setPosition(x, GameConfig.CONF_SCREEN_HEIGHT - y);
	}
	
	public final void render(SpriteBatch batch) {
		if (effect == null) return;
		
		// While the activity is paused the effect is reset and event 16 is sent on every frame,
		// without checking node.events.
		if (!HlgeActivity.isResume) {
			if (effect != null) effect.reset();
			/* 通知粒子播放结束事件 */
			EventBus.dispatch(this, 16);
			return;
		}
		
		if (effect.isComplete()) {
			/* 处理事件监听 */
			boolean hook = (node.events & 0x10) != 0;
			// The event is sent only when bit 0x10 of node.events was set, which addEventListener
			// does for kind 16.
			if (hook) EventBus.dispatch(this, 16);
			
			if (type == 2) {
				// With remaining 3, the first two completions leave 2 and 1 and reset the effect;
				// at the third it is not reset and stays complete.
				remaining--;
				if (remaining > 0 && effect != null) effect.reset();
			} else if (effect != null) effect.reset();
			return;
		}
		
		if (effect != null && HlgeActivity.isResume)
			effect.draw(batch, Gdx.graphics.getDeltaTime());
	}

	@Override
	public final void addEventListener(int kind, EventReceiver listener, Object... args) {
		if (node == null) return;
		if (listener == null) {
			node.events &=~ kind;
			EventBus.removeListener(kind, this);
		} else {
			node.events |= kind;
			EventBus.addListener(kind, this, listener);
		}
	}
	
	public final void finish() {
		finished = true;
	}

	/**
	 * 析构方法
	 */
	@Override
	public final void dispose() {
		ParticlePool.release(effect, effectId);
		effect = null;
		effectId = -1;
	}
	
	@Override
	public final boolean onRecvEvent(int event, EventSource sender, Object... objs) { return true; }
}
