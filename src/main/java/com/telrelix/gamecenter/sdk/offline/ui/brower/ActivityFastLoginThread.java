/*
 * Runs SingleAPI.fastLogin on its own thread; the BrowserActivity is stored, but run does not use
 * it.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;

final class ActivityFastLoginThread extends Thread {

    final BrowserActivity activity;

    ActivityFastLoginThread(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SingleAPI.fastLogin();
    }
}
