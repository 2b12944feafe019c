/*
 * Full-screen reward dialog for one ActivityItem: show() builds the whole view tree in code,
 * starts a loading spinner and launches ImageLoadThread, whose bitmaps come back through
 * ImageLoadHandler and fill the title, gift and per-item images. The thread and handler read the
 * package-private view fields and lists directly, and they depend on show() having built them
 * before starting the thread. Clicks on the claim button or the gift image go to the reward
 * listeners, which grant the reward and then call dismiss(). dismiss() also counts closes per
 * reward id in Constants.positionMap.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.ActivityItem;
import com.telrelix.gamecenter.sdk.offline.util.AnimationHelper;
import com.telrelix.gamecenter.sdk.offline.util.IconCache;

import java.util.ArrayList;
import java.util.HashMap;

public final class DrawActivityDialog extends BaseDialog{
	RelativeLayout bgLayout = null;
	Button button = null;
	private TextView descText = null;
	private ImageView closeImage = null;
	ImageView topImage = null;
	ImageView bgImage = null;
	ImageView glowImage = null;
	ImageView loadingImage = null;
	TextView loadingText = null;
	/**
	 * Item image views in props order. Index j here is the arg1 of a type-3 handler message, so
	 * entries must be added in the same order the loader thread walks getProps().
	 */
	ArrayList imageViews = null;
	/**
	 * Item containers in the same order as imageViews, used to shake the item whose image just
	 * arrived; created only when there are props, so it stays null otherwise.
	 */
	ArrayList itemLayouts = null;
	ActivityItem rewardInfo = null;
	IconCache imageLoader = null;
	/**
	 * Set once any item goes to the second row; only then is that row added to the dialog body.
	 */
	private boolean useSecondRow = false;
	/**
	 * Side length of the square dialog body, the shorter screen side, set at the start of show().
	 */
	int itemSize = 0;
	/**
	 * Created during construction, so it delivers messages on the looper of the thread that builds
	 * the dialog, which is where the views may be changed.
	 */
	Handler handler = new ImageLoadHandler(this);

	public DrawActivityDialog(final Context context, final ActivityItem rewardInfo) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.rewardInfo = rewardInfo;
		imageViews = new ArrayList();
		imageLoader = new IconCache(context);
	}

	// Appends a multiplication sign image followed by one image per digit of the number.
	private void addNumberViews(final LinearLayout r, final int number){
		// One wrap-content params object shared by the sign image and every digit image.
		final LinearLayout.LayoutParams fildP = new LinearLayout.LayoutParams(-2, -2);
		final String str = new StringBuilder(String.valueOf(number)).toString();
		// Splitting on the regex "|" matches the empty string between characters, so each digit
		// becomes its own entry, and any empty entry is skipped below. Example: 305 gives 3, 0 and
		// 5, each drawn from its own digit asset.
		final String content[] = str.split("|");
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(fildP);
		// More than four entries shrinks the sign and every digit to 0.8 of scale, so long numbers
		// stay narrow.
		if(content.length > 4){
			imageView.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/activity/draw_activity_chenghao.png",scale*0.8f));
		}else{
			imageView.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/activity/draw_activity_chenghao.png",scale));	
		}
		r.addView(imageView);
		for(final String string:content){
			if(!"".equals(string)){
				ImageView subImageView = new ImageView(context);
				subImageView.setLayoutParams(fildP);
				if(content.length > 4){
					subImageView.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/activity/draw_activity_shuzi_0"+string+".png", scale*0.8f));
				}else{
					subImageView.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/activity/draw_activity_shuzi_0"+string+".png", scale));	
				}
				r.addView(subImageView);
				
			}
		}
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// Counts dismissals per reward id only while Constants.curPosition is positive, creating
		// the map on first use. Example: the first dismiss for id 7 stores 1 and the next stores
		// 2.
		if (Constants.curPosition > 0) {
			if (Constants.positionMap == null)
				Constants.positionMap = new HashMap<>();
			if (rewardInfo != null)
				if (Constants.positionMap.containsKey(rewardInfo.getId()))
				{
					// The stored value is cast to Integer, so this map has to hold Integer counts
					// under these keys.
					int count = (Integer) Constants.positionMap.get(rewardInfo.getId());
					Constants.positionMap.put(rewardInfo.getId(), count + 1);
				} else
				{
					Constants.positionMap.put(rewardInfo.getId(), 1);
				}
		}
	}

	@Override
	public void show()
	{
		// The views are built after super.show(), so each call builds a fresh tree and starts a
		// new loader thread.
		super.show();
		// Example: a 1080 x 1920 screen gives itemSize 1080, a square body that fits in either
		// orientation.
		if (width > height)
			itemSize = height;
		else
			itemSize = width;
		getWindow().setBackgroundDrawable(sdkManager.getDrawable("assets/adImg/translate.png"));
		RelativeLayout mainLayout = new RelativeLayout(context);
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		closeImage = new ImageView(context);
		// Fixed ids let the RelativeLayout rules below (BELOW, ABOVE, RIGHT_OF) refer to these
		// views, so they must stay distinct among siblings.
		closeImage.setId(20491);
		LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, -2);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.setMargins(0, scaleMedium(100), scaleMedium(40), 0);
		closeImage.setLayoutParams(closeParams);
		closeImage.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/activity/draw_activity_close.png", scale));
		RelativeLayout dialogLayout = new RelativeLayout(context);
		dialogLayout.setId(20492);
		// The body is 80 scaled units taller than it is wide. It has no placement rule, so only
		// its top margin positions it within mainLayout.
		LayoutParams dialogParams = new RelativeLayout.LayoutParams(itemSize, itemSize + scaleMedium(80));
		dialogParams.setMargins(0, scaleMedium(120), 0, 0);
		dialogLayout.setLayoutParams(dialogParams);
		bgLayout = new RelativeLayout(context);
		// Square background placed below the close image; ImageLoadHandler starts rotating it once
		// the gift image loads.
		LayoutParams bgParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
		bgParams.addRule(RelativeLayout.BELOW,closeImage.getId());
		bgLayout.setLayoutParams(bgParams);
		bgLayout.setBackgroundDrawable(sdkManager.getDrawable("assets/activity/draw_activity_bg.png"));
		glowImage = new ImageView(context);
		LayoutParams glowParams = new RelativeLayout.LayoutParams(-2, -2);
		glowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		glowImage.setLayoutParams(glowParams);
		glowImage.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/activity/draw_activity_guang.png", scale));
		bgImage = new ImageView(context);
		bgImage.setId(20487);
		LayoutParams bgIvParams = new RelativeLayout.LayoutParams(-2, -2);
		bgIvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		bgImage.setLayoutParams(bgIvParams);
		bgImage.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/activity/draw_activity_libao_bg.png", scale));
		topImage = new ImageView(context);
		topImage.setId(20488);
		LayoutParams topParams = new RelativeLayout.LayoutParams(-2, -2);
		topParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The title image sits directly above the centered gift image and stays empty until the
		// title bitmap arrives.
		topParams.addRule(RelativeLayout.ABOVE,bgImage.getId());
		topParams.setMargins(0, 0, 0, scaleMedium(0));
		topImage.setLayoutParams(topParams);
		LinearLayout flowLayout = null;
		LinearLayout flowLayout2 = null;
		// Item rows exist only for a non-empty props list; with none, flowLayout stays null and
		// only the title and gift images are shown.
		if (rewardInfo.getProps() != null && rewardInfo.getProps().size() > 0)
		{
			flowLayout = new LinearLayout(context);
			flowLayout.setId(20489);
			flowLayout.setOrientation(LinearLayout.HORIZONTAL);
			// Row width is itemSize * count / 4 in integer math: with itemSize 1080, 3 props give
			// 810 px and 8 props give 2160 px. Both rows use the full count.
			LayoutParams flowParams = new RelativeLayout.LayoutParams(itemSize * rewardInfo.getProps().size() / 4, -2);
			flowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			flowParams.addRule(RelativeLayout.BELOW,bgImage.getId());
			flowLayout.setLayoutParams(flowParams);
			flowLayout2 = new LinearLayout(context);
			flowLayout2.setId(20490);
			flowLayout2.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams flowParams2 = new RelativeLayout.LayoutParams(itemSize * rewardInfo.getProps().size() / 4, -2);
			flowParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
			flowParams2.addRule(RelativeLayout.BELOW,flowLayout.getId());
			flowLayout2.setLayoutParams(flowParams2);
			LinearLayout.LayoutParams flowItemParams = new LinearLayout.LayoutParams(-1, -1);
			// Weight 1 on this shared params object splits each row's width equally among its
			// items.
			flowItemParams.weight = 1.0f;
			if (rewardInfo.getProps() != null && rewardInfo.getProps().size() > 0) {
				itemLayouts = new ArrayList();
				for (int j = 0; j < rewardInfo.getProps().size(); j++) 
				{
					LinearLayout itemLayout = new LinearLayout(context);
					itemLayout.setPadding(0, scaleMedium(10), 0, 0);
					itemLayout.setOrientation(LinearLayout.VERTICAL);
					itemLayout.setGravity(17);
					itemLayout.setLayoutParams(flowItemParams);
					LinearLayout singleLayout = new LinearLayout(context);
					LinearLayout.LayoutParams singleLayoutParams = new LinearLayout.LayoutParams(-2, -2);
					singleLayout.setGravity(17);
					singleLayout.setLayoutParams(singleLayoutParams);
					singleLayout.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/activity/draw_activity_paopao.png", (float)(1.2*scale)));
					ImageView imageView = new ImageView(context);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(scaleMedium(140), scaleMedium(140)));
					LinearLayout layout = new LinearLayout(context);
					layout.setOrientation(LinearLayout.HORIZONTAL);
					layout.setGravity(Gravity.CENTER);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
					layoutParams.setMargins(0, scaleMedium(10), 0, 0);
					layout.setLayoutParams(layoutParams);
					// dataIds supplies the number shown under item j. If it has no Integer at j,
					// the exception is caught and the item appears without number images.
					try {
						addNumberViews(layout, (Integer) rewardInfo.getDataIds().get(j));
					} catch (Exception e) {
						e.printStackTrace();
					}
					singleLayout.addView(imageView);
					itemLayout.addView(singleLayout);
					itemLayout.addView(layout);
					imageViews.add(imageView);
					// Landscape puts every item in the first row. Portrait puts items 0 to 3 in
					// the first row and items from index 4 on in the second. Example: 6 items in
					// portrait give rows of 4 and 2.
					if (((float) width) >= ((float) height) || j < 4) 
					{
						flowLayout.addView(itemLayout);
					}else
					{
						flowLayout2.addView(itemLayout);	
						useSecondRow = true;
					}
					itemLayouts.add(itemLayout);
				}
			}
		}
		LinearLayout descLayout = new LinearLayout(context);
		descLayout.setPadding(scaleMedium(10), scaleMedium(30), scaleMedium(10), 0);
		descLayout.setId(20493);
		descLayout.setGravity(17);
		// The description area is three quarters of itemSize wide and sits below the dialog body;
		// the claim button is placed below it.
		RelativeLayout.LayoutParams bParams = new RelativeLayout.LayoutParams(itemSize * 3 / 4, -2);
		bParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bParams.addRule(RelativeLayout.BELOW,dialogLayout.getId());
		descLayout.setLayoutParams(bParams);
		descText = new TextView(context);
		LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(-2, -2);
		descText.setLayoutParams(descParams);
		descText.setTextColor(Color.WHITE);
		// The description is parsed as HTML, so markup in getDes() is rendered rather than shown
		// as text.
		descText.setText(Html.fromHtml(rewardInfo.getDes()));
		descText.getPaint().setFakeBoldText(true);
		button = new Button(context);
		button.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/activity/draw_activity_get.png", scale));
		LayoutParams buttonParams = new RelativeLayout.LayoutParams(-2, -2);
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		buttonParams.addRule(RelativeLayout.BELOW,descLayout.getId());
		button.setLayoutParams(buttonParams);
		RelativeLayout loadingLayout = new RelativeLayout(context);
		LayoutParams loadinglayoutParams = new RelativeLayout.LayoutParams(-2, -2);
		loadinglayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		loadingLayout.setLayoutParams(loadinglayoutParams);
		loadingImage = new ImageView(context);
		loadingImage.setId(20496);
		LayoutParams loadingParams = new RelativeLayout.LayoutParams(scaleMedium(120), scaleMedium(120));
		loadingImage.setImageDrawable(sdkManager.getScaledDrawable("assets/adImg/ad_loading.png", scale));
		loadingImage.setLayoutParams(loadingParams);
		loadingText = new TextView(context);
		loadingText.setText("正在拼命加载中.....");
		loadingText.getPaint().setFakeBoldText(true);
		loadingText.setTextColor(0xff985800);
		loadingText.setTextSize(18.0f);
		RelativeLayout.LayoutParams loadingTvParams = new RelativeLayout.LayoutParams(-2, -2);
		loadingTvParams.addRule(RelativeLayout.CENTER_VERTICAL);
		loadingTvParams.addRule(RelativeLayout.RIGHT_OF,loadingImage.getId());
		loadingText.setLayoutParams(loadingTvParams);
		loadingLayout.addView(loadingImage);
		loadingLayout.addView(loadingText);
		// Children draw in the order they are added: the glow goes behind the title and gift
		// images, then the loading indicator over the gift image, then the item rows.
		dialogLayout.addView(glowImage);
		dialogLayout.addView(topImage);
		dialogLayout.addView(bgImage);
		dialogLayout.addView(loadingLayout);
		if (flowLayout != null)
			dialogLayout.addView(flowLayout);
		// The second row is added only when the portrait split actually placed an item in it.
		if (useSecondRow && flowLayout2 != null)
			dialogLayout.addView(flowLayout2);
		descLayout.addView(descText);
		// mainLayout stacks, in drawing order, the close image, the rotating background, the body,
		// the description and the claim button.
		mainLayout.addView(closeImage);
		mainLayout.addView(bgLayout);
		mainLayout.addView(dialogLayout);
		mainLayout.addView(descLayout);
		mainLayout.addView(button);
		setContentView(mainLayout);
		AnimationHelper.getInstance();
		// The spinner runs while the images load; ImageLoadHandler removes its image when the gift
		// image arrives or fails.
		AnimationHelper.startRotateAnimation(loadingImage, 4000, scaleMedium(120), scaleMedium(120));
		try {
			// Loading runs off the UI thread, and its results reach the views only through
			// handler; a failure to start is only printed.
			new ImageLoadThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Listeners are attached last. The claim button and the gift image both grant the reward;
		// the close image only dismisses.
		closeImage.setOnClickListener(new DismissClickListener3(this));
		button.setOnClickListener(new RewardClickListener(this));
		bgImage.setOnClickListener(new RewardButtonClickListener(this));
	}

}
