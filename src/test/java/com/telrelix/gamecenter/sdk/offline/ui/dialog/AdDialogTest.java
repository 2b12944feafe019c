package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.data.ProductInfo;

import java.util.ArrayList;

import org.json.JSONObject;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The ad dialog pages through its notices: a swipe turns the page, a tap on the last one closes it. */
@RunWith(RobolectricTestRunner.class)
public class AdDialogTest {

    @Before
    public void frameByFrame() {
        // Frames come with the clock, so the dialogs' endless spinner animations stay finite.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void swipeTurnsThePageAndATapOnTheLastNoticeCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkGlobals.appContext = activity;
        ArrayList items = new ArrayList();
        items.add(new ProductInfo(0, new JSONObject("{\"id\":1,\"type\":1,\"image\":\"Maintenance\",\"value\":\"Tonight 2:00\"}")));
        items.add(new ProductInfo(1, new JSONObject("{\"id\":2,\"type\":1,\"image\":\"New levels\",\"value\":\"20 more\"}")));
        AdDialog dialog = new AdDialog(activity, items);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, dialog.viewPager.getCurrentItem());
        assertEquals("Notice", dialog.titleView.getText().toString());

        int width = dialog.viewPager.getWidth();
        assertTrue(width > 0);
        long t = SystemClock.uptimeMillis();
        dialog.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.9f, 50, 0));
        dialog.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, width * 0.5f, 50, 0));
        dialog.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, width * 0.1f, 50, 0));
        assertEquals(1, dialog.viewPager.getCurrentItem());
        assertEquals(1, dialog.currentIndex);

        ((android.view.View) dialog.itemViews.get(1)).performClick();
        assertFalse(dialog.isShowing());
    }
}
