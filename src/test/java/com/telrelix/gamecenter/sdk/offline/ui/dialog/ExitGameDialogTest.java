package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.config.Constants;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowAlertDialog;

/** Without recommended apps the exit dialog asks in a plain alert; cancel keeps the game running. */
@RunWith(RobolectricTestRunner.class)
public class ExitGameDialogTest {

    @Before
    public void frameByFrame() {
        // Frames come with the clock, so the dialogs' endless spinner animations stay finite.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void plainAlertAsksAndCancelKeepsTheGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkGlobals.appContext = activity;
        Constants.isShow = false;
        ExitGameDialog dialog = new ExitGameDialog(activity, null);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit game", shadowOf(alert).getTitle().toString());
        assertEquals("Do you want to exit the game?", shadowOf(alert).getMessage().toString());
        assertEquals("Exit", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertFalse(alert.isShowing());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
