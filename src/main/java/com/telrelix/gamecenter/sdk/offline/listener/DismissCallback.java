/*
 * HomeReceiver calls onDismiss here when the home-key broadcast arrives.
 */
package com.telrelix.gamecenter.sdk.offline.listener;

public interface DismissCallback {
    public void onDismiss();
}
