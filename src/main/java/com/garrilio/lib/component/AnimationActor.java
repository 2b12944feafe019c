/*
 * Wraps one SpineAnimation as a Widget. The constructors load it from a path and can start a track
 * by index or an action by name, and the setters for color, alpha, rotation, scale, flip and
 * listener pass their values on to it. paint draws it tinted with the widget color. Only setTrack,
 * setAnimation, paint and dispose check whether the animation is missing; the other setters,
 * isComplete and start need one to exist.
 */
package com.garrilio.lib.component;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.garrilio.lib.animation.SpineAnimation;

public class AnimationActor extends Widget {
    public SpineAnimation animation;

    public AnimationActor() {
    }

    public AnimationActor(String path) {
        this.animation = new SpineAnimation(path);
    }

    public AnimationActor(String path, int track, boolean playForever) {
        this.animation = new SpineAnimation(path);
        setTrack(track, playForever);
    }

    public AnimationActor(String path, String action, boolean playForever) {
        this.animation = new SpineAnimation(path);
        setAnimation(action, playForever);
    }

    public void clone(Widget other) {
    }

    /**
     * Resets the animation before dropping the reference; after that, paint draws nothing.
     */
    public void dispose() {
        if (this.animation != null) {
            this.animation.reset();
        }
        this.animation = null;
    }

    public Object getValue(byte type) {
        return null;
    }

    public void paint(SpriteBatch batch) {
        // Without a parent the widget draws at posX and -y. With a parent it passes zero, because
        // the three-argument paint adds posX, -y and half the parent size itself.
        paint(batch, this.parent != null ? 0 : this.posX, this.parent != null ? 0 : -this.y);
    }

    public void paint(SpriteBatch batch, float offsetX, float offsetY) {
        if (this.animation != null) {
            batch.setPackedColor(this.color.toFloatBits());
            if (this.parent != null) {
                // Anchors the animation to the parent's centre: with parent width 200 and posX 10,
                // offsetX grows by 110.
                offsetX += this.posX + ((float) (this.parent.width / 2));
                offsetY += (-this.y) + ((float) (this.parent.height / 2));
            }
            this.animation.draw(batch, offsetX, offsetY);
        }
    }

    public void setValue(byte type, Object... values) {
    }

    public void setAlpha(float alpha) {
        this.animation.setAlpha(alpha);
    }

    public void setColor(int color) {
        super.setColor(color);
        this.animation.setColor(color);
    }

    public void setRotate(float deg) {
        this.animation.setRotation(deg);
    }

    public void setScale(float sx, float sy) {
        this.animation.setScaleX(sx);
        this.animation.setScaleY(sy);
    }

    public void setTrack(int index, boolean loop) {
        if (this.animation != null) {
            this.animation.setAction(index, loop);
        }
    }

    public void setListener(AnimationState.AnimationStateListener listener) {
        this.animation.setListener(listener);
    }

    public void setAnimation(String action, boolean loop) {
        if (this.animation != null) {
            this.animation.setActionByName(action, loop);
        }
    }

    public void setFlipX(boolean flip) {
        this.animation.setFlipX(flip);
    }

    public boolean isComplete() {
        return this.animation.isComplete();
    }

    public void start() {
        this.animation.clearTracks();
    }
}
