package com.telrelix.gamecenter.sdk.offline.listener;

/**
 * Receives variable-length messages at info and warning level.
 */
public interface ResultCallback2 {

    public void logInfo(String... str);

    public void logWarn(String... str);

}
