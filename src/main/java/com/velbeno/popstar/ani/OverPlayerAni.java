/*
 * Plays a short end-of-game banner for one player, driven one step per frame from paint. initAni
 * sets the name text and resets the step. On each paint the step logic runs before the three
 * components are drawn. Step 0 shows the word animation, and step 1 waits for it to finish, then
 * loops it and starts the label animation while the name fades in. Step 2 waits for the label
 * animation to finish, and step 3 hides all three components and stops the sequence.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.velbeno.popstar.script.ScriptLib;

public class OverPlayerAni {
    /**
     * Current step from 0 to 3. It stays at 3 after the sequence ends, until initAni resets it.
     */
    private int showOverStep;
    /**
     * Gates the step logic. While false, paint only draws components that are already valid.
     */
    private boolean showOverWord;
    private Component over_word = new Component(null);
    private Component over_label = new Component(null);
    private Component over_name = new Component(null);

    /**
     * All three components start invalid, so paint draws nothing before initAni runs. over_name
     * gets its texture only in initAni.
     */
    public OverPlayerAni() {
        this.over_word.setValid(false);
        this.over_label.setValid(false);
        this.over_name.setValid(false);
        this.over_word.setTexture(new AnimationActor("14", 0, false));
        this.over_label.setTexture(new AnimationActor("14", 0, false));
    }

    private void logic_showOverPlayer() {
        if (this.showOverWord) {
            switch (this.showOverStep) {
                case 0:
                    ((AnimationActor) this.over_word.texture).setTrack(0, false);
                    this.over_word.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2, 280.0f);
                    this.over_word.setValid(true);
                    // The step advances on the next paint call, so the word animation gets at
                    // least one frame before step 1 checks isComplete.
                    this.showOverStep = 1;
                    break;
                case 1:
                    if (((AnimationActor) this.over_word.texture).isComplete()) {
                        this.showOverStep = 2;
                        ((AnimationActor) this.over_word.texture).setTrack(1, true);
                        ((AnimationActor) this.over_label.texture).setTrack(2, false);
                        this.over_label.setValid(true);
                        this.over_label.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2, 350.0f);
                        this.over_name.setValid(true);
                        this.over_name.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2, 350.0f);
                        // The name starts almost transparent and reaches full opacity over 0.5 s.
                        // The name and label share the same position.
                        this.over_name.setAlpha(0.01f);
                        Tweens.fadeTo(this.over_name, 1.0f, 0.5f).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween source) {
                            }
                        });
                    }
                    break;
                case 2:
                    // The word's loop never completes, so the sequence ends only when the label's
                    // one-shot track 2 finishes.
                    if (((AnimationActor) this.over_label.texture).isComplete()) {
                        this.showOverStep = 3;
                    }
                    break;
                case 3:
                    // Clearing the flag makes this branch the last one run. Later paints skip the
                    // logic entirely.
                    this.showOverWord = false;
                    this.over_name.setValid(false);
                    this.over_word.setValid(false);
                    this.over_label.setValid(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each field is nulled after disposal. The null checks in paint rely on this.
     */
    public void dispose() {
        if (this.over_word != null) {
            this.over_word.dispose();
        }
        this.over_word = null;
        if (this.over_label != null) {
            this.over_label.dispose();
        }
        this.over_label = null;
        if (this.over_name != null) {
            this.over_name.dispose();
        }
        this.over_name = null;
    }

    public void initAni(String playerName) {
        this.showOverWord = true;
        this.showOverStep = 0;
        // The player name is wrapped in the corner brackets U+300E and U+300F. A fresh TextTexture
        // is built on every call, replacing the previous one.
        this.over_name.setTexture(new TextTexture(ScriptLib.setString("\u300e" + playerName + "\u300f", 0, 40, 0, 0, "center", "#ffff6100")));
    }

    public void paint(SpriteBatch batch) {
        // The logic runs before drawing, so a component made valid in this step appears in the
        // same frame.
        logic_showOverPlayer();
        if (this.over_word != null && this.over_word.isValid()) {
            this.over_word.paint(batch);
        }
        if (this.over_label != null && this.over_label.isValid()) {
            this.over_label.paint(batch);
        }
        if (this.over_name != null && this.over_name.isValid()) {
            this.over_name.paint(batch);
        }
    }
}
