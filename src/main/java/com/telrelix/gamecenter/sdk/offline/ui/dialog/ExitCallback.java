/*
 * Single callback that DismissClickListener calls just before its ConfirmDialog closes.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

public interface ExitCallback {

    void onExit();
}
