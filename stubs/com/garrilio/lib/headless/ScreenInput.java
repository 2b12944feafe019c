package com.garrilio.lib.headless;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

/**
 * Stand-in for the device's touch screen: the headless backend's input drops the input processor
 * and never touches. This one keeps the processor and delivers touches given to touchDown,
 * touchDragged and touchUp (or tap) on the render thread before its next frame, the way the
 * Android backend does, and answers isTouched and the event time for them. Coordinates are screen
 * pixels, origin top-left.
 */
public final class ScreenInput extends MockInput {
	private static final int POINTERS = 10;
	private InputProcessor processor;
	private final boolean[] touched = new boolean[POINTERS];
	private final int[] touchX = new int[POINTERS];
	private final int[] touchY = new int[POINTERS];
	private long eventTime;

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public InputProcessor getInputProcessor() {
		return processor;
	}

	public void touchDown(final int x, final int y, final int pointer) {
		final long time = System.nanoTime();
		Gdx.app.postRunnable(() -> {
			set(x, y, pointer, true, time);
			if (processor != null) {
				processor.touchDown(x, y, pointer, 0);
			}
		});
	}

	public void touchDragged(final int x, final int y, final int pointer) {
		final long time = System.nanoTime();
		Gdx.app.postRunnable(() -> {
			set(x, y, pointer, true, time);
			if (processor != null) {
				processor.touchDragged(x, y, pointer);
			}
		});
	}

	public void touchUp(final int x, final int y, final int pointer) {
		final long time = System.nanoTime();
		Gdx.app.postRunnable(() -> {
			set(x, y, pointer, false, time);
			if (processor != null) {
				processor.touchUp(x, y, pointer, 0);
			}
		});
	}

	/** A press and release of the first finger at one point. */
	public void tap(int x, int y) {
		touchDown(x, y, 0);
		touchUp(x, y, 0);
	}

	private void set(int x, int y, int pointer, boolean down, long time) {
		touchX[pointer] = x;
		touchY[pointer] = y;
		touched[pointer] = down;
		eventTime = time;
	}

	@Override
	public boolean isTouched() {
		return touched[0];
	}

	@Override
	public boolean isTouched(int pointer) {
		return pointer < POINTERS && touched[pointer];
	}

	@Override
	public int getX() {
		return touchX[0];
	}

	@Override
	public int getX(int pointer) {
		return touchX[pointer];
	}

	@Override
	public int getY() {
		return touchY[0];
	}

	@Override
	public int getY(int pointer) {
		return touchY[pointer];
	}

	@Override
	public long getCurrentEventTime() {
		return eventTime;
	}
}
