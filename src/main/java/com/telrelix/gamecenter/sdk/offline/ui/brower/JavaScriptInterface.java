/*
 * Turns each call into a numbered message for a handler bound to the main looper, so the request
 * is handled on the UI thread rather than on the calling thread. Most methods log, put their
 * argument in msg.obj and send. callback, downloadPkg and upload instead store their data in
 * fields, so the handler or upload thread reads it later, and a second call made before that
 * overwrites the first. isInstall is the only method that answers directly. selectAvatar starts
 * the image picker, and BrowserActivity.onActivityResult feeds the chosen image back through
 * upload.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import com.telrelix.gamecenter.sdk.offline.listener.ResultCallback2;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WebPanel;
import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;

import java.io.File;
import java.util.ArrayList;

public class JavaScriptInterface {
	
	Context context;
	WebPanel webWidget = null;
	WebView webView;
	/**
	 * Put in place of a null argument by callback and several JSON methods, so those messages
	 * carry an empty string.
	 */
	String emptyText = "";
	
	ArrayList pendingItems = null;
	String pkgUrl;
	String pkgName;
	String pkgSavePath;
	
	String callbackName = "";
	String callbackResult = "";
	Bitmap uploadBitmap = null;
	
	public JavaScriptInterface(Context context, WebPanel webWidget) {
		this.context = context;
		this.webWidget = webWidget;
		this.webView = webWidget.getWebView();
	}
	
	private Handler mainHandler = null;
	public JavaScriptInterface(BrowserActivity context, WebPanel webWidget) {
		this.context = context;
		this.webWidget = webWidget;
		this.webView = webWidget.getWebView();
	}

	private Handler getHandler() {
		// Created on first use and bound to the main looper, whichever thread makes the call.
		if(mainHandler == null) {
			mainHandler = new JsMessageHandler(this, Looper.getMainLooper());
		}
		return mainHandler;
	}
	
	/**
	 * 打开系统图片选择
	 */
	void selectAvatar() {
		Log.i("JavaScriptInterface", "selectAvatar");
		// Request code 1001 is the one BrowserActivity.onActivityResult handles; context must be
		// an Activity, or the cast throws ClassCastException.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction("android.intent.action.GET_CONTENT");
		((Activity) this.context).startActivityForResult(intent, 1001);
	}
	
	public void shareFailed() {
		Log.i("JavaScriptInterface", "shareSuccess");
		getHandler().sendEmptyMessage(14);
	}
	
	public void callback(String key, String value) {
		Log.i("JavaScriptInterface", "callback");
		if(value == null) {
			value = emptyText;
		}
		// The key and value travel in fields, not in the message, so the handler reads whatever
		// the latest call stored.
		this.callbackName = key;
		this.callbackResult = value;
		Message msg = new Message();
		msg.what = 28;
		getHandler().sendMessage(msg);
	}
	
	public void close() {
		Log.i("JavaScriptInterface", "close web page");
		// close and closePage send the same code, 1.
		getHandler().sendEmptyMessage(1);
	}
	
	public void showPage(String page) {
		Log.i("JavaScriptInterface", "showPage " + page);
		Message msg = new Message();
		msg.what = 2;
		msg.obj = page;
		getHandler().sendMessage(msg);
	}
	
	public void addItem(String json) {
		Log.i("JavaScriptInterface", "addItem " + json);
		if(json == null) {
			json = emptyText;
		}
		Message msg = new Message();
		msg.obj = json;
		msg.what = 24;
		getHandler().sendMessage(msg);
	}

	public void AddDidmond(String json) {
		Log.i("JavaScriptInterface", "AddDidmond " + json);
		if(json == null) {
			json = emptyText;
		}
		Message msg = new Message();
		msg.obj = json;
		msg.what = 25;
		getHandler().sendMessage(msg);
	}
	
	public void addMoney(String json) {
		Log.i("JavaScriptInterface", "addMoney " + json);
		// Unlike addItem, a null json is sent as it is.
		Message msg = new Message();
		msg.what = 15;
		msg.obj = json;
		getHandler().sendMessage(msg);
	}
	
	public void giveUserReward(String json) {
		Log.i("JavaScriptInterface", "giveUserReward " + json);
		Message msg = new Message();
		msg.what = 16;
		msg.obj = json;
		getHandler().sendMessage(msg);
	}

	public String isInstall(String packageName) {
		Log.i("JavaScriptInterface", "isInstall");
		String status = "0";
		
		// Returns 1 when installed, and 0 when not installed or when the check throws.
		try {
			boolean res = ApkInstaller.isInstalled(this.context, packageName);
			status = res?"1":"0";
		}catch(Exception e) {
			
		}
		
		return status;
	}
	
	public void backToHome() {
		Log.i("JavaScriptInterface", "backToHome");
		getHandler().sendEmptyMessage(6);
	}
	
	public void modifyPassword(String userInfo) {
		Log.i("JavaScriptInterface", "modifyPassword");
		Message msg = new Message();
		msg.what = 3;
		msg.obj = userInfo;
		getHandler().sendMessage(msg);
	}
	
	public void modifyUsername(String userInfo) {
		Log.i("JavaScriptInterface", "modifyUsername " + userInfo);
		Message msg = new Message();
		// These codes belong to this class's handler and are separate from BrowserHandler's code
		// 4.
		msg.what = 4;
		msg.obj = userInfo;
		getHandler().sendMessage(msg);
	}
	
	public void onEditUserInfoSuccess(String userInfo) {
		Log.i("JavaScriptInterface", "onEditUserInfoSuccess " + userInfo);
		Message msg = new Message();
		msg.what = 5;
		msg.obj = userInfo;
		getHandler().sendMessage(msg);
	}
	
	public void helloWorld() {
		Log.i("JavaScriptInterface", "helloWorld");
		getHandler().sendEmptyMessage(7);
	}

	public void showMsg(String msg) {
		Log.i("JavaScriptInterface", "showMsg " + msg);
		Message mmsg = new Message();
		mmsg.what = 8;
		mmsg.obj = msg;
		getHandler().sendMessage(mmsg);
	}

	public void updateNickname(String nickname) {
		Log.i("JavaScriptInterface", "updateNickname " + nickname);
		Message mmsg = new Message();
		mmsg.what = 9;
		mmsg.obj = nickname;
		getHandler().sendMessage(mmsg);
	}
	
	public void reload() {
		Log.i("JavaScriptInterface", "reload");
		getHandler().sendEmptyMessage(26);
	}

	public void showDialog(String message) {
		Log.i("JavaScriptInterface", "showDialog " + message);
		Message msg = new Message();
		msg.what = 10;
		msg.obj = message;
		getHandler().sendMessage(msg);
	}

	public void startChallenge(String json) {
		Log.i("JavaScriptInterface", "startChallenge " + json);
		
		if(json == null) {
			json = emptyText;
		}
		Message msg = new Message();
		
		msg.what = 20;
		msg.obj = json;
		
		getHandler().sendMessage(msg);
	}

	public void startNormalLevel(String json) {
		Log.i("JavaScriptInterface", "startNormalLevel " + json);
		
		if(json == null) {
			json = emptyText;
		}
		Message msg = new Message();
		msg.obj = json;
		msg.what = 22;
		getHandler().sendMessage(msg);
	}

	public void startCharge(String json) {
		Log.i("JavaScriptInterface", "startCharge " + json);
		if(json == null) {
			json = emptyText;
		}
		Message msg = new Message();
		msg.obj = json;
		msg.what = 21;
		getHandler().sendMessage(msg);
	}

	public void startPromotActivity(String json) {
		Log.i("JavaScriptInterface", "startPromotActivity " + json);
		if(json == null) {
			json = emptyText;
		}
		Message msg = new Message();
		msg.obj = json;
		msg.what = 23;
		getHandler().sendMessage(msg);
	}
	
	/**
	 * 显示头像选择菜单
	 */
	public void showSelectAvatar() {
		Log.i("JavaScriptInterface", "showSelectAvatar");
		getHandler().sendEmptyMessage(12);
	}
	
	/**
	 * 分享成功
	 */
	public void shareSuccess() {
		Log.i("JavaScriptInterface", "shareSuccess");
		getHandler().sendEmptyMessage(13);
	}

	public void openQQT() {
		Log.i("JavaScriptInterface", "openQQT");
		getHandler().sendEmptyMessage(19);
	}
	
	/**
	 * 我的商品
	 */
	public void myGoods() {
		Log.i("JavaScriptInterface", "myGoods");
		getHandler().sendEmptyMessage(18);
	}

	/**
	 * 显示错误页
	 */
	public void showErrorPage() {
		Log.i("JavaScriptInterface", "showErrorPage");
		getHandler().sendEmptyMessage(27);
	}

	/**
	 * 下载文件
	 * @param url
	 * @param fileName
	 * @param downloadPath
	 */
	public void downloadPkg(String url, String fileName, String downloadPath) {
		Log.i("JavaScriptInterface", "downloadPkg");
		// The three values are kept in fields and the message carries none of them.
		this.pkgUrl = url;
		this.pkgName = fileName;
		this.pkgSavePath = downloadPath;
		Message msg = new Message();
		msg.what = 29;
		getHandler().sendMessage(msg);
	}
	
	/**
	 * 关闭网页
	 */
	public void closePage() {
		Log.i("JavaScriptInterface", "close web page");
		getHandler().sendEmptyMessage(1);
	}
	
	/**
	 * 更新头像
	 * @param path
	 */
	public void updateAvatar(File  path) {
		Log.i("JavaScriptInterface", "updateAvatar");
		Message msg = new Message();
		msg.what = 11;
		msg.obj = path;
		getHandler().sendMessage(msg);
	}
	
	/**
	 * 上传头像
	 * @param bm
	 * @param cb
	 */
	public void upload(Bitmap bm, final ResultCallback2 cb) {
		// The bitmap is handed over through uploadBitmap; only the callback and this object go to
		// the thread.
		this.uploadBitmap = bm;
		new AvatarUploadThread(this, cb).start();
	}
	
	/**
	 * 减少用户道具
	 * @param items
	 */
	public void reduceUserItems(String items) {
		Log.i("JavaScriptInterface", "reduceUserItems " + items);
		Message msg = new Message();
		msg.what = 17;
		msg.obj = items;
		getHandler().sendMessage(msg);
	}
}
