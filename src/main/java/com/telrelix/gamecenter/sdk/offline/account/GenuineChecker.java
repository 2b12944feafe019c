/*
 * Decides whether the running app is an official build and, if not, shows a dialog that cannot be
 * dismissed. checkOfficial first accepts the build when the MD5 of the channel id equals
 * officialHash. Otherwise it accepts the build when the MD5 of the signature value from
 * BaseRequest.getSignNumber matches any entry of knownHashes. If neither matches, the dialog is
 * shown, and its only button is handled by GetOfficialClickListener.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.app.AlertDialog;
import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.network.BaseRequest;
import com.telrelix.gamecenter.sdk.offline.util.AppEnvironment;
import com.telrelix.gamecenter.sdk.offline.util.Md5Util;

/**
 * 正版验证器（带单例模式）
 * 
 */
public final class GenuineChecker {

	private static GenuineChecker instance = null;
	/**
	 * 设备特征签名
	 */
	private String deviceHash = null;
	private String[] knownHashes = null;
	private String officialHash = null;

	Context context = null;

	public static GenuineChecker getInstance(final Context context) {
		if (GenuineChecker.instance == null) {
			GenuineChecker.instance = new GenuineChecker(context);
		}

		return GenuineChecker.instance;
	}

	private GenuineChecker(final Context context) {
		this.knownHashes = new String[] { "f017ac0159f9cde970809f2faf0ea79d",
				"cc7f33e3822f0e18228de9b8830d1e6c",
				"c0fbb535263a23b42be253117f2a0554",
				"cbae58b5e78b804d7a3f5db1b139239b",
				"4af9915e3f066beba3a5cbc9267da056",
				"0684e5200b51227a9e734b5eecff2b78",
				"4c13b2625cdbe5d0bdb8df7597679ca9" };

		this.officialHash = "283f42764da6dba2522412916b031080";

		this.context = context;

		// The raw value is stored here and is hashed only inside checkOfficial.
		this.deviceHash = BaseRequest.getSignNumber(context);
	}

	/**
	 * 判断正版
	 */
	public final void checkOfficial() {
		String channelIdHash = Md5Util.md5(AppEnvironment
				.getChannelId(this.context));

		// 如果渠道id是官方则直接跳过
		if (officialHash.equals(channelIdHash)) {
			return;
		}

		deviceHash = Md5Util.md5(deviceHash);

		for (int i = 0; i < knownHashes.length; i++) {

			if (knownHashes[i].equals(deviceHash)) {
				return;
			}
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("温馨提示")
				.setMessage(
						"当前游戏为非正版游戏，您的权益无法受到保障，点击“免费获取”获取官方正版游戏，获得更好的游戏体验！")
				.setPositiveButton("免费获取", new GetOfficialClickListener(this));

		// 弹出提示窗
		final AlertDialog mDialog = builder.create();
		// Both flags are turned off, so neither the back key nor a tap outside closes the dialog;
		// only the button leaves it.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setCancelable(false);
		mDialog.show();
	}
}
