package com.garrilio.lib.ui;

/**
 * Follows one pointer for GestureHandler: the last move (deltaX, deltaY) and, over the last ten
 * samples, the velocity of a fling in units per second. Times are in nanoseconds.
 */
final class FlingTracker {
	private static final int SAMPLES = 10;
	float lastX;
	float lastY;
	float deltaX;
	float deltaY;
	long lastTime;
	private int numSamples;
	private final float[] meanX = new float[SAMPLES];
	private final float[] meanY = new float[SAMPLES];
	private final long[] meanTime = new long[SAMPLES];

	final void start(float x, float y, long time) {
		lastX = x;
		lastY = y;
		deltaX = 0;
		deltaY = 0;
		numSamples = 0;
		for (int i = 0; i < SAMPLES; i++) {
			meanX[i] = 0;
			meanY[i] = 0;
			meanTime[i] = 0;
		}
		lastTime = time;
	}

	final void update(float x, float y, long time) {
		deltaX = x - lastX;
		deltaY = y - lastY;
		lastX = x;
		lastY = y;
		long deltaTime = time - lastTime;
		lastTime = time;
		int index = numSamples % SAMPLES;
		meanX[index] = deltaX;
		meanY[index] = deltaY;
		meanTime[index] = deltaTime;
		numSamples++;
	}

	final float getVelocityX() {
		return velocity(meanX);
	}

	final float getVelocityY() {
		return velocity(meanY);
	}

	/** 样本位移之和除以样本时间之和，单位/秒 */
	private float velocity(float[] moves) {
		int n = Math.min(SAMPLES, numSamples);
		float distance = 0;
		long time = 0;
		for (int i = 0; i < n; i++) {
			distance += moves[i];
			time += meanTime[i];
		}
		return time == 0 ? 0 : distance / (time / 1000000000.0f);
	}
}
