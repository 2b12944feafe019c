/*
 * XBox is one tile on a grid board, placed at a cell, moved between cells, animated when selected,
 * shaken, bounced and destroyed for score. init and setPoint turn the cell in point into pixel
 * targets; setPoint starts a move that moved() then advances on each call until the tile lands,
 * and setDownScale can then play the landing bounce. Each frame _Paint works out the screen
 * position nowX/nowY, which addScore, the coin animation and _paintDis all read. Tween callbacks
 * share the helper components scalecomp, box_shake and comp_remine, which dispose() nulls; the
 * callbacks check for null or destroy before they touch them.
 */
package com.velbeno.popstar.obj;

import android.graphics.Point;
import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Cubic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.tween.TweenHelper;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;

public class XBox extends Component {
	public Point point;
	public Component label;// 标签
	
	protected boolean checked;
	protected boolean checkedani;
	protected XBox box;

	protected int type;
	protected int type_type;
	protected Tween checktween;
	protected int actionId=0;
	
	protected int delaytime;
	public boolean destroy;
	protected boolean beboomed;
	protected float boom_angle;
	protected boolean destroyanistart;
	protected boolean destroyani;
	public boolean destroyover;
	public boolean destroyprop;
	protected int destroyscore;
	public boolean pointLogic=true;
	
	
	public boolean movedown;
	private boolean bescale;
	private float end_dis;
	private float end_angle;
	
	/** 位置信息 */
	public float nowX, nowY;
	public int dirtetion;// 方块掉落动画的方向
	
	/** 移动的方向、角度及速度 */
	public boolean ismove = false;
	private int movedelay;
	private float move_endx;
	private float move_endy;
	private float move_speed = 0;
	private float move_aspeed;
	protected int lockType;
	protected Component comp_cage;
	boolean shake;
	/**
	 * Offset and scale target for the landing bounce; _Paint adds its position into nowX/nowY.
	 */
	Component scalecomp = new Component(null);//  总体缩放
	/**
	 * Target of the shake tweens; while shake is set, _Paint adds its offset and copies its scale
	 * onto this tile, and PaintLock copies the scale onto the cage.
	 */
	Component box_shake = new Component(null);
	
	XBox chagebox;
	Component comp_remine;
	boolean specialdestroy;
	private int group;
	private boolean remine;
	private boolean addCoin;
	private int addCoinNum;
	private int addCoinTime;
	public XBox(Component compt) {
		super(compt);
		
		bescale=false;
		
		movedelay = 0;
	}

	/**
	 * Chains three tweens on scalecomp and this tile: down 5 px with a 1.05 x 0.95 squash (0.05
	 * s), up 10 px with a 0.95 x 1.05 stretch (0.1 s), then down 5 px back to 1 x 1 (0.05 s). The
	 * net offset is +5 - 10 + 5 = 0, and the last callback resets scale and position outright.
	 * Each callback stops if the tile was destroyed or disposed in the meantime.
	 */
	private void scale() {
		if(scalecomp == null)
			return ;
		TweenHelper.createTween(scalecomp, scalecomp.posX, scalecomp.y + 5 ,
				0.05f, Cubic.IN);
		Tween.to(box, 1, 0.05f)
				.ease(Cubic.IN).target(1.050f, 0.950f).start(Tweens.tweenManager)
				.setCallback(new TweenCallback() {
			public void onEvent(int eventType, BaseTween source) {
				if (destroy||scalecomp == null)
					return;
				
				TweenHelper.createTween(scalecomp, scalecomp.posX, scalecomp.y - 10 ,
						0.1f, Cubic.IN);
				Tween.to(box, 1, 0.1f)
						.ease(Cubic.IN).target(0.950f, 1.050f).start(Tweens.tweenManager)
						.setCallback(new TweenCallback() {
					public void onEvent(int eventType, BaseTween source) {
						if (destroy||scalecomp == null)
							return;
						
						TweenHelper.createTween(scalecomp, scalecomp.posX, scalecomp.y + 5,
								0.05f, Cubic.IN);
						Tween.to(box, 1, 0.05f)
								.ease(Cubic.IN).target(1.00f, 1.00f).start(Tweens.tweenManager)
								.setCallback(new TweenCallback() {
							public void onEvent(int eventType, BaseTween source) {
								if (destroy||scalecomp == null)
									return;
								box.setScale(0, 0, 1, 1);
								scalecomp.setPosition(0, 0);
							}
						});
					}
				});
			}
		});
	}
	
	private void setMoveSpeed(float minspeed) {
		move_speed = minspeed;
	}
	/**
	 * atan2 takes (dx, dy), so the angle is measured from the y axis, and moved() uses sin for x
	 * and cos for y. Example: dx = 0, dy = 64 gives angle 0, so the tile moves in y only.
	 */
	private void setmove(int posX, int posY) {
		move_endx = posX;
		move_endy = posY;
		ismove = true;
		float midx = move_endx - this.posX;
		float midy = move_endy - this.y;

		end_dis = (float) Math.sqrt(midx * midx + midy * midy);
		end_angle = (float) Math.atan2(midx, midy);
	}
	
	public void Paint(SpriteBatch batch, int wave) {

	}

	public void PaintLock(SpriteBatch batch, float x, float y) {
		// The cage draws only for a tile with a lock or with type_type 8.
		if (lockType == 0 && type_type != 8)
			return;
		if (shake && box_shake != null)
			comp_cage.setScale(box_shake.scalex, box_shake.scaley);

		if (comp_cage != null)
			comp_cage.paint(batch, x, y);

	}

	public void PaintRemind(SpriteBatch batch) {

	}

	public void PaintRemind(SpriteBatch batch, float x, float y) {
		if (remine && comp_remine != null && comp_remine.texture != null) {
			comp_remine.paint(batch, x, y);
		}

	}

	/**
	 * nowX is the label offset + cell position + board draw offset + 38 + bounce offset; nowY adds
	 * the wave offset and 32 in the same way. Returns false when nowY lies more than 32 px outside
	 * drawRect[1]..drawRect[3], and the shake offset is applied only to visible tiles. pointLogic
	 * comes back on once a change-color animation reports that it is over.
	 */
	public boolean _Paint(SpriteBatch spriteBatch, int wave) {
		boolean isInWindow = true;
		nowX = label.posX + posX + ScriptLib.gameplay.gamemanager.drawObestX + 38+ (scalecomp==null?0:scalecomp.posX);
		nowY = label.y + y + ScriptLib.gameplay.gamemanager.drawObestY + wave + 32+ (scalecomp==null?0:scalecomp.y);
		if (chagebox != null) {
			if (((XBox_ChangeColor) chagebox).changeaniover) {
				pointLogic = true;
				chagebox.dispose();
				chagebox = null;
			}
		} else
			pointLogic = true;

		if (nowY < ScriptLib.gameplay.gamemanager.drawRect[1] - 32 || nowY > ScriptLib.gameplay.gamemanager.drawRect[3] + 32)
			isInWindow = false;
		else if (shake&&box_shake != null) {
			nowX += box_shake.posX;
			nowY += box_shake.y;
			this.setScale(box_shake.scalex, box_shake.scaley);
		}

		return isInWindow;
	}

	public void _paintDis(SpriteBatch batch) {
	}

	public void _paintDis(SpriteBatch batch, float x, float y) {
		if (this.destroyani&&this.texture!=null) {
			this.paint(batch, nowX, nowY);
		}

	}

	/**
	 * Maps the count to a coin number by bands: 8 gives 4, 15 gives 13, 25 gives 25, 45 gives 49,
	 * 85 gives 97. Counts below 6 fall into the second band, so 3 gives 1.
	 */
	public void addCoin(int num, int sourceNum) {
		addCoin=true;
		if(num >= 6 && num <= 9)
			addCoinNum = num - 4;
		else if(num <= 19)
			addCoinNum = num - 2;
		else if(num <= 29)
			addCoinNum = num;
		else if(num <= 39)
			addCoinNum = num + 2;
		else if(num <= 49)
			addCoinNum = num + 4;
		else if(num <= 59)
			addCoinNum = num + 6;
		else if(num <= 69)
			addCoinNum = num + 8;
		else if(num <= 79)
			addCoinNum = num + 10;
		else addCoinNum = num+12;
		
		addCoinTime = sourceNum;
	}
	
	protected void addScore() {
		// Coins spawn at the tile's last painted screen position, and only when collectLock()
		// returns true.
		if(addCoin && ScriptLib.gameplay.coinscollecttankani.collectLock())
			ScriptLib.gameplay.gamemanager.coinsAni.addAni(nowX, nowY, addCoinNum, addCoinTime);
		// Boosts are integer percentages applied in order, and the VIP one works on the already
		// boosted value. Example: 100 with +10% then +20% becomes 110, then 132.
		if (destroyscore != 0) {
			// 0号角色按属性等级加分
			int player_id = ScriptLib.myplayer.getId();
			if (player_id == 0) {
				int pro = ScriptLib.myplayer.getPlayerPro(2);
				// A level of 0 or below is clamped to 1 so that the pro-1 index stays at 0 or
				// above.
				if (pro <= 0)
					pro = 1;
				destroyscore += destroyscore * _Constant.player_func[player_id][pro-1][0] / 100;
			}

			// VIP加分
			if (PersonalData.person_VIP > 0)
			destroyscore += destroyscore
					* PersonalData.person_vip_info[PersonalData.person_VIP][0]
					/ 100;
			ScriptLib.gameplay.gamemanager.scoreManager.addAni(destroyscore, nowX, nowY);
			ScriptLib.gameplay.addScore(destroyscore, false);
		}
	}

	/**
	 * Called once per frame after setDestroy. It counts delaytime down and starts the destroy
	 * animation only once the count reaches 0 and no select tween is still running (checkedani).
	 * Until then the count keeps falling, and it stays at or below 0, so the start happens on the
	 * first call after the tween ends.
	 */
	protected boolean destroystart() {
		boolean result = false;
		if (destroy) {
			if (destroyani)
				result = true;
			else {
				--delaytime;
				if (delaytime <= 0) {
					if (!checkedani) {
						destroyani = true;
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Nulling the helpers is what makes pending tween callbacks, which test for null, stop
	 * touching them.
	 */
	@Override
	public void dispose() {
		super.dispose();
		if(comp_cage != null){
			comp_cage.dispose();
			comp_cage = null;
		}
		if(comp_remine != null){
			comp_remine.dispose();
			comp_remine = null;
		}
		if(box_shake != null){
			box_shake.dispose();
			box_shake = null;
		}
		if(scalecomp != null){
			scalecomp.dispose();
			scalecomp = null;
		}
		if(chagebox!=null){
			chagebox.dispose();
			chagebox = null;
		}
	}

	public int getActionId() {
		return actionId;
	}
	
	public int getLock_Type() {
		return lockType;
	}
	
	public int getType() {
		return type;
	}

	public int getType_Type() {
		return type_type;
	}
	public void init(int x, int y, int typetype, Component comp) {
		this.label = comp;
		// Tweens target box, so it must point at this tile before any animation method runs.
		box = this;
		this.point = new Point(x, y);
		actionId = 0;
		this.type_type = typetype;
		dirtetion = GeomUtil.randomRange(0, 4);
		// point.x is the row (64 px high) and point.y the column (76 px wide): point (2, 3) maps
		// to posX 228, y 128.
		this.posX = point.y * 76;
		this.y = point.x * 64;
	}

	public void initPoint() {
		this.posX = point.y * 76;
		this.y = point.x * 64;
	}

	public void initPoint(int x, int y) {
		this.point.set(x, y);
		this.initPoint();
	}

	/**
	 * Once movedelay calls have passed, each call takes the current speed off the remaining
	 * distance, raises the acceleration by 0.02 and adds it to the speed. The tile steps along
	 * end_angle while more distance remains than one step, and otherwise snaps to the target and
	 * returns true. Example: speed 13 with acceleration 0 moves 13.02 px on the first step.
	 */
	public boolean moved() {
		boolean isEnd=false;
		if(movedelay>0){
			--movedelay;
		}	
		else{
			end_dis -= move_speed;
			move_aspeed += 0.02f;
			move_speed += move_aspeed;
			if (end_dis > move_speed) {
				float midX = (float) (move_speed * Math.sin(end_angle));
				float midY = (float) (move_speed * Math.cos(end_angle));
				this.posX += midX;
				this.y += midY;
			} else {
				this.posX = move_endx;
				this.y = move_endy;
				ismove = false;
				isEnd=true;
			}
		}
		return isEnd;
		
	}

	public void setCageDestroy() {
	}

	public void setChangeColor(XBox box) {
		this.chagebox = box;
		pointLogic = false;
	}

	/**
	 * Acts only on a real change. Selecting dims the tile and shrinks it to 0.9 over 0.1 s;
	 * deselecting restores the color and scale 1 over 0.05 s. A running tween is killed first and
	 * the scale jumps to its end value, so the new tween starts from a known size. checkedani
	 * stays true until the callback runs.
	 */
	public void setChecked(boolean check) {
		if (this.checked != check) {
			this.checked = check;
			checkedani = true;
			if (checked) {
				this.setColor(0xffaaaaaa);
				if (checktween != null) {
					checktween.kill();
					checktween = null;
					box.setScale(1.00f, 1.00f);
				}

				checktween = Tween
						.to(box, 1, 0.1f)
						.ease(Cubic.IN)
						.target(0.900f, 0.900f).start(Tweens.tweenManager)
						.setCallback(new TweenCallback() {
							public void onEvent(int eventType, BaseTween source) {
								checkedani = false;
								checktween = null;
							}
						});
			} else {
				this.setColor(0xffffffff);
				if (checktween != null) {
					checktween.kill();
					checktween = null;
					box.setScale(0.900f, 0.900f);
				}
				checktween = Tween
						.to(box, 1, 0.05f)
						.ease(Cubic.IN)
						.target(1.00f, 1.00f).start(Tweens.tweenManager)
						.setCallback(new TweenCallback() {
							public void onEvent(int eventType, BaseTween source) {
								checkedani = false;
								checktween = null;
							}
						});
			}
		}
	}

	/**
	 * delaytime counts calls to destroystart, not seconds.
	 */
	public void setDestroy(boolean isprop, int delaytime, boolean movebox, float angle) {
		this.destroyprop = isprop;
		this.delaytime = delaytime;
		this.beboomed = movebox;
		this.boom_angle = angle;

		destroy = true;
		destroyover = false;
	}

	/**
	 * Plays the bounce at most once for each setPoint call that armed bescale.
	 */
	protected void setDownScale() {
		if (bescale) {
			bescale = false;
			scale();
			movedown=true;
		}
	}

	public void setLockType(int typelevel) {
		
	}

	public void setPoint(int x, int y) {
		// A move within the same row but to another column gets no bounce, speed 7 and a 3-call
		// start delay. Every other call, including one that does not change the cell, arms the
		// bounce and uses speed 13.
		if (point.x == x && point.y != y) {
			this.bescale = false;
			this.move_speed = 7;
			movedelay=3;
		} else {
			this.bescale = true;
			this.move_speed = 13;
		}
		point.x = x;
		point.y = y;
		setmove(point.y * 76, point.x * 64);
	}

	public void setRemine(boolean remine) {
		this.remine = remine;
		if (remine) {
			// A throwaway component whose fade only serves as a random start delay of 0.02 s times
			// randomRange(0, 10).
			final Component compt = new Component(null);
			// 随机延迟后创建提示动画
			Tweens.fadeTo(compt,0, 0.02f*GeomUtil.randomRange(0,10)).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int eventType, BaseTween source) {
					// Any earlier hint is disposed first, so repeated calls leave a single
					// animation. If remine was cleared before this runs, the hint is still built
					// but PaintRemind does not draw it.
					if (comp_remine != null) {
						comp_remine.dispose();
						comp_remine = null;
					}
					comp_remine = new Component(null);
					comp_remine.setTexture(new AnimationActor("3"));
					((AnimationActor) comp_remine.texture).setTrack(0, true);					
				}
			});
		} else {
			if (comp_remine != null) {
				comp_remine.dispose();
				comp_remine = null;
			}
		}
	}

	public void setScore(int score, int wave, float times) {
		// Only the first non-zero score is kept; later calls leave it as it is.
		if (destroyscore == 0)
			destroyscore = score;
	}

	@Override
	public void setShake() {
		// Skipped for unlocked type_type 2 tiles, type_type 8 tiles, destroyed tiles and tiles
		// already shaking.
		if((type_type==2 && lockType==0))
			return;
		if(type_type==8)
			return;
		if (box_shake == null) 
			return;
		if (destroy)
			return;
		if (shake)
			return;
		shake = true;

		// The select tween is killed so it does not fight the shake tweens, which use the same
		// scale target type.
		if (checktween != null) {
			checktween.kill();
			checktween = null;
		}
		
		AudioManager2.playSound(LauncherListener.EFF_UN_DES);
		// 晃动动画
		Tween.to(box_shake, 1, 0.15f)
				.ease(Cubic.IN)
				.repeatYoyo(1, 0f).target(0.95f, 1.05f).start(Tweens.tweenManager);
		Tween.to(box_shake, 0, 0.04f)
				.ease(Cubic.IN)
				.repeatYoyo(1, 0f).target(box_shake.posX + 10, box_shake.y).start(Tweens.tweenManager)
				.setCallback(new TweenCallback() {
					public void onEvent(int eventType, BaseTween source) {
						if (box_shake != null) {
							Tween.to(box_shake, 0, 0.04f)
									.ease(Cubic.IN).repeatYoyo(1, 0f).target(box_shake.posX - 10, box_shake.y)
									.start(Tweens.tweenManager).setCallback(new TweenCallback() {
										public void onEvent(int eventType, BaseTween source) {
											if (box_shake != null) {
												Tween.to(box_shake, 0, 0.04f)
														.ease(Cubic.IN).repeatYoyo(1, 0f).target(box_shake.posX + 5, box_shake.y)
														.start(Tweens.tweenManager).setCallback(new TweenCallback() {
															public void onEvent(int eventType, BaseTween source) {
																if (box_shake != null) {
																	Tween.to(box_shake, 0, 0.03f)
																			.ease(Cubic.IN)
																			.repeatYoyo(1, 0f).target(box_shake.posX - 5, box_shake.y)
																			.start(Tweens.tweenManager)
																			.setCallback(new TweenCallback() {
																				public void onEvent(int eventType, BaseTween source) {
																					shake = false;
																					box.setScale(0.0f, 0.0f, 1, 1);
																				}
																			});
																}
															}
														});
											}
										}
									});
						}
					}
				});
	}

	public void setSpeicalDestroy() {
		specialdestroy = true;
	}

	public void setType(int type){
		// Values above 4 are logged and lowered by one: 5 becomes 4, but 7 becomes 6, which is
		// still above 4.
		if(type > 4){
			Log.e("初始生成方块颜色超出固定值", "type      ===          "+type);
			type--;
		}
		this.type = type;
	}

	public void setType_Type(int brickTypeType, int combo_id) {
		
	}

}
