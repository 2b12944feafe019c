package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the rule button between its normal and pressed images as touch events arrive.
 */
final class RuleTouchListener
    implements View.OnTouchListener
{
    RuleTouchListener(LotteryDialog lotterydialog)
    {
        dialog = lotterydialog;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Actions 3 (CANCEL), 1 (UP), 4 (OUTSIDE) and 10 (HOVER_EXIT) restore the normal image;
        // any other action, such as DOWN or MOVE, shows the pressed one.
        if(motionevent.getAction() == 3 || motionevent.getAction() == 1 || motionevent.getAction() == 4 || motionevent.getAction() == 10)
            view.setBackgroundDrawable(dialog.sdkManager.getDrawable("assets/lottery/lottery_rule_btn.png"));
        else
            view.setBackgroundDrawable(dialog.sdkManager.getDrawable("assets/lottery/lottery_rule_btn_clicked.png"));
        // Returning false leaves the event unconsumed, so RuleClickListener still receives the
        // click.
        return false;
    }

    private final LotteryDialog dialog;
}
