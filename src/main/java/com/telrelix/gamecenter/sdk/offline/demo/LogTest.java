/*
 * Test screen that shows seven buttons in a vertical scrolling list. Each button is wired to its
 * own log listener, which fills the LogManager singleton and sends one log type. onCreate builds
 * the whole view tree in code: a vertical root LinearLayout holds a ScrollView, which holds a
 * vertical LinearLayout of the buttons. Each listener is given this activity, and all further work
 * happens in those listeners on click.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;

public class LogTest extends Activity
{
    private Button deathLogButton = null;
    private Button consumeLogButton = null;
    private Button rechargeLogButton = null;
    private Button clickLogButton = null;
    private Button tempLogButton = null;
    private Button pageJumpLogButton = null;
    private Button exportLogButton = null;

    /**
     * Set to this activity at the start of onCreate and null before then.
     */
    private Context context = null;

    /**
     * A single LayoutParams object, full width with wrap-content height, is shared by all seven
     * buttons, so changing its fields would resize every button.
     */
    LayoutParams layoutParams = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        ScrollView scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // With weight 1, the ScrollView, which is the root layout's only child, takes all the
        // height left in the vertical root.
        scrollParams.weight = 1;
        scrollView.setLayoutParams(scrollParams);

        // FrameLayout params suit the inner layout's parent, since ScrollView extends FrameLayout;
        // they ask for full size in both directions.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(flp);

		deathLogButton = new Button(context);
		deathLogButton.setText("\u6b7b\u4ea1\u65e5\u5fd7");
        deathLogButton.setLayoutParams(layoutParams);
        deathLogButton.setOnClickListener(new DeathLogListener(this));

		consumeLogButton = new Button(context);
		consumeLogButton.setText("\u6d88\u8017\u65e5\u5fd7");
        consumeLogButton.setLayoutParams(layoutParams);
        consumeLogButton.setOnClickListener(new ConsumeLogListener(this));

		rechargeLogButton = new Button(context);
		rechargeLogButton.setText("\u5145\u503c\u65e5\u5fd7");
        rechargeLogButton.setLayoutParams(layoutParams);
        rechargeLogButton.setOnClickListener(new RechargeLogListener(this));

		clickLogButton = new Button(context);
		clickLogButton.setText("\u70b9\u51fb\u65e5\u5fd7");
        clickLogButton.setLayoutParams(layoutParams);
        clickLogButton.setOnClickListener(new ClickLogListener(this));

		tempLogButton = new Button(context);
		tempLogButton.setText("\u4e34\u65f6\u65e5\u5fd7");
        tempLogButton.setLayoutParams(layoutParams);
        tempLogButton.setOnClickListener(new TempLogListener(this));

        pageJumpLogButton = new Button(context);
        pageJumpLogButton.setText("\u9875\u9762\u8df3\u8f6c\u65e5\u5fd7");
        pageJumpLogButton.setLayoutParams(layoutParams);
        pageJumpLogButton.setOnClickListener(new PageJumpLogListener(this));

        exportLogButton = new Button(context);
        exportLogButton.setText("\u4ea7\u51fa\u65e5\u5fd7");
        exportLogButton.setLayoutParams(layoutParams);
        exportLogButton.setOnClickListener(new ExportLogListener(this));

        // Buttons are added in a different order from the one they were created in: the consume
        // button is first on screen, then death, then recharge, click, temp, page jump and export.
        linearLayout.addView(consumeLogButton);
        linearLayout.addView(deathLogButton);
        linearLayout.addView(rechargeLogButton);
        linearLayout.addView(clickLogButton);
        linearLayout.addView(tempLogButton);
        linearLayout.addView(pageJumpLogButton);
        linearLayout.addView(exportLogButton);

        // A ScrollView takes only one direct child, so all buttons go into this single inner
        // layout.
        scrollView.addView(linearLayout);

        rootLayout.addView(scrollView);
        setContentView(rootLayout);
	}

}
