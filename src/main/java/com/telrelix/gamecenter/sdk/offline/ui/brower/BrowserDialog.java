/*
 * Shows a full-screen dialog that hosts a WebPanel and loads a home URL taken from the launching
 * Intent. The URL is extended with query parameters for the app, locale, build, screen and player.
 * The constructor builds the view tree, then either loads the home URL directly or wraps it in a
 * local page unpacked from award.zip. It wires the close and back buttons to listener classes in
 * this package, which read the package-visible webView, closeButton, backButton and resources
 * fields. The static currentDialog points at the open instance until dismiss clears it, and the
 * back key walks web history, skipping entries that are local file pages.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.BaseDialog;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WebPanel;
import com.telrelix.gamecenter.sdk.offline.util.AppEnvironment;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

import java.util.ArrayList;
import java.util.Locale;

public final class BrowserDialog extends BaseDialog {
    /**
     * Static, so it is shared by every dialog. The constructor sets it to false when default-page
     * mode is turned on, and nothing here sets it back.
     */
    public static boolean autoClose = true;
    /**
     * Assigned in the constructor before the first page load and reset to null in dismiss.
     */
    public static Dialog currentDialog = null;
    private RelativeLayout topBar = null;
    private RelativeLayout contentLayout = null;
    private RelativeLayout rootLayout = null;
    WebPanel webView = null;
    ImageView closeButton = null;
    ImageView backButton = null;
    /**
     * The touch listeners read this cache to draw the pressed-button background.
     */
    DrawableCache resources = null;
    private TextView titleView = null;
    private String homeUrl = null;
    private String homeTitle = null;
    private CookieManager cookieManager = null;
    private boolean isShowDefault = false;
    private String defaultPageUrl = null;
    private boolean showCloseButton = false;
    private Context context;
    private Intent intent;

    /**
     * The intent must carry home_page_url, because the URL is tested and extended below with no
     * null check. home_page_title becomes the header text, and isShowCloseButton decides whether
     * the close image is placed over the web content.
     */
    public BrowserDialog(Context context, Intent intent, boolean isShowCloseButton) {
        super(context, android.R.style.Theme_Panel);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features and flags are set before setContentView, since Android requires features
        // to be requested before content is added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.context = context;
        this.intent = intent;
        this.showCloseButton = isShowCloseButton;

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        resources = DrawableCache.getInstance(context);

        homeTitle = intent.getStringExtra("home_page_title");
        homeUrl = intent.getStringExtra("home_page_url");

        titleView = new TextView(context);
        titleView.setText(homeTitle);
        titleView.setTextSize(20.0F);
        titleView.setTextColor(0xFFFFFFFF);
        RelativeLayout.LayoutParams titleViewLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(titleViewLp);

        rootLayout = new RelativeLayout(context);
        rootLayout.setPadding(0, 0, 0, 0);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams lp;
        topBar = new RelativeLayout(context);
        topBar.setPadding(0, 0, 0, 0);
        topBar.setId(4119);
        lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.setMargins(0, 0, 0, 0);
        topBar.setLayoutParams(lp);
        contentLayout = new RelativeLayout(context);
        contentLayout.setPadding(0, 0, 0, 0);
        contentLayout.setId(16396);
        lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, 4119);
        lp.addRule(RelativeLayout.ABOVE, 16393);
        lp.setMargins(0, 0, 0, 0);
        contentLayout.setLayoutParams(lp);
        closeButton = new ImageView(context);
        // Chooses the close image by comparing the inherited width and height, using the landscape
        // image when wider than tall.
        if (width > height) {
            closeButton
                    .setImageDrawable(resources
                            .getDrawable("assets/adImg/ad_close_landscape.png"));
        } else {
            closeButton.setImageDrawable(resources.getDrawable("assets/adImg/chacha.png"));
        }
        lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(scaleMedium(20), scaleMedium(20), scaleMedium(20),
                scaleMedium(20));
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(lp);

        backButton = new ImageView(context);
        lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        backButton.setLayoutParams(lp);
        if (webView != null) {
            webView.getWebView().stopLoading();
            webView = null;
        }

        // DialogCloseListener lets the panel dismiss this dialog through its CloseListener
        // callback.
        webView = new WebPanel(context, new DialogCloseListener(this));
        lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        webView.setLayoutParams(lp);
        contentLayout.addView(webView);

        // The close button is added after the web view, so in the RelativeLayout it is drawn on
        // top of the page.
        if (showCloseButton) {
            contentLayout.addView(closeButton);
        }
        rootLayout.addView(contentLayout);

        setContentView(rootLayout);

        // The window attributes are sized to the display's full pixel width and height.
        Window dialogWindow = getWindow();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = dm.widthPixels;
        p.height = dm.heightPixels;

        currentDialog = this;
        resources = DrawableCache.getInstance(context);
        // The cookie sync manager is created and cookies are enabled before any loadUrl below, so
        // the first request can already store cookies.
        CookieSyncManager.createInstance(context);
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        int contains;
        Bundle extras = intent.getExtras();
        // Default-page mode needs both extras. A null default_page_url turns it off. Any non-null
        // value turns it on and clears the static autoClose, whatever is_show_default held.
        if (extras != null
                && extras.containsKey("is_show_default")
                && extras.containsKey("default_page_url")) {
            this.isShowDefault = extras
                    .getBoolean("is_show_default");
            this.defaultPageUrl = extras.getString("default_page_url");
            if (this.defaultPageUrl == null) {
                this.isShowDefault = false;
            } else {
                this.autoClose = false;
                this.isShowDefault = true;
            }
        }

        if (this.isShowDefault) {

            // The local page unpacked from award.zip becomes the base of the loaded URL, and the
            // home URL travels as its query string.
            String value = AppEnvironment.unpackResource(this.context,
                    "award.zip", "award/shiwu.html");

            contains = this.homeUrl.contains("?") ? 1 : 0;
            if (contains != 1) {
                homeUrl = new StringBuilder(String.valueOf(homeUrl))
                        .append("?flag=1").toString();
            } else {
                homeUrl = new StringBuilder(String.valueOf(homeUrl))
                        .append("&flag=1").toString();
            }
            String urlString = new StringBuilder(String.valueOf(value)).append(
                    "?").append(buildUrl(homeUrl, extras)).toString();
            webView.getWebView().loadUrl(urlString);
        } else {
            // Normal mode loads the home URL, with all parameters added, directly in the web view.
            String tmpUrl = buildUrl(this.homeUrl, extras);

            webView.getWebView().loadUrl(tmpUrl);
        }

        // Listeners are attached after the load has started. Each keeps a reference to this dialog
        // to reach its buttons, web view and drawable cache.
        closeButton.setOnClickListener(new DialogCloseClickListener(this));
        closeButton.setOnTouchListener(new CloseTouchListener(this));

        backButton.setOnClickListener(new DialogReloadClickListener(this));
        backButton.setOnTouchListener(new BackTouchListener(this));

    }

    /**
     * Returns url with a query string. A ? is added if missing, then the caller's
     * param_key/param_values pairs, then the fixed app, locale, build, screen and token
     * parameters, each joined by appendParam. Values are not URL-encoded. When no account is
     * current, it also starts a background fast login as a side effect.
     */
    private String buildUrl(String url, Bundle extras) {
        if (!url.contains("?")) {
            url = new StringBuilder(String.valueOf(url)).append("?")
                    .toString();
        }

        if (extras != null && extras.containsKey("param_key")
                && extras.containsKey("param_values")) {
            ArrayList<String> iterator = extras
                    .getStringArrayList("param_key");
            ArrayList<String> value = extras
                    .getStringArrayList("param_values");
            int point;
            // Keys and values are paired by index, only up to the shorter list; for example, three
            // keys and two values append two pairs and drop the third key. Both extras must hold
            // string lists when present.
            if (iterator.size() > value.size()) {
                point = value.size();
            } else {
                point = iterator.size();
            }

            for (int i = 0; i < point; i++) {
                url = appendParam(url, (String) iterator.get(i),
                        (String) value.get(i));
            }
        }

        url = appendParam(url, "appid",
                String.valueOf(SdkGlobals.appId));
        url = appendParam(url, "api", String.valueOf(Constants.api));
        url = appendParam(url, "language", Locale.getDefault()
                .getLanguage());

        url = appendParam(url, "country", Locale.getDefault()
                .getCountry());
        // channelId
        url = appendParam(url, "channel_id",
                AppEnvironment.getChannelId(context));
        url = appendParam(url, "version",
                AppEnvironment.getVersionName(context));
        url = appendParam(url, "versionCode",
                String.valueOf(AppEnvironment.getVersionCode(context)));

        // Screen values come from the default display: pixel width and height, densityDpi and the
        // density scale factor.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        url = appendParam(url, "width",
                String.valueOf(dm.widthPixels));
        url = appendParam(url, "height",
                String.valueOf(dm.heightPixels));
        url = appendParam(url, "densityDpi",
                String.valueOf(dm.densityDpi));
        url = appendParam(url, "density",
                String.valueOf(dm.density));
        // token takes the current account's avatarFile path. With no current account it takes the
        // last login record's path, or stays empty when there is none, and a DialogFastLoginThread
        // starts the login off this thread while the URL is returned at once.
        String token = "";
        PlayerInfo playerInfo = AccountAPI.getCurrentAccount();

        if (playerInfo != null) {
            token = playerInfo.avatarFile.path;
        } else {
            if (AccountAPI.getLastLoginRecord(context) == null) {
                token = "";
            } else {
                token = AccountAPI.getLastLoginRecord(context).avatarFile.path;
            }
            new DialogFastLoginThread(this).start();
        }
        url = appendParam(url, "token", token);
        return url;
    }

    /**
     * Joins key=value onto url, inserting & unless url already ends with & or ?. For example, h?
     * plus a=1 gives h?a=1, then b=2 gives h?a=1&b=2. A null value is appended as the text null.
     */
    private static String appendParam(String url, String key, String value) {
        boolean endsWith = !url.endsWith("&") && !url.endsWith("?");
        if (endsWith) {
            url = new StringBuilder(String.valueOf(url)).append("&")
                    .toString();
        }
        return new StringBuilder(String.valueOf(url)).append(key)
                .append("=").append(value).toString();
    }

    /**
     * Stops any page load before the dialog closes and clears currentDialog.
     * DialogCloseClickListener and DialogCloseListener both route through here.
     */
    @Override
    public final void dismiss() {
        if (this.webView.getWebView() != null){
            this.webView.getWebView().stopLoading();
        }
        currentDialog = null;
        super.dismiss();
    }

    /**
     * A back-key press moves through web history instead of closing the dialog, returning true
     * when it navigated and otherwise using the dialog's default key handling. Any other key goes
     * straight to the superclass.
     */
    @Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean canGoBack = true;
        int offset = -1;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			WebBackForwardList webBackForwardList = this.webView.getWebView()
					.copyBackForwardList();
			int start = webBackForwardList.getCurrentIndex();
			// With empty history, or a current entry that has no URL, the dialog handles the key
			// as usual.
			if (webBackForwardList == null
					|| webBackForwardList.getSize() == 0
					|| webBackForwardList.getCurrentItem() == null
					|| webBackForwardList.getCurrentItem().getUrl() == null) {
				return super.onKeyDown(keyCode, event);
			}
			String backUrl;
			try {
				if (webBackForwardList.getCurrentItem().getUrl()
						.contains("file:///")) {
					// 本地页
					if (webBackForwardList.getSize() <= 2) {
						return super.onKeyDown(keyCode, event);
					}
					// 跳过本地页回退
					WebBackForwardList tmpWebBackForwardList = this.webView
							.getWebView().copyBackForwardList();
					int tmpStart = tmpWebBackForwardList
							.getCurrentIndex();
					offset = 0;
					// Steps back two entries at a time from the current index while the entry is a
					// local page, subtracting 2 from offset each step. For example, index 4 local,
					// index 2 local and index 0 remote give offset -4. The loop also ends once the
					// index drops below zero.
					while (tmpStart >= 0) {
						String loadUrl = tmpWebBackForwardList
								.getItemAtIndex(tmpStart)
								.getUrl();
						if (loadUrl.contains("file:///")) {
							tmpStart -= 2;
							offset -= 2;
						} else {
							break;
						}
					}
				} else if (start > 0) {
					// 普通网页
					backUrl = (webBackForwardList)
							.getItemAtIndex(start - 1)
							.getUrl();
					// From a remote page whose previous entry is local, offset -2 jumps over that
					// local entry; otherwise offset stays -1, a single step back.
					if (backUrl.contains("file:///")) {
						offset = -2;
					}
				}

				// The jump happens only if the WebView confirms it lies within history. If it does
				// not, for example a step past the first entry, the dialog handles the key.
				if(offset < 0){
					if (this.webView.getWebView().canGoBack()
							&& this.webView.getWebView().canGoBackOrForward(offset)) {
						this.webView.getWebView().goBackOrForward(
								offset);
						return canGoBack;
					}
					return super.onKeyDown(keyCode, event);
				}
				if (this.webView.getWebView()
						.canGoBack()) {
					this.webView.getWebView().goBack();
					return canGoBack;
				}
			} catch (Exception e) {
				// Any failure while reading the history is logged, and the key goes to the
				// dialog's default handling.
				Logger.printException(e);
				return super.onKeyDown(keyCode, event);
			}
		}
		canGoBack = super.onKeyDown(keyCode, event);
		return canGoBack;
	}
}
