/*
 * Runs the coin tank widget: it fills the tank as coins arrive, plays its lock and collect-all
 * sequences, and pays out the coins it holds. updateCollect adds coins, moves the fill animation
 * on one step per 10 coins, marks the tank full past collectMax and starts a fading shake. Paint
 * must run every frame, because it checks whether animations have finished and moves on the
 * flag-driven sequences. Tween callbacks start those sequences: setCollectTankLockAni leads to
 * setLockTankMove, and setGetAllCoins leads to setBoomaniOver. Coins are paid out through
 * ScriptLib.gameplay.gamemanager.coinsAni, either as flying coins (addCoins) or as a direct score
 * (addCoinScore).
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.EffectSprite;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;

public class CoinsCollectTankAni {
    boolean shake;
    /**
     * Base track of the lock sequence. Step n plays track 18+n, so steps 1, 2 and 3 play 19, 20
     * and 21. Track 18 itself is the track chosen while the tank is unlocked.
     */
    int SPINE_TANK_LOCK = 18;
    public boolean collectParticle;
    public boolean collectCoinsTank;
    public boolean boomani;//爆炸动画
    public boolean moveani;//移动动画
    public boolean collectParticleend;
    /**
     * Fill stage from 0 to 10, and also the track number played on collect_back while the tank
     * fills.
     */
    public int collectIndex;
    public boolean boomaniover;//爆炸动画结束过
    public boolean collectTankLock;//锁定金币桶
    public boolean collectTankLockani;//gold lock ani
    public int collectTankLockStep = 0;//ani step
    public boolean collectTankLockaniover;//lock ani finish
    public int COLLECT_ENOUGH_ANI = 14;
    public int COLLECT_MOVE_ANI = 16;
    public int BOOM_ANI = 17;
    private Component btn_collect_coins;
    Component collect_back;
    public Component collect_enough;
    public Component collect_particle;
    private boolean collectfinish; // 金币收集的标志
    private float initx;
    private float inity;
    public int collectNum;
    public boolean enoughani;//when collect enough,show the enough ani
    /**
     * Only grows on the second and later increments past collectMax; the increment that first
     * crosses the limit sets collectfinish instead.
     */
    public int collect_overflow;//coins collected after the tank is full


    public CoinsCollectTankAni(Component parent, Component sign) {
        btn_collect_coins = parent.findByName("collect_coins");
        btn_collect_coins.setValid(false);
        collect_back = parent.findByName("collect_progress");
        collect_back.setTexture(new AnimationActor("27"));
        ((AnimationActor)collect_back.texture).setTrack(0, true);

        collect_enough = new Component(null);
        collect_enough.setTexture(new AnimationActor("27"));

        // These are captured before init() runs, because init and setLockTankMove move the tank
        // back here and setShake offsets its moves from this point.
        initx = collect_back.globalx();
        inity = collect_back.globaly();

        // Fill threshold: once collectNum goes above 100, collectfinish is set, the particle
        // effect is drawn and collectIndex is pinned to 10.
        collectMax = 100;

        collect_particle = new Component(null);
        collect_particle.setWidthHeight(collect_back.width,collect_back.height);
        collect_particle.setTexture(new EffectSprite("nuqitishi4", collect_back.posX + collect_back.width / 2,
        collect_back.y + collect_back.height / 2, true));
        collect_particle.setPosition(collect_back.posX, collect_back.y);

        init();
    }

    // 金币收集UI
    private void PaintCollect(SpriteBatch batch) {
        // After the collect-all explosion has finished, the tank is no longer drawn.
        if (boomaniover) {
            return;
        }
        collect_back.paint(batch);
    }

    private void logic() {
        // The displayed count chases collectNum by 2 per frame and is clamped so it doesn't
        // overshoot; for example, going from 0 to 5 gives 2, 4, 5.
        if (curcollectNum < collectNum) curcollectNum += 2;
        //^_^ fix progress value
        if (curcollectNum > collectNum) {
            curcollectNum = collectNum;
        }
    }

    /**
     * Fading wobble: each tween callback calls this again with the angle cut by 2 and its sign
     * flipped. Starting from -10 the angles run -10, 8, -6, 4, -2, 0, and at 0 the chain stops,
     * clears shake and resets the rotation. A collect-all sequence also stops it.
     */
    final void setShake(final float angle, final float time) {
        if (angle == 0 || collectCoinsTank) {
            shake = false;
            collect_back.setRotate(0);
            return;
        }
        // The tank is pushed against the swing and lifted in proportion to it. For angle -10 that
        // is +width/36 in x and -(height-50)/36 in y from the start point.
        float ax = -collect_back.width * angle / 360;
        float ay = -(collect_back.height - 50) * Math.abs(angle) / 360;
        Tweens.moveTo(collect_back, ax + initx, ay + inity, time);
        Tween.to(collect_back, 2, time).target(angle)
                .start(Tweens.tweenManager).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int eventType, BaseTween source) {
                float a = angle;

                // Each swing is 1/8 shorter than the one before, with a floor of 0.01 s; for
                // example 0.2 becomes 0.175.
                float t = time - time / 8;
                if (t < 0.01f) t = 0.01f;

                // Moves the angle 2 toward zero, flips its side and clamps it at 0, so the chain
                // is sure to reach 0 and end.
                if (a > 0) {
                    a = -(a - 2);
                    if (a > 0) a = 0;
                } else {
                    a = -(a + 2);
                    if (a < 0) a = 0;
                }
                setShake(a, t);
            }
        });
    }

    public void Paint(SpriteBatch batch) {
        logic();
        // The screen is dimmed during both tank sequences, and the dimming is drawn before the
        // tank so the tank stays on top.
        if(collectCoinsTank||collectTankLockani){
            GeomUtil.drawScreenFade(0.7f);
        }
        PaintCollect(batch);

        if (collectfinish) {
            if (collect_particle != null) {
                collect_particle.paint(batch, collect_back.posX, collect_back.y);
            }
        }
        if (enoughani) {
            collect_enough.paint(batch, collect_back.globalx() + 50, collect_back.globaly() + 80);
            // The "enough" animation plays once: the flag is cleared as soon as its animation
            // reports complete.
            if(((AnimationActor)collect_enough.texture).isComplete()){
                enoughani = false;
            }
        }
        if(collectTankLockani){
            // Lock sequence: step 1 is set by the tween callback in setCollectTankLockAni. When
            // track 19 completes, step 2 plays track 20, and when that completes, setLockTankMove
            // starts the return.
            if (collectTankLockStep == 1 && ((AnimationActor)collect_back.texture).isComplete()) {
                collectTankLockStep = 2;
                ((AnimationActor)collect_back.texture).setTrack(SPINE_TANK_LOCK+collectTankLockStep, true);
            }
            if (collectTankLockStep == 2 && ((AnimationActor)collect_back.texture).isComplete()) {
                setLockTankMove();
            }
        }
        if(collectCoinsTank){
            if (moveani && ((AnimationActor)collect_back.texture).isComplete()) {
                moveani = false;
                boomani = true;
                ((AnimationActor)collect_back.texture).setTrack(BOOM_ANI, false);
            }
            // The !boomaniover guard makes sure setBoomaniOver runs only once after the
            // non-looping boom track completes.
            if (boomani && ((AnimationActor)collect_back.texture).isComplete() && !boomaniover) {
                setBoomaniOver(true);
            }
        }
    }

    public boolean becollectAllCoins() {
        return boomaniover;
    }

    public boolean collectLock() {
        return collectTankLock;
    }

    public void dispose() {
        if (collect_particle != null) {
            collect_particle.dispose();
            collect_particle = null;
        }
        if (collect_enough != null) {
            collect_enough.dispose();
            collect_enough = null;
        }
    }

    /**
     * Sends collectNum flying coins out from the tank centre, then resets the fill state with the
     * -1 value that updateCollect treats as a reset.
     */
    public void getAllcoins() {
        // add get all coins
        if (collectNum > 0) {
            ScriptLib.gameplay.gamemanager.
                    coinsAni.addCoins(collect_back.globalx()+collect_back.width/2,
                    collect_back.globaly()+collect_back.height/2,
                    collectNum);
        }
        updateCollect(-1);
    }

    /**
     * Resets the fill state, disables the collect button and puts the tank back at its captured
     * start point.
     */
    public void init() {
        //state
        collectNum = 0;
        collectfinish = false;
        collectIndex = 0;
        ((AnimationActor)collect_back.texture).setTrack(0, true);
        btn_collect_coins.setValid(false);
        collect_back.setPosition(initx, inity);
        // Unlocked tanks show track 18; locked tanks show track 0. setCollectLock uses the same
        // rule.
        if(!collectTankLock){
            ((AnimationActor)collect_back.texture).setTrack(SPINE_TANK_LOCK, true);
        }else{
            ((AnimationActor)collect_back.texture).setTrack(0, true);
        }
    }

    private int collectMax;
    private int curcollectNum;

    /**
     * Ends the collect-all sequence. It hides the tank, then either flies the coins out
     * (collectAll) or credits them directly as a type-1 score, which adds num*10 to level coins.
     */
    public void setBoomaniOver(boolean collectAll) {
        boomaniover = true;
        boomani = false;
        collect_back.setValid(false);
        collectCoinsTank = false;
        if (collectAll) {
            getAllcoins();
        }else {
            //normal `coins`
            if (collectNum > 0) {
                ScriptLib.gameplay.gamemanager.
                        coinsAni.addCoinScore(1, collectNum);
            }
        }
        // Zeroing collectNum here makes the delayed fade callback in setGetAllCoins find
        // collectNum at 0 and boomani false, so the coins are paid out only once.
        collectNum = 0;
        collect_particle.setValid(false);
    }

    public void setCollectLock(boolean locked){
        collectTankLock = locked;
        if(!collectTankLock){
            ((AnimationActor)collect_back.texture).setTrack(SPINE_TANK_LOCK, true);
        }else{
            ((AnimationActor)collect_back.texture).setTrack(0, true);
        }
    }

    /**
     * First stage of the lock sequence: the tank moves to (300, 600) over 0.8 s. At the end, step
     * 1 starts with its sound and track 19, and Paint carries the sequence on from there.
     */
    public void setCollectTankLockAni(){//lock ani
        collectTankLockani = true;
        collectTankLockStep = 0;
        Tweens.moveTo(collect_back, 300, 600, 0.8f)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int eventType, BaseTween source) {
                        collectTankLockStep = 1;
                        AudioManager2.playSound(LauncherListener.EFF_COINS_TANK_LOCK);
                        ((AnimationActor)collect_back.texture).setTrack(SPINE_TANK_LOCK + collectTankLockStep, true);
                    }
                });
    }

    /**
     * Collect-all sequence: the tank moves to (300, 600), and on arrival the one-shot boom track
     * starts. Paint then calls setBoomaniOver(true) when that track completes.
     */
    public void setGetAllCoins(){//collect all coins ani
        collectCoinsTank = true;
        ((AnimationActor)collect_back.texture).setTrack(15, true);
        AudioManager2.playSound(LauncherListener.EFF_COINS_TANK_MOVE);
        Tweens.moveTo(collect_back, 300, 600, 0.8f)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int eventType, BaseTween source) {
                        boomani = true;
                        ((AnimationActor)collect_back.texture).setTrack(BOOM_ANI, false);
                        // A throwaway Component's fade serves only as a 1.5 s timer. If the boom
                        // is still running and coins remain, they fly out now and collectNum is
                        // zeroed, so the later getAllcoins call sends nothing.
                        Tweens.fadeTo( new Component(null), 1.0f, 1.5f).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int eventType, BaseTween source) {
                                if (collectNum > 0&&boomani) {
                                    ScriptLib.gameplay.gamemanager.
                                            coinsAni.addCoins(collect_back.globalx()+collect_back.width/2,
                                            collect_back.globaly()+collect_back.height/2,
                                            collectNum);
                                    collectNum = 0;
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Step 3 of the lock sequence: track 21 plays while the tank returns to its start point. At
     * the end the tank is marked locked, back on idle track 0, and collectTankLockaniover is set.
     */
    public void setLockTankMove(){//lock ani
        collectTankLockStep = 3;
        ((AnimationActor)collect_back.texture).setTrack(SPINE_TANK_LOCK + collectTankLockStep, true);
        AudioManager2.playSound(LauncherListener.EFF_COINS_TANK_MOVE_BACK);
        Tweens.moveTo(collect_back, initx, inity, 0.8f)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int eventType, BaseTween source) {
                        collectTankLockStep = 0;
                        collectTankLockaniover = true;
                        collectTankLock = true;
                        ((AnimationActor)collect_back.texture).setTrack(0, true);
                    }
                });
    }

    //收集对应数量的金币
    public void updateCollect(float num) {
        // The value -1 means reset, not a coin count: the total, the flags and the stage go back
        // to zero and the particle effect is hidden.
        if (num == -1) {
            //collect over
            collectNum = 0;
            collectfinish = false;
            collectIndex = 0;
            collect_particle.setValid(false);
            ((AnimationActor)collect_back.texture).setTrack(0, true);
        } else {
            collectNum += num;
            // A new shake starts only when none is running, so a burst of arrivals doesn't pile up
            // tweens.
            if(!shake){
                shake = true;
                setShake(-10,0.2f);
            }
            // The first increment past 100 sets collectfinish; later increments are counted in
            // collect_overflow.
            if (collectNum > collectMax) {
                if (!collectfinish) {
                    collectfinish = true;
                } else {
                    collect_overflow += num;
                }
            }
            // The stage moves on at most one step per call, so it can trail the total. For
            // example, going from 0 to 25 coins sets stage 1, and the next +5 (30 > 10) sets stage
            // 2.
            if (collectNum > collectIndex * 10 && collectIndex < 10) {
                //collectnum /10 =index ,that is collect index (0-10,11 picture)
                collectIndex++;
                // Once the tank is full (over collectMax), the stage jumps straight to the last
                // track, 10.
                if(collectIndex>10||collectNum>collectMax){
                    collectIndex = 10;
                }
                ((AnimationActor)collect_back.texture).setTrack(collectIndex, true);
            }
        }
    }
}
