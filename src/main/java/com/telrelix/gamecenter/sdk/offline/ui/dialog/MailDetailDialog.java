/*
 * Shows a full-screen translucent prompt with a header, a message and a buy button, adding a
 * cancel button when the type is 2. When it closes, it reports the user's choice through a
 * ResultCallback. The three click listeners set result to 1 for buy or 0 for cancel and close,
 * then call dismiss, which passes result == 1 to the callback. The view tree is built in show,
 * after super.show, from the drawables, screen sizes and scale that BaseDialog provides.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.listener.ResultCallback;

public final class MailDetailDialog extends BaseDialog {

    private Context context4 = null;
    private int dialogWidth = 0;
    private ImageView cancelButton = null;
    private ImageView buyButton = null;
    private ImageView closeIcon = null;
    private ResultCallback resultCallback = null;
    /**
     * Type 2 puts the cancel button beside buy; any other value shows the buy button alone.
     */
    private int dialogType = 2;
    private String message = "";
    /**
     * Stays -1 until a button is pressed. dismiss treats every value except 1 as false, including
     * a dismissal that comes from no button.
     */
    int result = -1;

    /**
     * type picks the button set, and msg is the only text shown besides the fixed title. Nothing
     * is built until show.
     */
    public MailDetailDialog(Context context, int type, String msg,
            ResultCallback callback) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.context4 = context;
        this.resultCallback = callback;
        this.dialogType = type;
        this.message = msg;
    }

    @Override
    public final void dismiss() {
        // The dialog is closed before the callback runs. The callback is called on every dismiss,
        // and a null callback only skips the report.
        super.dismiss();
        if (resultCallback != null) {
            if (result == 1) {
                resultCallback.onResult(true);
            } else {
                resultCallback.onResult(false);
            }
        }
    }

    @Override
    public final void show() {
        // The content is rebuilt on each show call, and setContentView below replaces any earlier
        // tree.
        super.show();

        // The dialog is sized from the shorter screen side.
        if (height > width) {
            dialogWidth = width;
        } else {
            dialogWidth = height;
        }

        getWindow().setBackgroundDrawable(
                sdkManager.getDrawable("assets/adImg/translate.png"));

        RelativeLayout rootLayout = new RelativeLayout(context4);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));

        RelativeLayout mainLayout = new RelativeLayout(context4);
        // On a 1080 x 1920 portrait screen dialogWidth is 1080, so the panel is 1080 * 7 / 8 = 945
        // wide, the content area 540 tall, and the text and button rows 810 wide, all with integer
        // division.
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(dialogWidth * 7 / 8, -2);
        mainParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.setLayoutParams(mainParams);

        RelativeLayout headerLayout = new RelativeLayout(context4);
        // The content layout's BELOW rule refers to this id, so the two values must stay equal.
        headerLayout.setId(0x00001017);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(dialogWidth * 7 / 8, -2);
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerLayout.setLayoutParams(headerParams);
        headerLayout.setBackgroundDrawable(sdkManager.getScaledDrawable(
                "assets/mail/draw_mail_title.png", scale));

        closeIcon = new ImageView(context4);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, -2);
        // The close icon is pinned to the header's right edge, inset by a scaled margin, while the
        // title text is centered.
        closeParams.setMargins(0, 0, scaleMedium(20), 0);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeIcon.setLayoutParams(closeParams);
        closeIcon.setImageDrawable(sdkManager.getScaledDrawable(
                "assets/mail/draw_mail_detail_close.png", scale));

        TextView titleText = new TextView(context4);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.setMargins(0, scaleMedium(20), 0, scaleMedium(20));
        titleText.setLayoutParams(titleParams);
        titleText.setText("提  示");
        titleText.setTextSize(20.0f);
        titleText.getPaint().setFakeBoldText(true);
        titleText.setTextColor(Color.WHITE);

        RelativeLayout contentLayout = new RelativeLayout(context4);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(dialogWidth * 7 / 8,
                dialogWidth * 1 / 2);
        contentParams.addRule(RelativeLayout.BELOW, 0x00001017);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setBackgroundDrawable(sdkManager.getScaledDrawable(
                "assets/mail/draw_mail_detail_bg.png", scale));

        LinearLayout textLayout = new LinearLayout(context4);
        // The padding is scaled by scaleMedium. The larger top padding keeps the message lower
        // inside the content background.
        textLayout.setPadding(scaleMedium(40), scaleMedium(100),
                scaleMedium(20), scaleMedium(40));
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(dialogWidth * 3 / 4,
                -2);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textLayout.setGravity(Gravity.CENTER);
        textLayout.setLayoutParams(textLayoutParams);

        TextView messageText = new TextView(context4);
        messageText.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(-2, -2);
        messageText.setTextSize(18.0f);
        messageText.getPaint().setFakeBoldText(true);
        messageText.setTextColor(Color.WHITE);
        messageText.setLayoutParams(messageParams);
        messageText.setText(message);

        LinearLayout buttonLayout = new LinearLayout(context4);
        buttonLayout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(dialogWidth * 3 / 4,
                -2);
        buttonLayoutParams.setMargins(0, scaleMedium(40), 0, scaleMedium(40));
        buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonLayout.setLayoutParams(buttonLayoutParams);
        // The rule is added after setLayoutParams but still applies, because the view holds this
        // same params object and is laid out only after it is attached below. The button row then
        // sits at the bottom of the content area.
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(
                -2, -2);
        // Both button cells share this params object. With weight 1 they split the row's spare
        // width equally, and a lone buy cell takes all of it, which centers the button.
        weightParams.weight = 1.0f;

        LinearLayout leftButtonLayout = new LinearLayout(context);
        leftButtonLayout.setGravity(Gravity.CENTER);
        leftButtonLayout.setLayoutParams(weightParams);

        buyButton = new ImageView(context);
        LinearLayout.LayoutParams buyParams = new LinearLayout.LayoutParams(-2, -2);
        buyButton.setLayoutParams(buyParams);
        buyButton.setBackgroundDrawable(sdkManager.getScaledDrawable(
                "assets/mail/draw_mail_detail_goumai_btn.png", scale));

        LinearLayout rightButtonLayout = new LinearLayout(context);
        rightButtonLayout.setGravity(Gravity.CENTER);
        rightButtonLayout.setLayoutParams(weightParams);

        cancelButton = new ImageView(context);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(-2, -2);
        cancelButton.setLayoutParams(cancelParams);
        cancelButton.setBackgroundDrawable(sdkManager.getScaledDrawable(
                "assets/mail/draw_mail_detail_close_btn.png", scale));

        headerLayout.addView(titleText);
        headerLayout.addView(closeIcon);
        leftButtonLayout.addView(buyButton);
        buttonLayout.addView(leftButtonLayout);

        // With any other type, the cancel button still gets a listener below but is never placed
        // on screen.
        if (dialogType == 2) {
            rightButtonLayout.addView(cancelButton);
            buttonLayout.addView(rightButtonLayout);
        }

        mainLayout.addView(headerLayout);
        mainLayout.addView(contentLayout);
        textLayout.addView(messageText);
        contentLayout.addView(textLayout);
        contentLayout.addView(buttonLayout);
        rootLayout.addView(mainLayout);
        setContentView(rootLayout);

        // Listeners are attached only here, after the tree is set, so the buttons respond only
        // after show has run.
        closeIcon.setOnClickListener(new DetailCloseClickListener(this));
        cancelButton.setOnClickListener(new DetailCancelClickListener(this));
        buyButton.setOnClickListener(new DetailBuyClickListener(this));
    }
}
