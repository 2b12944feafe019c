package com.telrelix.gamecenter.sdk.offline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tapping the download-finished notification clears it and starts installing the package. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void clearsTheNotificationAndInstallsTheDownload() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(7, new Notification.Builder(app, "download").setContentTitle("done").build());
        Intent intent = new Intent(app, NotificationActivity.class);
        intent.putExtra("action", "install");
        intent.putExtra("path", "/sdcard/.telrelix/app/game.apk");
        intent.putExtra("package", "com.example.game");
        intent.putExtra("id", 7);

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();

        assertNull(shadowOf(manager).getNotification(7));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("/sdcard/.telrelix/app/game.apk", install.getData().getPath());
        assertTrue(activity.isFinishing());
    }
}
