/*
 * Click handler for the activity-page button of MainTest; each click calls SdkAPI.getActivityPage
 * and ignores the clicked view.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class ActivityPageListener implements View.OnClickListener {
    final MainTest activity;

    ActivityPageListener(final MainTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
    	SdkAPI.getActivityPage();
    }
}
