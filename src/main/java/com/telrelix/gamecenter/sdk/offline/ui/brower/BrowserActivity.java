/*
 * Hosts an in-app web page with a title bar (back and refresh), a web area and a bottom bar of up
 * to four link buttons, all built in code. initData reads titles, link URLs and screen mode from
 * the launching intent, initViews builds the views from them, and onCreate then loads the first
 * page, whose URL buildUrl extends with app, device and account parameters. Later changes arrive
 * through updateTitleAndButtons, which posts to BrowserHandler so the views are rebuilt on the
 * handler's thread, and through showWeiboTitle. The back key walks the web history but skips local
 * file pages.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.LinkInfo;
import com.telrelix.gamecenter.sdk.offline.data.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.ui.LTActivity;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.CustomToast;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WebPanel;
import com.telrelix.gamecenter.sdk.offline.util.AppEnvironment;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Locale;

public class BrowserActivity extends LTActivity{

	/**
	 * Starts true and is set to false by onCreate when a default page URL is supplied; nothing in
	 * this class sets it back to true.
	 */
	public static boolean isHomePageDefault = true;

	private RelativeLayout titleBar = null;
	private RelativeLayout webContainer = null;

	private RelativeLayout bottomBar = null;
	private RelativeLayout rootLayout = null;
	LinearLayout buttonBar = null;
	
	WebPanel webView = null;
	ImageView backButton = null;
	ImageView refreshButton = null;
    
	Button button1 = null;
    Button button2 = null;
    Button button3 = null;
    Button button4 = null;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns the most recently created
     * live browser or null.
     */
    private static BrowserActivity instance = null;
    DrawableCache resourceManager = null;
    TextView titleView = null;
    
    private String homeUrl = null;
    
    String homeTitle = null;
    String btnTitle1 = "";
    String btnTitle2 = "";
    String btnTitle3 = "";
    String btnTitle4 = "";
    String btnUrl1 = "";
    String btnUrl2 = "";
    String btnUrl3 = "";
    String btnUrl4 = "";
    /**
     * Only the value full_screen changes anything: initViews then leaves both bars out of the
     * layout.
     */
    private String screenMode = "";//是否是全屏模式
    private CookieManager cookieManager = null;
    
    /**
     * Both come from the extras is_show_default and default_page_url, read in onCreate.
     */
    private boolean showDefaultPage = false;
    private String defaultPageUrl = null;
    private LinkInfo currentItem = null;
    /**
     * Created on the thread that constructs the activity, so messages posted from any other thread
     * are handled there.
     */
    Handler handler = new BrowserHandler(this);
    
	@Override
	public final void initData() {
		resourceManager = DrawableCache.getInstance(context);
		
		Intent intent = this.getIntent();
		homeTitle = intent.getStringExtra("home_page_title");
		homeUrl = intent.getStringExtra("home_page_url");
		
		// An absent extra sets its field to null, replacing the empty-string default; isNotEmpty
		// treats null and empty alike, so such a button stays hidden.
		btnTitle1 = intent.getStringExtra("btn_title_1");
		btnTitle2 = intent.getStringExtra("btn_title_2");
		btnTitle3 = intent.getStringExtra("btn_title_3");
		btnTitle4 = intent.getStringExtra("btn_title_4");
		btnUrl1 = intent.getStringExtra("btn_url_1");
		btnUrl2 = intent.getStringExtra("btn_url_2");
		btnUrl3 = intent.getStringExtra("btn_url_3");
		btnUrl4 = intent.getStringExtra("btn_url_4");
		
		screenMode = intent.getStringExtra("screen");
	}
	
	/**
	 * 显示微博标题
	 * @param url
	 */
	public final void showWeiboTitle(String url) {
		// Acts only while homeTitle is null or empty, that is, when no title is set. A URL
		// containing weibo brings the title bar back with a localized title; any other URL removes
		// the bar.
		if(!isNotEmpty(homeTitle)) {
			if(url.contains("weibo")){
				if(rootLayout != null) {
					// Removing first keeps addView from failing on a view that already has a
					// parent, and re-adding places the bar after the root's other children.
					rootLayout.removeView(titleBar);
					this.homeTitle = LocalizeHelper.localize(context, "lab_hot_weibo");
					this.titleView.setText(homeTitle);
					rootLayout.addView(titleBar);
					
					backButton.setImageDrawable(resourceManager.getDrawable("assets/pic/iv_home.png"));
					// Cleared after being shown so the next call passes the empty-title check
					// again; the TextView keeps the text already set.
					homeTitle = "";
					backButton.setOnClickListener(new FinishOnClickListener(this));
				}
				
			}else if(rootLayout != null) {
				rootLayout.removeView(titleBar);
			}
		}
	}
	
	/**
	 * 更新标题和底部按钮
	 * @param title
	 * @param linkList
	 */
	@SuppressWarnings("rawtypes")
	public final void updateTitleAndButtons(String title, ArrayList linkList) {
		// An empty title keeps the current one; a null title is not equal to the empty string, so
		// it replaces homeTitle with null.
		if(!"".equals(title)){
			this.homeTitle = title;
		}
		
		if(linkList != null) {
			// Only the first four entries are used; a shorter list leaves the remaining buttons'
			// old titles and URLs in place. An entry that is not a LinkInfo throws
			// ClassCastException.
			for(int i = 0; i < linkList.size(); i++) {
				currentItem = (LinkInfo) linkList.get(i);
				switch(i) {
				case 0:
					this.btnTitle1 = currentItem.title;
					this.btnUrl1 = currentItem.link;
				break;
				case 1:
					this.btnTitle2 = currentItem.title;
					this.btnUrl2 = currentItem.link;
				break;
				case 2:
					this.btnTitle3 = currentItem.title;
					this.btnUrl3 = currentItem.link;
				break;
				case 3:
					this.btnTitle4 = currentItem.title;
					this.btnUrl4 = currentItem.link;
				break;
				default:
				break;
				}
			}
		}
		// The view changes are posted as message 4 so BrowserHandler applies them on its own
		// thread rather than the caller's.
		Message msg = new Message();
		msg.what = 4;
		handler.sendMessage(msg);
	}

	public static BrowserActivity getInstance() {
		return instance;
	}

	@Override
	public final void initViews() {
		titleView = new TextView(context);
		titleView.setText(homeTitle);
		titleView.setTextSize(20);
		titleView.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleView.setLayoutParams(titleParams);
		
		rootLayout = new RelativeLayout(context);
		rootLayout.setPadding(0, 0, 0, 0);
		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootLayoutParams);
		
		titleBar = new RelativeLayout(context);
		titleBar.setPadding(0, 0, 0, 0);
		// This id and 0x4009 on bottomBar are what webContainer's BELOW and ABOVE rules refer to,
		// keeping the web area between the two bars.
		titleBar.setId(0x1017);
		titleBar.setBackgroundDrawable(resourceManager.getDrawable("assets/pic/draw_browser.png"));
		RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBarParams.setMargins(0, 0, 0, 0);
		titleBar.setLayoutParams(titleBarParams);
		
		bottomBar = new RelativeLayout(context);
		bottomBar.setId(0x4009);
		bottomBar.setBackgroundDrawable(resourceManager.getDrawable("assets/pic/draw_browser.png"));
		RelativeLayout.LayoutParams bottomBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		bottomBar.setLayoutParams(bottomBarParams);
		
		webContainer = new RelativeLayout(context);
		webContainer.setPadding(0, 0, 0, 0);
		webContainer.setId(0x400C);
		RelativeLayout.LayoutParams webContainerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
		
		// When a bar is not among the root's children (full screen, or removed by showWeiboTitle),
		// RelativeLayout finds no anchor for the rule and the container reaches that edge.
		webContainerParams.addRule(RelativeLayout.BELOW, 0x1017);
		webContainerParams.addRule(RelativeLayout.ABOVE, 0x4009);
		webContainerParams.setMargins(0, 0, 0, 0);
		webContainer.setLayoutParams(webContainerParams);
		
		backButton = new ImageView(context);
		backButton.setImageDrawable(resourceManager.getDrawable("assets/pic/draw_btn_back_bg.png"));
		RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backButton.setLayoutParams(backButtonParams);
		
		refreshButton = new ImageView(context);
		refreshButton.setImageDrawable(resourceManager.getDrawable("assets/pic/draw_iv_refresh.png"));
		RelativeLayout.LayoutParams refreshBtnParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		refreshBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		refreshBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		refreshButton.setLayoutParams(refreshBtnParams);
		
		// A WebPanel left from an earlier call stops loading before it is replaced.
		if(webView != null) {
			webView.getWebView().stopLoading();
			webView = null;
		}
		webView = new WebPanel(this, new FinishCloseListener(this));
		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,  
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		webView.setLayoutParams(webViewParams);

		buttonBar = new LinearLayout(context);
		LinearLayout.LayoutParams buttonBarParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonBarParams.gravity = Gravity.CENTER;
		buttonBar.setLayoutParams(buttonBarParams);
		
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// One shared params object with weight 1 gives every button added to the bar an equal
		// share of its width.
		buttonLayoutParams.weight = 1.0f;
		
		button1 = new Button(context);
		button1.setText(btnTitle1);
		button1.setBackgroundDrawable(resourceManager.getDrawable("assets/pic/draw_score_btn.png"));
		button1.setLayoutParams(buttonLayoutParams);
		button2 = new Button(context);
		button2.setText(btnTitle2);
		button2.setBackgroundDrawable(resourceManager.getDrawable("assets/pic/draw_score_btn.png"));
		button2.setLayoutParams(buttonLayoutParams);
		button3 = new Button(context);
		button3.setText(btnTitle3);
		button3.setBackgroundDrawable(resourceManager.getDrawable("assets/pic/draw_score_btn.png"));
		button3.setLayoutParams(buttonLayoutParams);
		button4 = new Button(context);
		button4.setText(btnTitle4);
		button4.setBackgroundDrawable(resourceManager.getDrawable("assets/pic/draw_score_btn.png"));
		button4.setLayoutParams(buttonLayoutParams);
		
		titleBar.addView(backButton);
		titleBar.addView(refreshButton);
		titleBar.addView(titleView);
		
		webContainer.addView(webView);
		
		// Only buttons with a non-empty URL are added; the others exist but stay detached until
		// BrowserHandler rebuilds the bar.
		addLinkButtons();
		bottomBar.addView(buttonBar);
		
		//判断是否是全屏模式
		if(!"full_screen".equals(screenMode)) {
			// Outside full_screen mode both bars are attached; in that mode they are built but
			// never added, so the web container fills the root.
			rootLayout.addView(titleBar);
			rootLayout.addView(bottomBar);
		}
		rootLayout.addView(webContainer);
		
		setContentView(rootLayout);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);
		// Request code 1001 is the one JavaScriptInterface.selectAvatar starts the image picker
		// with; any other code, or a result other than RESULT_OK, does nothing.
		switch(requestCode) {
		case 1001: {//选择头像
			switch(resultCode) {
			case Activity.RESULT_OK: {
				if(resultData != null) {
					ContentResolver resolver = this.getContentResolver();
					Uri uri = resultData.getData();
					try {
					// A URI that cannot be opened throws FileNotFoundException, which is
					// swallowed; an undecodable stream gives null and also ends quietly.
					Bitmap bitmap = BitmapFactory.decodeStream(resolver.openInputStream(uri));
					if(bitmap == null) {
						return;
					}
					//图片过大时提示
					if(bitmap.getWidth() > 512 && bitmap.getHeight() > 512) {
						String lab_pic_large = LocalizeHelper.localize(context, "lab_pic_large");
						CustomToast.getInstance(context).show(lab_pic_large);
						return;
					}
					// The upload runs only if the panel has a JavaScriptInterface; its result
					// comes back through ResultCallbackAdapter.
					JavaScriptInterface jsInterface = this.webView.getJsInterface();
					if(jsInterface != null) {
						jsInterface.upload(bitmap, new ResultCallbackAdapter(this, jsInterface));
					}
					}catch(FileNotFoundException e) {
						
					}
				}
			}
			break;
			default:{
				
			}
			break;
			}
		}
		break;
		default: {
			
		}
		break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window features go before super.onCreate, where LTActivity sets the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		instance = this;
		resourceManager = DrawableCache.getInstance(context);
		// The sync manager is created before CookieManager is used, and cookies are accepted for
		// every page this browser loads.
		CookieSyncManager.createInstance(context);
		cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		Bundle bundle = this.getIntent().getExtras();
		// Default-page mode needs both extras. With a null URL it stays off even if
		// is_show_default is true; with a URL it is on, whatever the boolean says.
		if(bundle != null && bundle.containsKey("is_show_default") && bundle.containsKey("default_page_url")) {
			showDefaultPage = bundle.getBoolean("is_show_default");
			defaultPageUrl = bundle.getString("default_page_url");
			if(defaultPageUrl == null){
				showDefaultPage = false;
			}else{
				isHomePageDefault = false;
				showDefaultPage = true;
			}
		}
		
		// webView, homeUrl and the buttons used below must already be set by initData and
		// initViews during super.onCreate; otherwise these calls throw NullPointerException.
		if(showDefaultPage){
			//默认页展示, 解压资源包并取得本地页面路径
			String par = AppEnvironment.unpackResource(context, "award.zip", "award/shiwu.html");
			if(!homeUrl.contains("?")){
				homeUrl = homeUrl + "?flag=1";
			}else{
				homeUrl = homeUrl + "&flag=1";
			}
			
			String  defaultUrl = par + "?"+ buildUrl(homeUrl, bundle);
			webView.getWebView().loadUrl(defaultUrl);
			
		}else{
			webView.getWebView().loadUrl(buildUrl(homeUrl, bundle));
		}
		backButton.setOnClickListener(new FinishButtonClickListener(this));
		backButton.setOnTouchListener(new TopBarTouchListener(this));
		refreshButton.setOnClickListener(new ReloadClickListener(this));
		refreshButton.setOnTouchListener(new ContentTouchListener(this));
		button1.setOnClickListener(new LoadButtonUrl1ClickListener(this));
		button2.setOnClickListener(new LoadButtonUrl2ClickListener(this));
		button3.setOnClickListener(new LoadFirstUrlClickListener(this));
		button4.setOnClickListener(new LoadSecondUrlClickListener(this));
	 
	}
	
	private String buildUrl(String url, Bundle extras) {
		// Adds ? when the URL has none, then appends the caller's pairs, app and device values and
		// a token, each through appendParam so the separators come out right.
		String _url = null;
		_url = url;
		if(_url.contains("?")){
			
		}else{
			_url = _url + "?";
		}
		if(extras != null && extras.containsKey("param_key") && extras.containsKey("param_values")) {
			ArrayList<String> keyList = extras.getStringArrayList("param_key");
			ArrayList<String> valueList = extras.getStringArrayList("param_values");
			// Pairs are matched by index and cut to the shorter list: 3 keys and 2 values give 2
			// parameters.
			int size = keyList.size() > valueList.size() ? valueList.size() :keyList.size();
			for(int i = 0; i < size; ++i) {
				_url = appendParam(_url, keyList.get(i), valueList.get(i));
			}
		}
		
		_url = appendParam(_url, "appid", String.valueOf(SdkGlobals.appId));
		_url = appendParam(_url, "api", String.valueOf(Constants.api));
		_url = appendParam(_url, "language", Locale.getDefault().getLanguage());
		_url = appendParam(_url, "country", Locale.getDefault().getCountry());
		_url = appendParam(_url, "channel_id", AppEnvironment.getChannelId(context));
		_url = appendParam(_url, "version", AppEnvironment.getVersionName(context));
		_url = appendParam(_url, "versionCode", String.valueOf(AppEnvironment.getVersionCode(context)));

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    DisplayMetrics dm = new DisplayMetrics();
	    wm.getDefaultDisplay().getMetrics(dm);
		_url = appendParam(_url, "width", String.valueOf(dm.widthPixels));
		_url = appendParam(_url, "height", String.valueOf(dm.heightPixels));
		_url = appendParam(_url, "densityDpi", String.valueOf(dm.densityDpi));
		_url = appendParam(_url, "density", String.valueOf(dm.density));
		String token = "";
		//没有当前账号时使用上次登录记录中的token
		PlayerInfo currentAccount = AccountAPI.getCurrentAccount();
		// The token value is the avatarFile.path of the current account, else of the last login
		// record, else empty.
		if(currentAccount != null) {
			token = currentAccount.avatarFile.path;
		}else{
			PlayerInfo lastLoginRecord = AccountAPI.getLastLoginRecord(context);
			if(lastLoginRecord == null){//无记录
				token = "";
			}else{
				token = AccountAPI.getLastLoginRecord(context).avatarFile.path;
			}
			// With no current account, a fast-login thread is started each time a URL is built.
			new ActivityFastLoginThread(this).start();
		}
		_url = appendParam(_url, "token", token);
		
		return _url;
	}

	private static String appendParam(String builder, String key, String value) {
		StringBuilder url = new StringBuilder(builder);
		// Adds & only when the string does not already end in & or ?: a? becomes a?k=v, while
		// a?x=1 becomes a?x=1&k=v. Neither key nor value is escaped, and a null value is appended
		// as the text null.
		if(!builder.endsWith("&") && !builder.endsWith("?")) {
			url.append("&");
		}
		url.append(key).append("=").append(value);
		return url.toString();
	}
	
	/** Adds to the button bar each button that has a link. */
	final void addLinkButtons() {
		// Calling this twice without clearing buttonBar would add a button that already has a
		// parent, which ViewGroup rejects; BrowserHandler clears the bar first.
		if(isNotEmpty(btnUrl1)) {
			buttonBar.addView(button1);
		}
		if(isNotEmpty(btnUrl2)) {
			buttonBar.addView(button2);
		}
		if(isNotEmpty(btnUrl3)) {
			buttonBar.addView(button3);
		}
		if(isNotEmpty(btnUrl4)) {
			buttonBar.addView(button4);
		}
	}

	static boolean isNotEmpty(String text) {
		return text != null && !"".equals(text);
	}
    
	@Override
	protected void onDestroy() {
		if(webView.getWebView() != null) {
			webView.getWebView().stopLoading();
		}
		// Clears the static reference only if a newer BrowserActivity has not already replaced it.
		if(instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
	        	//重写返回逻辑
	        	WebBackForwardList history = this.webView.getWebView().copyBackForwardList();
	        	int backIndex = history.getCurrentIndex();
	        	int backSteps = -1;
	        	//history为空时交给系统处理
	        	if(history == null || history.getSize() == 0 || history.getCurrentItem() == null || history.getCurrentItem().getUrl() == null) {
	        		return super.onKeyDown(keyCode, event);
	        	}
	        	try {
	        	if(!history.getCurrentItem().getUrl().contains("file:///")) {
	        		//当前页面不是本地页面
	        		if(backIndex > 0) {
	        			backIndex = backIndex - 1;
	        			if(history.getItemAtIndex(backIndex).getUrl().contains("file:///")) {//上一页是本地页面
		        			backSteps = -2;
		        		}
	        		}
	        	}else {
	        		//当前页面是本地页面
	        		if(history.getSize() <= 2) {//历史记录不超过两页
	        			// With two or fewer entries the key goes to the system instead of the web
	        			// history.
	        			return super.onKeyDown(keyCode, event);
	        			
	        		}else {
	        			history = this.webView.getWebView().copyBackForwardList();
	        			backIndex = history.getCurrentIndex();
	        			backSteps = 0;
	        			// Steps back two entries at a time while the entry is local. At index 4,
	        			// with local pages at 4 and 2 and a remote page at 0, backSteps ends at -4
	        			// and the browser returns to index 0. If the walk passes index 0,
	        			// canGoBackOrForward fails and the system handles the key.
	        			while(backIndex >= 0 && history.getItemAtIndex(backIndex).getUrl().contains("file:///")) {
	        				backIndex = backIndex - 2;
	        				backSteps = backSteps - 2;
	        			}
	        		}
	        	}
	        	if(backSteps < 0) {
	        		if(this.webView.getWebView().canGoBack()) {
	        			// The check keeps the jump from stepping past the start of the history.
	        			if(webView.getWebView().canGoBackOrForward(backSteps)) {
	        				webView.getWebView().goBackOrForward(backSteps);
	        			}else {
	        				return super.onKeyDown(keyCode, event);
	        			}
	        		}else {
	        			return super.onKeyDown(keyCode, event);
	        		}
	        	}else {
	        		if(webView.getWebView().canGoBack()) {
	        			webView.getWebView().goBack();
	        		}else {
	        			return super.onKeyDown(keyCode, event);
	        		}
	        	}
	        	}catch(Exception e) {
	        		Logger.logError(e);
	        		return super.onKeyDown(keyCode, event);
	        	}
	        	// Returning true marks the key as consumed by the web history.
	        	return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }
}
