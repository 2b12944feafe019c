/*
 * Drives the WebPanel's progress bar from page events and decides where each navigation goes. When
 * a page starts, the bar is shown and the url is passed to BrowserActivity.showWeiboTitle if that
 * activity exists; when a page finishes, the bar is hidden. A load error on a remote page
 * redirects to a local page unpacked by AppEnvironment. shouldOverrideUrlLoading sends store,
 * shop-domain and tel: links away from ordinary loading.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserActivity;
import com.telrelix.gamecenter.sdk.offline.util.AppEnvironment;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

final class WebClientHandler extends WebViewClient {
	final WebPanel	owner;

	WebClientHandler(WebPanel owner) {
		this.owner = owner;
	}
	 
	@Override
	public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
	}

	/**
	 * 隐藏加载进度条
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {
		this.owner.progressBar.setVisibility(View.GONE);
	}

	/**
	 * 显示加载进度条
	 */
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (BrowserActivity.getInstance() != null) {
			BrowserActivity.getInstance().showWeiboTitle(url);
		}
		
		Logger.log("debug", "to : " + url);
			this.owner.progressBar.setVisibility(View.VISIBLE);
			this.owner.progressBar.bringToFront();
	}

	/**
	 * 非本地文件页面加载出错时：带flag参数则加载本地奖励页面，否则加载本地错误页面
	 */
	@Override
	public final void onReceivedError(WebView view, int errorCode, final String descriptionp, final String failingUrl) {
		Logger.log("debug", "errorCode : " + errorCode + " failingUrl : " + failingUrl);
		if(!failingUrl.contains("file:///"))
		{
			owner.url = failingUrl;
			String flag = null;
			String[] query = failingUrl.split("[?]");
			String[] params = query.length > 1 ? query[1].split("[&]") : new String[0];


			for (int i = 0; i < params.length; i++)
			{
				String param = params[i];
				// Substring match: any parameter containing "flag" counts, whatever its key or
				// value.
				if (param.contains("flag"))
				{
					flag = param;
				}

			}

			if(flag!=null)
			{
				String url = AppEnvironment.unpackResource(owner.context,"award.zip",  "award/shiwu.html")+"?";

				String dataString = null;
				// The last parameter containing "data" supplies the second '='-separated piece.
				// For example, "...?flag=1&data=abc" loads the unpacked award page with "?abc"
				// appended.
				String[] dataParams = failingUrl.split("[?]")[1].split("[&]");

				for (int i = 0; i < dataParams.length; i++)
				{
					String param = dataParams[i];
					if (param.contains("data"))
					{
						dataString = param;
					}

				}
				 String[] dataKV = dataString != null ? dataString.split("[=]") : new String[0];
				if (dataKV.length > 1)
				{
					dataString = dataKV[1];
				}
				else
				{
					dataString = null;
				}
				url = url + dataString;

				view.loadUrl(url);
			}

			else
			{
				AppEnvironment.loadLocalPage(owner.context,owner.webView, "error.zip",
						"error/error.html");
			}
		}

	}

	/**
	 * 根据所加载的URL类型分别进行加载、拉起应用处理。</br>
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.log("debug", "shouldOverrideUrlLoading L " + url);
		if (url.toLowerCase().indexOf("market://") != -1) {
			this.owner.progressBar.setVisibility(View.VISIBLE);
			this.owner.progressBar.bringToFront();
			AppUtils.openInMarket(this.owner.context, url);
			this.owner.progressBar.setVisibility(View.GONE);
		}
		else if ((url.contains("taobao.com")) || (url.contains(Constants.TMALL_DOMAIN))) {
			if ((this.owner.isPackageInstalled(Constants.TAOBAO_CLENT_PACK)) && (this.owner.openTaobaoLink(url))) {

			} else {
				this.owner.progressBar.setVisibility(View.VISIBLE);
				this.owner.progressBar.bringToFront();
				view.loadUrl(url);
			}
		}
		else if (url.indexOf("tel:") < 0) {


				this.owner.progressBar.setVisibility(View.VISIBLE);
				this.owner.progressBar.bringToFront();
				view.loadUrl(url);

		}



		// Returning true every time stops the WebView from navigating on its own. Store links go
		// to AppUtils.openInMarket. Shop-domain links open in the installed client when
		// openTaobaoLink succeeds, and otherwise load here. Any url containing "tel:" is dropped.
		// All other urls load in this view with the bar shown.
		return true;
	}
}
