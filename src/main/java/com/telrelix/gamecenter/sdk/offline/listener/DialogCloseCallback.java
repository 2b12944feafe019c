/*
 * Single-method callback invoked through onClose, with no arguments or result.
 */
package com.telrelix.gamecenter.sdk.offline.listener;

public interface DialogCloseCallback {
    public void onClose();

}
