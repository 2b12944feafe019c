/*
 * Recycles WheelView item views. detachViews removes the children that fall outside a ViewFilter
 * range and files each one as cached (a real item, or any item on a cyclic wheel) or hidden (an
 * empty slot). obtainCachedView and obtainHiddenView return them oldest first.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * WheelView 条目视图回收器</br>
 */
public final class ItemRecycler {
	private List		cachedViews;

	private List		hiddenViews;

	private WheelView	wheelView;

	public ItemRecycler(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	private static View pollView(List vs) {
		View v = null;
		if ((vs != null) && (vs.size() > 0)) {
			v = (View) vs.get(0);
			vs.remove(0);
		}
		return v;
	}

	private static List pushView(View view, List views) {
		if (views == null) views = new LinkedList();
		views.add(view);
		return views;
	}

	/**
	 * Walks the container with vFirstItemPos as the adapter index of child i. Example: first index
	 * 3, filter holding 5..7, five children. The children for 3 and 4 are each removed at index 0,
	 * which moves the first position to 5. Children 5, 6 and 7 stay, and 5 is returned.
	 */
	public final int detachViews(LinearLayout vContainer, int vFirstItemPos, ViewFilter vFilter) {
		int vNewFirstItemPos = vFirstItemPos;
		for (int i = 0; i < vContainer.getChildCount();) {
			if (vFilter.contains(vFirstItemPos)) {
				i++;
			} else {
				View vItem = vContainer.getChildAt(i);
				int vItemsCount = this.wheelView.getViewAdapter().getCount();
				if (((vFirstItemPos >= 0) && (vFirstItemPos < vItemsCount)) || (this.wheelView.isCyclic())) this.cachedViews = pushView(vItem, this.cachedViews);
				else this.hiddenViews = pushView(vItem, this.hiddenViews);
				vContainer.removeViewAt(i);
				if (i == 0) vNewFirstItemPos++;
			}
			vFirstItemPos++;
		}
		return vNewFirstItemPos;
	}

	public final View obtainCachedView() {
		return pollView(this.cachedViews);
	}

	public final View obtainHiddenView() {
		return pollView(this.hiddenViews);
	}

	public final void clear() {
		if (this.cachedViews != null) {
			this.cachedViews.clear();
		}
		if (this.hiddenViews != null) {
			this.hiddenViews.clear();
		}
	}
}
