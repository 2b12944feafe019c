package com.velbeno.popstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The ad helper through its example caller: toasts, the continue dialog at GAME_PAUSE, the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class AdExampleTest {

	@Test
	public void toastsAndDialogsOnTheActivityHandedToTheHelper() {
		AdExample example = Robolectric.buildActivity(AdExample.class).setup().get();
		ViewGroup list = (ViewGroup) ((ViewGroup) example.findViewById(android.R.id.content)).getChildAt(0);

		list.getChildAt(0).performClick();
		assertEquals("Show Banner Ad at MIDDLE_BOTTOM", ShadowToast.getTextOfLatestToast());
		list.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog pause = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("ad content!", ((TextView) pause.findViewById(android.R.id.message)).getText().toString());
		pause.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("continue", ShadowToast.getTextOfLatestToast());

		list.getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("RATE button pressed", ShadowToast.getTextOfLatestToast());
	}
}
