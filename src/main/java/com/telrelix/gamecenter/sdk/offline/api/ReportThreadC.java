/*
 * Background startup sequence like LoginFlowThread but without the charge-ad notice or any Unity
 * callback. It fetches ads, loads recommended apps and runs a fast login, then loads activity ads,
 * mail and the activity list.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ActivityAdManager;
import com.telrelix.gamecenter.sdk.offline.account.ActivityIconManager;
import com.telrelix.gamecenter.sdk.offline.account.InitAdManager;
import com.telrelix.gamecenter.sdk.offline.account.MailManager;
import com.telrelix.gamecenter.sdk.offline.account.RecommendAppManager;

final class ReportThreadC extends Thread {
    @Override
    public final void run() {
        InitAdManager.getInstance(SdkGlobals.appContext).fetchAds();
        // 加载精品推荐
        RecommendAppManager.getInstance(SdkGlobals.appContext)
                .loadRecommendApps();
        // The calls after this one read the token and uid, so they stay after the login.
        SdkAPI.fastLogin();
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
