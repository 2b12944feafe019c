/*
 * Connects the tween engine to Component. Tween type 0 is position, 1 is scale, 2 is rotation and
 * 3 is alpha. getValues returns how many values it wrote, two or one, and that count must match
 * the target values Tweens passes. An unknown type writes nothing and returns 0, and setValues
 * ignores it.
 */
package com.garrilio.lib.component;

import aurelienribon.tweenengine.TweenAccessor;

/** 插值器可以影响 Component 的位置、缩放、旋转、透明度 */
final class ComponentTweenAccessor implements TweenAccessor
{
	@Override
	public final int getValues (Object target, int tweenType, float[] returnValues)
	{
		int values = 0;
		Component component = (Component)target;

		switch (tweenType)
		{
			case 0: // 位置
				returnValues[0] = component.x();
				returnValues[1] = component.y();
				values = 2;
				break;
			case 1: // 缩放
				returnValues[0] = component.scalex;
				returnValues[1] = component.scaley;
				values = 2;
				break;
			case 2: // 旋转
				returnValues[0] = component.rotate;
				values = 1;
				break;
			case 3: // 透明度
				returnValues[0] = component.getAlpha();
				values = 1;
				break;
		}
		return values;
	}

	@Override
	public final void setValues (Object target, int tweenType, float[] newValues)
	{
		Component component = (Component)target;
		switch (tweenType)
		{
			case 0:
				component.setPosition(newValues[0], newValues[1]);
				break;
			case 1:
				component.setScale(newValues[0], newValues[1]);
				break;
			case 2:
				component.setRotate(newValues[0]);
				break;
			case 3:
				component.setAlpha(newValues[0]);
				break;
		}
	}

}
