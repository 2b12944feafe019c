/*
 * Shows the level-up reward screen and grants one grade's rewards per confirmation, until the
 * persisted grade catches up with the player's grade. initialize binds the six reward slots and
 * starts the intro animation for the stored grade. paint then polls each frame: it first switches
 * the intro to its looping track and schedules the slots to appear, then steps each slot's
 * animation state. OK or back goes through pointEvent to btnLogic, which grants the rewards and
 * then either closes the screen or replays the intro for the next grade. The static player_grade
 * is kept in Prefs under "player_grade".
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;

public class UpGrade extends Screen {
	
	public static String FormName="UpGrade";
	public static String uiName="upgrade";
	/**
	 * Base animation tracks for a reward slot: base is the one-shot appear clip, base+1 the loop
	 * and base+2 the accent clip, so crystals use 23 to 25 and every other reward 20 to 22.
	 */
	public static int SPINE_REWARD_COINS=20,SPINE_REWARD_CRYTAL=23;;
	public static int REWARD_NUM=6;
	Component[] label_reward = new Component[REWARD_NUM];
	private Component[] label_reward_num = new Component[REWARD_NUM];
	private Component[] label_cha = new Component[REWARD_NUM];
	private Component btn_ok;
	private boolean initani, initaniover;
	/**
	 * Gates input: false from initAni until the first reward slot reaches its looping track.
	 */
	boolean couldPoint;
	private int pointCode = -1;
	/**
	 * Per-slot state: 0 idle, 1 waiting for its current clip to complete, 2 looping and due to
	 * schedule its accent.
	 */
	int[] rewardlist_state = new int[REWARD_NUM];
	/**
	 * Non-zero rewards of the shown grade, packed to the front: [slot][0] is the reward type index
	 * and [slot][1] the amount.
	 */
	int[][] rewardList = new int[REWARD_NUM][2];
	public static int player_grade = 0;

	public UpGrade(Component c) {
		super(c);
	}

	/**
	 * Returns true while a grade's rewards are still owed, meaning the upgrade flag is set and the
	 * stored grade is below the player's grade. When the flag is clear, the stored grade is synced
	 * to the player's grade and saved, so nothing is granted later. When the flag is set but
	 * nothing is owed, nothing is written.
	 */
	public static boolean beUpGrade(){
		if(Prefs.hasInt("player_grade")){
			player_grade=Prefs.getInt("player_grade");
		}
		if(ScriptLib.myplayer.upgrade){
			if(player_grade<ScriptLib.myplayer.grade){
				return true;
			}
		}else{
			player_grade=ScriptLib.myplayer.grade;
			Prefs.putInt("player_grade", player_grade);
			Prefs.save();
		}
		return false;
	}
	
	private void btnLogic(){
		// The rewards are granted first, so the check below sees the advanced grade.
		getGradereward();
		if(!beUpGrade()){
			// With no grade left, the screen closes and the buttons of every result screen still
			// referenced by ScriptLib are re-initialised.
			ScreenManager.closeById(id);
			if(ScriptLib.gamesettle!=null){
				ScriptLib.gamesettle.initBtn();
			}
			if(ScriptLib.fight_pk_over!=null){
				ScriptLib.fight_pk_over.initBtn();
			}
			if(ScriptLib.fight_rank_over!=null){
				ScriptLib.fight_rank_over.initBtn();
			}
			if(ScriptLib.gamelevelover!=null){
				ScriptLib.gamelevelover.initBtn();
			}
		}else{
			// Another grade is owed, so the intro replays for the now-advanced player_grade.
			initAni();
		}
	}

	/**
	 * Row player_grade of PersonGrade.grade_reward holds amounts by type: 0 to 3 go to the prop of
	 * the same index, 4 to crystals and 5 to coins. For example, the row {0,2,0,0,5,100} adds two
	 * of prop 1, five crystals and 100 coins.
	 */
	public static void getGradereward() {
		int[] grade_reward=PersonGrade.grade_reward[player_grade];
		for(int i=0;i<grade_reward.length;i++){
			switch (i) {
			case 0:
			case 1:
			case 2:
			case 3:
				ScriptLib.myplayer.addPropNum(i, grade_reward[i]);
				break;
			case 4:
				PersonalData.updatePersonCrytal(grade_reward[i], null);
				break;
			case 5:
				ScriptLib.myplayer.ModifyCoinsNumProcess(grade_reward[i]);
				break;
			}
		}
		player_grade++;
		// Reaching the player's grade clears the upgrade flag and persists the player record; the
		// counter itself is saved on every call.
		if(player_grade==ScriptLib.myplayer.grade){
			ScriptLib.myplayer.upgrade=false;
			SaveData.setDB("player");
		}
		Prefs.putInt("player_grade", player_grade);
		Prefs.save();
	}
	
	private void initAni() {
		initani = true;
		initaniover=false;
		couldPoint=false;
		AudioManager2.playSound(LauncherListener.EFF_GET_GRADE);
		// Plays track player_grade*2 once; for grade 3 that is track 6, and logic_initani later
		// loops track 7.
		this.setTexture(new AnimationActor("25", player_grade * 2, false));
		int[] grade_reward = PersonGrade.grade_reward[player_grade];
		int _num=0;
		for (int i = 0; i < grade_reward.length; i++) {
			if (grade_reward[i] != 0) {
				rewardList[_num][0] = i;
				rewardList[_num][1] = grade_reward[i];
				_num++;
			}
		}
		// Centres the row, giving each slot the label width plus 40. With width 100, three rewards
		// and screen width 720: _width is 420, _x is 150, and the slots sit at x 170, 310 and 450.
		int _width = (label_reward[0].width + 40) * _num;
		int _x = (width - _width) / 2;
		for(int i=0;i<REWARD_NUM;i++){
			label_reward[i].setValid(false);
			label_cha[i].setValid(false);
			rewardlist_state[i]=0;
			label_reward[i].setPosition(
					(label_reward[0].width + 40) * i
							+ _x+20,
							label_reward[i].y);
			if(rewardList[i][1]!=0){
				((TextTexture) label_reward_num[i].texture).setDisplayText("" + rewardList[i][1]);
				// The amount's width is estimated as 28 per digit plus posX, so "50" gives
				// posX+56; label_cha is then placed at half the slot width minus half that.
				float _num_width=label_reward_num[i].posX+(""+rewardList[i][1]).length()*28;
				label_cha[i].setPosition(
						label_reward[0].width/2-_num_width/2, 
						label_cha[i].y);
			}
		}
		btn_ok.setValid(false);
	}

	private void logic_initani() {
		if(!initaniover){
			// Runs once: when the one-shot intro completes, it switches to the loop and starts the
			// slot reveal.
			if (initani && ((AnimationActor) texture).isComplete()) {
				initaniover=true;
				initani = false;
				((AnimationActor) texture).setTrack(player_grade * 2 + 1, true);
				rewardListAppear();
			}
		}
	}

	private void logic_pointEvent() {
		if (pointCode != -1&&couldPoint) {
			switch (pointCode) {
			case 1:
				ScreenManager.closeById(id);
				break;
			}
			pointCode = -1;
		}
	}
	
	/**
	 * State 1 waits for its clip to end, then loops, shows label_cha, enables input and shows OK.
	 * State 2 drops to 0 and schedules the accent after 2+dtime, then the loop again 2 later, back
	 * at state 1. dtime grows by 2 per active slot, which staggers the accents.
	 */
	private void logic_rewardlistAni(){
		if(!initani&&initaniover){
			int dtime=0;
			for(int i=0;i<REWARD_NUM;i++){
				if(rewardlist_state[i]!=0&&label_reward[i].isValid()){
					final int action;
					int j=i;
					if(rewardList[j][0]==4){
						action = SPINE_REWARD_CRYTAL;
					}else{
						action = SPINE_REWARD_COINS;
					}
					if(rewardlist_state[j]==1){
						if(((AnimationActor)label_reward[j].texture).isComplete()){
							((AnimationActor)label_reward[j].texture).setTrack(action + 1, true);
							rewardlist_state[j] = 2;
							label_cha[j].setValid(true);
							couldPoint = true;
							btn_ok.setValid(true);
						}
					}else if(rewardlist_state[j]==2){
						rewardlist_state[j] = 0;
						final int index=j;
						// A throwaway Component's fade tween serves as a timer; when the callbacks
						// fire they check couldPoint and do nothing while initAni has it cleared.
						Tweens.fadeTo(new Component(null), 0, 2 + dtime)
						.setCallback(new TweenCallback() {@Override
							public void onEvent(int type, BaseTween<?> source) {
							if (couldPoint) {
								if(label_reward[index]!=null&&label_reward[index].texture!=null){
									((AnimationActor) label_reward[index].texture)
									.setTrack(action + 2, true);
									Tweens.fadeTo(new Component(null), 0, 2)
									.setCallback(new TweenCallback() {@Override
										public void onEvent(int type, BaseTween<?> source) {
										if (couldPoint) {
											if(label_reward[index]!=null&&label_reward[index].texture!=null){
												((AnimationActor) label_reward[index].texture).setTrack(action + 1, true);
												rewardlist_state[index] = 1;
											}
										}
									}
									});
								}
							}
						}
						});
					}
					dtime+=2;
				}
			}
		}
	}
	
	/**
	 * Schedules all six slots at delays 0, 0.5, and so on up to 2.5; a slot with a zero amount
	 * stays hidden and stays in state 0.
	 */
	private void rewardListAppear(){
		int i=0;
		float dtime = 0;
		while (i < REWARD_NUM) {
			final int index = i;
			Tweens.fadeTo(new Component(null), 0, dtime)
			.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					if(label_reward[index]!=null&&label_reward[index].texture!=null){
						int _num = rewardList[index][1];
						int action=0;
						if (rewardList[index][0] == 4) {
							action = SPINE_REWARD_CRYTAL;
						} else {
							action = SPINE_REWARD_COINS;
						}
						if(_num!=0){
							label_reward[index].setValid(true);
							label_reward[index].setTexture(new AnimationActor("25", action, false));
							rewardlist_state[index] = 1;
						}
					}
				}
			});
			i++;
			dtime+=0.5f;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if(ScriptLib.upgrade!=null){
			ScriptLib.upgrade=null;
		}
	}

	@Override
	public void paint(SpriteBatch batch, float parentAlpha,
			float parentAlpha_0) {
		logic_initani();
		logic_rewardlistAni();
		super.paint(batch, parentAlpha, parentAlpha_0);
	}

	public void init() {
	}

	/**
	 * Binds components by name: label1 to label6, num1 to num6, label_cha1 to label_cha6, and
	 * btn_ok. Each one is dereferenced without a null check.
	 */
	public void initComp() {
		for (int i = 0; i < REWARD_NUM; i++) {
			label_reward[i] = findByName("label" + (i + 1));
			label_reward_num[i]=findByName("num" + (i + 1));
			label_cha[i] = findByName("label_cha" + (i+1));
			label_cha[i].setValid(false);
			label_reward[i].setTexture(new AnimationActor("25"));
			label_reward_num[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("chengwei",
							15, "left")));
		}
		btn_ok=findByName("btn_ok");
	}

	@Override
	protected void initialize() {
		// initComp must run first, because initAni positions and hides the components it looks up.
		initComp();
		initAni();
		init();
	}

	@Override
	public boolean keyDown(int keyCode) {
		// back key
		if (keyCode == Input.Keys.BACK) {
			// Back confirms like OK; returning false leaves the key unconsumed.
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void recvParams(Object... params) {
	}
	
	public void pointEvent(int event) {
		// Presses are ignored until couldPoint is set; events 1 and 2 both confirm.
		if (pointCode == -1&&couldPoint) {
			switch (event) {
			case 1:
			case 2:
				btnLogic();
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}
}
