/*
 * A package-private flying score sprite: each _Paint call runs logic once, draws at the new
 * position and returns false once its roughly 130-frame life is over.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Cubic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.util.GeomUtil;

class Score {
	private boolean ani;// 显示动画正在执行
	public int score_num;// 分数
	private float ax, ay;
	private Component score;
	private int showtime;
	private float speed;// 起始速度
	private float angle;// 起始角度
	private float speedx, speedy;// 飞翔速度
	private boolean drop;// 掉落
	private float aspeed = 0.08f;// 加速度

	public Score(final int score_num, float x, float y) {
		this.score_num = score_num;
		score = new Component(null);
		score.setTexture(new AnimatedSprite("level", 14));
		this.ani = true;
		this.showtime = 0;
		this.ax = x;
		this.ay = y;
		this.speed = GeomUtil.randomRange(-2, 2) + 6;
		// For r from randomRange(225, 315) the angle is 90-r degrees; r 270 gives speedx about 0
		// and speedy -6, while the range ends give speedx about ±1.41 and speedy about -4.24.
		this.angle = (float) ((90 - GeomUtil.randomRange(225, 315))
				* Math.PI / 180);
		this.drop = false;
		this.speedx = (float) (2.0 * Math.sin(angle));
		this.speedy = (float) (6.0 * Math.cos(angle));

	}

	/***
	 * 绘制和逻辑
	 */
	public boolean _Paint(SpriteBatch batch) {
		logic();
		score.paint(batch, ax, ay);
		return ani;
	}

	public void dispose() {
		score.dispose();
		score = null;
	}

	public void logic() {
		// speedy climbs 0.1 per frame; the first time it turns positive it is clamped to 0 and
		// drop is set, after which it keeps climbing.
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
		if (showtime > 130) {
			ani = false;
		} else {
			showtime++;
			if (showtime == 70) {
				Tween
						.to(score, 3, 0.8f)
						.ease(Cubic.IN).target(0f).start(Tweens.tweenManager);

			}
		}
	}

}
