/*
 * Background login sequence: refresh startup ads and recommended apps, run a fast login, tell
 * Unity the login finished with "1", then load activity ads, mail and the activity list. The later
 * steps read SdkAPI.getToken and getUid only after fastLogin has returned, so moving them above it
 * changes what they see.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ActivityAdManager;
import com.telrelix.gamecenter.sdk.offline.account.ActivityIconManager;
import com.telrelix.gamecenter.sdk.offline.account.InitAdManager;
import com.telrelix.gamecenter.sdk.offline.account.MailManager;
import com.telrelix.gamecenter.sdk.offline.account.RecommendAppManager;

final class LoginFlowThread extends Thread {
    final private String callbackObject;

    LoginFlowThread(String callback) {
        callbackObject = callback;
    }

    @Override
    public final void run() {
        InitAdManager.getInstance(SdkGlobals.appContext).fetchAds();
        // 通知客户端充值Ad数据刷新
        InitAdManager.getInstance(SdkGlobals.appContext).notifyChargeAds();
        // 加载精品推荐
        RecommendAppManager.getInstance(SdkGlobals.appContext)
                .loadRecommendApps();

        SdkAPI.fastLogin();

        // A null or empty callback name skips the notification. The callback fires before the
        // post-login loads, so Unity does not wait on them.
        if (callbackObject != null && !"".equals(callbackObject)) {
            SingleAPI.sendMessageToUnity(callbackObject, "1");
        }

        // 保存活动图标
        ActivityAdManager.getInstance(SdkGlobals.appContext).saveAds(
                SdkAPI.getToken());
        // 加载邮件
        MailManager.getInstance().loadMails(SdkAPI.getToken());
        // 加载活动列表
        ActivityIconManager.getInstance(SdkGlobals.appContext)
                .fetchActivity(SdkAPI.getUid());

    }
}
