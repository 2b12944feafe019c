/*
 * Sends a tap on the promotion banner to ExitGameDialog.downloadApp with Constants.impApp, the
 * same app whose image PromoIconLoader fetches.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

final class PromoClickListener implements View.OnClickListener {
    final ExitGameDialog dialog;

    PromoClickListener(ExitGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.downloadApp(Constants.impApp);
    }
}
