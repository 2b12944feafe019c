/*
 * Turns messages from MainTest's worker threads into toasts, choosing the toast by message code
 * and ignoring unknown codes.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.ui.widgets.CustomToast;

final class MainMessageHandler extends Handler {
    final MainTest activity;

    /**
     * The no-argument Handler constructor binds to the current thread's Looper. MainTest creates
     * this handler while the activity itself is constructed on the main thread, so handleMessage
     * runs there and can show toasts.
     */
    MainMessageHandler(final MainTest activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 2:
                CustomToast.getInstance(activity.context).show(msg.obj.toString());
                break;
            case 4:
                Toast.makeText(activity.context, "\u7f51\u7edc\u9519\u8bef", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                CustomToast.getInstance(activity.context).show(msg.obj.toString());
                break;
            case 6:
                // Needs msg.obj to be an Integer, as UnreadCountThread sends it; cases 2 and 5
                // likewise need a non-null obj.
                int unreadcount = (Integer) msg.obj;
                Toast.makeText(activity.context, "玩家消息数=" + unreadcount, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
