/*
 * Background job with the same steps as PayInfoThreadA: build an AppInfo, store it under key 1100
 * in SdkGlobals.views, then launch the game box.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.data.AppInfo;
import com.telrelix.gamecenter.sdk.offline.network.AppInfoRequest;

final class PayInfoThreadB extends Thread {
    @Override
    public final void run() {
        AppInfo appInfo = new AppInfoRequest(SdkGlobals.appContext).buildUuid();
        // When buildUuid returns null, neither the cache write nor the launch happens.
        if (appInfo != null) {
            SdkGlobals.views.put(1100, appInfo);
            SingleAPI.launchGameBox(SdkGlobals.appContext, appInfo);
        }
    }
}
