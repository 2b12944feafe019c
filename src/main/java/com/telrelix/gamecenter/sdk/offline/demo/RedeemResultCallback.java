/*
 * Result callback for the PayVerifyDialog that RedeemCodeListener opens; it shows the boolean as
 * text, so a success toasts "true" and a failure "false".
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.listener.ResultCallback;

final class RedeemResultCallback implements ResultCallback {
    final RedeemCodeListener listener;

    RedeemResultCallback(final RedeemCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean isSuccess) {
    	Toast.makeText(listener.activity.context,isSuccess +"",Toast.LENGTH_SHORT).show();
    }
}
