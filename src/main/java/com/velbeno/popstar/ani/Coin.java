/*
 * Moves one coin sprite toward a label and reports when it arrives. In state 0, logic plays an
 * appear animation while the coin slides with falling horizontal speed, then a stand animation;
 * after standtime frames the coin shrinks and follows a parabola to the label centre. In state 1,
 * _logic bursts the coin out in a random direction and slows it to a stop; after a wait it speeds
 * up straight at the label. _Paint runs either one each frame and returns false once the coin has
 * arrived.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.LauncherListener;

public class Coin {
	private boolean stand, move;
	private Component coin;
	private Component label;
	private float ax, ay;
	private float dx, dy;
	private float ox, oy;
	private boolean shake, out;
	public int index;
	private boolean ani;
	public int num;
	public float speed;
	public float aspeed = 1.5f;
	public float move_dis_x = 3f;

	private int outtime;
	private int delaytime;

	private int standtime;
	private boolean flag;

	public float speedx, speedy;

	float curveA, curveB, curveC;
	public static int ANI_SMALL_APP = 1;
	public static int ANI_SMALL_STAND = 3;
	public static int ANI_SMALL_RIGHT = 4;
	public static int ANI_SMALL_LEFT = 6;
	public static int ANI_BIG_APP = 8;
	public static int ANI_BIG_STAND = 9;
	public static int ANI_BIG_RIGHT = 10;
	public static int ANI_BIG_LEFT = 11;

	int state;

	int state1_outtime = 28;
	float distance;
	float angle;

	/**
	 * Constructor for state 0: the appear track is ANI_SMALL_APP or the next track, chosen at
	 * random, and ANI_BIG_APP replaces it when num is above 1.
	 */
	public Coin(int state, int num, float ax, float ay, int standtime,
			int delaytime, int index, float speedx, float speedy, Component label) {
		this.state = state;
		this.label = label;
		this.num = num;

		coin = new Component(null);
		coin.setTexture(new AnimationActor("3"));
		((AnimationActor) coin.texture).setTrack(ANI_SMALL_APP
				+ GeomUtil.randomRange(0, 1), false);
		if (num > 1) {
			((AnimationActor) coin.texture)
					.setTrack(ANI_BIG_APP, false);
		}
		ani = true;

		out = true;

		stand = false;
		move = false;
		shake = false;

		this.ax = ax;
		this.ay = ay;

		this.index = index;

		this.outtime = 30;
		this.standtime = standtime;

		this.delaytime = delaytime;
		this.speedx = speedx;
		this.speedy = speedy;
	}

	/**
	 * Constructor for state 1: the starting speed is 15 plus randomRange(0, 3), and it loses
	 * aspeed 0.8 each frame while going out.
	 */
	public Coin(int state, int num, float ax, float ay, float distance,
			int index, int standtime, Component label) {
		this.state = state;
		this.label = label;

		this.ax = ax;
		this.ay = ay;

		this.ani = true;

		this.out = true;
		this.index = index;
		this.speed = 15 + GeomUtil.randomRange(0, 3);
		aspeed = 0.8f;
		// random direction in radians
		angle = (float) (GeomUtil.randomRange(0, 360) * 0.017453292519943295);

		this.standtime = standtime;
		this.num = num;
		coin = new Component(null);
		coin.setTexture(new AnimationActor("3"));
		((AnimationActor) coin.texture).setTrack(ANI_SMALL_STAND, false);
	}

	private float getP(float x) {
		return curveA * x * x;
	}

	private float getP1(float x) {
		return curveA * x * x + curveB * x;
	}

	/**
	 * Fits dy = curveA * dx * dx through the label centre; with ox 100, label centre x 300 and a
	 * vertical gap of 400, curveA = 400 / 200^2 = 0.01.
	 */
	private void math() {
		float dis = label.globalx() + label.width / 2 - ox;
		curveA = (label.globaly() + label.height / 2 - oy) / (dis * dis);
	}

	private void math1() {
		float dis = label.globalx() + label.width / 2 - ox;
		float y = label.globaly() + label.height / 2 - oy;
		float mid;
		if (flag)
			mid = 100;
		else
			mid = -100;
		curveA = (mid * y - dis * (-2)) / ((dis - mid) * (dis * mid));
		curveB = (y - curveA * dis * dis) / dis;
	}

	public boolean _Paint(SpriteBatch batch) {
		delaytime--;
		// Until delaytime runs out the coin is neither moved nor painted, and true is returned so
		// callers keep it.
		if (delaytime <= 0) {
			if (state == 0) {
				logic();
			}
			else if (state == 1) {
				_logic();
			}
			coin.paint(batch);
			return ani;
		}
		return true;
	}

	public void _logic() {
		if (out)
		{
			speed -= aspeed;
			if (speed < 0) {
				out = false;
				// atan2 takes the x difference first because speedx uses the sine and speedy the
				// cosine of the angle.
				this.angle = (float) Math.atan2(label.globalx()+label.width/2
						- this.ax ,label.globaly() +label.height/2- this.ay);
			}
		}
		else {
			if(standtime>0)
			{
				standtime--;
				if (standtime==0) {
					// After the wait the coin restarts at speed 10 and gains aspeed each frame;
					// the move sound plays for only three coin indexes.
					speed = 10;
				if (this.index==1|| this.index==10
						|| this.index==15) {
					AudioManager2
					.playSound(LauncherListener.EFF_COIN_MOVE);
				}
				}
				return;
			}
			speed += aspeed;
		}

		speedx = (float) (speed * Math.sin(this.angle));
		speedy = (float) (speed * Math.cos(this.angle));

		this.ax = this.ax + speedx;
		this.ay = this.ay + speedy;
		coin.setPosition(ax, ay);
		if (!out) {
			if (this.ay -this.label.y > 0) {
				this.ani=false;
			}
		}
	}

	public void dispose() {
		coin.dispose();
		coin = null;
	}

	public void logic() {
		if (out) {
			// speedx keeps 29/30 of its value each frame, for example 30, then 29, then about
			// 28.03.
			speedx -= speedx / 30;
			ax += speedx;
			if (((AnimationActor) coin.texture).isComplete() == true) {
				out = false;
				shake = true;
				if (num == 1) {
					((AnimationActor) coin.texture).setTrack(ANI_SMALL_STAND,
							false);
				} else {
					((AnimationActor) coin.texture).setTrack(ANI_BIG_STAND,
							false);
				}

				ox = ax;
				oy = ay;
				if (ox < label.globalx() + label.width / 2) {
					flag = false;
				} else {
					flag = true;
				}
				math();
				// The speed is one twentieth of the horizontal gap, so dx reaches the label centre
				// in 20 frames, for example 200 px at 10 px per frame.
				speed = (label.globalx() + label.width / 2 - ax) / 20;
			}
			coin.setPosition(ax, ay);
		} else {
			if (shake == true) {
				if (((AnimationActor) coin.texture).isComplete() == true) {
					shake = false;
					stand = true;
				}
				return;
			}
			if (stand) {
				standtime--;
				if (standtime < 0) {
					// Coins to the right of the label centre use the RIGHT track and all others
					// the LEFT track; num 1 picks the small variant.
					if (ax > label.globalx() + label.width / 2) {
						if (num == 1) {
							((AnimationActor) coin.texture).setTrack(
									ANI_SMALL_RIGHT, false);
						} else {
							((AnimationActor) coin.texture).setTrack(
									ANI_BIG_RIGHT, false);
						}
					} else {
						if (num == 1) {
							((AnimationActor) coin.texture).setTrack(
									ANI_SMALL_LEFT, false);
						} else {
							((AnimationActor) coin.texture).setTrack(
									ANI_BIG_LEFT, false);
						}
					}
					stand = false;
					move = true;
					Tweens.scaleTo(coin, 0.2f, 0.2f, 0.6f);
					if (index == 0) {
						AudioManager2
								.playSound(LauncherListener.EFF_COIN_MOVE);
					}
				}
			} else {
				if (move) {
					dx += speed;
					dy = getP(dx);
					ax = ox + dx;
					ay = oy + dy;
				}
				coin.setPosition(ax, ay);
				if (!move) {

				} else if (ay - label.globaly() > 0) {
					ani = false;
				}
			}
		}
	}
}
