/*
 * Sends a death log of type 1 on each click, filled with hard-coded sample values. It uses the
 * same sequence as the other log listeners: initLog(1), then the thirteen death setters on the
 * LogManager singleton, then sendLogWithCallback(1, "").
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class DeathLogListener implements View.OnClickListener {
    final LogTest activity;

    DeathLogListener(final LogTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        LogApi.initLog(1);
        LogManager.getInstance().setDeathScore(20);
        LogManager.getInstance().setDeathDistance(12);
        LogManager.getInstance().setDeathDeadRoadName(12);
        LogManager.getInstance().setDeathReviveCount(0);
        LogManager.getInstance().setDeathItemCosts("12_3,1_4");
        LogManager.getInstance().setDeathDiamondNum(0);
        LogManager.getInstance().setDeathResult(1);
        LogManager.getInstance().setDeathItems("12_3,1_4");
        LogManager.getInstance().setDeathGameStar(3);
        LogManager.getInstance().setDeathCoinCollection(120);
        LogManager.getInstance().setDeathGameTime(10);
        LogManager.getInstance().setDeathPath(2);
        LogManager.getInstance().setDeathHeroId("12_3,1_4");
        // Uses the same type 1 as the initLog call above, with an empty string as the second
        // argument, as every log listener in this package does.
        LogApi.sendLogWithCallback(1, "");
    }
}
