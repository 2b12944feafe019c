/*
 * Shows a full-screen translucent panel of activity banners, one clickable image for each entry of
 * the items list, with a rotating loading indicator above them. show() builds the view tree in
 * code: a horizontal strip in landscape and a vertical list in portrait. It collects every banner
 * ImageView in imageViews and then starts a BitmapLoaderThread. onImageLoaded counts finished
 * images against imageViews.size() to decide when to hide the indicator. onClick maps a tapped row
 * back to its Prize through the row's view id.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.data.Prize;
import com.telrelix.gamecenter.sdk.offline.util.AnimationHelper;
import com.telrelix.gamecenter.sdk.offline.util.IconCache;

import java.util.ArrayList;

/**
 * 活动中心广告对话框
 * 
 */
public final class AdActivityDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * Copies of width and height are taken only in the portrait branch of show(), so both stay 0
	 * in landscape.
	 */
	private int savedWidth = 0;
	private int savedHeight = 0;
	/**
	 * Raw list whose elements onClick casts to Prize; its order sets each row's view id.
	 */
	ArrayList items = null;
	/**
	 * show() fills this with one ImageView per item, in item order; its size is the target that
	 * loadedCount must reach.
	 */
	ArrayList imageViews = new ArrayList();
	private ImageView closeButton = null;
	ImageView loadingImage = null;
	TextView loadingText = null;
	/**
	 * Fixed at construction from items.size(), so later changes to the list do not change how many
	 * rows show() builds.
	 */
	int itemCount = 0;
	IconCache loader2 = new IconCache(context);
	Handler handler = new AppImageHandler(this);
	/**
	 * Number of onImageLoaded calls so far, compared for equality with imageViews.size().
	 */
	int loadedCount = 0;

	/**
	 * items must not be null, because its size is read here.
	 */
	public AdActivityDialog(Context ctx,
			ArrayList items) {
		super(ctx, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.items = items;
		itemCount = items.size();
	}

	/** Hides the loading indicator once every image view has been filled. */
	static void onImageLoaded(AdActivityDialog dialog) {
		// The check is equality, not >=, so the hide runs once: with 3 images it fires on the
		// third call only. With no images, loadedCount becomes 1 and never equals 0, so the
		// indicator stays. show() must already have created loadingText and loadingImage.
		dialog.loadedCount++;
		if (dialog.loadedCount == dialog.imageViews.size()) {
			dialog.loadingText.setVisibility(View.GONE);
			dialog.loadingImage.setImageDrawable(null);
		}
	}

	public final void show() {
		super.show();
		// The translucent asset becomes the window background in both orientations.
		getWindow().setBackgroundDrawable(
				sdkManager.getDrawable("assets/adImg/translate.png"));

		// Orientation comes from the width and height fields: a screen wider than it is tall gets
		// the horizontal strip, and anything else, including a square screen, gets the vertical
		// list.
		if (width > height) {//横屏
			RelativeLayout contentPane = new RelativeLayout(context);
			contentPane.setPadding(scaleMedium(40), scaleMedium(40),
					scaleMedium(40), scaleMedium(40));
			contentPane.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

			// The panel is 7/8 of the width and 3/4 of the height, centered; on a 1280x720 screen
			// that is 1120x540.
			RelativeLayout.LayoutParams targetParams = new RelativeLayout.LayoutParams(width*7/8, height*3/4);
			
			RelativeLayout targetLayout = new RelativeLayout(context);
			targetParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			targetLayout.setLayoutParams(targetParams);
			targetLayout.setBackgroundDrawable(sdkManager
					.getScaledDrawable("assets/center/draw_activity_center_bg.png", scale));
			
			
			closeButton = new ImageView(context);
			RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			closeParams.setMargins(0, scaleMedium(30), scaleMedium(30), 0);
			closeButton.setLayoutParams(closeParams);
			closeButton.setImageDrawable(sdkManager.getScaledDrawable("assets/mail/draw_mail_detail_close.png"
					, scale));
			
			HorizontalScrollView sv = new HorizontalScrollView(context);
			RelativeLayout.LayoutParams svParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, height*3/4);
			svParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// The top margin moves the strip down by a quarter of the height plus scaleMedium(80);
			// on a 720-pixel-high screen that is 180 plus the scaled 80.
			svParams.setMargins(scaleMedium(60), height/4 + scaleMedium(80), scaleMedium(60), 0);
			sv.setLayoutParams(svParams);
			
			LinearLayout content = new LinearLayout(context);
			content.setGravity(Gravity.CENTER);
			content.setOrientation(LinearLayout.HORIZONTAL);
			content.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			for(int i=0;i<itemCount;i++) {
				LinearLayout item = new LinearLayout(context);
				item.setGravity(Gravity.CENTER);
				// The row index becomes the view id, which onClick uses to look up items; only
				// these rows have this dialog as their click listener.
				item.setId(i);
				item.setOnClickListener(this);
				item.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				content.addView(item);
				ImageView image = new ImageView(context);
				// Each banner is a third of the screen width, for example 426 px on a 1280-wide
				// screen, so about three fit at once and the rest scroll.
				image.setLayoutParams(new LinearLayout.LayoutParams(width*1/3, LayoutParams.WRAP_CONTENT));
				item.addView(image);
				imageViews.add(image);
			}
			
			RelativeLayout imgContent = new RelativeLayout(context);
			RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			imgContent.setLayoutParams(contentParams);
			
			loadingImage = new ImageView(context);
			// The loading text's RIGHT_OF rule refers to this id, which places the message beside
			// the spinner.
			loadingImage.setId(20496);
			LayoutParams imgParams = new RelativeLayout.LayoutParams(
					scaleMedium(100), scaleMedium(100));
			loadingImage.setImageDrawable(sdkManager
					.getScaledDrawable("assets/adImg/ad_loading.png",
							scale));
			loadingImage.setLayoutParams(imgParams);
			
			loadingText = new TextView(context);
			loadingText.setText("正在拼命加载中.....");
			loadingText.setTextColor(android.graphics.Color.WHITE);
			loadingText.setTextSize(16);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParams.addRule(RelativeLayout.CENTER_VERTICAL);
			textParams.addRule(RelativeLayout.RIGHT_OF, 20496);
			loadingText.setLayoutParams(textParams);
			imgContent.addView(loadingImage);
			imgContent.addView(loadingText);
			
			sv.addView(content);
			targetLayout.addView(sv);
			targetLayout.addView(closeButton);
			contentPane.addView(targetLayout);
			// imgContent is added last, so the spinner and message draw above the banner panel,
			// centered in the pane.
			contentPane.addView(imgContent);
			
			setContentView(contentPane);

			AnimationHelper.getInstance()
					.startRotateAnimation(loadingImage, 4000, scaleMedium(100),
							scaleMedium(100));
		}else{//竖屏
			savedWidth = width;
			savedHeight = height;
			RelativeLayout contentPane = new RelativeLayout(context);
			contentPane.setPadding(scaleMedium(40), scaleMedium(40),
					scaleMedium(40), scaleMedium(40));
			contentPane.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

			// The panel height is the full height minus a quarter of the width; on a 720x1280
			// screen it is 630 wide by 1280-180=1100 high.
			RelativeLayout.LayoutParams targetParams = new RelativeLayout.LayoutParams(savedWidth*7/8, savedHeight-savedWidth*1/4);
			
			RelativeLayout targetLayout = new RelativeLayout(context);
			targetParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			targetLayout.setLayoutParams(targetParams);
			targetLayout.setBackgroundDrawable(sdkManager
					.getScaledDrawable("assets/center/draw_activity_center_bg.png", scale));
			
			
			closeButton = new ImageView(context);
			RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			closeParams.setMargins(0, scaleMedium(30), scaleMedium(30), 0);
			closeButton.setLayoutParams(closeParams);
			closeButton.setImageDrawable(sdkManager.getScaledDrawable("assets/mail/draw_mail_detail_close.png"
					, scale));
			
			ScrollView sv = new ScrollView(context);
			RelativeLayout.LayoutParams svParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, savedHeight*3/4);
			svParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// The top margin is a quarter of the height minus scaleMedium(100), so the list starts
			// higher than the strip does in landscape.
			svParams.setMargins(0, savedHeight/4-scaleMedium(100), 0, scaleMedium(40));
			sv.setLayoutParams(svParams);
			
			LinearLayout content = new LinearLayout(context);
			content.setGravity(Gravity.CENTER);
			content.setOrientation(LinearLayout.VERTICAL);
			content.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			for(int i=0;i<itemCount;i++) {
				LinearLayout item = new LinearLayout(context);
				item.setGravity(Gravity.CENTER);
				item.setId(i);
				item.setOnClickListener(this);
				LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				itemParams.setMargins(0, scaleMedium(10), 0, 0);
				item.setLayoutParams(itemParams);
				content.addView(item);
				ImageView image = new ImageView(context);
				// Each banner is 4/5 of the width by 1/4 of the height, for example 576x320 on a
				// 720x1280 screen, with a scaled gap of 10 above each row.
				image.setLayoutParams(new LinearLayout.LayoutParams(savedWidth*4/5, savedHeight*1/4));
				item.addView(image);
				imageViews.add(image);
			}
			
			RelativeLayout imgContent = new RelativeLayout(context);
			RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			imgContent.setLayoutParams(contentParams);
			
			loadingImage = new ImageView(context);
			loadingImage.setId(20496);
			LayoutParams imgParams = new RelativeLayout.LayoutParams(
					scaleMedium(100), scaleMedium(100));
			loadingImage.setImageDrawable(sdkManager
					.getScaledDrawable("assets/adImg/ad_loading.png",
							scale));
			loadingImage.setLayoutParams(imgParams);
			
			loadingText = new TextView(context);
			loadingText.setText("正在拼命加载中.....");
			loadingText.setTextColor(android.graphics.Color.WHITE);
			loadingText.setTextSize(16);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParams.addRule(RelativeLayout.CENTER_VERTICAL);
			textParams.addRule(RelativeLayout.RIGHT_OF, 20496);
			loadingText.setLayoutParams(textParams);
			imgContent.addView(loadingImage);
			imgContent.addView(loadingText);
			
			sv.addView(content);
			targetLayout.addView(sv);
			targetLayout.addView(closeButton);
			contentPane.addView(targetLayout);
			contentPane.addView(imgContent);
			
			setContentView(contentPane);

			AnimationHelper.getInstance()
					.startRotateAnimation(loadingImage, 4000, scaleMedium(100),
							scaleMedium(100));
		}

		// Both branches assign closeButton, so it is never null here.
		closeButton.setOnClickListener(new PopupCloseListener(this));
		// This is started last, once imageViews, loadingText and loadingImage exist, because
		// onImageLoaded reads them.
		new BitmapLoaderThread(this).start();
	}

	public final void onClick(View v) {
		// Row ids are the list indexes 0..itemCount-1, so the id indexes items directly; each
		// element must be a Prize or the cast throws.
		int id = v.getId();
		Prize item = (Prize) items.get(id);
		// Opens the activity page for the tapped prize's id under the global SDK key.
		SdkAPI.activityPage(SdkGlobals.sdkKey, item.getId());
	}
}
