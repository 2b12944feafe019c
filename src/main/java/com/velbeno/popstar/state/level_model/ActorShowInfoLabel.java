/*
 * Drives an actor info panel inside a parent component: three spine actors plus four stat slots,
 * where slots 0–1 show the current level and slots 2–3 the next level, read from
 * `_Constant.player_func`. The constructor looks up children by name and records each actor's base
 * position in `actorXY`. The touch handlers detect a horizontal swipe, and `moveActor` animates it
 * with tweens. The tween callback calls `changePlayer`, which wraps `playerId` into 0..2 and calls
 * `updateActor` to show the new actor and refresh the slots. `actormove` blocks a second swipe
 * until that callback clears it.
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;

import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class ActorShowInfoLabel {
	private Point curpoint;
	private Point endpoint;
	private Component[] actor_pro_num;
	private Component[] comp_actor;
	private Component[] label_up;
	private Component actor_pro_now;
	private Component actor_pro_next;
	private int playerId;
	private float[][] actorXY;
	private Component[] label_jia;
	private Component comp_actor1_lv_num;
	private Component comp_actor2_lv_num;
	private Component comp_actor_max;
	private Component parent;
	private Component[] label_hao;
	private float pointtime;
	private boolean pointactor;
	private boolean pointactormove;
	private Component[] label_actor_pro;
	private int pointActorIndex;

	public ActorShowInfoLabel(Component parent,int playerId){
		label_actor_pro=new Component[4];
		actor_pro_num=new Component[4];
		label_jia=new Component[4];
		label_hao=new Component[4];
		label_up=new Component[2];
		curpoint=new Point();
		endpoint=new Point();

		this.parent=parent;
		this.playerId=playerId;
		comp_actor_max=parent.findByName("actor_max");
		comp_actor_max.setTexture(new AnimatedSprite("guanqia_ready", 12));
		actor_pro_now=parent.findByName("actor_pro_now");
		actor_pro_next=parent.findByName("actor_pro_next");
		comp_actor1_lv_num=parent.findByName("actor1_lv_num");
		comp_actor1_lv_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 6, "left")));
		comp_actor2_lv_num=parent.findByName("actor2_lv_num");
		comp_actor2_lv_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 6, "left")));

		for (int i = 0; i < 4; i++) {
			label_jia[i]=parent.findByName("label_jia"+(i+1));
			label_hao[i]=parent.findByName("label_hao"+(i+1));
			actor_pro_num[i]=parent.findByName("actor_pro"+(i+1)+"_num");
			label_actor_pro[i]=parent.findByName("label_actor_pro"+(i+1));
			// Actors 0 and 1 show only slots 0 and 2 (one stat per level). Actor 2 shows all four,
			// alternating textures 18 and 11.
			if(playerId==0){
				label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 11));
				if(i==0||i==2){
					label_actor_pro[i].setValid(true);
				}else if(i==1||i==3){
					label_actor_pro[i].setValid(false);
				}
			}else if (playerId==1) {
				label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 18));
				if(i==0||i==2){
					label_actor_pro[i].setValid(true);
				}else if(i==1||i==3){
					label_actor_pro[i].setValid(false);
				}
			}else{
				label_actor_pro[i].setValid(true);
				if(i==0||i==2){
					label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 18));
				}else if(i==1||i==3){
					label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 11));
				}
			}
			// The current-level slots use frame 0 and a 6 numeral set; the next-level slots use
			// frame 1 and a 9 numeral set. `label_up` exists only for the first two indices.
			if(i<2){
				((AnimatedSprite)label_jia[i].texture).setMode((byte)4, (short)0);
				((AnimatedSprite)label_hao[i].texture).setMode((byte)4, (short)0);
				label_up[i]=parent.findByName("label_up"+(i+1));
				actor_pro_num[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 6, "left")));
			}else{
				((AnimatedSprite)label_jia[i].texture).setMode((byte)4, (short)1);
				((AnimatedSprite)label_hao[i].texture).setMode((byte)4, (short)1);
				actor_pro_num[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("guanqia_ready", 9, "left")));
			}
		}

		comp_actor=new Component[3];
		// Row i holds actor i's x and its y raised by 120 for actors 0 and 1, or by 60 for actor
		// 2. `moveActor` and `updateActor` also reuse the x of rows 0, 1 and 2 as on-stage, entry
		// and parked positions.
		actorXY=new float[3][2];
		for (int i = 0; i < 3; i++) {
			comp_actor[i]=parent.findByName("actor"+(i+1));
			comp_actor[i].setTexture(new AnimationActor(_Constant.spineActor[i]));
			((AnimationActor)comp_actor[i].texture).setTrack(0, true);
			actorXY[i][0]=comp_actor[i].posX;
			if(i==0){
				actorXY[0][1]=comp_actor[0].y+120;
			}else if(i==1){
				actorXY[1][1]=comp_actor[1].y+120;
			}else{
				actorXY[2][1]=comp_actor[2].y+60;
			}
			comp_actor[i].setPosition(actorXY[i][0], actorXY[i][1]);
		}
	}

	/**
	 * True from the start of a swipe tween until its callback, so `moveActor` and `setPointActor`
	 * refuse to start another.
	 */
	boolean actormove;
	final void changePlayer(int i){
		// Wraps around, for example 2+1 gives 0 and 0-1 gives 2, the same way `moveActor` computes
		// `pointActorIndex`, so the actor that slid in becomes current.
		playerId+=i;
		if(playerId>=3){playerId=0;};
		if(playerId<0){playerId=2;};
		((AnimationActor)comp_actor[playerId].texture).setTrack(0, true);
		updateActor(playerId,ScriptLib.myplayer.getPlayerPro(playerId, 2));
		ScriptLib.showActorSound(playerId, false);
	}

	private void moveActor(int type){
		if(actormove){return;};
		actormove=true;
		if(type==0){
			// Type 0 brings in the previous actor and type 1 the next, wrapped; for example,
			// `playerId` 0 with type 0 gives 2.
			pointActorIndex=playerId-1;
		}else{
			pointActorIndex=playerId+1;
		}
		if(pointActorIndex>=3){pointActorIndex=0;};
		if(pointActorIndex<0){pointActorIndex=2;};
		comp_actor[pointActorIndex].setValid(true);
		if(type==1){
			// The incoming actor starts at the row-1 x and slides to the row-0 x, while the
			// current one leaves to the left, one screen width past row-0 x. Both tweens take 0.5
			// s and only the outgoing one has the callback.
			comp_actor[pointActorIndex].setPosition(actorXY[1][0], actorXY[pointActorIndex][1]);
			Tweens.moveTo(comp_actor[pointActorIndex], actorXY[0][0], actorXY[pointActorIndex][1],0.5f);
			Tweens.moveTo(comp_actor[playerId], -GameConfig.CONF_SCREEN_WIDTH+actorXY[0][0], actorXY[playerId][1], 0.5f).setCallback(
			new TweenCallback() {
				@Override
				public void onEvent(int arg0, BaseTween<?> arg1) {
					actormove=false;
					changePlayer(1);
				};
			});
		}else{
			// Mirror case: the incoming actor enters from off-screen left, and the current one
			// moves to the row-1 x.
			comp_actor[pointActorIndex].setPosition(-GameConfig.CONF_SCREEN_WIDTH+actorXY[0][0], actorXY[pointActorIndex][1]);
			Tweens.moveTo(comp_actor[pointActorIndex], actorXY[0][0], actorXY[pointActorIndex][1],0.5f);
			Tweens.moveTo(comp_actor[playerId], actorXY[1][0], actorXY[playerId][1], 0.5f).setCallback(
			new TweenCallback() {
				@Override
				public void onEvent(int arg0, BaseTween<?> arg1) {
					actormove=false;
					changePlayer(-1);
				};
			});
		}
	}

	private void setPointActor(int x,int y){
		if(pointactor){return;};
		if(actormove){return;};
		pointactor=true;
		curpoint.set(x, y);
		// Stores the start point and time in milliseconds; `upPointActor` measures the swipe
		// against them.
		pointtime=System.currentTimeMillis();
	}

	private void upPointActor(int x,int y){
		// a horizontal swipe of more than 50 px within 2 seconds switches the actor
		if(pointactormove||!actormove){
			float time=(System.currentTimeMillis()-pointtime)/1000f;
			if(time<2f){
				// Moving right more than 50 px shows the previous actor, and moving left more than
				// 50 px shows the next one.
				if(x-curpoint.x>50){
					moveActor(0);
				}else if(x-curpoint.x<-50){
					moveActor(1);
				}
			}
		};
		// The tracking state resets on every release, whether or not a swipe happened.
		pointactormove=false;
		pointactor=false;
		pointtime=0;
	}

	public boolean onTouchDown(int x,int y){
		setPointActor(x, y);
		return true;
	};

	public boolean onTouchDragged(int x,int y){
		if(pointactor){
			pointactormove=true;
		}
		return true;
	};

	public boolean onTouchUpForm(int x,int y){
		upPointActor(x, y);
		return true;
	};

	public void updateActor(int player,int pro){
		// Calls for any actor other than the current one are ignored.
		if(player!=playerId){return;};
		for (int i = 0; i < 3; i++) {
			if(i==playerId){
				// The current actor is shown at the row-0 x; the others are hidden and parked at
				// the row-2 x.
				comp_actor[i].setPosition(actorXY[0][0], actorXY[i][1]);
				comp_actor[i].setValid(true);
			}else{
				comp_actor[i].setPosition(actorXY[2][0], actorXY[i][1]);
				comp_actor[i].setValid(false);
			}
		}
		for (int i = 0; i < 4; i++) {
			if(playerId==0){
				label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 11));
				if(i==0||i==2){
					label_actor_pro[i].setValid(true);
				}else if(i==1||i==3){
					label_actor_pro[i].setValid(false);
				}
			}else if (playerId==1) {
				label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 18));
				if(i==0||i==2){
					label_actor_pro[i].setValid(true);
				}else if(i==1||i==3){
					label_actor_pro[i].setValid(false);
				}
			}else{
				label_actor_pro[i].setValid(true);
				if(i==0||i==2){
					label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 18));
				}else if(i==1||i==3){
					label_hao[i].setTexture(new AnimatedSprite("guanqia_ready", 11));
				}
			}
			if(i<2){
				((AnimatedSprite)label_hao[i].texture).setMode((byte)4, (short)0);
			}else{
				((AnimatedSprite)label_hao[i].texture).setMode((byte)4, (short)1);
			}
		}
		// Level 0 is treated as 1, so the table row `pro-1` is never negative. Levels are
		// zero-padded to two digits, for example 7 becomes "07" and 12 stays "12".
		if(pro==0){pro=1;};
		String text="";
		int now=pro;
		if(pro<10){text="0"+now;}else{text=now+"";};
		((TextTexture)comp_actor1_lv_num.texture).setDisplayText(text);
		int next=pro;
		int nowpro;
		// The column in `player_func` depends on the actor: 0 for actor 0 and 1 for actor 1. Actor
		// 2 writes column 2 into slot 1, then puts column 1 into slot 0.
		if(playerId==0){
			nowpro=_Constant.player_func[player][pro-1][0];
			label_actor_pro[0].setPosition(75, 72);
		}else if(playerId==1){
			nowpro=_Constant.player_func[player][pro-1][1];
			label_actor_pro[0].setPosition(75, 72);
		}else{
			nowpro=_Constant.player_func[player][pro-1][2];
			((TextTexture)actor_pro_num[1].texture).setDisplayText(nowpro+"");
			// Places the `label_hao` sprite right of the number at 20 px per digit, for example a
			// value of 150 gives `posX`+60.
			label_hao[1].setPosition(actor_pro_num[1].posX+(nowpro+"").length()*20, label_hao[1].y);
			nowpro=_Constant.player_func[player][pro-1][1];
			label_actor_pro[0].setPosition(75, 55);
			label_actor_pro[1].setPosition(75, 100);
		}
		((TextTexture)actor_pro_num[0].texture).setDisplayText(nowpro+"");
		label_hao[0].setPosition(actor_pro_num[0].posX+(nowpro+"").length()*20, label_hao[0].y);

		// Level 5 or above counts as max: the next-level block is hidden and the max sprite is
		// shown instead.
		if(pro>=5){
			actor_pro_next.setValid(false);
			comp_actor_max.setValid(true);
			((AnimatedSprite)comp_actor_max.texture).setMode((byte)4, (short)1);
		}else{
			actor_pro_next.setValid(true);
			actor_pro_next.setTexture(new AnimatedSprite("guanqia_ready", 12+playerId));
			((AnimatedSprite)actor_pro_next.texture).setMode((byte)4, (short)0);
			comp_actor_max.setValid(false);
			// Next level is `pro`+1, for example 3 gives "04" and table row 3.
			next+=1;
			if(next<10){text="0"+(next);}else{text=(next)+"";};
			((TextTexture)comp_actor2_lv_num.texture).setDisplayText(text);
			if(playerId==0){
				nowpro=_Constant.player_func[player][next-1][0];
				label_actor_pro[2].setPosition(75, 72);
				actor_pro_next.setPosition(201, 201);
				comp_actor2_lv_num.setPosition(51, 12);
			}else if(playerId==1){
				nowpro=_Constant.player_func[player][next-1][1];
				label_actor_pro[2].setPosition(75, 72);
				actor_pro_next.setPosition(201, 201);
				comp_actor2_lv_num.setPosition(51, 12);
			}else{
				nowpro=_Constant.player_func[player][next-1][2];
				((TextTexture)actor_pro_num[3].texture).setDisplayText(nowpro+"");
				label_hao[3].setPosition(actor_pro_num[3].posX+(nowpro+"").length()*20, label_hao[3].y);
				nowpro=_Constant.player_func[player][next-1][1];
				label_actor_pro[2].setPosition(75, 40);
				label_actor_pro[3].setPosition(75, 85);
				actor_pro_next.setPosition(201, 215);
				comp_actor2_lv_num.setPosition(51, -2);
			}
			((TextTexture)actor_pro_num[2].texture).setDisplayText(nowpro+"");
			label_hao[2].setPosition(actor_pro_num[2].posX+(nowpro+"").length()*20, label_hao[2].y);
			// The `label_up` sprites sit just right of the next-level `label_hao` sprites, so they
			// follow the width of the numbers.
			label_up[0].setPosition(label_hao[2].posX+label_hao[2].width, label_up[0].y);
			label_up[1].setPosition(label_hao[3].posX+label_hao[3].width, label_up[1].y);
		}
	}
}
