package com.telrelix.gamecenter.sdk.offline.event;

/**
 * The caller's handle passed to SdkAPI.showExitGame and kept by the exit dialog; it declares
 * no methods and is used only as a type.
 */
public interface ExitGameListener {
}
