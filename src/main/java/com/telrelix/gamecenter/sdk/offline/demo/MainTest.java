/*
 * Main demo screen. onCreate initializes the SDK through SdkAPI.initAPIT, then builds a scrolling
 * vertical list of buttons, each with its own listener class that calls one SdkAPI or dialog
 * feature. Listeners, callbacks and threads share state through their activity reference: the
 * package-private context, layoutParams and handler fields. Worker threads started by listeners
 * report back by sending messages to handler, which shows the results as toasts on the main
 * thread. Destroying the screen ends the process.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

/**
 * Demo screen for the SDK features, one button each.
 */
public class MainTest extends Activity implements View.OnClickListener {

	/**
	 * Set to this activity in onCreate. Listeners, callbacks and MainMessageHandler read it as
	 * activity.context, and because buttons exist only after onCreate assigns it, they never see
	 * null.
	 */
	Context context = null;
	
	private ScrollView scrollView = null;
	private LinearLayout innerLayout;
	
	/**
	 * Shared by all thirteen buttons, so a change to its fields resizes each of them.
	 */
	LayoutParams layoutParams = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	
	private Button rankPageButton = null;
	private Button unreadCountButton = null;
	private Button showUserMessageButton = null;
	private Button addUserMessageButton = null;
	private Button popupButton = null;
	private Button smsStoreButton =  null;
	private Button exitButton = null;
	private Button redeemCodeButton = null;
	private Button mailButton = null;
	private Button shakeButton = null;
	private Button nearbyPlayersButton = null;
	private Button activityPageButton = null;
	
	/**
	 * Built during the activity's construction, so it is bound to the main thread's Looper;
	 * UnreadCountThread posts its result here with code 6.
	 */
	Handler handler = new MainMessageHandler(this);

	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
        // Runs before any button is created, so every SdkAPI call made from a click comes after
        // this initialization; 241 and the empty string are passed as given.
        SdkAPI.initAPIT(this, 241, "");

		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		
		scrollView = new ScrollView(context);
		LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the ScrollView fill the height left in the vertical root layout.
		scrollParams.weight = 1;
		scrollView.setLayoutParams(scrollParams);

		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		innerLayout = new LinearLayout(context);
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		innerLayout.setLayoutParams(flp);

		// The login button has id 1, is handled by this activity's own onClick and is added
		// directly, so it sits first in the list, above the buttons the loop adds.
		Button button = new Button(context);
        button.setId(1);
        button.setText("\u767b\u5f55");
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(this);
        innerLayout.addView(button);
	
		shakeButton = new Button(context);
		shakeButton.setText("\u6447\u4e00\u6447");
        shakeButton.setLayoutParams(layoutParams);
        shakeButton.setOnClickListener(new ShowDialogListener(this));
		
		nearbyPlayersButton = new Button(context);
		nearbyPlayersButton.setText("\u9644\u8fd1\u73a9\u5bb6");
        nearbyPlayersButton.setLayoutParams(layoutParams);
        nearbyPlayersButton.setOnClickListener(new LotteryPageListener(this));

		mailButton = new Button(context);
		mailButton.setText("\u90ae\u4ef6\u7cfb\u7edf");
        mailButton.setLayoutParams(layoutParams);
        mailButton.setOnClickListener(new MailListener(this));
        
        activityPageButton = new Button(context);
        activityPageButton.setText("\u6d3b\u52a8\u516c\u544a");
        activityPageButton.setLayoutParams(layoutParams);
        activityPageButton.setOnClickListener(new ActivityPageListener(this));
        
        redeemCodeButton = new Button(context);
        redeemCodeButton.setText("\u5151\u6362\u7801");
        redeemCodeButton.setLayoutParams(layoutParams);
        redeemCodeButton.setOnClickListener(new RedeemCodeListener(this));
        
        exitButton = new Button(context);
        exitButton.setText("\u9000\u51fa\u6e38\u620f");
        exitButton.setLayoutParams(layoutParams);
        exitButton.setOnClickListener(new JingJiConfigListener(this));

        smsStoreButton = new Button(context);
        smsStoreButton.setText("\u77ed\u4fe1\u5546\u57ce");
        smsStoreButton.setLayoutParams(layoutParams);
        smsStoreButton.setOnClickListener(new StoreListener(this));

        popupButton = new Button(context);
        popupButton.setText("\u5f39\u6846");
        popupButton.setLayoutParams(layoutParams);
        popupButton.setOnClickListener(new AdPageListener(this));

        unreadCountButton = new Button(context);
        unreadCountButton.setText("\u7528\u6237\u672a\u8bfb\u6d88\u606f\u6570");
        unreadCountButton.setLayoutParams(layoutParams);
        unreadCountButton.setOnClickListener(new UnreadCountListener(this));

        addUserMessageButton = new Button(context);
        addUserMessageButton.setText("\u6dfb\u52a0\u7528\u6237\u6d88\u606f");
        addUserMessageButton.setLayoutParams(layoutParams);
        addUserMessageButton.setOnClickListener(new AddUserMessageListener(this));

        showUserMessageButton = new Button(context);
        showUserMessageButton.setText("\u663e\u793a\u7528\u6237\u6d88\u606f");
        showUserMessageButton.setLayoutParams(layoutParams);
        showUserMessageButton.setOnClickListener(new ShowUserMessageListener(this));

		rankPageButton = new Button(context);
		rankPageButton.setText("\u6392\u884c\u9875\u9762");
        rankPageButton.setLayoutParams(layoutParams);
        rankPageButton.setOnClickListener(new RankPageListener(this));
        

		// Every button built above is shown, in the order it was built.
		for (Button b : new Button[] {shakeButton, nearbyPlayersButton, mailButton, activityPageButton, redeemCodeButton,
				exitButton, smsStoreButton, popupButton, unreadCountButton, addUserMessageButton, showUserMessageButton, rankPageButton}) {
			innerLayout.addView(b);
		}

        // A ScrollView holds one direct child, so all buttons sit in innerLayout.
        scrollView.addView(innerLayout);
        
		rootLayout.addView(scrollView);
		
		setContentView(rootLayout);
	}

	@Override
	protected void onDestroy() {
		// Destroying this screen ends the whole app process through System.exit(0), which also
		// stops any worker thread a button started.
		System.exit(0);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Logs each pause under the tag debug; onResume only passes through to the superclass.
		Log.d("debug", "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
