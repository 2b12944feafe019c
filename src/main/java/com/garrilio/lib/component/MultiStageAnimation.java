/*
 * Plays a chain of Spine actions from one skeleton path, once. Every action but the last gets its
 * own non-looping SpineAnimation in stages, and the last loops on the inherited animation field.
 * paint draws stages[index] until that stage reports complete, then moves index on. Once index
 * equals count - 1, only the looping animation is drawn, and index never goes back.
 */
package com.garrilio.lib.component;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.animation.SpineAnimation;

public final class MultiStageAnimation extends AnimationActor {
    private int index;
    private SpineAnimation[] stages;
    private int count;

    /**
     * With actions a, b and c, stages holds a and b, and c loops. With a single action, stages
     * stays null. actions must hold at least one entry, since actions[count - 1] is read.
     */
    public MultiStageAnimation(String path, String... actions) {
        this.count = 1;
        this.index = 0;
        this.count = actions.length;
        if (this.count > 1) {
            this.stages = new SpineAnimation[(this.count - 1)];
            for (int i = 0; i < this.count - 1; i++) {
                this.stages[i] = new SpineAnimation(path);
                this.stages[i].setActionByName(actions[i], false);
            }
        }
        this.animation = new SpineAnimation(path);
        setAnimation(actions[this.count - 1], true);
    }

    private void drawStage(SpineAnimation stage, SpriteBatch batch, float offsetX, float offsetY) {
        if (stage != null) {
            batch.setPackedColor(this.color.toFloatBits());
            if (this.parent != null) {
                offsetX += (float) (this.parent.width / 2);
                offsetY += (float) (this.parent.height / 2);
            }
            stage.draw(batch, offsetX, offsetY);
        }
    }

    public final void dispose() {
        if (this.animation != null) {
            this.animation.reset();
            this.animation = null;
        }
        if (this.stages != null) {
            for (SpineAnimation stages : this.stages) {
                if (stages != null) {
                    stages.reset();
                }
                this.stages = null;
            }
        }
    }

    public final void paint(SpriteBatch batch) {
        paint(batch, this.posX, -this.y);
    }

    public final void paint(SpriteBatch batch, float offsetX, float offsetY) {
        // The stage that has just completed is not drawn in that call. If the advance reaches the
        // final index, the looping animation is drawn in the same call.
        if (this.index < this.count - 1) {
            if (this.stages[this.index].isComplete()) {
                this.index++;
            } else {
                drawStage(this.stages[this.index], batch, offsetX, offsetY);
            }
        }
        if (this.index == this.count - 1) {
            drawStage(this.animation, batch, offsetX, offsetY);
        }
    }
}
