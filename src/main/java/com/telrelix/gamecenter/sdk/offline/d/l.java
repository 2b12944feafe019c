package com.telrelix.gamecenter.sdk.offline.d;

import com.telrelix.gamecenter.sdk.offline.listener.CloseListener;

/**
 * The game's name for the user-message dialog's close callback (SdkAPI.showUserMsg): it is
 * told the unread count when the dialog closes.
 */
public interface l extends CloseListener {
}
