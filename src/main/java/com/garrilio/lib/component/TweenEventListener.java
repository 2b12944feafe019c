/*
 * Tween callback holding a ScriptHost; on every event, whatever its type or source, it calls
 * Camera.release() twice.
 */
package com.garrilio.lib.component;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.scene.Camera;

final class TweenEventListener implements TweenCallback {
    final ScriptHost scriptHost;

    TweenEventListener(ScriptHost scriptHost) {
        this.scriptHost = scriptHost;
    }

    public final void onEvent(int eventType, BaseTween<?> source) {
        Camera.release();
        Camera.release();
    }
}
