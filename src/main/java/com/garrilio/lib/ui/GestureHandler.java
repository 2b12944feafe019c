/*
 * Turns touches of the first two pointers into listener calls for tap, multi-tap, long press, pan,
 * fling, pinch and zoom. One finger starts a tap candidate and a long-press timer, and a second
 * finger switches to pinching and cancels that timer. Drags report pinch and zoom, or pan once the
 * finger leaves the tap square. Release resolves a tap, ends a pinch or reports a fling. An
 * accepted long press sets longPressed, which mutes the rest of that touch.
 */
package com.garrilio.lib.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.h.a.z.u.util.TimerCallback;
import com.h.a.z.u.util.TimerManager;

public final class GestureHandler extends InputAdapter {
	/**
	 * Maximum nanoseconds (0.4 s) between taps that still counts them as one multi-tap; compared
	 * with System.nanoTime differences.
	 */
	private long tapCountInterval = (long)(0.4f * 1000000000l);
	private float tapSquareSize = 20;

	private boolean touching;
	private int tapCount;
	private long lastTapTime;
	private float lastTapX;
	private float lastTapY;
	private int lastButton;
	private int lastPointer;

	boolean longPressed;
	private boolean pinching;
	private boolean panning;
	private long flingWindow = (long)(0.15f * 1000000000l);
	private float longPressSeconds = (float)1.1f;
	private final FlingTracker velocityTracker = new FlingTracker();
	private float downX;
	private float downY;
	private long lastTime;
	Vector2 firstPointer = new Vector2();
	private final Vector2 secondPointer = new Vector2();
	private final Vector2 firstPointerStart = new Vector2();
	private final Vector2 secondPointerStart = new Vector2();
	final GestureListener listener;
	/**
	 * Pending long-press timer id, or -1 when none; every cancel resets it so a later touch can
	 * schedule again.
	 */
	short longPressTaskId = (short) -1;
	private final TimerCallback longPressTask = new LongPressTask(this);

	public GestureHandler(GestureListener listener) {
		this.listener = listener;
	}

	private boolean isWithinTapSquare(float x, float y, float startX,
			float startY) {
		return Math.abs(x - startX) < tapSquareSize
				&& Math.abs(y - startY) < tapSquareSize;
	}

	@Override
	public final boolean touchDown(int x, int y, int pointer, int button) {
		float fx = x;
		float fy = y;
		if (pointer > 1)
			return false;
		if (pointer == 0) {
			firstPointer.set(fx, fy);
			lastTime = Gdx.input.getCurrentEventTime();
			velocityTracker.start(fx, fy, lastTime);
			// Pointer 1 already down means a pinch: both start positions are recorded and any
			// pending long press is dropped.
			if (Gdx.input.isTouched(1)) {
				touching = false;
				pinching = true;
				firstPointerStart.set(firstPointer);
				secondPointerStart.set(secondPointer);
				TimerManager.cancel(new short[] { longPressTaskId });
				longPressTaskId = (short) -1;
			} else {
				touching = true;
				pinching = false;
				longPressed = false;
				downX = fx;
				downY = fy;
				if (this.longPressTaskId == (short) -1) {
					longPressTaskId = TimerManager.schedule(this.longPressTask,
							(int) (this.longPressSeconds * 1000.0F));
				}
			}
		} else {
			secondPointer.set(fx, fy);
			touching = false;
			pinching = true;
			firstPointerStart.set(firstPointer);
			secondPointerStart.set(secondPointer);
			TimerManager.cancel(new short[] { longPressTaskId });
			longPressTaskId = (short) -1;
		}
		return listener.touchDown(fx, fy, pointer, button);
	}

	@Override
	public final boolean touchDragged(int x, int y, int pointer) {
		float fx = x;
		float fy = y;
		if (pointer > 1)
			return false;
		if (longPressed)
			return false;
		if (pinching) {
			if (pointer == 0)
				firstPointer.set(fx, fy);
			else
				secondPointer.set(fx, fy);
			if (listener != null) {
				boolean handled = listener.pinch(firstPointerStart,
						secondPointerStart, firstPointer, secondPointer);
				// pinch is called first, then zoom with the start and current distances between
				// the two pointers; either returning true consumes the drag.
				if ((listener.zoom(firstPointerStart
								.dst(secondPointerStart), firstPointer.dst(
								secondPointer)))
						|| (handled)) {
					return true;
				}
			}
			return false;
		} else {
			velocityTracker.update(fx, fy, Gdx.input.getCurrentEventTime());
			// Moving 20 px or more from the down point on either axis ends the tap candidate and
			// cancels the long press; later drags pan.
			if (touching && !isWithinTapSquare(fx, fy, downX, downY)) {
				TimerManager.cancel(new short[] { longPressTaskId });
				longPressTaskId = (short) -1;
				touching = false;
			}
			if (!touching) {
				panning = true;
				return listener.pan(fx, fy, velocityTracker.deltaX,
						velocityTracker.deltaY);
			}
		}
		return false;
	}

	@Override
	public final boolean touchUp(int x, int y, int pointer, int button) {
		boolean result = false;
		float fx = x;
		float fy = y;
		if (pointer > 1)
			return false;
		if ((touching) && (!isWithinTapSquare(fx, fy, downX, downY))) {
			touching = false;
		}
		TimerManager.cancel(new short[] { longPressTaskId });
		longPressTaskId = (short) -1;
		panning = false;
		if (longPressed)
			return false;
		if (touching) {
			// The count grows only for the same button and pointer within 0.4 s and 20 px of the
			// last tap; e.g. a second tap 0.3 s later and 5 px away gives 2, otherwise the count
			// restarts at 1.
			if ((lastButton == button)
					&& (lastPointer == pointer)
					&& ((System.nanoTime() - lastTapTime) <= tapCountInterval)
					&& (isWithinTapSquare(fx, fy, lastTapX, lastTapY))) {
				tapCount += 1;
			} else {
				tapCount = 1;
			}
			lastTapTime = System.nanoTime();
			lastTapX = fx;
			lastTapY = fy;
			lastButton = button;
			lastPointer = pointer;
			lastTime = 0L;
			result = listener.tap(fx, fy, tapCount, button);
		} else if (pinching) {
			pinching = false;
			panning = true;
			if (pointer == 0)
				velocityTracker.start(secondPointer.x, secondPointer.y,
						Gdx.input.getCurrentEventTime());
			else
				velocityTracker.start(firstPointer.x, firstPointer.y,
						Gdx.input.getCurrentEventTime());
		} else {
			lastTime = 0L;
			long time = Gdx.input.getCurrentEventTime();

			// Only flings if the finger was still moving: the gap since the last tracked sample
			// must be under 0.15 s.
			if (time - velocityTracker.lastTime < flingWindow) {
				velocityTracker.update(fx, fy, time);
				result = listener.fling(velocityTracker.getVelocityX(),
						velocityTracker.getVelocityY(), button);
			}
		}
		return result;
	}
}
