package com.telrelix.gamecenter.sdk.offline.demo;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

/**
 * Runs the network call off the main thread.
 */
final class AddUserMessageThread extends Thread {
    final AddUserMessageListener listener;

    AddUserMessageThread(final AddUserMessageListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The client is built only for what its constructor does; the call below is static and
        // does not use the instance.
        new GameApiClient(listener.activity.context);

        // currentAccount can be cleared after the listener checked it, and this line then throws a
        // NullPointerException on this thread.
        GameApiClient.addUserMessage(SdkGlobals.appId, SdkGlobals.currentAccount.level);
    }
}
