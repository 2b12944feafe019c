/*
 * Click handler for MainTest's rank-page button and the only listener here that calls SingleAPI
 * rather than SdkAPI; each click invokes showRankPage.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;

final class RankPageListener implements View.OnClickListener {
    final MainTest activity;

    RankPageListener(final MainTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        SingleAPI.showRankPage();
    }
}
