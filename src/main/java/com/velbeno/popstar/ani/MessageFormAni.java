/*
 * Runs entry and exit animations for one on-screen form component. initAni records the form's
 * current position as its rest position, resets the four state flags and starts an entry effect
 * picked by an integer style; outAni later starts an exit effect the same way. Styles are -1 for
 * none, 0 to 3 for sliding in from or out to the right, left, top and bottom, 4 for a scale
 * sequence and 5 for a fade combined with that sequence. No effect reports back to the caller
 * directly: each one ends in a tween callback that sets inAni or outAni, and callers poll
 * inAniOver and outAniOver each frame. initAni must run before outAni, because outAni uses the
 * form and rest position that initAni stores.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Circ;
import aurelienribon.tweenengine.equations.Cubic;

import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.tween.TweenHelper;

public class MessageFormAni {
    Component form;
    /**
     * Set by initAni and never cleared here; inAniOver needs both this and inAni to be true.
     */
    public boolean in;
    /**
     * Becomes true only when the last tween of the entry effect finishes, or at once for style -1.
     */
    public boolean inAni;
    /**
     * Rest position captured in initAni; every slide tween aims at or around these values rather
     * than at the form's live coordinates.
     */
    float initForm_x;
    float initForm_y;
    public boolean out;
    /**
     * Becomes true only when the last tween of the exit effect finishes, or at once for style -1.
     */
    public boolean outAni;
    /**
     * Keyframe rows passed to setScreenEff, false for entry and true for exit. Each row starts
     * where the previous one stopped: row two ends at 0.9, 1.1 and row three begins with 0.9, 1.1.
     */
    final float[][] formscalein = {new float[]{-2.0f, -2.0f, 1.0f, 1.0f, 8.0f}, new float[]{1.0f, 1.0f, 0.9f, 1.1f, 4.0f}, new float[]{0.9f, 1.1f, 1.05f, 0.95f, 1.0f}, new float[]{1.05f, 0.95f, 0.98f, 1.02f, 2.0f}, new float[]{0.98f, 1.02f, 1.0f, 1.0f, 6.0f}};
    final float[][] formscaleout = {new float[]{1.0f, 1.0f, 1.2f, 1.2f, 5.0f}, new float[]{1.2f, 1.2f, -1.0f, -1.0f, 16.0f}};

    /**
     * Sets alpha to 0 and then runs the scale keyframes alongside a 0.8 s fade to full opacity.
     * The scale effect's callback does nothing, so the entry counts as finished when the fade
     * finishes.
     */
    private void formAlphaIn() {
        this.form.setAlpha(0.0f);
        this.form.setScreenEff(false, this.formscalein, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
            }
        });
        Tweens.fadeTo(this.form, 1.0f, 0.8f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                MessageFormAni.this.inAni = true;
            }
        });
    }

    /**
     * Mirrors formAlphaIn from the form's current alpha, and here too only the 0.8 s fade to 0
     * marks the exit as done.
     */
    private void formAlphaOut() {
        this.form.setScreenEff(true, this.formscaleout, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
            }
        });
        Tweens.fadeTo(this.form, 0.0f, 0.8f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                MessageFormAni.this.outAni = true;
            }
        });
    }

    /**
     * Moves the form to y = screen height and then eases it over 0.45 s to 25 units above rest,
     * which is past the target in the direction of travel. A second tween of 0.1 s settles it back
     * to rest. Only that second callback sets inAni.
     */
    private void formMoveBottomIn() {
        // posX equals initForm_x right after initAni, so the slide stays on the rest column.
        this.form.setPosition(this.form.posX, GameConfig.CONF_SCREEN_HEIGHT);
        TweenHelper.createTween(this.form, this.initForm_x, this.initForm_y - 25.0f, 0.45f, Circ.INOUT).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                TweenHelper.createTween(MessageFormAni.this.form, MessageFormAni.this.initForm_x, MessageFormAni.this.initForm_y, 0.1f, Circ.INOUT).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween source) {
                        MessageFormAni.this.inAni = true;
                    }
                });
            }
        });
    }

    private void formMoveBottomOut() {
        // First pulls the form 25 units up from its current y over 0.1 s, against the direction of
        // the exit. It then drops to y = screen height in 0.45 s.
        TweenHelper.createTween(this.form, this.initForm_x, this.form.y - 25.0f, 0.1f, Circ.INOUT).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                TweenHelper.createTween(MessageFormAni.this.form, MessageFormAni.this.initForm_x, GameConfig.CONF_SCREEN_HEIGHT, 0.45f, Circ.INOUT).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween source) {
                        MessageFormAni.this.outAni = true;
                    }
                });
            }
        });
    }

    private void formMoveLeftIn() {
        // Starts one full screen width plus 10 to the left of the current x. It overshoots to 30
        // right of rest in 0.45 s and snaps back in 0.08 s with Cubic.IN.
        this.form.setPosition(this.form.posX - GameConfig.CONF_SCREEN_WIDTH - 10.0f, this.form.y);
        TweenHelper.createTween(this.form, this.initForm_x + 30.0f, this.initForm_y, 0.45f, Circ.INOUT).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                TweenHelper.createTween(MessageFormAni.this.form, MessageFormAni.this.initForm_x, MessageFormAni.this.initForm_y, 0.08f, Cubic.IN).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween source) {
                        MessageFormAni.this.inAni = true;
                    }
                });
            }
        });
    }

    /**
     * Steps 30 right of rest, then slides to initForm_x - screen width - 10, the same start point
     * that formMoveLeftIn uses.
     */
    private void formMoveLeftOut() {
        TweenHelper.createTween(this.form, this.initForm_x + 30.0f, this.form.y, 0.08f, Cubic.IN).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                TweenHelper.createTween(MessageFormAni.this.form, (MessageFormAni.this.initForm_x - GameConfig.CONF_SCREEN_WIDTH) - 10.0f, MessageFormAni.this.form.y, 0.45f, Circ.INOUT).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween source) {
                        MessageFormAni.this.outAni = true;
                    }
                });
            }
        });
    }

    private void formMoveRightIn() {
        // Starts exactly one screen width to the right, with no extra 10 as on the left side. It
        // then overshoots to 30 left of rest before settling.
        this.form.setPosition(this.form.posX + GameConfig.CONF_SCREEN_WIDTH, this.form.y);
        TweenHelper.createTween(this.form, this.initForm_x - 30.0f, this.initForm_y, 0.45f, Circ.INOUT).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                TweenHelper.createTween(MessageFormAni.this.form, MessageFormAni.this.initForm_x, MessageFormAni.this.initForm_y, 0.08f, Cubic.IN).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween source) {
                        MessageFormAni.this.inAni = true;
                    }
                });
            }
        });
    }

    /**
     * Steps 30 left of rest, then slides to one screen width right of rest.
     */
    private void formMoveRightOut() {
        TweenHelper.createTween(this.form, this.initForm_x - 30.0f, this.form.y, 0.08f, Cubic.IN).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                TweenHelper.createTween(MessageFormAni.this.form, MessageFormAni.this.initForm_x + GameConfig.CONF_SCREEN_WIDTH, MessageFormAni.this.form.y, 0.45f, Circ.INOUT).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween source) {
                        MessageFormAni.this.outAni = true;
                    }
                });
            }
        });
    }

    private void formMoveTopIn() {
        // y = -height puts the form's whole height above y = 0 before it drops. It overshoots 25
        // below rest and then settles.
        this.form.setPosition(this.form.posX, 0 - this.form.height);
        TweenHelper.createTween(this.form, this.initForm_x, this.initForm_y + 25.0f, 0.45f, Circ.INOUT).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                TweenHelper.createTween(MessageFormAni.this.form, MessageFormAni.this.initForm_x, MessageFormAni.this.initForm_y, 0.1f, Circ.INOUT).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween source) {
                        MessageFormAni.this.inAni = true;
                    }
                });
            }
        });
    }

    /**
     * Lifts 25 units down from the current y first, then goes to -height, the start point that
     * formMoveTopIn uses.
     */
    private void formMoveTopOut() {
        TweenHelper.createTween(this.form, this.initForm_x, this.form.y + 25.0f, 0.1f, Circ.INOUT).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                TweenHelper.createTween(MessageFormAni.this.form, MessageFormAni.this.initForm_x, 0 - MessageFormAni.this.form.height, 0.45f, Circ.INOUT).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween source) {
                        MessageFormAni.this.outAni = true;
                    }
                });
            }
        });
    }

    /**
     * The scale effect's own completion callback is the only thing that ends this entry.
     */
    private void formScaleIn() {
        this.form.setScreenEff(false, this.formscalein, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                MessageFormAni.this.inAni = true;
            }
        });
    }

    private void formScaleOut() {
        this.form.setScreenEff(true, this.formscaleout, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                MessageFormAni.this.outAni = true;
            }
        });
    }

    /**
     * Maps a style code to an entry effect. A code outside -1 to 5 starts nothing and never sets
     * inAni, so inAniOver stays false.
     */
    private void in(int type) {
        switch (type) {
            case -1:
                // no animation, the form is shown at once
                this.inAni = true;
                break;
            case 0:
                formMoveRightIn();
                break;
            case 1:
                formMoveLeftIn();
                break;
            case 2:
                formMoveTopIn();
                break;
            case 3:
                formMoveBottomIn();
                break;
            case 4:
                formScaleIn();
                break;
            case 5:
                formAlphaIn();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same codes as in(int), but the exit style is chosen separately and need not match
     * the entry. An unknown code leaves outAni false for good.
     */
    private void out(int type) {
        switch (type) {
            case -1:
                // no animation, the form is hidden at once
                this.outAni = true;
                break;
            case 0:
                formMoveRightOut();
                break;
            case 1:
                formMoveLeftOut();
                break;
            case 2:
                formMoveTopOut();
                break;
            case 3:
                formMoveBottomOut();
                break;
            case 4:
                formScaleOut();
                break;
            case 5:
                formAlphaOut();
                break;
            default:
                break;
        }
    }

    public boolean inAniOver() {
        return this.in && this.inAni;
    }

    /**
     * The form's position at this call becomes the rest position, so it must already be placed
     * where it should end up. Resetting all four flags lets one instance be reused for another
     * form.
     */
    public void initAni(Component form, int form_style) {
        this.form = form;
        this.initForm_x = form.posX;
        this.initForm_y = form.y;
        this.in = true;
        this.inAni = false;
        this.out = false;
        this.outAni = false;
        in(form_style);
    }

    /**
     * Returns false only when both inAni and outAni are true. For example, it is true right after
     * initAni, still true once the entry is done but before any exit, and false only after the
     * exit finishes.
     */
    public boolean isFormInOrOut() {
        return !this.inAni || !this.outAni;
    }

    /**
     * Leaves in and inAni alone, so inAniOver stays true during and after the exit.
     */
    public void outAni(int form_style) {
        this.out = true;
        this.outAni = false;
        out(form_style);
    }

    public boolean outAniOver() {
        return this.out && this.outAni;
    }
}
