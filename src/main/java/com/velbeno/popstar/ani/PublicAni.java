package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.HlgeGame;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.util.GeomUtil;

public class PublicAni {
	public static Tween breathAni(Component comp, float delay) {
		return (Tween) Tween
				.a(comp, 1, 0.8f)
				.a(1.1f, 1.1f).a(-1).a(HlgeGame.tweenManager);

	}

	public static void breathAni(Component... comp) {
		for (Component c : comp) {
			breathAni(c, 0.2f);
		}
	}

	/**
	 * Alternates scale between 0.95 and 1.05, 0.8 s each way, by restarting itself from callbacks.
	 * The chain ends at the next step after comp.texture becomes null.
	 */
	public static void comp_Breath(final Component comp) {
		if (comp != null && comp.texture != null) {
			Tweens.scaleTo(comp, 0.95f, 0.95f, 0.8f)
					.a(new TweenCallback() {

						public void onEvent(int arg0, BaseTween arg1) {
							if (comp != null && comp.texture != null) {
								Tweens.scaleTo(comp, 1.05f,
										1.05f, 0.8f)
										.a(new TweenCallback() {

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
				.a(comp, 1, 1.0f)
				.a(1.05f, 1.0f).a(-1).a(HlgeGame.tweenManager);
		comp.setRotate(-1);// 设置扭动角度
		Tween
				.a(comp, 2, 1.5f)
				.c(1.0f).a(-1).a(HlgeGame.tweenManager);
	}

	/***
	 * 压缩伸展动画
	 */
	public static void scaleAni(final Component comp, float delay) {
		// Starts from zero scale, overshoots to 1.1 in 0.5 s, then settles to 1 in 0.2 s while
		// shakeAni runs.
		comp.setScale(0.0f, 0.0f);
		Tweens
				.scaleTo(comp, 1.1f, 1.1f, 0.5f)
				.a(new TweenCallback() {

					public void onEvent(int arg0, BaseTween arg1) {
						Tweens
								.scaleTo(comp, 1f, 1f, 0.2f);
						shakeAni(comp);
					}
				});
	}

	/**
	 * Each tween starts when the previous one finishes. The targets are 15, -15, 10, -8, 5, -3 and
	 * 0, with shrinking durations totalling 0.59 s. The last target is 0, so comp comes to rest.
	 */
	public static void shakeAni(final Component comp) {
		Tween
				.a(comp, 2, 0.15f)
				.c(15).a(HlgeGame.tweenManager).a(new TweenCallback() {
					public void onEvent(int type, BaseTween source) {
						Tween
								.a(
										comp,
										2,
										0.15f)
								.c(-15).a(HlgeGame.tweenManager).a(new TweenCallback() {
							public void onEvent(int type, BaseTween source) {
								Tween
										.a(
												comp,
												2,
												0.08f)
										.c(10).a(HlgeGame.tweenManager).a(new TweenCallback() {
											public void onEvent(int type,
													BaseTween source) {
												Tween
														.a(
																comp,
																2,
																0.08f)
														.c(-8).a(HlgeGame.tweenManager).a(new TweenCallback() {
															public void onEvent(int type, BaseTween source) {
																
																Tween
																		.a(
																				comp,
																				2,
																				0.05f)
																		.c(5).a(HlgeGame.tweenManager).a(new TweenCallback() {
																			public void onEvent(int type, BaseTween source) {
																				Tween
																						.a(
																								comp,
																								2,
																								0.05f)
																						.c(-3).a(HlgeGame.tweenManager).a(new TweenCallback() {
																							public void onEvent(int type, BaseTween source) {
																								Tween
																										.a(
																												comp,
																												2,
																												0.03f)
																										.c(0).a(HlgeGame.tweenManager);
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
	 * Each component gets scaleAni, which pops it in and then calls shakeAni.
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
		// delay is a fraction of the size, not a time: width 100 and delay 0.1 give dx 10, so comp
		// moves 10 left, 10 right, then 5 each way. Targets use the posX and y read here, and the
		// last step returns to them.
		float dx = comp.width * delay;
		float dy = comp.height * delay;
		Timeline.o().p()
				.a(Tween.to(comp, 1, 0.15f).a(0.95f, 1.05f))
				.a(
						Tween.to(comp, 0, 0.15f)
								.a(comp.posX - dx, comp.y)).q().p().a(Tween
						.a(comp, 0, 0.15f).a(comp.posX + dx, comp.y))
				.q().p().a(Tween.to(comp, 0, 0.1f).a(comp.posX - dx / 2, comp.y))
				.q().p().a(Tween.to(comp, 0, 0.1f).a(comp.posX + dx / 2, comp.y))
				.q().p().a(Tween.to(comp, 1, 0.15f).a(1.05f, 0.95f))
				.a(
						Tween.to(comp, 0, 0.15f)
								.a(comp.posX, comp.y - dy)).q().p()
				.a(Tween.to(comp, 0, 0.1f).a(comp.posX, comp.y)).a(Tween.to(comp, 1, 0.1f).a(1f, 1f))
				.q().a(HlgeGame.tweenManager).a(new TweenCallback() {
					// event is called unconditionally, so it must not be null.
					public void onEvent(int type, BaseTween source) {

						event.onEvent(0, null);
					}
				});
		;

	}

	/**
	 * One cycle is 0.1 + 0.2 + 0.08 × 3 = 0.54 s of squash and stretch, then delay seconds of
	 * waiting, then it repeats. It stops only when comp.texture is null at a restart.
	 */
	public static void tweenBtn(final Component comp, final float delay) {
		if (comp.texture != null) {
			Tweens.scaleTo(comp, 0.9f, 1.1f,
					0.1f).a(new TweenCallback() {
				public void onEvent(int type, BaseTween source) {
					Tweens.scaleTo(comp, 1.1f, 0.9f, 0.2f)
							.a(new TweenCallback() {
								public void onEvent(int type, BaseTween source) {
									Tweens.scaleTo(comp,
											0.95f, 1.05f, 0.08f).a(new TweenCallback() {
										public void onEvent(int type, BaseTween source) {
											Tweens.scaleTo(comp, 1.05f, 0.95f, 0.08f).a(new TweenCallback() {
												public void onEvent(int type, BaseTween source) {
													Tweens.scaleTo(comp, 1f, 1f, 0.08f).a(new TweenCallback() {
														public void onEvent(int type, BaseTween source) {
															// 空组件的补间仅用作延时
															Tweens.fadeTo(new Component(null), 0, delay).a(new TweenCallback() {
																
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
		// Amplitude is a twentieth of the height: height 80 moves 4 units.
		float y = comp.height / 20;
		Tween
				.a(comp, 0, 1)
				.a(comp.posX, comp.y + y).a(-1)
				.a(HlgeGame.tweenManager);
	}

	/***
	 * 跳入
	 */
	public static void updownAppearAni(Component comp) {
		comp.setRotate(-2);// 设置扭动角度
		Tween
				.a(comp, 2, 1.0f)
				.c(2).a(-1).a(HlgeGame.tweenManager);

		// Starts almost flat, so the jump-in grows from nearly nothing.
		comp.setScale(0.02f, 0.01f);
		Timeline.o().p()
				.a(Tween.to(new Component(null), 1, GeomUtil.randomRange(0, 10) * 0.03f).a(1f, 0.8f))
				.q().p().a(Tween.to(comp, 1, 0.2f).a(1f, 0.8f))
				.q().p().a(Tween.to(comp, 1, 0.08f).a(0.8f, 1.15f)).q().p()
				.a(Tween.to(comp, 1, 0.08f).a(1.1f, 0.9f)).q().p()
				.a(Tween.to(comp, 1, 0.06f).a(0.9f, 1.1f)).q().p()
				.a(Tween.to(comp, 1, 0.06f).a(1.05f, 0.95f)).q().p()
				.a(Tween.to(comp, 1, 0.03f).a(1f, 1.0f)).q().a(HlgeGame.tweenManager);
	}

	/***
	 * 上下微弱振动动画
	 */
	public static void updownTanAni(Component comp) {
		comp.setScale(1.02f, 0.98f);
		Tween
				.a(comp, 1, 0.8f)
				.a(0.98f, 1.03f).a(-1).a(HlgeGame.tweenManager);
		// Height 100 gives a 3 unit bob, running alongside the 0.8 s squash above.
		float y = comp.height * 0.03f;
		Tween
				.a(comp, 0, 0.8f)
				.a(comp.posX, comp.y - y).a(-1).a(HlgeGame.tweenManager);
	}
}
