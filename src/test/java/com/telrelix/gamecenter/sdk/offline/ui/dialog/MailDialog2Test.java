package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.MailManager;
import com.telrelix.gamecenter.sdk.offline.data.MailMessage;

import java.util.ArrayList;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The mail box lists the held mails, unread first, and a tapped row opens that mail. */
@RunWith(RobolectricTestRunner.class)
public class MailDialog2Test {

    @Before
    public void frameByFrame() {
        // Frames come with the clock, so the dialogs' endless spinner animations stay finite.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void listsMailsUnreadFirstAndOpensTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkGlobals.appContext = activity;
        ArrayList mails = new ArrayList();
        mails.add(mail(1, "Read before", 1));
        mails.add(mail(2, "New gift", 0));
        MailManager.getInstance().mails = mails;

        MailDialog2 dialog = new MailDialog2(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        assertEquals(2, list.getAdapter().getCount());
        LinearLayout first = (LinearLayout) list.getAdapter().getView(0, null, list);
        assertEquals("New gift", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("Read before", ((TextView) ((LinearLayout) list.getAdapter().getView(1, null, list)).getChildAt(0)).getText().toString());

        list.performItemClick(first, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(dialog.isShowing());
        MailDialog opened = (MailDialog) ShadowDialog.getLatestDialog();
        assertSame(mails.get(1), opened.mailItem);
    }

    private static MailMessage mail(int id, String title, int read) {
        MailMessage mail = new MailMessage();
        mail.id = id;
        mail.title = title;
        mail.content = title + " content";
        mail.value = "";
        mail.read = read;
        return mail;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
