/*
 * Shows a text message in a small panel dialog with a close button. The constructor stores the
 * message, reads the screen size and picks the close icon's scale. show then builds a nine-patch
 * box a quarter of the screen high, holding justified white text and the close button, which
 * dismisses the dialog through TipCloseClickListener.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.telrelix.gamecenter.sdk.offline.ui.widgets.JustifyTextView;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;

public final class TipDialog2 extends Dialog {

	private Context context = null;
	private String message = null;
	private int wrapSize = -2;
	/**
	 * The value -1 is LayoutParams.MATCH_PARENT, so the text spans the box minus its 15px margins.
	 */
	private int textWidth = -1;
	protected DrawableCache imageLoader = null;
	private ImageView closeButton = null;
	private float scale;
	private int screenHeight = 0;
	private int screenWidth;

	public TipDialog2(Context context, String message) {
		super(context, android.R.style.Theme_Panel);
		// The title feature is requested here, before show sets any content, as Window requires.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		this.message = message;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		imageLoader = DrawableCache.getInstance(this.context);
		// Unlike in StoreDialog, this scale is per instance and smaller: 1 at 1000px or wider, 0.5
		// from 720px, and 0.4 otherwise.
		if (screenWidth >= 1000) {
			scale = 1;
		} else if (screenWidth >= 720 && screenWidth < 1000) {
			scale = 0.5f;
		} else {
			scale = 0.4f;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void show() {
		super.show();
		RelativeLayout mainLayout = new RelativeLayout(context);
		LayoutParams mainParams = new LayoutParams(wrapSize, wrapSize);
		mainLayout.setLayoutParams(mainParams);

		RelativeLayout rl = new RelativeLayout(context);
		// On a 1080x1920 screen this is 983x480, from 1080*437/480 and 1920/4.
		LayoutParams rlm = new LayoutParams(screenWidth*437/480, screenHeight / 4);
		rl.setLayoutParams(rlm);
		// rlm is the same object just attached to rl, so margins set after setLayoutParams still
		// take effect.
		rlm.setMargins(10, 10, 10, 10);
		rl.setBackgroundDrawable(imageLoader
				.getNinePatchDrawable("assets/msgImg/mc_tk_bg.9.png"));

		JustifyTextView tipTextView = new JustifyTextView(context);
		LayoutParams tipParams = new LayoutParams(textWidth, wrapSize);
		tipParams.setMargins(15, 15, 15, 15);
		tipParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tipTextView.setText(message);
		tipTextView.setTextSize(18.0f);
		tipTextView.setTextColor(Color.WHITE);
		tipTextView.setLayoutParams(tipParams);

		closeButton = new ImageView(context);
		LayoutParams closeButtonParams = new LayoutParams(wrapSize, wrapSize);
		closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeButton.setImageDrawable(imageLoader.getScaledDrawable(
				"assets/msgImg/mc_close.png", scale));
		closeButton.setLayoutParams(closeButtonParams);

		rl.addView(tipTextView);
		// The close button is added after the text so it draws above it at the top-right.
		rl.addView(closeButton);

		mainLayout.addView(rl);
		setContentView(mainLayout);
		closeButton.setOnClickListener(new TipCloseClickListener(this));
	}
}
