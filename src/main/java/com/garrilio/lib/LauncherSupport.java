package com.garrilio.lib;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Clipping for scrolling views: between beginClip and endClip the batch draws only inside a
 * rectangle given in design coordinates (origin top-left).
 */
public final class LauncherSupport {
	public static void beginClip(SpriteBatch batch, float x, float y, float width, float height) {
		// What is already batched is drawn before the scissor box changes.
		batch.flush();
		Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
		Gdx.gl.glScissor((int) (x / ScreenScale.scaleX),
				(int) ((GameConfig.CONF_SCREEN_HEIGHT - y - height) / ScreenScale.scaleY),
				(int) Math.ceil(width / ScreenScale.scaleX), (int) Math.ceil(height / ScreenScale.scaleY));
	}

	public static void endClip(SpriteBatch batch) {
		batch.flush();
		Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
	}
}
