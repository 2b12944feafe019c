/*
 * Sends a click log of type 7 on each click: initLog(7) comes first, then the LogManager singleton
 * gets a sample hero id and has its target id and page reset, then sendLogWithCallback(7, "")
 * comes last.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class ClickLogListener implements View.OnClickListener {
    final LogTest activity;

    ClickLogListener(final LogTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        LogApi.initLog(7);
        LogManager.getInstance().setClickHeroId("12_3,1_4");
        LogManager.getInstance().resetClickTargetId();
        LogManager.getInstance().resetClickPage();
        LogApi.sendLogWithCallback(7, "");
    }
}
