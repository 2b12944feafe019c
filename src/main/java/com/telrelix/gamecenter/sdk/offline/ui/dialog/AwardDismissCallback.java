package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.listener.AwardCallback;

/**
 * Links the award popup back to the lottery: on claim it calls refreshCost on the LotteryDialog
 * that started the countdown, which resets the wheels and reloads the next cost.
 */
final class AwardDismissCallback
    implements AwardCallback
{
    AwardDismissCallback(AwardCountdown awardcountdown)
    {
        timer = awardcountdown;
    }

    public final void onTask()
    {
        timer.dialog.refreshCost();
    }

    final AwardCountdown timer;
}
