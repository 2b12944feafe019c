/*
 * Floating score pop-up: a jia sprite with a number showing num*10 beside it. Its type picks the
 * textures and start point. Each Paint moves it, and after about a second of frames isPlayerOver
 * turns false so CoinsManager disposes of it.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Cubic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.velbeno.popstar.script.ScriptLib;

public class CoinsScore {
    private Component score;
    private Component jia;
    private float ax;
    private float ay;
    private boolean ani;
    private int showtime;
    private int num;
    private float speedx;
    private float speedy;
    public float speed;
    public float aspeed;
    private float angle;
    private boolean drop;
    final CoinsManager owner;

    public CoinsScore(CoinsManager manager, int type, int num) {
        super();
        owner = manager;
        aspeed = 0.04f;
        score = new Component(null);
        jia = new Component(null);
        this.num = num;
        if (type == 0) {
            //tips num of coins
            score.setTexture(new TextTexture(ScriptLib.setTextrueNum("level", 19, "left")));
            jia.setTexture(new AnimatedSprite("level", 18));

        } else {
            score.setTexture( new TextTexture(ScriptLib.setTextrueNum("level", 23, "left")));
            jia.setTexture(new AnimatedSprite("level", 22));
        }
        ((TextTexture)score.texture).setDisplayText("" + num * 10);

        ani = true;
        showtime = 0;
        if (type == 0) {
            // Type 0 appears at the tank centre offset by (-50, -150); type 1 appears 150 px right
            // of the label point waypoint[1].
            ax = owner.POSITION_X - 50;
            ay = owner.POSITION_Y - 150;
        } else if (type == 1) {
            ax = owner.waypoint[1][0]+150;
            ay = owner.waypoint[1][1];
        }
        speed = 1.5f;
        // The number is tweened once toward (1.4, 1.4) and yoyos back a single time.
        Tween.to(score, 1, 0.5f).ease(Cubic.IN).target(1.4f, 1.4f).repeatYoyo(1, 0f).start(Tweens.tweenManager);
    }

    private void logic() {
        // On the first frame speedy goes from 0 to 0.07 and is clamped back to 0, which sets drop.
        // After that y changes by 0.02 more each frame. speedx stays 0.
        if (!drop) {
            speedy += 0.07f;
            if (speedy > 0) {
                speedy = 0;
                drop = true;
            }
        } else {
            speedy += 0.02f;
        }
        ax += speedx;
        ay += speedy;
        // Lifetime: at frame 30 a 0.8 s tween on the number starts, and on the 62nd call ani turns
        // false.
        if (showtime > 60) {
            ani = false;
        } else {
            showtime++;
            if (showtime == 30) {
                Tween.to(score, 2, 0.8f).ease(Cubic.IN).target(0).start(Tweens.tweenManager);
            }
        }
    }

    public void Paint(SpriteBatch batch) {
        logic();
        if (jia!=null) {
            jia.paint(batch, ax, ay);

        }
            if (score!=null) {
                score.paint(batch, ax + 40, ay + 20);
            }

    }

    public void dispose() {
        if (jia != null) {
            jia.dispose();
            jia = null;
        }
        if (score != null) {
            score.dispose();
            score = null;
        }
    }

    /**
     * True while the pop-up is still playing, false once it should be removed.
     */
    public boolean isPlayerOver() {
        return ani;
    }
}
