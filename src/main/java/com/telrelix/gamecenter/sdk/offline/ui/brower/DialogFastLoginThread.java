/*
 * Runs SingleAPI.fastLogin on its own thread. BrowserDialog.buildUrl starts it when no account is
 * current.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;

final class DialogFastLoginThread extends Thread {

    final BrowserDialog dialog;

    DialogFastLoginThread(BrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        SingleAPI.fastLogin();
    }
}
