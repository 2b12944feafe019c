/*
 * Shows the result screen for a ranked PK match and drives it frame by frame from paint. The
 * logic_* methods form a chain of one-way boolean flags: the score count-up runs first, then the
 * experience bar, then a one-second delay, then the trophy animation with the rank number, and
 * last the gap-to-first text and possible fireworks. When that chain ends, checkUpGrade lets taps
 * through and either pushes the level-up screen or fades in the two buttons. A tap or the back key
 * starts the dialog's exit animation, and when that ends the screen closes and the ranked match
 * screen is pushed again.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.FireWorksAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.PlayerExpLabel;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.state.level_model.GameSelect;

public class Fight_Rank_Over extends Screen{
	public static String FormName = "Fight_Rank_Over";
	public static String uiName = "fight_rank_over";
	
	/**
	 * Set true only by checkUpGrade once every animation has finished, and false again after a tap
	 * has been handled, so taps are ignored before that and after navigation.
	 */
	private boolean couldPoint;
	/**
	 * Holds the id of the button that was tapped, or -1 while none is pending. pointEvent sets it
	 * and logic_pointEvent consumes it after the exit animation.
	 */
	private int pointCode = -1;

	private Component rank_over_back;
	private Component rank_over_score;
	private Component rank_over_continue;
	private Component rank_over_exit;
	private Component rank_over_price;
	private Component rank_over_rank;
	
	private SettleScoreLabel settlescorelabel;
	PlayerExpLabel playerexplabel;
	
	private MessageFormAni messageformani;
	private FireWorksAni fireworkani;
	
	private int gameRankNum 	= 0;
	private int gameRankScore	= 0;
	
	/**
	 * Each pair of flags records "started" and "finished" for one animation stage, so the stage's
	 * setup runs once even though paint checks it every frame.
	 */
	private boolean scoreani;
	private boolean scoreaniover;
	private boolean playerExpani;
	private boolean playerExpaniover;
	private boolean backani;
	/**
	 * Set from the one-second tween callback started in logic_playerExpLabelani, and gates the
	 * trophy stage in logic_backani.
	 */
	boolean backani_rank;
	private boolean backaniover;
	private boolean rankani;
	
	/**
	 * Raised once the rank stage starts and cleared by checkUpGrade on the next frame, so the
	 * level-up check and button fade happen only once.
	 */
	private boolean upgrade = false;
	private int enterForm = 0;
	int _exp;
	int score;
	
	/** 获得玩家的游戏排名 */
	private int getGameRank(){
		int rankSize		= SeiverData.PK_Rank.size();
		int rank			= Integer.parseInt((String)SeiverData.PK_Rank_MyRank.get("rank"));
		
		// The best score for ranking is the larger of the server's stored best and this game's
		// score.
		gameRankScore = Integer.parseInt((String)SeiverData.PK_Rank_MyRank.get("score"));
		if (score>gameRankScore) {
			gameRankScore = score;
		}
		
		// Walks the board from last place upward, taking the rank of each lower-scoring player you
		// would pass, and stops at the first other player with an equal or higher score. Example:
		// scores 500, 300, 100 at ranks 1 to 3 and a best of 350 give rank 3, then rank 2, then a
		// stop at 500, so the result is 2. Entries with your own uid just adopt their listed rank.
		for (int i = rankSize-1; i >= 0; i--) {
			ObjectMap wd		= (ObjectMap) SeiverData.PK_Rank.get(i);
			int nowScore= Integer.parseInt((String)wd.get("score"));
			String wuid	= (String)wd.get("uid");
			if (wuid.equals(PersonalData.UID)) {//排行榜有两条我。如果服务器数据跟新不及时。
				rank = Integer.parseInt((String)wd.get("rank"));
			}else {
				if (nowScore>=gameRankScore) {//找到跟我分数相同的排行。直接取上一名的排行
					break;
				}else {//分数小于我的玩家
					rank = Integer.parseInt((String)wd.get("rank"));
				}
			}
		}
		// Guards against a zero or negative rank from the server.
		if (rank<=0) {
			rank=1;
		}
		return rank;
	}
	
	public Fight_Rank_Over(Component c)	{
		super(c);
	}

	
	public void initComp(){
		score = ScriptLib.gameForm.score;
		
		rank_over_back = super.findByName("rank_over_back");
		rank_over_back.setValid(false);
		rank_over_score = super.findByName("rank_over_score");
		rank_over_score.setTexture(new TextTexture(ScriptLib.setTextrueNum("pk_result", 3, "left")));
		settlescorelabel = new SettleScoreLabel(rank_over_score,ScriptLib.gameForm.score);

		rank_over_price = super.findByName("rank_over_price");
		rank_over_rank = super.findByName("rank_over_rank");
		rank_over_rank.setTexture(new TextTexture(ScriptLib.setTextrueNum("pk_result", 1, "center")));
		rank_over_price.setValid(false);
		rank_over_rank.setValid(false);
		
		rank_over_continue = super.findByName("rank_over_continue");
		rank_over_exit = super.findByName("rank_over_exit");
		rank_over_continue.setValid(false);
		rank_over_exit.setValid(false);
	}
	
	public void initAni() {
		_exp = ScriptLib.myplayer.getExp(3, 0,ScriptLib.gameForm.score,false);
		ScriptLib.myplayer.setUpExp(_exp);
		playerexplabel = new PlayerExpLabel(this,_exp);
		
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
		
		fireworkani = new FireWorksAni();
	}
	
	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
		
		scoreaniover = false;
		rankani = false;
		
		SendLog.addSettleLog(1, ScriptLib.gameForm.score, 0, 0, ScriptLib.propuse, 3, 0, 0, 0);
	}

	
	
	public void init(){
		
		gameRankNum = 0;
		// Computes the rank shown on the trophy and picks the message under it.
		gameRankNum = getGameRank();
		if (gameRankNum<=1) {
			gameRankNum = 1;
			rank_over_price.setTexture(new TextTexture(
					ScriptLib.setString("恭喜您获得了第一名，请继续保持哦！",0, 26, 0, 0,"center", "#ff804000")));
		}else {
			// Entry 0 is treated as first place, so its score minus your best score gives the
			// points still needed.
			ObjectMap  wd = (ObjectMap) SeiverData.PK_Rank.get(0);
			int nowScore = Integer.parseInt((String)wd.get("score"));
			rank_over_price.setTexture(new TextTexture(
					ScriptLib.setString("您距离第一名还有"+(nowScore-gameRankScore)+"分，请继续加油哦！",0, 26, 0, 0,"center", "#ff804000")));
		}
		// Runs on a background thread so the network upload does not stall screen setup. Failures
		// are swallowed.
		upRankScore();
		// The texts stay hidden until the trophy and rank stages of the animation reveal them.
		rank_over_price.setValid(false);
		rank_over_rank.setValid(false);
	}
	
	/**  添加动画  */
	private void addani(){
		// Fireworks play only when the computed rank is numerically lower, so better, than the
		// rank the server last stored.
		if (gameRankNum<Integer.parseInt((String)SeiverData.PK_Rank_MyRank.get("rank"))) {
			if (fireworkani!=null) {
				fireworkani.starani(80,0,-1);
			}
		}
	}
	
	public void initBtn(){		
		rank_over_continue.setValid(true);
		rank_over_exit.setValid(true);
		
		// Buttons are made valid at alpha 0 and faded to full over 0.3 seconds.
		rank_over_continue.setAlpha(0f);
		rank_over_exit.setAlpha(0f);
		
		Tweens.fadeTo(rank_over_continue, 1.0f, 0.3f);
		Tweens.fadeTo(rank_over_exit, 1.0f, 0.3f);
	}
	
	
	public void pointEvent(int id) {
		if (pointCode == -1 && couldPoint) {
			// Taps count only after the dialog has finished entering, the score count-up is done
			// and the rank stage has begun.
			if (messageformani.inAniOver()&&scoreaniover&&rankani) {
				pointCode = id;
				AudioManager2.playSound(LauncherListener.EFF_SELECT);
				switch (pointCode) {
				case 1:
				case 2:
					messageformani.outAni(2);
					break;
				// Unknown ids reset pointCode, so a stray id does not block later taps.
				default:
					pointCode = -1;
					break;
				}
			}
		}
	}
	
	@Override
	public void recvParams(Object... args) {
		if (args.length>0) {
			// The first argument is kept and passed back to the ranked match screen when this one
			// closes.
			enterForm = Integer.parseInt(String.valueOf(args[0]));
		}
		
	}
	
	private void logic_pointEvent() {
		if(pointCode != -1 && couldPoint){
			if (messageformani.outAniOver()) {
				switch (pointCode) {
				case 2:
				case 1:{
					ScreenManager.closeById(id);
					// The screen underneath is chosen from the game form's enterForm, not from
					// this screen's own enterForm field.
					if (ScriptLib.gameForm.enterForm ==0) {
						ScreenManager.show(Main.FormName, Main.uiName, true
									,new Object[]{ false});
					}else {
						ScreenManager.show(GameSelect.FormName, GameSelect.uiName, true
								,new Object[]{ false});
					}
					ScreenManager.push(GameFight_Rank.FormName, GameFight_Rank.uiName, new Object[] { enterForm });
					break;
				}
				default:
					break;
				}
				// Clearing couldPoint after navigation keeps any further taps from doing anything.
				pointCode = -1;
				couldPoint = false;
			}
		}
	}
	
	private void logic_rankani(){
		// Runs once, after the trophy has reached its looping track.
		if (backaniover&&messageformani.inAniOver()&&!rankani) {
			if (rank_over_price!=null) {
				rankani = true;
				upgrade = true;
				addani();
				rank_over_price.setValid(true);
				PublicAni.comp_Breath(rank_over_continue);
			}
		}
	}
	private void logic_backani(){
		if (messageformani.inAniOver()&&backani_rank) {//弹出对话框之后，在播放奖杯动画跟数字动画
			if (!backani) {
				if (rank_over_back!=null) {
					backani	= true;
					rank_over_back.setValid(true);
					// Track 6 plays once. The next block waits for it to complete, then switches
					// to track 7 on loop.
					rank_over_back.setTexture(new AnimationActor("6"));
					((AnimationActor)rank_over_back.texture).setTrack(6, false);
					
					((TextTexture)rank_over_rank.texture).setDisplayText(Integer.toString(gameRankNum));
					rank_over_rank.setValid(true);
				}
			}
			if (backani&&!backaniover) {
				if (rank_over_back!=null) {
					if (((AnimationActor) rank_over_back.texture).isComplete()) {
						((AnimationActor) rank_over_back.texture).setTrack(7, true);
						backaniover = true;				
						PublicAni.comp_Breath(rank_over_rank);
						PublicAni.comp_Breath(rank_over_back);
					}
				}
			}
		}
	}
	private void logic_scoreani(){
		// Starts counting as soon as the dialog's inAni flag is set, without waiting for the entry
		// animation to end.
		if (messageformani.inAni&&!scoreaniover) {
			if (!scoreani) {
				scoreani = true;
				settlescorelabel.initani(true);
			}
			if (settlescorelabel.bePlayerOver()) {
				scoreaniover = true;
			}
		}
	}
	
	private void logic_playerExpLabelani(){
		if (messageformani.inAniOver()&&!playerExpaniover&&scoreaniover) {
			if (!playerExpani) {
				playerexplabel.initani();
				playerExpani = true;
				// after one second, allow the rank animation to start
				Tweens.fadeTo(new Component(null), 0.0f,1.0f).setCallback(new TweenCallback(){
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							backani_rank = true;
						}
				});
			}
			// Finishing the bar does not gate the trophy; only the timer callback does.
			if (playerexplabel.initaniover) {
					playerExpaniover = true;
			}
		}
	}
	private void upRankScore(){
		new Thread(){
			public void run() {
				try {
					SeiverData.upMatchScore(PersonalData.TYPE_RANK,SeiverData.RANK_GROUP_ID,SeiverData.MACH_ID,score+"");
				} catch (Exception e) {
				}	
			};
		}.start();
	}
	
	private void checkUpGrade(){
		if (upgrade) {
			couldPoint = true;
			upgrade = false;
			// couldPoint is already true here, so the buttons are not shown on this path.
			if (UpGrade.beUpGrade()) {
				ScreenManager.push(UpGrade.FormName, UpGrade.uiName);
			}else {
				initBtn();
			}
		}
	}
	
	@Override
	public void paint(SpriteBatch g,float delta,float absoluteY) {
		// All stage logic runs before the components and overlays are drawn in the same frame.
		logic_pointEvent();
		logic_backani();
		logic_rankani();
		logic_scoreani();
		logic_playerExpLabelani();
		checkUpGrade();
		super.paint(g,delta,absoluteY);
		
		// The score label, experience bar and fireworks are drawn last, on top of the screen's
		// components.
		if (settlescorelabel != null) {
			settlescorelabel.paint(g);
		}
		if (playerexplabel!=null) {
			playerexplabel.paintExpProgress(g);
		}
		if (fireworkani!=null) {
			fireworkani.Paint(g);
		}
	}

	
	@Override
	public boolean keyDown(int keycode) {
		if (keycode==Input.Keys.BACK) {// back key
			pointEvent(1);
		}
		// Always reports the key as unhandled.
		return false;
	}
	
	
	@Override
	public void dispose() {
		super.dispose();
		if (fireworkani!=null) {
			fireworkani.dispose();
			fireworkani = null;
		}
		if(settlescorelabel != null){
			settlescorelabel.dispose();
		}
		settlescorelabel = null;
		// Clears the shared reference so that no other code keeps using the disposed screen
		// through it.
		ScriptLib.fight_rank_over = null;
	}

	
}
