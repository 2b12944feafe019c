/*
 * Shows the result of a head-to-head PK match. It decides win or loss by comparing the player's
 * game score with the rival's stored score, updates personal counters, crystals and the PK
 * integral, and reports the match to the server on a background thread. Each frame, paint advances
 * a chain of started/finished flag pairs: the form's entry animation, the actor animation, the
 * name plates sliding in, the win or loss effects, the experience bar, and then the buttons fading
 * in. Only after that can a button press close the screen, show the home or level-select screen
 * and push a new PK fight.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.Input;
import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.GameConfig;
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
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.FireWorksAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.PlayerExpLabel;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.state.level_model.GameSelect;

public class Fight_PK_Over extends Screen {
	
	/**
	 * Screen key and UI layout name, passed to ScreenManager when this screen is shown or pushed.
	 */
	public static String FormName="Fight_PK_Over";
	public static String uiName="fight_pk_over";
	private ParticleInstance particleani ;
	private ParticleInstance particleani1 ;
	int _exp;
	// ==========================动画与特效变量================================
	private MessageFormAni messageformani;
	private boolean actorshowani,actorshowaniover;
	private boolean playerExpani,playerExpaniover;
	private boolean successani,successaniover;
	private boolean effani,effover;
	boolean playerlabelmove,playerlabelmoveover;
	/**
	 * Saved layout positions of the name plates: row 0 is the player, row 1 the rival, each
	 * holding x then y; only x is used when sliding them back.
	 */
	private float[][] pos_playerbg=new float[2][2];
	
	// ==========================逻辑与界面变量===============================
	private boolean success=false;
	/**
	 * Pending button code, -1 when none. pointEvent sets it and logic_pointEvent consumes it once
	 * the form's out animation ends.
	 */
	private int pointCode=-1;
	private Component 
		comp_actorshow,
		pk_over_reward,
		pk_over_self_rank,
		pk_over_rival_rank,
		
		//player 积分
		label_player_bg,
		label_player_head,
		label_player_vip,
		label_player_name,
		label_player_score_bg,
		label_player_score,
		//rival 积分
		label_rival_bg,
		label_rival_head,
		label_rival_vip,
		label_rival_name,
		label_rival_score_bg,
		label_rival_score,
		
		pk_over_continue,
		pk_over_exit;
	/**
	 * Player score for the server report: the game score plus the rival's "disscore" offset when
	 * that applies.
	 */
	int score;
	/*******************************控制变量********************************/
	private boolean couldPoint;		//点击
	public int enterForm=0;			//从哪个路径进入 0=首页  1=闯关
	private boolean upgrade;
	boolean revenge;//是否是复仇
	private FireWorksAni fireWorksAni;
	public Fight_PK_Over(Component parent) {
		super(parent);
		this.pointCode=-1;
		enterForm=0;
		upgrade=false;
	}
	@Override
	protected void initialize() {
		// initComp must run first because it decides success and looks up the components that init
		// and initIntergal then use.
		initComp();
		init();
		initAni();
		
		// Runs after init, so the settle log gets the decided result, 1 for a win and 0 for a
		// loss.
		SendLog.addSettleLog(success?1:0, ScriptLib.gameForm.score, 0, 0, ScriptLib.propuse, 2,  0, 0, 0);
	}
	
	public void initAni(){
		this.messageformani = new MessageFormAni();
		messageformani.initAni(this, 2);
		fireWorksAni=new FireWorksAni();
	}
	/*******************************控制变量********************************/
	
	@Override
	public void recvParams(Object... p) {
		// Only the first parameter is read, through its string form, so a non-numeric value throws
		// NumberFormatException. Any value other than 0 later routes back to level select.
		if(p.length>0) enterForm=Integer.parseInt(String.valueOf(p[0]));
	}
	/*******************************动画********************************/
	public void pk_over_eff(){
		// A loss plays the fail sound here, and addSuccessEff sets effover straight away. A win
		// sets effover only after the rank animation in logic_successani finishes.
		if(!success){
			AudioManager2.playSound(LauncherListener.EFF_FAIL);
			addSuccessEff();
		}
	}
	
	public void logic_eff_ani(){
		// Runs once, as soon as the form's entry animation is over.
		if(!effani){
			if(messageformani.inAniOver()){
				effani = true;
				pk_over_eff();
				//等级头像外加vip特效，双方
				ScriptLib.addVipParticle(label_player_head, PersonalData.person_VIP);
				ScriptLib.addVipParticle(label_rival_head, Integer.parseInt((String) SeiverData.PK_Rival.get("vip")));
			}

		}
	}
	
	
	private void logic_actorshowani(){
		if(messageformani.inAniOver()&&!actorshowaniover){
			// First pass: plays track 1 on a win or 3 on a loss, once, and shows the actor. A
			// throwaway component's 0.6-second fade serves as a timer that then releases the
			// name-plate slide.
			if(!actorshowani&&comp_actorshow!=null&&comp_actorshow.texture!=null){
				actorshowani=true;
				((AnimationActor)comp_actorshow.texture).setTrack(success?1:3, false);
				comp_actorshow.setValid(true);
				Tweens.fadeTo(new Component(null), 0.0f, 0.6f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						playerlabelmove=true;
					}
				});
			}
			// When the one-shot track completes, the actor switches to a looping idle track, 2 on
			// a win or 4 on a loss. That unblocks the experience bar.
			if(actorshowani&&comp_actorshow!=null&&comp_actorshow.texture!=null&&((AnimationActor)comp_actorshow.texture).isComplete()){
				actorshowaniover=true;
				((AnimationActor)comp_actorshow.texture).setTrack(success?2:4,true);
			}
		}
	}
	
	private void logic_successani(){
		// Wins only, and only after the name plates have arrived. The self-rank component gets a
		// new actor that plays track 8 once, then loops track 9, and only then are the fireworks
		// started and effover set.
		if(effani && messageformani.inAniOver() && success && !successaniover && playerlabelmoveover){
			if(!successani&&pk_over_self_rank!=null&&pk_over_self_rank.texture!=null){
				successani=true;
				AudioManager2.playSound(LauncherListener.EFF_PK_S);
				pk_over_self_rank.setTexture(new AnimationActor("6"));
				((AnimationActor)pk_over_self_rank.texture).setTrack(8,false);
			}
			if(successani&&pk_over_self_rank!=null&&((AnimationActor)pk_over_self_rank.texture).isComplete()){
				((AnimationActor)pk_over_self_rank.texture).setTrack(9, true);
				successaniover=true;
				addSuccessEff();
			}
		}
	}
	
	private void logic_PlayerLabelMove(){
		// Clears the trigger first so the tweens start once. The plates return to their saved x
		// over 0.3 seconds, and only the rival tween's callback marks the move finished.
		if(playerlabelmoveover==false&&playerlabelmove){
			playerlabelmove=false;
			Tweens.moveTo(label_player_bg, pos_playerbg[0][0], label_player_bg.y, 0.3f);
			Tweens.moveTo(label_rival_bg, pos_playerbg[1][0], label_rival_bg.y, 0.3f).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					playerlabelmoveover=true;
				}
			});
		}
	}
	
	PlayerExpLabel playerexplabel;
	/**
	 * 玩家经验条动画
	 */
	private void logic_playerExpLabelani(){
		// Waits for both the actor animation and the plate slide. A 1.5-second dummy fade then
		// fades in the buttons, whichever moment the bar itself finishes.
		if(messageformani.inAniOver() && !playerExpaniover && actorshowaniover && playerlabelmoveover){
			if(!playerExpani){
				playerexplabel.initani();
				playerExpani = true;
				Tweens.fadeTo(new Component(null), 0.0f, 1.5f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						initBtn();//播放按钮动画
					}
				});
			}
			if(playerexplabel.initaniover){
				playerExpaniover=true;
			}
		}
	}
	/*******************************动画********************************/

	
	/*******************************界面====按钮********************************/
	/**
	 * 按钮的事件
	 * 
	 * 1 = 继续匹配    按钮
	 * 2 = 退出   	 按钮
	 */
	public void pointEvent(int code){
		// Ignored until effects are done and checkUpGrade has allowed input, and while another
		// code is pending. The select sound only plays once the entry animation has finished.
		if(!effover || pointCode!=-1 || !couldPoint) return ;
		
		if(messageformani.inAniOver()){
			AudioManager2.playSound(LauncherListener.EFF_SELECT);
		switch(code){
		// Both buttons take the same route: record the code and start out animation 3. The
		// navigation happens later in logic_pointEvent.
		case 1:
		case 2:
			this.pointCode=code;
			messageformani.outAni(3);
			break;
		default:
			pointCode=-1;
			break;
		}
		}
	}
	
	private void checkUpGrade(){
		// Fires once. It enables input whether or not a level-up screen is pushed on top.
		if(effover && !upgrade && playerexplabel.initaniover && messageformani.inAniOver()){
			couldPoint=true;
			upgrade=true;
			if(UpGrade.beUpGrade())
				ScreenManager.push(UpGrade.FormName,UpGrade.uiName);
		}
	}
	
	private void logic_pointEvent(){
		if(pointCode==-1) return;
		if(couldPoint && messageformani.outAniOver()){
		switch(pointCode){
		case 1:
		case 2:
			// Closes this screen, shows home (enterForm 0) or level select beneath, then pushes a
			// fresh PK fight, passing 2 and the entry path.
			ScreenManager.closeById(id);
			if(enterForm==0){
				ScreenManager.show(Main.FormName, Main.uiName,true,false);
			}else{
				ScreenManager.show(GameSelect.FormName, GameSelect.uiName,true,false);
			}
			ScreenManager.push(GameFight_PK.FormName,GameFight_PK.uiName,2,enterForm);
			break;
		default:
			break;
		}
		// Reset only after the out animation ends, so a pending code keeps blocking new presses
		// until then.
		pointCode=-1;
		}
	}
	/**
	 * 修改积分加减道具
	 */
	public void initIntergal(){
		int win_lose=0;	//更新PK数据用 ，成功是2，失败是-1 ，复仇是3
		if(success){
			((AnimatedSprite)texture).setFrame((short) 0);
			PersonalData.updatePersonCrytal(PaymentLib.PK_OVER_CRYTAL_GET,null);
			// The post-increment hands upUserData the count before this win while raising the
			// static counter by one; the same holds for pk_f on a loss.
			PersonalData.upUserData("pk_s", PersonalData.gamePK_S++);
			// A normal win shows reward frame 0 and reports 2; a revenge win shows frame 1 and
			// reports 3.
			if(!revenge){
				pk_over_reward.setTexture(new AnimatedSprite("dantiao_result", 1));
				((AnimatedSprite)pk_over_reward.texture).setMode((byte)4, (short) 0);
				win_lose=2;
			}else{
				pk_over_reward.setTexture(new AnimatedSprite("dantiao_result", 1));
				((AnimatedSprite)pk_over_reward.texture).setMode((byte)4, (short) 1);
				win_lose=3;
			}
		}else{
			// On a loss the screen's own texture changes, the reward is hidden and the rival rank
			// shows a cup sprite.
			setTexture(new AnimatedSprite("dantiao_result", 4));
			pk_over_reward.setValid(false);
			PersonalData.upUserData("pk_f", PersonalData.gamePK_F++);
			win_lose=-1;
			pk_over_rival_rank.setTexture(new AnimatedSprite("cup",0));
		}
		PKData.addIntergal(win_lose);
		updatePKScore(win_lose);

	}
	//同步数据，积分，匹配表记录的数据
	private void updatePKScore(final int win){
		// The report runs off the render thread so the network call does not stall painting.
		// Revenge matches send "-1" as the match type instead of the PK type.
		new Thread(){
			public void run() {
				try {
					if(!revenge)SeiverData.upMatchScore(PersonalData.TYPE_PK,(String)SeiverData.PK_Rival.get("uid"), Integer.toString(win),score+"");
					else SeiverData.upMatchScore("-1",(String)SeiverData.PK_Rival.get("uid"), Integer.toString(win),score+"");
				} catch (Exception e) {
				}
			};
		}.start();
	}
	
	public void initComp(){
		//关值
		score=ScriptLib.gameForm.score;
		// The offset is added only for a non-zero score. For example, 1200 with "disscore" "50"
		// gives 1250.
		if(score!=0&&SeiverData.PK_Rival.containsKey("disscore")){
			score+=Integer.parseInt((String)SeiverData.PK_Rival.get("disscore"));
			Log.i("over匹配对手","score == "+score+"    disscore === "+(String)SeiverData.PK_Rival.get("disscore"));
		}
		//关值
		if(ScriptLib.gameForm.score>Integer.parseInt((String)SeiverData.PK_Rival.get("score"))){
			success=true;
		}else{
			PKData.saveWinning(0);
		}
		// A "msg_id" entry in the rival data marks the match as a revenge, which changes the
		// reward frame, the reported result and the match type.
		if(SeiverData.PK_Rival.containsKey("msg_id"))revenge=true;//是否在消息列表事件进去的
		
		pk_over_reward=findByName("pk_over_reward");
		pk_over_self_rank=findByName("pk_over_self_rank");
		pk_over_rival_rank=findByName("pk_over_rival_rank");
		
/*自己*/label_player_bg=findByName("label_player_bg");
		pos_playerbg[0][0] = label_player_bg.posX;
		pos_playerbg[0][1] = label_player_bg.y;
		// After saving the layout x, the plate is moved off to the left by the screen width and
		// the screen's own posX. The rival plate goes to the right, so both can slide in later.
		label_player_bg.setPosition(-GameConfig.CONF_SCREEN_WIDTH-posX, label_player_bg.y);
/*人名 */label_player_head=findByName("label_player_head");
		label_player_vip=findByName("label_player_vip");
		label_player_name=findByName("label_player_name");
/*分数 */label_player_score_bg=findByName("label_player_score_bg");
		label_player_score=findByName("label_player_score");
		label_player_score.setTexture(new TextTexture(ScriptLib.setTextrueNum("dantiao_result", 5,"left")));
		
/*对手*/label_rival_bg=findByName("label_rival_bg");
		pos_playerbg[1][0] = label_rival_bg.posX;
		pos_playerbg[1][1] = label_rival_bg.y;
		label_rival_bg.setPosition(GameConfig.CONF_SCREEN_WIDTH-posX, label_rival_bg.y);
/*人名 */label_rival_head=findByName("label_rival_head");
		label_rival_vip=findByName("label_rival_vip");
		label_rival_name=findByName("label_rival_name");
/*分数 */label_rival_score_bg=findByName("label_rival_score_bg");
		label_rival_score=findByName("label_rival_score");
		label_rival_score.setTexture(new TextTexture(ScriptLib.setTextrueNum("dantiao_result", 5,"left")));
		
	/*动画 */
	comp_actorshow = findByName("actorshow");
	// Hidden until logic_actorshowani starts it; it is also lowered 80 units below its layout y.
	comp_actorshow.setValid(false);
	comp_actorshow.setTexture(new AnimationActor("9"));
	comp_actorshow.setPosition(comp_actorshow.posX, comp_actorshow.y+80);//加多一点，做人物飞入效果
	
	pk_over_continue = findByName("pk_over_continue");	//继续按钮
	pk_over_exit = findByName("pk_over_exit");		//退出按钮
	// Buttons stay hidden until initBtn fades them in, after the experience bar starts.
	pk_over_continue.setValid(false);;
	pk_over_exit.setValid(false);
	}
	public void init(){
		// Experience is computed from the raw game score and the result, then credited before the
		// bar is built to animate it.
		_exp = ScriptLib.myplayer.getExp(2, 0, ScriptLib.gameForm.score, success);
		ScriptLib.myplayer.setUpExp(_exp);
		playerexplabel = new PlayerExpLabel(this, _exp);
		((AnimatedSprite)label_player_head.texture).setMode((byte)4, (short)PersonalData.headAction);
		label_player_name.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 30, 0, 0, "left", "#ff9b4a19")));
		((TextTexture)label_player_score.texture).setDisplayText(""+ScriptLib.gameForm.score);
		ScriptLib.setVip(PersonalData.person_VIP, label_player_vip);
		String headimg = (String)ScriptLib.myplayer.rival.get("headimg");
		((AnimatedSprite)label_rival_head.texture).setMode((byte)4, (short)Integer.parseInt(headimg));
		String nickname = (String)ScriptLib.myplayer.rival.get("nickname");
		String rivalScore = (String)ScriptLib.myplayer.rival.get("score");
		label_rival_name.setTexture(new TextTexture(ScriptLib.setString(nickname, 0, 30, 0, 0, "left", "#ff9b4a19")));
		ScriptLib.setVip(Integer.parseInt((String)ScriptLib.myplayer.rival.get("vip")), label_rival_vip);
		ScriptLib.addVipParticle(label_rival_head, Integer.parseInt((String)ScriptLib.myplayer.rival.get("vip")));
		((TextTexture)label_rival_score.texture).setDisplayText(rivalScore);
		SeiverData.upuser();
		// Must follow the result decision in initComp, since it applies rewards and counters by
		// success.
		initIntergal();
	}
	public void initBtn(){
		pk_over_continue.setValid(true);
		pk_over_exit.setValid(true);
		pk_over_continue.setAlpha(0.0f);
		pk_over_exit.setAlpha(0.0f);
		Tweens.fadeTo(pk_over_continue, 1.0f, 0.3f);
		Tweens.fadeTo(pk_over_exit, 1.0f, 0.3f);
	}
	public void addSuccessEff(){
		// Fireworks run only on a win. effover is set in every case, which is what lets
		// checkUpGrade and pointEvent go ahead.
		if(success && fireWorksAni!=null && fireWorksAni!=null){
			fireWorksAni.starani(80, 0, -1);
		}
		effover=true;
	}
	@Override
	public void paint(SpriteBatch sb, float parentAlpha, float parentRelativeX) {
		//逻辑
		logic_pointEvent();
		
		logic_actorshowani();
		logic_eff_ani();
		logic_PlayerLabelMove();
		logic_successani();
		logic_playerExpLabelani();
		checkUpGrade();
		
		//界面
		super.paint(sb, parentAlpha, parentRelativeX);
		
		// The experience bar and fireworks are drawn after the layout, so they appear over it.
		if (playerexplabel != null) // 经验条
			playerexplabel.paintExpProgress(sb);
		//动画
		if(fireWorksAni!=null)fireWorksAni.Paint(sb);
	}
	
	private void logic_countdownani(){}
	
	@Override
	public boolean keyDown(int keyCode) {
		// Back behaves like the first button. Returning false leaves the key unconsumed.
		if(keyCode==Input.Keys.BACK)this.pointEvent(1);//返回键
		return false;
	}
	@Override
	public void dispose() {
		super.dispose();
		
		if(fireWorksAni!=null){fireWorksAni.dispose();fireWorksAni=null;}
		if(particleani != null){
			ParticleSystem.removeEffect(particleani);
			particleani = null;
		}
		if(particleani1 != null){
			ParticleSystem.removeEffect(particleani1);
			particleani1 = null;
		}
		// Clears the shared static reference so the disposed screen is no longer reachable through
		// ScriptLib.
		if(ScriptLib.fight_pk_over!=null)ScriptLib.fight_pk_over=null;
	}
}
