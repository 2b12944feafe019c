/*
 * Opens a new PayVerifyDialog on each click of MainTest's redeem-code button. The dialog reports
 * its outcome to a RedeemResultCallback, which shows it as a toast.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.PayVerifyDialog;

final class RedeemCodeListener implements View.OnClickListener {
    final MainTest activity;

    RedeemCodeListener(final MainTest activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
    	PayVerifyDialog dialog =new PayVerifyDialog(activity.context, new RedeemResultCallback(this));
        dialog.show();
    }
}
