/*
 * Single-method callback that reports a boolean outcome through onResult.
 */
package com.telrelix.gamecenter.sdk.offline.listener;

public interface ResultCallback {

    public void onResult(boolean result);

}
