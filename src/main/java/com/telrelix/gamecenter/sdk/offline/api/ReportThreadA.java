/*
 * Runs a fast login through a new AccountManager built from the shared app context, off the
 * caller's thread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.AccountManager;

final class ReportThreadA extends Thread {
    @Override
    public final void run() {
        new AccountManager(SdkGlobals.appContext).fastLogin();
    }
}
