/*
 * Gesture callbacks that GestureHandler calls with float coordinates; each returns whether the
 * gesture was consumed. zoom gets start and current pointer distances, pinch the start and current
 * positions of two pointers.
 */
package com.garrilio.lib.ui;

import com.badlogic.gdx.math.Vector2;

public abstract interface GestureListener
{
  public abstract boolean touchDown(float x, float y, int pointer, int button);

  public abstract boolean tap(float x, float y, int count, int button);

  public abstract boolean longPress(float x, float y);

  public abstract boolean fling(float velocityX, float velocityY, int button);

  public abstract boolean pan(float x, float y, float deltaX, float deltaY);

  public abstract boolean zoom(float initialDistance, float distance);

  public abstract boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);
}
