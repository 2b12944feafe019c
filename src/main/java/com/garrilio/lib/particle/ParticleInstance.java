/*
 * Wraps one libGDX ParticleEffect with a position and a looping flag; ParticleSystem creates
 * instances, calls render on them each frame and hands the effect back to its pool afterwards.
 */
package com.garrilio.lib.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.HlgeLauncher;

public final class ParticleInstance {
	public String name;
	
	private ParticleEffect effect;
	float x, y;
	
	boolean looping, lightMode;
	
	public ParticleInstance(String name, ParticleEffect effect, float x, float y, boolean looping) {
		this.name = name;
		this.effect = effect;
		this.x = x;
		this.y = y;
		this.looping = looping;
		
		effect.start();
		effect.reset();
		lightMode = false;
	}
	
	public final void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public final void render(SpriteBatch batch) {
		// y is measured from the top, so it is flipped against the screen height: with height 480,
		// y 100 draws at 380.
		effect.setPosition(x, GameConfig.CONF_SCREEN_HEIGHT - y);
		if (lightMode) HlgeLauncher.setBlendMode(true);
		effect.draw(batch, Gdx.graphics.getDeltaTime());
		// A completed looping effect restarts on the same frame it finished.
		if (effect.isComplete() && looping) effect.reset();
		if (lightMode) HlgeLauncher.setBlendMode(false);
	}
	
	public final boolean isFinished() {
		// Looping instances always report false. Non-looping ones report isComplete(), and ParticleSystem
		// removes them when this is true.
		return looping ? false : effect.isComplete();
	}
	
	public final ParticleEffect getEffect() {
		return effect;
	}
}
