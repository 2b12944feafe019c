/*
 * Modal wait indicator: a title-less panel dialog showing a spinner next to the localized
 * "lab_wait" text. At first the back key cannot dismiss it. show posts TimeoutRunnable on the
 * TimeoutHandler after timeoutSeconds, and if the dialog is still up the handler then makes it
 * cancelable. dismiss drops any pending timeout, so a later show starts a fresh countdown.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;

/**
 * 等待对话框</br>
 * 样式：居中横向线性布局[旋转等待器 + 等待内容]</br>
 */
public final class WaitDialog extends Dialog {
	private Context							context								= null;
	private DrawableCache					resources							= null;
	private LinearLayout					container							= null;
	private ProgressBar						spinner								= null;
	private TextView						messageView							= null;
	/**
	 * Delay before the dialog becomes cancelable. show multiplies it by 1000, so the default of 8
	 * waits 8000 ms.
	 */
	private int								timeoutSeconds						= 8;
	private String							message								= null;
	private DismissListener					dismissListener						= null;
	private Runnable						timeoutTask							= new TimeoutRunnable(this);
	Handler									timeoutHandler						= new TimeoutHandler(this);

	public WaitDialog(Context context) {
		super(context, android.R.style.Theme_Panel);
		requestWindowFeature(1);
		this.context = context;
		this.resources = DrawableCache.getInstance(this.context);
		this.message = LocalizeHelper.localize(this.context, "lab_wait");
		setCancelable(false);

		this.container = new LinearLayout(this.context);
		this.container.setPadding(16, 16, 16, 16);
		this.container.setOrientation(0);
		this.container.setBackgroundDrawable(this.resources.getDrawable("assets/pic/draw_pb_bg.png"));
		this.container.setGravity(17);

		this.spinner = new ProgressBar(this.context, null, android.R.attr.progressBarStyle);

		this.messageView = new TextView(this.context);
		this.messageView.setText(this.message);
		this.messageView.setTextSize(24.0F);
		this.messageView.setTextColor(-1);

		LinearLayout.LayoutParams messageViewParams = new LinearLayout.LayoutParams(-2, -2);
		messageViewParams.setMargins(15, 0, 0, 0);
		messageViewParams.gravity = 16;
		this.messageView.setLayoutParams(messageViewParams);

		this.container.addView(this.spinner);
		this.container.addView(this.messageView);
	}

	@Override
	public final void cancel() {
		if (this.dismissListener != null) {
			DismissListener listener = this.dismissListener;
		}
		super.cancel();
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		// A null token removes every pending callback and message, so a timeout posted by an
		// earlier show cannot make a later showing cancelable early.
		this.timeoutHandler.removeCallbacksAndMessages(null);
		this.dismissListener = null;
		setOnCancelListener(null);
	}

	@Override
	public final void show() {
		super.show();
		// The content view is attached after super.show(). Cancelable is reset to false so every
		// showing starts locked until the timeout.
		setContentView(this.container);
		setCancelable(false);
		this.timeoutHandler.postDelayed(this.timeoutTask, this.timeoutSeconds * 1000);
	}

}
