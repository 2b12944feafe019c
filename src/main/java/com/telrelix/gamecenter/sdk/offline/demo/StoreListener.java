/*
 * Click handler for MainTest's SMS store button; each click calls SdkAPI.showStoreT and ignores
 * the clicked view.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class StoreListener implements View.OnClickListener {
    final MainTest activity;

    StoreListener(final MainTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
    	SdkAPI.showStoreT();
    }
}
