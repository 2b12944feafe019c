/*
 * Runs the one-on-one PK screen. It shows the player's own card, gets a rival either from stored
 * player data or from a background fetch, and animates the rival card in together with a VS
 * animation. It then lets the player start the fight or pay to change the rival. Each frame, paint
 * runs the logic_ methods in a fixed order; they act on boolean flags that RivalRefreshThread and
 * the tween callbacks also write. recvParams must run before the first paint, because it looks up
 * the components, creates messageformani and resets the rival card. A press only stores a
 * pointCode; the screen changes later, once the out-animation ends.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.Input;
import android.util.Log;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.particle.ParticleInstance;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.BattleBtn;
import com.velbeno.popstar.ani.BreathAni;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.InterTitle;

public class GameFight_PK extends Screen {
    public static String FormName = "GameFight_PK";
    public static String uiName = "gamefight_pk";
    Component gamefight_pk;
    private Component label_player_head;
    private Component label_player_vip;
    private Component label_player_name;
    private Component label_player_lv_bg;
    private Component label_player_lv;
    private Component label_player_grade;
    private Component label_player_score_bg;
    private Component label_player_score;

    Component label_rival_head;
    Component label_rival_vip;
    private ParticleInstance particleani;
    private ParticleInstance particleani1;
    private Component label_rival_name;
    Component label_rival_lv_bg;
    private Component label_rival_lv;
    private Component label_rival_grade;
    Component label_rival_score_bg;
    private Component label_rival_score;

    Component label_vip_particle;

    private Component pk_list;
    private Component pk_star;//星

    private Component pk_refush_word;
    private Component pk_VS;
    private MessageFormAni messageformani;

    private FingerAni fingerani;
    public BattleBtn battlebtn;

    private BreathAni star_breathani;

    /**
     * Shared state of the rival card. initrival means the card has been filled. GetRival means a
     * rival still has to be fetched. updaterival means a fetch thread has been started.
     * rivaldisappear means the disappear tween is still running. rivalfail means the last fetch
     * failed.
     */
    boolean initrival;
    boolean GetRival;
    boolean updaterival;
    boolean rivaldisappear;
    boolean rivalfail;

    /**
     * 1 keeps the stored rival (a "msg_id" key also sets it), 2 discards it in recvParams, and 0
     * is the default.
     */
    private int PK_Style = 0;
    private int enterForm = 0;
    /**
     * pointEvent case 3 sets this to 1, which makes RivalRefreshThread charge the refresh cost and
     * initRival show the refresh headline.
     */
    public int refushRivalState = 0;//0.匹配 1.刷新

    public GameFight_PK(Component component) {
        super(component);

    }

    /**
     * -1 means no navigation is pending. couldPoint is set by initAni and cleared after the
     * navigation runs. refushfailtime counts paint calls between repeated InterTitle pushes.
     */
    private int pointCode = -1;
    private boolean couldPoint;
    private int refushfailtime = 0;

    /**
     * Sets the three flags that logic_vsani follows: start set, played and finished cleared.
     */
    private void vsAni() {
        pk_VS.setValid(true);
        AudioManager2.playSound(LauncherListener.EFF_VS);
        pk_vsanistart = true;
        pk_vsani = false;
        pk_vsaniover = false;

    }

    private boolean particlevip;

    private boolean pk_vsanistart;
    private boolean pk_vsani;
    private boolean pk_vsaniover;

    /**
     * Kept in Prefs under "enterFightPK", so the count survives restarts.
     */
    private static int enterFightPK = 0;

    /**
     * Uses up one of two allowed entries. With a stored value of 0 it stores 1 and returns true,
     * with 1 it stores 2 and returns true, and with 2 it returns false from then on. Because
     * checkRivalScore tests this after the uid check, an entry is used up only for rivals with a
     * negative uid.
     */
    private static boolean beEnterFightPK() {
        if (Prefs.hasInt("enterFightPK")) {
            enterFightPK = Prefs.getInt("enterFightPK");
        }
        if (enterFightPK < 2) {
            enterFightPK++;
            Prefs.putInt("enterFightPK", enterFightPK);
            Prefs.save();
            return true;
        }
        return false;
    }

    /**
     * Rewrites the rival map's "score" to the score to display and adds "disscore" as real minus
     * shown. Example: real 3000 with a stored "uid"+uid value of 1800 gives score "1800" and
     * disscore "1200". With no stored value, a negative uid, a remaining first entry and a real
     * score above 2500, a score from randomRange(1000, 2500) is stored so the same rival keeps it
     * later. Otherwise the map is left as is and the real score is returned. A non-numeric uid or
     * score throws NumberFormatException.
     */
    public static int checkRivalScore(ObjectMap rivalData) {

        String rUid = ((String) rivalData.get("uid"));
        String rScore = ((String) rivalData.get("score"));
        int randomUid = Integer.parseInt(rUid);// 接口返回的 数字
        int realScore = Integer.parseInt(rScore);//接口返回的 真实分数
        int shownScore = realScore;//要展示的 分数 已处理
        if (Prefs.hasString("uid" + rUid)) {// 本地有这个对手的 记录
            shownScore = Integer.parseInt(Prefs.getString("uid" + rUid));
            int disscore = realScore - shownScore;
            rivalData.put("score", shownScore + "");
            rivalData.put("disscore", disscore + "");
            Log.i("resuh匹配对手", "score == " + shownScore + "    disscore === " + disscore);
        } else if (randomUid < 0 && beEnterFightPK() && realScore > 2500) {//前两次进入  uid<0  分数>2500
            shownScore = GeomUtil.randomRange(1000, 2500);
            Prefs.putString("uid" + rUid, shownScore + "");
            Prefs.save();
            int disscore = realScore - shownScore;
            rivalData.put("score", shownScore + "");
            rivalData.put("disscore", disscore + "");
            Log.i("resuh匹配对手", "score == " + shownScore + "    disscore === " + disscore);
        }

        return shownScore;
    }

    /**
     * Fills the card once rival data is ready and the form's in-animation is over. It also runs
     * again after RivalRefreshThread clears initrival and GetRival.
     */
    private void logic_initrival() {
        if (!initrival && !GetRival &&
                messageformani.inAniOver()) {
            initRival();
        }
    }

    /**
     * Starts at most one fetch: updaterival blocks a second one until the thread clears it or
     * setRivalValid resets it. Waiting on rivaldisappear keeps a new rival from arriving while the
     * old card is still shrinking.
     */
    private void logic_getrival() {
        if (GetRival &&
                messageformani.inAniOver() &&
                !rivaldisappear && !updaterival) {

            updaterival = true;
            refushRival();

        }
    }

    /**
     * The first frame swaps in AnimationActor "6" on track 10. Later frames poll isComplete and
     * then switch to track 11, which ends the sequence.
     */
    private void logic_vsani() {
        if (pk_vsanistart) {

            if (!pk_vsani) {
                pk_vsani = true;
                AnimationActor actor = new AnimationActor("6");
                pk_VS.setTexture(actor);
                ((AnimationActor) pk_VS.texture).setTrack(10, false);
            }

            if (pk_vsani) {
                if (pk_VS != null && pk_VS.texture != null
                        && ((AnimationActor) pk_VS.texture).isComplete()) {
                    ((AnimationActor) pk_VS.texture).setTrack(11, true);
                    pk_vsaniover = true;
                    pk_vsanistart = false;
                }
            }
        }

    }

    /**
     * Adds the player's VIP particle once, after the in-animation.
     */
    private void logic_particlevip() {
        if (!particlevip && messageformani.inAniOver()) {
            particlevip = true;
            ScriptLib.addVipParticle(label_player_head, PersonalData.person_VIP);
        }
    }

    /**
     * Runs the stored press only after the out-animation started in pointEvent has finished.
     * Resetting pointCode and couldPoint makes it run once and blocks further presses. Code 1 goes
     * back to GameFight with enterForm. Code 2 sets gamePatten 2, kills every running tween and
     * shows GameForm.
     */
    private void logic_pointEvent() {
        if (pointCode != -1) {
            if (couldPoint)
                if (messageformani.outAniOver()) {
                    switch (pointCode) {
                        case 1:

                            ScreenManager.closeById(id);
                            ScreenManager.push(GameFight.FormName,
                                    GameFight.uiName, new Object[] { enterForm });
                            break;
                        case 2:

                            ScriptLib.gamePatten = 2;

                            ScreenManager.closeById(id);
                            Tweens.tweenManager.killAll();
                            ScreenManager.show(GameForm.FormName,
                                    GameForm.uiName, true, new Object[] {
                                            false, enterForm });
                            break;
                    }
                    pointCode = -1;
                    couldPoint = false;
                }
        }
    }

    /**
     * While a failed fetch is still waiting and this screen (or nothing) is on top, InterTitle is
     * pushed at once on the first frame, because the counter starts at 0. After that it is pushed
     * again only after 1000 further paint calls.
     */
    private void logic_refushtime() {

        if (rivalfail) {// 获取对手信息失败
            if (!ScriptLib.showUserMsg) {
                if (GetRival) {
                    if (ScreenManager.topComponent() == null
                            || ScreenManager.topComponent().id == id) {
                        if (refushfailtime > 0) {
                            refushfailtime--;
                        } else {
                            refushfailtime = 1000;
                            ScreenManager.push(InterTitle.FormName,
                                    InterTitle.uiName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shrinks the head to zero over 0.2s. RivalDisappearListener later clears rivaldisappear.
     */
    private void rivalDisappear() {
        rivaldisappear = true;
        Tween disappear = Tweens.scaleTo(label_rival_head, 0, 0, 0.2f);

        disappear.setCallback(new RivalDisappearListener(this));
    }

    /**
     * Everything starts at scale 0 or alpha 0 so two chains can reveal it. The head scales up over
     * 0.3s and then the VIP badge shows. The name fades in over 0.15s, then the level background,
     * then the score background.
     */
    private void rivalappear() {
        label_rival_head.setScale(0, 0);
        label_rival_head.setValid(true);
        label_rival_head.setAlpha(1);
        label_rival_name.setAlpha(0);
        label_rival_lv_bg.setAlpha(0);
        label_rival_score_bg.setAlpha(0);
        Tween appear = Tweens.scaleTo(label_rival_head, 1, 1, .3f);
        appear.setCallback(new RivalAppearVipListener(this));
        Tweens.fadeTo(label_rival_name, 1, .15f).setCallback(new RivalLvFadeListener(this));

    }

    /**
     * Hides the rival card and clears initrival and updaterival, so the card can be filled again
     * and a new fetch can start.
     */
    private void setRivalValid() {
        initrival = false;
        updaterival = false;
        pk_VS.setValid(false);
        label_rival_name.setValid(false);
        label_rival_vip.setValid(false);
        label_rival_lv_bg.setValid(false);
        label_rival_score_bg.setValid(false);
        if (particleani != null) {
            ParticleSystem.removeEffect(particleani);
            particleani = null;
        }
        rivalDisappear();
    }

    /**
     * Also clears the static ScriptLib.gamefight_pk reference to this screen.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (particleani != null) {
            ParticleSystem.removeEffect(particleani);
            particleani = null;
        }
        if (particleani1 != null) {
            ParticleSystem.removeEffect(particleani1);
            particleani1 = null;
        }
        if (fingerani != null) {
            fingerani.dispose();
            fingerani = null;
        }

        if (battlebtn != null) {
            battlebtn.dispose();
            battlebtn = null;
        }

        if (ScriptLib.gamefight_pk != null) {
            ScriptLib.gamefight_pk = null;
        }
    }

    /**
     * Fills the player's card from PersonalData and ScriptLib.myplayer and shows the matching
     * text. It then resets the rival side, which also starts the disappear tween.
     */
    public void init() {

        ((AnimatedSprite) label_player_head.texture).setMode((byte) 4,
                (short) PersonalData.headAction);

        // ---------------------name
        label_player_name.setTexture(new TextTexture(ScriptLib
                .setString(PersonalData.personName, 0, 30, 0, 0, "left",
                        "#ff9b4a19")));

        // ---------------------score
        label_player_score.setTexture(new TextTexture(ScriptLib
                .setTextrueNum("dantiaowang", 10, "left")));
        ((TextTexture) label_player_score.texture).setDisplayText(Integer
                .toString(PersonalData.bestScore_PK));

        // ------------------vip
        ScriptLib.setVip(PersonalData.person_VIP, label_player_vip);

        label_player_lv.setTexture(new TextTexture(ScriptLib.setTextrueNum(
                "chengwei", 2, "left")));
        ((TextTexture) label_player_lv.texture)
                .setDisplayText("" + ScriptLib.myplayer.exp_level);

        // Grade frames start at 0, so grade 3 shows frame 2. Grade 0 hides the icon.
        if (ScriptLib.myplayer.grade != 0) {
            ((AnimatedSprite) label_player_grade.texture).setMode(
                    (byte) 4, (short) (ScriptLib.myplayer.grade - 1));
        } else {
            label_player_grade.setValid(false);
        }

        pk_refush_word.setValid(true);
        pk_refush_word.setTexture(new TextTexture(ScriptLib.setString(
                "正在匹配对手…", 0, 24, 0, 0, "center", "#ff804000")));

        setRivalValid();
        pk_star.setScale(1, 1);

    }

    /**
     * The in-animation started here gates nearly every logic_ method and every press.
     */
    public void initAni() {

        couldPoint = true;

        messageformani = new MessageFormAni();
        messageformani.initAni(this, 0);

        // repeatYoyo(-1, 0) pulses pk_list toward 1.06 scale and back every second, without end.
        Tween playerexpani = Tween.to(pk_list, 1, 1.0f);
        playerexpani.target(1.06f, 1.06f);
        playerexpani.repeatYoyo(-1, 0f);
        playerexpani.start(Tweens.tweenManager);

        star_breathani = new BreathAni(pk_star);
        fingerani = new FingerAni(pk_star);
        fingerani.setShow(true);

    }

    /**
     * Must run before init and initAni, which use these components. VS stays hidden until a rival
     * is shown.
     */
    public void initComp() {

        label_player_head = findByName("label_player_head");
        label_player_vip = findByName("label_player_vip");
        label_player_name = findByName("label_player_name");
        label_player_lv_bg = findByName("label_player_lv_bg");
        label_player_lv = findByName("label_player_lv");
        label_player_grade = findByName("label_player_grade");
        label_player_score_bg = findByName("label_player_score_bg");
        label_player_score = findByName("label_player_score");
        pk_refush_word = findByName("pk_refush_word");

        label_rival_head = findByName("label_rival_head");
        label_rival_vip = findByName("label_rival_vip");
        label_rival_name = findByName("label_rival_name");
        label_rival_lv_bg = findByName("label_rival_lv_bg");
        label_rival_lv = findByName("label_rival_lv");
        label_rival_grade = findByName("label_rival_grade");
        label_rival_score_bg = findByName("label_rival_score_bg");
        label_rival_score = findByName("label_rival_score");

        pk_VS = findByName("pk_VS0");
        pk_VS.setValid(false);

        battlebtn = new BattleBtn(this, "dantiaowang", 9, false);

        pk_star = findByName("pk_star");
        pk_list = findByName("pk_list");

    }

    /**
     * Fills the rival card from ScriptLib.myplayer.rival. If "headimg" is not a number, it gives
     * up and sets GetRival, so logic_getrival fetches another rival on the next frame.
     */
    public void initRival() {

        initrival = true;
        GetRival = false;
        rivalfail = false;
        pk_VS.setValid(false);
        SeiverData.PK_Rival = ScriptLib.myplayer.rival;
        String headchar = ((String) ScriptLib.myplayer.rival.get("headimg"));
        try {
            ((AnimatedSprite) label_rival_head.texture).setMode(
                    (byte) 4, (short) Integer.parseInt(headchar));
        } catch (Exception e) {
            GetRival = true;
            updaterival = false;
            return;
        }
        // Despite its name, this holds the rival's "type": 2, 3 and 4 pick special headlines, and
        // any other value shows match or refresh success depending on refushRivalState.
        int headId = 0;
        if (SeiverData.PK_Rival.containsKey("type"))
            headId = Integer.parseInt((String) SeiverData.PK_Rival.get("type"));

        if (headId == 2) {
            pk_refush_word.setTexture(new TextTexture(ScriptLib.setString(
                    "复仇之战开始！", 0, 24, 0, 0, "center", "#ff804000")));
        } else if (headId == 3) {
            pk_refush_word
                    .setTexture(new TextTexture(ScriptLib.setString("挑战之旅开始！",
                            0, 24, 0, 0, "center", "#ff804000")));
        } else if (headId == 4) {
            pk_refush_word.setTexture(new TextTexture(ScriptLib.setString(
                    "使劲虐他吧！", 0, 24, 0, 0, "center", "#ff804000")));
        } else {
            if (refushRivalState == 0)

                pk_refush_word.setTexture(new TextTexture(ScriptLib.setString(
                        "匹配成功!", 0, 24, 0, 0, "center", "#ff804000")));
            else
                pk_refush_word.setTexture(new TextTexture(ScriptLib.setString(
                        "刷新成功!", 0, 24, 0, 0, "center", "#ff804000")));

        }

        String nike = ((String) ScriptLib.myplayer.rival.get("nickname"));
        String userscorePK = ((String) ScriptLib.myplayer.rival.get("score"));

        label_rival_name.setTexture(new TextTexture(ScriptLib.setString(nike, 0,
                30, 0, 0, "left", "#ff804000")));

        // The particle stays hidden until RivalAppearVipListener shows it after the head has
        // scaled in.
        label_vip_particle = ScriptLib.addVipParticle(label_rival_head,
                Integer.parseInt((String) ScriptLib.myplayer.rival.get("vip")));
        if (label_vip_particle != null) {
            label_vip_particle.setValid(false);
        }

        label_rival_head.setValid(true);
        label_rival_name.setValid(true);
        label_rival_score_bg.setValid(true);
        label_rival_lv_bg.setValid(true);

        //rival  score

        label_rival_score.setTexture(new TextTexture(ScriptLib.setTextrueNum(
                "dantiaowang", 10, "left")));

        TextTexture tt = (TextTexture) label_rival_score.texture;
        tt.setDisplayText(userscorePK);

        // level
        int levelId = Player.setExpLevel(Integer
                .parseInt((String) ScriptLib.myplayer.rival.get("exp")))[1];

        if (ScriptLib.myplayer.rival.containsKey("exp_level"))
            levelId = Integer.parseInt((String) ScriptLib.myplayer.rival
                    .get("exp_level"));

        label_rival_lv.setTexture(new TextTexture(ScriptLib.setTextrueNum(
                "chengwei", 2, "left")));
        ((TextTexture) label_rival_lv.texture).setDisplayText("" + levelId);

        int gradeId = Integer
                .parseInt((String) ScriptLib.myplayer.rival.get("grade"));
        if (gradeId != 0) {
            ((AnimatedSprite) label_rival_grade.texture).setMode(
                    (byte) 4, (short) (gradeId - 1));
            label_rival_grade.setValid(true);
        } else {
            label_rival_grade.setValid(false);
        }

        vsAni();
        if (ScriptLib.myplayer.rival.containsKey("msg_id")) {
            PK_Style = 1;
        }

        rivalappear();

    }

    @Override
    protected void initialize() {
        gamefight_pk = this;
    }

    /**
     * The back key goes through pointEvent, so the same gates apply. Returning false leaves the
     * key unconsumed.
     */
    @SuppressWarnings("static-access")
    @Override
    public boolean keyDown(int i) {
        if (i == Input.Keys.BACK) {
            pointEvent(1);
        }
        return false;
    }

    /**
     * The logic_ steps run before drawing each frame. The finger hint is drawn only while this
     * screen is on top.
     */
    @Override
    public void paint(SpriteBatch g, float parentAlpha, float interval) {

        logic_pointEvent();
        logic_getrival();
        logic_refushtime();
        logic_initrival();
        logic_particlevip();
        logic_vsani();

        super.paint(g, parentAlpha, interval);

        if (fingerani != null) {
            if (ScreenManager.topComponent() != null
                    && ScreenManager.topComponent().id == id) {

                fingerani.Paint(g);
            }
        }

    }

    /**
     * A press is ignored while another is pending, before initAni, during the in-animation or
     * while a user message shows. Start (2) checks and charges FIGHT_PK_START at once, logs the
     * spend and waits for the out-animation. Refresh (3) only checks FIGHT_PK_REFUSH here;
     * RivalRefreshThread charges it after a new rival arrives. If a fetch is still pending, start
     * and refresh only re-push InterTitle after a failure. Cases 14 and 4 act at once, without the
     * out-animation.
     */
    public void pointEvent(final int componentId) {
        if (this.pointCode == -1) {
            if (couldPoint) {
                if (messageformani.inAniOver()) {
                    if (!ScriptLib.showUserMsg) {
                        AudioManager2

                        .playSound(LauncherListener.EFF_SELECT);
                        switch (componentId) {

                            case 2:
                                // 出发

                                if (!rivaldisappear) {

                                    if (GetRival) {// 正在匹配中

                                        if (rivalfail) {// 获取对手信息失败

                                            ScreenManager.push(InterTitle.FormName, InterTitle.uiName);
                                        }
                                        return;
                                    }
                                    if (PersonalData.personCrytalNum < PaymentLib.FIGHT_PK_START) {
                                        PaymentLib.showPayment(PaymentLib.CHARGE,6,-9999);
                                        return;
                                    }

                                    PersonalData.updatePersonCrytal(-PaymentLib.FIGHT_PK_START,null);
                                    messageformani.outAni(0);
                                    this.pointCode = componentId;
                                    SendLog.addConsumeLog(18,
                                            SendLog.getNewConsumeHeroID(1, 18, 0,
                                                    ScriptLib.myplayer.getPlayerPro(2), 2),
                                            1, PaymentLib.FIGHT_PK_START,
                                            -9999,
                                            6);
                                }
                                break;
                            case 1:
                                messageformani.outAni(1);
                                this.pointCode = componentId;
                                break;
                            case 3:
                                // 刷新

                                if (!rivaldisappear) {

                                    if (GetRival) {// 正在匹配中

                                        if (rivalfail) {// 获取对手信息失败

                                            ScreenManager.push(InterTitle.FormName, InterTitle.uiName);
                                        }
                                        return;
                                    }

                                    if (PersonalData.personCrytalNum < PaymentLib.FIGHT_PK_REFUSH) {
                                        PaymentLib.showPayment(PaymentLib.CHARGE,6,-9999);
                                        return;
                                    }

                                    pk_refush_word.setValid(true);
                                    pk_refush_word.setTexture(new TextTexture(ScriptLib.setString("正在刷新对手中...", 0, 24, 0, 0, "center", "#ff804000")));
                                    // After the card is cleared, setting GetRival lets
                                    // logic_getrival start a fetch once the disappear tween ends.
                                    setRivalValid();

                                    PK_Style = 0;
                                    refushRivalState = 1;

                                    GetRival = true;
                                    updaterival = false;

                                }
                                break;
                            case 14:
                                // 活动
                                NewActivity.openMsg(20);

                                break;
                            case 4:
                                SeiverData.enterRank(SeiverData.ACTIVY_DAILY_RANK);
                                break;
                        }

                    }
                }
            }
        }
    }

    /**
     * Parameters go through String.valueOf, so Integer or String arguments both work. args[0] is
     * PK_Style and args[1] is enterForm.
     */
    @Override
    public void recvParams(Object... args) {
        if (args.length > 0) {
            this.PK_Style = Integer.parseInt(String.valueOf(args[0]));
        }
        if (args.length > 1) {
            this.enterForm = Integer.parseInt(String.valueOf(args[1]));
        }

        // A uid of 0 marks an invalid rival, so it is cleared, saved and a fetch is forced.
        if (ScriptLib.myplayer.rival.containsKey("uid") ?
                (Integer.parseInt((String) ScriptLib.myplayer.rival.get("uid")) == 0) : false) {// rival没有正确返回，接口返回uid=0

            ScriptLib.myplayer.setRival("-1");
            SaveData.setDB("player");
            Prefs.save();

            PK_Style = 0;

            GetRival = true;
        }

        initComp();
        initAni();
        init();
        // init has just started the disappear tween. Style 1 keeps the stored rival and clears
        // rivaldisappear right away. Style 2 discards it and forces a fetch. A stored rival
        // without a "statues" key is reused, and any other case fetches.
        if (PK_Style == 1
                && ScriptLib.myplayer.rival.size > 0) {
            GetRival = false;
            rivaldisappear = false;
        } else if (PK_Style == 2) {
            ScriptLib.myplayer.setRival("-1");
            SaveData.setDB("player");
            Prefs.save();

            PK_Style = 0;

            GetRival = true;
        } else if (ScriptLib.myplayer.rival.size > 0
                && !ScriptLib.myplayer.rival.containsKey("statues")) {
            GetRival = false;
        } else {
            GetRival = true;
        }
    }

    /**
     * The fetch runs off the render thread. Its result comes back only through the shared flags
     * and ScriptLib.myplayer.rival.
     */
    public void refushRival() {
        new RivalRefreshThread(this).start();
    }

}
