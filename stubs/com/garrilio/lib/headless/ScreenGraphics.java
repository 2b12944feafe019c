package com.garrilio.lib.headless;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for the device's screen: the headless backend's graphics report a 0 x 0 screen, this
 * one reports the activity's display size and the stand-in GL20. Frame time and frame count are
 * taken from the headless backend's graphics, which its loop keeps up to date.
 */
public final class ScreenGraphics extends MockGraphics {
	private final Graphics frames;
	private final int width;
	private final int height;

	public ScreenGraphics(Graphics frames, int width, int height) {
		this.frames = frames;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getBackBufferWidth() {
		return width;
	}

	@Override
	public int getBackBufferHeight() {
		return height;
	}

	@Override
	public GL20 getGL20() {
		return Gdx.gl20;
	}

	@Override
	public long getFrameId() {
		return frames.getFrameId();
	}

	@Override
	public float getDeltaTime() {
		return frames.getDeltaTime();
	}

	@Override
	public float getRawDeltaTime() {
		return frames.getRawDeltaTime();
	}

	@Override
	public int getFramesPerSecond() {
		return frames.getFramesPerSecond();
	}
}
