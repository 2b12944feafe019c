/*
 * A clipped list that places children at fixed steps sized by the first child, scrolling
 * horizontally (orientation 1) or vertically (2). The scroll position lives in offset: drags shift
 * it directly, flings tween it by a fixed step between minPos and maxPos, and a release beyond a
 * bound tweens it back. updateVisibleRange turns offset into the index range that painting and
 * touch routing use, and a drag past 20 px cancels the pressed item.
 */
package com.garrilio.lib.ui;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.LauncherSupport;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.FlingListener;
import com.garrilio.lib.component.Tweens;

/**
 * 列表滚动显示的组件<br>
 */
public final class ScrollList extends Component implements FlingListener {
/**
 * Seconds for the next tween; clamped edge scrolls cut it to 0.5 and ScrollEndListener restores 2.
 */
float	tweenDuration	= 2;
   /**
    * offset is where item 0 starts, equal to the list's own coordinate when unscrolled; minPos and
    * maxPos bound it and itemStep is one fling's move.
    */
   private float minPos,maxPos,offset	= 0,itemStep;
	Tween tween;

		private short firstVisible, lastVisible, itemCount;
		// 1: horizontal, 2: vertical
		private byte orientation	= 2;
		private Component sampleItem;
		private Component pressedItem;
		private float lastTouchX, lastTouchY, dragDistance;

	public ScrollList(Component root, int capacity)
	{
		super(root);
		setClickable(true);
		// 需要绑定滚动操作
		this.root.setOnFlingListener(ScrollList.this);
		subs = new com.badlogic.gdx.utils.Array(capacity);

	}

	/**
	 * 更新可见范围
	 */
	private void updateVisibleRange() {
		if (sampleItem == null) {
			firstVisible = 0;
			lastVisible = 0;
			return;
		}
		// Example, vertical: y 100, offset 40, height 300 and item height 50 give first 60/50 → 1
		// and last 360/50 → 7, then 8 after the exclusive bump when itemCount is 10.
		if (orientation == 1) {
			firstVisible = (short) ((posX - offset) / sampleItem.width);
			lastVisible = (short) ((posX + width - offset) / sampleItem.width);
		} else {
			firstVisible = (short) ((y - offset) / sampleItem.height);
			lastVisible = (short) ((y + height - offset) / sampleItem.height);
		}
		firstVisible = firstVisible >= 0 ? firstVisible : 0;
		lastVisible = lastVisible < itemCount ? (short) (lastVisible + 1)
				: itemCount;
	}

	private void animateTo(float newPos, boolean force) {
		float startX = this.posX, startY = this.y;
		switch (orientation) {
		case 2:
			startY = newPos;
			break;
		case 1:
			startX = newPos;
			break;
		}
		// A forced call replaces a running tween; a non-forced one returns, so bounce-backs never
		// interrupt a running tween.
		if (tween != null) {
			if (force) {
				tween.kill();
				tween = null;
			} else {
				return;
			}
		}
		tween = Tween
				.to(this, 0, tweenDuration)
				.target(startX, startY).ease(
						aurelienribon.tweenengine.equations.Quad.OUT).start(Tweens.tweenManager)
				.setCallback(new ScrollEndListener(this));
	}

	private void scrollForward() {
		float nextPos = offset + itemStep;
		if (nextPos > maxPos) {
			nextPos = maxPos;
			tweenDuration = 0.5f;
		}
		animateTo(nextPos, true);
	}

	private void scrollBackward() {
		float nextPos = offset - itemStep;
		if (nextPos < minPos) {
			nextPos = minPos;
			tweenDuration = 0.5f;
		}
		animateTo(nextPos, true);
	}
	public final void layoutItems(int verticalPadding, boolean...renew)
	{
		// Must run after children are added: it caches the count, picks the template item and
		// computes the bounds.
		itemCount = (short) subs.size;
		if (itemCount <= 0)
		{
			updateVisibleRange();
			return;
		}
		if (renew.length > 0 && renew[0])
		{
			subs.reverse();
		}
		sampleItem = (Component) subs.first();
		switch (orientation) {
		case 1:
			// index is how many items fit; fewer items are centered, e.g. width 400, item width
			// 100 and 2 items give maxPos = posX + 100, with minPos posX + 200 clamped to it.
			int index = Math.round((float) width / sampleItem.width);
			int offIndex = subs.size;
			minPos = posX - (offIndex - index) * sampleItem.width;
			maxPos = offIndex <= index ? posX + (width >> 1) - ((sampleItem.width * offIndex) >> 1)
					: posX;
			offset = maxPos;
			itemStep = sampleItem.width * verticalPadding;
			break;
		case 2:
			offset = maxPos = y;
			// Lets the last item reach the bottom: y 0, height 300 and 10 items of 50 give minPos
			// = -(10 - 6) * 50 = -200.
			minPos = y - (subs.size - ((float) height / sampleItem.height))
					* sampleItem.height;
			itemStep = sampleItem.height * verticalPadding;
			break;
		}
		// When items don't fill the list, minPos equals maxPos, so flings and bounce-back hold it
		// at maxPos.
		minPos = minPos < maxPos ? minPos : maxPos;
		updateVisibleRange();
	}

	@Override
	public final boolean onFling(float velocityX, float velocityY)
	{

		switch (orientation) {
		case 1:
			if (velocityX > 0)
				scrollForward();
			else
				scrollBackward();
			break;
		case 2:
			if (velocityY > 0)
				scrollForward();
			else
				scrollBackward();
			break;
		}
		return false;
	}

@Override
public final void addDisplayable(Component comp)
{
	subs.add(comp);
}

@Override
public final Component onTouchDown(float x, float y) {
	lastTouchX = x;
	lastTouchY = y;
	pressedItem = null;
	dragDistance = 0;
	if (sampleItem == null) {
		return this;
	}
	float offX = x, offY = y;
	short index;
	switch (orientation) {
	case 1:
		offX = x - offset;
		if (offX < sampleItem.posX) {
			return this;
		}
		// Finds the item and the point inside it: vertical, offset 40, touch 165 and item height
		// 50 give index 2 and 25 px in.
		index = (short) (offX / sampleItem.width);
		offX -= index * sampleItem.width;
		offY = y - this.y;
		break;
	case 2:
		offY = y - offset;
		index = (short) (offY / sampleItem.height);
		offY -= index * sampleItem.height;
		offX = x - posX;
		break;
	default:
		index = 0;
	}
	// Only visible items get the touch, in their own coordinates; whatever they return becomes
	// pressedItem.
	if (index < lastVisible && index >= firstVisible) {
		Component component = (Component) subs
				.get(index);
		pressedItem = component.onTouchDown(component.posX + offX,
				component.y + offY);
	}
	return ScrollList.this;
}

@Override
public final boolean onTouchMove(float x, float y) {
	float offsetX = x - lastTouchX;
	float offsetY = y - lastTouchY;
	lastTouchX = x;
	lastTouchY = y;
	// Tests the total before this move is added, so the press drops on the first move after the
	// drag passes 20 px either way.
	if (dragDistance > 20 || dragDistance < -20) {
		if (pressedItem != null) {
			pressedItem.setActive(false);
			pressedItem = null;
		}
	}
	switch (orientation) {
	case 1:
		dragDistance += offsetX;
		offset += offsetX;
		break;
	case 2:
		dragDistance += offsetY;
		offset += offsetY;
		break;
	}
	updateVisibleRange();
	return true;
}

@Override
public final boolean onTouchUp(float x, float y) {
	if (pressedItem != null && pressedItem != this) {
		pressedItem.onTouchUp(x, y);
	} else {
		if (offset > maxPos) {
			animateTo(maxPos, false);
		} else if (offset < minPos) {
			animateTo(minPos, false);
		}
	}
	return true;
}

@Override
public final void paint(SpriteBatch g, float x, float y) {
 LauncherSupport.beginClip(g, x, y, width, height);
	int i;
	switch (orientation) {
	case 1:
		for (i = firstVisible; i < lastVisible; i++) {
			if (i < subs.size) {
				Component displayable = (Component) subs.get(i);
				if (displayable.isValid()) {
					displayable.paint(g, sampleItem.width * i + x
							+ offset - posX,
							sampleItem.y + y);
				}
			} else {
				return;
			}
		}
		break;
	case 2:
		for (i = firstVisible; i < lastVisible; i++) {
			if (i < subs.size) {
				Component displayable = (Component) subs.get(i);
				if (displayable.isValid()) {
					displayable
							.paint(g, x, offset + y + sampleItem.height * i - this.y);
				}
			} else {
				return;
			}
		}
		break;
	}
	LauncherSupport.endClip(g);
}

@Override
public final void setPosition(float x, float y)
{
	if (orientation == 1)
	{
		offset = x;
	}
	else
	{
		offset = y;
	}
	updateVisibleRange();
}

@Override
public final void setValid(boolean valid)
{
	if (valid && itemCount > 0)
	{
		super.setValid(true);
	}
	else
	{
		super.setValid(false);
	}
}

@Override
public final float x()
{
	return orientation == 2 ? posX : offset;
}

@Override
public final float y()
{
	return orientation == 1 ? y : offset;
}
}
