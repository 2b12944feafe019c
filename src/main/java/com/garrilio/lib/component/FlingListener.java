package com.garrilio.lib.component;

/**
 * Receives the flings a screen passes on, with the velocity in screen units per second.
 */
public interface FlingListener {
	boolean onFling(float velocityX, float velocityY);
}
