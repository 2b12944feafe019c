/*
 * Shows a full-screen translucent dialog that pages through a list of ProductInfo ads in a
 * ViewPager, with a title bar, a close button, page dots and a spinning loading icon. The
 * constructor only measures the screen, picks a scale factor and starts an ActivityMonitor. show()
 * builds the whole view tree for portrait or landscape, creates one page view per ad, and starts
 * an ImagePreloadThread whose results come back through imageHandler on the thread that built the
 * dialog. handleItemClick runs the action of the ad on the current page, and dismiss() stops the
 * monitor and the auto-scroll scheduler before closing.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.account.ReflectInvoker;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.ProductInfo;
import com.telrelix.gamecenter.sdk.offline.listener.ActivityMonitor;
import com.telrelix.gamecenter.sdk.offline.util.AnimationHelper;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;
import com.telrelix.gamecenter.sdk.offline.util.IconCache;
import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;
import com.telrelix.wxsdk.api.WXApi;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AdDialog extends Dialog {
	/**
	 * Created in show() only when there are two or more ads and stays null otherwise, which is why
	 * dismiss() checks it before shutting it down.
	 */
	ScheduledExecutorService scheduler;
	/**
	 * Scale applied to bitmaps drawn from assets, chosen once in the constructor from the screen
	 * size.
	 */
	float scaleFactor;
	/**
	 * Position of the page that the shared loading icon and text refer to; ImageHandler2 only
	 * touches them when a message's arg1 equals this value, and its page-move message scrolls the
	 * pager here.
	 */
	int currentIndex;
	Context context = null;
	ViewPager viewPager = null;
	private ImageView closeButton = null;
	/**
	 * Holds ProductInfo objects whose order decides page order; itemViews, indicatorViews and
	 * loadStates are all indexed in parallel with it.
	 */
	ArrayList adItems = null;
	protected DrawableCache resourceLoader = null;
	private RelativeLayout rootLayout = null;
	TextView titleView = null;
	private LinearLayout indicatorLayout = null;
	ImageView loadingView = null;
	TextView loadingText = null;
	IconCache bitmapLoader = null;
	/**
	 * One page view per ad, filled by buildItemViews in ad order: a ScrollView for text ads (type
	 * 1), otherwise an empty ImageView that ImageHandler2 later fills with the loaded bitmap.
	 */
	ArrayList itemViews = new ArrayList();
	ArrayList indicatorViews = new ArrayList();
	/**
	 * Per-ad load state, allocated in show() just before preloading starts: 0 as allocated, 1 once
	 * the image is set or the ad needs none, -1 after a failed load.
	 */
	int[] loadStates = null;
	/**
	 * -1 and -2 are the layout constants MATCH_PARENT and WRAP_CONTENT; this field and the sizes
	 * below just give them names for the layout code.
	 */
	private int fillHeight = -1;
	private int wrapSize = -2;
	private int screenWidth;
	private int screenHeight;
	private int itemSize = -2;
	private int pagerHeight = -1;
	private ActivityMonitor monitor = null;
	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * constructs the dialog; that thread needs a looper, and ImagePreloadThread relies on this
	 * handler to get its results onto it.
	 */
	Handler imageHandler = new ImageHandler2(this);

	public AdDialog(Context context, ArrayList items) {
		// The fullscreen translucent theme leaves the window background to show(), which sets it
		// from an asset.
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		this.bitmapLoader = new IconCache(context);
		this.resourceLoader = DrawableCache.getInstance(context);
		this.adItems = items;
		WindowManager manager = (WindowManager) context
				.getSystemService("window");
		DisplayMetrics dm = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
		// The screen class is judged by the shorter side: width in portrait, height in landscape
		// or on a square screen. A 720x1280 portrait screen gives 0.6, while 1920x1080 landscape
		// takes the height branch, 1080 >= 1000, giving 0.8.
		if (this.screenWidth < this.screenHeight) {
			if (this.screenWidth >= 1000) {
				this.scaleFactor = 1.0F;
			} else if ((this.screenWidth >= 720) && (this.screenWidth < 1000)) {
				this.scaleFactor = 0.6F;
			} else {
				this.scaleFactor = 0.5F;
			}
		} else {
			if (this.screenHeight >= 1000) {
				this.scaleFactor = 0.8F;
			} else if ((this.screenHeight >= 720) && (this.screenHeight < 1000)) {
				this.scaleFactor = 0.5F;
			} else {
				this.scaleFactor = 0.3F;
			}
		}
		// A failure to create or start the monitor is only logged; the dialog still works, it just
		// cannot be closed by the monitor's callback.
		try {
			this.monitor = new ActivityMonitor(context);
			// When the monitor fires its callback the dialog closes through dismiss(), which in
			// turn stops the monitor.
			this.monitor.setDismissCallback(new DialogDismissCallback(this));
			this.monitor.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one page view and one indicator dot per ad in a single loop, so page i, dot i and
	 * adItems.get(i) line up; show() calls this before it creates and sets the adapter.
	 */
	private void buildItemViews() {
		LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
				this.itemSize, this.itemSize);
		RelativeLayout.LayoutParams contentParams = null;
		// Text pages span the same width as the pager in show(): 437/480 of the width in portrait,
		// 1020/1280 in landscape; a 720-pixel portrait screen gives 720 * 437 / 480 = 655 after
		// integer division.
		if (this.screenWidth < this.screenHeight) {
			contentParams = new RelativeLayout.LayoutParams(this.screenWidth
					* 437 / 480, this.fillHeight);
		} else {
			contentParams = new RelativeLayout.LayoutParams(this.screenWidth
					* 1020 / 1280, this.fillHeight);
		}
		for (int i = 0; i < this.adItems.size(); i++) {
			ProductInfo info = (ProductInfo) this.adItems.get(i);
			View view = null;
			// Type 1 is a text notice: getImage() supplies the heading and getValue() the body,
			// placed in a ScrollView so text longer than the page can scroll.
			if (info.getType() == 1) {
				view = new ScrollView(this.context);
				RelativeLayout layout = new RelativeLayout(this.context);
				layout.setLayoutParams(contentParams);
				// Side padding grows with screen width: 60 pixels from 1000 up, 40 from 720 to
				// 999, and 20 below.
				if (this.screenWidth >= 1000) {
					layout.setPadding(60, 0, 60, 0);
				} else if ((this.screenWidth >= 720) && (this.screenWidth < 1000)) {
					layout.setPadding(40, 0, 40, 0);
				} else {
					layout.setPadding(20, 0, 20, 0);
				}
				TextView tv1 = new TextView(this.context);
				// The body text is anchored to this id so it is laid out below the heading.
				tv1.setId(12320);
				RelativeLayout.LayoutParams tvParams1 = new RelativeLayout.LayoutParams(
						this.wrapSize, this.wrapSize);
				tvParams1.addRule(14);
				tv1.setLayoutParams(tvParams1);
				tv1.setTextColor(-1);
				tv1.setTextSize(22.0F);
				tv1.setText(info.getImage());
				TextView tv2 = new TextView(this.context);
				RelativeLayout.LayoutParams tvParams2 = new RelativeLayout.LayoutParams(
						this.wrapSize, this.wrapSize);
				tvParams2.addRule(15);
				tvParams2.addRule(3, 12320);
				tv2.setLayoutParams(tvParams2);
				tv2.setTextColor(-1);
				tv2.setTextSize(16.0F);
				tv2.setText(info.getValue());
				layout.addView(tv1);
				layout.addView(tv2);
				((ScrollView) view).addView(layout);
			} else {
				RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(
						this.wrapSize, this.wrapSize);
				view = new ImageView(this.context);
				view.setLayoutParams(viewParams);
			}
			// The page's id comes from the ad's own index, not from the loop position.
			view.setId(info.getIndex());
			this.itemViews.add(view);

			ImageView indicator = new ImageView(this.context);
			// Dot ids start at 100000 plus the position, which keeps them apart from the fixed
			// layout ids used in show().
			indicator.setId(100000 + i);
			indicator.setLayoutParams(indicatorParams);
			indicator.setPadding(10, 0, 0, 0);
			// The first dot gets a different drawable from the rest, matching the pager's starting
			// page 0.
			if (i == 0) {
				indicator.setImageDrawable(this.resourceLoader
						.getDrawable("assets/adImg/ad_baidian.png"));
			} else {
				indicator.setImageDrawable(this.resourceLoader
						.getDrawable("assets/adImg/ad_heidian.png"));
			}
			this.indicatorViews.add(indicator);
		}
	}

	/**
	 * Gives the loading icon's side in pixels from the shorter screen side, on the same thresholds
	 * as scaleFactor: 100 from 1000 up, 60 from 720 to 999, 50 below.
	 */
	private int getLoadingIconSize() {
		int size = 100;
		if (this.screenWidth < this.screenHeight) {
			if (this.screenWidth >= 1000) {
				size = 100;
			} else if ((this.screenWidth >= 720) && (this.screenWidth < 1000)) {
				size = 60;
			} else {
				size = 50;
			}
		} else {
			if (this.screenHeight >= 1000) {
				size = 100;
			} else if ((this.screenHeight >= 720) && (this.screenHeight < 1000)) {
				size = 60;
			} else {
				size = 50;
			}
		}
		return size;
	}

	// Performs the action of the ad shown on the current page.
	static void handleItemClick(AdDialog dialog) {
		// The ad is looked up by the pager's current position, so pages and adItems must stay in
		// the same order; the click is reported on its own thread before the action runs.
		int current = dialog.viewPager.getCurrentItem();
		ProductInfo info = (ProductInfo) dialog.adItems.get(current);
		new ReportThread2(dialog, info).start();
		if (info != null) {
			switch (info.getType()) {
				// Text notice: a tap moves to the next page, and on the last page closes the
				// dialog; with three ads, a tap on page 2 dismisses.
				case 1: {
					int page = dialog.viewPager.getCurrentItem();
					if (page == dialog.adItems.size() - 1) {
						dialog.dismiss();
						break;
					}
					page++;
					dialog.viewPager.setCurrentItem(page);
					break;
				}
				// Passes the ad's value with the global sdk key; an exception is only logged and
				// the dialog stays open.
				case 2:
					try {
						SdkAPI.activityPage(SdkGlobals.sdkKey, info.getValue());
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 3: {
					String url = info.getValue();
					// The uid is always appended with '&', so a value without '?' gets one first:
					// a value with no query ends in "?&uid=" plus the uid, while one that already
					// has a query just gains "&uid=" plus the uid.
					String baseUrl = !url.contains("?") ? url + "?" : url;
					String fullUrl = baseUrl + "&uid=" + SdkAPI.getUid();
					ApkInstaller.openUrl(dialog.context, fullUrl);
					break;
				}
				case 4:
					// Types 4 and 6 close the dialog first, then forward the value through
					// ReflectInvoker when the developer type is 0 or as a Unity message when it is
					// 1; any other developer type only closes.
					dialog.dismiss();
					if (Constants.curDeveloperType == 0) {
						ReflectInvoker.getInstance().invokeFourthStringMethod(info.getValue());
						break;
					}
					if (Constants.curDeveloperType == 1) {
						SingleAPI.sendMessageToUnity("JumpIntoGameType", info.getValue());
					}
					break;
				case 5:
					try {
						// Both the package name and the value must be non-empty, otherwise, or if
						// any step throws, the market-failed toast is shown. With both present the
						// market details page for the value opens only when isInstalled reports
						// the package; if not, the download-failed toast is shown.
						if (!"".equals(info.getPkname()) && !"".equals(info.getValue())) {
							if (ApkInstaller.isInstalled(dialog.context, info.getPkname())) {
								Uri uri = Uri.parse("market://details?id=" + info.getValue());
								ApkInstaller.openMarket(dialog.context, uri, info.getPkname());
								break;
							}
							Toast.makeText(dialog.context,
									LocalizeHelper.localize(SdkGlobals.appContext,
											"exit_game_download_failed"), Toast.LENGTH_SHORT).show();
							break;
						}
						Toast.makeText(dialog.context,
								LocalizeHelper.localize(SdkGlobals.appContext,
										"exit_game_market_failed"), Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(dialog.context,
								LocalizeHelper.localize(SdkGlobals.appContext,
										"exit_game_market_failed"), Toast.LENGTH_SHORT).show();
					}
					break;
				case 6:
					dialog.dismiss();
					if (Constants.curDeveloperType == 0) {
						ReflectInvoker.getInstance().invokeSecondStringMethod(info.getValue());
						break;
					}
					if (Constants.curDeveloperType == 1) {
						SingleAPI.sendMessageToUnity("discount", info.getValue());
					}
					break;
				case 7:
					// NoClassDefFoundError is caught on its own because it is an Error, not an
					// Exception, so a share library absent at run time only logs instead of ending
					// the click with a crash.
					try {
						WXApi.shareWeiXin(dialog.context, 0);
					} catch (NoClassDefFoundError e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 8:
					// Only the Unity developer type gets a message here; every developer type then
					// closes the dialog.
					if (Constants.curDeveloperType == 1) {
						SingleAPI.sendMessageToUnity("GoLuckyPanel", "");
					} else {
						int developerType = Constants.curDeveloperType;
					}
					dialog.dismiss();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public final void dismiss() {
		// The monitor is stopped and the scheduler shut down with shutdownNow, which interrupts a
		// running scroll task; errors here are only logged so super.dismiss() is still reached.
		try {
			if (this.monitor != null){
				this.monitor.stop();
		  }
			if (this.scheduler != null) {
				this.scheduler.shutdownNow();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.dismiss();
	}

	@Override
	public final void show() {
		// super.show() runs first so the window exists before its background and content view are
		// set.
		super.show();
		try {
			// Falls back to a second background asset when getDrawable returns null for the first.
			Drawable transDrawable = this.resourceLoader
					.getDrawable("assets/adImg/translate_bg.png");
			if (transDrawable != null)
				getWindow().setBackgroundDrawable(transDrawable);
			else {
				getWindow().setBackgroundDrawable(
						this.resourceLoader.getDrawable("assets/adImg/translate.png"));
			}
			// Portrait (height greater than width) and landscape or square screens build the same
			// views at different sizes: portrait puts the title above a content panel centred in
			// rootLayout, landscape puts the content panel below the title and centres rootLayout
			// inside one more wrapper layout.
			if (this.screenHeight > this.screenWidth) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						this.screenWidth * 437 / 480 + 10, this.wrapSize);
				this.rootLayout = new RelativeLayout(this.context);
				this.rootLayout.setLayoutParams(params);

				RelativeLayout content = new RelativeLayout(this.context);
				// Fixed ids tie the RelativeLayout rules together: the title is placed above this
				// panel, the indicator bar below it, and the dot row above the indicator bar.
				content.setId(16396);
				RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
						this.screenWidth * 437 / 480 + 10, this.screenWidth * 437 / 480);
				contentLp.addRule(13);
				content.setLayoutParams(contentLp);
				content.setBackgroundDrawable(this.resourceLoader
						.getDrawable("assets/adImg/ad_bg.png"));

				RelativeLayout title = new RelativeLayout(this.context);
				title.setId(4119);
				RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
						this.screenWidth * 437 / 480 + 10, this.wrapSize);
				titleLp.addRule(2, 16396);
				titleLp.addRule(14);
				title.setLayoutParams(titleLp);
				title.setBackgroundDrawable(this.resourceLoader
						.getNinePatchDrawable("assets/adImg/ad_top.9.png"));

				this.titleView = new TextView(this.context);
				RelativeLayout.LayoutParams titleTextLp = new RelativeLayout.LayoutParams(
						this.wrapSize, this.wrapSize);
				titleTextLp.addRule(13);
				this.titleView.setLayoutParams(titleTextLp);
				this.titleView.setTextSize(24.0F);
				this.titleView.setTextColor(-1);
				this.titleView.getPaint().setFakeBoldText(true);

				this.closeButton = new ImageView(this.context);
				RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(
						this.wrapSize, this.wrapSize);
				closeLp.addRule(11);
				closeLp.addRule(15);
				closeLp.setMargins(0, 5, 5, 5);
				this.closeButton.setLayoutParams(closeLp);
				this.closeButton.setBackgroundDrawable(this.resourceLoader
						.getDrawable("assets/adImg/chacha.png"));

				// The pager is the content panel's only child; pagerHeight is MATCH_PARENT, so it
				// fills the panel's height of 437/480 of the screen width.
				this.viewPager = new ViewPager(this.context);
				RelativeLayout.LayoutParams pagerLp = new RelativeLayout.LayoutParams(
						this.screenWidth * 437 / 480, this.pagerHeight);
				pagerLp.addRule(14);
				this.viewPager.setLayoutParams(pagerLp);

				RelativeLayout indicator = new RelativeLayout(this.context);
				indicator.setId(16393);
				RelativeLayout.LayoutParams indicatorLp = new RelativeLayout.LayoutParams(
						this.screenWidth * 437 / 480 + 10, this.wrapSize);
				indicatorLp.addRule(3, 16396);
				indicatorLp.addRule(14);
				indicator.setLayoutParams(indicatorLp);

				this.indicatorLayout = new LinearLayout(this.context);
				RelativeLayout.LayoutParams indicatorLayoutLp = new RelativeLayout.LayoutParams(
						this.wrapSize, this.wrapSize);
				// The dot row is placed just above the indicator bar, but it is only added to
				// rootLayout later, and only when there are two or more ads.
				indicatorLayoutLp.addRule(2, 16393);
				indicatorLayoutLp.addRule(14);
				indicatorLayoutLp.setMargins(0, 0, 0, 10);
				this.indicatorLayout.setLayoutParams(indicatorLayoutLp);
				this.indicatorLayout.setOrientation(0);

				RelativeLayout loadingLayout = new RelativeLayout(this.context);
				RelativeLayout.LayoutParams loadingLp = new RelativeLayout.LayoutParams(
						this.wrapSize, this.wrapSize);
				loadingLp.addRule(13);
				loadingLayout.setLayoutParams(loadingLp);

				// The loading icon and text are centred over the panel and stay until
				// ImageHandler2 clears or replaces them for the tracked page.
				this.loadingView = new ImageView(this.context);
				this.loadingView.setId(20496);
				RelativeLayout.LayoutParams loadingIconLp = new RelativeLayout.LayoutParams(
						getLoadingIconSize(), getLoadingIconSize());
				this.loadingView.setImageDrawable(this.resourceLoader
						.getScaledDrawable("assets/adImg/ad_loading.png", this.scaleFactor));
				this.loadingView.setLayoutParams(loadingIconLp);

				this.loadingText = new TextView(this.context);
				this.loadingText.setText("正在拼命加载中.....");
				this.loadingText.setTextColor(-1);
				this.loadingText.setTextSize(16.0F);
				RelativeLayout.LayoutParams loadingTextLp = new RelativeLayout.LayoutParams(
						this.wrapSize, this.wrapSize);
				loadingTextLp.addRule(15);
				// The text is laid out to the right of the icon through the icon's id.
				loadingTextLp.addRule(1, 20496);
				this.loadingText.setLayoutParams(loadingTextLp);

				title.addView(this.titleView);
				title.addView(this.closeButton);
				content.addView(this.viewPager);
				loadingLayout.addView(this.loadingView);
				loadingLayout.addView(this.loadingText);
				this.rootLayout.addView(title);
				this.rootLayout.addView(content);
				this.rootLayout.addView(indicator);
				this.rootLayout.addView(loadingLayout);
				setContentView(this.rootLayout);
				// Starts rotating the loading icon, passing the same side length used for its
				// layout params.
				AnimationHelper.getInstance().startRotateAnimation(
						this.loadingView, 4000, getLoadingIconSize(),
						getLoadingIconSize());
			} else {
				// In landscape this wrapper becomes the content view, and rootLayout is centred
				// inside it.
				RelativeLayout wrapperLayout = new RelativeLayout(this.context);
				wrapperLayout.setLayoutParams(new RelativeLayout.LayoutParams(
						this.screenWidth * 1020 / 1280 + 10, this.wrapSize));

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						this.screenWidth * 1020 / 1280 + 10, this.wrapSize);
				params.addRule(13);
				this.rootLayout = new RelativeLayout(this.context);
				this.rootLayout.setLayoutParams(params);

				RelativeLayout title = new RelativeLayout(this.context);
				title.setId(4119);
				RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
						this.screenWidth * 1020 / 1280 + 10, this.wrapSize);
				titleLp.addRule(14);
				title.setLayoutParams(titleLp);
				title.setBackgroundDrawable(this.resourceLoader.getScaledDrawable(
						"assets/adImg/ad_title_landscape.png", this.scaleFactor));

				this.titleView = new TextView(this.context);
				RelativeLayout.LayoutParams titleTextLp = new RelativeLayout.LayoutParams(
						this.wrapSize, this.wrapSize);
				titleTextLp.addRule(13);
				this.titleView.setLayoutParams(titleTextLp);
				this.titleView.setTextSize(24.0F);
				this.titleView.setTextColor(-1);
				this.titleView.getPaint().setFakeBoldText(true);

				this.closeButton = new ImageView(this.context);
				RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(
						this.wrapSize, this.wrapSize);
				closeLp.addRule(11);
				closeLp.addRule(15);
				closeLp.setMargins(0, 5, 5, 5);
				this.closeButton.setLayoutParams(closeLp);
				this.closeButton.setBackgroundDrawable(this.resourceLoader
						.getScaledDrawable("assets/adImg/ad_close_landscape.png",
								this.scaleFactor));

				RelativeLayout content = new RelativeLayout(this.context);
				content.setId(16396);
				// The panel height is 400/480 of the screen height, for example 1080 * 400 / 480 =
				// 900 pixels on a 1080-pixel-high screen.
				RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
						this.screenWidth * 1020 / 1280 + 10,
						this.screenHeight * 400 / 480);
				contentLp.addRule(3, 4119);
				contentLp.addRule(14);
				content.setLayoutParams(contentLp);
				content.setBackgroundDrawable(this.resourceLoader
						.getScaledDrawable("assets/adImg/ad_content_landscape.png",
								this.scaleFactor));

				this.viewPager = new ViewPager(this.context);
				RelativeLayout.LayoutParams pagerLp = new RelativeLayout.LayoutParams(
						this.screenWidth * 1020 / 1280, this.screenHeight * 400
								/ 480);
				pagerLp.addRule(14);
				this.viewPager.setLayoutParams(pagerLp);

				RelativeLayout indicator = new RelativeLayout(this.context);
				indicator.setId(16393);
				RelativeLayout.LayoutParams indicatorLp = new RelativeLayout.LayoutParams(
						this.screenWidth * 1020 / 1280 + 10, this.wrapSize);
				indicatorLp.addRule(3, 16396);
				indicatorLp.addRule(14);
				indicator.setLayoutParams(indicatorLp);

				this.indicatorLayout = new LinearLayout(this.context);
				RelativeLayout.LayoutParams indicatorLayoutLp = new RelativeLayout.LayoutParams(
						this.wrapSize, this.wrapSize);
				indicatorLayoutLp.addRule(2, 16393);
				indicatorLayoutLp.addRule(14);
				indicatorLayoutLp.setMargins(0, 0, 0, 10);
				this.indicatorLayout.setLayoutParams(indicatorLayoutLp);
				this.indicatorLayout.setOrientation(0);

				RelativeLayout loadingLayout = new RelativeLayout(this.context);
				RelativeLayout.LayoutParams loadingLp = new RelativeLayout.LayoutParams(
						this.wrapSize, this.wrapSize);
				loadingLp.addRule(13);
				loadingLayout.setLayoutParams(loadingLp);

				this.loadingView = new ImageView(this.context);
				this.loadingView.setId(20496);
				RelativeLayout.LayoutParams loadingIconLp = new RelativeLayout.LayoutParams(
						getLoadingIconSize(), getLoadingIconSize());
				this.loadingView.setImageDrawable(this.resourceLoader
						.getScaledDrawable("assets/adImg/ad_loading.png", this.scaleFactor));
				this.loadingView.setLayoutParams(loadingIconLp);

				this.loadingText = new TextView(this.context);
				this.loadingText.setText("正在拼命加载中.....");
				this.loadingText.setTextColor(-1);
				this.loadingText.setTextSize(16.0F);
				RelativeLayout.LayoutParams loadingTextLp = new RelativeLayout.LayoutParams(
						this.wrapSize, this.wrapSize);
				loadingTextLp.addRule(15);
				loadingTextLp.addRule(1, 20496);
				this.loadingText.setLayoutParams(loadingTextLp);

				title.addView(this.titleView);
				title.addView(this.closeButton);
				content.addView(this.viewPager);
				loadingLayout.addView(this.loadingView);
				loadingLayout.addView(this.loadingText);
				this.rootLayout.addView(title);
				this.rootLayout.addView(content);
				this.rootLayout.addView(indicator);
				this.rootLayout.addView(loadingLayout);
				wrapperLayout.addView(this.rootLayout);
				setContentView(wrapperLayout);
				AnimationHelper.getInstance().startRotateAnimation(
						this.loadingView, 4000, getLoadingIconSize(),
						getLoadingIconSize());
			}
			// Listeners are attached after either branch has created closeButton and viewPager; a
			// tap on close goes through CloseClickListener.
			this.closeButton
					.setOnClickListener(new CloseClickListener(this));
			this.viewPager.setOnPageChangeListener(new AdPageListener(this));

			// itemViews and indicatorViews are filled here, before the adapter is created and set
			// on the pager.
			buildItemViews();
			AdPagerAdapter adapter = new AdPagerAdapter(this, (byte) 0);
			this.viewPager.setAdapter(adapter);
			// With no ads the title stays empty and no scheduler starts; otherwise the first ad's
			// type picks the title, the notice text for type 1 and the activity text for any other
			// type.
			if (this.adItems.size() > 0) {
				ProductInfo firstItem = (ProductInfo) this.adItems.get(0);
				if (firstItem.getType() == 1)
					this.titleView.setText(LocalizeHelper.localize(
							SdkGlobals.appContext, "game_ad_notice"));
				else {
					this.titleView.setText(LocalizeHelper.localize(
							SdkGlobals.appContext, "game_ad_activity"));
				}
				// Auto-scroll is scheduled only for two or more ads, on one background thread
				// every 5 seconds after a first 5-second delay, and only then are the dots shown.
				if (this.adItems.size() > 1) {
					this.scheduler = Executors
							.newSingleThreadScheduledExecutor();
					this.scheduler.scheduleWithFixedDelay(new AutoScrollTask(
							this), 5L, 5L, TimeUnit.SECONDS);
					for (Object indicatorItem : this.indicatorViews) {
						this.indicatorLayout.addView((ImageView) indicatorItem);
					}
					this.rootLayout.addView(this.indicatorLayout);
				}
			}
			// loadStates must be allocated before the preload thread starts, because that thread
			// writes to it directly for text ads.
			int count = this.adItems.size();
			this.loadStates = new int[count];
			new ImagePreloadThread(this, count).start();
		} catch (Exception e) {
			e.printStackTrace();
			dismiss();
		}
	}
}
