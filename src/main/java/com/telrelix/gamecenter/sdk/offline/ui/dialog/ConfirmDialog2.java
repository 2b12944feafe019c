/*
 * Shows a one-button message dialog inside the frame that TitleBarDialog provides. The constructor
 * only stores the message, a fixed title and the localized confirm label. show then builds a black
 * message TextView with a confirm button below it inside the inherited contentLayout, sets
 * rootLayout as the content view and fills in the texts. ConfirmTouchListener2 swaps the button's
 * background while it is touched, and ConfirmCloseListener dismisses the dialog on click.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;

public final class ConfirmDialog2 extends TitleBarDialog {
	private Context context5 = null;
	private TextView messageView = null;
	/**
	 * Package-visible so ConfirmTouchListener2 can swap its background; it stays null until show
	 * runs.
	 */
	Button confirmButton = null;
	private String title = null;
	private String message = null;
	private String confirmText = null;

	public ConfirmDialog2(Context context, String message) {
		super(context);
		this.context5 = context;
		this.message = message;
		this.title = "提示信息";
		this.confirmText = LocalizeHelper.localize(this.context5, "lab_confirm");
	}

	@Override
	public final void show() {
		// The views are created on every call, after super.show, and go into contentLayout, which
		// TitleBarDialog already holds.
		super.show();
		this.messageView = new TextView(this.context5);
		this.messageView.setTextColor(-16777216);
		// The id lets the button's rule 3 (below) anchor to this view, so the button sits under
		// the message, centered and with 10 px above and below.
		this.messageView.setId(12307);
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams.addRule(14);
		this.messageView.setLayoutParams(localLayoutParams);
		this.confirmButton = new Button(this.context5);
		this.confirmButton.setText(this.confirmText);
		this.confirmButton.setPadding(40, 12, 40, 12);
		this.confirmButton.setBackgroundDrawable(this.bitmapHelper
				.getDrawable("assets/pic/draw_btn_confirm_cancel.png"));
		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams2.addRule(14);
		localLayoutParams2.addRule(3, 12307);
		localLayoutParams2.setMargins(0, 10, 0, 10);
		this.confirmButton.setLayoutParams(localLayoutParams2);

		this.contentLayout.addView(this.messageView);
		this.contentLayout.addView(this.confirmButton);
		setContentView(this.rootLayout);
		this.titleText.setText(this.title);
		this.messageView.setText(this.message);
		this.confirmButton.setOnTouchListener(new ConfirmTouchListener2(this));
		this.confirmButton.setOnClickListener(new ConfirmCloseListener(this));
	}
}
