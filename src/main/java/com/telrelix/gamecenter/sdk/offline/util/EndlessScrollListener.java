/*
 * Tracks which rows of a list are on screen and, once scrolling stops near the end of the
 * adapter's items, sends a load request to a Handler. onScroll records the first and last visible
 * positions and the total count. onScrollStateChanged reads those stored values later, so it
 * relies on onScroll having run for the current layout.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * 滚动监听.
 */
public final class EndlessScrollListener implements AbsListView.OnScrollListener
{
	private BaseAdapter adapter = null;
	private int firstVisibleItem;
	private int lastVisibleItem;
	private int totalItemCount = 0;
	private String loadTag = null;
	private boolean loadEnabled = true;
	private int itemLimit = 0;
	private int preloadCount = 0;
	private int messageWhat = -1;
	private Handler handler = null;
	
	public EndlessScrollListener(BaseAdapter adapter)
	{
		this.adapter = adapter;
	}

	/* (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		this.firstVisibleItem = firstVisibleItem;
		// The last position is inclusive: first 10 with 5 visible gives 14.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		this.totalItemCount = totalItemCount;
	}
	

	/* (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 */
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (loadEnabled)
		{
			// 0 is the idle state, so the check runs only once a scroll comes to rest, not on
			// every frame.
			if (scrollState == 0)
			{
				// With 20 adapter items and preloadCount 0, this passes once position 19 is
				// visible; the list's total count must also not exceed itemLimit.
				if (lastVisibleItem >= (adapter.getCount() - preloadCount) && totalItemCount <= itemLimit)
				{
					if (handler != null)
					{
						Message message = new Message();
						message.what = messageWhat;
						message.obj = loadTag;
						handler.sendMessage(message);
					}
				}
			}
		}
	}
}
