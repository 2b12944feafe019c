/*
 * Fetches activity data through GameApiClient.fetchUserById and publishes it in public fields.
 * activities gets a Prize for each entry with a non-empty image, and iconUrl and iconPath describe
 * the activity icon. Every image is requested through IconCache.getIcon. Once the icon is cached,
 * its local path is sent to Unity when Constants.curDeveloperType is 1.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.Prize;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;
import com.telrelix.gamecenter.sdk.offline.util.IconCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动图标管理，将对应用活动图标进行保存和获取，供UI层反馈
 * 
 * 
 */
public final class ActivityIconManager {

	private static ActivityIconManager instance = null;
	private Context context = null;

	private IconCache fileManager = null;
	/**
	 * 活动图标的URL
	 */
	public String iconUrl;
	/**
	 * 活动图标存储的地址
	 */
	public String iconPath;
	/**
	 * 活动列表
	 */
	public ArrayList activities = null;

	public static ActivityIconManager getInstance(final Context context) {
		if (ActivityIconManager.instance == null) {
			ActivityIconManager.instance = new ActivityIconManager(context);
		}
		return ActivityIconManager.instance;
	}

	private ActivityIconManager(final Context context) {
		this.context = context;
		this.fileManager = new IconCache(context);
	}

	/**
	 * 请求活动图标和活动列表
	 */
	public final void fetchActivity(String month) {

		GameApiClient sessionRequester = new GameApiClient(context);
		// The month string goes straight to fetchUserById. A null reply, or one without status,
		// leaves every field unchanged.
		JSONObject json = sessionRequester.fetchUserById(month);

		// 数据处理
		if (json != null && json.has("status")) {
			try {
				int status = json.getInt("status");

				if (status == 1) {
					// 获取活动数据
					JSONObject js = null;
					Prize actItem = null;

					if (json.has("data")) {
						JSONArray actArray = json
								.getJSONArray("data");

						if (actArray != null && actArray.length() > 0) {
							// activities is replaced only when data is a non-empty array, so a
							// missing or empty array keeps the previous list.
							activities = new ArrayList(actArray.length());

							// 存入
							for (int i = 0; i < actArray.length(); i++) {
								js = actArray.getJSONObject(i);
								actItem = new Prize(js);

								// Entries with an empty image are dropped, so the list may be
								// shorter than the array.
								if (!"".equals(actItem.getImage())) {
									fileManager.getIcon(actItem.getImage());
									activities.add(actItem);
								}
							}
						}
					}

					// 获取活动标志
					if (json.has("icon")) {
						iconUrl = json.getString("icon");

						// 图标不为空才触发
						if (!"".equals(iconUrl)) {
							fileManager.getIcon(iconUrl);

							// iconPath is updated only when the icon is already cached after
							// getIcon; otherwise the previous path stays.
							if (fileManager.isIconCached(iconUrl)) {
								iconPath = fileManager.getIconPath(iconUrl);

								if (!"".equals(iconPath)
										&& Constants.curDeveloperType == 1) {
									SingleAPI.sendMessageToUnity(
											"activityIconPath", iconPath);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				// A JSON error clears iconUrl and activities but leaves iconPath as it was.
				iconUrl = "";

				activities = null;

				e.printStackTrace();
			}
		}
	}
}
