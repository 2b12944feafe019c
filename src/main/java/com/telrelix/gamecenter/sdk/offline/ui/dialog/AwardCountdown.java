package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.os.CountDownTimer;

import java.util.ArrayList;

/**
 * A single 500 ms countdown that, when it finishes, opens an AwardDialog for the drawn awards.
 * Claiming in that popup refreshes the lottery's cost via AwardDismissCallback.
 */
final class AwardCountdown extends CountDownTimer
{
    AwardCountdown(LotteryDialog lotterydialog, ArrayList arraylist)
    {
        // The interval equals the total, so onTick does nothing and only onFinish matters.
        super(500L, 500L);
        dialog = lotterydialog;
        awards = arraylist;
    }

    public final void onFinish()
    {
        (new AwardDialog(dialog.context, awards, new AwardDismissCallback(this))).show();
    }

    public final void onTick(long l)
    {
    }

    final LotteryDialog dialog;
    private final ArrayList awards;
}
