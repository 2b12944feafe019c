package android.support.v4.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for android.support.v4.view.ViewPager of the support-v4 library (served only as an
 * AAR): a container that shows one page of its PagerAdapter at a time, keeps the pages next to the
 * current one added, moves between pages by setCurrentItem or a horizontal swipe, and reports to
 * its OnPageChangeListener. Only the members the SDK's ad pager calls.
 */
public class ViewPager extends ViewGroup {

    /** Callbacks on page changes. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    /** Key objects of the added pages by position. */
    private final SparseArray<Object> items = new SparseArray<Object>();
    private int curItem;
    private float downX;
    private int downScrollX;
    private boolean dragging;

    public ViewPager(Context context) {
        super(context);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (int i = 0; i < items.size(); i++) {
                this.adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
            }
            items.clear();
        }
        this.adapter = adapter;
        curItem = 0;
        scrollTo(0, 0);
        populate();
        requestLayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != curItem;
        curItem = item;
        populate();
        scrollTo(curItem * getWidth(), 0);
        pageScrolled();
        if (changed && listener != null) {
            listener.onPageSelected(curItem);
        }
    }

    /** Adds the current page and its neighbours through the adapter and removes the others. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int first = Math.max(0, curItem - 1);
        int last = Math.min(count - 1, curItem + 1);
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            if (position < first || position > last) {
                adapter.destroyItem(this, position, items.valueAt(i));
                items.removeAt(i);
            }
        }
        for (int position = first; position <= last; position++) {
            if (items.indexOfKey(position) < 0) {
                items.put(position, adapter.instantiateItem(this, position));
            }
        }
    }

    /** Position of the page whose view child is, or -1. */
    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.isViewFromObject(child, items.valueAt(i))) {
                return items.keyAt(i);
            }
        }
        return -1;
    }

    private void pageScrolled() {
        int width = getWidth();
        if (listener == null || width <= 0) {
            return;
        }
        int x = Math.max(0, getScrollX());
        int position = x / width;
        int offsetPixels = x - position * width;
        listener.onPageScrolled(position, (float) offsetPixels / width, offsetPixels);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = positionOf(child) * width;
            child.layout(left, 0, left + width, b - t);
        }
        if (!dragging) {
            scrollTo(curItem * width, 0);
            pageScrolled();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downScrollX = getScrollX();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 16) {
            // A horizontal drag over a page takes the gesture from the page.
            startDrag();
            return true;
        }
        return false;
    }

    private void startDrag() {
        if (!dragging) {
            dragging = true;
            if (listener != null) {
                listener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        int width = getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDrag();
                int max = (adapter.getCount() - 1) * width;
                int x = downScrollX + (int) (downX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, max)), 0);
                pageScrolled();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A swipe over a third of the width moves one page; a shorter one snaps back.
                int dx = (int) (downX - ev.getX());
                int target = curItem;
                if (dragging && width > 0 && Math.abs(dx) > width / 3) {
                    target = dx > 0 ? curItem + 1 : curItem - 1;
                }
                dragging = false;
                setCurrentItem(target);
                if (listener != null) {
                    listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }
}
