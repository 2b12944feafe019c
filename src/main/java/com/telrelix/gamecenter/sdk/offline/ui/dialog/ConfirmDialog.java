/*
 * Builds a small confirmation panel with a message above two equal-width buttons, confirm on the
 * left and cancel on the right. The constructor only gathers inputs: the screen size, the
 * localized labels and the message. show() calls super.show() and then assembles the whole view
 * tree in code. Button behaviour sits in separate classes that hold this dialog:
 * ConfirmTouchListener swaps the confirm button's pressed image through resources, and
 * ConfirmCancelListener and DismissClickListener receive the two clicks.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;

public final class ConfirmDialog extends Dialog {
	private TextView titleView = null;
	private Button confirmButton = null;
	private Button cancelButton = null;
	private String message = null;
	private String confirmLabel = null;
	private String cancelLabel = null;
	private String tipText = null;
	/**
	 * Package-visible so that ConfirmCancelListener can read it; it is set through setListener.
	 */
	ExitCallback listener;
	private Context context = null;
	/**
	 * Package-visible cache that ConfirmTouchListener also reads to swap the confirm button's
	 * image.
	 */
	protected DrawableCache resources = null;
	private View.OnTouchListener touchListener = new ConfirmTouchListener(this);
	private int screenWidth;
	private int screenHeight;

	public ConfirmDialog(Context context, String message) {
		super(context, android.R.style.Theme_Panel);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		this.resources = DrawableCache.getInstance(this.context);
		// "window" is the value of Context.WINDOW_SERVICE; the screen size read here stays fixed
		// for the dialog's lifetime and sizes the buttons in show().
		WindowManager windowManager = (WindowManager) this.context
				.getSystemService("window");
		DisplayMetrics display = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(display);
		this.screenWidth = display.widthPixels;
		this.screenHeight = display.heightPixels;
		this.confirmLabel = LocalizeHelper.localize(this.context,
				"lab_confirm");
		this.cancelLabel = LocalizeHelper.localize(this.context,
				"lab_cancel");
		// At this point tipText still holds its null initializer, so the localized
		// lab_confirm_info text is always loaded here; setTipText can replace it afterwards.
		if (this.tipText == null) {
			this.tipText = LocalizeHelper.localize(this.context,
					"lab_confirm_info");
		}

		this.message = message;
	}

	public final void setListener(ExitCallback listener) {
		this.listener = listener;
	}

	public final void setTipText(String tipText) {
		this.tipText = tipText;
	}

	public final void show() {
		super.show();
		this.titleView = new TextView(this.context);
		this.titleView.setText(this.message);
		// This id lets the button row be placed below the message with rule 3,
		// RelativeLayout.BELOW.
		this.titleView.setId(4121);
		this.titleView.setTextColor(-16741493);
		this.titleView.setTextSize(16.0F);
		RelativeLayout.LayoutParams tvLayout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 14 is RelativeLayout.CENTER_HORIZONTAL; the same rule also centers the row, the content
		// layout and the main layout below.
		tvLayout.addRule(14);
		tvLayout.setMargins(20, 10, 20, 40);
		this.titleView.setLayoutParams(tvLayout);
		LinearLayout ll = new LinearLayout(this.context);
		// 17 is Gravity.CENTER and orientation 0 is horizontal; in the params, -1 and -2 are
		// MATCH_PARENT and WRAP_CONTENT.
		ll.setGravity(17);
		ll.setOrientation(0);
		RelativeLayout.LayoutParams ll_layout = new RelativeLayout.LayoutParams(-1, -2);
		ll_layout.addRule(3, 4121);
		ll_layout.addRule(14);
		ll.setLayoutParams(ll_layout);
		LinearLayout leftLayout = new LinearLayout(this.context);
		leftLayout.setGravity(17);
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Equal weights split the row in half, so each button centers in its own half.
		leftParams.weight = 1.0F;
		leftLayout.setLayoutParams(leftParams);
		LinearLayout rightLayout = new LinearLayout(this.context);
		rightLayout.setGravity(17);
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightParams.weight = 1.0F;
		rightLayout.setLayoutParams(rightParams);
		this.confirmButton = new Button(this.context);
		this.confirmButton.setText(this.confirmLabel);
		this.confirmButton.setTextColor(-1);
		this.confirmButton
				.setBackgroundDrawable(this.resources
						.getDrawable(
								"assets/pic/draw_confirm_info_confirm_btn.png"));
		// Each button is a third of the screen width with wrapped height, for example 240 px on a
		// 720-px-wide screen.
		LayoutParams confirmLayout = new LinearLayout.LayoutParams(
				this.screenWidth / 3, -2);
		// Only confirm gets the touch listener, so only it shows a pressed image; cancel keeps a
		// single background.
		this.confirmButton.setOnTouchListener(this.touchListener);
		this.confirmButton.setLayoutParams(confirmLayout);
		this.cancelButton = new Button(this.context);
		this.cancelButton.setText(this.cancelLabel);
		this.cancelButton.setTextColor(-1);
		LayoutParams cancelLayout = new LinearLayout.LayoutParams(
				this.screenWidth / 3, -2);
		this.cancelButton.setLayoutParams(cancelLayout);
		this.cancelButton.setBackgroundDrawable(this.resources
				.getDrawable("assets/pic/draw_confirm_info_cancel_btn.png"));
		this.cancelButton.setOnClickListener(new ConfirmCancelListener(this));
		this.confirmButton.setOnClickListener(new DismissClickListener(this));
		leftLayout.addView(this.confirmButton);
		rightLayout.addView(this.cancelButton);
		ll.addView(leftLayout);
		ll.addView(rightLayout);
		RelativeLayout contentLayout = new RelativeLayout(this.context);
		contentLayout.setPadding(20, 20, 20, 20);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentParams.addRule(14);
		contentLayout.setLayoutParams(contentParams);
		contentLayout.setBackgroundDrawable(this.resources
				.getDrawable("assets/pic/draw_confirm_info_bg.png"));
		RelativeLayout mainLayout = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mainParams.addRule(14);
		mainLayout.setLayoutParams(mainParams);
		contentLayout.addView(this.titleView);
		contentLayout.addView(ll);
		mainLayout.addView(contentLayout);
		// Screens narrower than 500 px get an extra 20 px of padding around the panel.
		if (this.screenWidth < 500) {
			mainLayout.setPadding(20, 20, 20, 20);
		}

		// Each call to show() builds fresh views and replaces the previous tree.
		this.setContentView(mainLayout);
	}
}
