package com.telrelix.gamecenter.sdk.offline.crash;

import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the player, on a looper of its own, that the game hit an error and is closing; the crash
 * handler waits half a second for it before it ends the process.
 */
final class CrashReportThread extends Thread {
    private final PluginInstaller handler;

    CrashReportThread(PluginInstaller handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        Looper.prepare();
        Toast.makeText(handler.context, "很抱歉，程序出现异常，即将退出。", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
