package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.telrelix.gamecenter.sdk.offline.listener.FlingController;
import com.telrelix.gamecenter.sdk.offline.listener.WheelListener;
import com.telrelix.gamecenter.sdk.offline.ui.message.AdapterContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件: a vertical column of the adapter's item views, three rows high, with the current item in
 * the middle row. scroll(n, ms) turns it by n whole items through a FlingController; its
 * WheelListeners hear when a turn starts and when it has stopped and settled on an item.
 */
public final class WheelView extends View {
	/** Rows shown at once; the current item is the middle one. */
	private static final int VISIBLE_ITEMS = 3;

	private int currentItem = 0;
	private boolean cyclic = false;
	private AdapterContract viewAdapter;
	private final ItemRecycler recycler = new ItemRecycler(this);
	private final WheelDataObserver dataObserver = new WheelDataObserver(this);
	private final List listeners = new ArrayList();
	/** Holds the item views from position firstItem down; drawn shifted by scrollingOffset. */
	private LinearLayout itemsLayout;
	private int firstItem;

	FlingController scroller;
	/** Pixels the column is moved from the current item, within half an item after each step. */
	int scrollingOffset;
	boolean scrollingPerformed;

	public WheelView(Context context) {
		super(context);
	}

	/**
	 * Sets the wheel up for turning: a cyclic column driven by its own fling scroller.
	 */
	public final void init() {
		this.cyclic = true;
		this.scroller = new FlingController(getContext(), new WheelScrollListener(this));
	}

	public final void setAdapter(AdapterContract adapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterObserver(this.dataObserver);
		}
		this.viewAdapter = adapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerObserver(this.dataObserver);
		}
		invalidateWheel(true);
	}

	public final AdapterContract getViewAdapter() {
		return this.viewAdapter;
	}

	public final boolean isCyclic() {
		return this.cyclic;
	}

	public final int getCurrentItem() {
		return this.currentItem;
	}

	/**
	 * Builds the item views around the current item.
	 */
	public final void applyLayout() {
		buildItems();
	}

	/**
	 * Back to the first item with no offset, ready for the next turn.
	 */
	public final void reset() {
		this.currentItem = 0;
		invalidateWheel(false);
		this.scrollingOffset = 0;
	}

	public final void addScrollListener(WheelListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * Turns the wheel by itemsToScroll items (negative turns it back) over time milliseconds.
	 */
	public final void scroll(int itemsToScroll, int time) {
		this.scroller.fling(itemsToScroll * getItemHeight() - this.scrollingOffset, time);
	}

	final void notifyScrollingStarted() {
		for (Object listener : this.listeners) {
			((WheelListener) listener).onScrollingStarted();
		}
	}

	final void notifyScrollingFinished() {
		for (Object listener : this.listeners) {
			((WheelListener) listener).onScrollingFinished(this);
		}
	}

	/**
	 * Drops the built item views (all cached ones too when clearCaches) so they are made again.
	 */
	final void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			this.recycler.clear();
			if (this.itemsLayout != null) {
				this.itemsLayout.removeAllViews();
			}
			this.scrollingOffset = 0;
		} else if (this.itemsLayout != null) {
			this.recycler.detachViews(this.itemsLayout, this.firstItem, new ViewFilter());
		}
		invalidate();
	}

	/**
	 * Moves the column by delta pixels. Each whole item passed (rounded at half an item) steps the
	 * current item, against the direction of the move; a cyclic wheel wraps round.
	 */
	final void doScroll(int delta) {
		this.scrollingOffset += delta;
		int itemHeight = getItemHeight();
		int count = this.scrollingOffset / itemHeight;
		int rest = this.scrollingOffset - count * itemHeight;
		if (rest > itemHeight / 2) {
			count++;
		} else if (rest < -itemHeight / 2) {
			count--;
		}
		int itemsCount = this.viewAdapter == null ? 0 : this.viewAdapter.getCount();
		if (count != 0 && itemsCount > 0) {
			int pos = this.currentItem - count;
			if (this.cyclic) {
				pos = (pos % itemsCount + itemsCount) % itemsCount;
			} else {
				pos = Math.max(0, Math.min(pos, itemsCount - 1));
			}
			this.currentItem = pos;
			this.scrollingOffset -= count * itemHeight;
		}
		invalidate();
	}

	private int getItemHeight() {
		return Math.max(1, getHeight() / VISIBLE_ITEMS);
	}

	/**
	 * Fills itemsLayout with the rows from one above the top visible row to one below the bottom,
	 * reusing the views the recycler holds.
	 */
	private void buildItems() {
		if (this.itemsLayout == null) {
			this.itemsLayout = new LinearLayout(getContext());
			this.itemsLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			this.recycler.detachViews(this.itemsLayout, this.firstItem, new ViewFilter());
		}
		if (this.viewAdapter == null || this.viewAdapter.getCount() == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		this.firstItem = this.currentItem - VISIBLE_ITEMS / 2 - 1;
		int itemsCount = this.viewAdapter.getCount();
		for (int i = this.firstItem; i < this.firstItem + VISIBLE_ITEMS + 2; i++) {
			View item;
			if (this.cyclic || (i >= 0 && i < itemsCount)) {
				int index = (i % itemsCount + itemsCount) % itemsCount;
				item = this.viewAdapter.getView(index, this.recycler.obtainCachedView(), this.itemsLayout);
			} else {
				item = this.viewAdapter.createView(this.recycler.obtainHiddenView(), this.itemsLayout);
			}
			this.itemsLayout.addView(item, new LinearLayout.LayoutParams(-1, itemHeight));
		}
		int width = getWidth();
		int height = itemHeight * (VISIBLE_ITEMS + 2);
		this.itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		this.itemsLayout.layout(0, 0, width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.viewAdapter == null || this.viewAdapter.getCount() == 0) {
			return;
		}
		buildItems();
		int itemHeight = getItemHeight();
		// The current item's row sits in the middle, shifted by the scrolling offset.
		int top = (this.currentItem - this.firstItem) * itemHeight + (itemHeight - getHeight()) / 2;
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), getHeight());
		canvas.translate(0, -top + this.scrollingOffset);
		this.itemsLayout.draw(canvas);
		canvas.restore();
	}
}
