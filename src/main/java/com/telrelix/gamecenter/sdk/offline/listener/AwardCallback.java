/*
 * Single-method callback interface; implementers receive onTask with no arguments.
 */
package com.telrelix.gamecenter.sdk.offline.listener;

public interface AwardCallback {

    public void onTask();

}
