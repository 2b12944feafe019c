/*
 * Keeps a list of floating score numbers: addAni appends one at a point, _paint draws and advances
 * each per frame and disposes those whose life has ended, and isover reports when none remain.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.script.ScriptLib;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Cubic;

import java.util.ArrayList;

/***
 * 显示分数的动画
 * 
 */
public class ScoreManagerAni {
	public ArrayList scoreList;

	public ScoreManagerAni() {
		scoreList = new ArrayList();
	}

	public void _paint(SpriteBatch batch) {
		// Walking from the end keeps the remaining indexes valid when an entry is removed
		// mid-loop.
		for(int i =scoreList.size()-1;i>=0;i--){
			Score s = (Score) scoreList.get(i);
			if (!s._Paint(batch)) {
				scoreList.remove(s);
				s.dispose();
			}
		}

	}

	/***
	 * 添加分数动画
	 */
	public void addAni(int score, float x, float y) {
		Score s = new Score(score, x, y);
		scoreList.add(s);
	}

	public void dispose() {

		for(int i =scoreList.size()-1;i>=0;i--){
			Score s = (Score) scoreList.get(i);
			scoreList.remove(i);
			s.dispose();
		}
		// After this the list is null, so _paint, addAni and isover must not be called again.
		scoreList = null;
	}

	public boolean isover() {
		return scoreList.size()>0?false:true;
	}

	public class Score {/*
				 * 分数动画效果
				 */
		public int score_num;
		private boolean ani;
		private int showtime;
		public float speed;// 起始速度
		private float angle;// 起始角度
		private float speedx, speedy;// 飞翔速度
		private boolean drop;// 掉落
		public float aspeed = 0.04f;// 加速度
		private float ax, ay;
		private Component score;

		public Score(final int score_num, float x, float y) {
			this.score_num = score_num;
			score = new Component(null);
			String temp = "{i:level:13:center}" + score_num;
			// The texture is built by ScriptLib.setTextrueNum and then given the score as its
			// display text.
			score.setTexture(new TextTexture(
					ScriptLib.setTextrueNum("level", 15, "center")));
			((TextTexture) score.texture).setDisplayText("" + score_num);

			this.ani = true;
			this.showtime = 0;
			this.ax = x;
			this.ay = y;
			this.speed = 4f;
			this.angle = (float) ((90 - GeomUtil.randomRange(225, 315))
					* Math.PI / 180);
			this.drop = false;
			this.speedx = (float) (2.0 * Math.sin(angle));
			this.speedy = (float) (6.0 * Math.cos(angle));


		}
		public boolean _Paint(SpriteBatch batch) {
			logic();
			score.paint(batch, ax, ay);
			return ani;
		}

		public void dispose() {
			score.dispose();
			score = null;
		}

		/**
		 * Same flight as the package-level Score but shorter: ani turns false after about 120
		 * frames, and the type-3 tween to 0 starts at frame 60.
		 */
		public void logic() {
			if (!drop) {
				speedy += 0.1f;// 加速度
				if (speedy > 0) {
					speedy = 0;
					drop = true;
				}
			} else
				speedy += 0.1f;

			ax += speedx;
			ay += speedy;
			score.setPosition(ax, ay);
			if (showtime > 120) {
				ani = false;
			} else {
				showtime++;
				if (showtime == 60) {
					Tween
					.to(score, 3, 0.8f)
					.ease(Cubic.IN).target(0f).start(Tweens.tweenManager);

				}
			}
		}
	}
}
