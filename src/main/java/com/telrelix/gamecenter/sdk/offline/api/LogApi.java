/*
 * Static entry points that log each request and delegate to the LogManager singleton. They either
 * create a log of a given type, report one with a callback name, or report one without parameters.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.log.LogManager;

public final class LogApi {
    /**
     * The int is passed through unchanged as the log type, with no range check here.
     */
    public static void initLog(int i) {
        Log.i("LogAPI", "initLogT : logType = " + i);
        LogManager.getInstance().createLog(i);
    }

    public static void sendLogWithCallback(int i, String callback) {
        Log.i("LogAPI", "sendLogT : logType = " + i + "callback = " + callback);
        LogManager.getInstance().reportLog(i, callback);
    }

    public static void sendLogType(int i) {
        Log.i("LogAPI", "sendLogT : logType = " + i);
        LogManager.getInstance().reportLogWithoutParam(i);
    }
}
