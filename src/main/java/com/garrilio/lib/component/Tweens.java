package com.garrilio.lib.component;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenManager;

/**
 * 用于控制 {@link Component} 与 {@link Widget} 的补间动画
 * 
 */
public class Tweens
{

	static
	{
		// 注册不同类型 Object 的背书
		Tween.setWaypointsLimit(4);
		{
			// 通过背书可以将 位置、旋转、Alpha
			// 等属性绑定到一起统一控制
			Tween.registerAccessor(Component.class, new ComponentTweenAccessor());
			Tween.registerAccessor(Widget.class, new SpriteTweenAccessor());
		}
		tweenManager = new TweenManager();
	}

	public static TweenManager tweenManager;

	/** 让 Component 的透明度在指定的时间内变更为指定值 */
	public static Tween fadeTo (Object obj, float alpha, float time)
	{
		// Type 3 is alpha, and the tween starts right away because it is added to the shared
		// tweenManager.
		return Tween.to(obj, 3, time).target(alpha)
				.start(tweenManager);
	}

	/** 让 Component 的位置在指定的时间内变更为指定值 */
	public static Tween moveTo (Object obj, float x, float y, float time)
	{
		return Tween.to(obj, 0, time).target(x, y).start(tweenManager);
	}

	/** 让 Component 的位置在指定的时间内按指定缓动变更为指定值 */
	public static Tween moveToEased (Object obj, float x, float y, float time, TweenEquation ease)
	{
		// The ease is set before the targets and before the tween is handed to the manager.
		return Tween.to(obj, 0, time).ease(ease).target(x, y).start(tweenManager);
	}

	/** 让 Component 的缩放在指定的时间内变更为指定值 */
	public static Tween scaleTo (Object obj, float x, float y, float time)
	{
		return Tween.to(obj, 1, time).target(x, y).start(tweenManager);
	}
}
