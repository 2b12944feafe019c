/*
 * Sends a consume log of type 2 built from hard-coded sample values on each click. initLog(2)
 * comes first, the LogManager singleton is filled through its consume setters, and
 * sendLogWithCallback(2, "") comes last, so the same type number is used at both ends.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class ConsumeLogListener implements View.OnClickListener {
    final LogTest activity;

    ConsumeLogListener(final LogTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        LogApi.initLog(2);
        LogManager.getInstance().setConsumeItemId(20);
        LogManager.getInstance().setConsumeDistance(12);
        LogManager.getInstance().setConsumeCardNum(2);
        LogManager.getInstance().setConsumeDiamondNum(0);
        LogManager.getInstance().setConsumeHeroId("12_3,1_4");
        LogManager.getInstance().setConsumePath(32);
        LogApi.sendLogWithCallback(2, "");
    }
}
