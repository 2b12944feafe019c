/*
 * Checks url with AccountManager.isTokenValid on a separate thread, using the given context; any
 * result is discarded, so nothing reaches the caller.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.account.AccountManager;

final class UrlLoadThread extends Thread {
    private final String url;
    private final Context context;

    UrlLoadThread(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public final void run() {
        AccountManager accountManager = new AccountManager(context);
        accountManager.isTokenValid(url);

    }
}
