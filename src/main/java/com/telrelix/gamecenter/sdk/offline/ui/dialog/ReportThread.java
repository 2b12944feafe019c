/*
 * Reports, off the UI thread, action code 100 for one app through EventSender with the current SDK
 * token; downloadApp starts it on each download attempt before any store check.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventSender;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.data.AppStoreRef;

final class ReportThread extends Thread {
    final ExitGameDialog dialog;
    private final AppStoreRef app;

    ReportThread(ExitGameDialog exitGameDialog, AppStoreRef promotionApp) {
        this.dialog = exitGameDialog;
        this.app = promotionApp;
    }

    @Override
    public final void run() {
        try {
            // A null app reports nothing; any failure is printed and goes no further, so the
            // dialog is never affected.
            if (this.app != null) {
                EventSender eventSender = EventSender.getInstance(this.dialog.context);
                String token = SdkAPI.getToken();
                eventSender.reportAction(token, this.app.getAppId(), 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
