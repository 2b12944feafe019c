/*
 * Fills the versus display from the rival's data map (avatar frame, vip badge, nickname, score),
 * animates the stage label in, and updates the score gap as the local player's score changes. The
 * constructor looks up named components on the GameForm, so those names must exist there. initAni
 * slides the stage label in and sets initaniover when it finishes. updateAni shows the gap and,
 * depending on ScriptLib.gamePatten, starts the form's overtaking animation.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameForm;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class GameFightAni {
	private Component rival_head;
	private Component rival_name;
	private ObjectMap rival_player;
	private Component dis_targetscore;
	Component fight_stagenum;
	private Component dis_targetscorenum;
	private Component rival_vip;
	private GameForm form;
	private int rivalscore;
	private int stage;
	public boolean initani;
	boolean scoreup;
	public boolean initaniover;
	private float stagex;
	private float stagey;
	private int MyRank;

	public GameFightAni(GameForm form_, ObjectMap rivalplayer,int myRank_) {
		this.form = form_;
		this.rival_player = rivalplayer;
		MyRank=myRank_;
		initComp();
	}

	private void initComp() {
		fight_stagenum = form.findByName("fight_stagenum");
		rival_head = form.findByName("rival_head");
		// Map values are strings parsed as integers; a missing or non-numeric headimg, vip or
		// score makes parseInt throw.
		int id = Integer.parseInt((String)this.rival_player.get("headimg"));
		((AnimatedSprite)(rival_head.texture)).setMode((byte)4, (short)id);
		rival_vip = form.findByName("rival_vip");
		int vip = Integer.parseInt((String)this.rival_player.get("vip"));
		ScriptLib.setVip(vip, rival_vip);
		rival_name = form.findByName("rival_name");
		String pname = (String)this.rival_player.get("nickname");
		// When the rival's uid is the local player's, the locally stored name replaces the map's
		// nickname.
		if(((String)this.rival_player.get("uid")).equals(PersonalData.UID)){
			pname=PersonalData.personName;
		}
		rival_name.setTexture(new TextTexture(ScriptLib.setString(pname, 0, 30, 0, 0, "left",ScriptLib.COLOR_WITHE_)));
		// Centres the name over the head using its measured width at size 30; if that puts its
		// global x below 0, it is shifted right by that amount, so a global x of -15 moves the
		// name 15 to the right.
		float x=rival_head.width/2-ScriptLib.getStringLen(pname,30)/2.0F;
		rival_name.setPosition( x,rival_name.y);
		float gx=rival_name.globalx();
		if(gx<0){
			rival_name.setPosition( x-gx,rival_name.y);
		}

		dis_targetscore = form.findByName("dis_targetscore");
		dis_targetscorenum = form.findByName("dis_targetscorenum");
		dis_targetscorenum.setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_dz", 12,"center")));
		// Without a vip badge the number moves up 20 to fill the space.
		if (vip == 0) {
			dis_targetscorenum.setPosition(dis_targetscorenum.posX, dis_targetscorenum.y - 20.0F);
		}
		this.stagex = this.fight_stagenum.posX;
		this.stagey = this.fight_stagenum.y;
		// The stage label stays hidden until initAni; its starting position is kept in stagex and
		// stagey.
		this.fight_stagenum.setValid(false);

		rivalscore = Integer.parseInt((String)rival_player.get("score"));
		((TextTexture)dis_targetscorenum.texture).setDisplayText("" + rivalscore);
	}

	public void Paint(SpriteBatch batch) {
	}

	public void dispose() {
		this.form = null;
	}

	public void initAni(final int stage_) {
		this.stage = stage_;
		this.initani = true;
		this.initaniover = false;
		// Starts just off the left edge at y 500, slides to the horizontal centre in 1 s, then
		// shrinks to half while moving up to y 15; initaniover turns true only after that second
		// move ends.
		this.fight_stagenum.setPosition(-this.fight_stagenum.width, 500f);

		if (stage == 1) {
			this.fight_stagenum.setTexture(new AnimatedSprite("jd_dz", 14));
		} else {
			this.fight_stagenum.setTexture(new AnimatedSprite("jd_dz", 15));
		}
		this.fight_stagenum.setValid(true);
		this.fight_stagenum.setScale(1F, 1F);
		Tweens.moveTo(this.fight_stagenum, GameConfig.CONF_SCREEN_WIDTH / 2 - this.fight_stagenum.width / 2, 500f, 1.0f).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween source) {
				Tweens.scaleTo(fight_stagenum, 0.5f, 0.5f, 0.8f);
				Tweens.moveTo(fight_stagenum, GameConfig.CONF_SCREEN_WIDTH / 2 - fight_stagenum.width / 2, 15f, 0.6f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween source) {
						initaniover = true;
					}
				});
			}
		});
	}

	/**
	 * Only in pattern 2, and only when the score beats the stored best, is the value written to
	 * preferences and saved.
	 */
	public void saveBestScore(int score) {
		if (ScriptLib.gamePatten == 2) {
			if (score > PersonalData.bestScore_PK) {
				PersonalData.bestScore_PK = score;
				Prefs.putInt("bestScore_PK", PersonalData.bestScore_PK);
				Prefs.save();
			}
		}
	}

	public void updateAni(int myscore) {
		// Once the player is ahead, both textures switch style; nothing here switches them back.
		// The number always shows the absolute gap: rival 500 and player 320 shows 180.
		if (myscore > rivalscore) {
			dis_targetscore.setTexture(new AnimatedSprite("jd_dz", 11));
			dis_targetscorenum.setTexture(new TextTexture(ScriptLib.setTextrueNum("jd_dz", 13,"center")));
		}
		int degree = Math.abs(rivalscore - myscore);
		((TextTexture)dis_targetscorenum.texture).setDisplayText(Integer.toString(degree));

		if (ScriptLib.gamePatten == 2) {
			// scoreup makes the overtaking animation run at most once per instance.
			if ((myscore > rivalscore) && (!scoreup)) {
				scoreup = true;
				form.overPlayerAni.initAni((String)rival_player.get("nickname"));
			}
		} else if (ScriptLib.gamePatten == 3) {
			// Pattern 3 scans the ranking list from index MyRank - 2, capped at the last index,
			// down to 0. Each entry the player outscores sets MyRank to that entry's rank, so the
			// lowest matching index wins; MyRank 5 checks indices 3, 2, 1 and 0, and once MyRank
			// reaches 1 the rest are skipped.
			int size= SeiverData.PK_Rank.size();
			if(MyRank>1){
				boolean bl=false;
				for(int i=Math.min(MyRank-2, size-1);i>=0;i--){
					if(MyRank>1){
						ObjectMap player=(ObjectMap)SeiverData.PK_Rank.get(i);
						if(myscore>Integer.parseInt((String)player.get("score"))){
							MyRank=Integer.parseInt((String)player.get("rank"));
							bl=true;
						}
					}
				}
				// After a rank change, the entry at index MyRank - 1 is announced as overtaken
				// unless its uid is the local player's.
				if(bl&&(MyRank-1)<SeiverData.PK_Rank.size()){
					ObjectMap player=(ObjectMap)SeiverData.PK_Rank.get(MyRank-1);
					if(!((String)player.get("uid")).equals(PersonalData.UID)){
						form.overPlayerAni.initAni((String)player.get("nickname"));
					}
				}
			}
		}
	}
}
