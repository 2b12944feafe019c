package android.support.v4.view;

import android.view.View;

/**
 * Stands in for android.support.v4.view.PagerAdapter of the support-v4 library (served only as an
 * AAR): supplies the pages of a ViewPager. Only the members the SDK's ad pager calls.
 */
public abstract class PagerAdapter {

    /** Number of pages. */
    public abstract int getCount();

    /** Adds the page for position to container and returns the key object standing for it. */
    public abstract Object instantiateItem(View container, int position);

    /** Removes the page for position (with its key object) from container. */
    public abstract void destroyItem(View container, int position, Object object);

    /** Whether view is the page view of the key object that instantiateItem returned. */
    public abstract boolean isViewFromObject(View view, Object object);
}
