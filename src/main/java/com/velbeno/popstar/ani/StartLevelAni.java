/*
 * Shows the level-goal banner when a level starts. init picks the goal icon and count for the
 * level's game mode. starAni plays a sound and runs an intro effect on the title component.
 * _Paint, called each frame, draws the title; once the intro has finished it counts past 60 frames
 * and then calls outAni, which tweens the title away. The flags ani, inAni and outAni mark the
 * phases, and the effect and tween callbacks clear them.
 */
package com.velbeno.popstar.ani;

import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.tween.TweenHelper;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.script.ScriptLib;

public class StartLevelAni {

	String[] boxStr = { "红色", "绿色", "紫色", "黄色", "蓝色", "" };

	/**
	 * Five rows of five values, handed to setScreenEff as the intro effect for the title.
	 */
	final float[][] formscalein = { { -2, -2, 1, 1, 10 }, { 1, 1, .9f, 1.1f, 5 }, { .9f, 1.1f, 1.05f, .95f, 2 }, { 1.05f, .95f, .98f, 1.02f, 3 }, { .98f, 1.02f, 1, 1, 8 } };

	public Level level;

	private int delaytime;

	private Component comp_target_list;
	private Component comp_target_item;
	private Component comp_target_item_num;
	public boolean inAni;
	public boolean outAni;
	public boolean ani;
	Component comp_title_target;
	float ax, ay;
	Tween movetween;

	/**
	 * The title's starting position is saved so inAni can move it back after outAni has moved it
	 * away. The title stays hidden until the banner runs.
	 */
	public StartLevelAni(Screen screen, Level level) {
		this.level = level;
		comp_title_target = screen.findByName("target_title");
		ax = comp_title_target.posX;
		ay = comp_title_target.y;
		comp_title_target.setValid(false);
		comp_target_list = screen.findByName("title_target_list");
		comp_target_item = screen.findByName("title_target_item");
		comp_target_item_num = screen.findByName("title_target_item_num");
		comp_target_item_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("guoguanmubiao", 1, "right")));
	}

	
	private void inAni() {
		AudioManager2.playSound(LauncherListener.EFF_START_LEVEL);
		inAni = true;

		comp_title_target.setPosition(ax, ay);
		// setScreenEff gets a new copy, so nothing it does to the array can change formscalein for
		// later runs.
		float[][] fs = new float[5][5];
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				fs[i][j] = formscalein[i][j];
			}
		}
		comp_title_target.setScreenEff(false, fs, new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween tween) {
				inAni = false;
				movetween = null;
			}

		});
	}

	public void _Paint(SpriteBatch g) {
		if (ani) {
			// The delay counts only between the end of the intro and the start of the exit. outAni
			// sets outAni right away, so it is called once per run.
			if (!inAni && !outAni) {
				delaytime++;
				if (delaytime > 60) {
					outAni();
				}
			}
			comp_title_target.paint(g, comp_title_target.posX, comp_title_target.y);

		}
	}

	public void init() {


		ani = false;
		inAni = false;
		outAni = false;
		delaytime = 0;
		// Mode 0 shows the level sprite with collectPetNum as the count. Mode 2 passes
		// targetCollectNums[0][0] to the liti_ui sprite and shows [0][1] as the count. Other modes
		// leave the item as it was.
		switch (level.gameMode) {
		case 0:
			comp_target_item.setTexture(new AnimatedSprite("level", 10));
			((TextTexture)comp_target_item_num.texture).setDisplayText(level.collectPetNum+"");
			break;
		case 2:
			((AnimatedSprite) comp_title_target.texture).setFrame((short) 2);
			comp_target_item.setTexture(new AnimatedSprite("liti_ui", level.targetCollectNums[0][0] + 0));
			((AnimatedSprite) comp_target_item.texture).setMode((byte) 4, (short) 0);
			((TextTexture)comp_target_item_num.texture).setDisplayText(level.targetCollectNums[0][1]+"");
			if(HlgeLauncher.ready){
				Log.e("GamePlayer加载target_item" , "target_item   加载"+HlgeLauncher.unusedCounter++);
			}
			break;
		default:
			break;
		}
	}

	public void outAni() {
		outAni = true;

		// Any tween still running is killed first, so two movements never drive the title at once.
		if (movetween != null) {
			movetween.kill();
			movetween = null;
		}
		// Over one second, moves the title to y = -(height + 80), a full height plus 80 past zero.
		// The callback clears ani so _Paint stops drawing, and hides the title.
		movetween = TweenHelper.createTween(comp_title_target, comp_title_target.posX, -comp_title_target.height - 80, 1.0f, aurelienribon.tweenengine.equations.Back.INOUT).setCallback(new TweenCallback() {
					public void onEvent(int arg0, BaseTween arg1) {
						ani = false;
						comp_title_target.setValid(false);
						movetween = null;
					}
				});
	}

	public void starAni() {
		ani = true;
		inAni();
	}
}
