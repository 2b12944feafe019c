/*
 * Runs the game's tutorial overlay: it tracks which tutorial step is active and draws a dimmed
 * highlight over the rectangle (ax, ay)-(_ax, _ay), a pointer (_Teach.teachpoint), a hand
 * (_Teach.teachpoint_shou) and a 40x40 banner (_Teach.teachani) that slides in from above the
 * screen. A forced step starts with setTeach, which sets the rectangle and plays the step's sound.
 * setTeachRect then moves the rectangle for later sub-steps, keyed by teachState. The step ends
 * with teachOver or teachOverLater, which record completion in teachFlag and save preferences. A
 * floating, non-forced hint can instead follow a Component through setUnCompelTeach. Paint reads
 * all these flags every frame, and most drawable state lives in static fields of _Teach, shared by
 * every instance.
 */
package com.velbeno.popstar.teach;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.manager.SaveData;

public class Teach {

	/**
	 * Every new instance re-initialises the shared static _Teach state and resets useBrushActionID
	 * to -1, so creating a second Teach also resets the first one's overlay.
	 */
	public Teach() {
		_Teach.initTeach();
		_Teach.useBrushActionID = -1;//刷子
	}

	/**
	 * Global switch shared by all instances; when false, getTeachOver reports every step as
	 * finished, so no step is started through it.
	 */
	public static boolean teach = true;
	public int teachIndex;// 当前教学id
	public boolean[] teachFlag;// 教学是否完成标识数组
	public boolean teaching;// 是否处于教学中
	/**
	 * ax/ay is the top-left and _ax/_ay the bottom-right corner of the highlight; Paint draws the
	 * gradient with width _ax - ax and height _ay - ay.
	 */
	public float ax, ay, _ax, _ay;// 框框
	public boolean teachlater;// 用来判断当前是否要延迟
	/**
	 * Sub-step within the current teachIndex, set only by setTeachRect; Paint combines it with
	 * teachIndex to decide what to draw.
	 */
	public int teachState;// 教学状态 用来标示同一个教学index下的不同
	/**
	 * True while a banner slide or a delay tween is running; it is cleared only from tween
	 * callbacks, or directly on the non-animated paths.
	 */
	public boolean teachAni;// 当前是否在播放teach的移动
	public Component control_box;// 用在浮动的TeachPoint
	public boolean uncompelteach;// 用在浮动的TeachPoint 内部用
	public boolean uncompelteachrect;// 用在框框，内用
	public float teachx, teachy;// 教学结束的坐标
	{
		// The array reference is shared with SaveData.teach, so marking a step done here changes
		// the data that SaveData.setDB("teach") and Prefs.save() persist.
		teachFlag = SaveData.teach;
	}

	/** 非强制 */
	public void setUnCompelTeach(boolean uncompelteach, boolean uncompelteachrect, Component control_box) {
		// A non-forced hint is ignored while a forced step is running, so it cannot replace that
		// step's rectangle or pointer.
		if (!teaching) {
			this.control_box = control_box;
			this.uncompelteach = uncompelteach;
			this.uncompelteachrect = uncompelteachrect;
			// 触发
			if (uncompelteach) {
				
				if (control_box != null) {
					float x = control_box.nowX;
					float y = control_box.nowY;
					_Teach.teachpoint.setValid(true);
					
						_Teach.teachpoint.setPosition(x + control_box.width / 2, y + control_box.height / 2);
					
					_Teach.teachpoint_shou.setValid(true);
					// The rectangle spans the box's width and height around (nowX, nowY); Paint
					// recomputes it every frame from the box's centre anyway.
					ax = x - control_box.width / 2;
					ay = y - control_box.height / 2;
					_ax = x + control_box.width / 2;
					_ay = y + control_box.height / 2;
				}
			} else {
				// Only the pointer is hidden; the hand keeps whatever visibility it had.
				_Teach.teachpoint.setValid(false);
			}
		}
	}

	/**
	 * 点 教学点
	 */
	public void setTeach(int teachIndex, float gx, float gy, float ga, float gb, boolean shou, float x, float y) {
		// Clears floating mode so Paint takes the forced branch, but only when no step is already
		// running, because setUnCompelTeach does nothing while teaching is true.
		setUnCompelTeach(false,false, null);
		// 设置分配教学index
		this.teachIndex = teachIndex;
		teachState = 0;
		teaching = true;
		teachAni = true;
		ax = gx;
		ay = gy;
		_ax = ga;
		_ay = gb;
		teachx = x;
		teachy = y;
		// The rectangle is also stored, truncated to int, in the step's TeachInfo row from
		// TEACH_POSITION onward.
		_Teach.TeachInfo[teachIndex][_Teach.TEACH_POSITION + 0] = (int) (gx);
		_Teach.TeachInfo[teachIndex][_Teach.TEACH_POSITION + 1] = (int) (gy);
		_Teach.TeachInfo[teachIndex][_Teach.TEACH_POSITION + 2] = (int) (ga);
		_Teach.TeachInfo[teachIndex][_Teach.TEACH_POSITION + 3] = (int) (gb);
		// The pointer is moved and shown only if the rectangle has nonzero width and height;
		// otherwise it keeps its previous position and visibility.
		if (gx != ga && gy != gb) {
			// 点
			_Teach.teachpoint.setValid(true);
			
		if(this.teachIndex == _Teach.TEACH_INDEX_COLLECT_COINS2){	
			// For this step the pointer sits 70 units right of the centre, e.g. gx=100, ga=300
			// gives 200 + 70 = 270.
			_Teach.teachpoint.setPosition((ga - gx) / 2 + gx+70, (gb - gy) / 2 + gy);
		}else{
			_Teach.teachpoint.setPosition((ga - gx) / 2 + gx, (gb - gy) / 2 + gy);
		}
		}
		if (shou) {
			_Teach.teachpoint_shou.setValid(true);
		} else {
			_Teach.teachpoint_shou.setValid(false);
		}

		// If the TeachInfo lookup or the cast fails, the banner falls back to frame 0; the TEA_BOX
		// step leaves the frame unchanged either way.
		try {

			if (this.teachIndex != _Teach.TEACH_INDEX_TEA_BOX)
				((AnimatedSprite) _Teach.teachani.texture)
						.setFrame((short) _Teach.TeachInfo[teachIndex][_Teach.TEACH_ANI_ID]);
		} catch (Exception e) {
			if (this.teachIndex != _Teach.TEACH_INDEX_TEA_BOX)
				((AnimatedSprite) _Teach.teachani.texture).setFrame((short) 0);
		}

		_Teach.teachani.setWidthHeight(40, 40);
		// The banner starts horizontally centred (half the screen width minus half its 40-unit
		// width) and 100 units above the top, then slides down to y in 0.3 s.
		_Teach.teachani.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2 - 20, -100);

		Tweens.moveTo(_Teach.teachani, _Teach.teachani.posX, y, 0.3f).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween arg1) {
				teachAni = false;
			}
		});

		if (this.teachIndex == _Teach.TEACH_INDEX_FIRST) {
			// A fade tween on a throwaway Component acts as a 1.8-second timer before the start
			// sound plays.
			Tweens.fadeTo(new Component(null), 1, 1.8f).setCallback(new TweenCallback() {

				@Override
				public void onEvent(int arg0, BaseTween arg1) {
					AudioManager2.playSound(LauncherListener.EFF_START_MAP);

				}
			});
		} else if (this.teachIndex == _Teach.TEACH_INDEX_DES_BOX) {

			AudioManager2.playSound(LauncherListener.EFF_TEACH_DES_BOX);

		} else if (this.teachIndex == _Teach.TEACH_INDEX_COL_PET) {
			AudioManager2.playSound(LauncherListener.EFF_TEACH_COLLECT_FRUIT);

		} else if (this.teachIndex == _Teach.TEACH_INDEX_REMINE_BOX) {

				AudioManager2.playSound(LauncherListener.EFF_REMIND_BOX);


		}
	}

	/**
	 * 框 teachState startX 左上 startY 左上 endX 右下 endY 右下
	 */
	public void setTeachRect(int teachState, float startX, float startY, float endX, float endY, boolean shou,
			float time) {
		// teachIndex is left unchanged, so the rectangle is written into the current step's
		// TeachInfo row; setTeach must have set that index first.
		this.teachState = teachState;
		teaching = true;
		this.ax = startX;
		this.ay = startY;
		this._ax = endX;
		this._ay = endY;
		_Teach.teachpoint.setPosition((endX - startX) / 2 + startX, (endY - startY) / 2 + startY);
		_Teach.TeachInfo[teachIndex][_Teach.TEACH_POSITION + 0] = (int) (startX);
		_Teach.TeachInfo[teachIndex][_Teach.TEACH_POSITION + 1] = (int) (startY);
		_Teach.TeachInfo[teachIndex][_Teach.TEACH_POSITION + 2] = (int) (endX);
		_Teach.TeachInfo[teachIndex][_Teach.TEACH_POSITION + 3] = (int) (endY);
		if (startX != endX && startY != endY) {
			// 点
			_Teach.teachpoint.setValid(true);
			_Teach.teachpoint.setPosition((endX - startX) / 2 + startX, (endY - startY) / 2 + startY);
		}
		if (shou) {
			_Teach.teachpoint_shou.setValid(true);
		} else {
			_Teach.teachpoint_shou.setValid(false);
		}
		// A nonzero time sets teachlater, which hides the whole forced overlay in Paint until a
		// dummy tween lasting that many seconds finishes.
		if (time != 0) {
			teachlater = true;
			teachAni = true;
			Tweens.moveTo(new Component(null), 0, 0, time).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int arg0, BaseTween arg1) {
					teachlater = false;
					teachAni = false;
				}
			});
		}
	}

	public void teachOver(boolean animate, final TweenCallback callback) {
		// Only steps whose TEACH_ONCE column is 1 are recorded as done and never shown again; the
		// save runs either way.
		if (_Teach.TeachInfo[teachIndex][_Teach.TEACH_ONCE] == 1)// 结束之后把完成标识放到里面去
			teachFlag[teachIndex] = true;
		SaveData.setDB("teach");
		Prefs.save();
		// Animated: the pointer hides at once, the banner slides back to y=-100 and teaching stays
		// true until that tween ends, and then the callback receives (0, null). Non-animated: the
		// step ends immediately and the callback is never invoked.
		if (animate) {
			_Teach.teachpoint.setValid(false);
			teachAni = true;
			Tweens.moveTo(_Teach.teachani, _Teach.teachani.posX, -100, 0.3f).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int arg0, BaseTween arg1) {
					teaching = false;
					teachAni = false;
					if (callback != null) {
						callback.onEvent(0, null);
					}
				}
			});
		} else {
			_Teach.teachpoint.setValid(false);
			teaching = false;
			teachAni = false;
		}
	}

	/**
	 * Same completion logic as teachOver, but after the slide-out it waits a further `time`
	 * seconds with teachlater set, so nothing is drawn before the step ends and the callback
	 * fires.
	 */
	public void teachOverLater(final float time, boolean animate, final TweenCallback callback) {
		if (_Teach.TeachInfo[teachIndex][_Teach.TEACH_ONCE] == 1)// 结束之后把完成标识放到里面去
			teachFlag[teachIndex] = true;
		SaveData.setDB("teach");
		Prefs.save();
		if (animate) {
			_Teach.teachpoint.setValid(false);
			teachlater = true;
			teachAni = true;
			Tweens.moveTo(_Teach.teachani, _Teach.teachani.posX, -100, 0.3f).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int arg0, BaseTween arg1) {
					Tweens.moveTo(new Component(null), 0, 0, time).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int arg0, BaseTween arg1) {
							teachlater = false;
							teaching = false;
							teachAni = false;
							if (callback != null) {
								callback.onEvent(0, null);
							}
						}
					});

				}
			});
		} else {
			_Teach.teachpoint.setValid(false);
			teachAni = false;
			teaching = false;
		}
	}

	public int getTeachIndex() {
		return teachIndex;
	}

	/**
	 * set changeTeach ID
	 * 
	 * @param id
	 */
	public void setChangeTeachAni(final int id, float gx, final float gy) {
		// The banner slides up to y=-200; with id -1 it stays off-screen, otherwise it switches to
		// frame id and slides back down to gy.
		teachAni = true;
		Tweens.moveTo(_Teach.teachani, _Teach.teachani.posX, -200, 0.3f).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween arg1) {
				if (id == -1) {
					teachAni = false;
				} else {
					((AnimatedSprite) _Teach.teachani.texture).setFrame((short) id);
					Tweens.moveTo(_Teach.teachani, _Teach.teachani.posX, gy, 0.3f).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int arg0, BaseTween arg1) {

							teachAni = false;
						}
					});
				}
			}
		});
	}

	// 获取当前教学的结束
	public boolean getTeachOver(int index) {
		// True means there is nothing to show: the step is done, its TeachInfo column 1 is -1,
		// another step is running, or tutorials are switched off.
		if (teachFlag[index] || _Teach.TeachInfo[index][1] == -1 || teaching||teach==false) {
			return true;
		}
		return false;
	}

	/**
	 * Records completion and saves like teachOver, but touches no visuals and no teaching flags.
	 */
	public void setTeachOver(int index) {
		if (_Teach.TeachInfo[index][_Teach.TEACH_ONCE] == 1)// 结束之后把完成标识放到里面去
			teachFlag[index] = true;
		SaveData.setDB("teach");
		Prefs.save();
	}

	public void setTeachPoint(float x, float y) {
		_Teach.teachpoint.setPosition(x, y);
	}

	/**
	 * Covers the screen from y=0 to the screen height with 22 stacked horizontal bands, each drawn
	 * by drawSteppedGradient with alpha 0.7 and 15 steps; the second four coordinates of each call
	 * give a region inside that band.
	 */
	private void showSpecialTeach_useSac() {
		float red = 0.7f;
		float x_begin, y_begin, x_end, y_end;
		int step = 15;
		// 1 上
		x_begin = x_end = 0;
		y_begin = 0;
		y_end = 416;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, GameConfig.CONF_SCREEN_WIDTH, y_end, 0, 0, 0, 0, red, step);
		// 2 中 上
		x_begin = x_end = 0;
		y_begin = 416;
		y_end = 496;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, GameConfig.CONF_SCREEN_WIDTH, y_end, 322, 416, 400, 496, red,
				step);

		// 3 中 左
		x_begin = 0;
		y_begin = 496;
		x_end = 242;
		y_end = 562;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 96, 496, 166, 562, red, step);

		// 4 中 中
		x_begin = 242;
		y_begin = 496;
		x_end = 324;
		y_end = 562;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 252, 496, 324 - 10, 562, red, step);

		// 5 中 中
		x_begin = 324;
		y_begin = 496;
		x_end = 502;
		y_end = 562;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 400, 496, 474, 562, red, step);

		// 6 中 右
		x_begin = 502;
		y_begin = 496;
		x_end = GameConfig.CONF_SCREEN_WIDTH;
		y_end = 562;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 548, 496, 624, 562, red, step);

		// 7 中 左
		x_begin = 0;
		y_begin = 562;
		x_end = 168;
		y_end = 634;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 12, 562, 94, 634, red, step);

		// 8 中 中
		x_begin = 168;
		y_begin = 562;
		x_end = 250;
		y_end = 634;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 178, 562, 240, 634, red, step);

		// 9 中中
		x_begin = 250;
		y_begin = 562;
		x_end = 474;
		y_end = 634;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 318, 562, 398, 634, red, step);

		// 10 中中
		x_begin = 474;
		y_begin = 562;
		x_end = 554;
		y_end = 634;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 475, 562, 550, 634, red, step);

		// 11 中右
		x_begin = 554;
		y_begin = 562;
		x_end = GameConfig.CONF_SCREEN_WIDTH;
		y_end = 634;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 628, 562, 704, 634, red, step);
		// 12
		x_begin = 0;
		y_begin = 634;
		x_end = GameConfig.CONF_SCREEN_WIDTH;
		y_end = 750;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 0, 0, 0, 0, red, step);
		// 13 中 左
		x_begin = 0;
		y_begin = 750;
		x_end = 168;
		y_end = 824;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 12, 750, 94, 824, red, step);

		// 14 中 中
		x_begin = 168;
		y_begin = 750;
		x_end = 250;
		y_end = 824;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 178, 750, 240, 824, red, step);

		// 15 中中
		x_begin = 240;
		y_begin = 750;
		x_end = 474;
		y_end = 824;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 318, 750, 398, 824, red, step);

		// 16 中中
		x_begin = 474;
		y_begin = 750;
		x_end = 554;
		y_end = 824;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 475, 750, 550, 824, red, step);

		// 17 中右
		x_begin = 554;
		y_begin = 750;
		x_end = GameConfig.CONF_SCREEN_WIDTH;
		y_end = 824;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 628, 750, 704, 824, red, step);

		// 18 中 左
		x_begin = 0;
		y_begin = 824;
		x_end = 242;
		y_end = 889;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 96, 824, 166, 889, red, step);

		// 19 中 中
		x_begin = 242;
		y_begin = 824;
		x_end = 324;
		y_end = 889;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 252, 824, 314, 889, red, step);

		// 20 中 中
		x_begin = 324;
		y_begin = 824;
		x_end = 502;
		y_end = 889;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 400, 824, 474, 889, red, step);

		// 21 中 右
		x_begin = 502;
		y_begin = 824;
		x_end = GameConfig.CONF_SCREEN_WIDTH;
		y_end = 889;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 548, 824, 624, 889, red, step);
		// 22 下
		x_begin = 0;
		y_begin = 889;
		x_end = GameConfig.CONF_SCREEN_WIDTH;
		y_end = GameConfig.CONF_SCREEN_HEIGHT;
		GeomUtil.drawSteppedGradient(x_begin, y_begin, x_end, y_end, 0, 0, 0, 0, red, step);

	}

	/**
	 * Called every frame; it draws nothing until both the pointer and the banner exist in _Teach.
	 */
	public void Paint(SpriteBatch batch) {
		if (_Teach.teachpoint != null && _Teach.teachani != null) {
			if (uncompelteach) {// 来的是浮动TeachPoint
				if (control_box != null) {
					// In floating mode the highlight follows the box's centre with a fixed 76x64
					// size, e.g. nowX=100 and width=40 give ax=120 and _ax=196.
					float fx = control_box.nowX + control_box.width / 2;
					float fy = control_box.nowY + control_box.height / 2;
					ax = fx;
					ay = fy;
					_ax = fx + 76;
					_ay = fy + 64;
					_Teach.teachpoint.setPosition(ax, ay);
				}

				if (uncompelteachrect) {
					GeomUtil.drawGradientRect(ax, ay, _ax - ax, _ay - ay, 0.3f);
				}
				if (_Teach.teachpoint.isValid())
					_Teach.teachpoint.paint(batch, _Teach.teachpoint.posX, _Teach.teachpoint.y);
			} else {// 非浮动 是框也是点
				// In forced mode nothing is drawn while teachlater is set.
				if (teaching && !teachlater) {
					// These index/state pairs get no dimming; USE_SAC state 1 uses the banded
					// dimming, and every other pair gets a single gradient rectangle at 0.7.
					if ((teachIndex == _Teach.TEACH_INDEX_TRANSPARENT
							&& (teachState == 1 || teachState == 2 || teachState == 3))||(teachIndex == _Teach.TEACH_INDEX_CHANGEBOX&&teachState==2)||(teachIndex == _Teach.TEACH_INDEX_USE_SAC&&teachState==2) || teachIndex == _Teach.TEACH_INDEX_PLAYER_HEAD) {
						// DO nothing
					} else if (teachIndex == _Teach.TEACH_INDEX_USE_SAC && teachState == 1) {
						showSpecialTeach_useSac();
					} else {
						GeomUtil.drawGradientRect(ax, ay, _ax - ax, _ay - ay, 0.7f);
					}
					// The banner is left out for these steps or sub-steps, while the pointer below
					// is still drawn whenever it is valid.
					if ((teachIndex == _Teach.TEACH_INDEX_USE_BRUSH&&teachState!=0) || teachIndex == _Teach.TEACH_INDEX_TEA_BOX
							|| teachIndex == _Teach.TEACH_INDEX_STAR||teachIndex == _Teach.TEACH_INDEX_COLLECT_COINS4||teachIndex == _Teach.TEACH_INDEX_COLLECT_COINS5||
							(teachIndex == _Teach.TEACH_INDEX_BOMB_TIME&&teachState == 2)||
							(teachIndex == _Teach.TEACH_INDEX_REMINE_BOX&&teachState != 0
							) ||teachIndex == _Teach.TEACH_INDEX_PLAYER_HEAD) {
						// do nothing
					} else {
						_Teach.teachani.paint(batch);
					}

					if (_Teach.teachpoint.isValid()) {
						_Teach.teachpoint.paint(batch);
					}

				}
			}
		}
	}

	/**
	 * Clears this instance's flags before releasing the shared _Teach resources, which every other
	 * Teach instance also uses.
	 */
	public void dispose() {
		teaching = false;
		teachAni = false;
		_Teach.dispose();
	}

}
