/*
 * Shows a prompt with a fixed title, a message, and back, close and confirm controls, and turns
 * the user's choice into one boolean for a ResultCallback. Each of the three listener classes
 * writes result and then calls dismiss(). The overridden dismiss closes the window and maps result
 * 1 to true and anything else to false. show() sizes everything from the shorter screen side, so
 * the panel keeps the same size in either orientation.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.listener.ResultCallback;

public final class TipDialog extends BaseDialog {
	private Context context3 = null;
	private int width2 = 0;
	private ImageView backButton = null;
	private ImageView confirmButton = null;
	private ImageView closeButton = null;
	private ResultCallback callback = null;
	/**
	 * Only 2 is ever assigned, and that value makes show() add the confirm button.
	 */
	private int type = 2;
	private String message = "";
	/**
	 * Stays -1 until a listener sets it: back and close write 0, confirm writes 1, and dismiss()
	 * reads it.
	 */
	int result = -1;

	public TipDialog(Context context, String message, ResultCallback callback) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context3 = context;
		this.callback = callback;
		this.type = 2;
		this.message = message;
	}

	public final void dismiss() {
		// The window closes before the callback runs. Any dismissal with a result other than 1,
		// including -1 when no button set it, reports false.
		super.dismiss();
		if (callback != null) {
			if (result == 1) {
				callback.onResult(true);
			} else {
				callback.onResult(false);
			}
		}
	}

	public final void show() {
		super.show();

		// width2 is the shorter side: 1280x720 and 720x1280 both give 720, so the panel is 630
		// wide and the message area is 630x360.
		if (width > height) {
			width2 = height;
		} else {
			width2 = width;
		}
		getWindow().setBackgroundDrawable(
				sdkManager.getDrawable("assets/adImg/translate.png"));

		RelativeLayout contentPane = new RelativeLayout(context3);
		contentPane.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		RelativeLayout targetLayout = new RelativeLayout(context3);
		RelativeLayout.LayoutParams targetParams = new RelativeLayout.LayoutParams(
				width2 * 7 / 8, LayoutParams.WRAP_CONTENT);
		targetParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		targetLayout.setLayoutParams(targetParams);

		RelativeLayout titleLayout = new RelativeLayout(context3);
		titleLayout.setId(4119);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(width2 * 7
				/ 8, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleLayout.setLayoutParams(titleParams);
		titleLayout.setBackgroundDrawable(sdkManager
				.getScaledDrawable("assets/mail/draw_mail_title.png", scale));

		closeButton = new ImageView(context3);
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeParams.setMargins(0, 0, scaleMedium(20), 0);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		closeButton.setLayoutParams(closeParams);
		closeButton.setImageDrawable(sdkManager
				.getScaledDrawable("assets/mail/draw_mail_detail_close.png",
						scale));

		TextView title = new TextView(context3);

		RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The title bar wraps its content, so these scaled vertical margins of 20 set its height.
		tParams.setMargins(0, scaleMedium(20), 0, scaleMedium(20));
		title.setLayoutParams(tParams);
		title.setText("提  示");
		title.setTextSize(20);
		title.getPaint().setFakeBoldText(true);
		title.setTextColor(Color.WHITE);

		RelativeLayout contentLayout = new RelativeLayout(context3);

		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				width2 * 7 / 8, width2 * 1 / 2);
		contentParams.addRule(RelativeLayout.BELOW, 4119);
		contentLayout.setLayoutParams(contentParams);
		contentLayout.setBackgroundDrawable(sdkManager
				.getScaledDrawable("assets/mail/draw_mail_detail_content_bg.png",
						scale));

		LinearLayout linearLayout = new LinearLayout(context3);
		// The scaled top padding of 100 plus the top margin of 60 push the message below the title
		// bar, which is drawn inside the same content area.
		linearLayout.setPadding(scaleMedium(40), scaleMedium(100),
				scaleMedium(20), scaleMedium(40));

		RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(
				width2 * 3 / 4, LayoutParams.WRAP_CONTENT);
		infoParams.setMargins(0, scaleMedium(60), 0, 0);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		infoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setLayoutParams(infoParams);

		TextView info = new TextView(context3);
		info.setGravity(Gravity.CENTER);
		LayoutParams infoParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		info.setTextSize(18);
		info.getPaint().setFakeBoldText(true);
		info.setTextColor(Color.WHITE);
		info.setLayoutParams(infoParams2);
		info.setText(message);

		LinearLayout ll = new LinearLayout(context3);
		ll.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(width2 * 3 / 4,
				LayoutParams.WRAP_CONTENT);
		llParams.setMargins(0, scaleMedium(40), 0, scaleMedium(40));
		llParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ll.setLayoutParams(llParams);

		// This rule is added after setLayoutParams, but it changes the same params object, so ll
		// is still pinned to the bottom of the content area when it is first laid out.
		llParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Both button cells share this one weighted params object, so each takes half of the row.
		p.weight = 1;
		// 添加确定
		LinearLayout confirmLayout = new LinearLayout(context);
		confirmLayout.setGravity(Gravity.CENTER);
		confirmLayout.setLayoutParams(p);

		confirmButton = new ImageView(context);
		LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		confirmButton.setLayoutParams(cp);
		confirmButton.setBackgroundDrawable(sdkManager.getScaledDrawable(
						"assets/checkIcon/check_confirm_btn.png", scale));
		// 添加返回
		LinearLayout backLayout = new LinearLayout(context);
		backLayout.setGravity(Gravity.CENTER);
		backLayout.setLayoutParams(p);

		backButton = new ImageView(context);
		LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backButton.setLayoutParams(bp);
		backButton.setBackgroundDrawable(sdkManager
				.getScaledDrawable("assets/checkIcon/check_back_btn.png", scale));

		titleLayout.addView(title);
		titleLayout.addView(closeButton);

		backLayout.addView(backButton);
		// Back is added first, so it takes the left half and confirm takes the right.
		ll.addView(backLayout);

		if (type == 2) {
			confirmLayout.addView(confirmButton);
			ll.addView(confirmLayout);
		}

		linearLayout.addView(info);

		contentLayout.addView(titleLayout);

		contentLayout.addView(linearLayout);
		contentLayout.addView(ll);
		targetLayout.addView(contentLayout);
		contentPane.addView(targetLayout);

		// Each call to show() builds and sets a new view tree and new listeners.
		setContentView(contentPane);

		closeButton.setOnClickListener(new TipCloseListener(this));
		backButton.setOnClickListener(new TipBackListener(this));
		// callback check button
		confirmButton.setOnClickListener(new TipConfirmListener(this));
	}
}
