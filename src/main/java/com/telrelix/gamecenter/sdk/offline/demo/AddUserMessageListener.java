package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;

final class AddUserMessageListener implements View.OnClickListener {
    final MainTest activity;

    AddUserMessageListener(final MainTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {

        // no logged-in user yet
        if (SdkGlobals.currentAccount == null) {
            // A toast is shown only on the main thread, and it comes before any thread is started.
            Toast.makeText(activity.context, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
        } else {
            // The thread reads currentAccount.id, so it is started only once currentAccount has been
            // checked for null.
            new AddUserMessageThread(this).start();
        }
    }
}
