/*
 * Click handler that MainTest puts on its exit button; each click calls SdkAPI.getJingJiConfigT
 * with an empty string and does nothing else.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class JingJiConfigListener implements View.OnClickListener {
    final MainTest activity;

    JingJiConfigListener(final MainTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
    	SdkAPI.getJingJiConfigT("");
    }
}
