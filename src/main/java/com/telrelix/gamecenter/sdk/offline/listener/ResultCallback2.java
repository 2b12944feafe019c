package com.telrelix.gamecenter.sdk.offline.listener;

/**
 * Receives the outcome of one operation as variable-length strings, on success or on failure.
 */
public interface ResultCallback2 {

    public void onSuccess(String... str);

    public void onFailure(String... str);

}
