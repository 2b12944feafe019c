package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** The lottery wheel: a spin turns the three wheels, and when they stop the award is credited and shown. */
@RunWith(RobolectricTestRunner.class)
public class LotteryDialogTest {

    @Before
    public void frameByFrame() {
        // Frames come with the clock, so the dialogs' endless spinner animations stay finite.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void firstSpinStopsOnTheScriptedTripleAndCreditsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkGlobals.appContext = activity;
        LotteryDialog dialog = new LotteryDialog(activity, 100, 10);
        dialog.show();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(100));

        dialog.findViewById(20500).performClick();
        assertEquals("the first spin costs 10 coins (lottery_config.xml)", 90, dialog.coins);
        // The wheels' scroller reposts itself at once; time passes between frames as on a device.
        for (int frame = 0; frame < 20000 && !(dialog.wheel1Stopped && dialog.wheel2Stopped && dialog.wheel3Stopped); frame++) {
            looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        }
        assertTrue(dialog.wheel1Stopped && dialog.wheel2Stopped && dialog.wheel3Stopped);
        // The first spin is scripted to stop on three coins (item 1), worth 100 coins.
        assertEquals(1, dialog.drawCounts[0]);
        assertEquals(1, dialog.drawCounts[1]);
        assertEquals(1, dialog.drawCounts[2]);
        assertEquals(190, dialog.coins);
        looper.idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AwardDialog);
    }

    @Test
    public void aSpinTheBalanceCannotPayForLeavesTheBalanceAndTheWheels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkGlobals.appContext = activity;
        LotteryDialog dialog = new LotteryDialog(activity, 5, 10);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        dialog.findViewById(20500).performClick();
        assertEquals("the first spin's 10 coins are not taken from 5", 5, dialog.coins);
        assertTrue(dialog.wheel1Stopped && dialog.wheel2Stopped && dialog.wheel3Stopped);
    }
}
