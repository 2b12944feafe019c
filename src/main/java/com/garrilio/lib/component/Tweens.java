package com.garrilio.lib.component;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.l;

/**
 * 用于控制 {@link Component} 与 {@link Widget} 的补间动画
 * 
 */
public class Tweens
{

	static
	{
		// 注册不同类型 Object 的背书
		g.o();
		{
			// 通过背书可以将 位置、旋转、Alpha
			// 等属性绑定到一起统一控制
			g.a(Component.class, new ComponentTweenAccessor());
			g.a(Widget.class, new SpriteTweenAccessor());
		}
		tweenManager = new aurelienribon.tweenengine.m();
	}

	public static aurelienribon.tweenengine.m tweenManager;

	/** 让 Component 的透明度在指定的时间内变更为指定值 */
	public static aurelienribon.tweenengine.g fadeTo (Object obj, float alpha, float time)
	{
		// Type 3 is alpha, and the tween starts right away because it is added to the shared
		// tweenManager.
		return (aurelienribon.tweenengine.g)g.a(obj, 3, time).c(alpha)
				.a(tweenManager);
	}

	/** 让 Component 的位置在指定的时间内变更为指定值 */
	public static aurelienribon.tweenengine.g moveTo (Object obj, float x, float y, float time)
	{
		return (aurelienribon.tweenengine.g)g.a(obj, 0, time).a(x, y).a(tweenManager);
	}

	/** 让 Component 的位置在指定的时间内按指定缓动变更为指定值 */
	public static aurelienribon.tweenengine.g moveToEased (Object obj, float x, float y, float time, l ease)
	{
		// The ease is set before the targets and before the tween is handed to the manager.
		return (aurelienribon.tweenengine.g)g.a(obj, 0, time).a(ease).a(x, y).a(tweenManager);
	}

	/** 让 Component 的缩放在指定的时间内变更为指定值 */
	public static aurelienribon.tweenengine.g scaleTo (Object obj, float x, float y, float time)
	{
		return (aurelienribon.tweenengine.g)g.a(obj, 1, time).a(x, y).a(tweenManager);
	}
}
