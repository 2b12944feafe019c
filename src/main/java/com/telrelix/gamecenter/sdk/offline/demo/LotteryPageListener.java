/*
 * Click handler for MainTest's nearby-players button; each click calls SdkAPI.showLotteryPage with
 * the fixed arguments 5000 and 100.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class LotteryPageListener implements View.OnClickListener {
    final MainTest activity;

    LotteryPageListener(final MainTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        SdkAPI.showLotteryPage(5000,100);
    }
}
