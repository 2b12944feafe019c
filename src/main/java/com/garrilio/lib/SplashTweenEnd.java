/*
 * Last callback of the camera shake chain. It clears HlgeLauncher.shaking, re-centers the camera
 * on the design size, and reloads the batch projection and normal alpha blending, undoing the
 * offset render applied while shaking.
 */
package com.garrilio.lib;

import com.badlogic.gdx.graphics.GL20;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class SplashTweenEnd implements TweenCallback {
	SplashTweenEnd() {
	}

	@Override
	public final void onEvent(int type, BaseTween baseTween) {
		HlgeLauncher.shaking = false;
		HlgeLauncher.camera.position.set(GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 2, 0.0F);

		HlgeLauncher.camera.update();

		HlgeLauncher.batch.setProjectionMatrix(HlgeLauncher.camera.combined);
		HlgeLauncher.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
}
