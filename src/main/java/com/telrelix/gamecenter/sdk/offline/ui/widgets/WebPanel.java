/*
 * Full-size layout holding a JavaScript-enabled WebView with a large progress bar centered on top,
 * plus the helpers its web clients use. WebClientHandler and ProgressHandler share the panel's
 * progressBar, context and url fields. Page script reaches the panel through JavaScriptInterface
 * under the name "jsi". loadUrlWithToken reloads the last failing url with its token parameters
 * filled from the current account, or starts FastLoginThread when there is no account. notifyClose
 * forwards to the CloseListener given at construction.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserActivity;
import com.telrelix.gamecenter.sdk.offline.ui.brower.JavaScriptInterface;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

@SuppressLint({ "SetJavaScriptEnabled" })
/**
 * 百宝箱、游戏列表显示的Widget，包含一个居中的ProgressBar，一个WebView，可根据地址加载不同的页面。</br>
 * 并实现了页面间交互的JavaScriptInterface（通过JS和Java交互处理其他操作，如自动登录等）。</br>
 */
public final class WebPanel extends RelativeLayout {
	WebView									webView;
	Context									context							= null;
	String									url								= null;
	public JavaScriptInterface				jsInterface						= null;
	Handler									handler							= new ProgressHandler(this);
	private CookieManager					cookieManager					= null;
	private CloseListener					listener						= null;
	private WebChromeClient					chromeClient					= new WebChromeHandler(this);
	private WebViewClient					webClient						= new WebClientHandler(this);
	ProgressBar progressBar;

	/**
	 * @param context 上下文引用
	 * @param listener 关闭监听器
	 */
	public WebPanel(Context context, CloseListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		CookieSyncManager.createInstance(this.context);
		this.cookieManager = CookieManager.getInstance();
		this.cookieManager.setAcceptCookie(true);
		
		this.progressBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleLarge);
		LayoutParams layoutParams = new LayoutParams(-2, -2);
		this.progressBar.setLayoutParams(layoutParams);
		// The rule is added after setLayoutParams but still applies, because the bar holds this
		// same params object.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		this.webView = new WebView(this.context);
		this.webView.setScrollBarStyle(1 << 25);
		try {
			// Switches to software rendering. Platform versions without setLayerType throw
			// NoSuchMethodError here, which is caught so construction continues.
			this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);			
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		}
		
		WebSettings settings = this.webView.getSettings();

		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setJavaScriptEnabled(true);

		this.webView.setScrollBarStyle(0);
		this.webView.setWebChromeClient(this.chromeClient);
		this.webView.setWebViewClient(this.webClient);

		try {
			// When the context is not a BrowserActivity the cast throws, and the plain Context
			// constructor is used instead.
			this.jsInterface = new JavaScriptInterface((BrowserActivity) this.context, this);
		} catch (Exception e) {
			this.jsInterface = new JavaScriptInterface(this.context, this);
			Logger.logException(e);
		}
		
		this.webView.addJavascriptInterface(this.jsInterface, "jsi");

		LayoutParams webViewParams = new LayoutParams(-1, -1);
		this.webView.setLayoutParams(webViewParams);
		setLayoutParams(new LayoutParams(-1, -1));
		// Adding the WebView before the progress bar puts the bar above it in drawing order.
		addView(this.webView);
		addView(this.progressBar);
		this.webView.requestFocus();
	}
	
	public final WebView getWebView() {
		return this.webView;
	}

	// Returns true only when getPackageInfo returns a non-null result. An unknown package throws,
	// and any Exception or Error gives false.
	public final boolean isPackageInstalled(String packageName) {
		boolean isInstalled = true;		
		try {
			isInstalled = this.context.getPackageManager().getPackageInfo(packageName, 1) != null;
		} catch (Exception e) {
			isInstalled = false;
		} catch (Error e) {
			isInstalled = false;
		}
		return isInstalled;
	}	
	
	public final JavaScriptInterface getJsInterface() {
		return this.jsInterface;
	}

	// Fires an ACTION_VIEW intent with the BROWSABLE and DEFAULT categories for the url. Reports
	// whether startActivity returned without throwing. A url with no handler, or with no host
	// (host.trim() throws), gives false.
	public final boolean openTaobaoLink(String url) {
		Logger.log("debug", "OpenTaobaoTmallLink : " + url);
		try {
			Intent intent = new Intent("android.intent.action.VIEW");
			Uri uri = Uri.parse(url);
			intent.addCategory("android.intent.category.BROWSABLE");
			intent.addCategory("android.intent.category.DEFAULT");
			intent.setData(uri);

			String host = uri.getHost();

			//如果是淘宝 - 尝试拉起淘宝安卓客户端
			//如果是天猫 - 尝试拉起天猫安卓客户端
			if ((host.trim().endsWith("taobao.com")) || (host.trim().endsWith(Constants.TMALL_DOMAIN))) {
				isPackageInstalled(Constants.TAOBAO_CLENT_PACK);
			
			}

			this.context.startActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return false;
	}

	public final void loadUrlWithToken() {
		try {
			String[] vParamsTmp = this.url.split("[?]");
			String[] vParams = null;
			if (vParamsTmp.length > 1) {
				String vParam = vParamsTmp[1];
				if (vParam.startsWith("&")) vParam = vParam.substring(1);
				if (vParam.endsWith("&")) vParam = vParam.substring(0, vParam.length() - 1);
				vParams = vParam.split("[&]");
			}
			String[][] vMKs = new String[vParams.length][2];
			boolean need2reloadUrl = true;
			if (vParams != null && vParams.length > 0) {
				for (int i = 0; i < vParams.length; i++) {
					String vParam = vParams[i];
					String[] mArr = vParam.split("[=]");
					vMKs[i][0] = mArr[0];
					String vValue = "";
					if (mArr[0].contains("token")) {
						try {
							PlayerInfo user = AccountAPI.getCurrentAccount();
							if (user == null) {
								need2reloadUrl = false;
								this.handler.sendEmptyMessage(1);
								new FastLoginThread(this).start();
							} else {
								// Each token parameter resets the flag, so the last one decides
								// whether the rebuilt url is loaded.
								need2reloadUrl = true;
								vValue = user.avatarFile.path;
							}
						} catch (Exception e) {
							Logger.logException(e);
						}
					} else if (mArr.length > 1) {
						vValue = mArr[1];
					}
					vMKs[i][1] = vValue;
				}
				String vUrl = vParamsTmp[0];
				if (vMKs.length > 0) {
					if (!vUrl.contains("?")) vUrl += "?";
					int vParamsLen = vMKs.length;
					for (int i = 0; i < vParamsLen; i++) {
						String[] m = vMKs[i];
						String k = m[0];
						String v = "";
						if (m.length > 1) v = m[1];
						if ((!vUrl.endsWith("?")) && (!vUrl.endsWith("&"))) vUrl += "&";
						String vP = k + "=" + v;
						vUrl += vP;
					}
				}
				if (vUrl != null) {
					if (need2reloadUrl) this.webView.loadUrl(vUrl);
					return;
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		this.webView.loadUrl(this.url);
	}

	// Does nothing when the panel was built with a null listener.
	public final void notifyClose() {
		if (this.listener != null) {
			this.listener.onClose();
		}
	}
}
