/*
 * Sends a recharge log of type 3 on each click: initLog(3), then hard-coded charge values are set
 * on the LogManager singleton, then sendLogWithCallback(3, "").
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class RechargeLogListener implements View.OnClickListener {
    final LogTest activity;

    RechargeLogListener(final LogTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        LogApi.initLog(3);
        // The cast narrows the double literal 20.0 to float.
        LogManager.getInstance().setChargeMoney((float) 20.0);
        LogManager.getInstance().setChargeChargeId(21);
        LogManager.getInstance().setChargeLevel(-1);
        LogManager.getInstance().setChargeHeroId("12_3,1_4");
        LogManager.getInstance().setChargePath(32);
        LogApi.sendLogWithCallback(3, "");
    }
}
