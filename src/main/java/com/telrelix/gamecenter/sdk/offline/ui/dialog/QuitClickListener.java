/*
 * Quit button handler in ExitGameDialog: ends the game at once with no second prompt, taking the
 * same steps as the confirm alert's exit button.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.event.ExitGameListener;

final class QuitClickListener implements View.OnClickListener {
    final ExitGameDialog dialog;

    QuitClickListener(ExitGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.listener != null) {
            ExitGameListener callback = dialog.listener;
        }
        SdkAPI.addOnlineLog();
        ((Activity) dialog.context).finish();
        System.exit(0);
    }
}
