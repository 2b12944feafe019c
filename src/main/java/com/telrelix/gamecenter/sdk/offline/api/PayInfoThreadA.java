/*
 * Background job that builds an AppInfo through AppInfoRequest.buildUuid, caches it in
 * SdkGlobals.views under key 1100 and launches the game box with it.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.data.AppInfo;
import com.telrelix.gamecenter.sdk.offline.network.AppInfoRequest;

final class PayInfoThreadA extends Thread {
    @Override
    public final void run() {
        AppInfo appInfo = new AppInfoRequest(SdkGlobals.appContext).buildUuid();
        // A null AppInfo leaves the cache untouched and launches nothing.
        if (appInfo != null) {
            SdkGlobals.views.put(1100, appInfo);
            SingleAPI.launchGameBox(SdkGlobals.appContext, appInfo);
        }
    }
}
