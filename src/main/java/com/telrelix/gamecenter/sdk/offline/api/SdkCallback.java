/*
 * Empty interface with no methods; CallbackNotifyThread accepts an instance of it.
 */
package com.telrelix.gamecenter.sdk.offline.api;

public interface SdkCallback {
}
