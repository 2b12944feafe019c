/*
 * Sends a page-jump log of type 8 on each click: initLog(8), then the LogManager singleton gets
 * page type 1 and fixed from, to and remark strings, then sendLogWithCallback(8, "").
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class PageJumpLogListener implements View.OnClickListener {
    final LogTest activity;

    PageJumpLogListener(final LogTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        LogApi.initLog(8);
        LogManager.getInstance().setPageType(1);
        LogManager.getInstance().setPageFrom("首页");
        LogManager.getInstance().setPageTo("游戏");
        LogManager.getInstance().setPageRemark("备注备注");
        LogApi.sendLogWithCallback(8, "");
    }
}
