/*
 * Supplies AdDialog's prebuilt host.itemViews to a ViewPager, one page per view. Each view is also
 * its own page key, so isViewFromObject is a plain identity check, and every page's click is
 * forwarded through PagerClickListener.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class AdPagerAdapter extends PagerAdapter
{

    private AdPagerAdapter(AdDialog adDialog)
    {
        host = adDialog;
    }

    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    AdPagerAdapter(AdDialog addialog, byte byte0)
    {
        this(addialog);
    }

    public final int getCount()
    {
        return host.itemViews.size();
    }

    public final Object instantiateItem(View view, int i)
    {
        ((ViewPager)view).addView((View)host.itemViews.get(i), 0);
        ((View)host.itemViews.get(i)).setOnClickListener(new PagerClickListener(this));
        return host.itemViews.get(i);
    }

    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    public final void destroyItem(View view, int i, Object obj)
    {
        ((ViewPager)view).removeView((View)host.itemViews.get(i));
    }

    final AdDialog host;
}
