/*
 * Sends an export log of type 5 on each click: initLog(5), then the LogManager singleton has its
 * output type set and its game mode reset and gets a sample string through setConsumeItems, then
 * sendLogWithCallback(5, "").
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class ExportLogListener implements View.OnClickListener {
    final LogTest activity;

    ExportLogListener(final LogTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        LogApi.initLog(5);
        LogManager.getInstance().setOutputType();
        LogManager.getInstance().resetOutputGameMode();
        LogManager.getInstance().setConsumeItems("12_3,1_4");
        LogApi.sendLogWithCallback(5, "");

    }
}
