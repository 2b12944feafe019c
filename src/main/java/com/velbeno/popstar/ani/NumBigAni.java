/*
 * Draws a small whole number as a row of equal-width frames from one AnimatedSprite, centred on x.
 * init splits num into num / 10 and num % 10 and sets the frame count and total width. Paint then
 * selects one sprite frame for each slot from right to left and draws it. The numbers 1 to 9 and
 * 10 take one frame, whole tens such as 20 take two, and values like 15 take three, with frame 0
 * used in the middle slot.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;

public class NumBigAni {
    private int num;
    private Component comp_num;
    private int num_ge;
    private int num_index;
    private int num_shi;
    private int num_width;
    /**
     * Horizontal step in pixels between adjacent frames.
     */
    private int width = 58;
    private float x;
    private float y;

    public NumBigAni(int num, float x, float y) {
        this.x = x;
        this.y = y;
        this.num = num;
        this.comp_num = new Component(null);
        this.comp_num.setTexture(new AnimatedSprite("guanqia_ready", 5));
        init();
    }

    /**
     * With 3 frames, num_width is 174 and stX = x + 87, so the frames are drawn at x - 58, x and x
     * + 58. One frame gives stX = x + 29 and draws at x.
     */
    public void Paint(SpriteBatch batch) {
        float stX = this.x + this.num_width / 2;
        // i counts down, so i = 0 is the rightmost slot because it has the smallest offset
        // subtracted.
        for (int i = this.num_index - 1; i >= 0; i--) {
            if (this.num_index == 1) {
                // For 10 the single slot shows frame 0. For 1 to 9 it shows the units digit as the
                // frame.
                if (this.num != 10) {
                    ((AnimatedSprite) this.comp_num.texture).setMode((byte) 4, (short) this.num_ge);
                } else {
                    ((AnimatedSprite) this.comp_num.texture).setMode((byte) 4, (short) 0);
                }
            } else if (this.num_index == 2) {
                // For a whole ten such as 20, the left slot (i = 1) shows frame 2 and the right
                // slot shows frame 0.
                if (i != 0) {
                    ((AnimatedSprite) this.comp_num.texture).setMode((byte) 4, (short) this.num_shi);
                } else {
                    ((AnimatedSprite) this.comp_num.texture).setMode((byte) 4, (short) 0);
                }
            } else if (this.num_index == 3) {
                // For 15, the slots from left to right show frames 1, 0 and 5. That is the tens
                // value, frame 0, then the units value.
                if (i == 0) {
                    ((AnimatedSprite) this.comp_num.texture).setMode((byte) 4, (short) this.num_ge);
                } else if (i == 2) {
                    ((AnimatedSprite) this.comp_num.texture).setMode((byte) 4, (short) this.num_shi);
                } else {
                    ((AnimatedSprite) this.comp_num.texture).setMode((byte) 4, (short) 0);
                }
            }
            // One component is re-pointed and painted once per slot, not one component per digit.
            this.comp_num.paint(batch, stX - this.width * i - this.width / 2, this.y);
        }
    }

    /**
     * Returns the number of frames drawn, not num itself.
     */
    public int getNum() {
        return this.num_index;
    }

    public void init() {
        this.num_index = 0;
        this.num_shi = this.num / 10;
        this.num_ge = this.num % 10;
        this.num_index++;
        if (this.num_shi == 0) {
            this.num_width = this.width;
        } else if (this.num != 10) {
            this.num_index++;
            if (this.num_ge != 0) {
                this.num_index++;
            }
        }
        // This line overwrites the value set in the single-digit branch, so the width is always 58
        // times the frame count.
        this.num_width = this.width * this.num_index;
    }

    /**
     * Only the anchor moves. The frame layout depends on num alone and is not recomputed.
     */
    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
