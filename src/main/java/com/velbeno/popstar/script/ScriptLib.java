package com.velbeno.popstar.script;

import android.graphics.Paint;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.BaseForm;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.EffectSprite;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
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
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.state.BuyProp;
import com.velbeno.popstar.state.FormSimple;
import com.velbeno.popstar.state.GameCenter;
import com.velbeno.popstar.state.GameHelp;
import com.velbeno.popstar.state.GameLoad;
import com.velbeno.popstar.state.GameMessage;
import com.velbeno.popstar.state.GamePerson;
import com.velbeno.popstar.state.GetReward;
import com.velbeno.popstar.state.HeadVip;
import com.velbeno.popstar.state.InterTitle;
import com.velbeno.popstar.state.Lucky;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.Music;
import com.velbeno.popstar.state.PersonGrade;
import com.velbeno.popstar.state.PersonHead;
import com.velbeno.popstar.state.PersonInformation;
import com.velbeno.popstar.state.SevenDayReward;
import com.velbeno.popstar.state.SevenDayReward_Lucky;
import com.velbeno.popstar.state.SevenDayReward_Tip;
import com.velbeno.popstar.state.Shop;
import com.velbeno.popstar.state.Signing;
import com.velbeno.popstar.state.TreasureBoxLevelPass;
import com.velbeno.popstar.state.Treasure_box_form;
import com.velbeno.popstar.state.UpExpLevel;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.state.UpRank;
import com.velbeno.popstar.state.formmodel;
import com.velbeno.popstar.state.classic_model.Fight_PK_Over;
import com.velbeno.popstar.state.classic_model.Fight_Rank_Over;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.classic_model.GameFight_PK;
import com.velbeno.popstar.state.classic_model.GameFight_Rank;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.classic_model.GameOver;
import com.velbeno.popstar.state.classic_model.GameSettle;
import com.velbeno.popstar.state.classic_model.Pause;
import com.velbeno.popstar.state.classic_model.Resume;
import com.velbeno.popstar.state.classic_model.TipInChallengeMode;
import com.velbeno.popstar.state.level_model.ActorLock;
import com.velbeno.popstar.state.level_model.ActorStreng;
import com.velbeno.popstar.state.level_model.BuyCoins;
import com.velbeno.popstar.state.level_model.BuyEnergy;
import com.velbeno.popstar.state.level_model.ContinueRunForm;
import com.velbeno.popstar.state.level_model.GameLevelOver;
import com.velbeno.popstar.state.level_model.GameLevelPause;
import com.velbeno.popstar.state.level_model.GameLevelRelive;
import com.velbeno.popstar.state.level_model.GamePattenLock;
import com.velbeno.popstar.state.level_model.GamePlay;
import com.velbeno.popstar.state.level_model.GameSelect;
import com.velbeno.popstar.state.level_model.GameStart;
import com.velbeno.popstar.state.level_model.GameStreng;
import com.velbeno.popstar.state.level_model.Reward3star_form;

/**
 * The game's script library: the form handler the engine calls (it builds each screen by its
 * form name and hands every click code to the top screen), the open screens and the game state
 * the screens share, and the helpers they call. Its pieces are ScriptLib$1 to ScriptLib$12.
 */
public class ScriptLib extends BaseForm {
	/** 当前打开的界面，由 customComponent 创建，各界面 dispose 时清空 */
	public static Main main;
	public static GameLoad gameload;
	public static GameForm gameForm;
	public static GamePlay gameplay;
	public static GameSelect gameselect;
	public static GameStart gamestart;
	public static GameStreng gamestreng;
	public static GameFight gamefight;
	public static GameFight_PK gamefight_pk;
	public static GameFight_Rank gamefight_rank;
	public static Fight_PK_Over fight_pk_over;
	public static Fight_Rank_Over fight_rank_over;
	public static GameSettle gamesettle;
	public static GameLevelOver gamelevelover;
	public static GameOver gameover;
	public static GameLevelRelive gamelevelrelive;
	public static GameLevelPause gamelevelpause;
	public static BuyCoins buycoins;
	public static BuyEnergy form_buyenergy;
	public static BuyProp form_buyprop;
	public static ActorLock actorlock;
	public static ActorStreng actorstreng;
	public static Lucky luckyform;
	public static SevenDayReward sevenDayReward;
	public static SevenDayReward_Lucky sevenDayReward_Lucky;
	public static SevenDayReward_Tip sevenDayReward_Tip;
	public static GameCenter gamecenter;
	public static PersonInformation personinformation;
	public static PersonHead personhead;
	public static GamePerson gameperson;
	public static Shop shop;
	public static Pause pause;
	public static Resume resumeform;
	public static TipInChallengeMode tipInChallengeMode;
	public static GameHelp gamehelp;
	public static GameMessage gamemessage;
	public static GetReward getreward;
	public static HeadVip headvip;
	public static Music music;
	public static TreasureBoxLevelPass treasureBoxLevelPass;
	public static Treasure_box_form treasure_box_form;
	public static UpGrade upgrade;
	public static UpRank uprank;

	/** 玩家 */
	public static Player myplayer;
	/** 游戏模式：0 经典，1 闯关，2 PK，3 排位 */
	public static int gamePatten;
	/** 充值日志的界面与关卡 */
	public static int ChargeFormID;
	public static int ChargeLevelID;
	/** 钻石不足时购买钻石的来源：1 经典复活，2 闯关复活，3 闯关道具 */
	public static int buyCrytalStyle;
	public static int bestScore;
	public static int bestScore_Settle;
	/** 经典模式累计、尚未结算的经验 */
	public static int patten_Nomal_exp;
	public static int showCenterFormIndex;
	/** 本局的复活次数与道具使用，结算日志用 */
	public static int reliveTime;
	public static int[][] propuse = new int[0][2];

	/** 测试开关：打开全部关卡并强制开启声音 */
	public static boolean GameTest = false;
	public static boolean useFont = false;
	public static boolean isShowMusic;
	public static boolean isResumeGame;
	public static boolean isRewardGet;
	public static boolean isGetCenterKeyData;
	public static boolean checkOpenForm;
	public static boolean relive;
	public static boolean showUserMsg;
	public static boolean showScoreRankAni;
	public static boolean upScore_SettleFlag;
	public static boolean showSoundFruit;
	public static boolean getbattlenum;
	public static boolean pointactor;
	public static String nickname = "";
	public static Tween soundtween;

	public static Color COLOR_WITHE_ = new Color(1f, 1f, 1f, 1f);
	public static Color COLOR_BLACK_ = new Color(0f, 0f, 0f, 1f);
	public static Color COLOR_BLUE_ = new Color(0f, 0f, 1f, 1f);
	public static Color COLOR_RED_ = new Color(1f, 0f, 0f, 1f);

	/** 最近一次取得的对战消息数 */
	private static String battleNum = "0";
	/** 三个角色的配音 */
	private static final String[] ACTOR_SOUND = { LauncherListener.EFF_ACTOR1, LauncherListener.EFF_ACTOR2,
			LauncherListener.EFF_ACTOR3 };
	/** VIP 1~3（白银、黄金、钻石）头像上的粒子 */
	private static final String[] VIP_PARTICLE = { "baiyin", "huangjin", "zuanshi" };

	/**
	 * Screens bind their own components in their initialize(); a form without a screen class has
	 * nothing to bind.
	 */
	@Override
	public void initialize(Component component) {
	}

	/**
	 * Builds the screen named by its form name and keeps it in its field; an unknown name gives
	 * null.
	 */
	@Override
	public Component customComponent(Component parent, String setting) {
		if (Main.FormName.equals(setting)) {
			main = new Main((Screen) parent);
			return main;
		} else if ("GameLoad".equals(setting)) {
			gameload = new GameLoad(parent);
			return gameload;
		} else if (GameForm.FormName.equals(setting)) {
			gameForm = new GameForm((Screen) parent);
			return gameForm;
		} else if (GamePlay.FormName.equals(setting)) {
			gameplay = new GamePlay(parent);
			return gameplay;
		} else if (GameSelect.FormName.equals(setting)) {
			gameselect = new GameSelect(parent);
			return gameselect;
		} else if (GameStart.FormName.equals(setting)) {
			gamestart = new GameStart(parent);
			return gamestart;
		} else if (GameStreng.FormName.equals(setting)) {
			gamestreng = new GameStreng(parent);
			return gamestreng;
		} else if (GameFight.FormName.equals(setting)) {
			gamefight = new GameFight(parent);
			return gamefight;
		} else if (GameFight_PK.FormName.equals(setting)) {
			gamefight_pk = new GameFight_PK(parent);
			return gamefight_pk;
		} else if (GameFight_Rank.FormName.equals(setting)) {
			gamefight_rank = new GameFight_Rank(parent);
			return gamefight_rank;
		} else if (Fight_PK_Over.FormName.equals(setting)) {
			fight_pk_over = new Fight_PK_Over(parent);
			return fight_pk_over;
		} else if (Fight_Rank_Over.FormName.equals(setting)) {
			fight_rank_over = new Fight_Rank_Over(parent);
			return fight_rank_over;
		} else if (GameSettle.FormName.equals(setting)) {
			gamesettle = new GameSettle(parent);
			return gamesettle;
		} else if (GameLevelOver.FormName.equals(setting)) {
			gamelevelover = new GameLevelOver(parent);
			return gamelevelover;
		} else if (GameOver.FormName.equals(setting)) {
			gameover = new GameOver(parent);
			return gameover;
		} else if (GameLevelRelive.FormName.equals(setting)) {
			gamelevelrelive = new GameLevelRelive(parent);
			return gamelevelrelive;
		} else if (GameLevelPause.FormName.equals(setting)) {
			gamelevelpause = new GameLevelPause(parent);
			return gamelevelpause;
		} else if (BuyCoins.FormName.equals(setting)) {
			buycoins = new BuyCoins(parent);
			return buycoins;
		} else if (BuyEnergy.FormName.equals(setting)) {
			form_buyenergy = new BuyEnergy(parent);
			return form_buyenergy;
		} else if (BuyProp.FormName.equals(setting)) {
			form_buyprop = new BuyProp(parent);
			return form_buyprop;
		} else if (ActorLock.FormName.equals(setting)) {
			actorlock = new ActorLock(parent);
			return actorlock;
		} else if (ActorStreng.FormName.equals(setting)) {
			actorstreng = new ActorStreng(parent);
			return actorstreng;
		} else if (Lucky.FormName.equals(setting)) {
			luckyform = new Lucky(parent);
			return luckyform;
		} else if ("SevenDayReward".equals(setting)) {
			sevenDayReward = new SevenDayReward();
			return sevenDayReward;
		} else if ("SevenDayReward_Lucky".equals(setting)) {
			sevenDayReward_Lucky = new SevenDayReward_Lucky();
			return sevenDayReward_Lucky;
		} else if ("SevenDayReward_Tip".equals(setting)) {
			sevenDayReward_Tip = new SevenDayReward_Tip();
			return sevenDayReward_Tip;
		} else if (GameCenter.FormName.equals(setting)) {
			gamecenter = new GameCenter(parent);
			return gamecenter;
		} else if (PersonInformation.FormName.equals(setting)) {
			personinformation = new PersonInformation(parent);
			return personinformation;
		} else if (PersonHead.FormName.equals(setting)) {
			personhead = new PersonHead(parent);
			return personhead;
		} else if (GamePerson.FormName.equals(setting)) {
			gameperson = new GamePerson(parent);
			return gameperson;
		} else if (Shop.FormName.equals(setting)) {
			shop = new Shop(parent);
			return shop;
		} else if (Pause.FormName.equals(setting)) {
			pause = new Pause(parent);
			return pause;
		} else if (Resume.FormName.equals(setting)) {
			resumeform = new Resume(parent);
			return resumeform;
		} else if ("TipInChallengeMode".equals(setting)) {
			tipInChallengeMode = new TipInChallengeMode(parent);
			return tipInChallengeMode;
		} else if (GameHelp.FormName.equals(setting)) {
			gamehelp = new GameHelp(parent);
			return gamehelp;
		} else if (GameMessage.FormName.equals(setting)) {
			gamemessage = new GameMessage(parent);
			return gamemessage;
		} else if (GetReward.FormName.equals(setting)) {
			getreward = new GetReward(parent);
			return getreward;
		} else if (HeadVip.FormName.equals(setting)) {
			headvip = new HeadVip(parent);
			return headvip;
		} else if (Music.FormName.equals(setting)) {
			music = new Music(parent);
			return music;
		} else if ("TreasureBoxLevelPass".equals(setting)) {
			treasureBoxLevelPass = new TreasureBoxLevelPass();
			return treasureBoxLevelPass;
		} else if (Treasure_box_form.FormName.equals(setting)) {
			treasure_box_form = new Treasure_box_form(parent);
			return treasure_box_form;
		} else if (UpGrade.FormName.equals(setting)) {
			upgrade = new UpGrade(parent);
			return upgrade;
		} else if (UpRank.FormName.equals(setting)) {
			uprank = new UpRank(parent);
			return uprank;
		} else if (InterTitle.FormName.equals(setting)) {
			return new InterTitle(parent);
		} else if (PersonGrade.FormName.equals(setting)) {
			return new PersonGrade(parent);
		} else if ("Signing".equals(setting)) {
			return new Signing(parent);
		} else if (ContinueRunForm.FormName.equals(setting)) {
			return new ContinueRunForm(parent);
		} else if (UpExpLevel.FormName.equals(setting)) {
			return new UpExpLevel(parent);
		} else if (formmodel.FormName.equals(setting)) {
			return new formmodel(parent);
		} else if (Reward3star_form.FormName.equals(setting)) {
			return new Reward3star_form();
		}
		return null;
	}

	/** 声音与音乐一起开关 */
	@Override
	public void toggleAudio() {
		AudioManager2.setSoundEnabled(!AudioManager2.soundEnabled);
		AudioManager2.setMusicEnabled(!AudioManager2.musicEnabled);
		Prefs.save();
	}

	/**
	 * Every form click carries one of the game's click codes (script/Constant), which the top
	 * screen handles itself.
	 */
	@Override
	protected boolean processClick(byte code, String[] param) {
		pointEvent(ScreenManager.topComponent(), code);
		return true;
	}

	/**
	 * Screens that do not read their own parameters take none.
	 */
	@Override
	public void recvParams(Component parent, Object... params) {
	}

	private static void pointEvent(Screen screen, int code) {
		if (screen instanceof Main) {
			((Main) screen).pointEvent(code);
		} else if (screen instanceof GameLoad) {
			((GameLoad) screen).pointEvent(code);
		} else if (screen instanceof GameForm) {
			((GameForm) screen).PointEvent(code);
		} else if (screen instanceof GamePlay) {
			((GamePlay) screen).pointEvent(code);
		} else if (screen instanceof GameSelect) {
			((GameSelect) screen).pointEvent(code);
		} else if (screen instanceof GameStart) {
			((GameStart) screen).pointEvent(code);
		} else if (screen instanceof GameStreng) {
			((GameStreng) screen).pointEvent(code);
		} else if (screen instanceof GameFight) {
			((GameFight) screen).pointEvent(code);
		} else if (screen instanceof GameFight_PK) {
			((GameFight_PK) screen).pointEvent(code);
		} else if (screen instanceof GameFight_Rank) {
			((GameFight_Rank) screen).pointEvent(code);
		} else if (screen instanceof Fight_PK_Over) {
			((Fight_PK_Over) screen).pointEvent(code);
		} else if (screen instanceof Fight_Rank_Over) {
			((Fight_Rank_Over) screen).pointEvent(code);
		} else if (screen instanceof GameSettle) {
			((GameSettle) screen).pointEvent(code);
		} else if (screen instanceof GameLevelOver) {
			((GameLevelOver) screen).pointEvent(code);
		} else if (screen instanceof GameOver) {
			((GameOver) screen).pointEvent(code);
		} else if (screen instanceof GameLevelRelive) {
			((GameLevelRelive) screen).pointEvent(code);
		} else if (screen instanceof GameLevelPause) {
			((GameLevelPause) screen).pointEvent(code);
		} else if (screen instanceof BuyCoins) {
			((BuyCoins) screen).pointEvent(code);
		} else if (screen instanceof BuyEnergy) {
			((BuyEnergy) screen).pointEvent(code);
		} else if (screen instanceof BuyProp) {
			((BuyProp) screen).pointEvent(code);
		} else if (screen instanceof ActorLock) {
			((ActorLock) screen).pointEvent(code);
		} else if (screen instanceof ActorStreng) {
			((ActorStreng) screen).pointEvent(code);
		} else if (screen instanceof Lucky) {
			((Lucky) screen).pointEvent(code);
		} else if (screen instanceof FormSimple) {
			((FormSimple) screen).pointEvent(code);
		} else if (screen instanceof GameCenter) {
			((GameCenter) screen).pointEvent(code);
		} else if (screen instanceof PersonInformation) {
			((PersonInformation) screen).pointEvent(code);
		} else if (screen instanceof PersonHead) {
			((PersonHead) screen).pointEvent(code);
		} else if (screen instanceof GamePerson) {
			((GamePerson) screen).pointEvent(code);
		} else if (screen instanceof Shop) {
			((Shop) screen).pointEvent(code);
		} else if (screen instanceof Pause) {
			((Pause) screen).pointEvent(code);
		} else if (screen instanceof Resume) {
			((Resume) screen).pointEvent(code);
		} else if (screen instanceof TipInChallengeMode) {
			((TipInChallengeMode) screen).pointEvent(code);
		} else if (screen instanceof GameHelp) {
			((GameHelp) screen).pointEvent(code);
		} else if (screen instanceof GameMessage) {
			((GameMessage) screen).pointEvent(code);
		} else if (screen instanceof GetReward) {
			((GetReward) screen).pointEvent(code);
		} else if (screen instanceof HeadVip) {
			((HeadVip) screen).pointEvent(code);
		} else if (screen instanceof Music) {
			((Music) screen).pointEvent(code);
		} else if (screen instanceof Treasure_box_form) {
			((Treasure_box_form) screen).pointEvent(code);
		} else if (screen instanceof UpGrade) {
			((UpGrade) screen).pointEvent(code);
		} else if (screen instanceof UpRank) {
			((UpRank) screen).pointEvent(code);
		} else if (screen instanceof InterTitle) {
			((InterTitle) screen).pointEvent(code);
		} else if (screen instanceof PersonGrade) {
			((PersonGrade) screen).pointEvent(code);
		} else if (screen instanceof Signing) {
			((Signing) screen).pointEvent(code);
		} else if (screen instanceof ContinueRunForm) {
			((ContinueRunForm) screen).pointEvent(code);
		} else if (screen instanceof UpExpLevel) {
			((UpExpLevel) screen).pointEvent(code);
		} else if (screen instanceof formmodel) {
			((formmodel) screen).pointEvent(code);
		}
	}

	/**
	 * 读取本地保存的数据（启动时）
	 */
	public static void loadData() {
		if (Prefs.hasInt("best_score")) {
			bestScore = Prefs.getInt("best_score");
		}
		if (Prefs.hasInt("bestScore_Settle")) {
			bestScore_Settle = Prefs.getInt("bestScore_Settle");
		}
		if (Prefs.hasInt("patten_Nomal_exp")) {
			patten_Nomal_exp = Prefs.getInt("patten_Nomal_exp");
		}
		if (Prefs.hasBoolean("upScore_SettleFlag")) {
			upScore_SettleFlag = Prefs.getBoolean("upScore_SettleFlag");
		}
		PersonalData.initGameData();
		Signing.readSignMark();
	}

	/**
	 * Restores the saved match and group ids, then loads the pack list, the player's record and the
	 * centre data in the background; runs once the player exists.
	 */
	public static void getMachId() {
		SeiverData.initData(0);
		new ScriptLib$1().start();
	}

	/**
	 * 获取服务器礼包配置；失败时稍后在有网络时重试。成功时以服务器日期（datetime）确定签到日
	 */
	public static void getPackListLine() {
		if (!SeiverData.getPacksList()) {
			Tweens.fadeTo(new Component(null), 1f, 30f).setCallback(new ScriptLib$2());
		} else {
			Signing.checkSignTime(String.valueOf(PaymentLib.gamePaymentMap.get("datetime")));
		}
	}

	/**
	 * Last of the start-up loads: lets the main screen open its entry forms (form 1, the VIP
	 * reward).
	 */
	public static void getCenterKeyData() {
		showCenterFormIndex = 1;
		isGetCenterKeyData = true;
	}

	/** 充值类表单（VIP、强化、挑战提示等）是否可以弹出：服务器 showform 开关 */
	public static boolean checkOpenPaymentForm() {
		return checkOpenForm;
	}

	/** 游戏中心的公告提示 */
	public static void showCenterPromrt() {
		NewActivity.openMsg(24);
	}

	/**
	 * Whether the level map should offer the challenge mode on this return: once a run, past the
	 * level that unlocks it.
	 */
	public static boolean checkShowFight(int level) {
		if (SaveData.showToFight || level <= GamePattenLock.PATTEN_UNLOCK_LEVEL) {
			return false;
		}
		SaveData.showToFight = true;
		return true;
	}

	/**
	 * 文字：{f:字体:大小:粗体:斜体:对齐:#AARRGGBB}文字
	 */
	public static String setString(String text, int font, int size, int bold, int italic, String align,
			String color) {
		return "{f:" + font + ":" + size + ":" + bold + ":" + italic + ":" + align + ":" + color + "}" + text;
	}

	public static String setString(String text, int font, int size, int bold, int italic, String align,
			Color color) {
		return setString(text, font, size, bold, italic, align, "#" + Integer.toHexString(Color.argb8888(color)));
	}

	/**
	 * 图片数字：{i:动画:帧:对齐}
	 */
	public static String setTextrueNum(String animation, int frame, String align) {
		return "{i:" + animation + ":" + frame + ":" + align + "}";
	}

	/** 文字在指定字号下的宽度 */
	public static float getStringLen(String text, int size) {
		Paint paint = new Paint();
		paint.setTextSize(size);
		return paint.measureText(text);
	}

	/** min 到 max 之间（含两端）的随机数 */
	public static int random(int min, int max) {
		return GeomUtil.randomRange(min, max);
	}

	/**
	 * 经典模式每关的目标分：第 1 关 1000，之后每关加 2000
	 */
	public static int targetScore(int stage) {
		if (stage <= 0) {
			return 0;
		}
		return 1000 + (stage - 1) * 2000;
	}

	/** VIP 标识：非 VIP 时隐藏，VIP 1~3 显示对应的帧 */
	public static void setVip(int vip, Component comp) {
		if (vip <= 0) {
			comp.setValid(false);
			return;
		}
		comp.setValid(true);
		((AnimatedSprite) comp.texture).setMode((byte) 4, (short) (vip - 1));
	}

	/**
	 * Puts the VIP tier's looping particle on a head and returns it, or null without VIP.
	 */
	public static Component addVipParticle(Component head, int vip) {
		if (vip <= 0) {
			return null;
		}
		Component particle = new Component(head);
		particle.setWidthHeight(head.width, head.height);
		particle.setTexture(new EffectSprite(VIP_PARTICLE[vip - 1], 0, 0, true));
		head.addDisplayable(particle);
		return particle;
	}

	/** 领取奖励时在按钮处播放一次粒子 */
	public static void addRewardParticle(Component form, Component at) {
		Component particle = new Component(form);
		particle.setPosition(at.globalx() - form.globalx(), at.globaly() - form.globaly());
		particle.setWidthHeight(at.width, at.height);
		particle.setTexture(new EffectSprite("shengli", 0, 0, false));
		form.addDisplayable(particle);
	}

	/**
	 * Floats "got n crystals" up over the given form and removes it after; with no form nothing is
	 * shown. The callback, if any, runs when the prompt has faded.
	 */
	public static void promatGetCrytal(int num, Component form, TweenCallback callback) {
		Component promat = new Component(form);
		if (form != null) {
			promat.setWidthHeight(form.width, 60);
			promat.setPosition(0, form.height / 2);
			promat.setTexture(new TextTexture(setString("恭喜您，获得" + num + "个钻石", 0, 32, 0, 0, "center",
					COLOR_WITHE_)));
			form.addDisplayable(promat);
		}
		Tweens.moveTo(promat, promat.posX, promat.y - 100, 1.5f).setCallback(new ScriptLib$10(form, promat));
		Tweens.fadeTo(promat, 0f, 1.5f).setCallback(callback);
	}

	/**
	 * 升级 VIP：扣除下一级的价格，style 0 时再赠送该级的钻石
	 */
	public static void upVIPLevel(int style, int formId) {
		int price = PersonalData.person_vip_info[PersonalData.person_VIP + 1][2];
		PersonalData.person_VIP++;
		PersonalData.updatePersonCrytal(-price, null);
		if (style == 0) {
			PersonalData.updatePersonCrytal(PersonalData.person_vip_info[PersonalData.person_VIP][1], null);
		}
		PersonalData.upUserData("vip", PersonalData.person_VIP);
		addConsumeLog(SendConstant.ITEM_ID_VIP1 + PersonalData.person_VIP - 1, price, formId);
	}

	/**
	 * 解锁角色：钻石不足时打开充值并返回 false
	 */
	public static boolean lockActor(int actor, int formId) {
		int price = _Constant.player_locked[actor];
		if (!spendCrytal(price, formId)) {
			return false;
		}
		myplayer.setPlayerPro(actor, _Constant.PLAYER_PRO_LOCKED, 1);
		myplayer.setPlayerPro(actor, _Constant.PLAYER_PRO_LEVEL, 1);
		AudioManager2.playSound(LauncherListener.EFF_ACTOR_UP);
		addConsumeLog(SendConstant.ITEM_ID_ACTOR1 + actor, price, formId);
		return true;
	}

	/**
	 * 角色升一级：钻石不足时打开充值并返回 false
	 */
	public static boolean upGradeActor(int actor, int formId) {
		int level = myplayer.getPlayerPro(actor, _Constant.PLAYER_PRO_LEVEL);
		if (level <= 0) {
			level = 1;
		}
		int price = _Constant.player_func[actor][level - 1][_Constant.PLAYER_FUNC_NEED];
		if (!spendCrytal(price, formId)) {
			return false;
		}
		myplayer.setPlayerPro(actor, _Constant.PLAYER_PRO_LEVEL, level + 1);
		AudioManager2.playSound(LauncherListener.EFF_ACTOR_UP);
		addConsumeLog(SendConstant.ITEM_ID_ACTOR1_UP + actor, price, formId);
		return true;
	}

	private static boolean spendCrytal(int price, int formId) {
		if (PersonalData.personCrytalNum < price) {
			PaymentLib.showPaymentStatice(price - PersonalData.personCrytalNum, -1, formId);
			return false;
		}
		PersonalData.updatePersonCrytal(-price, null);
		return true;
	}

	private static void addConsumeLog(int itemId, int price, int formId) {
		String heroId = SendLog.getNewConsumeHeroID(1, itemId, 0, myplayer.getPlayerPro(2), gamePatten);
		SendLog.addConsumeLog(itemId, heroId, 1, price, -9999, formId);
	}

	/**
	 * Plays an actor's voice unless one is still playing (force plays it anyway); true when it
	 * plays.
	 */
	public static boolean showActorSound(int actor, boolean force) {
		if (pointactor && !force) {
			return false;
		}
		if (soundtween != null) {
			soundtween.kill();
		}
		pointactor = true;
		AudioManager2.playSound(ACTOR_SOUND[actor]);
		soundtween = Tweens.fadeTo(new Component(null), 1f, 2f).setCallback(new ScriptLib$12());
		return true;
	}

	/** 修改昵称：弹出输入框，结果经 ScriptLib$5 交给 callback */
	public static boolean changeNameText(TweenCallback callback) {
		HlgeActivity.setText(new ScriptLib$5(callback), PersonalData.personName);
		return true;
	}

	public static boolean isEmojiCharacter(char ch) {
		return !(ch == 0x0 || ch == 0x9 || ch == 0xA || ch == 0xD || (ch >= 0x20 && ch <= 0xD7FF)
				|| (ch >= 0xE000 && ch <= 0xFFFD));
	}

	/** 兑换码：弹出输入框，确认后兑换 */
	public static void getCDKey() {
		HlgeActivity.setText(new ScriptLib$4(), "");
	}

	/** 后台取对战消息数，返回上次取得的数 */
	public static String getBattleNum() {
		if (!getbattlenum) {
			getbattlenum = true;
			new ScriptLib$11().start();
		}
		return battleNum;
	}

	public static void updateBattleNum(String num) {
		battleNum = num;
		if (gamefight != null && gamefight.battlebtn != null) {
			gamefight.battlebtn.update(num);
		}
		if (gamefight_pk != null && gamefight_pk.battlebtn != null) {
			gamefight_pk.battlebtn.update(num);
		}
		if (gamefight_rank != null && gamefight_rank.battlebtn != null) {
			gamefight_rank.battlebtn.update(num);
		}
	}

	/** 接受挑战后打开 PK 界面（在渲染线程） */
	public static void addRival() {
		Tweens.fadeTo(new Component(null), 1f, 0.1f).setCallback(new ScriptLib$3());
	}

	/** 每局开始时清空复活次数与道具使用 */
	public static void levelLogInit() {
		reliveTime = 0;
		propuse = new int[myplayer.getPropList().length][2];
		for (int i = 0; i < propuse.length; i++) {
			propuse[i][Player.PROP_ITEM_ID] = myplayer.getPropID(i);
		}
	}

	public static void addPropUse(int prop, int num) {
		propuse[prop][Player.PROP_ITEM_NUM] += num;
	}

	public static String getUserItems() {
		return SendLog.getUserItems();
	}

	/** 关闭退出确认框 */
	public static void gameexit_cancle() {
		ScreenManager.closeById(ScreenManager.topComponent().id);
	}
}
