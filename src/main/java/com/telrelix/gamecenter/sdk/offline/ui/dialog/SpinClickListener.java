package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.account.LotteryManager;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;

/**
 * Starts a lottery spin. It charges the cost set by refreshCost against the dialog's coins or
 * diamonds, reports the charge, asks LotteryManager for a result and scrolls each wheel by that
 * result.
 */
final class SpinClickListener
    implements View.OnClickListener
{
    SpinClickListener(LotteryDialog lotterydialog)
    {
        dialog = lotterydialog;
    }

    public final void onClick(View view)
    {
        // Ignored while any wheel is still marked as spinning.
        if(!dialog.wheel1Stopped || !dialog.wheel2Stopped || !dialog.wheel3Stopped)
            return;
        // The balance is reduced before the check, and a failed check restores the
        // cost.
        if(dialog.costType == 1)
        {
            dialog.diamonds = dialog.diamonds - dialog.costAmount;
            // With 10 diamonds and a cost of 20 the balance drops to -10, so 20 is added back, the
            // toast shows and the spin stops here.
            if(dialog.diamonds < 0)
            {
                dialog.diamonds = dialog.diamonds + dialog.costAmount;
                Toast.makeText(dialog.context, "\u94BB\u77F3\u4E0D\u8DB3\uFF0C\u5F39\u51FA\u8BA1\u8D39\u70B9", Toast.LENGTH_SHORT).show();
                return;
            }
        } else
        {
            dialog.coins = dialog.coins - dialog.costAmount;
            if(dialog.coins < 0)
            {
                dialog.coins = dialog.coins + dialog.costAmount;
                Toast.makeText(dialog.context, "\u91D1\u5E01\u4E0D\u8DB3\uFF0C\u5F39\u51FA\u8BA1\u8D39\u70B9", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Sends "reduceUserItems" with "type_amount" such as "1_20", only after the local charge
        // succeeded.
        SingleAPI.sendMessageToUnity("reduceUserItems", (new StringBuilder(String.valueOf(dialog.costType))).append("_").append(dialog.costAmount).toString());
        dialog.redLine.setVisibility(8);
        // generateResult gives one value per wheel.
        dialog.results = LotteryManager.getInstance(dialog.context).generateResult();
        // Plays the button sound, then the start sound.
        dialog.handler.sendEmptyMessage(1);
        dialog.handler.sendEmptyMessage(4);
        // Each wheel scrolls by its negated result, and a result of 0 leaves that wheel still. The
        // second argument rises from 4000 on the left to 6000 on the right.
        int i = -dialog.results[0];
        if(i != 0)
            dialog.leftWheel.scroll(i, 4000);
        int j = -dialog.results[1];
        if(j != 0)
            dialog.middleWheel.scroll(j, 5000);
        int k = -dialog.results[2];
        if(k != 0)
            dialog.rightWheel.scroll(k, 6000);
    }

    private final LotteryDialog dialog;
}
