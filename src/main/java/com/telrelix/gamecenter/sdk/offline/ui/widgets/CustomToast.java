/*
 * Shows one shared toast whose view is a vertical stack of three image-backed strips, with the
 * text centered in the middle strip. getInstance builds the toast once and returns that same
 * object on every later call. show(text) sends the text through the overridden setText into the
 * custom TextView, centers the toast again and displays it. The strip images come from
 * DrawableCache asset paths.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;

/**
 * 自定义快显框 @see {@link Toast}<br>
 * @see DrawableCache
 */
public final class CustomToast extends Toast {
	/**
	 * Built on the first getInstance call. The Context passed then is kept for the toast's whole
	 * life, and any Context passed later is ignored.
	 */
	private static CustomToast	instance	= null;
	private Context				context		= null;
	private LinearLayout		layout		= null;
	private TextView			textView	= null;
	private DrawableCache		resources	= null;

	/**
	 * @see DrawableCache <br>
	 * @param context 上下文引用
	 */
	private CustomToast(Context context) {
		super(context);
		this.context = context;
		this.resources = DrawableCache.getInstance(this.context);

		this.layout = new LinearLayout(this.context);
		this.layout.setOrientation(1);

		RelativeLayout topLayout = new RelativeLayout(this.context);
		topLayout.setBackgroundDrawable(this.resources.getDrawable("assets/pic/toast_top.png"));
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

		RelativeLayout contentLayout = new RelativeLayout(this.context);
		// The middle strip's 300 px minimum width and 8 px vertical padding set the toast's size.
		// The top and bottom strips stretch to the same width.
		contentLayout.setMinimumWidth(300);
		contentLayout.setPadding(0, 8, 0, 8);
		contentLayout.setBackgroundDrawable(this.resources.getDrawable("assets/pic/toast_center_v.png"));
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));

		RelativeLayout bottomLayout = new RelativeLayout(this.context);
		bottomLayout.setBackgroundDrawable(this.resources.getDrawable("assets/pic/toast_bottom.png"));
		bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

		this.layout.addView(topLayout);
		this.layout.addView(contentLayout);
		this.layout.addView(bottomLayout);

		this.textView = new TextView(this.context);
		this.textView.setGravity(17);
		this.textView.setTextColor(-2296578);

		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(-2, -2);
		textViewParams.addRule(13);
		textViewParams.setMargins(10, 0, 10, 0);
		this.textView.setLayoutParams(textViewParams);
		contentLayout.addView(this.textView);

		setView(this.layout);
		setGravity(17, 0, 0);
	}

	public static CustomToast getInstance(Context con) {
		if (instance == null) {
			instance = new CustomToast(con);
		}
		return instance;
	}

	public final void show(String text) {
		setText(text);
		// Gravity is set again on every show, so the toast is centered even if a caller moved it
		// through the inherited setGravity.
		setGravity(17, 0, 0);
		instance.show();
	}

	/**
	 * Writes to this class's own TextView, because the toast's view is the custom layout built in
	 * the constructor.
	 */
	@Override
	public final void setText(CharSequence text) {
		this.textView.setText(text);
	}
}
