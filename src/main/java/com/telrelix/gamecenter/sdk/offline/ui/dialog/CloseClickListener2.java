package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

/**
 * Close-button handler for LotteryDialog; dismissing also releases the dialog's SoundPool through
 * its dismiss override.
 */
final class CloseClickListener2
    implements View.OnClickListener
{
    CloseClickListener2(LotteryDialog lotterydialog)
    {
        dialog = lotterydialog;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    private final LotteryDialog dialog;
}
