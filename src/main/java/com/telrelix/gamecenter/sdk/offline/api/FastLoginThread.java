/*
 * Runs SingleAPI.fastLogin on a separate thread, off the caller's thread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

final class FastLoginThread extends Thread {
    @Override
    public final void run() {
        SingleAPI.fastLogin();
    }
}
