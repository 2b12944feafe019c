/*
 * Drives a character-upgrade screen that shows one of three animated actors, its current and
 * next-level stats, and an unlock or upgrade cost. initialize wires the named components, then
 * updateActor fills them from _Constant.player_func for the selected playerId. Input arrives three
 * ways: numbered button codes through pointEvent, horizontal swipes through touchDown/touchUp, and
 * the BACK key. A swipe slides the actors with a tween, and the tween's callback calls
 * changePlayer, which re-runs updateActor. Closing is two-phase: pointEvent records code 1 and
 * starts the out animation, and paint polls logic_pointEvent until that animation ends, then
 * closes and opens GameStreng.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.Input;
import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.ScreenScale;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.script.ScriptLib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Screen subclass; its shared state is playerId plus the gesture flags, which gate both swipe
 * handling and button handling.
 */
public class ActorStreng extends Screen {
    public static String FormName = "ActorStreng";
    public static String uiName = "actorstreng";

    public ActorStreng(Component rootComp) {
        super(rootComp);
    }

    private FingerAni fingerani;
    private MessageFormAni messageformani;
    /**
     * Pending close code; -1 means none. While it is set, pointEvent ignores further input until
     * logic_pointEvent consumes it.
     */
    private int pointCode = -1;

    private Component actor_pro_next, actor_pro_now;
    private Component comp_actor1_lv_num, comp_actor2_lv_num;
    private Component comp_actor_up;
    private Component comp_needcrytal;
    /**
     * Four stat rows: indices 0 and 1 show the current level's stats, and indices 2 and 3 show the
     * next level's stats.
     */
    private Component[] label_actor_pro = new Component[4], actor_pro_num = new Component[4], label_jia = new Component[4], label_hao = new Component[4];
    private Component comp_actor_max;
    private Component comp_actorright, comp_actorleft;
    private Component[] label_up = new Component[2];
    private Component[] comp_actor;
    /**
     * Per-actor anchor: [i][0] is actor i's layout x and [i][1] is its layout y plus an offset.
     * Slot x values are reused as stage positions: [0][0] is centre, [1][0] is the slide start,
     * and [2][0] is where hidden actors are parked.
     */
    private float[][] actorXY;
    private boolean openselect;
    /**
     * Set by recvParams; stays -1 when no level was passed, and then closing does not push
     * GameStreng.
     */
    private int levelid = -1;

    /**
     * pointactor is true while a finger is down and a swipe could start; pointactormove is set
     * once that finger drags; actormove is true while a slide tween runs.
     */
    private boolean pointactormove, pointactor;
    boolean actormove;
    private int pointActorIndex;
    private Point curpoint = new Point(), endpoint = new Point();
    /**
     * Press time in milliseconds, stored as float, used to reject presses held two seconds or
     * longer.
     */
    private float pointtime;
    /**
     * Selected actor, always wrapped into 0..2 by changePlayer.
     */
    public int playerId;
    private boolean couldPoint;

    public void init() {
        initComp_actor();
    }

    @Override
    protected void initialize() {
        // Starts from actor 2. initComp must run before init because updateActor uses the
        // components and fingerani that initComp creates.
        ParticleSystem.releaseAll();
        playerId = 2;
        initComp();
        init();
        initAni();
    }

    @Override
    public void dispose() {
        super.dispose();
        if (fingerani != null) {
            fingerani.dispose();
            fingerani = null;
        }

        // Clears the static back-reference on ScriptLib so it no longer points at this disposed
        // screen.
        if (ScriptLib.actorstreng != null) {
            ScriptLib.actorstreng = null;
        }
    }

    private void initAni() {
        // couldPoint is only set true here; pointEvent and logic_pointEvent both require it.
        couldPoint = true;
        messageformani = new MessageFormAni();
        messageformani.initAni(this, 0);
    }

    private void initComp() {
        comp_actor_up = findByName("actor_up");
        comp_needcrytal = findByName("needcrytal");
        comp_needcrytal.setTexture(new TextTexture(ScriptLib.setTextrueNum("nomal", 1, "left")));
        comp_actorright = findByName("actorright");
        comp_actorleft = findByName("actorleft");

        ((AnimatedSprite) comp_actorleft.texture).setMode((byte) 4, (short) 0);
        ((AnimatedSprite) comp_actorright.texture).setMode((byte) 4, (short) 1);

        actor_pro_now = findByName("actor_pro_now");
        actor_pro_next = findByName("actor_pro_next");
        comp_actor1_lv_num = findByName("actor1_lv_num");
        comp_actor1_lv_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 6, "left")));

        comp_actor_max = findByName("actor_max");
        comp_actor_max.setTexture(new AnimatedSprite("guanqia_ready", 12));
        comp_actor2_lv_num = findByName("actor2_lv_num");
        comp_actor2_lv_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 6, "left")));

        // Builds the four stat rows. Which rows are visible and which label_hao sprite each gets
        // depends on playerId, mirroring the same branch in updateActor.
        for (int i = 0; i < 4; i++) {
            label_jia[i] = findByName("label_jia" + (i + 1));
            label_hao[i] = findByName("label_hao" + (i + 1));
            actor_pro_num[i] = findByName("actor_pro" + (i + 1) + "_num");
            label_actor_pro[i] = findByName("label_actor_pro" + (i + 1));
            // Actors 0 and 1 show a single stat per level, so rows 1 and 3 are hidden. Actor 2
            // shows two stats, so all four rows are visible, with different label_hao sprites on
            // the odd and even rows.
            if (playerId == 0) {
                label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 11));

                if (i == 0 || i == 2) {
                    label_actor_pro[i].setValid(true);
                } else if (i == 1 || i == 3) {
                    label_actor_pro[i].setValid(false);
                }
            } else if (playerId == 1) {
                label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 18));
                if (i == 0 || i == 2) {
                    label_actor_pro[i].setValid(true);
                } else if (i == 1 || i == 3) {
                    label_actor_pro[i].setValid(false);
                }
            } else {
                label_actor_pro[i].setValid(true);
                if (i == 0 || i == 2) {
                    label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 18));
                } else if (i == 1 || i == 3) {
                    label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 11));
                }
            }
            // Rows below 2 use frame mode 0 (current level) and rows 2–3 use mode 1 (next level);
            // only the current-level indices also fetch a label_up component.
            if (i < 2) {
                ((AnimatedSprite) label_jia[i].texture).setMode((byte) 4, (short) 0);
                ((AnimatedSprite) (label_hao[i].texture)).setMode((byte) 4, (short) 0);
                label_up[i] = findByName("label_up" + (i + 1));
                actor_pro_num[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 6, "left")));
            } else {
                ((AnimatedSprite) label_jia[i].texture).setMode((byte) 4, (short) 1);
                ((AnimatedSprite) (label_hao[i].texture)).setMode((byte) 4, (short) 1);

                actor_pro_num[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 9, "left")));
            }
        }

        comp_actor = new Component[3];
        actorXY = new float[3][2];
        // Each actor gets its spine animation and is lifted: actors 0 and 1 by 120 and actor 2 by
        // 60. The lifted position is saved in actorXY and applied immediately.
        for (int i = 0; i < 3; i++) {
            comp_actor[i] = findByName("actor" + (i + 1));
            comp_actor[i].setTexture(new AnimationActor(_Constant.spineActor[i]));
            ((AnimationActor) comp_actor[i].texture).setTrack(0, true);
            actorXY[i][0] = comp_actor[i].posX;
            if (i == 0) {
                actorXY[0][1] = comp_actor[0].y + 120;
            } else if (i == 1) {
                actorXY[1][1] = comp_actor[1].y + 120;
            } else {
                actorXY[2][1] = comp_actor[2].y + 60;
            }
            comp_actor[i].setPosition(actorXY[i][0], actorXY[i][1]);
        }
        // Created before init so that updateActor's fingerani.setShow call has an object.
        fingerani = new FingerAni(comp_actor_up);
    }

    private void initComp_actor() {
        PublicAni.breathAni(comp_actor_up);

        // Property 2 of the player record is read as the level and passed to updateActor.
        updateActor(playerId, ScriptLib.myplayer.getPlayerPro(playerId, 2));
    }

    @Override
    public boolean keyDown(int keyCode) {
        // BACK takes the same path as close button code 1, so all of pointEvent's gating applies.
        if (keyCode == Input.Keys.BACK) {
            pointEvent(1);
        }
        return super.keyDown(keyCode);
    }

    @Override
    public void paint(SpriteBatch g, float deltaTime, float offSet) {
        // Pending close and animation checks run before drawing, so a finished out animation
        // closes the screen in the same frame.
        logic_pointEvent();
        logic_initcompani();
        super.paint(g, deltaTime, offSet);
        // The finger hint draws only while this screen is the topmost component.
        if (fingerani != null && (ScreenManager.topComponent().id == id))
            fingerani.Paint(g);
    }

    /* ---------------------------------------------- logic -----------------------------------------------
     * */
    private void logic_initcompani() {
        if (!messageformani.inAniOver()) {

        }
    }

    private void logic_pointEvent() {
        if (pointCode != -1) {
            if (couldPoint) {
                // Waits for the out animation started by pointEvent; until it ends, pointCode
                // stays set and blocks new input.
                if (messageformani.outAniOver()) {
                    switch (pointCode) {
                        case 1:
                            ScreenManager.closeById(id);
                            // Without a level from recvParams the screen just closes; otherwise
                            // GameStreng opens with the same level id and openselect flag.
                            if (levelid != -1) {
                                ScreenManager.push(
                                        GameStreng.FormName,
                                        GameStreng.uiName,
                                        levelid, openselect);
                            }
                            break;
                    }
                    pointCode = -1;
                }
            }
        }
    }

    final void changePlayer(int index) {
        // Wraps around, so +1 from 2 gives 0 and -1 from 0 gives 2. The actor's track restarts,
        // its stats refresh, and its sound plays.
        playerId += index;
        if (playerId >= 3) {
            playerId = 0;
        }
        if (playerId < 0) {
            playerId = 2;
        }
        ((AnimationActor) comp_actor[playerId].texture).setTrack(0, true);

        updateActor(playerId, ScriptLib.myplayer.getPlayerPro(playerId, 2));
        ScriptLib.showActorSound(playerId, false);
    }

    private void moveActor(int dir) {
        if (!actormove) {
            actormove = true;

            // dir 0 brings in the previous actor from the left; dir 1 brings in the next actor.
            // The index wraps exactly as changePlayer does, so after the callback playerId equals
            // pointActorIndex.
            if (dir == 0) {
                pointActorIndex = playerId - 1;
            } else {
                pointActorIndex = playerId + 1;
            }
            if (pointActorIndex >= 3) {
                pointActorIndex = 0;
            }
            if (pointActorIndex < 0) {
                pointActorIndex = 2;
            }
            comp_actor[pointActorIndex].setValid(true);

            // Next actor: it starts at slot [1][0] and slides to centre, while the current actor
            // slides one screen width left of centre. After 0.5 s the callback clears actormove
            // and advances playerId.
            if (dir == 1) {
                comp_actor[pointActorIndex].setPosition(actorXY[1][0], actorXY[pointActorIndex][1]);
                Tweens.moveTo(comp_actor[pointActorIndex], actorXY[0][0], actorXY[pointActorIndex][1], 0.5f);
                Tweens.moveTo(comp_actor[playerId], -(GameConfig.CONF_SCREEN_WIDTH) + actorXY[0][0], actorXY[playerId][1], .5f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        actormove = false;
                        changePlayer(1);
                    }
                });
            } else {
                // Previous actor: it starts one screen width left of centre and slides in, while
                // the current actor slides to slot [1][0]. The callback then steps playerId back,
                // and updateActor re-parks whichever actor is off stage.
                comp_actor[pointActorIndex].setPosition(-GameConfig.CONF_SCREEN_WIDTH + actorXY[0][0], actorXY[pointActorIndex][1]);
                Tweens.moveTo(comp_actor[pointActorIndex], actorXY[0][0], actorXY[pointActorIndex][1], 0.5f);
                Tweens.moveTo(comp_actor[playerId], actorXY[1][0], actorXY[playerId][1], 0.5f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        actormove = false;
                        changePlayer(-1);
                    }
                });
            }
        }
    }

    private void setPointActor(int x, int y) {
        // A new press is recorded only when no press is active and no slide is running.
        if (!pointactor && !actormove) {
            pointactor = true;

            curpoint.set(x, y);

            pointtime = System.currentTimeMillis();
        }
    }

    private void upPointActor(int x, int y) {
        // Runs when the finger dragged or no slide is running. The elapsed press time is in
        // seconds, e.g. a 1500 ms hold gives 1.5 and still counts.
        if (pointactormove || !actormove) {
            float dis = (System.currentTimeMillis() - pointtime) / 1000;
            if (dis < 2) {
                // The horizontal travel in scaled pixels must exceed 50. Moving right by 60 gives
                // moveActor(0) (previous actor); moving left by 60 gives moveActor(1) (next
                // actor).
                if (x - curpoint.x > 50) {
                    moveActor(0);
                } else if (x - curpoint.x < -50) {
                    moveActor(1);
                }
            }
        }
        // The gesture state always resets on release, whether or not a swipe fired.
        pointactormove = false;
        pointactor = false;
        pointtime = 0;
    }
    /* ------------------------------------------------- input -----------------------------------------------
     * */

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Coordinates are scaled before being stored so that the 50-pixel swipe threshold is
        // measured in the same units as touchUp's.
        setPointActor((int) (x * ScreenScale.scaleX), (int) (y * ScreenScale.scaleY));
        return super.touchDown(x, y, pointer, button);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        // Marks the press as a drag; pointEvent then rejects button codes until release. Returning
        // false without calling super means drags are not forwarded.
        if (pointactor) {
            pointactormove = true;
        }
        return false;
    }

    @Override
    public void recvParams(Object... objs) {
        // Values go through String.valueOf, so an Integer or a numeric String both parse.
        // parseBoolean yields false for anything other than "true" in any case.
        if (objs.length > 0)
            levelid = Integer.parseInt(String.valueOf(objs[0]));
        if (objs.length > 1)
            openselect = Boolean.parseBoolean(String.valueOf(objs[1]));
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        upPointActor((int) (x * ScreenScale.scaleX), (int) (y * ScreenScale.scaleY));
        return super.touchUp(x, y, pointer, button);
    }

    public void pointEvent(int code) {
        // Input is accepted only when no close is pending, the in animation has finished, and no
        // slide or drag is in progress.
        if (pointCode == -1) {
            if (messageformani.inAniOver()) {
                if (couldPoint) {
                    if (!actormove&&!pointactormove) {
                        switch (code) {
                            // Code 1 only records the request and starts the out animation;
                            // logic_pointEvent performs the actual close later.
                            case 1:
                                AudioManager2.playSound(LauncherListener.EFF_SELECT);
                                pointCode = code;
                                messageformani.outAni(0);
                                break;
                            case 2:
                                AudioManager2.playSound(LauncherListener.EFF_SELECT);
                                // Property 1 equal to 0 takes the lockActor path, and on success
                                // the display is set to level 1. Otherwise the current level is
                                // upgraded.
                                if (ScriptLib.myplayer.getPlayerPro(playerId, 1) == 0) {
                                    if (ScriptLib.lockActor(playerId, 21)) {
                                        updateActor(playerId, 1);
                                    }
                                } else {
                                    int index = ScriptLib.myplayer.getPlayerPro(playerId, 2);
                                    // The upgrade is capped at level 5. A stored level of 0 is
                                    // treated as 1, so a successful upgrade from 0 displays 2 and
                                    // an upgrade from 3 displays 4. At 5 or above only the message
                                    // is shown.
                                    if (index < 5) {
                                        if (index <= 0) {
                                            index = 1;
                                        }
                                        if (ScriptLib.upGradeActor(playerId, 21)) {
                                            updateActor(playerId, index + 1);
                                        }
                                    } else {
                                        NewActivity.setMessage("已满级！", true);
                                    }
                                }
                                break;
                            case 3:
                                AudioManager2.playSound(LauncherListener.EFF_SELECT);
                                // The button arrows switch instantly through changePlayer, without
                                // the slide tween that moveActor uses.
                                changePlayer(-1);
                                break;
                            case 4:
                                AudioManager2.playSound(LauncherListener.EFF_SELECT);
                                changePlayer(1);
                                break;
                            // Codes 5–7 play the sound for actors 0–2, and the animation track
                            // restarts only when showActorSound returns true.
                            case 5:
                                if (ScriptLib.showActorSound(0, false)) {
                                    ((AnimationActor) comp_actor[0].texture).setTrack(0, true);
                                }
                                break;
                            case 6:
                                if (ScriptLib.showActorSound(1, false)) {
                                    ((AnimationActor) comp_actor[1].texture).setTrack(0, true);
                                }
                                break;
                            case 7:
                                if (ScriptLib.showActorSound(2, false)) {
                                    ((AnimationActor) comp_actor[2].texture).setTrack(0, true);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    public void updateActor(int actorIndex, int actorLv) {
        // Calls for any actor other than the selected one are ignored.
        if (actorIndex == playerId) {
            // The selected actor is placed at centre and shown; the others are parked at slot
            // [2][0] and hidden, which resets the layout after a slide.
            for (int i = 0; i < 3; i++) {
                if (i == playerId) {
                    comp_actor[i].setPosition(actorXY[0][0], actorXY[i][1]);
                    comp_actor[i].setValid(true);
                } else {
                    comp_actor[i].setPosition(actorXY[2][0], actorXY[i][1]);
                    comp_actor[i].setValid(false);
                }
            }
            // Repeats initComp's row visibility and sprite setup for the new playerId, then
            // reapplies each row's current/next frame mode.
            for (int i = 0; i < 4; i++) {
                if (playerId == 0) {
                    label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 11));

                    if (i == 0 || i == 2) {
                        label_actor_pro[i].setValid(true);
                    } else if (i == 1 || i == 3) {
                        label_actor_pro[i].setValid(false);
                    }
                } else if (playerId == 1) {
                    label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 18));
                    if (i == 0 || i == 2) {
                        label_actor_pro[i].setValid(true);
                    } else if (i == 1 || i == 3) {
                        label_actor_pro[i].setValid(false);
                    }
                } else {
                    label_actor_pro[i].setValid(true);
                    if (i == 0 || i == 2) {
                        label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 18));
                    } else if (i == 1 || i == 3) {
                        label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 11));
                    }
                }
                if (i < 2) {
                    ((AnimatedSprite) (label_hao[i].texture)).setMode((byte) 4, (short) 0);
                } else {
                    ((AnimatedSprite) (label_hao[i].texture)).setMode((byte) 4, (short) 1);
                }
            }
            ((AnimatedSprite) (texture)).setMode((byte) 4, (short) playerId);
            // Level 0 is shown as level 1 and indexes table row 0. The label is zero-padded to two
            // digits, so 3 becomes "03" and 12 stays "12".
            int lv = actorLv;
            if (lv == 0) {
                lv = 1;
            }
            String lvstr = lv < 10 ? "0" + lv : lv + "";
            ((TextTexture) (comp_actor1_lv_num.texture)).setDisplayText(lvstr);


            int funcindex0 = 0, funcindex1 = 0;

            // Table columns per level row: actor 0 shows column 0 and actor 1 shows column 1.
            // Actor 2 shows column 2 in row 1 and column 1 in row 0, and its two rows shift up to
            // fit.
            if (playerId == 0) {
                funcindex0 = _Constant.player_func[actorIndex][lv - 1][0];
                label_actor_pro[0].setPosition(75, 72);
            } else if (playerId == 1) {
                funcindex0 = _Constant.player_func[actorIndex][lv - 1][1];
                label_actor_pro[0].setPosition(75, 72);
            } else {
                funcindex1 = 2;
                funcindex0 = _Constant.player_func[actorIndex][lv - 1][funcindex1];
                ((TextTexture) (actor_pro_num[1].texture)).setDisplayText(funcindex0 + "");
                // Places the suffix label after the number at 20 per digit, e.g. a value of 150
                // has three digits, so it sits 60 to the right of the number.
                label_hao[1].setPosition(actor_pro_num[1].posX + (funcindex0 + "").length() * 20, label_hao[1].y);
                funcindex0 = _Constant.player_func[actorIndex][lv - 1][1];

                label_actor_pro[0].setPosition(75, 55);
                label_actor_pro[1].setPosition(75, 100);
            }

            ((TextTexture) (actor_pro_num[0].texture)).setDisplayText(funcindex0 + "");
            label_hao[0].setPosition(actor_pro_num[0].posX + (funcindex0 + "").length() * 20, label_hao[0].y);

            fingerani.setShow(true);
            // At level 5 or above the next-level panel and cost are hidden and the max marker is
            // shown; otherwise the next level is previewed.
            if (lv >= 5) {
                ((AnimatedSprite) (comp_actor_up.texture)).setMode((byte) 4, (short) 2);
                comp_needcrytal.setValid(false);
                actor_pro_next.setValid(false);
                comp_actor_max.setValid(true);
                ((AnimatedSprite) (comp_actor_max.texture)).setMode((byte) 4, (short) 1);
            } else {
                // Property 1 equal to 1 shows the upgrade cost from table column 3; any other
                // value shows the unlock price from player_locked.
                if (ScriptLib.myplayer.getPlayerPro(playerId, 1) == 1) {
                    ((AnimatedSprite) (comp_actor_up.texture)).setMode((byte) 4, (short) 0);
                    ((TextTexture) (comp_needcrytal.texture)).setDisplayText(_Constant.player_func[actorIndex][lv - 1][3] + "");
                    actor_pro_next.setValid(true);
                } else {
                    ((AnimatedSprite) (comp_actor_up.texture)).setMode((byte) 4, (short) 1);
                    ((TextTexture) (comp_needcrytal.texture)).setDisplayText(_Constant.player_locked[playerId] + "");
                    actor_pro_next.setValid(true);
                }
                // The next-level badge sprite index is offset by playerId, so each actor gets its
                // own badge.
                actor_pro_next.setTexture(new AnimatedSprite("guanqia_ready", 12 + playerId));
                ((AnimatedSprite) (actor_pro_next.texture)).setMode((byte) 4, (short) 0);
                comp_actor_max.setValid(false);
                comp_needcrytal.setValid(true);

                // The preview reads table row lv, one past the current level, so the table needs a
                // row for every level up to 5.
                lv = lv + 1;
                String lv1 = lv < 10 ? "0" + lv : lv + "";
                ((TextTexture) (comp_actor2_lv_num.texture)).setDisplayText(lv1);

                if (playerId == 0) {
                    funcindex0 = _Constant.player_func[actorIndex][lv - 1][0];
                    label_actor_pro[2].setPosition(75, 72);
                    actor_pro_next.setPosition(201, 201);
                    comp_actor2_lv_num.setPosition(51, 12);
                } else if (playerId == 1) {
                    funcindex0 = _Constant.player_func[actorIndex][lv - 1][1];
                    label_actor_pro[2].setPosition(75, 72);
                    actor_pro_next.setPosition(201, 201);
                    comp_actor2_lv_num.setPosition(51, 12);
                } else {
                    funcindex1 = 2;
                    funcindex0 = _Constant.player_func[actorIndex][lv - 1][funcindex1];
                    ((TextTexture) (actor_pro_num[3].texture)).setDisplayText(funcindex0 + "");
                    label_hao[3].setPosition(actor_pro_num[3].posX + (funcindex0 + "").length() * 20, label_hao[3].y);
                    funcindex0 = _Constant.player_func[actorIndex][lv - 1][1];

                    label_actor_pro[2].setPosition(75, 40);
                    label_actor_pro[3].setPosition(75, 85);
                    actor_pro_next.setPosition(201, 215);
                    comp_actor2_lv_num.setPosition(51, -2);
                }
                ((TextTexture) (actor_pro_num[2].texture)).setDisplayText(funcindex0 + "");
                label_hao[2].setPosition(actor_pro_num[2].posX + (funcindex0 + "").length() * 20, label_hao[2].y);


                // The up arrows are placed just right of the next-level suffix labels, so they
                // follow any width change from the digit-based placement above.
                label_up[0].setPosition(label_hao[2].posX + label_hao[2].width, label_up[0].y);
                label_up[1].setPosition(label_hao[3].posX + label_hao[3].width, label_up[1].y);
            }
        }
    }
}
