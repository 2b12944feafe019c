package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.account.LotteryManager;
import com.telrelix.gamecenter.sdk.offline.data.RangeInfo;
import com.telrelix.gamecenter.sdk.offline.ui.message.ImageLoader;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WheelView;

import java.util.ArrayList;

/**
 * Three-reel lottery popup. show() builds the wheels, the spin, rule and close buttons, the cost
 * text and a red line, then loads four sounds. refreshCost() reads the next price from
 * LotteryManager as a "type_amount" string. SpinClickListener charges coins or diamonds, asks
 * LotteryManager for a result and scrolls the wheels; onWheelStopped, once all three stop flags
 * are true, credits the awards to the local balances and starts AwardCountdown. Sounds are played
 * by posting codes 1 to 4 to the main-looper LotteryHandler, and the click handlers read and write
 * this dialog's package-private fields directly.
 */
public final class LotteryDialog extends BaseDialog
{

    public LotteryDialog(Context context1, int i, int j)
    {
        super(context1, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // All three flags start true, so spin and rule clicks work before the first spin; both
        // clicks are ignored while any flag is false.
        wheel1Stopped = true;
        wheel2Stopped = true;
        wheel3Stopped = true;
        leftWheel = null;
        middleWheel = null;
        rightWheel = null;
        redLine = null;
        dataManager = null;
        // One slot per wheel; passed to LotteryManager.pickRewards to choose the awards.
        drawCounts = new int[3];
        soundPool = null;
        soundIds = null;
        costInfo = "";
        costType = 0;
        costAmount = 0;
        // Bound to the main looper, so sound requests posted from any thread play in order on the
        // UI thread.
        handler = new LotteryHandler(this, Looper.getMainLooper());
        // coins and diamonds are the balances this dialog charges and credits locally:
        // SpinClickListener reduces them and onWheelStopped increases them.
        coins = i;
        diamonds = j;
    }

    final void refreshCost()
    {
        // Clears the previous draw; redLine stays hidden until the wheels next all stop.
        leftWheel.reset();
        middleWheel.reset();
        rightWheel.reset();
        redLine.setVisibility(8);
        // The tip is read as "type_amount": "1_20" gives costType 1 and costAmount 20, and
        // costType 1 charges diamonds in SpinClickListener while any other type charges coins. An
        // empty tip, or one without "_", keeps the previous cost and text; non-numeric parts throw
        // NumberFormatException.
        costInfo = LotteryManager.getInstance(context).getNextTip();
        if(!"".equals(costInfo) && costInfo.contains("_"))
        {
            costType = Integer.parseInt(costInfo.split("_")[0]);
            costAmount = Integer.parseInt(costInfo.split("_")[1]);
            // Type 1 uses the first label wording and any other type the second; both end with the
            // amount.
            if(costType == 1)
                costText.setText((new StringBuilder("\u6D88\u8017\u94BB\u77F3 x ")).append(costAmount).toString());
            else
                costText.setText((new StringBuilder("\u6D88\u8017\u91D1\u5E01 x ")).append(costAmount).toString());
        }
    }

    // Plays the stop sound; once all three wheels have stopped, credits the awards and shows them
    static void onWheelStopped(LotteryDialog dialog)
    {
        // Message 2 plays the stop sound for each wheel that stops, before the all-stopped check.
        dialog.handler.sendEmptyMessage(2);
        // Only when all three flags are true does it show the red line, play the award sound and
        // pay out.
        if(dialog.wheel1Stopped && dialog.wheel2Stopped && dialog.wheel3Stopped)
        {
            dialog.redLine.setVisibility(0);
            dialog.handler.sendEmptyMessage(3);
            // pickRewards picks the awards from drawCounts; the same list is credited here and
            // then shown by AwardCountdown.
            ArrayList arraylist = LotteryManager.getInstance(dialog.context).pickRewards(dialog.drawCounts);
            for(Object obj : arraylist)
            {
                RangeInfo rangeinfo = (RangeInfo)obj;
                // End index 1 adds the priority to coins and 2 adds it to diamonds; other codes
                // are shown in the popup but change no balance. Entries (1, 30) and (2, 5) add 30
                // coins and 5 diamonds.
                if(rangeinfo.getEndIndex() == 1)
                    dialog.coins += rangeinfo.getPriority();
                if(rangeinfo.getEndIndex() == 2)
                    dialog.diamonds += rangeinfo.getPriority();
            }
            (new AwardCountdown(dialog, arraylist)).start();
        }
    }

    public final void dismiss()
    {
        super.dismiss();
        // soundPool is null if show() never ran or the SoundPool constructor threw; releasing it
        // frees the loaded sounds.
        if(soundPool != null)
            soundPool.release();
    }

    public final void show()
    {
        super.show();
        dataManager = LotteryManager.getInstance(context);
        getWindow().setBackgroundDrawable(sdkManager.getDrawable("assets/adImg/translate.png"));
        RelativeLayout relativelayout = new RelativeLayout(context);
        relativelayout.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-2, -2));
        LinearLayout linearlayout = new LinearLayout(context);
        // The wheel row spans the width less scaleMedium(60) per side, is height / 3 +
        // scaleMedium(30) tall and is centered. Each wheel is scaleMedium(20) shorter and takes an
        // equal share of the width through weight 1.
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-1, height / 3 + scaleMedium(30));
        layoutparams.setMargins(scaleMedium(60), 0, scaleMedium(60), 0);
        layoutparams.addRule(13);
        linearlayout.setGravity(17);
        linearlayout.setOrientation(0);
        linearlayout.setLayoutParams(layoutparams);
        android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(-1, height / 3 + scaleMedium(20));
        layoutparams1.setMargins(scaleMedium(20), 0, scaleMedium(20), 0);
        layoutparams1.weight = 1.0F;
        leftWheel = new WheelView(context);
        leftWheel.setLayoutParams(layoutparams1);
        // Each wheel calls init, setAdapter and applyLayout in this order, each with its own
        // ImageLoader over the same configured items.
        leftWheel.init();
        leftWheel.setAdapter(new ImageLoader(context, dataManager.configParser.getItems()));
        leftWheel.applyLayout();
        leftWheel.setBackgroundDrawable(sdkManager.getDrawable("assets/lottery/lottery_item_bg.png"));
        middleWheel = new WheelView(context);
        middleWheel.setLayoutParams(layoutparams1);
        middleWheel.init();
        middleWheel.setAdapter(new ImageLoader(context, dataManager.configParser.getItems()));
        middleWheel.applyLayout();
        middleWheel.setBackgroundDrawable(sdkManager.getDrawable("assets/lottery/lottery_item_bg.png"));
        rightWheel = new WheelView(context);
        rightWheel.setLayoutParams(layoutparams1);
        rightWheel.init();
        rightWheel.setAdapter(new ImageLoader(context, dataManager.configParser.getItems()));
        rightWheel.applyLayout();
        rightWheel.setBackgroundDrawable(sdkManager.getDrawable("assets/lottery/lottery_item_bg.png"));
        spinButton = new Button(context);
        // Id 20500 is what ruleButton's rule 1 (RIGHT_OF) refers to; changing one without the
        // other moves the rule button.
        spinButton.setId(20500);
        android.widget.RelativeLayout.LayoutParams layoutparams2 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        // Rules 12 and 14 put the spin button at the bottom center, raised by height / 5 +
        // scaleMedium(20).
        layoutparams2.addRule(12);
        layoutparams2.addRule(14);
        layoutparams2.setMargins(0, 0, 0, height / 5 + scaleMedium(20));
        spinButton.setLayoutParams(layoutparams2);
        spinButton.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/lottery/lottery_go_btn.png", scale));
        ruleButton = new Button(context);
        android.widget.RelativeLayout.LayoutParams layoutparams3 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        layoutparams3.addRule(12);
        layoutparams3.addRule(1, 20500);
        // The rule button sits to the right of the spin button, height / 4 above the bottom.
        layoutparams3.setMargins(0, 0, 0, height / 4);
        ruleButton.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/lottery/lottery_rule_btn.png", scale));
        ruleButton.setLayoutParams(layoutparams3);
        titleText = new TextView(context);
        android.widget.RelativeLayout.LayoutParams layoutparams4 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        titleText.setLayoutParams(layoutparams4);
        RelativeLayout relativelayout1 = new RelativeLayout(context);
        // Background panel, three quarters of the height and centered; it is added after the wheel
        // row and is therefore drawn above it.
        android.widget.RelativeLayout.LayoutParams layoutparams5 = new android.widget.RelativeLayout.LayoutParams(-1, (height * 3) / 4);
        layoutparams5.addRule(13);
        relativelayout1.setLayoutParams(layoutparams5);
        relativelayout1.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/lottery/lottery_bg.png", scale));
        closeButton = new ImageView(context);
        android.widget.RelativeLayout.LayoutParams layoutparams6 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        // Rule 11 aligns the close button to the right edge, height / 4 from the top.
        layoutparams6.addRule(11);
        layoutparams6.setMargins(0, height / 4, scaleMedium(60), 0);
        closeButton.setLayoutParams(layoutparams6);
        closeButton.setImageDrawable(sdkManager.getScaledDrawable("assets/mail/draw_mail_detail_close.png", scale));
        RelativeLayout relativelayout2 = new RelativeLayout(context);
        android.widget.RelativeLayout.LayoutParams layoutparams7 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        layoutparams7.setMargins(0, 0, 0, scaleMedium(20));
        layoutparams7.addRule(13);
        relativelayout2.setLayoutParams(layoutparams7);
        redLine = new ImageView(context);
        android.widget.RelativeLayout.LayoutParams layoutparams8 = new android.widget.RelativeLayout.LayoutParams((width * 5) / 6, scaleMedium(260));
        layoutparams8.setMargins(0, 0, 0, scaleMedium(20));
        redLine.setLayoutParams(layoutparams8);
        redLine.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/lottery/lottery_red_line.png", scale));
        // Hidden (8 is GONE) until all three wheels stop.
        redLine.setVisibility(8);
        costText = new TextView(context);
        android.widget.RelativeLayout.LayoutParams layoutparams9 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        layoutparams9.addRule(14);
        layoutparams9.addRule(12);
        // The cost text sits at the bottom center, height / 6 above the bottom edge, in white.
        layoutparams9.setMargins(0, 0, 0, height / 6);
        costText.setLayoutParams(layoutparams9);
        costText.setTextColor(-1);
        // Children are added in drawing order, so each later child sits above the earlier ones in
        // the RelativeLayout.
        linearlayout.addView(leftWheel);
        linearlayout.addView(middleWheel);
        linearlayout.addView(rightWheel);
        relativelayout2.addView(redLine);
        relativelayout.addView(linearlayout);
        relativelayout.addView(relativelayout1);
        relativelayout.addView(spinButton);
        relativelayout.addView(ruleButton);
        relativelayout.addView(closeButton);
        relativelayout.addView(costText);
        relativelayout.addView(relativelayout2);
        setContentView(relativelayout);
        closeButton.setOnClickListener(new CloseClickListener2(this));
        ruleButton.setOnClickListener(new RuleClickListener(this));
        ruleButton.setOnTouchListener(new RuleTouchListener(this));
        spinButton.setOnClickListener(new SpinClickListener(this));
        spinButton.setOnTouchListener(new ButtonTouchListener(this));
        leftWheel.addScrollListener(new FirstWheelListener(this));
        middleWheel.addScrollListener(new SecondWheelListener(this));
        rightWheel.addScrollListener(new ThirdWheelListener(this));
        // refreshCost resets the wheels, so it must run after they are created.
        refreshCost();
        try
        {
            // Allows up to five streams on stream type 3 (music). Keys 1 to 4 match
            // LotteryHandler's message codes; a failure to open one asset stops loading there, and
            // every later key stays unset.
            soundPool = new SoundPool(5, 3, 0);
            soundIds = new SparseIntArray();
            soundIds.put(1, soundPool.load(context.getAssets().openFd("lottery/button.mp3"), 0));
            soundIds.put(2, soundPool.load(context.getAssets().openFd("lottery/stop.ogg"), 0));
            soundIds.put(3, soundPool.load(context.getAssets().openFd("lottery/award.ogg"), 0));
            soundIds.put(4, soundPool.load(context.getAssets().openFd("lottery/start.ogg"), 0));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    boolean wheel1Stopped;
    boolean wheel2Stopped;
    boolean wheel3Stopped;
    WheelView leftWheel;
    WheelView middleWheel;
    WheelView rightWheel;
    private Button spinButton;
    private Button ruleButton;
    private TextView titleText;
    private ImageView closeButton;
    ImageView redLine;
    LotteryManager dataManager;
    private TextView costText;
    int drawCounts[];
    SoundPool soundPool;
    SparseIntArray soundIds;
    private String costInfo;
    int costType;
    int costAmount;
    Handler handler;
    int coins;
    int diamonds;
    /**
     * Filled by SpinClickListener from generateResult, one value per wheel.
     */
    int results[];

}
