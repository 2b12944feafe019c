package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

/**
 * Plays the button sound and opens an ActivityRuleDialog, but only while no wheel is marked as
 * spinning.
 */
final class RuleClickListener
    implements View.OnClickListener
{
    RuleClickListener(LotteryDialog lotterydialog)
    {
        dialog = lotterydialog;
    }

    public final void onClick(View view)
    {
        // Uses the same all-stopped check as the spin button, so the rules cannot open during a
        // spin.
        if(dialog.wheel1Stopped && dialog.wheel2Stopped && dialog.wheel3Stopped)
        {
            dialog.handler.sendEmptyMessage(1);
            (new ActivityRuleDialog(dialog.context)).show();
        }
    }

    private final LotteryDialog dialog;
}
