/*
 * Animates a text label in from an edge or by fading, holds it for a delay in whole seconds, then
 * animates it out. initani builds the text component, records the target and size, resets the four
 * phase flags and starts the entry tween. Tween callbacks set inani, with a timestamp, when the
 * entry ends, and outani when the exit ends. Paint must be called every frame: it runs logic,
 * which starts out() once the delay has passed, and it draws until outani is set.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.tween.TweenHelper;

public class WordFlyAni {
	/**
	 * Set when an entry starts; isPlayOver reports true while this is false.
	 */
	private boolean in;
	/**
	 * True once the entry tween has finished; the hold timer runs only from then on.
	 */
	boolean inani;
	/**
	 * Guards out() so that the exit is started only once.
	 */
	private boolean out;
	/**
	 * True once the exit tween has finished, which stops drawing.
	 */
	boolean outani;
	private float c_x;
	private float c_y;
	private float c_height;
	private int delaytime;
	private float c_width;
	private int instyle;
	private int outstyle;
	private float intime;
	private float outtime;
	/**
	 * Time in milliseconds, from System.currentTimeMillis, at which the entry finished.
	 */
	double starttime;
	private float initx;
	private float inity;
	private Component word = new Component(null);

	/**
	 * The position stays at c_x, c_y, set by initani, while the alpha goes from 0 to 1.
	 */
	private void inAlpha() {
		word.setAlpha(0.0F);
		Tweens.fadeTo(word, 1, intime).setCallback(
				new TweenCallback() {
					public void onEvent(int type, BaseTween source) {
						inani = true;
						starttime = System.currentTimeMillis();
					}
				});
	}

	private void inBottom() {
		// Starts one label height beyond the screen-height edge.
		word.setPosition(c_x, GameConfig.CONF_SCREEN_HEIGHT + c_height);
		TweenHelper
				.createTween(word, c_x, c_y, intime, Cubic.IN).setCallback(
						new TweenCallback() {
							public void onEvent(int type, BaseTween source) {
								inani = true;
								starttime = System.currentTimeMillis();
							}
						});
	}
	
	
	private void inBottom2() {
		// Same as inBottom, but it starts from half the screen height, so the path is shorter.
		word.setPosition(c_x, GameConfig.CONF_SCREEN_HEIGHT/2 + c_height);
		TweenHelper
				.createTween(word, c_x, c_y, intime, Cubic.IN).setCallback(
						new TweenCallback() {
							public void onEvent(int type, BaseTween source) {
								inani = true;
								starttime = System.currentTimeMillis();
							}
						});
	}

	private void inLeft() {
		word.setPosition(-c_width, c_y);
		TweenHelper.createTween(word, c_x, c_y, intime, Cubic.IN).setCallback(
				new TweenCallback() {
					public void onEvent(int type, BaseTween source) {
						inani = true;
						starttime = System.currentTimeMillis();
					}
				});
	}

	private void inRight() {
		word.setPosition(GameConfig.CONF_SCREEN_WIDTH + c_width, c_y);
		TweenHelper.createTween(word, c_x, c_y, intime, Cubic.IN).setCallback(
				new TweenCallback() {
					public void onEvent(int type, BaseTween source) {
						inani = true;
						starttime = System.currentTimeMillis();
					}
				});
	}

	private void inTop() {
		word.setPosition(c_x, -c_height);
		TweenHelper.createTween(word, c_x, c_y, intime, Cubic.IN).setCallback(
				new TweenCallback() {
					public void onEvent(int type, BaseTween source) {
						inani = true;
						starttime = System.currentTimeMillis();
					}
				});
	}

	private void init() {
		/*
		 * 0:左 ; 1:右； 2:上 ；3:下 ； 4:渐现
		 */
		in = true;
		// Only values 0 to 5 start a tween. Any other value leaves inani false, so the hold and
		// exit never start and the word stays drawn at c_x, c_y.
		if (instyle == 0) {
			inLeft();
			// 左
		} else if (instyle == 1) {
			// 右
			inRight();
		} else if (instyle == 2) {

			// 上
			inTop();

		} else if (instyle == 3) {

			// 下
			inBottom();
		} else if (instyle == 4) {
			// 渐显
			inAlpha();

		}else if (instyle == 5)
			{
			inBottom2();
			}
	}

	private void logic() {

		if (inani) {
			if ((!out)) {
				// Elapsed milliseconds are truncated to whole seconds: 2500 ms gives 2, so a delay
				// of 3 waits until 3000 ms.
				double l = System.currentTimeMillis() - starttime;
				int endtime = (int) (l / 1000.0);
				if (delaytime <= endtime) {
					out();

				}
			}
		}

	}

	/**
	 * Slides from initx, inity to the target, with the same callback as the entry tweens.
	 */
	private void moveposition() {
		word.setPosition(initx, inity);
		TweenHelper.createTween(word, c_x, c_y, intime, Cubic.IN).setCallback(
				new TweenCallback() {
					public void onEvent(int type, BaseTween source) {
						inani = true;
						starttime = System.currentTimeMillis();
					}
				});
	}

	private void out() {
		out = true;
		// Only values 0 to 4 start a tween. Any other value leaves outani false, so the word keeps
		// being drawn and isPlayOver stays false.
		if (outstyle == 0) {
			outLeft();
			// 左

		} else if (outstyle == 1) {
			// 右
			outRight();

		} else if (outstyle == 2) {

			// 上
			outTop();

		} else if (outstyle == 3) {

			// 下
			outBottom();
		} else if (outstyle == 4) {

			outAlpha();
			// 渐显

		}
	}

	private void outAlpha() {
		Tweens.fadeTo(word, 0, outtime).setCallback(
				new TweenCallback() {
					public void onEvent(int type, BaseTween source) {
						outani = true;
					}

				});

	}

	private void outBottom() {

		TweenHelper.createTween(word, c_x,
				GameConfig.CONF_SCREEN_HEIGHT + c_height, outtime, Cubic.IN).setCallback(
				new TweenCallback() {
					public void onEvent(int type, BaseTween source) {
						outani = true;

					}
				});
	}

	private void outLeft() {
		// Target x is minus the screen width plus c_width, for example -480 + 100 = -380.
		TweenHelper.createTween(word, -GameConfig.CONF_SCREEN_WIDTH
				+ c_width, c_y, outtime, Cubic.IN).setCallback(
				new TweenCallback() {
					public void onEvent(int type, BaseTween source) {
						outani = true;

					}

				});
	}

	private void outRight() {
		// Target x is the screen width plus the target x, so the distance travelled equals the
		// screen width.
		TweenHelper.createTween(word, GameConfig.CONF_SCREEN_WIDTH + c_x,
				c_y, outtime, Cubic.IN).setCallback(
				new TweenCallback() {
					public void onEvent(int type, BaseTween source) {
						outani = true;

					}

				});
	}

	private void outTop() {
		TweenHelper.createTween(word, c_x, -c_height, outtime, Cubic.IN).setCallback(
				new TweenCallback() {
					public void onEvent(int type, BaseTween source) {
						outani = true;

					}

				});
	}

	public void Paint(SpriteBatch batch) {

		// logic runs only here, so the exit timing advances only while Paint is being called.
		if (in && !outani) {
			logic();
			if (word != null && word.texture != null) {

					word.paint(batch, word.posX, word.y);

			}

		}
	}

	public void dispose() {

		if (word != null) {
			word.dispose();
			word = null;
		}

	}

	/**
	 * Disposes any earlier word before building a new one, so the object can be reused. This
	 * overload also records initx and inity, which are read only by moveposition.
	 */
	public void initani(String value, float x, float y, float cx, float cy,
			float w, float h, int inStyle, int outStyle, float inTime, float outTime,
			int delay) {

		if (word != null) {
			word.dispose();
			word = null;
		}
		word = new Component(null);
		word.setTexture( new TextTexture(value));
		// 初始化
		// 初始位置
		// 参考的需要移动的地点
		initx = x;
		inity = y;
		c_x = cx;
		c_y = cy;
		c_width = w;
		c_height = h;
		intime = inTime;
		outtime = outTime;
		// Places the word at its target first, so the fade style shows it in place. The slide
		// styles move it away again in init().
		word.setPosition(c_x, c_y);
		instyle = inStyle;
		outstyle = outStyle;
		in = true;
		inani = false;
		out = false;
		outani = false;
		delaytime = delay;

		init();

	}
	
	/**
	 * Same as the overload above, but initx and inity keep whatever values they had before.
	 */
	public void initani(String value, float cx, float cy,
			 float w, float h, int inStyle, int outStyle, float inTime,
			 float outTime, int delay) {

		if (word != null) {
			word.dispose();
			word = null;
		}
		word = new Component(null);
		word.setTexture( new TextTexture(value));
		// 初始化
		// 初始位置
		// 参考的需要移动的地点
		
		c_x = cx;
		c_y = cy;
		c_width = w;
		c_height = h;
		intime = inTime;
		outtime = outTime;
		word.setPosition(c_x, c_y);
		instyle = inStyle;
		outstyle = outStyle;
		in = true;
		inani = false;
		out = false;
		outani = false;
		delaytime = delay;

		init();

	}

	
	
	public boolean isPlayOver()
	{
		if(!in )
			return true;
		
		if(outani)
			return true;
		
		return false;
	}
}
