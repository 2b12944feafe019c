/*
 * Runs the level-over screen, which records the result and then plays a chain of animations frame
 * by frame. recvParams sets it up: it reads the success flag, looks up components, saves progress
 * (on success only) and works out the exp reward. After that, each paint call moves a set of
 * flag-driven steps forward: the actor animation, the star reveal, the rank-star lights, the coin
 * count-up and the exp bar. Once the exp bar ends it checks for an upgrade and shows the buttons.
 * A button press stores a pointCode, and that code is only acted on after the message form's
 * out-animation ends.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.Input;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.EffectSprite;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.FireWorksAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.PlayerExpLabel;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.teach._Teach;

public class GameLevelOver extends Screen {
	public static String FormName = "GameLevelOver";
	public static String uiName = "gamelevelover";

	private Component comp_actorshow;
	public Component comp_level_next, comp_level_resume;
	private Component comp_level, comp_level_num, comp_star_table;
	private Component level_coins, level_coins_num;
	private Component star3_particleani;

	public int levelscore, curlevelId;
	private int levelstar;
	boolean expani, star_scale, rankstarani;
	/**
	 * Step of logic_targetani; -1 means it is waiting for a tween callback to set the next step.
	 */
	int targetani_step;
	/**
	 * -1 means no action is pending; pointEvent sets it and logic_pointEvent acts on it once the
	 * form has animated out.
	 */
	private int pointCode = -1;
	RankStar[] rankstar = new RankStar[3];
	private MessageFormAni messageformani;
	private FireWorksAni fireworkani;
	/**
	 * addnum is the bonus count shown so far, addCoinsNum the full bonus, and addobest the amount
	 * added per frame during the count-up.
	 */
	int addnum = 0, addCoinsNum = 0, addobest = 0;
	private boolean success, opennext, couldPoint;

	private boolean actorshowani, actorshowaniover;
	private boolean starani, playerExpani, playerExpaniover, targetani;
	/**
	 * starindex: 1..3 starts that star, 0 waits for the current star's tween, -1 ends the reveal;
	 * starindex_pre keeps the last star started.
	 */
	private int starindex, starindex_pre, starspine;
	private boolean upgrade = false;// 是否升级
	int _exp;
	private PlayerExpLabel playerexplabel;
	int coins_num;
	Component coins_add, coins_add_num;
	Component leveloverexit;

	public GameLevelOver(Component parent) {
		super(parent);
	}

	/**
	 * upgrade is set when the exp label finishes; it is cleared first so this runs once. Buttons
	 * are only shown here when no upgrade screen is pushed.
	 */
	private void checkUpGrade() {
		if (upgrade) {
			upgrade = false;
			if (UpGrade.beUpGrade()) {
				ScreenManager.push(UpGrade.FormName, UpGrade.uiName);
			} else {
				initBtn();
			}
		}
	}

	/**
	 * Needs success to be set already, since it picks the win or fail sound.
	 */
	private void initAni() {

		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
		fireworkani = new FireWorksAni();
		if (success) {
			AudioManager2.playSound(LauncherListener.EFF_FORM_SUC);
		} else {
			AudioManager2.playSound(LauncherListener.EFF_FORM_FAIL);
		}
	}

	/**
	 * Only called on success. Stars come from the level's three score thresholds: with targets
	 * {1000, 2000, 3000}, a score of 2500 gives 2 stars.
	 */
	private void initData() {
		levelscore = ScriptLib.gameplay.curScore;
		ScriptLib.gameplay.curScore = levelscore;

		if (levelscore >= ScriptLib.gameplay.level.scoreTargets[2]) {
			levelstar = 3;
		} else if (levelscore >= ScriptLib.gameplay.level.scoreTargets[1]) {
			levelstar = 2;
		} else if (levelscore >= ScriptLib.gameplay.level.scoreTargets[0]) {
			levelstar = 1;
		} else {
			levelstar = 0;
		}
		// With no star there is nothing to reveal, so starindex -1 makes logic_starani finish at
		// once.
		if (levelstar > 0) {
			starani = true;
			starindex = 1;
		} else {
			starindex = -1;
			couldPoint = true;
		}

		// Best score and best star count are saved only when they improve.
		if (levelscore > SaveData.levelScore[curlevelId]) {
			SaveData.levelScore[curlevelId] = levelscore;
			SaveData.setDB("levelscore");
		}
		if (levelstar > SaveData.levelstars[curlevelId]) {
			SaveData.levelstars[curlevelId] = levelstar;
			SaveData.setDB("levelstars");
			SaveData.levelstarsani[curlevelId] = 1;
			SaveData.setDB("levelstarsani");

		}
		if (levelstar == 3 && SaveData.also3Star[curlevelId] == 0) {
			SaveData.also3Star[curlevelId] = 1;
			SaveData.setDB("also3star");
			SaveData.setDB("player");
		}

		// Opens the next level only when this level was the newest one open and a later level
		// exists; for example openLevelIndex 4 with curlevelId 5 becomes 5, and one energy is
		// granted.
		if (SaveData.openLevelIndex == curlevelId - 1
				&& curlevelId + 1 < SaveData.level_count) {
			this.opennext = true;
			ScriptLib.myplayer.calEnergy(1);
			SaveData.openLevelIndex++;
			Prefs.putString("openLevelIndex",
					DataEncryption.setInt(SaveData.openLevelIndex, 11));
			SaveData.levelLock[curlevelId] = 1;
			SaveData.setDB("levellock");
			Prefs.save();
		}
		if (SaveData.levelInIndex == curlevelId + 1) {
			SaveData.levelInIndex += 6;
			SaveData.setDB("level_in");
		}

		// Only player id 2 earns a coin bonus, a percentage of the collected coins using integer
		// division with a minimum of 1: 30 coins at 10 gives 3, and 5 coins at 10 gives 0, raised
		// to 1.
		coins_num = ScriptLib.gameplay.gamemanager.coinsAni.level_coins;
		int id = ScriptLib.myplayer.getId();
		int level = ScriptLib.myplayer.getPlayerPro(2);
		if (id == 2 && coins_num != 0) {
			addCoinsNum = coins_num
					* _Constant.player_func[id][level - 1][2] / 100;
			if (addCoinsNum == 0) {
				addCoinsNum = 1;
			}
			ScriptLib.myplayer.ModifyCoinsNumProcess(addCoinsNum);
		}
		Prefs.save();
	}

	/**
	 * Runs once, when no rank star still reports item and the star reveal is over. It then lights
	 * the earned stars in reverse order; with 3 stars, index 2 lights after 0s, index 1 after 0.1s
	 * and index 0 after 0.2s, using a throwaway component's tween as the delay.
	 */
	private void logicRankStar() {
		if (!messageformani.inAniOver())
			return;

		if (rankstar == null)
			return;
		boolean over = true;
		for (int i = 0; i < 3; i++) {
			if (rankstar[i] == null)
				continue;
			rankstar[i].logic();
			if (rankstar[i].item) {
				over = false;
			}
		}
		if (over && !rankstarani && !starani) {
			rankstarani = true;

			if (success) {
				AudioManager2.playSound(LauncherListener.EFF_LEVEL_STAR4);
			}
			for (int i = levelstar - 1; i >= 0; i--) {
				final int index = i;
				Tweens.fadeTo(new Component(null), 0.0f, 0.1f * (levelstar - 1- i))
						.setCallback(new TweenCallback() {
							public void onEvent(int eventType, BaseTween<?> source) {
								if (rankstar[index] != null)
									rankstar[index].initlight();
							}
						});
			}
		}
	}

	/**
	 * Plays the one-shot actor track (1 on a win, 3 on a loss), then switches to the looping track
	 * 2 or 4. On a loss the star and coin steps never run, so the exp animation is started here.
	 */
	private void logic_actorshowani() {
		if (!messageformani.inAniOver())
			return;
		if (actorshowaniover)
			return;
		if (!actorshowani && comp_actorshow != null
				&& comp_actorshow.texture != null) {
			actorshowani = true;
			ScriptLib.myplayer.getId();
			((AnimationActor) comp_actorshow.texture).setTrack(
					success ? 1 : 3, false);
			comp_actorshow.setValid(true);
		}
		if (actorshowani && comp_actorshow != null
				&& comp_actorshow.texture != null) {
			if (((AnimationActor) comp_actorshow.texture).isComplete()) {
				actorshowaniover = true;
				ScriptLib.myplayer.getId();
				((AnimationActor) comp_actorshow.texture).setTrack(
						success ? 2 : 4, true);
				if (!success)
					expani = true;
			}
		}
	}

	/**
	 * Starts the exp label animation once. When it ends, this sets upgrade (handled by
	 * checkUpGrade on the next frame), fires the fireworks, and for a 3-star win builds one
	 * centred particle effect.
	 */
	private void logic_playerExpLabelani() {
		if (!messageformani.inAniOver())
			return;
		if (!expani || playerExpaniover)
			return;

		if (!playerExpani) {
			playerexplabel.initani();
			playerExpani = true;
		}
		if (playerexplabel.initaniover) {
			playerExpaniover = true;
			upgrade = true;
			if (fireworkani != null)
				fireworkani.starani(100, 0, -1);

			if (star3_particleani == null && success && levelstar >= 3) {
				star3_particleani = new Component(null);
				star3_particleani.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2,
						GameConfig.CONF_SCREEN_HEIGHT / 2);
				star3_particleani.setTexture(new EffectSprite("jiesuan_hou",
						GameConfig.CONF_SCREEN_WIDTH / 2,
						GameConfig.CONF_SCREEN_HEIGHT / 2, true));
			}
		}
	}

	/**
	 * Runs after the out-animation. During the unfinished remine-box tutorial level, a win returns
	 * to GameSelect for any code but 3; otherwise the code picks where to go.
	 */
	private void logic_pointEvent() {
		if (pointCode == -1 || !couldPoint || !messageformani.outAniOver())
			return;
		if (curlevelId + 1 == _Teach.TeachInfo[_Teach.TEACH_INDEX_REMINE_BOX][_Teach.TEACH_LEVEL]
				&& success && !ScriptLib.gameplay.teach.getTeachOver(_Teach.TEACH_INDEX_REMINE_BOX) && pointCode !=3) {
			ScreenManager.closeById(id);
			ScreenManager.show(GameSelect.FormName, GameSelect.uiName, true,
					new Object[] { opennext,false });
		}else{
			switch (pointCode) {
			// Code 3 pushes GameStart with curlevelId + 1, which is the same levelId this screen
			// was built from.
			case 3:
				ScreenManager.closeById(id);
				ScreenManager.push(GameStart.FormName, GameStart.uiName,
						new Object[] { (curlevelId + 1), true, true });
				break;
			case 4:
				ScreenManager.closeById(id);
				SaveData.curLevelId = curlevelId;
				if (opennext) {
					ScreenManager.show(GameSelect.FormName, GameSelect.uiName, true,
							new Object[] { opennext, true });
				} else {
					ScreenManager.show(GameSelect.FormName, GameSelect.uiName, true,
							new Object[] { opennext, true });
				}
				break;
			// Code 1 (exit or Back) adds a third true flag for GameSelect when checkShowFight
			// passes for this level.
			case 1:
				ScreenManager.closeById(id);
				if (ScriptLib.checkShowFight(curlevelId + 1)) {
					ScreenManager.show(GameSelect.FormName, GameSelect.uiName,
							true, new Object[] { opennext, false, true });
				} else {
					ScreenManager.show(GameSelect.FormName, GameSelect.uiName,
							true, new Object[] { opennext, false });
				}
				break;
			}
		pointCode = -1;}
	}

	/**
	 * Order of steps: step 0 waits 0.2s; step 1 shows the coin panel, waits 0.2s, starts the exp
	 * animation, then either counts up or finishes; step 2 adds addobest each frame; step 3 ends.
	 */
	private void logic_targetani() {	
		if (targetani) {
			switch (targetani_step) {
			case 0:
				targetani_step = -1;
				Tweens.fadeTo(new Component(null), 1.0f, 0.2f).setCallback(
						new TweenCallback() {
							public void onEvent(int arg0, BaseTween<?> arg1) {
								targetani_step = 1;
							}
						});
				break;
			case 1:
				level_coins.setValid(true);
				targetani_step = -1;
				Tweens.fadeTo(new Component(null), 1.0f, 0.2f).setCallback(
						new TweenCallback() {
							public void onEvent(int arg0, BaseTween<?> arg1) {
								expani=true;
								if (addCoinsNum != 0) {
									((TextTexture) coins_add_num.texture)
											.setDisplayText(addnum + "");
									coins_add.setValid(true);
									// The step is half the bonus below 40 and a quarter from 40
									// up: 30 counts 15 then 30, and 100 counts by 25 over four
									// frames.
									addobest = addCoinsNum < 40 ? addCoinsNum / 2
											: addCoinsNum / 4;
									if(addobest==0)addobest=1;
									targetani_step = 2;
								}else{
									targetani_step =3;
								}
							}
						});
				break;
			case 2:
				addnum += addobest;
				// Clamp so the shown count ends exactly at the bonus.
				if (addnum >= addCoinsNum) {
					targetani_step = 3;
					addnum = addCoinsNum;
				}
				((TextTexture) coins_add_num.texture).setDisplayText(addnum
						+ "");
				break;
			case 3:
				targetani = false;
				break;
			}

		}
	}

	/**
	 * Starts rank star index and parks starindex at 0; the 0.3s tween sets star_scale so
	 * logic_starani can move on to the next star.
	 */
	private void starCompAni(int index) {
		starspine = index + 1;
		starindex_pre = starindex;
		starindex = 0;
		star_scale = false;
		if (rankstar[index] != null)
			rankstar[index].initani(index);
		Tweens.fadeTo(new Component(null), 1.0f, 0.3f).start(
				Tweens.tweenManager).setCallback(new TweenCallback() {
			public void onEvent(int arg0, BaseTween<?> arg1) {
				star_scale = true;
			}
		});
	}

	@Override
	public void dispose() {
		super.dispose();
		if (fireworkani != null) {
			fireworkani.dispose();
			fireworkani = null;
		}
		if (star3_particleani != null) {
			star3_particleani.dispose();
			star3_particleani = null;
		}
		// Drops the shared reference to this screen.
		if (ScriptLib.gamelevelover != null) {
			ScriptLib.gamelevelover = null;
		}
		if (playerexplabel != null) {
			playerexplabel.dispose();
			playerexplabel = null;
		}
	}

	/**
	 * Needs initComp to have run, since it writes to the components found there.
	 */
	public void init() {
		((TextTexture) comp_level_num.texture).setDisplayText((curlevelId + 1)
				+ "");
		if (coins_num != 0) {
			((TextTexture) level_coins_num.texture).setDisplayText(coins_num
					+ "");
			if (addCoinsNum != 0) {
				// Puts the bonus label after the coin digits at 20 px per digit plus 5: 123 coins
				// gives an offset of 65.
				coins_add.setPosition(level_coins_num.posX + ((coins_num + "")
						.length() * 20 + 5), coins_add.y);
			}
		}
		coins_add.setValid(false);
		// On a win the coin panel stays hidden until logic_targetani step 1; on a loss the star
		// table is hidden.
		if (success) {
			level_coins.setValid(false);
		} else {
			comp_star_table.setValid(false);
		}

		couldPoint = true;

		if (success) {
			// No exp when a level that was already won is replayed while gamePattenLock is set;
			// otherwise the level is marked as won and exp is worked out from the score.
			if (SaveData.levelSuccess[curlevelId] != 0
					&& GamePattenLock.gamePattenLock) {
				_exp = 0;
			} else {
				SaveData.levelSuccess[curlevelId] = 1;
				SaveData.setDB("levelsuccess");
				Prefs.save();
				_exp = ScriptLib.myplayer.getExp(1, curlevelId + 1, levelscore,
						success);
			}
		} else {
			_exp = 0;
		}

		ScriptLib.myplayer.setUpExp(_exp);
		playerexplabel = new PlayerExpLabel(this, _exp);
	}

	/**
	 * On a win it shows next and resume, and on the last level next is hidden and resume moves to
	 * x 193. On a loss resume gets frame 1 of the fail sprite. Both fade in over 0.3s, then the
	 * exit button fades in.
	 */
	public void initBtn() {
		if (success) {
			comp_level_next.setValid(true);
			if (curlevelId + 1 >= SaveData.level_count) {
				comp_level_next.setValid(false);
				comp_level_resume.setPosition(193, comp_level_resume.y);
			}
			comp_level_resume.setValid(true);
		} else {
			comp_level_resume.setTexture(new AnimatedSprite("guanqia_sb",
					1));
			comp_level_resume.setPosition(193, comp_level_resume.y);
			comp_level_next.setValid(false);
			comp_level_resume.setValid(true);
		}

		comp_level_resume.setAlpha(0.0f);
		comp_level_next.setAlpha(0.0f);
		Tweens.fadeTo(comp_level_next, 1.0f, 0.3f);
		Tweens.fadeTo(comp_level_resume, 1.0f, 0.3f).setCallback(new TweenCallback() {
			public void onEvent(int arg0, BaseTween<?> arg1) {
				leveloverexit.setValid(true);
				leveloverexit.setAlpha(0.0f);
				Tweens.fadeTo(leveloverexit, 1.0f, 0.3f);
			}
		});
	}

	public void initComp() {
		comp_level = findByName("level");
		comp_level_num = findByName("level_num");
		// Level number drawn with a number font from the win atlas, centred.
		comp_level_num.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"guanqia_cg", 4, "center")));

		if (success) {
			this.setTexture(new AnimatedSprite("guanqia_cg",
					0));
		} else {
			this.setTexture(new AnimatedSprite("guanqia_sb",
					0));
		}

		int id = ScriptLib.myplayer.getId();
		comp_actorshow = findByName("actorshow");
		comp_actorshow.setValid(false);
		comp_actorshow.setTexture(new AnimationActor(
				_Constant.spineActor[id]));
		// Vertical offset of the actor sprite for each player id.
		if (id == 0) {
			comp_actorshow.setPosition(comp_actorshow.posX,
					comp_actorshow.y + 85);
		} else if (id == 1) {
			comp_actorshow.setPosition(comp_actorshow.posX,
					comp_actorshow.y + 25);
		} else if (id == 2) {
			comp_actorshow.setPosition(comp_actorshow.posX,
					comp_actorshow.y + 10);
		}

		comp_star_table = findByName("star_table");

		for (int i = 0; i < 3; i++) {
			rankstar[i] = new RankStar(this, i);
		}

		comp_level_resume = findByName("level_resume");
		comp_level_next = findByName("level_next");
		leveloverexit = findByName("leveloverexit");

		// Buttons stay hidden until initBtn.
		comp_level_resume.setValid(false);
		comp_level_next.setValid(false);
		leveloverexit.setValid(false);

		level_coins = findByName("level_coins");
		level_coins_num = findByName("level_coins_num");
		level_coins_num.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"guanqia_cg", 5, "left")));
		coins_add = findByName("coins_add");
		coins_add_num = findByName("coins_add_num");
		coins_add_num.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"guanqia_cg", 6, "left")));
	}

	@Override
	protected void initialize() {

	}

	@Override
	public boolean keyDown(int keycode) {

		// Back works like exit (code 1) and follows the same gating.
		if (keycode == Input.Keys.BACK) {
			pointEvent(1);
		}
		return super.keyDown(keycode);
	}

	/**
	 * For example, with 2 stars: 1 starts star 0, then 0 waits, then 2 starts star 1, then 0
	 * waits, then 3 is more than 2 so starindex becomes -1 and the coin step starts. On the next
	 * frame case -1 ends the reveal.
	 */
	public void logic_starani() {
		if (!starani || !messageformani.inAniOver()
				|| messageformani.out)
			return;
		switch (starindex) {
		default:
			return;
		case -1:
			starani = false;

			couldPoint = true;
			targetani = true;
			return;
		case 0:// 分帧控制星星
			if (!star_scale)
				return;

			starindex_pre++;
			starindex = starindex_pre;
			if (starindex > levelstar) {
				starindex = -1;
				star_scale = false;
				targetani = true;
				starindex_pre = levelstar - 1;
				
			}
			return;
		case 1:// 第一个星星
			starCompAni(0);
			AudioManager2.playSound(LauncherListener.EFF_LEVEL_STAR1);
			break;
		case 2:// 第二个星星
			starCompAni(1);
			AudioManager2.playSound(LauncherListener.EFF_LEVEL_STAR2);
			break;
		case 3:// 第三个星星
			starCompAni(2);
			AudioManager2.playSound(LauncherListener.EFF_LEVEL_STAR3);
			break;
		}

	}

	@Override
	public void paint(SpriteBatch batch, float parentAlpha, float stateTime) {

		// The logic steps run before drawing; checkUpGrade comes before the exp step, so an
		// upgrade flagged there is handled on the next frame.
		logic_pointEvent();
		logic_actorshowani();
		logic_starani();
		logicRankStar();
		logic_targetani();
		checkUpGrade();
		logic_playerExpLabelani();

		// The exp bar, fireworks and particles are drawn on top of the screen's own components.
		super.paint(batch, parentAlpha, stateTime);
		if(playerexplabel!=null)playerexplabel.paintExpProgress(batch);
		if (fireworkani != null)
			fireworkani.Paint(batch);
		if (star3_particleani != null && star3_particleani.isValid())
			star3_particleani.paint(batch);
	}

	public void pointEvent(int index) {
		// A press counts only with no code pending, pointing allowed and the form fully in. Code
		// 12 opens the reward screen at once without a pointCode, and other codes only play the
		// sound.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
			switch (index) {
			case 1:// 退出
				pointCode = index;
				messageformani.outAni(1);
				break;
			case 3:
			case 4:
				pointCode = index;
				messageformani.outAni(0);
				break;
			case 12:
				ScreenManager.push("Reward3star_form", "reward3star");
				break;
			}
		}
	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0) {
			// Parsed through its string form, so Boolean true or the text "true" in any case gives
			// success, and anything else gives failure.
			success = Boolean.valueOf(String.valueOf(params[0]));
		}
		// initComp must come before init, and curlevelId must be set before initData and init use
		// it.
		initComp();
		curlevelId = ScriptLib.gameplay.levelId - 1;

		if (success) {
			initData();
		}
		initAni();
		init();
		// Milliseconds since the game started, sent with the settle log.
		long swasteTime=System.currentTimeMillis() - ScriptLib.gameplay.gameStartTime;

		SendLog.addSettleLog(success ? 1 : 0 , ScriptLib.gameplay.curScore,
				ScriptLib.gameplay.levelId, ScriptLib.reliveTime, ScriptLib.propuse, 1, levelstar,coins_num,
				swasteTime);
		ScriptLib.gameplay.curTimeLimit = 0;

		
	}
}
