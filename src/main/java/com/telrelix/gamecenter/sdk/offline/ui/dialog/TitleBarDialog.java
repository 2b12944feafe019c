/*
 * Base dialog whose constructor builds a fixed frame: a root layout 80% of the screen width
 * holding a title bar with a close icon and centered title text, a content area below it and a
 * footer below that. The layouts are public, so subclasses or callers can fill the title, content
 * and footer. The close icon gets press feedback from PressFeedbackTouchListener and closes the
 * dialog through CloseClickListener3. The constructor builds rootLayout but does not call
 * setContentView.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.ui.widgets.WaitDialog;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;

public class TitleBarDialog extends Dialog {
	public Context context = null;
	public RelativeLayout titleBar = null;
	public RelativeLayout contentLayout = null;
	public RelativeLayout footerLayout = null;
	public RelativeLayout rootLayout = null;
	private ImageView closeIcon = null;
	public TextView titleText = null;
	private WaitDialog widgetHelper = null;
	/**
	 * Drawable source, also read by PressFeedbackTouchListener for the pressed background.
	 */
	protected DrawableCache bitmapHelper = null;
    
    private static final RelativeLayout.LayoutParams wrapLayoutParams;
    
    static {
    	wrapLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
    }
    /**
     * Instance initializers run before the constructor body, so this listener exists by the time
     * the close icon is wired.
     */
    protected View.OnTouchListener touchListener = new PressFeedbackTouchListener(this);

	public TitleBarDialog(Context context){
		super(context, android.R.style.Theme_Dialog); 
		// requestFeature has to come before any setContentView on this window.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		this.context = context;
		bitmapHelper = DrawableCache.getInstance(this.context);
		widgetHelper = new WaitDialog(this.context);
		final WindowManager wm = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
  		final DisplayMetrics metrics = new DisplayMetrics();
  		wm.getDefaultDisplay().getMetrics(metrics);
			rootLayout = new RelativeLayout(this.context);
			rootLayout.setBackgroundColor(0xfff7f3e7);
			// Example: a 1080-pixel-wide display gives an 864-pixel root, and its height wraps the
			// content.
			final LayoutParams rootParams = new RelativeLayout.LayoutParams((int)(metrics.widthPixels*0.8), LayoutParams.WRAP_CONTENT);
			rootLayout.setLayoutParams(rootParams);
			titleBar = new RelativeLayout(this.context);
			// 0x100C, 0x100F and 0x1012 are the ids the BELOW rules use to stack the title bar,
			// content and footer.
			titleBar.setId(0x100C);
			titleBar.setBackgroundDrawable(bitmapHelper.getDrawable("assets/pic/draw_top_bg.png"));
			final RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			titleBar.setLayoutParams(titleParams);
			closeIcon = new ImageView(this.context);
	        closeIcon.setPadding(0,0,0,0);
	        // The icon gets no image here; it only shows a background while pressed.
	        closeIcon.setBackgroundDrawable(null);
			final LayoutParams closeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
			// The 10-pixel left margin is in raw pixels, not scaled.
			closeParams.setMargins(10, 0, 0, 0);
			closeIcon.setLayoutParams(closeParams);
			closeIcon.setOnTouchListener(touchListener);
			closeIcon.setOnClickListener(new CloseClickListener3(this));
			titleText = new TextView(this.context);
			titleText.setTextColor(Color.WHITE);
			titleText.setTextSize(20);
			final LayoutParams titleParams1 =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			titleParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
				titleText.setLayoutParams(titleParams1);
			titleBar.addView(closeIcon);
			titleBar.addView(titleText);
			contentLayout = new RelativeLayout(this.context);
			contentLayout.setPadding(8,8,8,8);
			contentLayout.setId(0x100F);
			final LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Content sits below the title bar, horizontally centered.
			contentParams.addRule(RelativeLayout.BELOW,0x100C);
			contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			contentLayout.setLayoutParams(contentParams);
			footerLayout = new RelativeLayout(this.context);
			
	        footerLayout.setId(0x1012);

			final LayoutParams fParams =new  RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The footer sits below the content area.
			fParams.addRule(RelativeLayout.BELOW,0x100F);
			footerLayout.setLayoutParams(fParams);
			rootLayout.addView(titleBar);
			rootLayout.addView(contentLayout);
			rootLayout.addView(footerLayout);
		}
}
