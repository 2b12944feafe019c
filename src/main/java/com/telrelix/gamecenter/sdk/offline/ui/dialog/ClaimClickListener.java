package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.account.LotteryManager;

/**
 * Handles the award popup's claim button: it calls LotteryManager.addLotteryTimes, then the
 * popup's callback if there is one, and then dismisses the popup.
 */
final class ClaimClickListener
    implements android.view.View.OnClickListener
{
    ClaimClickListener(AwardDialog awarddialog)
    {
        dialog = awarddialog;
    }

    public final void onClick(View view)
    {
        // This runs before the callback, so the refreshCost reached through it asks getNextTip
        // only after this update.
        LotteryManager.getInstance(dialog.context).addLotteryTimes();
        if(dialog.callback != null)
            dialog.callback.onTask();
        dialog.dismiss();
    }

    private final AwardDialog dialog;
}
