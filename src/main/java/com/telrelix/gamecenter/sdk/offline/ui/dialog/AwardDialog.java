package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.listener.AwardCallback;
import com.telrelix.gamecenter.sdk.offline.data.RangeInfo;
import com.telrelix.gamecenter.sdk.offline.util.AnimationHelper;

import java.util.ArrayList;

/**
 * Full-screen prize popup shown after a lottery draw: a rotating glow square behind a centered
 * column that holds a title image, one cell per award and a claim button. The awards list holds
 * RangeInfo entries; each cell shows the image at the entry's getSubtitle() path and its
 * getPriority() count. The dialog can be left only through the claim button, whose
 * ClaimClickListener runs the stored callback and dismisses the popup.
 */
public final class AwardDialog extends BaseDialog
{

    public AwardDialog(Context context1, ArrayList arraylist, AwardCallback awardcallback)
    {
        super(context1, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        claimButton = null;
        awards = null;
        callback = null;
        awards = arraylist;
        callback = awardcallback;
    }

    /**
     * Returning false for key code 4 (KEYCODE_BACK) skips Dialog's own back handling, so the back
     * key does not close the popup.
     */
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if(i == 4)
            return false;
        else
            return super.onKeyDown(i, keyevent);
    }

    public final void show()
    {
        super.show();
        getWindow().setBackgroundDrawable(sdkManager.getDrawable("assets/adImg/translate.png"));
        RelativeLayout relativelayout = new RelativeLayout(context);
        LinearLayout linearlayout = new LinearLayout(context);
        linearlayout.setGravity(17);
        linearlayout.setOrientation(1);
        // The glow square is width by width and centered (rule 13 is CENTER_IN_PARENT), so it
        // scales with the dialog width. The content column is added later and is therefore drawn
        // over it.
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(width, width);
        layoutparams.addRule(13);
        linearlayout.setLayoutParams(layoutparams);
        linearlayout.setBackgroundDrawable(sdkManager.getDrawable("assets/lottery/lottery_guang.png"));
        AnimationHelper animationhelper = AnimationHelper.getInstance();
        // Rotates the glow layer, passing 0x2710 (10000) along with its size.
        animationhelper.startRotateAnimation(linearlayout, 0x2710, width, width);
        LinearLayout linearlayout1 = new LinearLayout(context);
        linearlayout1.setGravity(17);
        linearlayout1.setOrientation(1);
        android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        layoutparams1.addRule(13);
        linearlayout1.setLayoutParams(layoutparams1);
        ImageView imageview = new ImageView(context);
        imageview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, -2));
        imageview.setImageDrawable(sdkManager.getScaledDrawable("assets/lottery/lottery_award_title.png", scale));
        LinearLayout linearlayout2 = new LinearLayout(context);
        // Orientation 0 lays the award cells side by side, and gravity 17 centers them.
        linearlayout2.setOrientation(0);
        linearlayout2.setGravity(17);
        linearlayout2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, -2));
        // An empty list leaves this row empty, so only the title and the claim button show.
        for(Object obj : awards)
        {
            RangeInfo rangeinfo = (RangeInfo)obj;
            LinearLayout linearlayout3 = new LinearLayout(context);
            linearlayout3.setOrientation(1);
            linearlayout3.setGravity(17);
            android.widget.LinearLayout.LayoutParams layoutparams4 = new android.widget.LinearLayout.LayoutParams(-2, -2);
            // Each cell gets top and bottom margins of scaleMedium(200); the side margins on the
            // icon keep neighbouring cells apart.
            layoutparams4.setMargins(0, scaleMedium(200), 0, scaleMedium(200));
            linearlayout3.setLayoutParams(layoutparams4);
            ImageView imageview1 = new ImageView(context);
            android.widget.LinearLayout.LayoutParams layoutparams5 = new android.widget.LinearLayout.LayoutParams(scaleMedium(250), scaleMedium(250));
            layoutparams5.setMargins(scaleMedium(10), 0, scaleMedium(10), 0);
            imageview1.setLayoutParams(layoutparams5);
            // getSubtitle() is used as an asset path for the prize icon, drawn scaleMedium(250)
            // square.
            imageview1.setBackgroundDrawable(sdkManager.getScaledDrawable(rangeinfo.getSubtitle(), scale));
            TextView textview = new TextView(context);
            textview.setGravity(17);
            new android.widget.LinearLayout.LayoutParams(-2, -2).setMargins(0, scaleMedium(40), 0, 0);
            // -1 is opaque white.
            textview.setTextColor(-1);
            // A RangeInfo with priority 50 reads " x 50"; LotteryDialog adds the same priority to
            // the coins or diamonds balance.
            textview.setText((new StringBuilder(" x ")).append(rangeinfo.getPriority()).toString());
            linearlayout3.addView(imageview1);
            linearlayout3.addView(textview);
            linearlayout2.addView(linearlayout3);
        }

        claimButton = new ImageView(context);
        android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams(-2, -2);
        claimButton.setLayoutParams(layoutparams2);
        claimButton.setImageDrawable(sdkManager.getScaledDrawable("assets/mail/draw_mail_detail_lingqu_btn.png", scale));
        linearlayout1.addView(imageview);
        linearlayout1.addView(linearlayout2);
        linearlayout1.addView(claimButton);
        relativelayout.addView(linearlayout);
        relativelayout.addView(linearlayout1);
        setContentView(relativelayout);
        // The listener is attached after setContentView; claimButton stays null until show() runs.
        claimButton.setOnClickListener(new ClaimClickListener(this));
    }

    private ImageView claimButton;
    private ArrayList awards;
    /**
     * Run by ClaimClickListener before the dismissal; when it is null, only addLotteryTimes runs.
     */
    AwardCallback callback;
}
