/*
 * Full-screen translucent dialog that asks the user to confirm an SMS order. The constructor only
 * stores the target number, a message template and the ChannelInfo. show measures the screen,
 * builds a panel in fixed proportions with a close image, a message line and a confirm image, and
 * then wires SmsCloseListener and SmsSendListener to them. SmsSendListener reads the
 * package-visible context, orderInfo, phoneNumber and handler when it sends the message.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.data.ChannelInfo;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;

public final class SmsConfirmDialog extends Dialog {
	Context context = null;
	private int wrapContent = LayoutParams.WRAP_CONTENT;
	private int matchContent = LayoutParams.MATCH_PARENT;
	private DrawableCache imageLoader = null;
	private ImageView closeButton = null;
	private ImageView confirmButton = null;
	ChannelInfo orderInfo = null;
	private String messageTemplate = null;
	private String messageText;
	String phoneNumber = null;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Built with the looper of the thread that constructs the dialog; SmsSendListener passes it to
	 * SmsReceiver so results are shown as toasts on that thread.
	 */
	Handler handler = new SmsDialogHandler(this);

	public SmsConfirmDialog(Context context, String phoneNumber,
			String messageTemplate, ChannelInfo orderInfo) {
		super(context,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		this.phoneNumber = phoneNumber;
		this.orderInfo = orderInfo;
		this.messageTemplate = messageTemplate;
	}

	@Override
	public final void show() {
		super.show();
		// Close and confirm images are scaled by StoreDialog's static scale, while the background
		// image is loaded without scaling.
		this.imageLoader = DrawableCache.getInstance(this.context);
		WindowManager localWindowManager = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
		this.screenWidth = localDisplayMetrics.widthPixels;
		this.screenHeight = localDisplayMetrics.heightPixels;
		RelativeLayout localRelativeLayout = new RelativeLayout(this.context);
		// Scales a 526 x 395 design from a 720 x 1280 reference screen; on a 1080 x 1920 screen it
		// becomes 526*1080/720 = 789 by 395*1920/1280 = 592 px after integer division.
		RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(
				526 * this.screenWidth / 720,
				395 * this.screenHeight / 1280);
		localLayoutParams1.setMargins(0, 10, 5, 0);
		localRelativeLayout.setLayoutParams(localLayoutParams1);
		RelativeLayout tempRelativeLayout = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
				526 * this.screenWidth / 720,
				395 * this.screenHeight / 1280);
		// Inner panel of the same size, centered by rule 13, carrying the confirm background.
		localLayoutParams2.addRule(13);
		tempRelativeLayout.setBackgroundDrawable(this.imageLoader
				.getDrawable("assets/store/draw_store_confirm_bg.png"));
		tempRelativeLayout.setLayoutParams(localLayoutParams2);
		this.closeButton = new ImageView(this.context);
		RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(
				this.wrapContent, this.wrapContent);
		// Rules 11 and 10 put the close image in the panel's top right corner.
		localLayoutParams3.addRule(11);
		localLayoutParams3.addRule(10);
		this.closeButton.setLayoutParams(localLayoutParams3);
		this.closeButton.setImageDrawable(this.imageLoader.getScaledDrawable(
				"assets/store/draw_store_close.png", StoreDialog.scale));
		TextView messageView = new TextView(this.context);
		RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams(
				this.wrapContent, this.wrapContent);
		localLayoutParams4.addRule(13);
		localLayoutParams4.setMargins(30, 0, 30, 0);
		messageView.setLayoutParams(localLayoutParams4);
		// The template is split on '#'. With exactly three pieces, the order name goes after the
		// first and the description after the second: "Buy #, #, ok" with name A and desc B gives
		// "Buy A, B, ok". Because split drops trailing empty strings, a template ending in '#'
		// yields two pieces and is skipped. Any other shape leaves messageText unchanged, which is
		// null on the first show.
		if (!"".equals(this.messageTemplate))
			if (this.messageTemplate.contains("#")) {
				String[] localObject = this.messageTemplate
						.split("#");
				if (localObject.length == 3) {
					StringBuilder rsb = new StringBuilder(
							String.valueOf(localObject[0]))
							.append(this.orderInfo.getName());
					rsb.append(localObject[1]);
					rsb.append(this.orderInfo.getDesc());
					rsb.append(localObject[2]);
					this.messageText = rsb.toString();
				}
			}
		messageView.setText(messageText);
		this.confirmButton = new ImageView(this.context);
		RelativeLayout.LayoutParams localLayoutParams5 = new RelativeLayout.LayoutParams(
				this.wrapContent, this.wrapContent);
		// Rules 12 and 14 center the confirm image at the bottom of the panel, 10 px above its
		// edge.
		localLayoutParams5.addRule(12);
		localLayoutParams5.addRule(14);
		localLayoutParams5.setMargins(0, 0, 0, 10);
		this.confirmButton.setLayoutParams(localLayoutParams5);
		this.confirmButton.setImageDrawable(this.imageLoader
				.getScaledDrawable("assets/store/draw_store_confirm_btn.png",
						StoreDialog.scale));
		tempRelativeLayout.addView(messageView);
		tempRelativeLayout.addView(this.closeButton);
		tempRelativeLayout.addView(this.confirmButton);
		localRelativeLayout.addView(tempRelativeLayout);
		setContentView(localRelativeLayout);
		this.closeButton.setOnClickListener(new SmsCloseListener(this));
		this.confirmButton.setOnClickListener(new SmsSendListener(this));
	}

}
