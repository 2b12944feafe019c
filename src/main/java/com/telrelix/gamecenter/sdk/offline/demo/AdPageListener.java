/*
 * Click handler that MainTest puts on its popup button; each click only calls SdkAPI.getAdPage and
 * ignores the clicked view.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class AdPageListener implements View.OnClickListener {
    final MainTest activity;

    AdPageListener(final MainTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
    	SdkAPI.getAdPage();
    }
}
