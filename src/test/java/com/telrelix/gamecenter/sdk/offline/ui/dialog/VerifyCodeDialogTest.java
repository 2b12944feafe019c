package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;

import java.util.ArrayList;
import java.util.List;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** Closing the verify-code dialog answers its caller "not verified". */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeDialogTest {

    @Before
    public void frameByFrame() {
        // Frames come with the clock, so the dialogs' endless spinner animations stay finite.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void closeButtonReportsFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkGlobals.appContext = activity;
        List<Boolean> results = new ArrayList<Boolean>();
        VerifyCodeDialog dialog = new VerifyCodeDialog(activity, results::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ImageView close = MailDialog2Test.find(dialog.getWindow().getDecorView(), ImageView.class);
        close.performClick();

        assertEquals(List.of(false), results);
        assertFalse(dialog.isShowing());
    }
}
