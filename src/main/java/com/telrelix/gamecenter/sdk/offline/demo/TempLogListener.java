/*
 * Sends a log of type 6 on each click: initLog(6), then sample values go to the snap setters of
 * the LogManager singleton, two of which take no argument, then sendLogWithCallback(6, "").
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class TempLogListener implements View.OnClickListener {
    final LogTest activity;

    TempLogListener(final LogTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        LogApi.initLog(6);
        LogManager.getInstance().setSnapHeroId("12_3,1_4");
        LogManager.getInstance().setSnapItems("12_3,1_4");
        LogManager.getInstance().setSnapLevel();
        LogManager.getInstance().setSnapPetId("2");
        LogManager.getInstance().setSnapType();
        LogApi.sendLogWithCallback(6, "");

    }

}
