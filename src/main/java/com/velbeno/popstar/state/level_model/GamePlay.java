/*
 * Runs one level of a tile-clearing board game as a screen. recvParams takes a Level, builds the
 * HUD and its counters, then creates the GameManager that holds the board, plus the prop bar and
 * the intro animations. Each frame, paint steps through an intro (info bar, board fly-in, start
 * banner, coin tank) and then draws the board and HUD, advances the score count-up, progress bar,
 * countdown and glows, and layers tutorials and hints on top. Touches, HUD buttons (pointEvent)
 * and the back key must pass state flags such as pause, inAni, usePropAni, useProp and the
 * tutorial state before they reach GameManager or the prop code in doProp and useProp. Counters
 * and flags here are shared with GameManager and the animation helpers, alongside static tutorial
 * state in simpleTeach, CompelTeach, ScriptLib and Prefs, and loadNextLevel reuses the same screen
 * for the following level.
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;
import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.LauncherSupport;
import com.garrilio.lib.animation.Animation2;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.tween.TweenHelper;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.ActorAddAni;
import com.velbeno.popstar.ani.BombTimeStepAni;
import com.velbeno.popstar.ani.CoinsCollectTankAni;
import com.velbeno.popstar.ani.CoinsManager;
import com.velbeno.popstar.ani.LevelSuccessAni;
import com.velbeno.popstar.ani.PropLineAni;
import com.velbeno.popstar.ani.ShadowAni;
import com.velbeno.popstar.ani.StartLevelAni;
import com.velbeno.popstar.ani.TargetPetAni;
import com.velbeno.popstar.ani.TargetStarAni;
import com.velbeno.popstar.ani.WordFlyAni;
import com.velbeno.popstar.manager.GameManager;
import com.velbeno.popstar.manager.PropManager;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.obj.XBox;
import com.velbeno.popstar.obj.XBox_Prop;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.CompelTeach;
import com.velbeno.popstar.teach.Teach;
import com.velbeno.popstar.teach._Teach;
import com.velbeno.popstar.teach.simpleTeach;

import java.util.ArrayList;

public class GamePlay extends Screen {
    public static String FormName = "GamePlay";
    public static String uiName = "gameplay";
    /**
     * Static, so it outlives a single screen instance. Once teachInit has run it stays true until
     * teachReset clears it, which keeps the simple click tutorial from being set up again on every
     * frame.
     */
    private static boolean teachInitflag = false;
    public int levelId;
    public Level level;
    public long gameStartTime;
    public int curScore;
    public int stepscore;
    public int curStep;
    public int curFruitNum;
    public int curCageNum;
    int up_score;
    public int targetScore;
    public int targetCageNum;
    public int[][] targetCollectNum;
    public int[] starScore;
    /**
     * Five collect slots, each holding {piece type, collected so far}. initTargetCollect writes -1
     * as the type of a slot with no target; slots past the level's target list keep their old
     * values, which are {0, 0} on a new screen.
     */
    public int[][] curCollectNum = new int[5][2];
    /**
     * collect_num fills toward collect_max through updateCollect. Once it reaches the cap,
     * collectfinish opens the collect reward, and pointPropEvent then lets a prop be picked for
     * free.
     */
    public float collect_num;
    private int collect_max;
    public boolean useCollect;
    public boolean useCollectFinish;
    public boolean collectfinish;
    public int collectPropIndex;
    /**
     * Index of the prop the player has picked, or -1 for none. pointProp keeps it in step with
     * useProp and with the prop bar through PropManager.checkProp.
     */
    public int propIndex = -1;
    public StartLevelAni starlevelAni;
    public TargetPetAni targetmoveAni;
    public TargetStarAni targetstarAni;
    public GameManager gamemanager;
    private Component toplabel;
    public Component comp_game_nomal;
    public Component comp_level;
    public Component comp_level_num;
    public Component comp_row;
    public Component comp_row_num;
    public Component comp_coins;
    public Component comp_coins_num;
    public Component comp_score;
    public Component comp_score_num;
    public Component comp_destroy_all;
    public Component comp_step;
    public Component comp_step_num;
    public Component comp_step_light;
    public Component comp_time;
    public Component comp_time_minute;
    public Component comp_time_second;
    public Component comp_targetscore;
    public Component comp_targetscorenum;
    public Component comp_target_list;
    public Component comp_target_item;
    public Component comp_target_item_num;
    public Component comp_target_item_N;
    private Component comp_target_light;
    public Component comp_starprogress;
    public Component comp_starprogress1;
    public Component comp_collect_progress;
    /**
     * Frame counter for the idle glow cycle in logic_target_step_light. The target glow fires at
     * 300, the step glow at 600, and the counter wraps to 0 at 700.
     */
    int light_delay;
    /**
     * Set by PaintCollectLine once the intro has ended, so the unpause and checkTeach run only
     * once per level.
     */
    boolean checkCollectLock;
    boolean compAni;
    boolean targetlight;
    boolean steplight;
    private boolean compshake;
    public boolean pause;
    public boolean inAni;
    public boolean starani;
    private boolean staraniover;
    public boolean showCollectCoins;
    public boolean showCollectCoins_end;
    private WordFlyAni wordflyani;
    private ShadowAni shadowani;
    public LevelSuccessAni levelsuccessani;
    public ActorAddAni actoraddani;
    public CoinsCollectTankAni coinscollecttankani;
    private ArrayList proplineani;
    /**
     * curpoint is the grid cell pressed in onTouchDown. onTouchUp moves it into prepoint and
     * compares it with the release cell to choose between destroying a group and only selecting a
     * cell.
     */
    private Point prepoint;
    private Point curpoint;
    public boolean useProp;
    public boolean usePropAni;
    public Teach teach;
    private Component usepropremine;
    private Component usepropremine_1;
    public boolean showPlay;
    /**
     * controlStep stays -1 until the collect bar is full. updateCollect then sets it to 0,
     * updateStep adds one per move, and updateCollect compares it with
     * collectControlStep[controlStepIndex].
     */
    public int controlStep = -1;
    public int controlStepIndex = 0;
    public int collectControlStep[] = new int[]{3, 4, 5};//取坦克道具奖励的步数
    public PropManager propmanager;
    /**
     * Time in ms of the last one-second tick of the countdown. PaintCollectLine restarts it when
     * the intro ends, so the intro does not use up level time.
     */
    private double starttime;
    private double pausetime;
    public long gamePauseTime;
    private boolean teachRemineColPet;
    private boolean teach_Stone;
    /**
     * Texture keys released in recvParams once the level screen takes over.
     */
    String[] names = {"new_ddt1", "new_ddt2", "new_ddt3", "new_ddt4", "new_ddt5", "new_ddt6", "new_ddt7", "new_ddt8"};
    public boolean useBrushTeach;
    /**
     * Layout position of the top HUD panel, saved in initComp. When toplabel is set, paint places
     * the panel at this position plus toplabel's position.
     */
    float[] gamenomalxy = new float[2];
    /**
     * paint clears this on the first frame through hideTeachInfo, and onTouchUp ignores releases
     * while it is true.
     */
    boolean teachInfoShowing = true;  //显示引导信息
    /**
     * Cleared by paint when the board fly-in ends, and also by endBoxFlyIn. While it is true,
     * onTouchUp ignores releases and paint skips the HUD overlays.
     */
    boolean BoxFlying = true;
    /**
     * Stage counter for paint: 0 hides the info bar, 1 starts the board fly-in, 2 waits for it to
     * finish, and 3 or more draws the full game. loadNextLevel sets it back to 0 so the sequence
     * replays.
     */
    int dogameendtime = 0;
    /**
     * Seconds left in time-limit mode (gameMode 6); showTime displays it as mm:ss.
     */
    public int curTimeLimit;

    /**
     * While true, updateScore raises the shown score by 10 per frame toward curScore. It turns
     * false once the shown value catches up.
     */
    boolean updatescore = true;
    /**
     * True until the first move or prop use of the level; that first action zeroes BirthInterval
     * before counting it.
     */
    public boolean reset = true;
    /**
     * Count of moves and prop uses so far, capped at level.birthStep. updateStep and useProp raise
     * it and set gamemanager.relativeBirth.
     */
    public int BirthInterval;
    public boolean isPointLogic;
    boolean playtimemusic = false;
    /**
     * Set to 2 when a tap closes the COL_PET or STEP tutorial in checkToucnTeach.
     */
    public int specialteach = 0;
    private boolean teachBoom1 = false;

    /**
     * Boxes highlighted by the current tutorial. touchRectTeachPoint checks taps against this
     * list, and the USE_SAC block lasts until the list is empty.
     */
    public ArrayList teachBoxArray = new ArrayList();
    /**
     * While true, every onTouchUp returns at once. paintTeach clears it when teachBoxArray is
     * empty.
     */
    public boolean specialTeachLevel4;
    float teachBoxRect[] = new float[4];
    boolean teachCollectFruit;
    Point petpoint = null;
    private int progress_pre;

    Component CompClickTip;
    Component CompClickTip2;
    Component CompUsePropTip_1;
    Component CompUsePropTip_2;
    boolean showClickTip = false;
    /**
     * Stage of the prop hint: 0 means none, 1 plays the one-shot intro animation, and 2 loops the
     * hint animation (see showSpine).
     */
    int showUsePropTip = 0;
    public boolean PropTipUsing = false;
    /**
     * Hint kind read by getTipSite: 3 points past a pet's run of boxes, 0 or 1 at the cell after a
     * pet, and any other value uses the weight map. showSpine also offsets its animation tracks by
     * this value.
     */
    private int TipPropType = 0;

    /**
     * Click tutorial cells stored as flat pairs of 1-based (row, column), read two at a time from
     * posIndex. For example, {4, 3} is 0-based cell (3, 2).
     */
    int[] pos = null;
    int posIndex = 0;
    /**
     * Set when the click tip has just moved to a new cell. The next move or prop use only clears
     * this flag, instead of ending the tip.
     */
    boolean AlreadyDoTeachNext = true;
    /**
     * Prefix of the Prefs key that stores how many more times each level's click tutorial may be
     * shown.
     */
    private final String StrKey = "TeachsNum_";

    public GamePlay(Component param) {
        super(param);
    }

    /**
     * 界面初始化
     */
    @Override
    protected void initialize() {
        // Particles from the previous screen are dropped before the level starts. A Teach object
        // already held by this instance is reused rather than replaced.
        setClickable(true);
        progress_pre = 0;
        ParticleSystem.releaseAll();
        if (teach == null) teach = new Teach();//引导
        gameStartTime = System.currentTimeMillis();
    }

    /**
     * The order below matters. initComp creates the HUD components that init writes to. initAni
     * builds propmanager and needs gamemanager for LevelSuccessAni. initCompAni calls
     * propmanager.initani, so it must run after initAni.
     */
    @Override
    public void recvParams(Object... par) {

        // With no parameter, the level and levelId already held are reused.
        if (par.length > 0) {
            level = (Level) par[0];
            levelId = level.id;
        }
        initComp();
        init();
        gamemanager = new GameManager(level, this);
        gamemanager.init();
        initAni();
        initCompAni();
        AudioManager2.playMusic(LauncherListener.S_GAME);
        ScriptLib.levelLogInit();
        // Map screen textures are released because the level screen does not draw them.
        HlgeLauncher.disposeTextures(names);
        Animation2.release(new String[]{"map_ditu"});

        // The row label shows how many board rows go beyond nine; for example, a 12-row board
        // shows 3. With nine rows or fewer the label is hidden.
        if (gamemanager.boxArray.length > 9) {
            ((TextTexture) comp_row_num.texture).setDisplayText("" + (gamemanager.boxArray.length - 9));
        } else {
            comp_row_num.setValid(false);
        }
    }

    /**
     * 初始化各项数据
     */
    public void init() {
        // loadNextLevel also calls this, so every counter set here starts the new level from zero.
        ScriptLib.gameplay.updateCoinsNum();

        // collect_max is 100 minus the player table value at the current pro level. For example, a
        // table value of 20 gives a cap of 80.
        int pro = ScriptLib.myplayer.getPlayerPro(2) - 1;
        collect_max = 100 - _Constant.player_func[ScriptLib.myplayer.getId()][pro][0] * 100 / 100;

        //更新等级
        ((TextTexture) comp_level_num.texture).setDisplayText("" + levelId);
        //显示当前分数
        curScore = 0;
        curFruitNum = 0;
        curCageNum = 0;
        progress_pre = 0;
        ((TextTexture) comp_score_num.texture).setDisplayText("" + curScore);
        //显示步数
        if (level.beMoveLimit == true) {
            curStep = level.moveLimit;
            ((TextTexture) comp_step_num.texture).setDisplayText("" + curStep);
            comp_step_light.setValid(false);
        } else {
            comp_step.setValid(false);
        }
        //显示目标分数
        targetScore = level.scoreTargets[level.scoretarget];
        ((TextTexture) comp_targetscorenum.texture).setDisplayText("" + targetScore);

        // Player ids 0, 1 and 2 give collect prop indexes 2, 4 and 3. Any other id keeps the
        // earlier value, and level 5 always forces 3.
        if (ScriptLib.myplayer.getId() == 0) collectPropIndex = 2;
        else if (ScriptLib.myplayer.getId() == 1) collectPropIndex = 4;
        else if (ScriptLib.myplayer.getId() == 2) collectPropIndex = 3;

        if (level.id == 5) collectPropIndex = 3;
        // Clears any collect progress left over from a previous level.
        updateCollect(-1);
        // Each game mode hides the HUD parts it does not use. Mode 0 counts curFruitNum against
        // collectPetNum, 1 counts destroyed cages, 2 and 5 show the collect list, 3 keeps only the
        // score target, 4 shows a destroy-all caption, and 6 adds the countdown.
        switch (level.gameMode) {
            case 0:
                ((TextTexture) comp_target_item_num.texture).setDisplayText("" + curFruitNum);
                ((TextTexture) comp_target_item_N.texture).setDisplayText("" + level.collectPetNum);
                comp_destroy_all.setValid(false);
                comp_targetscore.setValid(false);
                comp_time.setValid(false);
                break;
            case 1:
                targetCageNum = level.destroyCageNum;
                comp_target_item.setTexture(new AnimatedSprite("liti_ui", 20));
                ((AnimatedSprite) comp_target_item.texture).setMode((byte) 4, (short) 0);
                ((TextTexture) comp_target_item_num.texture).setDisplayText("" + curCageNum);
                ((TextTexture) comp_target_item_N.texture).setDisplayText("" + targetCageNum);
                if (HlgeLauncher.ready)
                    Log.e("加载target_item", "target_item   加载" + (HlgeLauncher.unusedCounter++));
                comp_target_item.setScale(0.7f, 0.7f);
                comp_targetscore.setValid(false);
                comp_destroy_all.setValid(false);
                comp_time.setValid(false);
                break;
            case 2:
                initTargetList();
                comp_destroy_all.setValid(false);
                comp_targetscore.setValid(false);
                comp_time.setValid(false);
                break;
            case 3:
                comp_destroy_all.setValid(false);
                comp_target_list.setValid(false);
                comp_time.setValid(false);
                break;
            case 4:
                comp_destroy_all.setTexture(new TextTexture(ScriptLib.setString("完美消除", 0, 32, 0, 0, "left", ScriptLib.COLOR_BLACK_)));
                comp_targetscore.setValid(false);
                comp_target_list.setValid(false);
                comp_time.setValid(false);
                break;
            case 5:
                initTargetList();
                comp_destroy_all.setValid(false);
                comp_targetscore.setValid(false);
                comp_time.setValid(false);
                break;
            case 6://限制时间分数
                curTimeLimit = level.timeLimit;
                showTime();
                ((TextTexture) comp_targetscorenum.texture).setDisplayText("" + level.scoreTargets[level.scoretarget]);
                comp_target_list.setValid(false);
                comp_destroy_all.setValid(false);
                break;
            default:
                break;
        }
    }

    /**
     * Every active slot writes to the same item and count components, so the slot left on screen
     * is the last one in 0..4 with a positive target. Slots past the list, or with a target of
     * zero or less, are skipped.
     */
    private void initTargetList() {
        int[][] targetCollectNums = level.targetCollectNums;
        int len = targetCollectNums.length;
        for (int i = 0; i < 5; i++) {
            if (i > len - 1 || targetCollectNums[i][1] <= 0) {
            } else {
                // Only mode 2 swaps the icon to the slot's piece type; mode 5 keeps the icon from
                // the layout.
                if (level.gameMode == 2) {
                    comp_target_item.setTexture(new AnimatedSprite("liti_ui", targetCollectNums[i][0] + 0));
                    ((AnimatedSprite) comp_target_item.texture).setMode((byte) 4, (short) 0);
                }
                if (HlgeLauncher.ready)
                    Log.e("加载target_item", "target_item   加载" + (HlgeLauncher.unusedCounter++));
                comp_target_item.setScale(0.7f, 0.7f);
                //显示目标数量
                ((TextTexture) comp_target_item_N.texture).setDisplayText(targetCollectNums[i][1] + "");
                //显示当前数量
                ((TextTexture) comp_target_item_num.texture).setDisplayText("0");
            }

        }
        initTargetCollect();
    }

    /**
     * Fills curCollectNum from the level targets. A slot with a positive target tracks that piece
     * type, and a slot without one gets -1 so that isCollectOver and updateDestroyCollect skip it.
     * Every count starts at 0.
     */
    private void initTargetCollect() {
        //设置当前收集数目
        for (int i = 0; i < curCollectNum.length; i++) {
            if (i >= level.targetCollectNums.length)
                break;
            else if (level.targetCollectNums[i][1] > 0) curCollectNum[i][0] = level.targetCollectNums[i][0];
            else curCollectNum[i][0] = -1;
            curCollectNum[i][1] = 0;
        }
    }

    public void initComp() {
        comp_game_nomal = findByName("game_nomal");
        gamenomalxy[0] = comp_game_nomal.posX;
        gamenomalxy[1] = comp_game_nomal.y;

        comp_level = findByName("level");
        comp_level_num = findByName("level_num");
        comp_level_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("level", 2, "center")));
        comp_starprogress = findByName("starprogress");
        ((AnimatedSprite) comp_starprogress.texture).setMode((byte) 4, (short) 0);
        // A second copy of the star bar. paintProgressBar draws it clipped, as the filled part
        // over the empty bar.
        comp_starprogress1 = new Component(null);
        comp_starprogress1.setPosition(comp_starprogress.posX, comp_starprogress.y);
        comp_starprogress1.setWidthHeight(comp_starprogress.width, comp_starprogress.height);
        comp_starprogress1.setTexture(new AnimatedSprite("level", 4));
        ((AnimatedSprite) comp_starprogress1.texture).setMode((byte) 4, (short) 1);

        comp_coins_num = findByName("label_coins_num");
        comp_coins_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("level", 17, "left")));
        comp_coins = findByName("label_coins");
        updateCoinsNum();

        comp_row_num = findByName("label_row_num");
        comp_row_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("level", 17, "center")));
        comp_row = findByName("label_row");

        comp_score = findByName("score");
        comp_score_num = findByName("score_num");
        comp_score_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("level", 9, "left")));

        comp_destroy_all = findByName("destroy_all");

        comp_step = findByName("step");
        comp_step_num = findByName("step_num");
        comp_step_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("level", 7, "center")));
        // Glow drawn as a child of the step number and centred on it. setLight and
        // logic_target_step_light swap its animation.
        comp_step_light = new Component(null);
        comp_step_light.setTexture(new AnimationActor("31"));
        comp_step_light.setPosition(comp_step_num.width / 2, comp_step_num.height / 2);
        comp_step_num.addDisplayable(comp_step_light);

        comp_time = findByName("time");
        comp_time_minute = findByName("time_minute");
        comp_time_minute.setTexture(new TextTexture(ScriptLib.setTextrueNum("level", 7, "center")));
        comp_time_second = findByName("time_second");
        comp_time_second.setTexture(new TextTexture(ScriptLib.setTextrueNum("level", 7, "center")));

        comp_targetscore = findByName("targetscore");
        comp_targetscorenum = findByName("targetscorenum");
        comp_targetscorenum.setTexture(new TextTexture(ScriptLib.setTextrueNum("level", 13, "center")));

        comp_target_list = findByName("target_list");
        comp_target_item = findByName("target_item");
        comp_target_item_num = findByName("target_item_num");
        comp_target_item_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("level", 13, "center")));
        comp_target_item_N = findByName("target_item_N");
        comp_target_item_N.setTexture(new TextTexture(ScriptLib.setTextrueNum("level", 13, "center")));

        // Glow drawn as a child of the target list. setLight replays it when a target counter
        // changes, and logic_target_step_light plays it when idle.
        comp_target_light = new Component(null);
        comp_target_light.setTexture(new AnimationActor("23"));
        comp_target_light.setPosition(comp_target_list.width / 2 - 10, comp_target_list.height / 2);
        comp_target_list.addDisplayable(comp_target_light);

        comp_collect_progress = findByName("collect_progress");
        comp_collect_progress.setValid(false);

        // The coin tank exists only when coin collection is on. It starts locked when
        // openLevelIndex is 2 or more and CollectTankLock is already saved; otherwise it starts
        // unlocked.
        if (CoinsManager.collectcoin) {
            coinscollecttankani = new CoinsCollectTankAni(this, comp_coins);
            if ((SaveData.openLevelIndex + 2 >= 4) && SaveData.CollectTankLock) {
                coinscollecttankani.setCollectLock(true);
            } else coinscollecttankani.setCollectLock(false);
        }
    }

    /**
     * compAni stays true while the top panel slides from y = -320 back to its layout y over one
     * second. paintStartAni waits for it to clear before starting the level banner.
     */
    public void initCompAni() {
        compAni = true;

        float dy = comp_game_nomal.y;
        comp_game_nomal.setPosition(comp_game_nomal.posX, -320);
        TweenHelper.createTween(comp_game_nomal, comp_game_nomal.posX, dy, 1, aurelienribon.tweenengine.equations.Circ.INOUT).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                compAni = false;
            }
        });

        // propmanager must already exist here, which is why recvParams and loadNextLevel create it
        // first.
        propmanager.initani(1);
    }

    public void initAni() {
        // inAni blocks touches, buttons and the countdown until PaintCollectLine clears it after
        // the start banner.
        inAni = true;

        wordflyani = new WordFlyAni();

        starlevelAni = new StartLevelAni(this, level);
        starlevelAni.init();

        targetmoveAni = new TargetPetAni(this, level.collectPetNum);

        propmanager = new PropManager(0);
        propmanager.init(this);
        // 道具移动线组
        proplineani = new ArrayList();

        usepropremine = new Component(null);
        usepropremine.setTexture(new AnimationActor("8"));
        usepropremine.setValid(false);
        usepropremine_1 = new Component(null);
        usepropremine_1.setTexture(new AnimationActor("8"));
        usepropremine_1.setValid(false);

        // Built from the gamemanager current at this call; loadNextLevel hands it the new manager
        // through init.
        levelsuccessani = new LevelSuccessAni(gamemanager);

        actoraddani = new ActorAddAni(this);
        shadowani = new ShadowAni();
    }

    public void initNewComp() {
    }

    /**
     * Each owned helper is released and set to null. List entries are disposed from the end, so
     * removing one does not shift the entries not yet visited. The shared static tutorial state in
     * simpleTeach and CompelTeach is released as well.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (gamemanager != null) {
            gamemanager.exit();
            gamemanager = null;
        }
        if (toplabel != null) {
            toplabel.dispose();
            toplabel = null;
        }
        if (propmanager != null) {
            propmanager.dispose();
            propmanager = null;
        }
        if (targetstarAni != null) {
            targetstarAni.exit();
            targetstarAni = null;
        }
        if (targetmoveAni != null) {
            targetmoveAni.dispose();
            targetmoveAni = null;
        }
        for (int i = proplineani.size() - 1; i >= 0; i--) {
            ((PropLineAni) proplineani.get(i)).dispose();
            proplineani.remove(i);
        }
        proplineani.clear();
        proplineani = null;
        for (int i = teachBoxArray.size() - 1; i >= 0; i--) {
            ((XBox) teachBoxArray.get(i)).dispose();
            teachBoxArray.remove(i);
        }
        teachBoxArray.clear();
        teachBoxArray = null;
        if (usepropremine != null) {
            usepropremine.dispose();
            usepropremine = null;
        }
        if (usepropremine_1 != null) {
            usepropremine_1.dispose();
            usepropremine_1 = null;
        }
        if (levelsuccessani != null) {
            levelsuccessani.dispose();
            levelsuccessani = null;
        }
        teach.dispose();
        teach = null;
        if (starlevelAni != null) {
            starlevelAni = null;
        }
        if (wordflyani != null) {
            wordflyani.dispose();
            wordflyani = null;
        }
        if (coinscollecttankani != null) {
            coinscollecttankani.dispose();
            coinscollecttankani = null;
        }
        if (CompUsePropTip_1 != null) {
            CompUsePropTip_1.dispose();
            CompUsePropTip_1 = null;
        }
        if (CompUsePropTip_2 != null) {
            CompUsePropTip_2.dispose();
            CompUsePropTip_2 = null;
        }
        if (CompClickTip != null) {
            CompClickTip.dispose();
            CompClickTip = null;
        }
        if (CompClickTip2 != null) {
            CompClickTip2.dispose();
            CompClickTip2 = null;
        }
        simpleTeach.endClickTip();
        CompelTeach.disposs();
    }

    /**
     * 主动画
     */
    @Override
    public void paint(SpriteBatch batch, float dx, float dy) {
        // Runs once per frame. Through the dogameendtime stages, the first call both hides the
        // info bar and starts the board fly-in. Until GameManager reports that the fly-in is done,
        // only the buildings and child components are drawn.
        ScriptLib.showSoundFruit = false;
        // When toplabel is attached, the top panel follows it, offset from the saved layout
        // position.
        if (toplabel != null)
            comp_game_nomal.setPosition(gamenomalxy[0] + toplabel.posX, gamenomalxy[1] + toplabel.y);

        super.paint(batch, dx, dy, false);

        if (dogameendtime == 0) {
            hideTeachInfo();
            dogameendtime++;
        }

        if (teachInfoShowing == false) {
            if (dogameendtime == 1) {
                gamemanager.BoxFlyInOut(true);
                dogameendtime++;
            }

            if (gamemanager.BoxFlying == true) {
                gamemanager.paintBuildings(batch);
                _paint_sons(batch, dx, dy);
            } else {

                // The local BoxFlying copy is cleared once here, and onTouchUp starts accepting
                // releases from then on.
                if (dogameendtime == 2) {
                    BoxFlying = false;
                    dogameendtime++;
                }

                if (BoxFlying == true) {
                    gamemanager._paint(batch);
                    _paint_sons(batch, dx, dy);
                } else {

                    // Full game frame. The draw order sets the layering: board first, then
                    // children and HUD, then score, combo and coin effects, props, tutorials, prop
                    // lines, and finally the hint animations on top.
                    if (gamemanager != null) gamemanager._paint(batch);

                    actoraddani.logic(batch);
                    _paint_sons(batch, dx, dy);
                    if (gamemanager.pethelpani != null && gamemanager.readypetdie == false)
                        gamemanager.pethelpani.paintPetHelp(batch);
                    gamemanager.bombtimestepani.Paint(batch);
                    targetmoveAni.Paint(batch);
                    updateScore();
                    //进度条
                    paintProgressBar(batch);
                    if (targetstarAni != null) targetstarAni._paint(batch);
                    paintStartAni(batch);

                    PaintCollectLine(batch);

                    gamemanager.scoreManager._paint(batch);
                    gamemanager.combAni._paint(batch);
                    gamemanager.coinsAni._paint(batch);

                    // The countdown is driven from paint, so it only advances while full frames
                    // are drawn.
                    updataLimitTime();  //时间模式计算
                    if (levelsuccessani != null) levelsuccessani.Paint(batch);

                    if (propmanager != null) propmanager.Paint(batch);
                    paintTeach(batch);
                    PaintPropLine(batch);
                    paintUseProp(batch);

                    if (shadowani != null) shadowani.Paint(batch);

                    showSpine(batch);
                    // showPlay is a one-shot request to replace the board with the next level from
                    // inside the paint loop.
                    if (showPlay == true) {
                        loadNextLevel();
                        showPlay = false;
                    }
                    simpleTeach.paint(batch);
                    // The click tutorial is set up once the start banner has ended; teachInitflag
                    // stops repeat setups.
                    if (staraniover == true) teachInit();

                    updateTippos();
                    logic_target_step_light();

                }
            }
        } else {
            _paint_sons(batch, dx, dy);
        }
    }

    /**
     * A press only records and highlights the touched cell; the move itself happens on release.
     */
    @Override
    public Component onTouchDown(float x, float y) {

        // 有遮罩时只响应提示区域内的点击
        if (!GeomUtil.containsPoint(x, y, simpleTeach.Rect) && simpleTeach.paintShadow) return null;

        // The empty statements skip selection during a tutorial or the coin-collect screen, but
        // the press still reaches super.onTouchDown.
        if (teach != null && teach.teaching == true) ;
        else if (showCollectCoins) ;
        else {
            // A press during the idle part of the start-level banner (shown, but not sliding in or
            // out) sends the banner out.
            if (starlevelAni.ani && !starlevelAni.inAni && !starlevelAni.outAni) {
                starlevelAni.outAni();
            }

            // Presses do nothing while the game is paused, while a prop or collect animation
            // plays, during the intro, or while the map or laser is moving.
            if (pause || usePropAni || useCollectFinish || inAni || gamemanager.mapMove || gamemanager.proplaserani)
                ;
            else {
                if (useProp == false && useCollect == false) {

                    // prepoint is cleared so that a cell from an earlier gesture cannot match on
                    // release.
                    prepoint = null;

                    curpoint = gamemanager.getPoint(x, y);
                    if (curpoint != null) {
                        gamemanager.setCheckedBoxArray(curpoint);
                    }
                }
            }
        }
        return super.onTouchDown(x, y);
    }

    @Override
    public boolean onTouchMove(float x, float y) {
        return super.onTouchMove(x, y);
    }

    @Override
    public boolean onTouchUp(float x, float y) {

        // The destroy result is used for the compel tutorial steps below. The value finally
        // returned comes from super.onTouchUp, or is false on an early exit.
        boolean ret = false;
        try {

            // The USE_SAC tutorial blocks every release until its highlighted boxes are cleared.
            if (specialTeachLevel4) return ret;
            // A release inside the tip rectangle closes any tip message and lifts the shadow. On
            // level 10 the shadow stays until the last pair in pos is reached; for example, with
            // six entries it lifts once posIndex is 4.
            if (GeomUtil.containsPoint(x, y, simpleTeach.Rect)) {

                if (simpleTeach.message != null) {
                    simpleTeach.endTipMessage();
                }
                if (simpleTeach.paintShadow) {
                    if (level.id == 10) {
                        if (posIndex + 2 >= pos.length) simpleTeach.shadowOff();
                    } else simpleTeach.shadowOff();
                }
            } else if (simpleTeach.paintShadow) {
                return ret;
            }
            if (simpleTeach.click != null) {
                clickForTeach(x, y);
            }
        } catch (Exception e) {

            Log.e("gamemanager.touchInTeachRect()", "gamemanager.touchInTeachRect()");
        }

        // The press highlight from onTouchDown is always cleared, even when the release is ignored
        // below.
        gamemanager.setUnCheckedBox();

        if (gamemanager.readypetdie) return ret;
        if (teachInfoShowing || BoxFlying) return ret;
        // While timed bombs are counting down, releases are ignored until bombTimeStop reaches 3.
        if (gamemanager.bombTimeArray_des.size() > 0 && BombTimeStepAni.bombTimeStop < 3) return ret;

        // Computed before any destroy, so the compel tutorial can tell whether this release hit
        // its highlighted area.
        boolean compelMatch = CompelTeach.getInstance().touchLevelUnCompelTeach(x, y);
        if (teach != null && teach.teaching == true) {
            // During a tutorial, checkToucnTeach decides what happens: false swallows the release,
            // and true lets it reach the board.
            if (!checkToucnTeach(x, y)) return ret;
        }

        // During the intro, a release at step 2 of the tank unlock animation moves the tank on
        // instead of playing a move.
        if (inAni && coinscollecttankani.collectTankLockani && coinscollecttankani.collectTankLockStep == 2) {
            coinscollecttankani.setLockTankMove();
            return super.onTouchUp(x, y);
        }
        // A release while the tank's boom animation plays only moves that animation on.
        if (coinscollecttankani.boomani && !coinscollecttankani.boomaniover) {
            coinscollecttankani.setBoomaniOver(false);
            return super.onTouchUp(x, y);
        }
        if (pause || usePropAni || inAni || gamemanager.mapMove || gamemanager.proplaserani)
            ret = super.onTouchUp(x, y);
        else {
            if (showCollectCoins) ret = super.onTouchUp(x, y);
            else if (useProp == false && useCollect == false) {
                if (useCollectFinish) ret = super.onTouchUp(x, y);
                else {
                    try {
                        // A release on the same Point object as the press, or on a box in the
                        // group that checkDes finds from the pressed cell, destroys the group. Any
                        // other release only selects the released cell through clearThePointBox.
                        prepoint = curpoint;
                        curpoint = gamemanager.getPoint(x, y);
                        if (curpoint != null) {
                            if (prepoint != null && (prepoint == curpoint || gamemanager.checkDes(prepoint, new ArrayList()).contains(gamemanager.checkExist(curpoint.x, curpoint.y)))) {
                                ret = gamemanager.destroyBox(curpoint);
                            } else {
                                ret = gamemanager.clearThePointBox(curpoint);
                            }
                        }
                        // Cleared so that a later release without a press cannot reuse this cell.
                        curpoint = null;

                        if (ret && gamemanager.pethelpani != null)
                            gamemanager.pethelpani.stopPetHelp();

                        // In a compel tutorial, a destroy inside its area advances the step; for
                        // tutorial index 2 it restarts at step 0 instead. A destroy outside the
                        // area ends any compel tutorial except index 2. With no compel tutorial
                        // running, any destroy clears it.
                        if (CompelTeach.getInstance().beTeach()) {
                            if (compelMatch) {
                                if (ret) {
                                    if (CompelTeach.getInstance().levelUnCompelTeachIndex == 2) {
                                        CompelTeach.getInstance().setLevelUnCompelTeach(true, CompelTeach.getInstance().levelUnCompelTeachIndex, 0, null);
                                    } else {
                                        CompelTeach.getInstance().setLevelUnCompelTeach(true, CompelTeach.getInstance().levelUnCompelTeachIndex, CompelTeach.getInstance().levelUnCompelTeachStep + 1, null);
                                    }
                                }
                            } else {
                                if (ret) {
                                    if (CompelTeach.getInstance().levelUnCompelTeachIndex != 2) {
                                        CompelTeach.getInstance().setLevelUnCompelTeach(false, 0, 0, null);
                                        gamemanager.setBoxRemind_Special(false);
                                    }
                                }
                            }
                        } else if (ret == true) {
                            CompelTeach.getInstance().setLevelUnCompelTeach(false, 0, 0, null);
                        }

                    } catch (Exception e) {
                        Log.e("clearBox", "gameplay.clearBox()");
                    }
                    ret = super.onTouchUp(x, y);
                }
            } else {

                // Prop mode. While the brush colour check is open, releases are ignored. With the
                // brush picked, a release on an unlocked plain box marks that box and moves the
                // colour picker to it. Any other prop is applied at once by doProp and then
                // deselected.
                Point point = gamemanager.pointInDrawMap(x, y);

                if (propmanager.isUseBrush_check()) return super.onTouchUp(x, y);
                else if (propmanager.isUseBrush() && !propmanager.isUseBrush_check()) {

                    if (point == null) return super.onTouchUp(x, y);
                    else {

                        XBox box = gamemanager.checkExist(point.x, point.y);
                        if (box != null && box.getLock_Type() == 0 && box.getType_Type() == 0) {
                            gamemanager.setClearNotice();
                            box.setRemine(true);
                            gamemanager.noticeArray.add(box);
                            propmanager.pointBrush(box.nowX, box.nowY, true);
                        } else {
                            return super.onTouchUp(x, y);
                        }
                    }
                } else if (propmanager.isUseBrush_check()) return super.onTouchUp(x, y);
                else {
                    doProp(x, y, -1);
                    useProp = false;
                    CompelTeach.getInstance().setLevelUnCompelTeach(false, 0, 0, null);
                    gamemanager.setBoxRemind_Special(false);
                }
                ret = super.onTouchUp(x, y);
            }
        }
        return ret;
    }

    /**
     * Returns true to let the release reach the board, and false to swallow it. Most tutorials
     * advance through teach.teachState: an early tap moves the highlight or animation and is
     * swallowed, and a tap inside the final rectangle ends the tutorial, sometimes chaining into
     * the next one through a callback.
     */
    private boolean checkToucnTeach(float x, float y) {
        if (teach.teachAni) return false;
        int tid = teach.getTeachIndex();

        // These single-target tutorials accept only taps inside their rectangle shrunk by 10 px on
        // each side; for example, a rectangle from x 100 to 300 accepts x from 110 to 290. The
        // brush tutorial joins them only in states 1 and 3.
        if (tid == _Teach.TEACH_INDEX_DES_BOX
                || tid == _Teach.TEACH_INDEX_PET_CAGE
                || tid == _Teach.TEACH_INDEX_COLLECT_COINS4
                || tid == _Teach.TEACH_INDEX_COLLECT_COINS5
                || tid == _Teach.TEACH_INDEX_USE_BOOM
                || tid == _Teach.TEACH_INDEX_USE_LINE
                || (tid == _Teach.TEACH_INDEX_USE_BRUSH && (teach.teachState == 1 || teach.teachState == 3))) {
            if (!GeomUtil.isInsideBounds(x, y,
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 0] + 10,
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 1] + 10,
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 2] - 10,
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 3] - 10))
                return false;
            if (tid == _Teach.TEACH_INDEX_PET_CAGE) {
                teach.teachOver(true, new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween source) {
                        AudioManager2.playSound(LauncherListener.EFF_DES_AGAIN);
                    }
                });
            } else if (tid == _Teach.TEACH_INDEX_USE_BOOM) {
                teach.teachOver(true, new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween source) {
                        teachBoom1 = false;
                    }
                });
            } else if (tid == _Teach.TEACH_INDEX_COLLECT_COINS4) {
                AudioManager2.playSound(LauncherListener.EFF_DES_AGAIN);
                teach.teachOver(true, new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween source) {
                        showCollectCoins = true;
                        showCollectCoins_end = false;
                    }
                });
            } else if (tid == _Teach.TEACH_INDEX_COLLECT_COINS5) {
                AudioManager2.playSound(LauncherListener.EFF_DES_AGAIN);
                teach.teachOver(true, new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween source) {
                        showCollectCoins_end = true;
                        showCollectCoins = false;
                    }
                });
            } else if (tid == _Teach.TEACH_INDEX_USE_BRUSH) {
                // In state 1 of the brush tutorial the tap goes through without ending the
                // tutorial, so the brush box can be picked. State 3 ends it and clears the brush
                // marker once the ending finishes.
                if (teach.teachState == 1) return true;
                else if (teach.teachState == 3) {
                    _Teach.useBrushActionID = -1;
                    useBrushTeach = false;
                    teach.teachOver(true, new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween source) {
                            propmanager.pointBrush(0, 0, false);
                            gamemanager.setClearNotice();
                        }
                    });
                }
            } else teach.teachOver(true, null);
            return true;
        }

        // The first tap moves the highlight onto the row label, and the next tap ends the
        // tutorial. Both taps are swallowed.
        if (tid == _Teach.TEACH_INDEX_LEVEL2_LIMIT) {
            if (teach.teachState == 0) {
                float ax = comp_row.globalx();
                float ay = comp_row.globaly();

                teach.setTeachRect(1, ax, ay, ax + comp_row.width,
                        ay + comp_row.height, false, 0);
                teach.setChangeTeachAni(27,
                        GameConfig.CONF_SCREEN_WIDTH / 2,
                        GameConfig.CONF_SCREEN_HEIGHT / 2);
                return false;
            }
            teach.teachOver(true, null);
            return false;
        }

        // State 0 gathers every plain box in the visible rows that has the same colour as the box
        // at (0, 4), and hides the combo display. State 1 needs a tap on the fixed target; it then
        // lets that tap through while specialTeachLevel4 blocks every later release.
        if (tid == _Teach.TEACH_INDEX_USE_SAC) {
            if (teach.teachState == 0) {
                teach.setTeachRect(1, 12, 410, 704, 902, true, 0);

                teach.setChangeTeachAni(24, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
                teach.setTeachPoint(360, 468);
                teachBoxArray.clear();
                int value = gamemanager.checkExist(0, 4).getType();

                // 收集与(0,4)同色的普通方块
                for (int i = gamemanager.mapObestIndex; i < gamemanager.mapObestIndex + gamemanager.drawMap.length; i++) {
                    for (int j = 0; j < gamemanager.boxArray[i].length; j++) {
                        XBox box = gamemanager.checkExist(i, j);
                        if (box != null && box.getType_Type() == 0 && box.getType() == value) {
                            teachBoxArray.add(box);
                        }
                    }
                }
                gamemanager.showcomb = false;
                return false;
            } else if (teach.teachState == 1) {
                if (!GeomUtil.isInsideBounds(x, y, 322, 430, 398, 494))
                    return false;
                teach.teachOver(true, null);
                specialTeachLevel4 = true;
                gamemanager.setBoxRemindSpeical(teachBoxArray, true);
            }
            return true;
        }

        // A tap in either of two fixed areas ends this step after a 1 s delay and then opens
        // COLLECT_COINS2.
        if (tid == _Teach.TEACH_INDEX_COLLECT_COINS1) {
            if (GeomUtil.isInsideBounds(x, y, 328, 524, 386, 578) ||
                    GeomUtil.isInsideBounds(x, y, 178, 582, 538, 646))
                teach.teachOverLater(1.0f, true, new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween source) {
                        teach.setTeach(_Teach.TEACH_INDEX_COLLECT_COINS2,
                                _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS2][_Teach.TEACH_POSITION + 0],
                                _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS2][_Teach.TEACH_POSITION + 1],
                                _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS2][_Teach.TEACH_POSITION + 2],
                                _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS2][_Teach.TEACH_POSITION + 3],
                                true, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
                    }
                });
            else return false;
            return true;
        }

        // Same pattern, with a 1.5 s delay into COLLECT_COINS3. It also raises the large-destroy
        // sound flag for the clear that follows.
        if (tid == _Teach.TEACH_INDEX_COLLECT_COINS2) {
            if (GeomUtil.isInsideBounds(x, y, 330, 508, 386, 554) ||
                    GeomUtil.isInsideBounds(x, y, 24, 566, 688, 680)) {
                LauncherListener.eff_des_much = true;
                teach.teachOverLater(1.5f, true, new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween source) {
                        teach.setTeach(_Teach.TEACH_INDEX_COLLECT_COINS3,
                                _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS3][_Teach.TEACH_POSITION + 0],
                                _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS3][_Teach.TEACH_POSITION + 1],
                                _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS3][_Teach.TEACH_POSITION + 2],
                                _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS3][_Teach.TEACH_POSITION + 3],
                                false, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 2);
                    }
                });
            } else return false;
            return true;
        }

        // The cage rectangle is narrowed by 86 px on each side (one 76 px cell plus the 10 px
        // margin). The 228 px rectangle built in checkTeach therefore keeps only a 56 px band in
        // its middle cell.
        if (tid == _Teach.TEACH_INDEX_DES_CAGE) {
            if (!GeomUtil.isInsideBounds(x, y,
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 0] + 76 + 10,
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 1] + 10,
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 2] - 10 - 76,
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 3] - 10))
                return false;
            teach.teachOver(true, null);
            return true;
        }

        // The first tap moves the highlight to a fixed column area. In state 1, a tap inside the
        // tutorial rectangle chains into USE_KEY2 after 1.5 s.
        if (tid == _Teach.TEACH_INDEX_USE_KEY1 && teach.teachState == 0) {
            teach.setTeachRect(1, 324, 416, 396, 628, true, 0);
            teach.setChangeTeachAni(-1, 0, 0);
            return false;
        }
        if (tid == _Teach.TEACH_INDEX_USE_KEY1 && teach.teachState == 1) {
            if (!GeomUtil.isInsideBounds(x, y,
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 0],
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 1],
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 2],
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 3]))
                return false;
            teach.teachOverLater(1.5f, true, new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween source) {
                    teach.setTeach(_Teach.TEACH_INDEX_USE_KEY2,
                            _Teach.TeachInfo[_Teach.TEACH_INDEX_USE_KEY2][_Teach.TEACH_POSITION + 0],
                            _Teach.TeachInfo[_Teach.TEACH_INDEX_USE_KEY2][_Teach.TEACH_POSITION + 1],
                            _Teach.TeachInfo[_Teach.TEACH_INDEX_USE_KEY2][_Teach.TEACH_POSITION + 2],
                            _Teach.TeachInfo[_Teach.TEACH_INDEX_USE_KEY2][_Teach.TEACH_POSITION + 3],
                            true, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
                }
            });
            return true;
        }

        if (tid == _Teach.TEACH_INDEX_USE_KEY2) {
            if (teach.teachState == 0) {
                teach.setTeachRect(1, 320, 562, 398, 626, true, 0);
                teach.setChangeTeachAni(-1, 0, 0);
                return false;
            }
            if (!GeomUtil.isInsideBounds(x, y,
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 0],
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 1],
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 2],
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 3]))
                return false;

            teach.teachOver(true, null);
            return true;
        }

        // Three steps: highlight the area, then the tutorial rectangle with a new animation, then
        // a final tap inside the tutorial rectangle ends it.
        if (tid == _Teach.TEACH_INDEX_PET_CAGE_CAGE) {
            if (teach.teachState == 0) {
                teach.setTeachRect(1, 324, 490, 396, 690, true, 0);
                teach.setChangeTeachAni(-1, 0, 0);
                return false;
            } else if (teach.teachState == 1) {
                if (!GeomUtil.isInsideBounds(x, y,
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 0],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 1],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 2],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 3]))
                    return false;
                teach.setTeachRect(2, 240, 684, 466, 756, true, 0);
                teach.setChangeTeachAni(17, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
            } else if (teach.teachState == 2) {
                if (!GeomUtil.isInsideBounds(x, y,
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 0],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 1],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 2],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 3]))
                    return false;
                teach.teachOver(true, null);
            }
            return true;
        }

        // State 1 highlights the boxes in the cross centred on (4, 4) that exist and are not being
        // destroyed, and frames them with getBoxListRect. State 2 ends only when a tap hits one of
        // those boxes.
        if (tid == _Teach.TEACH_INDEX_BOMB_TIME) { //炸弹
            if (teach.teachState == 0) {
                teach.setTeachRect(1, 296, 662, 412, 782, false, 0);
                teach.setChangeTeachAni(19, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
                return false;
            } else if (teach.teachState == 1) {
                teachBoxArray.clear();
                ArrayList temp = new ArrayList();
                int[][] uncollects = new int[][]{
                        {4, 4}, {3, 4}, {5, 4}, {4, 3}, {4, 5}
                };
                for (int j = 0; j < uncollects.length; j++) {
                    XBox box = gamemanager.checkExist(uncollects[j][0], uncollects[j][1]);

                    if (box != null && !box.destroy) {
                        temp.add(box);
                    }
                }
                teachBoxArray.addAll(temp);
                gamemanager.setBoxRemindSpeical(temp, true);
                teachBoxRect = this.getBoxListRect(temp);
                teachCollectFruit = true;
                teach.setTeachRect(2, teachBoxRect[0], teachBoxRect[1], teachBoxRect[2], teachBoxRect[3], true, 0);
                teach.setChangeTeachAni(-1, 0, 0);
                return false;
            } else if (teach.teachState == 2) {
                if (!gamemanager.touchRectTeachPoint(x, y, teachBoxArray)) return false;
                else teach.teachOver(true, null);
            }
            return true;
        }

        // The first tap ends this tutorial and hands over to compel tutorial 5; the tap itself is
        // swallowed.
        if (tid == _Teach.TEACH_INDEX_TIME_STONE) {
            teach.teachOver(true, null);
            CompelTeach.getInstance().setLevelUnCompelTeach(true, 5, 0, null);
            return false;
        }

        // After a tap on the highlighted fruit group, the highlight is cleared and the bomb
        // tutorial opens 0.5 s later.
        if (tid == _Teach.TEACH_INDEX_COLLECT_FRUIT) {
            if (!gamemanager.touchRectTeachPoint(x, y, teachBoxArray)) return false;
            gamemanager.setBoxRemind_Special(false);
            teach.teachOverLater(0.5f, true,
                    new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween source) {
                            teach.setTeach(_Teach.TEACH_INDEX_BOMB_TIME,
                                    _Teach.TeachInfo[_Teach.TEACH_INDEX_BOMB_TIME][_Teach.TEACH_POSITION + 0],
                                    _Teach.TeachInfo[_Teach.TEACH_INDEX_BOMB_TIME][_Teach.TEACH_POSITION + 1],
                                    _Teach.TeachInfo[_Teach.TEACH_INDEX_BOMB_TIME][_Teach.TEACH_POSITION + 2],
                                    _Teach.TeachInfo[_Teach.TEACH_INDEX_BOMB_TIME][_Teach.TEACH_POSITION + 3],
                                    true, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 2);
                        }
                    });
            return true;
        }

        if (teach.getTeachIndex() == _Teach.TEACH_INDEX_COL_PET
                || teach.getTeachIndex() == _Teach.TEACH_INDEX_STEP) {
            specialteach = 2;
            teach.teachOver(true, null);
            return false;
        }

        // Three highlighted areas are tapped in sequence (middle, left, right); the last two are
        // set with a 0.5 s delay. A tap in the final area ends the tutorial.
        if (teach.getTeachIndex() == _Teach.TEACH_INDEX_TRANSPARENT) {
            if (teach.teachState == 0) {
                teach.setTeachRect(1, 246, 492, 472, 566, true, 0);
                teach.setChangeTeachAni(-1, 0, 0);
                return false;
            } else if (teach.teachState == 1) {
                if (!GeomUtil.isInsideBounds(x, y,
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 0],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 1],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 2],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 3]))
                    return false;
                teach.setTeachRect(2, 18, 492, 240, 566, true, 0.5f);
            } else if (teach.teachState == 2) {
                if (!GeomUtil.isInsideBounds(x, y,
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 0],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 1],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 2],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 3]))
                    return false;
                teach.setTeachRect(3, 474, 492, 700, 566, true, 0.5f);
            } else if (teach.teachState == 3) {
                if (!GeomUtil.isInsideBounds(x, y,
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 0],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 1],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 2],
                        _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 3]))
                    return false;
                teach.teachOver(true, null);
            }
            return true;
        }

        // For the remaining tutorials other than CHANGEBOX, the listed info-only ones close on any
        // tap. All others swallow the tap and stay open.
        if (teach.getTeachIndex() != _Teach.TEACH_INDEX_CHANGEBOX) {
            if (teach.getTeachIndex() != _Teach.TEACH_INDEX_COL_PET
                    && tid != _Teach.TEACH_INDEX_COLLECT_COINS3
                    && teach.getTeachIndex() != _Teach.TEACH_INDEX_LEVEL_SCORE
                    && teach.getTeachIndex() != _Teach.TEACH_INDEX_LEVEL_TIME
                    && teach.getTeachIndex() != _Teach.TEACH_INDEX_LEVEL_DES) {
                return false;
            }
            teach.teachOver(true, null);
            return false;
        }

        //道具  块交换
        if (teach.teachState == 0) {
            teach.setTeachRect(1, 16, 556, 244, 630, false, 0);
            teach.setChangeTeachAni(23, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
            return false;
        } else if (teach.teachState == 1) {
            teach.setTeachRect(2, 10, 546, 254, 640, true, 0);
            teach.setChangeTeachAni(-1, 0, 0);
            return false;
        } else if (teach.teachState == 2) {
            if (!GeomUtil.isInsideBounds(x, y,
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 0],
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 1],
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 2] - 80,
                    _Teach.TeachInfo[tid][_Teach.TEACH_POSITION + 3]))
                return false;

            teach.teachOver(true, null);
        }
        return true;
    }

    /**
     * Returns the bounding rectangle {left, top, right, bottom} around the box centres, treating
     * each box as 76 by 64 with a 10 px margin. A side still at 0 counts as unset. For example,
     * centres (100, 300) and (176, 300) give {52, 258, 224, 342}.
     */
    final float[] getBoxListRect(ArrayList boxlist) {
        float[] rect = new float[4];
        for (int i = boxlist.size() - 1; i >= 0; i--) {
            XBox box = (XBox) boxlist.get(i);
            if (rect[0] == 0 || box.nowX - 38 < rect[0]) rect[0] = box.nowX - 38 - 10;
            if (rect[1] == 0 || box.nowY - 32 < rect[1]) rect[1] = box.nowY - 32 - 10;
            if (rect[2] == 0 || box.nowX + 38 > rect[2]) rect[2] = box.nowX + 38 + 10;
            if (rect[3] == 0 || box.nowY + 32 > rect[3]) rect[3] = box.nowY + 32 + 10;
        }
        return rect;
    }

    /**
     * Level 1 fruit tutorial. Once the map has settled and a pet has landed, the group matching
     * the box in the row after the pet is highlighted. The tutorial opens after a 0.1 s tween on a
     * throwaway component, which only serves as a timer.
     */
    private void logic_checkTeach() {
        if (level.id == 1 && !teach.getTeachOver(_Teach.TEACH_INDEX_COLLECT_FRUIT)
                && gamemanager.mapBottom && gamemanager.mapani == false
                && gamemanager.checkBoxMove() == false && teachCollectFruit == false) {
            XBox petdown = gamemanager.getPetDownSuccess();
            if (petdown != null) {
                new ArrayList();
                XBox box = gamemanager.checkExist(petdown.point.x + 1, petdown.point.y);
                ArrayList boxlist = new ArrayList();
                if (box != null) {
                    gamemanager.checkBoxMatch(box.point.x, box.point.y, boxlist);
                }
                if (boxlist.size() > 0) {
                    teachBoxArray.clear();
                    teachBoxArray.addAll(boxlist);
                    gamemanager.setBoxRemindSpeical(boxlist, true);
                    Tweens.fadeTo(new Component(null), 0, 0.1f).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween source) {
                            teach.setTeach(_Teach.TEACH_INDEX_COLLECT_FRUIT,
                                    _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_FRUIT][_Teach.TEACH_POSITION + 0],
                                    _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_FRUIT][_Teach.TEACH_POSITION + 1],
                                    _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_FRUIT][_Teach.TEACH_POSITION + 2],
                                    _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_FRUIT][_Teach.TEACH_POSITION + 3],
                                    true, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 2);
                        }
                    });
                }
            }
        }
    }

    private void logic_initani() {
    }

    /**
     * The fill grows 2 px per frame toward curScore scaled to the bar width minus 20, against the
     * top target scoreTargets[2]. It is drawn by clipping the full bar. For example, width 420,
     * top target 4000 and score 2000 give 200 px, reached after 100 frames.
     */
    private void paintProgressBar(SpriteBatch batch) {
        if (progress_pre < curScore * (comp_starprogress.width - 20) / (level.scoreTargets[2]))
            progress_pre += 2;
        if (progress_pre != 0) {
            // The fill never draws wider than the bar, even when the score passes the top target.
            if (progress_pre >= comp_starprogress.width) progress_pre = comp_starprogress.width;
            //剪切显示，宽度按当前进度
            LauncherSupport.beginClip(batch, comp_starprogress.posX + comp_game_nomal.posX, comp_starprogress.y + comp_game_nomal.y, progress_pre, comp_starprogress.height);
            comp_starprogress1.paint(batch, comp_starprogress.posX + comp_game_nomal.posX, comp_starprogress.y + comp_game_nomal.y);
            LauncherSupport.endClip(batch);
        }
    }

    /**
     * At 100000 coins or more the coin icon switches to its second frame. Both branches keep the
     * icon at x = 21.
     */
    public void updateCoinsNum() {
        if (comp_coins_num != null && comp_coins_num.texture != null) {
            ((TextTexture) comp_coins_num.texture).setDisplayText("" + ScriptLib.myplayer.getCoinsNum());
            if (ScriptLib.myplayer.getCoinsNum() >= 100000) {
                ((AnimatedSprite) comp_coins.texture).setMode((byte) 4, (short) 1);
                comp_coins.setPosition(21, comp_coins.y);
            } else {
                ((AnimatedSprite) comp_coins.texture).setMode((byte) 4, (short) 0);
                comp_coins.setPosition(21, comp_coins.y);
            }
        }
    }

    /**
     * value is the change to the move counter, for example -1 for one move. The click tip survives
     * only the first move after teachNext or TipUsingKey has moved it.
     */
    public void updateStep(int value, boolean ts_updateBomb) {
        if (AlreadyDoTeachNext) {
            AlreadyDoTeachNext = false;
        } else {
            simpleTeach.endClickTip();
        }
        // After the collect reward opens, each move counts toward the next reward step checked in
        // updateCollect.
        if (controlStep != -1 && collectfinish) {
            controlStep++;
        }

        // Only calls with a value of 0 or less advance BirthInterval (capped at level.birthStep)
        // and, when asked, advance the timed bombs.
        if (value <= 0) {
            if (reset) {
                BirthInterval = 0;
                reset = false;
            }
            if (BirthInterval < level.birthStep) BirthInterval++;
            gamemanager.relativeBirth = true;

            if (ts_updateBomb) gamemanager.updateBombTime();
        }

        if (level.beMoveLimit == true && comp_step_num != null && comp_step_num.texture != null) {

            // The shown step count never drops below zero; for example, 1 step left and a value of
            // -2 shows 0.
            curStep += value;

            if (curStep < 0) curStep = 0;
            ((TextTexture) comp_step_num.texture).setDisplayText("" + curStep);
        }
    }

    /**
     * Adds value to one cell of the weight map when that cell is on the board and holds a box.
     * Off-board or empty cells are ignored.
     */
    private void subUpdateWeight(int[][] arraydes, XBox[][] boxarray, int BOX_LINE, int BOX_ROW, int x, int y, int value) {
        if (x < 0 || x >= BOX_LINE || y < 0 || y >= BOX_ROW || boxarray[x][y] == null) return;
        arraydes[x][y] += value;
    }

    /**
     * Adds value to the cell itself unless its box has type 2, and to each occupied cell among its
     * eight neighbours. Run over the whole board with value 1, an occupied cell ends with its
     * occupied-neighbour count, plus one if it is not type 2; a fully surrounded plain box gets 9.
     */
    public void updateWeight(int[][] arraydes, XBox[][] boxarray, int BOX_LINE, int BOX_ROW, int x, int y, int value) {
        if (x < 0 || x >= BOX_LINE || y < 0 || y >= BOX_ROW || boxarray[x][y] == null) return;
        XBox box = boxarray[x][y];
        if (box.getType_Type() != 2) arraydes[x][y] += value;
        subUpdateWeight(arraydes, boxarray, BOX_LINE, BOX_ROW, x - 1, y - 1, value);
        subUpdateWeight(arraydes, boxarray, BOX_LINE, BOX_ROW, x - 1, y, value);
        subUpdateWeight(arraydes, boxarray, BOX_LINE, BOX_ROW, x - 1, y + 1, value);

        subUpdateWeight(arraydes, boxarray, BOX_LINE, BOX_ROW, x, y - 1, value);
        subUpdateWeight(arraydes, boxarray, BOX_LINE, BOX_ROW, x, y + 1, value);

        subUpdateWeight(arraydes, boxarray, BOX_LINE, BOX_ROW, x + 1, y - 1, value);
        subUpdateWeight(arraydes, boxarray, BOX_LINE, BOX_ROW, x + 1, y, value);
        subUpdateWeight(arraydes, boxarray, BOX_LINE, BOX_ROW, x + 1, y + 1, value);
    }

    /**
     * Adds value to a three-column band centred on column y, from row x to the last row.
     * getTipSite passes 9, so the rows from each pet onward outweigh the rest of the board.
     */
    public void updateLineWeight(int[][] arraydes, XBox[][] boxarray, int BOX_LINE, int BOX_ROW, int x, int y, int value) {
        if (x < 0 || x >= BOX_LINE || y < 0 || y >= BOX_ROW || boxarray[x][y] == null) return;

        for (int i = x; i < BOX_LINE; i++) {
            subUpdateWeight(arraydes, boxarray, BOX_LINE, BOX_ROW, i, y - 1, value);
            subUpdateWeight(arraydes, boxarray, BOX_LINE, BOX_ROW, i, y, value);
            subUpdateWeight(arraydes, boxarray, BOX_LINE, BOX_ROW, i, y + 1, value);
        }
    }

    /**
     * Picks the hint kind. It returns 3 when some pet has four boxes in a row in the following
     * rows, or three when it is the only pet; counting stops at the first gap. Otherwise it
     * returns 2 when at least two boxes are not type 2, and 0 if neither holds.
     */
    private int getTipPropType() {
        int ret = 0;
        ArrayList petArray = gamemanager.petArray;
        if (petArray.size() > 0) {
            for (XBox p : (ArrayList<XBox>) petArray) {
                int cX = p.point.x, cY = p.point.y;
                int n = 0;
                for (int i = 1; i <= 4; i++) {
                    XBox box = gamemanager.checkExist(cX + i, cY);
                    if (box != null) n++;
                    else break;
                }
                if (petArray.size() == 1 && n == 3) return 3;
                if (n == 4) return 3;
            }
        }

        ArrayList dc = new ArrayList();
        for (int i = 0; i < gamemanager.BOX_LINE; i++) {
            for (int j = 0; j < gamemanager.BOX_ROW; j++) {
                XBox box = gamemanager.checkExist(i, j);
                if (box != null && box.getType_Type() != 2) {
                    dc.add(box);
                    if (dc.size() > 1) {
                        ret = 2;
                        return ret;
                    }
                }
            }
        }

        return ret;

    }

    /**
     * pos holds 1-based cells, so each frame the tip is placed again through getPos and follows
     * changes in the board offsets.
     */
    private void updateTippos() {
        if (simpleTeach.click != null) {
            if (pos != null && posIndex + 1 < pos.length) {
                Point p = getPos(pos[posIndex], pos[posIndex + 1]);
                simpleTeach.ClickTip(p.x, p.y);
            }
        }
    }

    /**
     * Reminder animations shown while a prop is picked: one at the left screen edge and a flipped
     * copy at the right edge, both at half screen height.
     */
    private void paintUseProp(SpriteBatch batch) {
        if (usepropremine != null) {
            if (usepropremine.isValid()) {
                usepropremine.paint(batch, 0, GameConfig.CONF_SCREEN_HEIGHT / 2);
            }
        }

        if (usepropremine_1 != null) {
            if (usepropremine_1.isValid()) {
                usepropremine_1.paint(batch, GameConfig.CONF_SCREEN_WIDTH, GameConfig.CONF_SCREEN_HEIGHT / 2);
            }
        }
    }

    /**
     * Counts down only in gameMode 6, and not while paused, in a tutorial, during the intro or
     * during a payment. Once at least a second has passed since starttime, one second is taken and
     * starttime restarts. The countdown sound flag goes up at exactly 10 s with sound on and drops
     * again above 10 s.
     */
    public void updataLimitTime() {
        if (pause || (teach != null && teach.teaching) ||
                level.gameMode != 6
                || inAni || PaymentLib.isPayment) {
        } else {
            int now = (int) ((System.currentTimeMillis() - starttime) / 1000);
            if (now > 0) {
                curTimeLimit--;
                starttime = System.currentTimeMillis();
                if (curTimeLimit < 0) curTimeLimit = 0;
                showTime();
                if (playtimemusic == false && curTimeLimit == 10 && AudioManager2.soundEnabled) {
                    playtimemusic = true;
                }
                if (curTimeLimit > 10) {
                    playtimemusic = false;
                }
            }
        }
    }

    /**
     * Records the pause time and handles the countdown sound. Pausing stops the sound. Resuming in
     * mode 6 plays it again when 1 to 10 s remain and sound is on; otherwise it stops the sound
     * and clears the flag.
     */
    public void setPause(boolean pause) {
        this.pause = pause;
        if (this.pause) {
            pausetime = System.currentTimeMillis();
        }
        if (this.pause && playtimemusic) {
            NewActivity.timesound.stop();
        }
        if (!this.pause && playtimemusic && level.gameMode == 6) {
            if (curTimeLimit < 11 && AudioManager2.soundEnabled) {
                if (curTimeLimit != 0) {
                    NewActivity.timesound.play();
                }
            } else {
                NewActivity.timesound.stop();
                playtimemusic = false;
            }
        }
    }

    /**
     * Returns the stored count of remaining click tutorials for the level (keyed by the levelId
     * field), or -1 when none is stored, and saves one less. Levels 8 and 11 start at 1, so the
     * first visit saves 0 and returns 1 and later visits return 0. Other levels with nothing
     * stored return -1, which teachInit also treats as available.
     */
    private int getTeachAvalible(int levelid) {
        int ret = 0;
        int val = readTeachsNum(levelId);
        if (val > 0) saveTeachsNum(levelId, val - 1);
        else if (val == -1) {
            if (level.id == 8) val = 1;
            else if (level.id == 11) val = 1;

            if (val > 0) saveTeachsNum(levelId, val - 1);
            else if (val == 0) saveTeachsNum(levelId, 0);
        }

        ret = val;
        return ret;
    }

    /**
     * Applies the picked prop at a screen point. drawPoint is the cell on the visible board and
     * mapPoint the cell on the whole map; props 3 and 5 use mapPoint and the rest use drawPoint. A
     * miss, or a cell the prop cannot act on, usually cancels through useProp(false); while
     * ScriptLib.relive is set, some misses leave the prop picked.
     */
    private void doProp(float tx, float ty, int animalBrush) {

        // Once the game has ended the prop is cancelled; useProp(false) charges nothing.
        if (gamemanager.gameend) {
            useProp(false);
            return;
        }

        final Point drawPoint = gamemanager.pointInDrawMap(tx, ty);
        final Point mapPoint = gamemanager.pointInMap(tx, ty);

        final float x = tx, y = ty;
        switch (propIndex) {

            // Prop 0 waits 0.8 s, timed by a fade on a throwaway component, so its animation plays
            // before GameManager applies it. useProp(true) then charges for it, and the brush
            // marker is cleared.
            case 0:
                if (drawPoint == null) {
                    if (ScriptLib.relive) ;
                    else useProp(false);
                } else {
                    if (gamemanager.checkExist(drawPoint.x, drawPoint.y) == null || !isUseProp(drawPoint, propIndex)) {
                        propmanager.setPropPromt(propIndex, 0, 0, x, y);
                        useProp(false);
                    } else {
                        if (ScriptLib.relive) ;
                        else {
                            usePropAni = true;
                            propmanager.setPropPromt(propIndex, 0, 0, x, y);
                            propmanager.setPropAni(null, true, x, y, propIndex);
                            Tweens.fadeTo(new Component(null), 1, 0.8f).setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int i, BaseTween source) {
                                    gamemanager.doProp(propIndex, x, y, drawPoint);
                                    useProp(true);
                                    propmanager.pointBrush(0, 0, false);
                                    gamemanager.setClearNotice();
                                }
                            });
                        }
                    }
                }

                break;
            // Brush prop. animalBrush is the colour index from buttons 20 to 24 (0 to 4). The box
            // is recoloured at once and charged right away.
            case 1:
                if (drawPoint == null) {
                    if (ScriptLib.relive) ;
                    else useProp(false);
                } else {
                    XBox dstBox = gamemanager.checkExist(drawPoint.x, drawPoint.y);
                    if (dstBox == null || !isUseProp(drawPoint, propIndex)) {
                        propmanager.setPropPromt(propIndex, 0, 0, x, y);
                        useProp(false);
                    } else {
                        if (ScriptLib.relive) {
                        } else {
                            propmanager.setPropPromt(propIndex, animalBrush, dstBox.dirtetion, x, y);
                            propmanager.setPropAni(null, true, x, y, propIndex);
                            gamemanager.doPropBrush(drawPoint, animalBrush);
                            useProp(true);
                            propmanager.pointBrush(0, 0, false);
                        }
                    }
                }
                break;
            // Props 2 and 4 apply in the animation callback. If a collect reward is in use, its
            // bar is reset first.
            case 2:
            case 4:
                if (drawPoint == null) {
                    if (ScriptLib.relive) ;
                    else useProp(false);
                } else {
                    XBox box = gamemanager.checkExist(drawPoint.x, drawPoint.y);
                    if (box == null || !isUseProp(drawPoint, propIndex)) {
                        if (ScriptLib.relive) ;
                        else {
                            propmanager.setPropPromt(propIndex, 0, 0, x, y);
                            useProp(false);
                        }
                    } else {
                        propmanager.setPropPromt(propIndex, box.getType(), 0, x, y);
                        if (useCollect) updateCollect(-1);
                        usePropAni = true;
                        propmanager.setPropAni(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween source) {
                                gamemanager.doProp(propIndex, x, y, drawPoint);
                                useProp(true);
                            }
                        }, true, x, y, propIndex);
                    }
                }
                break;
            // Column line. It starts 400 px above ny, which is the board bottom plus half a cell.
            // For example, 9 rows with drawObestY 200 give ny = 9*64 + 200 + 32 = 808, so the line
            // starts at y 408 above the tapped x.
            case 3:
                if (mapPoint == null || !isUseProp(mapPoint, propIndex)) {
                    if (ScriptLib.relive) ;
                    else useProp(false);
                } else {

                    if (useCollect) updateCollect(-1);
                    final Point temp = mapPoint;
                    usePropAni = true;
                    float ny = gamemanager.BOX_ROW * 64 + gamemanager.drawObestY + 32.0F;
                    propmanager.setPropPromt(propIndex, 0, 0, x, y);

                    addpropline(x, ny - 400, 3, new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween source) {
                            gamemanager.doProp(propIndex, x, y, temp);
                            useProp(true);

                        }
                    }, false);
                }
                break;
            // Row line. It enters at x = half the screen width plus 250, at the tapped height.
            case 5:
                if (mapPoint == null || !isUseProp(mapPoint, propIndex)) {
                    if (ScriptLib.relive) ;
                    else useProp(false);
                } else {

                    if (useCollect) updateCollect(-1);
                    final Point temp = mapPoint;
                    usePropAni = true;
                    propmanager.setPropPromt(propIndex, 0, 0, x, y);
                    addpropline(GameConfig.CONF_SCREEN_WIDTH / 2 + 250, y, 5, new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween source) {
                            gamemanager.doProp(propIndex, x, y, temp);
                            useProp(true);

                        }
                    }, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Alternative prop handling. Props 2 to 5 turn an unlocked box of type 0 or 3 into an
     * XBox_Prop of the picked prop in place, keeping its position, type and label, and charge at
     * once. Props 0 and 1 act as in doProp, without the brush clean-up.
     */
    private void doProp_1(float tx, float ty, int animalBrush) {
        if (gamemanager.gameend) {
            useProp(false);
            return;
        }

        final Point drawPoint = gamemanager.pointInDrawMap(tx, ty);
        Point mapPoint = gamemanager.pointInMap(tx, ty);

        final float x = tx, y = ty;
        switch (propIndex) {
            case 0:
                if (drawPoint == null) {
                    if (ScriptLib.relive) ;
                    else useProp(false);
                } else {
                    XBox dstBox = gamemanager.checkExist(drawPoint.x, drawPoint.y);
                    if (dstBox == null || !isUseProp(drawPoint, propIndex)) {
                        propmanager.setPropPromt(propIndex, 0, 0, x, y);
                        useProp(false);
                    } else {
                        if (ScriptLib.relive) ;
                        else {
                            usePropAni = true;
                            propmanager.setPropPromt(propIndex, 0, 0, x, y);
                            propmanager.setPropAni(null, true, x, y, propIndex);
                            Tweens.fadeTo(new Component(null), 1, 0.8f).setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int i, BaseTween source) {
                                    gamemanager.doProp(propIndex, x, y, drawPoint);
                                    useProp(true);
                                }
                            });
                        }
                    }
                }

                break;
            case 1:
                if (drawPoint == null) {
                    if (ScriptLib.relive) ;
                    else useProp(false);
                } else {
                    XBox dstBox = gamemanager.checkExist(drawPoint.x, drawPoint.y);
                    if (dstBox == null || !isUseProp(drawPoint, propIndex)) {
                        propmanager.setPropPromt(propIndex, 0, 0, x, y);
                        useProp(false);
                    } else {
                        if (ScriptLib.relive) {
                        } else {
                            propmanager.setPropPromt(propIndex, animalBrush, dstBox.dirtetion, x, y);
                            propmanager.setPropAni(null, true, x, y, propIndex);
                            gamemanager.doPropBrush(drawPoint, animalBrush);
                            useProp(true);
                        }
                    }
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                if (drawPoint == null || mapPoint == null) {
                    if (ScriptLib.relive) ;
                    else useProp(false);
                } else {
                    XBox box = gamemanager.checkExist(drawPoint.x, drawPoint.y);
                    if (box == null || box.getLock_Type() != 0) {
                        if (ScriptLib.relive) ;
                        else useProp(false);
                    } else if (box.getType_Type() == 0 || box.getType_Type() == 3) {
                        // 把方块替换为道具方块
                        XBox_Prop box_prop = new XBox_Prop();
                        box_prop.init(box.point.x, box.point.y, box.getType_Type(), box.label);
                        box_prop.setPropType(propIndex);
                        gamemanager.propArray.add(box_prop);
                        // The prop box takes the old box's grid slot before the old box is
                        // disposed, and is also added to propArray.
                        gamemanager.boxArray[box.point.x][box.point.y] = box_prop;
                        box.dispose();
                        if (useCollect) updateCollect(-1);
                        useProp(true);
                        AudioManager2.playSound(LauncherListener.EFF_CHANGE_PROP);
                    } else {
                        if (ScriptLib.relive) ;
                        else useProp(false);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Rules per prop: 2 needs any box; 4 refuses types 5 and 8 and an unlocked type 2; 1 needs an
     * unlocked type 0 box; 0 refuses type 8 and an unlocked type 2; 3 needs a box in that column
     * among the visible rows; 5 needs a box anywhere in that row. Props 0, 1 and 4 that pass their
     * checks reach the final else and return true.
     */
    private boolean isUseProp(Point point, int type) {
        boolean flag = false;
        XBox xbox;

        if (type == 2) {
            if (gamemanager.checkExist(point.x, point.y) != null) {
                flag = true;
            }
        } else {
            if (type == 4) {
                xbox = gamemanager.checkExist(point.x, point.y);
                if (xbox.getType_Type() == 5) return flag;
                if (xbox.getLock_Type() == 0 && xbox.getType_Type() == 2) return flag;
                if (xbox.getType_Type() == 8) return flag;
            }
            if (type == 1) {
                xbox = gamemanager.checkExist(point.x, point.y);
                if (xbox.getLock_Type() != 0 || xbox.getType_Type() != 0) return flag;
                if (xbox.getType_Type() == 8) return flag;
            }
            if (type == 0) {
                xbox = gamemanager.checkExist(point.x, point.y);
                if (xbox == null || (xbox.getLock_Type() == 0 && xbox.getType_Type() == 2))
                    return flag;
                if (xbox.getType_Type() == 8) return flag;
            }
            if (type == 3) {
                for (int i = gamemanager.drawMap.length - 1; i >= 0; i--) {
                    if (gamemanager.checkExist(gamemanager.mapObestIndex + i, point.y) != null) {
                        flag = true;
                        break;
                    }
                }
            } else if (type == 5) {
                for (int i = 0; i < gamemanager.boxArray[0].length; i++) {
                    if (gamemanager.checkExist(point.x, i) != null) {
                        flag = true;
                        break;
                    }
                }
            } else flag = true;
        }
        return flag;
    }

    /**
     * Finishes a prop action. On success, a prop from stock costs one; with none left it costs
     * coins when the player has any, otherwise crystal, and the purchase is logged. Collect
     * rewards and the brush tutorial are free. Success also counts as a move for BirthInterval and
     * addingStep, and prop 0 shakes the screen. Whatever the outcome, the prop is deselected and
     * relive is cleared.
     */
    public void useProp(boolean flag) {
        if (flag) {
            if (useCollect == false && useBrushTeach == false) {
                if (ScriptLib.myplayer.getPropNum(propIndex) > 0) ScriptLib.myplayer.addPropNum(propIndex, -1);
                else {
                    if (ScriptLib.myplayer.getCoinsNum() > 0) {
                        ScriptLib.myplayer.ModifyCoinsNumProcess(-_Constant.buyprop_coins[propIndex][0]);
                        ScriptLib.gameplay.updateCoinsNum();
                    } else {
                        PersonalData.updatePersonCrytal(-_Constant.NOMAL_PROP_USE_CRYTAL, null);
                    }
                    String consume_id = SendLog.getNewConsumeHeroID(1, ScriptLib.myplayer.getPropID(propIndex), 0, ScriptLib.myplayer.getPlayerPro(2), 1);
                    SendLog.addConsumeLog(ScriptLib.myplayer.getPropID(propIndex), consume_id, 2, _Constant.buyprop_coins[propIndex][0], level.id, 3);
                }
                ScriptLib.addPropUse(propIndex, 1);
            }
            if (reset) {
                BirthInterval = 0;
                reset = false;
            }
            if (BirthInterval < level.birthStep) BirthInterval++;

            gamemanager.addingStep++;
            gamemanager.relativeBirth = true;
            updateProp();
            if (propIndex == 0) {
                HlgeLauncher.startShake();
                shakeTarget();
            }
            endclickTip();
            TipUsingKey();
            if (AlreadyDoTeachNext) {
                AlreadyDoTeachNext = false;
            } else {
                simpleTeach.endClickTip();
            }
        }
        usePropAni = false;
        ScriptLib.relive = false;
        pointProp(-1);
        // A collect reward that has been spent empties the collect bar.
        if (useCollect && flag) {
            useCollect = false;
            updateCollect(-1);
        }
    }

    /**
     * Adds currCollect to the collect bar: -1 resets the bar and the reward step count, 0 does
     * nothing, and with coin collection on the tank collects instead. The bar is capped at
     * collect_max, and the first time it reaches the cap the reward opens. For example, with a cap
     * of 80, adds of 30, 30 and 30 stop at 80.
     */
    public void updateCollect(float currCollect) {

        if (CoinsManager.collectcoin) return;
        if (currCollect == 0) return;
        if (currCollect == -1) {
            collectfinish = false;
            collect_num = 0;
            controlStep = -1;
            controlStepIndex = 0;
            useCollectFinish = false;
            if (propmanager != null) propmanager.setCollectFinish(false);
            return;
        } else {
            collect_num += currCollect;
            if (collect_num >= collect_max) {
                collect_num = collect_max;
                if (collectfinish == false) {
                    propmanager.setCollectFinish(true);
                    controlStep = 0;
                    controlStepIndex = 0;
                    collectfinish = true;
                } else {
                    // After the reward opens, each time the move count reaches the next entry of
                    // collectControlStep (3, then 4, then 5) the count restarts. The index stays
                    // at the last entry.
                    if (controlStep == collectControlStep[controlStepIndex]) {
                        controlStep = 0;
                        controlStepIndex++;
                        if (controlStepIndex >= collectControlStep.length)
                            controlStepIndex = collectControlStep.length - 1;
                    }
                }
            }
        }
    }

    /**
     * Mode 0 only. Adds fruitnum to the pet counter, never shows it below 0, pops the number to
     * 1.8 times its scale over 0.3 s and flashes the target glow.
     */
    public void updatePet(int fruitnum) {
        if (level.gameMode != 0) return;

        curFruitNum += fruitnum;
        int shown = curFruitNum < 0 ? 0 : curFruitNum;
        ((TextTexture) comp_target_item_num.texture).setDisplayText("" + shown);

        comp_target_item_num.setScale(comp_target_item_num.width / 2, comp_target_item_num.height / 2, 1, 1);
        Tweens.scaleTo(comp_target_item_num, 1.8f, 1.8f, 0.3f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int id, BaseTween tw) {
            }
        });

        setLight(0, true);
    }

    /**
     * Mode 1 only. Adds to the destroyed-cage count and never shows it below 0.
     */
    public void updateDestroyCage(int cagenum) {
        if (level.gameMode != 1) return;

        curCageNum += cagenum;
        int shown = curCageNum < 0 ? 0 : curCageNum;
        ((TextTexture) comp_target_item_num.texture).setDisplayText("" + shown);
    }

    /**
     * Writes the true score straight to the label. updateScore also writes this label while its
     * count-up is running.
     */
    public void addScore(int value, boolean isnew) {
        curScore += value;
        ((TextTexture) comp_score_num.texture).setDisplayText("" + curScore);
    }

    public void updateDestroyCollect(int collect, int value) {
        if ((level.gameMode == 2 || level.gameMode == 5) && curCollectNum != null) {
            int[][] tc = level.targetCollectNums;
            for (int i = 0; i < curCollectNum.length; i++) {
                // Only the first slot holding this collect type is updated. Mode 5's pieces are
                // dealt their colours at random (GameManager.initReType), so one fills the first
                // slot still short of its target, whatever its colour.
                if (collect == curCollectNum[i][0] || (level.gameMode == 5 && curCollectNum[i][0] != -1 && curCollectNum[i][1] < tc[i][1])) {
                    // Negative totals show as 0. The loop returns after the first matching slot,
                    // so each call counts toward only one slot.
                    curCollectNum[i][1] += value;
                    int t = curCollectNum[i][1];

                    if (t < 0) t = 0;
                    ((TextTexture) comp_target_item_num.texture).setDisplayText("" + t);
                    return;
                }
            }
        }
    }

    /**
     * 判断是否完成目标
     */
    public boolean isCollectOver() {
        // True when every slot with a tracked type has reached its level target. Slots marked -1
        // are skipped, so a level whose slots are all -1 counts as complete.
        boolean flag = true;
        for (int i = 0; i < curCollectNum.length; i++) {

            if (curCollectNum[i][0] == -1) continue;
            else if (curCollectNum[i][1] < level.targetCollectNums[i][1]) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Queues a prop flight line; PaintPropLine draws it each frame, and handle runs when the
     * line's animation calls it.
     */
    public void addpropline(float dx, float dy, int index, TweenCallback handle, boolean flag) {
        PropLineAni propline = new PropLineAni();
        propline.initani(dx, dy, index, handle, flag);
        proplineani.add(propline);
    }

    /**
     * Walks from the end so that finished lines can be removed and disposed during the loop.
     */
    private void PaintPropLine(SpriteBatch batch) {
        for (int i = proplineani.size() - 1; i >= 0; i--) {
            PropLineAni p = (PropLineAni) proplineani.get(i);
            p.Paint(batch);
            if (p.aniover) {
                proplineani.remove(i);
                p.dispose();
            }
        }
    }

    public void updateProp() {
        if (propmanager != null) propmanager.update();
    }

    public void shakeTarget() {
        if (!compshake) {
            compshake = true;
        }
    }

    /**
     * Index 0 replays the target glow. Any other index plays the step glow: the ready-made
     * animation when light is false, or a variant raised 15 px when true. The flags keep
     * logic_target_step_light from starting its idle glow on top.
     */
    public void setLight(int index, boolean light) {
        if (index == 0) {
            targetlight = true;
            ((AnimationActor) comp_target_light.texture).setTrack(2, false);
            comp_target_light.setValid(true);
            comp_target_light.setPosition(comp_target_list.width / 2, comp_target_list.height / 2);
        } else {
            steplight = true;
            if (!light) {
                comp_step_light.setTexture(new AnimationActor("31"));
                ((AnimationActor) comp_step_light.texture).setAnimation("10", false);
                comp_step_light.setPosition(comp_step_num.width / 2, comp_step_num.height / 2);
            } else {
                comp_step_light.setTexture(new AnimationActor("23"));
                ((AnimationActor) comp_step_light.texture).setTrack(3, false);
                comp_step_light.setPosition(comp_step_num.width / 2, comp_step_num.height / 2 - 15);
            }
            comp_step_light.setValid(true);
        }
    }

    /**
     * Called on every full frame. Each light is hidden once its animation completes, which also
     * clears the flag that setLight raised.
     */
    private void logic_target_step_light() {
        light_delay++;
        if (light_delay == 300) {
            if (!targetlight) {
                ((AnimationActor) comp_target_light.texture).setTrack(0, false);
                comp_target_light.setValid(true);
                comp_target_light.setPosition(comp_target_list.width / 2 - 10, comp_target_list.height / 2);
            }
        } else if (light_delay == 600) {
            if (!steplight) {
                comp_step_light.setTexture(new AnimationActor("23"));
                ((AnimationActor) comp_step_light.texture).setTrack(1, false);
                comp_step_light.setValid(true);
                comp_step_light.setPosition(comp_step_num.width / 2 - 10, comp_step_num.height / 2 - 20);
            }
        } else if (light_delay == 700) {
            light_delay = 0;
        }
        if (comp_step_light.isValid()) {
            if (((AnimationActor) comp_step_light.texture).isComplete()) {
                comp_step_light.setValid(false);
                if (steplight) {
                    steplight = false;
                }
            }
        }
        if (comp_target_light.isValid()) {
            if (((AnimationActor) comp_target_light.texture).isComplete()) {
                comp_target_light.setValid(false);
                if (targetlight) targetlight = false;
            }
        }
    }

    /**
     * Chooses the 0-based grid cell for the prop hint. A pending key tip wins. Otherwise the
     * candidates depend on TipPropType and one is picked at random; when there are none, (-1, -1)
     * is returned and logged.
     */
    public Point getTipSite() {
        Point gridtemp = null;
        if (gamemanager.tipKeyFlag && gamemanager.tipKeyPoint != null) {
            gridtemp = gamemanager.tipKeyPoint;
        } else {
            ArrayList petArray = gamemanager.petArray;

            XBox[][] boxArray = gamemanager.boxArray;
            int BOX_LINE = gamemanager.BOX_LINE;
            int BOX_ROW = gamemanager.BOX_ROW;
            ArrayList tempList = new ArrayList();
            if (TipPropType == 3) //刀
            {
                // For each pet, counts occupied cells in the following rows of its column until a
                // gap or the board end, and keeps the pets with the longest run. The candidate is
                // the last box of that run; for example, a pet at (2, 4) with boxes in rows 3 to 5
                // gives (5, 4).
                int max = 0;
                for (XBox box : (ArrayList<XBox>) petArray) {
                    int cX = box.point.x, cY = box.point.y;
                    int n = 0;
                    for (int i = 1; cX + i < BOX_LINE; i++) {
                        XBox b = gamemanager.checkExist(cX + i, cY);
                        if (b != null) n++;
                        else break;
                    }
                    if (max < n) {
                        tempList.clear();
                        max = n;
                    }
                    if (max == n) {
                        gridtemp = new Point(box.point.x + max, box.point.y);
                        tempList.add(gridtemp);
                    }
                }
                // When no pet has a box after it, each column is scanned with a running count that
                // does not reset on gaps. The cells where the count first reaches the highest
                // value seen become the candidates.
                if (max == 0) {
                    for (int j = 0; j < BOX_ROW; j++) {
                        int n = 0;
                        for (int i = 0; i < BOX_LINE; i++) {
                            XBox b = gamemanager.checkExist(i, j);
                            if (b != null) {
                                n++;
                                if (max < n) {
                                    tempList.clear();
                                    max = n;
                                }
                                if (max == n) {
                                    gridtemp = b.point;
                                    tempList.add(gridtemp);
                                }
                            }
                        }
                    }
                }
            } else if (TipPropType == 0 || TipPropType == 1) {
                // Candidates are the cells right after each pet that hold a box not of type 2.
                // With none, every occupied cell is a candidate.
                for (XBox box : (ArrayList<XBox>) petArray) {
                    XBox b = gamemanager.checkExist(box.point.x + 1, box.point.y);
                    if (b != null && b.getType_Type() != 2) {
                        gridtemp = b.point;
                        tempList.add(gridtemp);
                    }
                }

                if (tempList.size() == 0) {
                    for (int i = 0; i < BOX_LINE; i++) {
                        for (int j = 0; j < BOX_ROW; j++) {
                            XBox b = boxArray[i][j];
                            if (b != null) {
                                gridtemp = new Point(i, j);
                                tempList.add(gridtemp);
                            }
                        }
                    }
                }
            } else //刷子
            {
                // Brush hint. Builds the weight map, adds 9 to the band from each pet onward, and
                // collects every cell holding the highest weight.
                int[][] tmpboxarray = new int[BOX_LINE][BOX_ROW];
                for (int i = 0; i < BOX_LINE; i++) {
                    for (int j = 0; j < BOX_ROW; j++) {
                        updateWeight(tmpboxarray, boxArray, BOX_LINE, BOX_ROW, i, j, 1);
                    }
                }

                // 宠物下方的列加权
                for (XBox box : (ArrayList<XBox>) petArray) {
                    updateLineWeight(tmpboxarray, boxArray, BOX_LINE, BOX_ROW, box.point.x, box.point.y, 9);
                }

                int max = 0;
                for (int[] rows : tmpboxarray) {
                    for (int data : rows) {
                        if (max < data) max = data;
                    }
                }
                for (int i = 0; i < BOX_LINE; i++) {
                    for (int j = 0; j < BOX_ROW; j++) {
                        if (tmpboxarray[i][j] == max) {
                            gridtemp = new Point(i, j);
                            tempList.add(gridtemp);
                        }
                    }
                }
            }

            if (tempList.size() == 0) {
                Log.e("获取坐标异常", "位置：GamePlay.getTipSite()");
                gridtemp = new Point(-1, -1);
            } else {
                int pos = GeomUtil.random.nextInt(tempList.size());
                gridtemp = (Point) tempList.get(pos);
            }
        }
        return gridtemp;
    }

    /**
     * Converts a 1-based (row, column) to the screen centre of that cell, with 76 px columns and
     * 64 px rows. For example, column 3 with drawObestX 20 gives x = 2.5*76 + 20 = 210.
     */
    public Point getPos(int x, int y) {
        Point temp = new Point(0, 0);
        temp.x = (int) ((y - 1 + 0.5) * 76.0 + gamemanager.drawObestX);
        temp.y = (int) ((x - 1 + 0.5) * 64.0 + gamemanager.drawObestY + gamemanager.mapObestNum);
        return temp;
    }

    /**
     * Stores the hint kind, asks getTipSite for a 0-based cell, and converts that cell the same
     * way without the 1-based shift.
     */
    public Point getPos(int flag) {
        TipPropType = flag;
        Point temp = new Point(0, 0);
        Point p = getTipSite();
        Log.e("选中提示位置", "(" + temp.x + "," + p.y + ")");
        temp.x = (int) ((p.y + 0.5) * 76.0 + gamemanager.drawObestX);
        temp.y = (int) ((p.x + 0.5) * 64.0 + gamemanager.drawObestY + gamemanager.mapObestNum);

        return temp;
    }

    /**
     * Square rectangle for a 1-based cell, cnum cells wide on each side. For example, getRect(4,
     * 3) has its centre at x = 190 + drawObestX and ends at x = 152 + drawObestX with width 76.
     */
    public com.badlogic.gdx.math.Rectangle getRect(int x, int y, int cnum, int rnum) {
        com.badlogic.gdx.math.Rectangle temp = new com.badlogic.gdx.math.Rectangle();
        temp.x = (int) ((y - 1 + 0.5) * 76.0 + gamemanager.drawObestX);
        temp.y = (int) ((x - 1 + 0.5) * 64.0 + gamemanager.drawObestY + gamemanager.mapObestNum);
        temp.width = cnum * 76;
        temp.height = cnum * 76;

        // Moves the origin from the cell centre to the top-left corner, so (x, y) is the corner
        // and (width, height) is the size.
        temp.x -= temp.width / 2.0F;
        temp.y -= temp.height / 2.0F;
        return temp;
    }

    public com.badlogic.gdx.math.Rectangle getRect(int x, int y) {
        return getRect(x, y, 1, 1);
    }

    /**
     * Every tracked type maps to the centre of the single target item (target_list position plus
     * the item's centre). Returns null when no slot tracks the type.
     */
    public Point getTargetCollectPosition(int target) {
        Point place = new Point();
        boolean find = false;
        for (int i = 0; i < curCollectNum.length; i++) {
            if (curCollectNum[i][0] == target) {
                find = true;
                break;
            }
        }
        if (find) {
            float x = comp_target_list.posX + comp_target_item.posX + comp_target_item.width / 2, y = comp_target_list.y + comp_target_item.y + comp_target_item.height / 2;
            place.x = (int) x;
            place.y = (int) y;
        } else place = null;
        return place;
    }

    /**
     * Handles HUD button ids. Buttons are ignored during relive, pet death, success, the intro,
     * pause, map animation or a prop animation, and during a tutorial unless checkPointTeach lets
     * the id through. With a prop or collect picked and the brush check open, only ids 19 to 24
     * pass; after the collect reward, only prop buttons 8 to 11 pass. Id 27 skips those filters
     * while the coin-collect screen shows.
     */
    public void pointEvent(int id) {
        if (ScriptLib.relive ||
                gamemanager.readypetdie ||
                gamemanager.success ||
                inAni || pause ||
                gamemanager.mapani || usePropAni)
            return;
        if (teach.teaching && !checkPointTeach(id)) return;
        if (showCollectCoins == false || id != 27) {
            if (useProp || useCollect || gamemanager.gameend) {
                if (propmanager.isUseBrush_check() && gamemanager.gameend == false) {
                    if (id != 20 && id != 21 && id != 22 && id != 23 && id != 24 && id != 19)
                        return;
                }
            } else if (useCollectFinish) {
                if (id != 8 && id != 9 && id != 10 && id != 11)
                    return;
            }
        }
        AudioManager2.playSound(LauncherListener.EFF_SELECT);
        switch (id) {
            case 27:
                showCollectCoins_end = true;
                showCollectCoins = false;
                break;

            // Ids 20 to 24 apply the brush at the picker's position with colours 0 to 4; id 19
            // closes the picker.
            case 21: {
                doProp(propmanager.brushPosition[0], propmanager.brushPosition[1], 1);
                break;
            }
            case 22: {
                doProp(propmanager.brushPosition[0], propmanager.brushPosition[1], 2);
                break;
            }
            case 23: {
                doProp(propmanager.brushPosition[0], propmanager.brushPosition[1], 3);
                break;
            }
            case 24: {
                doProp(propmanager.brushPosition[0], propmanager.brushPosition[1], 4);
                break;
            }
            case 19: //brush btn
                propmanager.pointBrush(0, 0, false);
                gamemanager.setClearNotice();
                break;
            case 20: {
                doProp(propmanager.brushPosition[0], propmanager.brushPosition[1], 0);
                break;
            }

            // Back or pause. Stops the game loop, records the pause time and opens the pause
            // screen over this one.
            case 18: {
                gamemanager.dogame = false;
                gamePauseTime = System.currentTimeMillis();
                ScreenManager.push(GameLevelPause.FormName, GameLevelPause.uiName);
                setPause(true);
            }
            break;

            // Buttons 8 to 11 map to the props in slots 0 to 3 of the prop bar.
            case 11:
                pointPropEvent(propmanager.getPropIndex(3));
                break;
            case 10:
                pointPropEvent(propmanager.getPropIndex(2));
                break;
            case 9:
                pointPropEvent(propmanager.getPropIndex(1));
                break;
            case 8:
                pointPropEvent(propmanager.getPropIndex(0));
                break;

            default:
                break;
        }
    }

    /**
     * Selects prop index, or deselects with -1. While the use-prop hint shows, picking a prop
     * moves the click tip to the suggested cell and ends the hint. Deselecting while the click tip
     * shows ends the tip and brings back the looping hint.
     */
    public void pointProp(int index) {
        if (showUsePropTip > 0 && index != -1) {
            Point point = getPos(index);
            clickTip(point.x, point.y);
            endUsePropTip();
        } else if (showClickTip && index == -1) {
            endclickTip();
            backPropTip2();
        }

        if (index != -1) {
            useProp = true;
        } else {
            useProp = false;
            ScriptLib.relive = false;
        }
        propIndex = index;
        propmanager.checkProp(propIndex);

        if (propIndex == -1) {
            usepropremine.setValid(false);
            usepropremine_1.setValid(false);
        } else {
            usepropremine.setValid(true);
            ((AnimationActor) usepropremine.texture).setTrack(0, true);

            usepropremine_1.setValid(true);
            ((AnimationActor) usepropremine_1.texture).setTrack(0, true);
            ((AnimationActor) usepropremine_1.texture).setFlipX(true);
        }
    }

    /**
     * Tapping the picked prop again deselects it. Otherwise, a full collect bar makes the pick
     * free. The pick goes ahead when the player owns one, when it is free, or when coins cover the
     * price; if none of these holds, the coin shop opens and the game pauses.
     */
    private void pointPropEvent(int id) {

        if (useProp == true && propIndex == id) {
            useProp = false;
            propIndex = -1;
            pointProp(propIndex);
            useCollect = false;
        } else {
            if (collectfinish)
                useCollect = true;
            if (ScriptLib.myplayer.getPropNum(id) > 0 ||
                    useCollect || useBrushTeach ||
                    ScriptLib.myplayer.getCoinsNum() >= _Constant.buyprop_coins[id][0]) {
                pointProp(id);
            } else {
                ScriptLib.ChargeFormID = 3;
                ScriptLib.ChargeLevelID = levelId;
                ScreenManager.push(BuyCoins.FormName, BuyCoins.uiName, new Object[]{0});
                setPause(true);
            }
        }
    }

    public void hideTeachInfo() {
        teachInfoShowing = false;//关闭信息提示栏
    }

    /**
     * Shows str as white text flying up from near the top centre of the screen.
     */
    public void showGet(String str) {
        String text = ScriptLib.setString(str, 0, 40, 0, 0, "center", ScriptLib.COLOR_WITHE_);
        if (wordflyani != null) {
            wordflyani.initani(text, GameConfig.CONF_SCREEN_WIDTH / 2 - 10, 50, 20, 40, 5, 4, 0.8f, 0.5f, 10);
        }
    }

    /**
     * Always two digits each; for example, 125 s shows 02 and 05.
     */
    public void showTime() {
        int min = curTimeLimit / 60;
        int sec = curTimeLimit % 60;

        String minstr = (min < 10 ? "0" : "");
        ((TextTexture) comp_time_minute.texture).setDisplayText(minstr + min);
        String secstr = (sec < 10 ? "0" : "");
        ((TextTexture) comp_time_second.texture).setDisplayText(secstr + sec);
    }

    /**
     * Moves the component 800 px above its place and tweens it back over duration, then marks the
     * board fly-in finished.
     */
    public void flyIn(Component comp, float duration) {
        if (comp != null) {
            float x = comp.posX;
            float y = comp.y;
            comp.setPosition(x, y - 800);
            Tween.to(comp, 0, duration).target(x, y).start(Tweens.tweenManager).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween source) {
                    endBoxFlyIn();
                }
            });
        }
    }

    public void flyInfo(Component comp) {
    }

    /**
     * Chains three moves, using points as start and end pairs. Step 0 goes from (-30, 327) to
     * (290, 327) in 1 s, step 1 holds at 290 for 0.8 s, and step 2 moves on to (730, 327) in 0.8
     * s.
     */
    public void flyInfo(final Component comp, final int index) {
        int[][] points = {{-30, 327}, {290, 327}, {290, 327}, {290, 327}, {290, 327}, {730, 327}};
        final float[] durations = {1.0f, 0.8f, 0.8f};
        comp.setPosition(points[index * 2][0], points[index * 2][1]);
        Tween.to(comp, 0, durations[index]).target(points[index * 2 + 1][0], points[index * 2 + 1][1]).start(Tweens.tweenManager).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                if (index + 1 < durations.length) flyInfo(comp, index + 1);
            }
        });
    }

    /**
     * Only the brush tutorial takes buttons. In state 0, prop button 9 moves the highlight to the
     * board; in state 2, only the colour button whose id minus 20 equals useBrushActionID passes.
     * Every other button is blocked.
     */
    private boolean checkPointTeach(int id) {
        if (teach.teachAni) return false;

        int tid = teach.getTeachIndex();
        if (id == 9 && tid == _Teach.TEACH_INDEX_USE_BRUSH && teach.teachState == 0) {
            teach.setTeachRect(1, 320, 496, 398, 570, true, 0);
        } else if (tid == _Teach.TEACH_INDEX_USE_BRUSH && teach.teachState == 2 && (id - 20) == _Teach.useBrushActionID) {
            teach.setTeachRect(3, 242, 430, 468, 628, true, 0);
        } else return false;
        return true;
    }

    /**
     * Draws the tutorial only when this screen is on top. The USE_SAC block ends once its boxes
     * are gone, and the combo display returns 0.1 s later. With no tutorial, intro or shadow
     * active, it checks for the level 1 fruit tutorial and draws the compel tutorial.
     */
    public void paintTeach(SpriteBatch batch) {
        if (teach != null && ScreenManager.topComponent().id == this.id) {
            teach.Paint(batch);
            if (specialTeachLevel4 && teachBoxArray.size() <= 0) {
                Tweens.fadeTo(new Component(null), 0, 0.1f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween source) {
                        gamemanager.showcomb = true;
                    }
                });
                specialTeachLevel4 = false;
            }
        }
        if (teach != null && !teach.teaching && !inAni && !simpleTeach.paintShadow) {
            logic_checkTeach();
            CompelTeach.getInstance().Paint(batch);
        }
    }

    /**
     * Starts the level banner once the map and top panel animations have stopped. When the banner
     * finishes, staraniover lets PaintCollectLine end the intro, and the actor animation starts.
     */
    public void paintStartAni(SpriteBatch batch) {
        if (staraniover == false) {
            if (starani == false && gamemanager.mapani == false && compAni == false && starlevelAni != null) {
                starlevelAni.starAni();
                starani = true;
            } else if (starani == true) {
                if (starlevelAni.ani == false) {
                    staraniover = true;
                    actoraddani.initAni();
                    starani = false;
                } else starlevelAni._Paint(batch);
            }
        }
    }

    /**
     * Opens the first tutorial in this order whose level matches and that is not finished; at most
     * one starts per call.
     */
    private void checkTeach() {
        if (teach == null) teach = new Teach();

        if (level.id == _Teach.TeachInfo[(_Teach.TEACH_INDEX_DES_BOX)][_Teach.TEACH_LEVEL] &&
                !teach.getTeachOver(_Teach.TEACH_INDEX_DES_BOX)) {
            teach.setTeach(_Teach.TEACH_INDEX_DES_BOX,
                    _Teach.TeachInfo[(_Teach.TEACH_INDEX_DES_BOX)][_Teach.TEACH_POSITION + 0],
                    _Teach.TeachInfo[(_Teach.TEACH_INDEX_DES_BOX)][_Teach.TEACH_POSITION + 1],
                    _Teach.TeachInfo[(_Teach.TEACH_INDEX_DES_BOX)][_Teach.TEACH_POSITION + 2],
                    _Teach.TeachInfo[(_Teach.TEACH_INDEX_DES_BOX)][_Teach.TEACH_POSITION + 3],
                    true, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 4);
        } else if (level.id == _Teach.TeachInfo[_Teach.TEACH_INDEX_USE_SAC][_Teach.TEACH_LEVEL] &&
                !teach.getTeachOver(_Teach.TEACH_INDEX_USE_SAC)) {
            teach.setTeach(_Teach.TEACH_INDEX_USE_SAC, 322, 430, 398, 504, false, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
        } else if (levelId == _Teach.TeachInfo[(_Teach.TEACH_INDEX_DES_CAGE)][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_DES_CAGE)) {
            // The cage tutorial frames cells starting at (7, 3): left = drawObestX + 3*76, top =
            // 7*64 + drawObestY, 228 px wide (three columns) and 128 px high (two rows).
            Point p = new Point(7, 3);
            float keytargetx = ScriptLib.gameplay.gamemanager.drawObestX + p.y * 76;
            float keytargety = p.x * 64 + ScriptLib.gameplay.gamemanager.drawObestY;
            teach.setTeach(_Teach.TEACH_INDEX_DES_CAGE,
                    keytargetx,
                    keytargety,
                    keytargetx + 228,
                    keytargety + 128,
                    true, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 4);
        } else if (levelId == _Teach.TeachInfo[(_Teach.TEACH_INDEX_LEVEL_SCORE)][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_LEVEL_SCORE)) {
            teach.setTeach(_Teach.TEACH_INDEX_LEVEL_SCORE,
                    _Teach.TeachInfo[(_Teach.TEACH_INDEX_LEVEL_SCORE)][_Teach.TEACH_POSITION + 0],
                    _Teach.TeachInfo[(_Teach.TEACH_INDEX_LEVEL_SCORE)][_Teach.TEACH_POSITION + 1],
                    _Teach.TeachInfo[(_Teach.TEACH_INDEX_LEVEL_SCORE)][_Teach.TEACH_POSITION + 2],
                    _Teach.TeachInfo[(_Teach.TEACH_INDEX_LEVEL_SCORE)][_Teach.TEACH_POSITION + 3],
                    false, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 2);
        } else if (levelId == _Teach.TeachInfo[(_Teach.TEACH_INDEX_LEVEL_TIME)][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_LEVEL_TIME)) {
            teach.setTeach(_Teach.TEACH_INDEX_LEVEL_TIME,
                    _Teach.TeachInfo[(_Teach.TEACH_INDEX_LEVEL_TIME)][_Teach.TEACH_POSITION + 0],
                    _Teach.TeachInfo[(_Teach.TEACH_INDEX_LEVEL_TIME)][_Teach.TEACH_POSITION + 1],
                    _Teach.TeachInfo[(_Teach.TEACH_INDEX_LEVEL_TIME)][_Teach.TEACH_POSITION + 2],
                    _Teach.TeachInfo[(_Teach.TEACH_INDEX_LEVEL_TIME)][_Teach.TEACH_POSITION + 3],
                    false, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 2);
        } else if (levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_PET_CAGE][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_PET_CAGE)) {
            teach.setTeach(_Teach.TEACH_INDEX_PET_CAGE,
                    _Teach.TeachInfo[_Teach.TEACH_INDEX_PET_CAGE][_Teach.TEACH_POSITION + 0],
                    _Teach.TeachInfo[_Teach.TEACH_INDEX_PET_CAGE][_Teach.TEACH_POSITION + 1],
                    _Teach.TeachInfo[_Teach.TEACH_INDEX_PET_CAGE][_Teach.TEACH_POSITION + 2],
                    _Teach.TeachInfo[_Teach.TEACH_INDEX_PET_CAGE][_Teach.TEACH_POSITION + 3],
                    true, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 4);
        } else if (levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_LEVEL_DES][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_LEVEL_DES)) {
            teach.setTeach(_Teach.TEACH_INDEX_LEVEL_DES,
                    _Teach.TeachInfo[_Teach.TEACH_INDEX_LEVEL_DES][_Teach.TEACH_POSITION + 0],
                    _Teach.TeachInfo[_Teach.TEACH_INDEX_LEVEL_DES][_Teach.TEACH_POSITION + 1],
                    _Teach.TeachInfo[_Teach.TEACH_INDEX_LEVEL_DES][_Teach.TEACH_POSITION + 2],
                    _Teach.TeachInfo[_Teach.TEACH_INDEX_LEVEL_DES][_Teach.TEACH_POSITION + 3],
                    false, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 2);
        } else if (levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS1][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_COLLECT_COINS1)) {
            teach.setTeach(_Teach.TEACH_INDEX_COLLECT_COINS1,
                    _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS1][_Teach.TEACH_POSITION + 0],
                    _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS1][_Teach.TEACH_POSITION + 1],
                    _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS1][_Teach.TEACH_POSITION + 2],
                    _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS1][_Teach.TEACH_POSITION + 3],
                    true, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);

        } else if (levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_USE_BRUSH][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_USE_BRUSH)) {
            // useBrushTeach makes the brush free during its tutorial (see useProp and
            // pointPropEvent).
            useBrushTeach = true;
            teach.setTeach(_Teach.TEACH_INDEX_USE_BRUSH, 164, 1152, 280, 1280, true, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
        } else if (levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_USE_KEY1][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_USE_KEY1)) {
            teach.setTeach(_Teach.TEACH_INDEX_USE_KEY1,

                    0, 0, 0, 0, false, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
        } else if (levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_PET_CAGE_CAGE][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_PET_CAGE_CAGE)) {
            teach.setTeach(_Teach.TEACH_INDEX_PET_CAGE_CAGE,

                    0, 0, 0, 0, false, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
        } else if (levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_BOMB_TIME][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_BOMB_TIME)) {
            teach.setTeach(_Teach.TEACH_INDEX_BOMB_TIME,

                    0, 0, 0, 0, false, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
        } else if (levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_TIME_STONE][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_TIME_STONE)) {
            teach.setTeach(_Teach.TEACH_INDEX_TIME_STONE,

                    0, 0, 0, 0, false, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
        } else if (levelId == _Teach.TeachInfo[(_Teach.TEACH_INDEX_TRANSPARENT)][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_TRANSPARENT)) {
            teach.setTeach(_Teach.TEACH_INDEX_TRANSPARENT,

                    0, 0, 0, 0, false, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 2);
        } else if (levelId == _Teach.TeachInfo[(_Teach.TEACH_INDEX_CHANGEBOX)][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_CHANGEBOX)) {
            teach.setTeach(_Teach.TEACH_INDEX_CHANGEBOX,
                    160,
                    546,
                    254,
                    546 + 94,
                    false, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
        } else if (levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_USE_BOOM][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_USE_BOOM)) {
            // Frames one 76 by 64 cell around the box at (2, 1), built from the box's drawn
            // centre.
            XBox dstBox = gamemanager.checkExist(2, 1);
            float kx = dstBox.nowX - 38;
            float ky = dstBox.nowY - 32;

            teach.setTeach(_Teach.TEACH_INDEX_USE_BOOM,
                    kx,
                    ky,
                    kx + 76,
                    ky + 64,
                    true, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 5);
        } else if (levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_LEVEL2_LIMIT][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_LEVEL2_LIMIT)) {
            float kx = comp_target_list.globalx();
            float ky = comp_target_list.globaly();

            teach.setTeach(_Teach.TEACH_INDEX_LEVEL2_LIMIT,
                    kx,
                    ky,
                    kx + comp_target_list.width,
                    ky + comp_target_list.height,
                    false, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 2);
        } else if (levelId == _Teach.TeachInfo[_Teach.TEACH_INDEX_USE_LINE][_Teach.TEACH_LEVEL] && !teach.getTeachOver(_Teach.TEACH_INDEX_USE_LINE)) {
            // Same one-cell frame, around the box at (8, 4).
            XBox dstBox = gamemanager.checkExist(8, 4);

            float kx = dstBox.nowX - 38;
            float ky = dstBox.nowY - 32;

            teach.setTeach(_Teach.TEACH_INDEX_USE_LINE,
                    kx,
                    ky,
                    kx + 76,
                    ky + 64,
                    true, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 4);
        }
    }

    /**
     * Clears the click tutorial cells and the once-per-level guard, so teachInit can set them up
     * again.
     */
    public void teachReset() {
        pos = null;
        posIndex = 0;
        teachInitflag = false;
        AlreadyDoTeachNext = true;
    }

    /**
     * Sets up the simple click tutorial once per level, when tutorials are on and the stored count
     * allows it. Level 11 points at cell {4, 3} with a tip message, widens the tap rectangle and
     * shades the rest of the screen.
     */
    public void teachInit() {
        if (!Teach.teach || teachInitflag) return;

        teachInitflag = true;
        if (getTeachAvalible(level.id) != 0) {
            boolean mask = false;
            if (level.id == 11) pos = new int[]{4, 3};

            int tmpid = -1;
            if (level.id == 11) tmpid = 13;
            if (simpleTeach.click == null) {

                if (pos != null && posIndex < pos.length) {
                    Point p = getPos(pos[posIndex], pos[posIndex + 1]);
                    simpleTeach.ClickTip(p.x, p.y);
                }
            }
            if (tmpid != -1 && simpleTeach.message == null) {
                AnimatedSprite as = new AnimatedSprite("teach", tmpid);
                as.posX = GameConfig.CONF_SCREEN_WIDTH / 2;
                simpleTeach.showTipMessage(as, 400);
            }

            if (pos != null)
                simpleTeach.Rect = getRect(pos[posIndex], pos[posIndex + 1]);

            if (level.id == 11) {

                // getRect(4, 3) starts at x = 152 + drawObestX, so this moves the start to
                // drawObestX and makes the rectangle span columns 1 to 4.
                simpleTeach.Rect.x -= 152;
                simpleTeach.Rect.width = 304;
                mask = true;
            }
            if (mask) {
                simpleTeach.shadowOn(simpleTeach.Rect);
            }
        }
    }

    /**
     * Advances to the next cell pair. If one remains, the tip and tap rectangle move there and the
     * next move keeps the tip; once all pairs are used, the tip ends.
     */
    public void teachNext() {
        posIndex += 2;
        if (simpleTeach.click != null && (pos != null && posIndex < pos.length)) {
            Point p = getPos(pos[posIndex], pos[posIndex + 1]);
            simpleTeach.Rect = getRect(pos[posIndex], pos[posIndex + 1]);
            simpleTeach.ClickTip(p.x, p.y);
            AlreadyDoTeachNext = true;
        } else if (pos != null && posIndex >= pos.length)
            simpleTeach.endClickTip();

    }

    /**
     * A release on an unlocked box that is not type 2 and has a same-coloured neighbour advances
     * the tutorial when its group reaches the tip cell; otherwise it ends the tip.
     */
    public void clickForTeach(float x, float y) {

        try {
            Point tmp = gamemanager.pointInDrawMap(x, y);
            if (tmp != null) {
                XBox box = gamemanager.checkExist(tmp.x, tmp.y);
                if (box != null && box.getLock_Type() == 0 &&
                        box.getType_Type() != 2 && !IsSigle(box)) {
                    if (SiteMatchExtend(tmp.x, tmp.y)) {
                        ScriptLib.gameplay.teachNext();
                    } else simpleTeach.endClickTip();
                }
            }
        } catch (Exception ex) {
            Log.e("教学处理逻辑出错：", "GamePlay.clickForTeach()");
        }
    }

    /**
     * True when a plain box has no same-coloured neighbour in the four directions. A missing box
     * counts as single, and any other box type as not single.
     */
    private boolean IsSigle(XBox box) {
        boolean ret = true;
        if (box == null) return true;
        int type = box.getType_Type();

        ret = type == 0;
        if (!ret) return false;

        XBox neibors = gamemanager.checkExist(box.point.x - 1, box.point.y);
        ret = !sameColor(box.getType(), neibors);
        if (!ret) return false;
        neibors = gamemanager.checkExist(box.point.x, box.point.y - 1);
        ret = !sameColor(box.getType(), neibors);
        if (!ret) return false;
        neibors = gamemanager.checkExist(box.point.x, box.point.y + 1);
        ret = !sameColor(box.getType(), neibors);
        if (!ret) return false;
        neibors = gamemanager.checkExist(box.point.x + 1, box.point.y);
        ret = !sameColor(box.getType(), neibors);
        return ret;
    }

    /**
     * A neighbour counts as the same colour only when it exists, has type 0 or 2, and has the same
     * getType value.
     */
    private boolean sameColor(int type, XBox neibors) {
        boolean ret = true;
        if (neibors == null) return false;
        if (neibors.getType_Type() != 0 &&
                neibors.getType_Type() != 2) ret = false;
        if (neibors.getType() != type) ret = false;
        return ret;
    }

    /**
     * The back key is handled as the pause button (id 18) before the base class sees it.
     */
    @Override
    public boolean keyDown(int keyCode) {
        switch (keyCode) {
            case 4: // 返回键
                pointEvent(18);
                break;
        }
        return super.keyDown(keyCode);
    }

    /**
     * Returns -1 when the key is missing or blank.
     */
    private int readTeachsNum(int v) {
        int ret = -1;
        String str = StrKey + v;
        if (Prefs.hasString(str)) {
            str = Prefs.getString(str);
            if (!str.equals("")) ret = Integer.parseInt(str);
        }
        return ret;
    }

    private void saveTeachsNum(int key, int val) {
        String str = StrKey + key;
        Prefs.putString(str, "" + val);
    }

    /**
     * Moves to levelId + 1 on the same screen. It tears down the old manager, rebuilds the level
     * and manager in the same order as recvParams, resets the animations, prop choice and collect
     * state, and rewinds the paint stages so the intro plays again.
     */
    public void loadNextLevel() {
        if (gamemanager != null) {
            gamemanager.exit();
            gamemanager = null;
        }
        if (level != null) {
            level = null;
        }

        levelId++;
        level = new Level(levelId, false);
        init();

        gamemanager = new GameManager(level, this);
        gamemanager.init();

        inAni = true;
        starlevelAni.init();
        levelsuccessani.init(gamemanager);
        actoraddani.init();
        coinscollecttankani.init();

        updateCollect(-1);
        propIndex = -1;
        propmanager.checkProp(propIndex);

        initCompAni();

        dogameendtime = 0;
        BoxFlying = true;
        teachInfoShowing = true;
        starani = false;
        staraniover = false;

        //使用道具标志
        useProp = false;
        //使用道具动画标志
        usePropAni = false;

        controlStep = -1;
        controlStepIndex = 0;

        if (coinscollecttankani != null) coinscollecttankani.updateCollect(-1);
    }

    /**
     * For example, curScore 35 shows 10, 20, 30 and then 35 over four frames.
     */
    public void updateScore() {
        if (updatescore == true) {
            if (updatescore == true) {
                up_score += 10;
                if (up_score >= curScore) {
                    up_score = curScore;
                    updatescore = false;
                }
            }
            ((TextTexture) comp_score_num.texture).setDisplayText("" + up_score);
        }
    }

    /**
     * Turns a pending key tip into a one-pair pos of 1-based cells. The values passed to ClickTip
     * here are grid numbers; updateTippos replaces them with screen pixels on the next frame.
     */
    private void TipUsingKey() {
        if (gamemanager.tipKeyFlag && gamemanager.tipKeyPoint != null) {
            gamemanager.tipKeyFlag = false;
            Point p = gamemanager.tipKeyPoint;
            pos = new int[]{p.x + 1, p.y + 1};
            simpleTeach.ClickTip(pos[0], pos[1]);
            AlreadyDoTeachNext = true;
        }
    }

    /**
     * Scans pets from the last one. The first pet for which gamemanager.checkPet fails gives the
     * cell in the next row, stored in petpoint; otherwise returns null.
     */
    private Point checkPet() {
        for (int i = gamemanager.petArray.size() - 1; i >= 0; i--) {
            XBox box = (XBox) gamemanager.petArray.get(i);
            if (box != null) {
                Point point = box.point;
                if (!gamemanager.checkPet(point)) {
                    petpoint = new Point();
                    petpoint.x = point.x;
                    petpoint.y = point.y;
                    petpoint.x++;
                    return petpoint;
                }
            }
        }
        return null;
    }

    /**
     * Compares a 0-based cell with the current 1-based tip cell; for example, (3, 2) matches {4,
     * 3}. Returns false when there is no click tip or no pair left.
     */
    public boolean SiteMatch(int x, int y) {
        if (pos == null || posIndex + 1 >= pos.length) return false;
        boolean ret = (simpleTeach.click != null);
        if (!ret) return ret;
        ret = ((x + 1) == pos[posIndex]) && ((y + 1) == pos[posIndex + 1]);
        return ret;
    }

    /**
     * True when the cell is the tip cell itself, or a plain box whose same-coloured connected
     * group includes the tip cell.
     */
    public boolean SiteMatchExtend(int x, int y) {
        boolean ret = true;
        if (SiteMatch(x, y)) return true;

        XBox box = gamemanager.checkExist(x, y);
        if (box == null) ret = false;
        if (ret) ret = (box.getType_Type() == 0);
        if (!ret) return ret;
        ret = SiteMatchExtendSub(x, y, new ArrayList(), box.getType());
        return ret;
    }

    /**
     * Depth-first flood fill over the four neighbours. Visited cells are kept as Points, which
     * compare by x and y. The tip cell matches on colour alone; every other cell must be a plain
     * box of the target colour.
     */
    private boolean SiteMatchExtendSub(int x, int y, ArrayList boxined, int target) {
        boolean ret = false;
        Point currpoint = new Point(x, y);
        if (boxined.contains(currpoint)) return ret;
        else boxined.add(currpoint);
        XBox boxtmp = gamemanager.checkExist(x, y);
        if (boxtmp == null) return false;
        else if (boxtmp.getType() == target && SiteMatch(x, y)) return true;
        else if (boxtmp.getType_Type() != 0) return false;
        else if (boxtmp.getType() != target) return false;

        if (SiteMatchExtendSub(x - 1, y, boxined, target)) return true;
        if (SiteMatchExtendSub(x, y - 1, boxined, target)) return true;
        if (SiteMatchExtendSub(x, y + 1, boxined, target)) return true;
        if (SiteMatchExtendSub(x + 1, y, boxined, target)) return true;
        ret = false;
        return ret;
    }

    /**
     * Releases both hint animations and returns the hint to stage 0, but only while the hint is
     * showing.
     */
    public void endUsePropTip() {
        if (showUsePropTip == 1 || showUsePropTip == 2) {
            if (CompUsePropTip_1 != null) CompUsePropTip_1.dispose();
            if (CompUsePropTip_2 != null) CompUsePropTip_2.dispose();
            CompUsePropTip_1 = null;
            CompUsePropTip_2 = null;
            showUsePropTip = 0;
        }
    }

    /**
     * Releases the click tip parts when one is showing, and always drops PropTipUsing.
     */
    public void endclickTip() {
        if (showClickTip) {
            showClickTip = false;
            if (CompClickTip != null) CompClickTip.dispose();
            if (CompClickTip2 != null) CompClickTip2.dispose();
            CompClickTip = null;
            CompClickTip2 = null;
        }
        PropTipUsing = false;
    }

    /**
     * Stage 1 plays hint track 3 + TipPropType once and then moves to stage 2, which loops track 7
     * + TipPropType. The click tip is drawn only when both of its parts exist.
     */
    private void showSpine(SpriteBatch batch) {
        if (showClickTip && CompClickTip != null && CompClickTip2 != null) {
            CompClickTip.paint(batch);
            CompClickTip2.paint(batch);
        }
        if (showUsePropTip == 1) {
            int flag = 3 + TipPropType;
            if (CompUsePropTip_1 == null) {
                CompUsePropTip_1 = SpineComp("22", flag, false);
            }
            CompUsePropTip_1.paint(batch);
            if (((AnimationActor) CompUsePropTip_1.texture).isComplete())
                showUsePropTip++;
        } else if (showUsePropTip == 2) {
            if (CompUsePropTip_2 == null) {
                CompUsePropTip_2 = SpineComp("22", 7 + TipPropType, true);
            }
            CompUsePropTip_2.paint(batch);
        }
    }

    /**
     * Wraps one spine animation track in a component at the default hint place, 50 px left of
     * screen centre at y 1150.
     */
    public static Component SpineComp(String txKey, int aisIndex, boolean loop) {
        AnimationActor temp = new AnimationActor(txKey);
        temp.setTrack(aisIndex, loop);

        Component comp = new Component(null);
        comp.setTexture(temp);
        comp.posX = GameConfig.CONF_SCREEN_WIDTH / 2 - 50;
        comp.y = 1150;

        return comp;
    }

    /**
     * Builds the two-part click tip (tracks 0 and 1, both looping) at one screen point.
     */
    public void SpineCompClick(float x, float y) {
        CompClickTip = SpineComp("22", 0, true);
        CompClickTip2 = SpineComp("22", 1, true);

        CompClickTip2.posX = x;
        CompClickTip.posX = x;
        CompClickTip2.y = y;
        CompClickTip.y = y;
    }

    /**
     * Works only while the use-prop hint shows: it moves the existing click tip, or creates the
     * tip and marks it shown.
     */
    public void clickTip(float x, float y) {
        if (showUsePropTip == 1 || showUsePropTip == 2) {
            if (CompClickTip != null && CompClickTip2 != null) {
                CompClickTip2.posX = x;
                CompClickTip.posX = x;
                CompClickTip2.y = y;
                CompClickTip.y = y;
            } else {
                SpineCompClick(x, y);
                showClickTip = true;
            }
        }
    }

    /**
     * Starts the hint at stage 1 when neither hint is showing. A pending key tip forces hint kind
     * 0.
     */
    public void usePropTip() {

        if (pause || usePropAni || inAni || gamemanager.mapMove || gamemanager.proplaserani)
            return;

        if (showUsePropTip == 0 && !showClickTip) {
            PropTipUsing = true;
            showUsePropTip = 1;
        }

        if (gamemanager.tipKeyFlag) TipPropType = 0;
        else TipPropType = getTipPropType();
    }

    /**
     * Brings the hint back to its looping stage, unless the click tip is showing.
     */
    public void backPropTip2() {
        if (showClickTip) return;

        showUsePropTip = 2;
        PropTipUsing = true;
    }

    private void endBoxFlyIn() {
        BoxFlying = false;
    }

    /**
     * Draws the coin tank. Once the start banner has finished, it ends the intro one time: it
     * unpauses, restarts the countdown clock, clears inAni and opens any tutorial that is due. On
     * level 4, with openLevelIndex 2 or more and the tank not yet unlocked, the unlock animation
     * plays first and the unlock is saved to Prefs. With no tank, this returns before the intro is
     * ended.
     */
    public void PaintCollectLine(SpriteBatch batch) {
        if (coinscollecttankani == null) return;

        coinscollecttankani.Paint(batch);
        if (checkCollectLock) return;

        if (staraniover) {
            if (SaveData.CollectTankLock == false && SaveData.openLevelIndex + 2 >= 4 && ScriptLib.gameplay.levelId == 4) {
                if (coinscollecttankani.collectTankLockani == false) coinscollecttankani.setCollectTankLockAni();
                if (coinscollecttankani.collectTankLockaniover) {
                    if (inAni == true) {
                        pause = false;
                        starttime = System.currentTimeMillis();
                    }
                    inAni = false;
                    checkTeach();
                    SaveData.CollectTankLock = true;
                    Prefs.putBoolean("CollectTankLock", SaveData.CollectTankLock);
                    Prefs.save();
                    checkCollectLock = true;
                    coinscollecttankani.collectTankLockani = false;
                }
            } else {
                checkCollectLock = true;
                if (inAni == true) {
                    pause = false;
                    starttime = System.currentTimeMillis();
                }
                inAni = false;
                checkTeach();
            }
        }

    }
}
