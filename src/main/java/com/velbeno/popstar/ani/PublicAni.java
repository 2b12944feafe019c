/*
 * Static helpers that start tweens on a Component through the shared Tweens.tweenManager. Some run
 * forever via repeatYoyo(-1). Others chain steps by starting the next tween in the previous one's
 * completion callback, and comp_Breath and tweenBtn restart themselves that way until the
 * component's texture is null. Several tween a throwaway Component only to get a timed wait.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.util.GeomUtil;

public class PublicAni {
	/**
	 * Yoyos the type-1 values toward 1.1, 1.1 every 0.8 s forever; the returned tween is the
	 * handle for stopping it.
	 */
	public static Tween breathAni(Component comp, float delay) {
		return Tween
				.to(comp, 1, 0.8f)
				.target(1.1f, 1.1f).repeatYoyo(-1, 0f).start(Tweens.tweenManager);

	}

	public static void breathAni(Component... comp) {
		for (Component c : comp) {
			breathAni(c, 0.2f);
		}
	}

	/**
	 * One cycle shrinks to 0.95 over 0.8 s, grows to 1.05 over 0.8 s, then recurses; the null
	 * checks at both steps end the loop once texture is cleared.
	 */
	public static void comp_Breath(final Component comp) {
		if (comp != null && comp.texture != null) {
			Tweens.scaleTo(comp, 0.95f, 0.95f, 0.8f)
					.setCallback(new TweenCallback() {

						public void onEvent(int arg0, BaseTween arg1) {
							if (comp != null && comp.texture != null) {
								Tweens.scaleTo(comp, 1.05f,
										1.05f, 0.8f)
										.setCallback(new TweenCallback() {

											public void onEvent(int arg0,
													BaseTween arg1) {
												comp_Breath(comp);
											}
										});
							}
						}
					});
		}
	}

	public static void dirshakeAni(Component comp) {
		Tween
				.to(comp, 1, 1.0f)
				.target(1.05f, 1.0f).repeatYoyo(-1, 0f).start(Tweens.tweenManager);
		comp.setRotate(-1);// 设置扭动角度
		Tween
				.to(comp, 2, 1.5f)
				.target(1.0f).repeatYoyo(-1, 0f).start(Tweens.tweenManager);
	}

	/***
	 * 压缩伸展动画
	 */
	public static void scaleAni(final Component comp, float delay) {
		// Starting from zero, scale pops to 1.1 in 0.5 s, then settles to 1 in 0.2 s while
		// shakeAni's wobble runs alongside it.
		comp.setScale(0.0f, 0.0f);
		Tweens
				.scaleTo(comp, 1.1f, 1.1f, 0.5f)
				.setCallback(new TweenCallback() {

					public void onEvent(int arg0, BaseTween arg1) {
						Tweens
								.scaleTo(comp, 1f, 1f, 0.2f);
						shakeAni(comp);
					}
				});
	}

	public static void shakeAni(final Component comp) {
		// Damped wobble: each step starts in the previous step's completion callback, going to 15,
		// -15, 10, -8, 5, -3 and finally 0 over 0.15, 0.15, 0.08, 0.08, 0.05, 0.05 and 0.03 s,
		// about 0.59 s in all.
		Tween
				.to(comp, 2, 0.15f)
				.target(15).start(Tweens.tweenManager).setCallback(new TweenCallback() {
					public void onEvent(int type, BaseTween source) {
						Tween
								.to(
										comp,
										2,
										0.15f)
								.target(-15).start(Tweens.tweenManager).setCallback(new TweenCallback() {
							public void onEvent(int type, BaseTween source) {
								Tween
										.to(
												comp,
												2,
												0.08f)
										.target(10).start(Tweens.tweenManager).setCallback(new TweenCallback() {
											public void onEvent(int type,
													BaseTween source) {
												Tween
														.to(
																comp,
																2,
																0.08f)
														.target(-8).start(Tweens.tweenManager).setCallback(new TweenCallback() {
															public void onEvent(int type, BaseTween source) {
																
																Tween
																		.to(
																				comp,
																				2,
																				0.05f)
																		.target(5).start(Tweens.tweenManager).setCallback(new TweenCallback() {
																			public void onEvent(int type, BaseTween source) {
																				Tween
																						.to(
																								comp,
																								2,
																								0.05f)
																						.target(-3).start(Tweens.tweenManager).setCallback(new TweenCallback() {
																							public void onEvent(int type, BaseTween source) {
																								Tween
																										.to(
																												comp,
																												2,
																												0.03f)
																										.target(0).start(Tweens.tweenManager);
																							}
																						});
																			}
																		});
															}
														});
											}
										});

							}
						});

					}
				});
	}

	/**
	 * Despite the name, each component gets scaleAni, which pops it in and then calls the
	 * single-component shakeAni.
	 */
	public static void shakeAni(Component... comp) {
		for (Component c : comp) {
			scaleAni(c, 0.2f);
		}
	}

	/***
	 * 抖动提醒动画
	 */
	public static void shakeRemineAni(Component comp, float delay, TweenCallback event) {
		// delay is a fraction of the size, not a time: width 100 and delay 0.1 give dx 10, so x
		// goes to posX-10, +10, -5, +5, then y dips by dy and returns, about 0.75 s in total.
		float dx = comp.width * delay;
		float dy = comp.height * delay;
		// Targets are read from posX and y when the timeline is built, so the component ends where
		// it started; event must not be null, as the completion callback calls it directly.
		Timeline.createSequence().beginParallel()
				.push(Tween.to(comp, 1, 0.15f).target(0.95f, 1.05f))
				.push(
						Tween.to(comp, 0, 0.15f)
								.target(comp.posX - dx, comp.y)).end().beginParallel().push(Tween
						.to(comp, 0, 0.15f).target(comp.posX + dx, comp.y))
				.end().beginParallel().push(Tween.to(comp, 0, 0.1f).target(comp.posX - dx / 2, comp.y))
				.end().beginParallel().push(Tween.to(comp, 0, 0.1f).target(comp.posX + dx / 2, comp.y))
				.end().beginParallel().push(Tween.to(comp, 1, 0.15f).target(1.05f, 0.95f))
				.push(
						Tween.to(comp, 0, 0.15f)
								.target(comp.posX, comp.y - dy)).end().beginParallel()
				.push(Tween.to(comp, 0, 0.1f).target(comp.posX, comp.y)).push(Tween.to(comp, 1, 0.1f).target(1f, 1f))
				.end().start(Tweens.tweenManager).setCallback(new TweenCallback() {
					public void onEvent(int type, BaseTween source) {

						event.onEvent(0, null);
					}
				});
		;

	}

	/**
	 * One 0.54 s squash-and-stretch pass (0.1, 0.2 and three 0.08 s steps ending at scale 1), then
	 * a wait of delay seconds, then a restart; the texture check at each restart stops the loop.
	 */
	public static void tweenBtn(final Component comp, final float delay) {
		if (comp.texture != null) {
			Tweens.scaleTo(comp, 0.9f, 1.1f,
					0.1f).setCallback(new TweenCallback() {
				public void onEvent(int type, BaseTween source) {
					Tweens.scaleTo(comp, 1.1f, 0.9f, 0.2f)
							.setCallback(new TweenCallback() {
								public void onEvent(int type, BaseTween source) {
									Tweens.scaleTo(comp,
											0.95f, 1.05f, 0.08f).setCallback(new TweenCallback() {
										public void onEvent(int type, BaseTween source) {
											Tweens.scaleTo(comp, 1.05f, 0.95f, 0.08f).setCallback(new TweenCallback() {
												public void onEvent(int type, BaseTween source) {
													Tweens.scaleTo(comp, 1f, 1f, 0.08f).setCallback(new TweenCallback() {
														public void onEvent(int type, BaseTween source) {
															// 空组件的补间仅用作延时
															Tweens.fadeTo(new Component(null), 0, delay).setCallback(new TweenCallback() {
																
																public void onEvent(int arg0, BaseTween arg1) {
																	tweenBtn(comp, delay);
																}
															});
														}
													});
												}
											});
										}
									});
								}
							});

				}
			});
			;
		}
	}

	/***
	 * 上下振动动画
	 */
	public static void updownAni(Component comp) {
		// Amplitude is a twentieth of the height, e.g. 2 units for height 40, moved and reversed
		// every second forever.
		float y = comp.height / 20;
		Tween
				.to(comp, 0, 1)
				.target(comp.posX, comp.y + y).repeatYoyo(-1, 0f)
				.start(Tweens.tweenManager);
	}

	/***
	 * 跳入
	 */
	public static void updownAppearAni(Component comp) {
		comp.setRotate(-2);// 设置扭动角度
		Tween
				.to(comp, 2, 1.0f)
				.target(2).repeatYoyo(-1, 0f).start(Tweens.tweenManager);

		// Starts almost flat; the first step tweens a throwaway component for
		// randomRange(0,10)*0.03 s, e.g. 0.15 s for 5, so components started together bounce in at
		// staggered times.
		comp.setScale(0.02f, 0.01f);
		Timeline.createSequence().beginParallel()
				.push(Tween.to(new Component(null), 1, GeomUtil.randomRange(0, 10) * 0.03f).target(1f, 0.8f))
				.end().beginParallel().push(Tween.to(comp, 1, 0.2f).target(1f, 0.8f))
				.end().beginParallel().push(Tween.to(comp, 1, 0.08f).target(0.8f, 1.15f)).end().beginParallel()
				.push(Tween.to(comp, 1, 0.08f).target(1.1f, 0.9f)).end().beginParallel()
				.push(Tween.to(comp, 1, 0.06f).target(0.9f, 1.1f)).end().beginParallel()
				.push(Tween.to(comp, 1, 0.06f).target(1.05f, 0.95f)).end().beginParallel()
				.push(Tween.to(comp, 1, 0.03f).target(1f, 1.0f)).end().start(Tweens.tweenManager);
	}

	/***
	 * 上下微弱振动动画
	 */
	public static void updownTanAni(Component comp) {
		// Scale and y loop with the same 0.8 s period so stretch and movement stay in step; e.g.
		// height 100 moves y by -3.
		comp.setScale(1.02f, 0.98f);
		Tween
				.to(comp, 1, 0.8f)
				.target(0.98f, 1.03f).repeatYoyo(-1, 0f).start(Tweens.tweenManager);
		float y = comp.height * 0.03f;
		Tween
				.to(comp, 0, 0.8f)
				.target(comp.posX, comp.y - y).repeatYoyo(-1, 0f).start(Tweens.tweenManager);
	}
}
